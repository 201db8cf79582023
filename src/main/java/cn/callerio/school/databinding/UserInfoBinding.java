/*
 * Declares the handle for the single button of the user_info layout plus a BaseModel slot that a
 * subclass fills through setModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.user_info and casts the
 * result. When no component is passed, DataBindingUtil.getDefaultComponent() is used.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.league.model.BaseModel;
import cn.callerio.school.R;

public abstract class UserInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @Bindable
  protected BaseModel model;

  protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    // The shown subclass passes 1 here, reserving one observed field for the model.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @Nullable
  public BaseModel getModel() {
    return model;
  }

  public abstract void setModel(@Nullable BaseModel model);

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast assumes that R.layout.user_info produces this binding type.
    return (UserInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (UserInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_info, null, false, component);
  }

  public static UserInfoBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserInfoBinding)ViewDataBinding.bind(component, view, R.layout.user_info);
  }
}
