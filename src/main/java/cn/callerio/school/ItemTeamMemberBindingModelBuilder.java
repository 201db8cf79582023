package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.SxxUser;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to ease building a matching model.
 *
 * <p>
 * This interface is implemented by {@link ItemTeamMemberBindingModel_} to provide a builder API
 * to construct it.
 */
public interface ItemTeamMemberBindingModelBuilder {

    /**
     * Every method returns the builder so calls can be chained.
     */
    ItemTeamMemberBindingModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Each idWith variant sets the model id from a different key shape; the last one called
     * decides the id.
     */
    ItemTeamMemberBindingModelBuilder idWithKeys(@Nullable CharSequence key, @Nullable CharSequence... keys);

    ItemTeamMemberBindingModelBuilder idWithNumbers(@Nullable Number... numbers);

    ItemTeamMemberBindingModelBuilder idWithLongs(long id1, long id2);

    ItemTeamMemberBindingModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    ItemTeamMemberBindingModelBuilder setUnboundListener(OnModelUnboundListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    ItemTeamMemberBindingModelBuilder idWithStringAndLong(@Nullable CharSequence key, long id);

    ItemTeamMemberBindingModelBuilder idWithLong(long id);

    ItemTeamMemberBindingModelBuilder setBoundListener(OnModelBoundListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    ItemTeamMemberBindingModelBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    ItemTeamMemberBindingModelBuilder idWithString(@Nullable CharSequence key);

    /**
     * Sets the layout resource used for the model view.
     */
    ItemTeamMemberBindingModelBuilder layoutRes(@LayoutRes int layoutRes);

    /**
     * Sets a click listener that also receives the model; replaces any plain click listener.
     */
    ItemTeamMemberBindingModelBuilder setModelClickListener(OnModelClickListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * A later setModelClickListener call replaces a listener set here, so call order decides which
     * one stays.
     */
    ItemTeamMemberBindingModelBuilder setClickListener(View.OnClickListener clickListener);

    ItemTeamMemberBindingModelBuilder setUser(SxxUser user);

}
