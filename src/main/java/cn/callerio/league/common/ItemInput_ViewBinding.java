/*
 * Binds the four child views of an ItemInput to its fields by id and clears them again on unbind.
 * The one-argument constructor searches the target view itself, and findRequiredViewAsType throws
 * if a view is missing or has the wrong type, so the target's layout must already be inflated.
 */
package cn.callerio.league.common;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;

public class ItemInput_ViewBinding implements Unbinder {
  private ItemInput target;

  @UiThread
  public ItemInput_ViewBinding(ItemInput target) {
    this(target, target);
  }

  @UiThread
  public ItemInput_ViewBinding(ItemInput target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, cn.callerio.school.R.id.et_input, "field 'etInput'", EditText.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemInput target = this.target;
    // unbind works only once: target is cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.etInput = null;
    target.tvState = null;
    target.ivLogo = null;
  }
}
