/*
 * Declares the typed binding for the activity_academy layout: an Epoxy recycler view and the
 * binding of an included toolbar, both held as final public fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind. Overloads without a component argument supply DataBindingUtil's default
 * component. The class is abstract and only holds the views; ActivityAcademyBindingImpl supplies
 * the view lookup and the binding logic.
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

public abstract class ActivityAcademyBinding extends ViewDataBinding {
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final DatabindingToolbarBinding toolbar;

  /**
   * Subclasses pass in views already found in the inflated tree. _localFieldCount is the number of
   * observed fields the base class tracks.
   */
  protected ActivityAcademyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EpoxyRecyclerView recyclerView, DatabindingToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAcademyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAcademyBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root view is inflated without a parent and left
    // unattached.
    return (ActivityAcademyBinding)ViewDataBinding.inflateInternal(inflater,
          R.layout.activity_academy, null, false, component);
  }

  @NonNull
  public static ActivityAcademyBinding inflateWithAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAcademyBinding inflateWithAttachComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root.
    return (ActivityAcademyBinding)ViewDataBinding.inflateInternal(inflater,
          R.layout.activity_academy, root, attachToRoot, component);
  }

  public static ActivityAcademyBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAcademyBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was inflated elsewhere; it must be the root of activity_academy, the
    // layout id passed here.
    return (ActivityAcademyBinding)ViewDataBinding.bind(component, view, R.layout.activity_academy);
  }
}
