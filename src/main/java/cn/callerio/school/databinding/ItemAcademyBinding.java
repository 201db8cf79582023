/*
 * Abstract binding for the item_academy layout holding two bindable inputs, an Academy and a click
 * listener, each with a getter and an abstract setter. The getters only return the stored fields;
 * the concrete subclass implements the setters so it can flag which input changed. Static inflate
 * and bind overloads without a component fill in DataBindingUtil's default and pass
 * R.layout.item_academy to ViewDataBinding's inflateInternal or bind.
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
import cn.callerio.school.model.Academy;

public abstract class ItemAcademyBinding extends ViewDataBinding {
  /**
   * Nullable; the concrete binding then passes a null name to the text view.
   */
  @Bindable
  protected Academy mAcademy;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected ItemAcademyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAcademy(@Nullable Academy academy);

  /**
   * Abstract so the subclass can record the change in its dirty mask before the next rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public Academy getAcademy() {
    return mAcademy;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemAcademyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAcademyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_academy, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAcademyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAcademyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_academy, null, false, component);
  }

  public static ItemAcademyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAcademyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_academy.
    return (ItemAcademyBinding)ViewDataBinding.bind(component, view, R.layout.item_academy);
  }
}
