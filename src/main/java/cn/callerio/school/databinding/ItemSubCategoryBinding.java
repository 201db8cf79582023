/*
 * Abstract binding for the item_sub_category layout that holds a click listener and an
 * ArticleCategory as bindable state, plus a public RoundCornerImageView reference. Getters read
 * the protected fields directly, while the setters are abstract so the subclass can mark the
 * matching dirty bit and schedule a rebind. The static inflate and bind overloads end in
 * inflateInternal or bind with the fixed layout id, filling in the default component when none is
 * given.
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
import cn.callerio.school.model.ArticleCategory;

import com.lordenor.wxrd.widget.RoundCornerImageView;

public abstract class ItemSubCategoryBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected ArticleCategory mCategory;

  @NonNull
  public final RoundCornerImageView ivIcon;

  protected ItemSubCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  /**
   * An implementation has to flag the change and request a rebind as well, because storing the
   * field alone does not refresh any view.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setCategory(@Nullable ArticleCategory Category);

  @Nullable
  public ArticleCategory getCategory() {
    return mCategory;
  }

  @NonNull
  public static ItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSubCategoryBinding)inflateInternal(inflater, R.layout.item_sub_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSubCategoryBinding)inflateInternal(inflater, R.layout.item_sub_category, null, false, component);
  }

  public static ItemSubCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSubCategoryBinding)bind(component, view, R.layout.item_sub_category);
  }
}
