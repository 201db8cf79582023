package cn.callerio.school;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link cn.callerio.school.ItemLoadingMoreBindingModel_} instances.
 */
public interface ItemLoadingMoreBindingModelBuilder {
  /**
   * Add an optional callback to be notified of when the visibility of this model changes.
   */
  ItemLoadingMoreBindingModelBuilder visibilityChangedListener(
      OnModelVisibilityChangedListener<ItemLoadingMoreBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener);

  /**
   * Builds the id from one key plus any number of further keys, so models can be told apart by a
   * compound string key.
   */
  ItemLoadingMoreBindingModelBuilder idWithKeys(@Nullable CharSequence key,
      @Nullable CharSequence... keys);

  ItemLoadingMoreBindingModelBuilder idWithNumbers(@Nullable Number... numbers);

  /**
   * Both longs feed one id. Two models match only when both values match.
   */
  ItemLoadingMoreBindingModelBuilder idWithLongs(long id1, long id2);

  /**
   * Alias for spanSizeOverride. Passing null leaves the span size to the layout manager's default.
   */
  ItemLoadingMoreBindingModelBuilder spanSizeCallback(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Callback called when this view is unbound.
   */
  ItemLoadingMoreBindingModelBuilder unboundListener(
      OnModelUnboundListener<ItemLoadingMoreBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener);

  ItemLoadingMoreBindingModelBuilder idWithStringAndLong(@Nullable CharSequence key,
      long id);

  ItemLoadingMoreBindingModelBuilder idWithLong(long id);

  /**
   * Callback called when this view is bound.
   */
  ItemLoadingMoreBindingModelBuilder boundListener(
      OnModelBoundListener<ItemLoadingMoreBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener);

  /**
   * Add an optional callback to be notified of when the visibility state of this model changes.
   */
  ItemLoadingMoreBindingModelBuilder visibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemLoadingMoreBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener);

  ItemLoadingMoreBindingModelBuilder idWithString(@Nullable CharSequence key);

  /**
   * Overrides the default layout this model inflates. Setting it after the model is added to a
   * controller counts as a change.
   */
  ItemLoadingMoreBindingModelBuilder layoutRes(@LayoutRes int layoutRes);
}
