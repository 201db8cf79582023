/*
 * Declares the bindable variables for the activity menu row, a click listener and an ActivityMenu,
 * together with factory methods that inflate or attach that layout and return its binding. Every
 * inflate and bind overload ends in the library's inflateInternal or bind call with
 * R.layout.item_activity_menu. Overloads without a component argument supply DataBindingUtil's
 * default component. Subclasses implement the setters so that each also records a dirty bit and
 * requests a rebind.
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
import cn.callerio.school.model.ActivityMenu;

public abstract class ItemActivityMenuBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected ActivityMenu mActivityMenu;

  /**
   * The local field count goes straight to the base class; ItemActivityMenuBindingImpl passes 0
   * because it observes no fields.
   */
  protected ItemActivityMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the last value given to setClickListener, or null if none was set.
    return mClickListener;
  }

  public abstract void setActivityMenu(@Nullable ActivityMenu ActivityMenu);

  @Nullable
  public ActivityMenu getActivityMenu() {
    return mActivityMenu;
  }

  @NonNull
  public static ItemActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and receives no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The cast assumes item_activity_menu inflates to a binding of this type.
    return (ItemActivityMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_activity_menu, root, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemActivityMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_activity_menu, null, false, bindingComponent);
  }

  public static ItemActivityMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActivityMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps an already inflated view of the menu layout instead of inflating a new one.
    return (ItemActivityMenuBinding)bind(bindingComponent, view, R.layout.item_activity_menu);
  }
}
