/*
 * Declares the one button view and the bindable ClickListener of the main_activity layout, plus
 * the static inflate and bind entry points. Each non-deprecated entry point forwards to its
 * deprecated twin with DataBindingUtil's default component, and that twin hands the layout id to
 * ViewDataBinding.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.league.common.ClickListener;
import cn.callerio.school.R;

/**
 * Binding for R.layout.main_activity: a bottom bar of seven buttons that report their index (1 to
 * 7) to clickListener, and the button with id btnSure.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
  /**
   * This is the only view the class exposes; other children of the layout are not reachable
   * through it.
   */
  @NonNull
  public final Button btnMain;

  /**
   * Written by the concrete setClickListener; the getter returns the last value, null included.
   */
  @Bindable
  protected ClickListener mClickListener;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMain = btnMain;
  }

  public abstract void setClickListener(@Nullable ClickListener clickListener);

  @Nullable
  public ClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes a caller-chosen binding component and passes it through unchanged, null included.
   */
  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }

  /**
   * Uses the default component; the cast needs the view to come from main_activity.
   */
  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }
}
