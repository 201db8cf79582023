/*
 * Declares the typed binding for the activity_bind_phone3 layout, whose only exposed view is the
 * included toolbar binding. Inflate overloads end in ViewDataBinding.inflateInternal and bind
 * overloads in ViewDataBinding.bind, always with the activity_bind_phone3 layout id. Overloads
 * without a component argument use DataBindingUtil's default component.
 * ActivityBindPhone3BindingImpl supplies the view lookup and the bindings.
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

public abstract class ActivityBindPhone3Binding extends ViewDataBinding {
  @NonNull
  public final DatabindingToolbarBinding toolbar;

  /**
   * The toolbar is the only view passed up from the subclass; the layout's other views stay
   * private there.
   */
  protected ActivityBindPhone3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      DatabindingToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityBindPhone3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindPhone3Binding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return (ActivityBindPhone3Binding)ViewDataBinding.inflateInternal(inflater,
          R.layout.activity_bind_phone3, null, false, component);
  }

  @NonNull
  public static ActivityBindPhone3Binding inflateWithAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the caller's root and attach choice, with the default component.
    return inflateWithAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindPhone3Binding inflateWithAttachComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityBindPhone3Binding)ViewDataBinding.inflateInternal(inflater,
          R.layout.activity_bind_phone3, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated activity_bind_phone3 layout.
   */
  public static ActivityBindPhone3Binding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhone3Binding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBindPhone3Binding)ViewDataBinding.bind(component, view, R.layout.activity_bind_phone3);
  }
}
