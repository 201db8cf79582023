/*
 * Declares the chainable calls for configuring an ItemTextBindingModel_ without naming its class:
 * ids, layout, span size and the four lifecycle listeners, each returning this builder type.
 */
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
 * A builder interface to generate {@link ItemTextBindingModel_} models. Implemented by {@link
 * ItemTextBindingModel_}. You can use this to pass the model around to configure a model without
 * having to know about the specific implementation.
 */
public interface ItemTextBindingModelBuilder {

  /**
   * Listener parameters are typed on ItemTextBindingModel_ and its DataBindingHolder, so listeners
   * meant for other models are rejected at compile time.
   */
  ItemTextBindingModelBuilder setVisibilityChangedListener(
      OnModelVisibilityChangedListener<ItemTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener);

  /**
   * The id overloads take nullable keys or numbers, or plain longs; none of them sets row content,
   * since this interface declares no data setter.
   */
  ItemTextBindingModelBuilder idFromStrings(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  ItemTextBindingModelBuilder idFromNumbers(@Nullable Number... ids);

  ItemTextBindingModelBuilder idFromLongs(long id1, long id2);

  ItemTextBindingModelBuilder setSpanSizeOverrideCallback(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  ItemTextBindingModelBuilder setUnboundListener(
      OnModelUnboundListener<ItemTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener);

  ItemTextBindingModelBuilder idFromStringAndLong(@Nullable CharSequence key, long id);

  ItemTextBindingModelBuilder idFromLong(long id);

  ItemTextBindingModelBuilder setBoundListener(
      OnModelBoundListener<ItemTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener);

  ItemTextBindingModelBuilder setVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener);

  ItemTextBindingModelBuilder idFromString(@Nullable CharSequence key);

  ItemTextBindingModelBuilder setLayoutRes(@LayoutRes int layoutRes);
}
