/*
 * Declares the chainable setters for a banner list item model: Epoxy callbacks for clicks, binding
 * and visibility, ways to set its id, span size and layout, and the banner data as a pager
 * adapter, a selected index, an indicator index and a list of ActivityBanner items. Each method
 * returns the builder so calls can chain.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import cn.callerio.school.model.ActivityBanner;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

/**
 * A builder interface to generate {@link ItemNewActivityBannerBindingModel_} instances.
 */
public interface ItemNewActivityBannerBindingModelBuilder {
  /**
   * Click handling has two forms: this one receives the model and holder, while onClickListener
   * below takes a plain View.OnClickListener.
   */
  ItemNewActivityBannerBindingModelBuilder clickListener(
      OnModelClickListener<ItemNewActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener);

  ItemNewActivityBannerBindingModelBuilder onClickListener(
      View.OnClickListener clickListener);

  /**
   * Add an optional callback to be notified of when the visibility of this model changes.
   */
  ItemNewActivityBannerBindingModelBuilder visibilityChangedListener(
      OnModelVisibilityChangedListener<ItemNewActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener);

  /**
   * Each idWith method gives one id overload its own name; keys and numbers are marked nullable.
   */
  ItemNewActivityBannerBindingModelBuilder idWithKeys(@Nullable CharSequence key,
      @Nullable CharSequence... keys);

  ItemNewActivityBannerBindingModelBuilder idWithNumbers(@Nullable Number... numbers);

  ItemNewActivityBannerBindingModelBuilder idWithLongs(long id1, long id2);

  /**
   * Here the span size callback is set under the name spanSizeOverride, while the loading-more
   * builder uses spanSizeCallback.
   */
  ItemNewActivityBannerBindingModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Callback called when this view is unbound.
   */
  ItemNewActivityBannerBindingModelBuilder unboundListener(
      OnModelUnboundListener<ItemNewActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener);

  ItemNewActivityBannerBindingModelBuilder idWithStringAndLong(@Nullable CharSequence key,
      long id);

  ItemNewActivityBannerBindingModelBuilder idWithLong(long id);

  /**
   * Callback called when this view is bound.
   */
  ItemNewActivityBannerBindingModelBuilder boundListener(
      OnModelBoundListener<ItemNewActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener);

  /**
   * Add an optional callback to be notified of when the visibility state of this model changes.
   */
  ItemNewActivityBannerBindingModelBuilder visibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemNewActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener);

  ItemNewActivityBannerBindingModelBuilder idWithString(@Nullable CharSequence key);

  /**
   * Sets the layout resource id that the model inflates.
   */
  ItemNewActivityBannerBindingModelBuilder layout(@LayoutRes int layoutRes);

  ItemNewActivityBannerBindingModelBuilder adapter(PagerAdapter adapter);

  /**
   * Both index setters take Integer rather than int, so their parameter type admits null.
   */
  ItemNewActivityBannerBindingModelBuilder selectedIndex(Integer selectedIndex);

  ItemNewActivityBannerBindingModelBuilder indicatorIndex(Integer indicatorIndex);

  /**
   * Takes the list of ActivityBanner items shown by the banner, although its parameter is named
   * banner.
   */
  ItemNewActivityBannerBindingModelBuilder models(List<ActivityBanner> banner);
}
