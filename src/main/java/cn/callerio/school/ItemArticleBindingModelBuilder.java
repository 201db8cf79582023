package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.quavanor.wxkd.moudle.db.UgcArticleModel;

/**
 * A builder interface for setting the properties of an {@link ItemArticleBindingModel_}.
 */
public interface ItemArticleBindingModelBuilder {

  /**
   * Set an OnVisibilityChangedListener on the model
   */
  ItemArticleBindingModelBuilder visibilityChangedListener(
      OnModelVisibilityChangedListener<ItemArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener
  );

  /**
   * Set an id built from all the given strings.
   */
  ItemArticleBindingModelBuilder idWithStrings(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  /**
   * Set an id built from the given numbers.
   */
  ItemArticleBindingModelBuilder idWithNumbers(@Nullable Number... numbers);

  /**
   * Set an id built from the given longs.
   */
  ItemArticleBindingModelBuilder idWithTwoLongs(long id, long id2);

  /**
   * Specify a callback to override the default span size for this model.
   */
  ItemArticleBindingModelBuilder spanSizeCallback(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Set an OnUnbindListener on the model
   */
  ItemArticleBindingModelBuilder unboundListener(
      OnModelUnboundListener<ItemArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener
  );

  /**
   * Set an id built from the given string and long.
   */
  ItemArticleBindingModelBuilder idWithStringAndLong(@Nullable CharSequence key, long id);

  /**
   * Set an id from the given long.
   */
  ItemArticleBindingModelBuilder idWithLong(long id);

  /**
   * Set an OnBindListener on the model
   */
  ItemArticleBindingModelBuilder boundListener(
      OnModelBoundListener<ItemArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener
  );

  /**
   * Set an OnVisibilityStateChangedListener on the model
   */
  ItemArticleBindingModelBuilder visibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener
  );

  /**
   * Set an id built from the given string.
   */
  ItemArticleBindingModelBuilder idWithString(@Nullable CharSequence key);

  /**
   * Layout resource to be used for databinding
   */
  ItemArticleBindingModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Set a listener to receive model click events. This replaces any click listener set already.
   */
  ItemArticleBindingModelBuilder modelClickListener(
      OnModelClickListener<ItemArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Setter access to a click listener for the attribute
   */
  ItemArticleBindingModelBuilder onClickListener(
      View.OnClickListener clickListener);

  /**
   * Sets the article attribute from a UgcArticleModel. Like every other setter here it returns the
   * builder, so calls can be chained.
   */
  ItemArticleBindingModelBuilder article(UgcArticleModel ugcArticleModel);
}
