// Written in the form Butter Knife generates.
package com.lordenor.wxrd.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quavanor.wxkd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the two views a SubscribeDialog reads and wires two clickable views, keeping references to
 * both so unbind can detach their listeners.
 */
public class SubscribeDialog_ViewBinding implements Unbinder {
  private SubscribeDialog target;

  private View toFlowerView;

  private View cancelView;

  @UiThread
  public SubscribeDialog_ViewBinding(final SubscribeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted text names the field in that message.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_to_flower, "field 'mCheckBox'", CheckBox.class);
    target.mSubscribeInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_info1, "field 'mSubscribeInfo1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_flower, "method 'flowerAccount'");
    toFlowerView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flowerAccount(p0);
      }
    });
    // The cancel view calls the same flowerAccount method and passes itself as the argument, so
    // that method must tell the two views apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'flowerAccount'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flowerAccount(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeDialog target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mSubscribeInfo1 = null;

    // Listeners are removed as well as the references, so a click after unbind cannot reach the
    // released dialog.
    toFlowerView.setOnClickListener(null);
    toFlowerView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
