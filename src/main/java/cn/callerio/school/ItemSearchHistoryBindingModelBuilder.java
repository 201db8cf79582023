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
 * Chaining setters for ItemSearchHistoryBindingModel_, and each one returns the builder.
 */
public interface ItemSearchHistoryBindingModelBuilder {

    ItemSearchHistoryBindingModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener);

    ItemSearchHistoryBindingModelBuilder id(@Nullable CharSequence key);

    ItemSearchHistoryBindingModelBuilder id(long id);

    ItemSearchHistoryBindingModelBuilder id(@Nullable CharSequence key, long id);

    ItemSearchHistoryBindingModelBuilder id(long id1, long id2);

    ItemSearchHistoryBindingModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The model implements this with a plain CharSequence[] parameter and forwards both arguments
     * to id(CharSequence, CharSequence...).
     */
    ItemSearchHistoryBindingModelBuilder setCharSequences(
            @Nullable CharSequence key,
            @Nullable CharSequence... otherKeys);

    ItemSearchHistoryBindingModelBuilder setNumbers(@Nullable Number... ids);

    /**
     * Each listener setter in the model calls onMutation() before storing the listener. A later call
     * replaces the earlier listener, and null clears it.
     */
    ItemSearchHistoryBindingModelBuilder setBoundListener(OnModelBoundListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener);

    ItemSearchHistoryBindingModelBuilder setUnboundListener(OnModelUnboundListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener);

    ItemSearchHistoryBindingModelBuilder setVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener);

    ItemSearchHistoryBindingModelBuilder applySpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
