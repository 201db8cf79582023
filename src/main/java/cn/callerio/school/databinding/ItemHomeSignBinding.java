/*
 * Typed handle for the item_home_sign layout that carries one bindable DialogModel and static
 * factories. The factories inflate the layout or attach to a view inflated from it. setModel is
 * abstract and left to the subclass, and getModel returns the stored field. Each short overload
 * passes DataBindingUtil's default component to its longer overload, which casts the
 * ViewDataBinding result to this type.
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
import cn.callerio.school.model.DialogModel;

public abstract class ItemHomeSignBinding extends ViewDataBinding {

  /**
   * May be null; the getter returns whatever was last stored.
   */
  @Bindable
  protected DialogModel model;

  /**
   * _localFieldCount is how many observable fields to watch; the subclass passes 0.
   */
  protected ItemHomeSignBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable DialogModel model);

  @Nullable
  public DialogModel getModel() {
    return model;
  }

  @NonNull
  public static ItemHomeSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemHomeSignBinding) ViewDataBinding
        .inflateInternal(inflater, R.layout.item_home_sign, null, false, bindingComponent);
  }

  @NonNull
  public static ItemHomeSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree goes into root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemHomeSignBinding) ViewDataBinding
        .inflateInternal(inflater, R.layout.item_home_sign, root, attachToRoot, bindingComponent);
  }

  public static ItemHomeSignBinding bind(@NonNull View view) {
    // Expects a view inflated from item_home_sign, the layout id given to bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeSignBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemHomeSignBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_home_sign);
  }
}
