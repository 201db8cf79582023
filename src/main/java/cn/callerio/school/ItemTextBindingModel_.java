/*
 * Describes a list row, inflated from R.layout.item_text, for an Epoxy controller. Beyond the base
 * model it holds only the bound, unbound and two visibility listeners. Chainable setters store
 * those listeners after calling onMutation. A bind passes through handlePreBind, the data binding
 * variable setters and handlePostBind, and unbind and the visibility callbacks forward to
 * whichever listeners are non-null. equals, hashCode and toString add only whether each listener
 * is set to the base model's result, and reset clears all four listeners before the base state.
 */
package cn.callerio.school;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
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
 * Every builder method returns this same instance, so a row can be configured in one chained
 * expression before it is added to a controller.
 */
public class ItemTextBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemTextBindingModelBuilder {
  /**
   * All four listener slots start null and stay null until a setter is called; each callback below
   * checks for null first, so an unset listener is simply skipped.
   */
  private OnModelBoundListener<ItemTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;  private OnModelUnboundListener<ItemTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;  private OnModelVisibilityStateChangedListener<ItemTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;  private OnModelVisibilityChangedListener<ItemTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  @Override
  public ItemTextBindingModel_ setVisibilityChangedListener(
      OnModelVisibilityChangedListener<ItemTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener) {
    // onMutation runs before the assignment, as in every setter here, so the base model can
    // refuse, by throwing, a change to a model that is already added to a controller.
    onMutation();
    this.visibilityListener = visibilityChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener hears the event before the base class, and gets this model and the holder ahead
    // of the measurements, in the order percent height, percent width, height, width.
    if (visibilityListener != null) { 
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ItemTextBindingModel_ setVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener) {
    onMutation();
    this.visibilityStateListener = visibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // Same order as onVisibilityChanged: the listener first, then the base class.
    if (visibilityStateListener != null) { 
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemTextBindingModel_ reset() {
    // Listeners are cleared before super.reset so a reused model returns to a fresh state;
    // otherwise it would keep firing callbacks set during an earlier use.
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    super.reset();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so the full setDataBindingVariables pass runs
    // instead.
    if (!(previousModel instanceof ItemTextBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemTextBindingModel_ that = (ItemTextBindingModel_) previousModel;
  }

  @Override
  public ItemTextBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemTextBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemTextBindingModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used unless layout(int) or setLayoutRes has set a different layout on this instance.
    return R.layout.item_text;
  }

  @Override
  public ItemTextBindingModelBuilder idFromStrings(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    // Each idFrom method forwards to the id overload with the same parameters, which returns this
    // same instance.
    return id(key, otherKeys);
  }

  @Override
  public ItemTextBindingModelBuilder idFromNumbers(@Nullable Number[] ids) {
    return id(ids);
  }

  @Override
  public ItemTextBindingModelBuilder idFromLongs(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public ItemTextBindingModelBuilder setSpanSizeOverrideCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return spanSizeOverride(spanSizeOverride);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Unlike onVisibilityChanged and onVisibilityStateChanged, the superclass runs first and the listener last.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Any other class, including ItemUserBindingModel_, is unequal even when its base state
    // matches.
    if (!(o instanceof ItemTextBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemTextBindingModel_ that = (ItemTextBindingModel_) o;
    // Listeners count only by presence, so a row with listener A equals one with listener B as
    // long as both are non-null.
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
    return true;
  }

  @Override
  public ItemTextBindingModelBuilder idFromStringAndLong(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public ItemTextBindingModelBuilder idFromLong(long id) {
    return id(id);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
  }

  @Override
  public int hashCode() {
    // Each listener adds 1 or 0 in a base-31 fold. With base hash h and only boundListener set,
    // the steps give 31h+1, 961h+31, 29791h+961 and finally 923521h+29791, wrapping on int
    // overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener runs before the check, so a listener that changes the model during bind is
    // caught under the message below.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first. addWithDebugValidation then records the model's hashCode against the
    // controller, and handlePreBind and handlePostBind compare against that value, so any field a
    // setter can change must feed hashCode.
    super.addTo(controller);
    addWithDebugValidation(controller);

  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Nothing of this model's own is prepared before binding; only the check that nothing changed
    // since the model was added runs here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemTextBindingModelBuilder idFromString(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public ItemTextBindingModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
    // Routes through layout(int), which replaces getDefaultLayout's value for this instance only.
    return layout(layoutRes);
  }

  @Override
  public ItemTextBindingModel_ hide(){
    // hide, show, the id overloads and layout each call the base method and return this, so a
    // chain keeps this class's type instead of falling back to the base type.
    super.hide();
    return this;
  }

  @Override
  public ItemTextBindingModel_ id(long id){
    super.id(id);
    return this;
  }

  @Override
  public ItemTextBindingModel_ id(long id1, long id2){
    super.id(id1,id2);
    return this;
  }

  @Override
  public ItemTextBindingModel_ id(@Nullable CharSequence key){
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    // With no fields of its own, the braces stay empty and the base model's description follows
    // directly.
    return "ItemTextBindingModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public ItemTextBindingModel_ id(@Nullable CharSequence key, long id){
    super.id(key, id);
    return this;
  }

  @Override
  public ItemTextBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys){
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemTextBindingModel_ id(@Nullable Number... ids){
    super.id(ids);
    return this;
  }

  @Override
  public ItemTextBindingModel_ layout(@LayoutRes int layoutRes){
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemTextBindingModel_ setBoundListener(
      OnModelBoundListener<ItemTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    // Bound and unbound listeners also feed equals and hashCode by presence, so going from null to
    // a listener after the model is added changes its hash.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public ItemTextBindingModel_ setUnboundListener(
      OnModelUnboundListener<ItemTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

}
