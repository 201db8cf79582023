/*
 * Model for the loading-more row in an Epoxy list: it inflates R.layout.item_loading_more by
 * default, binds no data-binding variables, and adds optional bound, unbound and visibility
 * callbacks to the base model. Each setter returns this so calls chain, and listener setters call
 * onMutation before writing. Epoxy drives the lifecycle: addTo registers the model with a
 * controller, handlePreBind and handlePostBind check that its state has not changed since it was
 * added, and unbind and the visibility hooks pass events to the stored listeners.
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

public class ItemLoadingMoreBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemLoadingMoreBindingModelBuilder {
  /**
   * The four listener fields start null, are cleared by reset, and count in equals and hashCode
   * only by whether they are null.
   */
  private OnModelBoundListener<ItemLoadingMoreBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemLoadingMoreBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemLoadingMoreBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ItemLoadingMoreBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  @Override
  public ItemLoadingMoreBindingModel_ visibilityChangedListener(
      OnModelVisibilityChangedListener<ItemLoadingMoreBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener) {
    // onMutation runs before the write so the base model can check that it may still be changed;
    // every listener setter follows this order.
    onMutation();
    this.visibilityChangedListener = visibilityChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, DataBindingHolder holder) {
    // The listener gets this model and the holder first, then super.onVisibilityChanged does the
    // base handling.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, holder);
  }

  @Override
  public ItemLoadingMoreBindingModel_ visibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemLoadingMoreBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener) {
    onMutation();
    this.visibilityStateChangedListener = visibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ItemLoadingMoreBindingModel_ reset() {
    // Listeners are cleared before super.reset resets the base model's state, so a reset model
    // keeps no callbacks from earlier use.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public ItemLoadingMoreBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemLoadingMoreBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemLoadingMoreBindingModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ItemLoadingMoreBindingModelBuilder idWithKeys(@Nullable CharSequence key,
      @Nullable CharSequence... keys) {
    // Each idWith method gives one id overload its own name in the builder interface and delegates
    // to that overload, which returns this.
    return id(key, keys);
  }

  @Override
  public ItemLoadingMoreBindingModelBuilder idWithNumbers(@Nullable Number... numbers) {
    return id(numbers);
  }

  @Override
  public ItemLoadingMoreBindingModelBuilder idWithLongs(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public ItemLoadingMoreBindingModelBuilder spanSizeCallback(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Forwards to spanSizeOverride, so both names set the same callback.
    return spanSizeOverride(spanSizeCallback);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemLoadingMoreBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemLoadingMoreBindingModel_ that = (ItemLoadingMoreBindingModel_) o;
    // Listeners are compared only by presence: two models whose boundListener fields are different
    // non-null objects still count as equal, while one set and one null do not.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemLoadingMoreBindingModelBuilder idWithStringAndLong(@Nullable CharSequence key,
      long id) {
    return id(key, id);
  }

  @Override
  public ItemLoadingMoreBindingModelBuilder idWithLong(long id) {
    return id(id);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 to match equals; with only boundListener set on a base hash h, the
    // result is (31h+1)*31*31*31.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation follows super.addTo, and the validateStateHasNotChangedSinceAdded
    // calls in handlePreBind and handlePostBind compare the model with its state when added.
    addWithDebugValidation(controller);
  }

  @Override
  public ItemLoadingMoreBindingModelBuilder idWithString(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public ItemLoadingMoreBindingModelBuilder layoutRes(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // If the previous model is of another type, all variables are set through the one-argument
    // overload; if it is of this type, nothing is set, because the model holds no bound values to
    // compare.
    if (!(previousModel instanceof ItemLoadingMoreBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemLoadingMoreBindingModel_ that = (ItemLoadingMoreBindingModel_) previousModel;
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base unbind runs first, then the unbound listener is told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    // The bound listener runs before the check, so a listener that changes the model makes the
    // check fail with the "changed during the bind call" message.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder dataBindingHolder, int position) {
    // Runs before binding and catches changes made between adding the model to the controller and
    // binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemLoadingMoreBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used unless layout or layoutRes sets another resource.
    return R.layout.item_loading_more;
  }

  @Override
  public ItemLoadingMoreBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemLoadingMoreBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemLoadingMoreBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    // With no fields of its own, the braces stay empty and the base model's text follows.
    return "ItemLoadingMoreBindingModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public ItemLoadingMoreBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemLoadingMoreBindingModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemLoadingMoreBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemLoadingMoreBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemLoadingMoreBindingModel_ boundListener(
      OnModelBoundListener<ItemLoadingMoreBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public ItemLoadingMoreBindingModel_ unboundListener(
      OnModelUnboundListener<ItemLoadingMoreBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  /**
   * The layout takes no variables from this model, so nothing is set.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }
}
