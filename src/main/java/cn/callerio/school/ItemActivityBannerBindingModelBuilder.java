/*
 * Declares the chained configuration calls for a banner list item model,
 * ItemActivityBannerBindingModel_. It uses the Epoxy-style names id, layout, spanSizeOverride,
 * onBind, onUnbind and the two visibility hooks rather than the set-prefixed names of the academy
 * builder. It also adds three banner values: a ViewPager PagerAdapter, an initial position and an
 * auto-scroll interval. Each method returns the builder so calls can be chained.
 */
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

public interface ItemActivityBannerBindingModelBuilder {
  ItemActivityBannerBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Same set of id overloads as the academy model: string keys, numbers, one or two longs, or a
   * key plus a long.
   */
  ItemActivityBannerBindingModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... keys);

  ItemActivityBannerBindingModelBuilder id(@Nullable Number... numbers);

  ItemActivityBannerBindingModelBuilder id(long id1, long id2);

  ItemActivityBannerBindingModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback);

  ItemActivityBannerBindingModelBuilder onUnbind(
      OnModelUnboundListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemActivityBannerBindingModelBuilder id(@Nullable CharSequence key, long id);

  ItemActivityBannerBindingModelBuilder id(long id);

  ItemActivityBannerBindingModelBuilder onBind(
      OnModelBoundListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemActivityBannerBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemActivityBannerBindingModelBuilder id(@Nullable CharSequence key);

  ItemActivityBannerBindingModelBuilder layout(@LayoutRes int layoutRes);

  ItemActivityBannerBindingModelBuilder setPagerAdapter(PagerAdapter pagerAdapter);

  /**
   * initialPosition and autoScrollInterval take a boxed Integer, so a caller can pass null where
   * an int parameter would not allow it.
   */
  ItemActivityBannerBindingModelBuilder setInitialPosition(Integer initialPosition);

  ItemActivityBannerBindingModelBuilder setAutoScrollInterval(Integer autoScrollInterval);
}
