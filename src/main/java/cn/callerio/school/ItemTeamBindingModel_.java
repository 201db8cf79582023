/*
 * Holds a SchoolTeam and a click listener for an Epoxy list row whose layout uses data binding,
 * and writes both into the layout when the row is bound. Every setter calls onMutation before
 * writing and returns this for chaining. The two click setters share one field, and the
 * model-aware one wraps its argument. Epoxy calls handlePreBind before binding and handlePostBind
 * after it, and binding goes through one of the two setDataBindingVariables methods. The bound,
 * unbound and two visibility listeners receive their events. equals and hashCode compare the team
 * by value and every other field only by whether it is set.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.SchoolTeam;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * Implements ItemTeamBindingModelBuilder. The set-prefixed methods forward to the chained id,
 * layout and span overloads, so either style reaches the same state.
 */
public class ItemTeamBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemTeamBindingModelBuilder {
  /**
   * Optional callbacks. Each stays null until its setter runs and is cleared by reset. Only
   * presence counts in equals and hashCode.
   */
  private OnModelBoundListener<ItemTeamBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemTeamBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ItemTeamBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ItemTeamBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  
  private SchoolTeam team;
  /**
   * A single slot filled by setClickListener or setOnModelClickListener. The later call wins, and
   * a null value is bound to the layout as null.
   */
  private View.OnClickListener clickListener;

  public ItemTeamBindingModel_() {
    super();
  }

  @Override
  public ItemTeamBindingModel_ setTeam(SchoolTeam team) {
    // In Epoxy, onMutation rejects changes to a model that a controller has already taken in while
    // debug validation is on. Calling it first means a rejected call leaves team as it was.
    onMutation();
    this.team = team;
    return this;
  }

  public SchoolTeam getTeam() {
    return this.team;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base call hands the model to the controller. addWithDebugValidation then records its
    // state at that moment, for the checks in handlePreBind and handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItemTeamBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemTeamBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemTeamBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemTeamBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemTeamBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemTeamBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemTeamBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemTeamBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ItemTeamBindingModelBuilder setIdWithText(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public ItemTeamBindingModelBuilder setIdsWithStrings(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public ItemTeamBindingModelBuilder setIdWithTextAndLong(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public ItemTeamBindingModelBuilder setIdsWithNumbers(@Nullable Number... ids) {
    return id(ids);
  }

  @Override
  public ItemTeamBindingModelBuilder setIdsWithLongs(long firstId, long secondId) {
    return id(firstId, secondId);
  }

  @Override
  public ItemTeamBindingModelBuilder setIdWithLong(long id) {
    return id(id);
  }

  @Override
  public ItemTeamBindingModelBuilder setLayout(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  public ItemTeamBindingModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    return spanSizeOverride(spanSizeCallback);
  }

  @Override
  public ItemTeamBindingModel_ setBoundListener(OnModelBoundListener<ItemTeamBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Listener setters also go through onMutation. Swapping one non-null listener for another
    // leaves equals and hashCode unchanged.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemTeamBindingModel_ setUnboundListener(OnModelUnboundListener<ItemTeamBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemTeamBindingModel_ setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<ItemTeamBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemTeamBindingModel_ setVisibilityChangedListener(OnModelVisibilityChangedListener<ItemTeamBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (this.onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 21 and 6 are the layout's data binding variable ids for team and clickListener
    if (!binding.setVariable(21, team)) {
      throw new IllegalStateException("The attribute team was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof ItemTeamBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    // With listener A before and null now, null is written. With null before and listener B now, B
    // is written. Two null teams count as equal and write nothing.
    ItemTeamBindingModel_ that = (ItemTeamBindingModel_) previousModel;
    // The team is rebound whenever it differs. The listener is rebound only when it flips between
    // null and non-null, so a different non-null listener keeps whatever the previous model bound.
    if ((team != null ? !team.equals(that.team) : that.team != null)) {
      binding.setVariable(21, team);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(6, clickListener);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Returns whatever the slot holds. After setOnModelClickListener that is the wrapper, not the
   * listener that was passed in.
   */
  public View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  @Override
  public ItemTeamBindingModel_ setClickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public ItemTeamBindingModel_ setOnModelClickListener(OnModelClickListener<ItemTeamBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public ItemTeamBindingModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.team = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public ItemTeamBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemTeamBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemTeamBindingModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    return "ItemTeamBindingModel_{" +
        "team=" + team +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemTeamBindingModel_)) return false;
    if (!super.equals(o)) return false;
    ItemTeamBindingModel_ that = (ItemTeamBindingModel_) o;
    // The team is compared with equals; every other field only by nullness. Swapping one click
    // listener for another non-null one leaves the models equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((team != null ? !team.equals(that.team) : that.team != null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (team != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.item_team;
  }
}
