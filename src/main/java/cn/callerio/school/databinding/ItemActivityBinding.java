/*
 * Abstract binding for the item_activity layout holding two bindable inputs, an SxxActivity and a
 * click listener, each with a getter and an abstract setter. The getters only return the stored
 * fields; the setters are left to the concrete subclass so it can track what changed. Static
 * inflate and bind overloads without a component fill in DataBindingUtil's default and pass
 * R.layout.item_activity to ViewDataBinding's inflateInternal or bind, which return the subclass
 * as this type.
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
import cn.callerio.school.model.SxxActivity;

public abstract class ItemActivityBinding extends ViewDataBinding {
  /**
   * Protected so the subclass implementing setActivity can store into it; getActivity returns it
   * unchanged, null included.
   */
  @Bindable
  protected SxxActivity mActivity;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected ItemActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the layout's concrete binding decides how storing an activity schedules the view
   * update.
   */
  public abstract void setActivity(@Nullable SxxActivity activity);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public SxxActivity getActivity() {
    return mActivity;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root stays detached and gets no layout params from a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_activity, null, false, component);
  }

  public static ItemActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_activity.
    return (ItemActivityBinding)ViewDataBinding.bind(component, view, R.layout.item_activity);
  }
}
