/*
 * ButterKnife.bind uses this class to set AsyncFengZhuangFragment.btnAsync from the inflated view,
 * and unbind clears the field again.
 */
package com.lordenor.wxrd.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;

public class AsyncFengZhuangFragment_ViewBinding implements Unbinder {
  private AsyncFengZhuangFragment target;

  @UiThread
  public AsyncFengZhuangFragment_ViewBinding(AsyncFengZhuangFragment target, View source) {
    this.target = target;

    // Throws if the layout has no btnAsync view or that view is not a Button.
    target.btnAsync = Utils.findRequiredViewAsType(source, R.id.btnAsync, "field 'btnAsync'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsyncFengZhuangFragment target = this.target;
    // Because target is cleared first, a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAsync = null;
  }
}
