/*
 * Exposes the separator line view and the entry points that inflate or attach its layout. It
 * declares no variables, so a binding of it only carries the views.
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

/**
 * Binding for R.layout.item_usercenter_line. The grey gap between groups of the user-center menu; it has no variables.
 */
public abstract class ItemUsercenterLineBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View lineView;

  /**
   * The line view is slot 1 of the subclass's mapping.
   */
  protected ItemUsercenterLineBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
  }

  @NonNull
  public static ItemUsercenterLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the default DataBindingComponent and attaches only when asked.
    return ViewDataBinding.<ItemUsercenterLineBinding>inflateInternal(inflater, R.layout.item_usercenter_line, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUsercenterLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached separator, which the caller must add to a container.
    return ViewDataBinding.<ItemUsercenterLineBinding>inflateInternal(inflater, R.layout.item_usercenter_line, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemUsercenterLineBinding bind(@NonNull View view) {
    // Expects a view inflated from item_usercenter_line.
    return (ItemUsercenterLineBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_usercenter_line);
  }
}
