/*
 * Declares a chainable builder for a data-binding list model that holds an SxxUser, with callbacks
 * typed on ItemSxxUserDetailsHeaderBindingModel_ and its DataBindingHolder. Every method returns
 * the builder itself, so calls chain. The methods cover ids given as text, numbers or longs, plus
 * the layout, span size, user and the bind, unbind and visibility callbacks.
 */
package cn.callerio.school;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.SxxUser;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ItemSxxUserDetailsHeaderBindingModelBuilder {

    /**
     * The first key is separate from the varargs, so at least one key argument is always passed,
     * though it may be null.
     */
    ItemSxxUserDetailsHeaderBindingModelBuilder setIdsWithStrings(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ItemSxxUserDetailsHeaderBindingModelBuilder setIdsWithNumbers(@Nullable Number... ids);

    /**
     * Takes exactly two long values, unlike the Number varargs form, which takes any count.
     */
    ItemSxxUserDetailsHeaderBindingModelBuilder setIdsWithLongs(long id1, long id2);

    ItemSxxUserDetailsHeaderBindingModelBuilder setSpanSizeOverride(@Nullable 
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The unbind and bind callbacks receive the concrete model type, so they can read its fields
     * without a cast.
     */
    ItemSxxUserDetailsHeaderBindingModelBuilder onUnbind(OnModelUnboundListener<ItemSxxUserDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener);

    ItemSxxUserDetailsHeaderBindingModelBuilder setIdWithTextAndLong(@Nullable CharSequence key, long id);

    ItemSxxUserDetailsHeaderBindingModelBuilder setIdWithLong(long id);

    ItemSxxUserDetailsHeaderBindingModelBuilder onBind(OnModelBoundListener<ItemSxxUserDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener);

    ItemSxxUserDetailsHeaderBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemSxxUserDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener);

    ItemSxxUserDetailsHeaderBindingModelBuilder setIdWithText(@Nullable CharSequence key);

    ItemSxxUserDetailsHeaderBindingModelBuilder setLayout(@LayoutRes int layoutRes);

    /**
     * The user is the one data value this builder sets; the other methods set identity, layout or
     * callbacks.
     */
    ItemSxxUserDetailsHeaderBindingModelBuilder setUser(SxxUser user);

    ItemSxxUserDetailsHeaderBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemSxxUserDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener);
}
