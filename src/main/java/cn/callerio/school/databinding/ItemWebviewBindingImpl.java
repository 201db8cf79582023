/*
 * Holds an address and a hosting fragment for one web view and passes both to
 * BindingAdapters.bindWebView on the next rebind. The setters mark dirty bits and request a
 * rebind, and executeBindings consumes the bits under the instance lock.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds R.layout.item_webview: slot 0 is the root, slots 1 to 1 are the views tagged binding_1 to
 * binding_1, in field order.
 */
public class ItemWebviewBindingImpl extends ItemWebviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // bit 0: url, bit 1: fragment, bit 2: full rebind
  private long mDirtyFlags = -1L;

  public ItemWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root layout and the web view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.github.lzyzsd.jsbridge.SSWebView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.webView.setTag(null);
    setRootTag(root);
    // The binding starts with only the full-rebind bit set, but nothing reaches the web view until
    // both variables are non-null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // These are the same ids the setters notify with; unknown ids report false and set nothing.
    if (28 == variableId) {
      setUrl((java.lang.String) variable);
    }
    else if (10 == variableId) {
      setFragment((cn.callerio.school.ui.sxx.activity.ActivityDetailFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUrl(@Nullable java.lang.String url) {
    this.mUrl = url;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public void setFragment(@Nullable cn.callerio.school.ui.sxx.activity.ActivityDetailFragment fragment) {
    this.mFragment = fragment;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Any of the three bits triggers the call, so changing either the address or the fragment
    // rebinds with both current values. While either one is null, the web view is left as it was.
    // Example: setUrl(a) and then setFragment(f) before the pass runs gives a single call with (a,
    // f).
    if ((dirtyFlags & 0x7L) != 0 && mUrl != null && mFragment != null) {
      cn.callerio.school.binding.BindingAdapters.bindWebView(this.webView, mUrl, mFragment);
    }
  }
}
