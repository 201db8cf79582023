package cn.callerio.school;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.ui.sxx.activity.ActivityDetailFragment;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link ItemWebviewBindingModel_} using a fluent API.
 */
public interface ItemWebviewBindingModelBuilder {
    /**
     * Sets the url shown by the web view.
     * @param url the url
     * @return
     * this builder for method chaining.
     */
    ItemWebviewBindingModelBuilder setUrl(String url);

    /**
     * Sets the fragment hosting the web view.
     * @param fragment the hosting fragment
     * @return
     * this builder for method chaining.
     */
    ItemWebviewBindingModelBuilder setFragment(ActivityDetailFragment fragment);

    /**
     * Sets the span size override callback.
     */
    ItemWebviewBindingModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Sets the model id from a key.
     */
    ItemWebviewBindingModelBuilder id(@Nullable CharSequence key);

    /**
     * Sets the model id from a key and a number.
     */
    ItemWebviewBindingModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Sets the model id from several keys.
     */
    ItemWebviewBindingModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    /**
     * Sets the model id from several numbers.
     */
    ItemWebviewBindingModelBuilder id(@Nullable Number... ids);

    /**
     * Sets the model id.
     */
    ItemWebviewBindingModelBuilder id(long id);

    /**
     * Sets the model id from two numbers.
     */
    ItemWebviewBindingModelBuilder id(long id1, long id2);

    /**
     * Sets the layout resource.
     */
    ItemWebviewBindingModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Sets a listener that is called after the model is bound.
     */
    ItemWebviewBindingModelBuilder bound(OnModelBoundListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Sets a listener that is called after the model is unbound.
     */
    ItemWebviewBindingModelBuilder unbound(
            OnModelUnboundListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Sets a listener that is called when the visible part of the model changes.
     */
    ItemWebviewBindingModelBuilder visibilityChanged(
            OnModelVisibilityChangedListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Sets a listener that is called when the visibility state of the model changes.
     *
     * @see OnModelVisibilityStateChangedListener
     */
    ItemWebviewBindingModelBuilder visibilityStateChanged(
            OnModelVisibilityStateChangedListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);
}
