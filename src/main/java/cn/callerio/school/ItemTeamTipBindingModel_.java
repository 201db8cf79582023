package cn.callerio.school;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Row model showing one tip string in the item_team_tip layout. Unlike the team member row, its
 * data field is compared by value.
 */
public class ItemTeamTipBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
    ItemTeamTipBindingModelBuilder {
  private OnModelBoundListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

  private OnModelVisibilityChangedListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Compared with equals, so new text makes the model unequal and l1 pushes it to the view.
   */
  private String tip;

  @Override
  public ItemTeamTipBindingModel_ setVisibilityChangedListener(
      OnModelVisibilityChangedListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener) {
    K0();
    this.visibilityListener = visibilityListener;
    return this;
  }

  @Override
  public void N0(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible,
      int totalWidthVisible, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is told before super.N0 runs.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }

    super.N0(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, holder);
  }

  @Override
  public ItemTeamTipBindingModel_ setVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener) {
    K0();
    this.visibilityStateListener = visibilityStateListener;
    return this;
  }

  @Override
  public void O0(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is told before super.O0 runs.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }

    super.O0(visibilityState, holder);
  }

  /**
   * Sets the listeners and tip back to null before super.P0 runs.
   */
  @Override
  public ItemTeamTipBindingModel_ P0() {
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    this.tip = null;
    super.P0();
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ R0() {
    super.R0();
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ S0(boolean show) {
    super.S0(show);
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ T0(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback sizeCallback) {
    super.T0(sizeCallback);
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ setTip(String tip) {
    K0();
    this.tip = tip;
    return this;
  }

  public String getTip() {
    return this.tip;
  }

  @Override
  public ItemTeamTipBindingModelBuilder idFromStrings(
      @androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] otherKeys) {
    E0(key, otherKeys);
    return this;
  }

  @Override
  public ItemTeamTipBindingModelBuilder idFromNumbers(
      @androidx.annotation.Nullable Number... id) {
    F0(id);
    return this;
  }

  @Override
  public ItemTeamTipBindingModelBuilder idFromLongs(long id1, long id2) {
    B0(id1, id2);
    return this;
  }

  @Override
  public ItemTeamTipBindingModelBuilder setSpanSizeOverrideCallback(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    T0(spanSizeOverride);
    return this;
  }

  /**
   * Listeners count only by null-ness. tip is compared with String.equals, and two null tips are
   * equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {return true;}
    if (!(o instanceof ItemTeamTipBindingModel_)) {return false;}
    if (!super.equals(o)) {return false;}
    ItemTeamTipBindingModel_ that = (ItemTeamTipBindingModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
      return false;
    }
    return true;
  }

  @Override
  public ItemTeamTipBindingModelBuilder idFromStringAndLong(
      @androidx.annotation.Nullable CharSequence key, long id) {
    D0(key, id);
    return this;
  }

  @Override
  public ItemTeamTipBindingModelBuilder idFromLong(long id) {
    A0(id);
    return this;
  }

  @Override
  public int hashCode() {
    // Kept consistent with equals: each listener adds 1 or 0, and tip adds its own hash or 0. With
    // super hash h, no listeners and tip "a" (hash 97), the result is h*31^5 + 97 = h*28629151 +
    // 97.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (tip != null ? tip.hashCode() : 0);
    return result;
  }

  @Override
  public void j0(EpoxyController controller) {
    super.j0(controller);
    k0(controller);
  }

  @Override
  public ItemTeamTipBindingModelBuilder idFromString(
      @androidx.annotation.Nullable CharSequence key) {
    C0(key);
    return this;
  }

  /**
   * setVariable returns false when the layout has no tip variable, and that mismatch is raised as
   * an exception.
   */
  @Override
  protected void k1(ViewDataBinding binding) {
    // Binding variable id 22 = tip
    if (!binding.setVariable(22, tip)) {
      throw new IllegalStateException("The attribute tip was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public ItemTeamTipBindingModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
    I0(layoutRes);
    return this;
  }

  @Override
  protected void l1(ViewDataBinding binding, EpoxyModel previousModel) {
    // A model of another class leaves nothing to compare, so the full bind with its check runs.
    if (!(previousModel instanceof ItemTeamTipBindingModel_)) {
      k1(binding);
      return;
    }
    ItemTeamTipBindingModel_ that = (ItemTeamTipBindingModel_) previousModel;
    // Only a changed tip is pushed. The result of setVariable is not checked on this path.
    if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
      binding.setVariable(22, tip);
    }
  }

  @Override
  public void U0(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Unlike binding, the listener runs after super.U0 rather than before it.
    super.U0(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void F(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Runs before the state check, so a bound listener that changes this model is reported by the
    // check below.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void c0(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemTeamTipBindingModel_ y0() {
    super.y0();
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ A0(long id) {
    super.A0(id);
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ B0(long id1, long id2) {
    super.B0(id1, id2);
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ C0(@androidx.annotation.Nullable CharSequence key) {
    super.C0(key);
    return this;
  }

  @Override
  public String toString() {
    return "ItemTeamTipBindingModel_{"
        + "tip=" + tip
        + "}"
        + super.toString();
  }

  @Override
  public ItemTeamTipBindingModel_ D0(@androidx.annotation.Nullable CharSequence key, long id) {
    super.D0(key, id);
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ E0(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.E0(key, otherKeys);
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ F0(@androidx.annotation.Nullable Number... id) {
    super.F0(id);
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ I0(@LayoutRes int layoutRes) {
    super.I0(layoutRes);
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ setBoundListener(
      OnModelBoundListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    K0();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ setUnboundListener(
      OnModelUnboundListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
    K0();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  @LayoutRes
  protected int p0() {
    return R.layout.item_team_tip;
  }
}
