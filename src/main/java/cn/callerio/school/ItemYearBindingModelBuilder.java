/*
 * Declares the chainable setters for the year row model. They cover the Year value, a click
 * handler given either as a plain View.OnClickListener or as a model-aware OnModelClickListener,
 * bound, unbound and visibility listeners, several distinctly named id forms, a layout and a span
 * size override. Every method returns the builder so calls can chain.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.Year;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ItemYearBindingModelBuilder {
    ItemYearBindingModelBuilder year(Year year);

    ItemYearBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    /**
     * Each id overload of the model gets its own name here. ItemYearBindingModel_ implements each
     * one by delegating to the matching id overload.
     */
    ItemYearBindingModelBuilder idStrings(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ItemYearBindingModelBuilder idNumbers(@Nullable Number... ids);

    ItemYearBindingModelBuilder idLongs(long id1, long id2);

    ItemYearBindingModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    ItemYearBindingModelBuilder onUnbind(OnModelUnboundListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    ItemYearBindingModelBuilder idCharSequenceLong(@Nullable CharSequence key, long id);

    ItemYearBindingModelBuilder idLong(long id);

    ItemYearBindingModelBuilder onBind(OnModelBoundListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    ItemYearBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    ItemYearBindingModelBuilder idCharSequence(@Nullable CharSequence key);

    ItemYearBindingModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * In ItemYearBindingModel_, onClick and clickListener write the same field, so the later call
     * replaces the earlier one.
     */
    ItemYearBindingModelBuilder onClick(OnModelClickListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelClickListener);

    ItemYearBindingModelBuilder clickListener(View.OnClickListener onClickListener);
}
