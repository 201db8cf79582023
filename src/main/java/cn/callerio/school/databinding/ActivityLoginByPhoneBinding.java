/*
 * Declares the binding type for the activity_login_by_phone layout and exposes the included
 * toolbar's own binding as a field. A caller gets an instance either by binding a root view that
 * is already inflated or by inflating the layout. Every static factory ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.activity_login_by_phone and casts the
 * result to this type. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads marked deprecated.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;

public abstract class ActivityLoginByPhoneBinding extends ViewDataBinding {
  // includes
  @NonNull
  public final DatabindingToolbarBinding toolbar;

  /**
   * localFieldCount tells the base class how many observable slots the concrete subclass watches;
   * the toolbar binding comes from that subclass's mapped view array.
   */
  protected ActivityLoginByPhoneBinding(Object dataBindingComponent, View root, int localFieldCount,
      DatabindingToolbarBinding toolbar) {
    super(dataBindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
  }

  public static ActivityLoginByPhoneBinding bind(@NonNull View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginByPhoneBinding bindWithComponent(@NonNull View root,
      @Nullable Object dataBindingComponent) {
    return (ActivityLoginByPhoneBinding)ViewDataBinding.bind(dataBindingComponent, root, R.layout.activity_login_by_phone);
  }

  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginByPhoneBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    return inflateWithGroupAndComponent(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginByPhoneBinding inflateWithGroupAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent,
      @Nullable Object dataBindingComponent) {
    return (ActivityLoginByPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_by_phone,
      viewGroup, attachToParent, dataBindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginByPhoneBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // With no parent and attachToParent false, the inflated root comes back detached, and the
    // caller adds it to a hierarchy itself.
    return (ActivityLoginByPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_by_phone,
      null, false, dataBindingComponent);
  }
}
