/*
 * Binds the four views of an exchange task row into ExchangeHelper.TaskAdapter.ViewHolder by
 * resource id, and clears them again on unbind.
 */
package cn.callerio.news.helper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;

public class ExchangeHelper$TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that is being filled; set to null by unbind to mark the bindings as cleared.
   */
  private ExchangeHelper.TaskAdapter.ViewHolder target;

  @UiThread
  public ExchangeHelper$TaskAdapter$ViewHolder_ViewBinding(ExchangeHelper.TaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has another type, so the row layout must contain all four ids.
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'taskIcon'", ImageView.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.left_textView, "field 'leftTextView'", TextView.class);
    target.left_des = Utils.findRequiredViewAsType(source, R.id.left_des, "field 'left_des'", TextView.class);
    target.rightUnCompleteTextView = Utils.findRequiredViewAsType(source, R.id.right_unComplete_textView, "field 'rightUnCompleteTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeHelper.TaskAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the holder stops pointing at the row's views.
    target.taskIcon = null;
    target.leftTextView = null;
    target.left_des = null;
    target.rightUnCompleteTextView = null;
  }
}
