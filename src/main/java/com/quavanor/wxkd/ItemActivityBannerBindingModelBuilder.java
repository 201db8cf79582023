/*
 * Declares the chainable setters for the activity banner list-item model. Each returns the builder
 * type, so id, layout, listener and data calls can be joined in one expression.
 * ItemActivityBannerBindingModel_ implements them. Its data setters take a ViewPager PagerAdapter,
 * a selected position and an auto-scroll interval.
 */
package com.quavanor.wxkd;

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
 * A type-safe builder for generating an {@code EpoxyModel}.
 *
 * <p>
 * This interface is implemented by {@link ItemActivityBannerBindingModel_} and is used as the return
 * type for its builder methods, so that setters can be chained.
 */
@SuppressWarnings("unused")
public interface ItemActivityBannerBindingModelBuilder {
    /**
     * idWithKeys and idsFromNumbers take varargs, so a single key or number may be passed with no
     * others.
     */
    ItemActivityBannerBindingModelBuilder idWithKeys(@Nullable CharSequence key,
            @Nullable CharSequence... other);

    ItemActivityBannerBindingModelBuilder idsFromNumbers(@Nullable Number... numbers);

    /**
     * The listener generics name ItemActivityBannerBindingModel_, so callbacks receive the
     * concrete model without a cast.
     */
    ItemActivityBannerBindingModelBuilder onBind(OnModelBoundListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder>
            listener);

    ItemActivityBannerBindingModelBuilder idPair(long id1, long id2);

    ItemActivityBannerBindingModelBuilder onUnbind(OnModelUnboundListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder>
            listener);

    ItemActivityBannerBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder>
            listener);

    ItemActivityBannerBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder>
            listener);

    ItemActivityBannerBindingModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback override);

    /**
     * As with the other id setters, the key and number forms are alternatives, each setting the
     * same model id.
     */
    ItemActivityBannerBindingModelBuilder idWithKey(@Nullable CharSequence key, long id);

    ItemActivityBannerBindingModelBuilder id(long id);

    ItemActivityBannerBindingModelBuilder idKey(@Nullable CharSequence key);

    ItemActivityBannerBindingModelBuilder layout(@LayoutRes int layoutRes);

    ItemActivityBannerBindingModelBuilder setAdapter(PagerAdapter pagerAdapter);

    /**
     * Both position and interval are boxed Integer, so unlike the int layout argument they accept
     * null.
     */
    ItemActivityBannerBindingModelBuilder setSelectedPosition(Integer selectedPosition);

    ItemActivityBannerBindingModelBuilder setAutoScrollInterval(Integer autoScrollInterval);

}
