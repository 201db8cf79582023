/*
 * Declares the chainable setup calls for the team-details header row: the id variants, the
 * listeners, the layout and span overrides, and the team and isSchool values.
 * ItemTeamDetailsHeaderBindingModel_ implements every method and returns itself, so the calls can
 * be chained. Each setter overwrites its own stored value, except for the two click setters, which
 * share one slot.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.TeamInfo;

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
 * This interface is implemented by {@link ItemTeamDetailsHeaderBindingModel_} to provide a builder API
 * to construct it.
 */
public interface ItemTeamDetailsHeaderBindingModelBuilder {

    ItemTeamDetailsHeaderBindingModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<ItemTeamDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * The first key and any further keys together form a single id, because the implementation
     * forwards both to id(key, otherKeys).
     */
    ItemTeamDetailsHeaderBindingModelBuilder idWithKeys(@Nullable CharSequence key, @Nullable CharSequence... keys);

    ItemTeamDetailsHeaderBindingModelBuilder idWithNumbers(@Nullable Number... numbers);

    /**
     * The two longs together form one id, because they are passed to id(id1, id2).
     */
    ItemTeamDetailsHeaderBindingModelBuilder idWithLongs(long id1, long id2);

    ItemTeamDetailsHeaderBindingModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    ItemTeamDetailsHeaderBindingModelBuilder setUnboundListener(OnModelUnboundListener<ItemTeamDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    ItemTeamDetailsHeaderBindingModelBuilder idWithStringAndLong(@Nullable CharSequence key, long id);

    ItemTeamDetailsHeaderBindingModelBuilder idWithLong(long id);

    ItemTeamDetailsHeaderBindingModelBuilder setBoundListener(OnModelBoundListener<ItemTeamDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    ItemTeamDetailsHeaderBindingModelBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<ItemTeamDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    ItemTeamDetailsHeaderBindingModelBuilder idWithString(@Nullable CharSequence key);

    /**
     * Sets the layout resource used for the model view.
     */
    ItemTeamDetailsHeaderBindingModelBuilder layoutRes(@LayoutRes int layoutRes);

    /**
     * Sets a click listener that also receives the model; replaces any plain click listener.
     */
    ItemTeamDetailsHeaderBindingModelBuilder setModelClickListener(OnModelClickListener<ItemTeamDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * This shares a stored field with setModelClickListener, so whichever of the two is called
     * last sets the listener.
     */
    ItemTeamDetailsHeaderBindingModelBuilder setClickListener(View.OnClickListener clickListener);

    /**
     * Equality only checks whether team is null. Replacing one non-null TeamInfo with another does
     * not count as a change.
     */
    ItemTeamDetailsHeaderBindingModelBuilder setTeam(TeamInfo team);

    /**
     * isSchool is boxed, so null is a third state next to true and false, and it is compared by
     * value.
     */
    ItemTeamDetailsHeaderBindingModelBuilder setIsSchool(Boolean isSchool);

}
