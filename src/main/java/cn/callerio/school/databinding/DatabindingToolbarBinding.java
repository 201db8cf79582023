/*
 * Gives typed access to the Toolbar at the root of the databinding_toolbar layout and to its title
 * TextView, with no bindable variables. The static inflate overloads and bind resolve through
 * ViewDataBinding using that single layout id. The overloads without a component argument supply
 * DataBindingUtil's default component and delegate to the ones that take it.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;

public abstract class DatabindingToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The toolbar argument is the layout root, and tvTitle is the only id-mapped child. Keep this
   * parameter order in step with the subclass casts.
   */
  protected DatabindingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView tvTitle) {
    // Both view fields are final and set only here, so they cannot be swapped after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DatabindingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DatabindingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only contributes layout parameters; with true the toolbar
    // tree is added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.databinding_toolbar, root, attachToRoot, component)
    ;
  }

  @NonNull
  public static DatabindingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DatabindingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned toolbar to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.databinding_toolbar, null, false, component)
    ;
  }

  public static DatabindingToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DatabindingToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing toolbar view tree instead of inflating; the cast expects the binding
    // found for the view to be of this type.
    return (DatabindingToolbarBinding)ViewDataBinding.bind(component, view, R.layout.databinding_toolbar);
  }
}
