/*
 * Typed handle for the item_article_history layout that holds a click listener and a title string
 * as bindable properties. It also offers static factories that inflate that layout or bind to a
 * view already inflated from it. The setters are abstract, so the subclass turns a change into
 * dirty bits and a rebind, while the getters only return the stored fields. Each short overload
 * passes DataBindingUtil's default component to its longer overload. The longer overload casts
 * what ViewDataBinding returns to this type.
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

public abstract class ItemArticleHistoryBinding extends ViewDataBinding {

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Text for the single TextView; null is passed through to the text binding as is.
   */
  @Bindable
  protected String title;

  /**
   * _localFieldCount counts observable fields to watch; the subclass passes 0.
   */
  protected ItemArticleHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  @NonNull
  public static ItemArticleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemArticleHistoryBinding) ViewDataBinding
        .inflateInternal(inflater, R.layout.item_article_history, null, false, bindingComponent);
  }

  @NonNull
  public static ItemArticleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemArticleHistoryBinding) ViewDataBinding
        .inflateInternal(inflater, R.layout.item_article_history, root, attachToRoot, bindingComponent);
  }

  public static ItemArticleHistoryBinding bind(@NonNull View view) {
    // Expects a view inflated from item_article_history, the layout id passed to bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleHistoryBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemArticleHistoryBinding) ViewDataBinding
        .bind(bindingComponent, view, R.layout.item_article_history);
  }
}
