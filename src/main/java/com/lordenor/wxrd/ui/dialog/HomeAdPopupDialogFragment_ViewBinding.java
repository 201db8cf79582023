/*
 * Binds HomeAdPopupDialogFragment's imageView field and two click handlers. A tap on iv_activity
 * calls showActivity and a tap on iv_close calls close, each through a DebouncingOnClickListener
 * that ignores repeated taps. The clicked views are kept in fields so unbind can detach their
 * listeners, and a second unbind throws.
 */
package com.lordenor.wxrd.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;

public class HomeAdPopupDialogFragment_ViewBinding implements Unbinder {
  private HomeAdPopupDialogFragment target;

  private View viewIvActivity;

  private View viewIvClose;

  @UiThread
  public HomeAdPopupDialogFragment_ViewBinding(final HomeAdPopupDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity, "field 'imageView' and method 'showActivity'");
    // One view lookup serves both the field and the click handler, and castView checks that it is
    // an ImageView.
    target.imageView = Utils.castView(view, R.id.iv_activity, "field 'imageView'", ImageView.class);
    viewIvActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showActivity();
      }
    });
    // iv_close gets only a click handler, with no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdPopupDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // Removing the listeners drops the anonymous objects that still reference the target.
    viewIvActivity.setOnClickListener(null);
    viewIvActivity = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
