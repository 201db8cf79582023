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
 * Chaining setters for ItemSearchHistoryBindingModel_, and each one returns the builder. In the
 * model, id(CharSequence) maps to C0, id(long) to A0, id(CharSequence, long) to D0, id(long, long)
 * to B0, and layout to I0.
 */
public interface ItemSearchHistoryBindingModelBuilder {

    ItemSearchHistoryBindingModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener);

    ItemSearchHistoryBindingModelBuilder id(@Nullable CharSequence _value);

    ItemSearchHistoryBindingModelBuilder id(long _value);

    ItemSearchHistoryBindingModelBuilder id(@Nullable CharSequence _value, long _combinedValue);

    ItemSearchHistoryBindingModelBuilder id(long _value1, long _value2);

    ItemSearchHistoryBindingModelBuilder layout(@LayoutRes int _value);

    /**
     * The model implements this with a plain CharSequence[] parameter and forwards both arguments
     * to E0.
     */
    ItemSearchHistoryBindingModelBuilder setCharSequences(
            @Nullable CharSequence _value,
            @Nullable CharSequence... _values);

    ItemSearchHistoryBindingModelBuilder setNumbers(@Nullable Number... _value);

    /**
     * Each listener setter in the model calls K0() before storing the listener. A later call
     * replaces the earlier listener, and null clears it.
     */
    ItemSearchHistoryBindingModelBuilder setBoundListener(OnModelBoundListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener);

    ItemSearchHistoryBindingModelBuilder setUnboundListener(OnModelUnboundListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener);

    ItemSearchHistoryBindingModelBuilder setVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener);

    ItemSearchHistoryBindingModelBuilder applySpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
