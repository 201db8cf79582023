/*
 * Declares the chainable setters for an article-category row model; every method returns the
 * builder type so calls can be strung together. ItemArticleCategoryBindingModel_ implements each
 * one by changing itself and returning this, so a whole chain works on one model object.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.ArticleCategory;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface, useful for extracting a common interface from a model and its generated
 * builder.
 */
public interface ItemArticleCategoryBindingModelBuilder {

  /**
   * Replaces the layout from getDefaultLayout. Any replacement must still declare the category and
   * clickListener variables, or the full bind throws.
   */
  ItemArticleCategoryBindingModelBuilder layout(@LayoutRes int layoutRes);

  ItemArticleCategoryBindingModelBuilder visibilityChangedListener(
      OnModelVisibilityChangedListener<ItemArticleCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

  /**
   * The idWith* methods are named forms of the id overloads; in the implementing class each one
   * forwards to id and returns the same model.
   */
  ItemArticleCategoryBindingModelBuilder idWithStrings(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  ItemArticleCategoryBindingModelBuilder idWithNumbers(@Nullable Number... ids);

  ItemArticleCategoryBindingModelBuilder idWithTwoLongs(long firstId, long secondId);

  /**
   * Stores the category that binds to layout variable 5; null is accepted.
   */
  ItemArticleCategoryBindingModelBuilder setCategory(ArticleCategory category);

  ItemArticleCategoryBindingModelBuilder spanSizeCallback(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSize);

  ItemArticleCategoryBindingModelBuilder unboundListener(
      OnModelUnboundListener<ItemArticleCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

  ItemArticleCategoryBindingModelBuilder idWithStringAndLong(@Nullable CharSequence key,
      long id);

  /**
   * onClickListener and modelClickListener write the same field in the implementing class, so the
   * later call replaces the earlier one.
   */
  ItemArticleCategoryBindingModelBuilder onClickListener(View.OnClickListener clickListener);

  ItemArticleCategoryBindingModelBuilder modelClickListener(
      OnModelClickListener<ItemArticleCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener);

  /**
   * The bound callback runs after each bind, before the check that the model was not changed
   * during that bind.
   */
  ItemArticleCategoryBindingModelBuilder boundListener(
      OnModelBoundListener<ItemArticleCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

  ItemArticleCategoryBindingModelBuilder visibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemArticleCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

  ItemArticleCategoryBindingModelBuilder idWithString(@Nullable CharSequence key);

  ItemArticleCategoryBindingModelBuilder idWithLong(long id);
}
