/*
 * Binds the EpoxyRecyclerView with id recyclerView into UserCenterFragment.mRecyclerView, throwing
 * if the layout lacks it. unbind nulls that field and the fragment reference, and a second unbind
 * throws IllegalStateException.
 */
package cn.callerio.school.ui.usercenter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, which is how a repeated unbind is detected.
   */
  private UserCenterFragment fragment;

  @UiThread
  public UserCenterFragment_ViewBinding(UserCenterFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EpoxyRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserCenterFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerView = null;
  }
}
