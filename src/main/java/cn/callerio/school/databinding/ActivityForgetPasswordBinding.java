/*
 * Declares the typed binding for the activity_forget_password layout, which exposes no views or
 * variables beyond the ViewDataBinding base. Inflate overloads end in
 * ViewDataBinding.inflateInternal and bind overloads in ViewDataBinding.bind, always with that
 * layout id. Overloads without a component argument use DataBindingUtil's default component. The
 * class is abstract, so a subclass does the actual binding.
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

public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  /**
   * With no view fields, the constructor only forwards the component, the root and the observed
   * field count.
   */
  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPasswordBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return (ActivityForgetPasswordBinding)ViewDataBinding.inflateInternal(inflater,
          R.layout.activity_forget_password, null, false, component);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflateWithAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the caller's root and attach choice, with the default component.
    return inflateWithAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPasswordBinding inflateWithAttachComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityForgetPasswordBinding)ViewDataBinding.inflateInternal(inflater,
          R.layout.activity_forget_password, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated activity_forget_password layout.
   */
  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActivityForgetPasswordBinding)ViewDataBinding.bind(component, view, R.layout.activity_forget_password);
  }
}
