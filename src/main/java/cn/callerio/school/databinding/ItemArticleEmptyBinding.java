/*
 * Typed handle for the item_article_empty layout that holds a click listener and a showEmpty flag
 * as bindable properties, and offers static factories that either inflate the layout or attach to
 * a view already inflated from it. The setters are abstract, so the subclass decides how a change
 * marks views for rebinding, while the getters return the stored fields directly. Each short
 * factory overload passes DataBindingUtil's default component to its longer overload. The longer
 * overload casts what ViewDataBinding returns to this type.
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

public abstract class ItemArticleEmptyBinding extends ViewDataBinding {

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Boxed so it can be null; the subclass unboxes it with safeUnbox, so null acts as false.
   */
  @Bindable
  protected Boolean showEmpty;

  /**
   * _localFieldCount is how many observable fields the binding watches; the subclass passes 0.
   */
  protected ItemArticleEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setShowEmpty(@Nullable Boolean showEmpty);

  @Nullable
  public Boolean getShowEmpty() {
    return showEmpty;
  }

  @NonNull
  public static ItemArticleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemArticleEmptyBinding) ViewDataBinding
        .inflateInternal(inflater, R.layout.item_article_empty, null, false, bindingComponent);
  }

  @NonNull
  public static ItemArticleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemArticleEmptyBinding) ViewDataBinding
        .inflateInternal(inflater, R.layout.item_article_empty, root, attachToRoot, bindingComponent);
  }

  public static ItemArticleEmptyBinding bind(@NonNull View view) {
    // Works only on a view inflated from item_article_empty, since bind looks up bindings by that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleEmptyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemArticleEmptyBinding) ViewDataBinding
        .bind(bindingComponent, view, R.layout.item_article_empty);
  }
}
