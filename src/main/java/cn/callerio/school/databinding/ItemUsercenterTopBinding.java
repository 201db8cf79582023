/*
 * Declares the views and bindable variables of the item_usercenter_top layout, and the static
 * entry points that create a binding for it. Both inflate forms and bind hand the layout id and
 * the default component to ViewDataBinding. ItemUsercenterTopBindingImpl below supplies the
 * setters that push the model and the listener into the three views.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;

/**
 * Binding for R.layout.item_usercenter_top. One entry of the user-center top grid: icon, name and red dot (model.showDot()); the entry reports clicks to clickListener.
 */
public abstract class ItemUsercenterTopBinding extends ViewDataBinding {
  /**
   * The views are captured once in the constructor and never reassigned; the implementation takes
   * them from its binding slots 1 to 3.
   */
  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.view.View dotView;

  /**
   * Written only by the concrete setModel; the getter returns whatever was last set, null
   * included.
   */
  @Bindable
  protected cn.callerio.school.model.UserCenterModel mModel;

  @Bindable
  protected android.view.View.OnClickListener mClickListener;

  protected ItemUsercenterTopBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconImage, android.widget.TextView nameText, android.view.View dotView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.dotView = dotView;
  }

  public abstract void setModel(@Nullable cn.callerio.school.model.UserCenterModel model);

  @Nullable
  public cn.callerio.school.model.UserCenterModel getModel() {
    return mModel;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Passing the parent with attachToRoot false, as list adapters do, lets the root's layout
   * parameters be built against that parent without adding the view to it.
   */
  @NonNull
  public static ItemUsercenterTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemUsercenterTopBinding>inflateInternal(inflater, R.layout.item_usercenter_top, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUsercenterTopBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemUsercenterTopBinding>inflateInternal(inflater, R.layout.item_usercenter_top, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemUsercenterTopBinding bind(@NonNull View view) {
    return (ItemUsercenterTopBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_usercenter_top);
  }
}
