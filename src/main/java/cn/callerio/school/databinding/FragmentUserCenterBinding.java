/*
 * Abstract binding for the fragment_user_center layout that exposes its EpoxyRecyclerView as a
 * public field. Each inflate and bind overload without a component argument fills in
 * DataBindingUtil's default component and delegates to the overload that takes one. That overload
 * hands R.layout.fragment_user_center to ViewDataBinding's inflateInternal or bind, which supply
 * the concrete subclass instance returned as this type.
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

public abstract class FragmentUserCenterBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass maps, so callers reach the list
   * through this field without a findViewById lookup.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  protected FragmentUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EpoxyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root may still supply layout params while the inflated tree stays
    // detached, following LayoutInflater's rules.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_center, null, false, component);
  }

  public static FragmentUserCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast relies on the view having come from
    // fragment_user_center.
    return (FragmentUserCenterBinding)ViewDataBinding.bind(component, view, R.layout.fragment_user_center);
  }
}
