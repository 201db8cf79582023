/*
 * Wires the five image buttons of the share sheet to ShareDialogFragment's click methods and
 * removes those links on unbind. Each listener is a DebouncingOnClickListener, so taps in quick
 * succession across these buttons are ignored until the first has been handled. The fragment gets
 * this binding through ButterKnife.bind(this, view), so source is the inflated sheet layout.
 */
package com.lordenor.wxrd.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  private View pyqView;

  private View qqView;

  private View qzoneView;

  private View wxView;

  private View closeView;

  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // If an id is missing from the layout, binding fails with the quoted method name, so a changed
    // layout breaks at bind time.
    view = Utils.findRequiredView(source, R.id.iv_qq_share, "method 'qqShare'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qqShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qzone_share, "method 'qzoneShare'");
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qzoneShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_share, "method 'wxShare'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wxShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pyq_share, "method 'pyqShare'");
    pyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pyqShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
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
    ShareDialogFragment target = this.target;
    // A second unbind throws here; after a successful one the fragment no longer receives any of
    // the five clicks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    pyqView.setOnClickListener(null);
    pyqView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
