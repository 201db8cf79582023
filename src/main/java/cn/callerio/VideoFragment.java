/*
 * A fragment built on MyFragment whose onCreate does nothing beyond the superclass call.
 */
package cn.callerio;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.lordenor.wxrd.ui.MyFragment;

public class VideoFragment extends MyFragment {
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

}
