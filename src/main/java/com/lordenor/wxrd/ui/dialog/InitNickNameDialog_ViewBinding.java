/*
 * Connects InitNickNameDialog to its layout. It fills mNickName and routes clicks on the ok and
 * cancel views to the dialog's onClick through debouncing listeners, and unbind undoes all of it.
 */
package com.lordenor.wxrd.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;

public class InitNickNameDialog_ViewBinding implements Unbinder {
  private InitNickNameDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public InitNickNameDialog_ViewBinding(InitNickNameDialog target) {
    // A Dialog has no root view passed in, so the ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitNickNameDialog_ViewBinding(final InitNickNameDialog target, View source) {
    this.target = target;

    View view;
    // findRequired* fails with the quoted description if the layout lacks the id, so a missing
    // view shows up at bind time rather than on click.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InitNickNameDialog target = this.target;
    // A second unbind throws here, which is why the dialog nulls its Unbinder after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickName = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
