/*
 * Describes one tip row in an Epoxy list whose only data is a String pushed into the item_team_tip
 * layout's tip variable, plus four optional lifecycle listeners. A controller adds it with addTo;
 * handlePreBind and handlePostBind wrap binding and reject a model changed after being added or
 * during bind, while unbind and the visibility callbacks forward to their listeners. A rebind over
 * a previous model of this class pushes tip only when its text differs; any other previous model
 * gets a full push, which throws IllegalStateException if the layout has no tip variable. Its
 * field setters call onMutation first and return this for chaining.
 */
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
 * tip takes part in equals and hashCode by value, while each listener counts only by whether it is
 * set.
 */
public class ItemTeamTipBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
    ItemTeamTipBindingModelBuilder {
  /**
   * Called by handlePostBind, with the holder and position, before the during-bind check.
   */
  private OnModelBoundListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  /**
   * Called by unbind after super.unbind returns.
   */
  private OnModelUnboundListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

  private OnModelVisibilityChangedListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Compared with equals, so new text makes the model unequal and setDataBindingVariables pushes it to the view.
   */
  private String tip;

  /**
   * This and the other listener setters replace any earlier listener; passing null removes it and
   * changes equals and hashCode.
   */
  @Override
  public ItemTeamTipBindingModel_ setVisibilityChangedListener(
      OnModelVisibilityChangedListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener) {
    onMutation();
    this.visibilityListener = visibilityListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible,
      int totalWidthVisible, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is told before super.onVisibilityChanged runs.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }

    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, holder);
  }

  @Override
  public ItemTeamTipBindingModel_ setVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener) {
    onMutation();
    this.visibilityStateListener = visibilityStateListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is told before super.onVisibilityStateChanged runs.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }

    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Sets the listeners and tip back to null before super.reset runs.
   */
  @Override
  public ItemTeamTipBindingModel_ reset() {
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    // After reset, tip binds as null until setTip runs again.
    this.tip = null;
    super.reset();
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback sizeCallback) {
    super.spanSizeOverride(sizeCallback);
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ setTip(String tip) {
    onMutation();
    this.tip = tip;
    return this;
  }

  public String getTip() {
    return this.tip;
  }

  /**
   * The idFrom* and setSpanSizeOverrideCallback methods serve the builder interface by calling the
   * id or spanSizeOverride overload of the same shape and returning the builder type.
   */
  @Override
  public ItemTeamTipBindingModelBuilder idFromStrings(
      @androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] otherKeys) {
    id(key, otherKeys);
    return this;
  }

  @Override
  public ItemTeamTipBindingModelBuilder idFromNumbers(
      @androidx.annotation.Nullable Number... ids) {
    id(ids);
    return this;
  }

  @Override
  public ItemTeamTipBindingModelBuilder idFromLongs(long id1, long id2) {
    id(id1, id2);
    return this;
  }

  @Override
  public ItemTeamTipBindingModelBuilder setSpanSizeOverrideCallback(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {return true;}
    if (!(o instanceof ItemTeamTipBindingModel_)) {return false;}
    // Base-model state is compared first, then each listener by null-ness and tip by value.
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
    // Example: tip "a" and a separately built "a" match because String.equals compares characters;
    // "a" against null fails without calling equals on null.
    if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
      return false;
    }
    return true;
  }

  @Override
  public ItemTeamTipBindingModelBuilder idFromStringAndLong(
      @androidx.annotation.Nullable CharSequence key, long id) {
    id(key, id);
    return this;
  }

  @Override
  public ItemTeamTipBindingModelBuilder idFromLong(long id) {
    id(id);
    return this;
  }

  @Override
  public int hashCode() {
    // Each step is 31 * result plus a field term, wrapping on int overflow; each listener adds 1
    // or 0 and tip adds its String hash. Example with super.hashCode() of 0, no listeners and tip
    // "a": the four listener steps leave 0 and the tip step gives 31 * 0 + 97 = 97.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (tip != null ? tip.hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called just after super.addTo, pairing with the checks in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public ItemTeamTipBindingModelBuilder idFromString(
      @androidx.annotation.Nullable CharSequence key) {
    id(key);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Binding variable id 22 = tip
    if (!binding.setVariable(22, tip)) {
      // setVariable returns false when the bound layout has no variable with that id, so a layout
      // lacking tip fails on its first full bind.
      throw new IllegalStateException("The attribute tip was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public ItemTeamTipBindingModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
    layout(layoutRes);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class has no tip to compare, so the full, checked push runs
    // instead.
    if (!(previousModel instanceof ItemTeamTipBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemTeamTipBindingModel_ that = (ItemTeamTipBindingModel_) previousModel;
    // Example: a previous "Join a team" and a new "Join a team" set nothing, while a new "Create a
    // team" is pushed. The setVariable result is not checked on this path.
    if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
      binding.setVariable(22, tip);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Unlike binding, the listener runs after super.unbind rather than before it.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener runs first, so a change it makes falls inside the during-bind check below.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    // Only validates; the holder arguments are not read.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemTeamTipBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    // Only tip is listed; the listeners are left out and the base model's string follows the
    // closing brace.
    return "ItemTeamTipBindingModel_{"
        + "tip=" + tip
        + "}"
        + super.toString();
  }

  @Override
  public ItemTeamTipBindingModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * This and the show, hide, spanSizeOverride and id overrides call super and return this class,
   * keeping setTip reachable in a chain.
   */
  @Override
  public ItemTeamTipBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ setBoundListener(
      OnModelBoundListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public ItemTeamTipBindingModel_ setUnboundListener(
      OnModelUnboundListener<ItemTeamTipBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The layout used unless layout or setLayoutRes supplies another.
    return R.layout.item_team_tip;
  }
}
