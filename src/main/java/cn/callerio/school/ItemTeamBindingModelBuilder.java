/*
 * Lists the chained setters a controller uses to fill in a team row: the team itself, a click
 * listener in two forms, the bound, unbound and two visibility listeners, and the id, layout and
 * span settings. Each method returns the builder so calls can be chained, and
 * ItemTeamBindingModel_ implements every one of them by returning itself.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.SchoolTeam;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ItemTeamBindingModelBuilder {

  ItemTeamBindingModelBuilder setTeam(SchoolTeam team);

  ItemTeamBindingModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<ItemTeamBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener);

  ItemTeamBindingModelBuilder setIdsWithStrings(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  ItemTeamBindingModelBuilder setIdsWithNumbers(@Nullable Number... ids);

  ItemTeamBindingModelBuilder setIdsWithLongs(long firstId, long secondId);

  ItemTeamBindingModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  ItemTeamBindingModelBuilder setUnboundListener(OnModelUnboundListener<ItemTeamBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener);

  ItemTeamBindingModelBuilder setIdWithTextAndLong(@Nullable CharSequence key, long id);

  ItemTeamBindingModelBuilder setIdWithLong(long id);

  ItemTeamBindingModelBuilder setBoundListener(OnModelBoundListener<ItemTeamBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener);

  ItemTeamBindingModelBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<ItemTeamBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener);

  ItemTeamBindingModelBuilder setIdWithText(@Nullable CharSequence key);

  ItemTeamBindingModelBuilder setLayout(@LayoutRes int layoutRes);

  /**
   * Both click setters write the same single slot in ItemTeamBindingModel_, so whichever is called
   * later replaces the earlier one. This one wraps a model-aware listener; setClickListener takes
   * a plain View.OnClickListener as it is.
   */
  ItemTeamBindingModelBuilder setOnModelClickListener(OnModelClickListener<ItemTeamBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener);

  ItemTeamBindingModelBuilder setClickListener(View.OnClickListener clickListener);

}
