/*
 * Declares the web view and two bindable variables for the item_webview layout: a page address and
 * the ActivityDetailFragment that hosts it. It also provides the static inflate and bind entry
 * points. Each entry point passes the layout id and the default component to ViewDataBinding, and
 * ItemWebviewBindingImpl below implements the setters.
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
 * Binding for R.layout.item_webview. One web page of an activity detail; url and fragment go to BindingAdapters.bindWebView once both are set.
 */
public abstract class ItemWebviewBinding extends ViewDataBinding {
  /**
   * The only child view; the implementation takes it from binding slot 1.
   */
  @NonNull
  public final com.github.lzyzsd.jsbridge.SSWebView webView;

  @Bindable
  protected java.lang.String mUrl;

  /**
   * Held as a reference for the life of the binding, until it is replaced through setFragment.
   */
  @Bindable
  protected cn.callerio.school.ui.sxx.activity.ActivityDetailFragment mFragment;

  protected ItemWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.github.lzyzsd.jsbridge.SSWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setUrl(@Nullable java.lang.String url);

  @Nullable
  public java.lang.String getUrl() {
    return mUrl;
  }

  public abstract void setFragment(@Nullable cn.callerio.school.ui.sxx.activity.ActivityDetailFragment fragment);

  @Nullable
  public cn.callerio.school.ui.sxx.activity.ActivityDetailFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static ItemWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemWebviewBinding>inflateInternal(inflater, R.layout.item_webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root view itself.
   */
  @NonNull
  public static ItemWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemWebviewBinding>inflateInternal(inflater, R.layout.item_webview, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemWebviewBinding bind(@NonNull View view) {
    return (ItemWebviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_webview);
  }
}
