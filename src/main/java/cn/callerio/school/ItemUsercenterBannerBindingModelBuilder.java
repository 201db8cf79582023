/*
 * Declares the chained setters for the banner model. Each method returns the builder, so calls can
 * be strung together, and ItemUsercenterBannerBindingModel_ below implements every one. The
 * idWith... methods and spanSizeCallback forward to the model's id(...) overloads and to
 * spanSizeOverride under distinct names. The two data setters, setPagerAdapter and setCount, store
 * the values that the model later passes to the layout's binding.
 */
package cn.callerio.school;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.epoxy.DataBindingEpoxyModel;

/**
 * A builder interface for the setter methods of ItemUsercenterBannerBindingModel_ and the DataBindingEpoxyModel super class.
 */
public interface ItemUsercenterBannerBindingModelBuilder {

  ItemUsercenterBannerBindingModelBuilder onModelVisibilityChanged(
      com.airbnb.epoxy.OnModelVisibilityChangedListener<ItemUsercenterBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemUsercenterBannerBindingModelBuilder idWithKeys(
      @Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  ItemUsercenterBannerBindingModelBuilder idWithNumbers(
      @Nullable Number... numbers);

  ItemUsercenterBannerBindingModelBuilder idWithLongs(
      long id1,
      long id2);

  ItemUsercenterBannerBindingModelBuilder spanSizeCallback(
      @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  ItemUsercenterBannerBindingModelBuilder onModelUnbound(
      com.airbnb.epoxy.OnModelUnboundListener<ItemUsercenterBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemUsercenterBannerBindingModelBuilder idWithKeyAndLong(
      @Nullable CharSequence key,
      long id);

  ItemUsercenterBannerBindingModelBuilder idWithLong(
      long id);

  ItemUsercenterBannerBindingModelBuilder onModelBound(
      com.airbnb.epoxy.OnModelBoundListener<ItemUsercenterBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemUsercenterBannerBindingModelBuilder onModelVisibilityStateChanged(
      com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ItemUsercenterBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemUsercenterBannerBindingModelBuilder idWithKey(
      @Nullable CharSequence key);

  ItemUsercenterBannerBindingModelBuilder layoutRes(
      @LayoutRes int layoutRes);

  /**
   * The model records only whether this adapter is null, so switching to a different non-null
   * adapter is not treated as a change.
   */
  ItemUsercenterBannerBindingModelBuilder setPagerAdapter(PagerAdapter pagerAdapter);

  /**
   * Boxed, so null is accepted; the model compares it by value both in equals and when it decides
   * whether to rebind.
   */
  ItemUsercenterBannerBindingModelBuilder setCount(Integer count);
}
