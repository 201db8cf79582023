/*
 * Declares chainable setters for a good-article row model: an article, a number, click handling,
 * lifecycle and visibility callbacks, ids, span size and layout. Each method returns the builder
 * itself, so a caller can configure the row in one expression before adding it to a controller.
 * The id forms use distinct names such as idWithTwoLongs and idKey instead of overloads of one
 * name.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.Article;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to be used when constructing a ItemGoodArticleBindingModel_ with chained
 * methods.
 */
public interface ItemGoodArticleBindingModelBuilder {
  ItemGoodArticleBindingModelBuilder setArticle(Article article);

  /**
   * Takes a boxed Integer, so null can be passed.
   */
  ItemGoodArticleBindingModelBuilder setNumber(Integer number);

  ItemGoodArticleBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemGoodArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Takes a listener that is given the model on click, unlike clickListener below, which takes a
   * plain view listener.
   */
  ItemGoodArticleBindingModelBuilder clickListenerModel(
      OnModelClickListener<ItemGoodArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemGoodArticleBindingModelBuilder clickListener(View.OnClickListener listener);

  ItemGoodArticleBindingModelBuilder idWithKeys(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  ItemGoodArticleBindingModelBuilder idWithNumbers(@Nullable Number... numbers);

  ItemGoodArticleBindingModelBuilder idWithTwoLongs(long id1, long id2);

  ItemGoodArticleBindingModelBuilder withSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback);

  ItemGoodArticleBindingModelBuilder onUnbind(
      OnModelUnboundListener<ItemGoodArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemGoodArticleBindingModelBuilder idWithKeyAndLong(@Nullable CharSequence key, long id);

  ItemGoodArticleBindingModelBuilder idLong(long id);

  ItemGoodArticleBindingModelBuilder onBind(
      OnModelBoundListener<ItemGoodArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemGoodArticleBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemGoodArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemGoodArticleBindingModelBuilder idKey(@Nullable CharSequence key);

  ItemGoodArticleBindingModelBuilder withLayout(@LayoutRes int layoutRes);
}
