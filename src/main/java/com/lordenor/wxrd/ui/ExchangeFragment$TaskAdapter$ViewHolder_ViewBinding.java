/*
 * Binds the four views of one exchange-list row to a TaskAdapter.ViewHolder and clears them again.
 * The constructor finds each view by id inside the row's root and casts it, and unbind nulls the
 * same four fields.
 */
package com.lordenor.wxrd.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;

public class ExchangeFragment$TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExchangeFragment.TaskAdapter.ViewHolder target;

  @UiThread
  public ExchangeFragment$TaskAdapter$ViewHolder_ViewBinding(ExchangeFragment.TaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row layout or has a different
    // view type, so these ids, the layout and the holder fields must change together.
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'taskIcon'", ImageView.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.left_textView, "field 'leftTextView'", TextView.class);
    target.left_des = Utils.findRequiredViewAsType(source, R.id.left_des, "field 'left_des'", TextView.class);
    target.rightUnCompleteTextView = Utils.findRequiredViewAsType(source, R.id.right_unComplete_textView, "field 'rightUnCompleteTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeFragment.TaskAdapter.ViewHolder target = this.target;
    // Because target is dropped on the first call, a second unbind on the same binding throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskIcon = null;
    target.leftTextView = null;
    target.left_des = null;
    target.rightUnCompleteTextView = null;
  }
}
