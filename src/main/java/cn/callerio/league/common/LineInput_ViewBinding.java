/*
 * Connects a LineInput's label, field, status and logo fields to the views with matching ids and
 * later clears them. The two-argument constructor resolves all four at once. unbind sets them back
 * to null and marks this object as used.
 */
package cn.callerio.league.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

public class LineInput_ViewBinding implements Unbinder {
  private LineInput target;

  @UiThread
  public LineInput_ViewBinding(LineInput target) {
    // Searches the row's own view tree.
    this(target, target);
  }

  @UiThread
  public LineInput_ViewBinding(LineInput target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type ends in an exception naming the field.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineInput target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.etInput = null;
    target.tvState = null;
    target.ivLogo = null;
  }
}
