/*
 * Declares the article category row binding, with a click listener and an ArticleCategory as
 * bindable variables. Two views are exposed as public final fields: a RoundCornerImageView for the
 * picture and an arrow ImageView. Every static inflate and bind overload reaches
 * R.layout.item_article_category, using DataBindingUtil's default component when none is passed.
 * Subclasses implement the setters so that each also flags the binding for a rebind.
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
import cn.callerio.school.model.ArticleCategory;

import com.lordenor.wxrd.widget.RoundCornerImageView;

public abstract class ItemArticleCategoryBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected ArticleCategory mCategory;

  /**
   * Both public views come from the mapped view array in ItemArticleCategoryBindingImpl, which
   * drives the arrow's visibility from the category's hasChild value.
   */
  @NonNull
  public final RoundCornerImageView pictureView;
  @NonNull
  public final ImageView arrowView;
  /**
   * The parameter order must match the subclass's super call: picture first, arrow second.
   */
  protected ItemArticleCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerImageView pictureView, ImageView arrowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pictureView = pictureView;
    this.arrowView = arrowView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setCategory(@Nullable ArticleCategory Category);

  @Nullable
  public ArticleCategory getCategory() {
    // Returns the last category set, which may be null.
    return mCategory;
  }

  @NonNull
  public static ItemArticleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemArticleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (ItemArticleCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_article_category, root, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemArticleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attaching, the row's root gets no layout params until it is added to a
    // container.
    return (ItemArticleCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_article_category, null, false, bindingComponent);
  }

  public static ItemArticleCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleCategoryBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps an already inflated item_article_category view instead of inflating a new one.
    return (ItemArticleCategoryBinding)bind(bindingComponent, view, R.layout.item_article_category);
  }
}
