package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.UserCenterModel;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link ItemUsercenterTopBindingModel_} using a fluent API.
 */
public interface ItemUsercenterTopBindingModelBuilder {
    /**
     * Sets the user center data bound to the layout's model variable.
     * @param model the user center data
     * @return
     * this builder for method chaining.
     */
    ItemUsercenterTopBindingModelBuilder setModel(UserCenterModel model);

    /**
     * Sets the click listener bound to the layout's clickListener variable.
     * @param clickListener the click listener
     * @return
     * this builder for method chaining.
     */
    ItemUsercenterTopBindingModelBuilder setClickListener(View.OnClickListener clickListener);

    /**
     * Wraps a model click listener and binds it as the layout's click listener.
     */
    ItemUsercenterTopBindingModelBuilder onModelClick(
            OnModelClickListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Sets the span size override callback.
     */
    ItemUsercenterTopBindingModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Sets the model id from a key.
     */
    ItemUsercenterTopBindingModelBuilder id(@Nullable CharSequence key);

    /**
     * Sets the model id from a key and a number.
     */
    ItemUsercenterTopBindingModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Sets the model id from several keys.
     */
    ItemUsercenterTopBindingModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    /**
     * Sets the model id from several numbers.
     */
    ItemUsercenterTopBindingModelBuilder id(@Nullable Number... ids);

    /**
     * Sets the model id.
     */
    ItemUsercenterTopBindingModelBuilder id(long id);

    /**
     * Sets the model id from two numbers.
     */
    ItemUsercenterTopBindingModelBuilder id(long id1, long id2);

    /**
     * Sets the layout resource.
     */
    ItemUsercenterTopBindingModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Sets a listener that is called after the model is bound.
     */
    ItemUsercenterTopBindingModelBuilder onBind(OnModelBoundListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Sets a listener that is called after the model is unbound.
     */
    ItemUsercenterTopBindingModelBuilder onUnbind(
            OnModelUnboundListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Sets a listener that is called when the visible part of the model changes.
     */
    ItemUsercenterTopBindingModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Sets a listener that is called when the visibility state of the model changes.
     *
     * @see OnModelVisibilityStateChangedListener
     */
    ItemUsercenterTopBindingModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);
}
