/*
 * Declares the configuration calls for a team-tip row so callers can set it up without naming the
 * model class; every method returns the builder so calls can be chained.
 */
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
 * A builder interface to generate {@link ItemTeamTipBindingModel_} models. Implemented by
 * {@link ItemTeamTipBindingModel_}. You can use this to pass the model around to configure a model
 * without having to know about the specific implementation.
 */
public interface ItemTeamTipBindingModelBuilder {

  ItemTeamTipBindingModelBuilder setVisibilityChangedListener(
      OnModelVisibilityChangedListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener);

  /**
   * ItemTeamTipBindingModel_ implements the idFrom* methods by forwarding to its matching id
   * overload; keys and ids are marked nullable.
   */
  ItemTeamTipBindingModelBuilder idFromStrings(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  ItemTeamTipBindingModelBuilder idFromNumbers(@Nullable Number... ids);

  ItemTeamTipBindingModelBuilder idFromLongs(long id1, long id2);

  ItemTeamTipBindingModelBuilder setSpanSizeOverrideCallback(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  ItemTeamTipBindingModelBuilder setUnboundListener(
      OnModelUnboundListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener);

  /**
   * The only data setter here; ItemTeamTipBindingModel_ stores the text and binds it to the
   * layout's tip variable, and two models with equal text compare equal.
   */
  ItemTeamTipBindingModelBuilder setTip(String tip);

  ItemTeamTipBindingModelBuilder idFromStringAndLong(@Nullable CharSequence key, long id);

  ItemTeamTipBindingModelBuilder idFromLong(long id);

  /**
   * Listener types are tied to ItemTeamTipBindingModel_, so a listener written for another model
   * cannot be passed.
   */
  ItemTeamTipBindingModelBuilder setBoundListener(
      OnModelBoundListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener);

  ItemTeamTipBindingModelBuilder setVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener);

  ItemTeamTipBindingModelBuilder idFromString(@Nullable CharSequence key);

  /**
   * Implemented by calling layout, which replaces item_team_tip as the row's layout.
   */
  ItemTeamTipBindingModelBuilder setLayoutRes(@LayoutRes int layoutRes);
}
