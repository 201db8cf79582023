/*
 * Declares the article row binding, with a click listener and a UgcArticleModel as bindable
 * variables and a public coverImage view that callers can reach directly. Every inflate and bind
 * overload resolves to R.layout.item_article through the library's inflateInternal or bind call.
 * When no component is given, DataBindingUtil's default component is used. Subclasses provide
 * setters that store the value and mark the binding dirty.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;

import com.quavanor.wxkd.moudle.db.UgcArticleModel;

public abstract class ItemArticleBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected UgcArticleModel mArticle;

  /**
   * The subclass constructor hands this view in from the mapped views, and it is final, so it
   * always refers to the inflated layout's image view.
   */
  @NonNull
  public final ImageView coverImage;
  /**
   * The subclass passes the cover image from its view array here; the parameter order must match
   * that super call.
   */
  protected ItemArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the last listener set, or null if none was set.
    return mClickListener;
  }

  public abstract void setArticle(@Nullable UgcArticleModel Article);

  @Nullable
  public UgcArticleModel getArticle() {
    return mArticle;
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the four-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The cast assumes item_article inflates to a binding of this type.
    return (ItemArticleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_article, root, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemArticleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_article, null, false, bindingComponent);
  }

  public static ItemArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps an already inflated item_article view instead of inflating a new one.
    return (ItemArticleBinding)bind(bindingComponent, view, R.layout.item_article);
  }
}
