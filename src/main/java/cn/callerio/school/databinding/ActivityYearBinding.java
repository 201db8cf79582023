/*
 * Declares the binding type for the activity_year layout and exposes its EpoxyRecyclerView and the
 * included toolbar's binding as public fields. Each static factory resolves to
 * ViewDataBinding.bind or inflateInternal with R.layout.activity_year and casts the result to this
 * type. The overloads without a component argument supply DataBindingUtil.getDefaultComponent()
 * and delegate to the ones marked deprecated.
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

public abstract class ActivityYearBinding extends ViewDataBinding {
  @NonNull
  public final EpoxyRecyclerView recyclerView;
  @NonNull
  public final DatabindingToolbarBinding toolbar;

  /**
   * Both views come already resolved from the subclass's mapped view array; localFieldCount is the
   * number of observable slots that the subclass watches.
   */
  protected ActivityYearBinding(Object dataBindingComponent, View root, int localFieldCount,
      EpoxyRecyclerView recyclerView, DatabindingToolbarBinding toolbar) {
    super(dataBindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public static ActivityYearBinding bind(@NonNull View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYearBinding bindWithComponent(@NonNull View root,
      @Nullable Object dataBindingComponent) {
    return (ActivityYearBinding)ViewDataBinding.bind(dataBindingComponent, root, R.layout.activity_year);
  }

  @NonNull
  public static ActivityYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityYearBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    return inflateWithGroupAndComponent(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityYearBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent,
      @Nullable Object dataBindingComponent) {
    return (ActivityYearBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_year, viewGroup, attachToParent, dataBindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityYearBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // With no parent and attachToParent false, the root comes back detached, and the caller must
    // add it to a hierarchy.
    return (ActivityYearBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_year, null, false, dataBindingComponent);
  }
}
