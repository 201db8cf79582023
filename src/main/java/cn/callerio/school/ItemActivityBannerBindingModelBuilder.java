package cn.callerio.school;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Fluent builder for the activity banner item model ItemActivityBannerBindingModel_. Each setter
 * returns the builder for chaining.
 */
public interface ItemActivityBannerBindingModelBuilder {
  ItemActivityBannerBindingModelBuilder setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemActivityBannerBindingModelBuilder setIdWithKeys(@Nullable CharSequence key,
      @Nullable CharSequence... keys);

  ItemActivityBannerBindingModelBuilder setIdsFromNumbers(@Nullable Number... numbers);

  ItemActivityBannerBindingModelBuilder setIdFromLongs(long tail, long head);

  ItemActivityBannerBindingModelBuilder setSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback);

  ItemActivityBannerBindingModelBuilder setOnUnboundListener(
      OnModelUnboundListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemActivityBannerBindingModelBuilder setStringIdWithLong(@Nullable CharSequence key, long id);

  ItemActivityBannerBindingModelBuilder setLongId(long id);

  ItemActivityBannerBindingModelBuilder setOnBoundListener(
      OnModelBoundListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemActivityBannerBindingModelBuilder setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemActivityBannerBindingModelBuilder setStringId(@Nullable CharSequence key);

  ItemActivityBannerBindingModelBuilder setLayoutRes(@LayoutRes int layoutRes);

  /**
   * Unlike the int layoutRes, the position and interval setters below take boxed Integer values,
   * so callers can pass null.
   */
  ItemActivityBannerBindingModelBuilder setPagerAdapter(PagerAdapter pagerAdapter);

  ItemActivityBannerBindingModelBuilder setInitialPosition(Integer initialPosition);

  ItemActivityBannerBindingModelBuilder setAutoScrollInterval(Integer autoScrollInterval);
}
