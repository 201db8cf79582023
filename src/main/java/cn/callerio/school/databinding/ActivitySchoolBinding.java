/*
 * Declares the binding type for the activity_school layout and exposes its EpoxyRecyclerView and
 * the included toolbar's binding as public fields. Every static factory resolves to
 * ViewDataBinding.bind or inflateInternal with R.layout.activity_school and casts the result to
 * this type. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the ones marked deprecated.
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

import com.airbnb.epoxy.EpoxyRecyclerView;

public abstract class ActivitySchoolBinding extends ViewDataBinding {
  @NonNull
  public final EpoxyRecyclerView recyclerView;
  @NonNull
  public final DatabindingToolbarBinding toolbar;

  /**
   * Both views arrive already resolved from the subclass's mapped view array; this class only
   * stores them.
   */
  protected ActivitySchoolBinding(Object dataBindingComponent, View root, int localFieldCount,
      EpoxyRecyclerView recyclerView, DatabindingToolbarBinding toolbar) {
    super(dataBindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public static ActivitySchoolBinding bind(@NonNull View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySchoolBinding bindWithComponent(@NonNull View root,
      @Nullable Object dataBindingComponent) {
    return (ActivitySchoolBinding)ViewDataBinding.bind(dataBindingComponent, root, R.layout.activity_school);
  }

  @NonNull
  public static ActivitySchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySchoolBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // attachToParent true adds the inflated root to viewGroup; false uses viewGroup only to build
    // the root's layout params.
    return inflateWithGroupAndComponent(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySchoolBinding inflateWithGroupAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent,
      @Nullable Object dataBindingComponent) {
    return (ActivitySchoolBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_school, viewGroup, attachToParent, dataBindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivitySchoolBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    return (ActivitySchoolBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_school, null, false, dataBindingComponent);
  }
}
