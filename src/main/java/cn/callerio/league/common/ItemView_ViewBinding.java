/*
 * Connects an ItemView's child-view fields to the views with matching ids and later clears them.
 * The two-argument constructor resolves every field at once. unbind sets them back to null, after
 * which this object cannot be used again.
 */
package cn.callerio.league.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

public class ItemView_ViewBinding implements Unbinder {
  private ItemView target;

  @UiThread
  public ItemView_ViewBinding(ItemView target) {
    // Uses the row itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public ItemView_ViewBinding(ItemView target, View source) {
    this.target = target;

    // Each lookup ends in an exception naming the field if the id is missing or the view is not of
    // the expected type.
    target.mPrefixTextView = Utils.findRequiredViewAsType(source, R.id.tv_prefix, "field 'mPrefixTextView'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTextView'", TextView.class);
    target.mLeftEditText = Utils.findRequiredViewAsType(source, R.id.et_left, "field 'mLeftEditText'", TextView.class);
    target.mLeftTextView = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mLeftTextView'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    ItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrefixTextView = null;
    target.mRightTextView = null;
    target.mLeftEditText = null;
    target.mLeftTextView = null;
    target.mIcon = null;
  }
}
