/*
 * Binds a NewSignFragment's rvList and mFrameView to views found in the given source view, using
 * ButterKnife's required lookup, which fails when a view is missing or of the wrong type. unbind
 * nulls both fields and drops the target.
 */
package com.lordenor.wxrd.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.widget.FrameView;

public class NewSignFragment_ViewBinding implements Unbinder {
  private NewSignFragment target;

  @UiThread
  public NewSignFragment_ViewBinding(NewSignFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mFrameView = Utils.findRequiredViewAsType(source, cn.callerio.school.R.id.fv_frame, "field 'mFrameView'", FrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSignFragment target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mFrameView = null;
  }
}
