/*
 * Declares the chainable setters for a home-sign list row model: its DialogModel, the bind, unbind
 * and visibility listeners, the id variants, the layout and the span-size callback. Each method
 * returns the builder so calls can be strung together.
 */
package cn.callerio.school;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.DialogModel;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for generated Epoxy model class ItemHomeSignBindingModel_ in package cn.callerio.school.
 */
public interface ItemHomeSignBindingModelBuilder {

    /**
     * Sets the DialogModel that the row pushes into its layout. A null value is accepted by the
     * signature.
     */
    ItemHomeSignBindingModelBuilder setModel(DialogModel model);

    ItemHomeSignBindingModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<ItemHomeSignBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * The id setters differ only in the kind of key they accept: several strings, numbers, one or
     * two longs, a single string, or a string with a long.
     */
    ItemHomeSignBindingModelBuilder setIdStrings(@Nullable CharSequence key, @Nullable CharSequence... keys);

    ItemHomeSignBindingModelBuilder setIdNumbers(@Nullable Number... numbers);

    ItemHomeSignBindingModelBuilder setIdLongs(long id1, long id2);

    /**
     * Passes a callback that can override how many grid spans the row takes, and null is allowed.
     */
    ItemHomeSignBindingModelBuilder setSpanSizeCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ItemHomeSignBindingModelBuilder setUnboundListener(OnModelUnboundListener<ItemHomeSignBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    ItemHomeSignBindingModelBuilder setIdStringLong(@Nullable CharSequence key, long id);

    ItemHomeSignBindingModelBuilder setIdLong(long id);

    ItemHomeSignBindingModelBuilder setBoundListener(OnModelBoundListener<ItemHomeSignBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    ItemHomeSignBindingModelBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<ItemHomeSignBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    ItemHomeSignBindingModelBuilder setIdString(@Nullable CharSequence key);

    /**
     * Replaces the layout resource the row is drawn from.
     */
    ItemHomeSignBindingModelBuilder setLayout(@LayoutRes int layoutRes);
}
