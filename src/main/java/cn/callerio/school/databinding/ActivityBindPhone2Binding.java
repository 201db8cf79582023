/*
 * Declares the typed binding for the activity_bind_phone2 layout: a mobile number EditText, five
 * TextViews and the included toolbar binding, all exposed as final fields. Inflate overloads end
 * in ViewDataBinding.inflateInternal and bind overloads in ViewDataBinding.bind, always with the
 * activity_bind_phone2 layout id. Variants without a component argument use DataBindingUtil's
 * default component. ActivityBindPhone2BindingImpl supplies the view lookup and the binding logic.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;

public abstract class ActivityBindPhone2Binding extends ViewDataBinding {
  @NonNull
  public final EditText mobileEditText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final DatabindingToolbarBinding toolbar;

  @NonNull
  public final TextView tvAcademy;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvOptional;

  @NonNull
  public final TextView tvYear;

  /**
   * The subclass passes views in this parameter order, which is not the slot order of its bindings
   * array. Reordering the parameters means changing the subclass call as well.
   */
  protected ActivityBindPhone2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText mobileEditText, TextView textView, DatabindingToolbarBinding toolbar,
      TextView tvAcademy, TextView tvEducation, TextView tvOptional, TextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mobileEditText = mobileEditText;
    this.textView = textView;
    this.toolbar = toolbar;
    this.tvAcademy = tvAcademy;
    this.tvEducation = tvEducation;
    this.tvOptional = tvOptional;
    this.tvYear = tvYear;
  }

  @NonNull
  public static ActivityBindPhone2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindPhone2Binding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return (ActivityBindPhone2Binding)ViewDataBinding.inflateInternal(inflater,
          R.layout.activity_bind_phone2, null, false, component);
  }

  @NonNull
  public static ActivityBindPhone2Binding inflateWithAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the caller's root and attach choice, with the default component.
    return inflateWithAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindPhone2Binding inflateWithAttachComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityBindPhone2Binding)ViewDataBinding.inflateInternal(inflater,
          R.layout.activity_bind_phone2, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated activity_bind_phone2 layout.
   */
  public static ActivityBindPhone2Binding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhone2Binding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBindPhone2Binding)ViewDataBinding.bind(component, view, R.layout.activity_bind_phone2);
  }
}
