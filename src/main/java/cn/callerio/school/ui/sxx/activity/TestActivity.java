/*
 * Activity that only inflates the activity_test layout when created, with no fields, state or
 * further behavior.
 */
package cn.callerio.school.ui.sxx.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;

import cn.callerio.school.R;

public class TestActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
