/*
 * Binds three views of UserCenterFragmentNew from its root view with ButterKnife's required-view
 * lookups, casting the list and container to their types, and sets them back to null on unbind; an
 * instance can be unbound only once, since a second call throws.
 */
package com.lordenor.wxrd.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;

public class UserCenterFragmentNew_ViewBinding implements Unbinder {
  private UserCenterFragmentNew target;

  @UiThread
  public UserCenterFragmentNew_ViewBinding(UserCenterFragmentNew target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", FrameLayout.class);
    // tvPublish is looked up as a plain View, with no cast.
    target.tvPublish = Utils.findRequiredView(source, R.id.tvPublish, "field 'tvPublish'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.llContainer = null;
    target.tvPublish = null;
  }
}
