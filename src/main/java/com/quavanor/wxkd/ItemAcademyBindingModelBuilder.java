/*
 * Declares the chainable setters for the academy list-item model. Each returns the builder type,
 * so id, layout, listener and data calls can be strung together in one expression.
 * ItemAcademyBindingModel_ implements them all and returns itself from each.
 */
package com.quavanor.wxkd;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.Academy;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A type-safe builder for generating an {@code EpoxyModel}.
 *
 * <p>
 * This interface is implemented by {@link ItemAcademyBindingModel_} and is used as the return type
 * for its builder methods, so that setters can be chained.
 */
@SuppressWarnings("unused")
public interface ItemAcademyBindingModelBuilder {
    /**
     * The id setters feed the superclass's id handling. In Epoxy the id is how a model is matched
     * across rebuilds, so it should stay stable and unique per item.
     */
    ItemAcademyBindingModelBuilder idWithKeys(@Nullable CharSequence key,
            @Nullable CharSequence... other);

    ItemAcademyBindingModelBuilder idsFromNumbers(@Nullable Number... numbers);

    /**
     * Listener setters accept null. The implementation stores whatever is passed, and its equality
     * only notices whether a listener is set.
     */
    ItemAcademyBindingModelBuilder onBind(OnModelBoundListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder>
            listener);

    ItemAcademyBindingModelBuilder idPair(long id1, long id2);

    ItemAcademyBindingModelBuilder onUnbind(OnModelUnboundListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder>
            listener);

    ItemAcademyBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder>
            listener);

    ItemAcademyBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder>
            listener);

    ItemAcademyBindingModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback override);

    ItemAcademyBindingModelBuilder idWithKey(@Nullable CharSequence key, long id);

    ItemAcademyBindingModelBuilder id(long id);

    ItemAcademyBindingModelBuilder idKey(@Nullable CharSequence key);

    /**
     * Overrides the layout resource; without this call the model uses R.layout.item_academy.
     */
    ItemAcademyBindingModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * onClick and setClickListener write the same field, so whichever is called last decides the
     * click handler.
     */
    ItemAcademyBindingModelBuilder onClick(OnModelClickListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * The Academy is compared with equals when the model is rebound, so a changed Academy rebinds
     * only that layout variable.
     */
    ItemAcademyBindingModelBuilder setAcademy(Academy academy);

    ItemAcademyBindingModelBuilder setClickListener(View.OnClickListener clickListener);

}
