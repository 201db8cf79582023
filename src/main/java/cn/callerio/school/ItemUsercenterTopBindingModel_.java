/*
 * Describes one list item that pushes a UserCenterModel and a click listener into the
 * item_usercenter_top layout through data binding, configured with chained setters before it is
 * added to an EpoxyController. Every setter calls onMutation and then writes a field. equals and
 * hashCode compare the model by value but the listeners only by whether they are set, and the
 * diffing bind uses the same rule to decide which layout variables to push again. Bind, unbind and
 * visibility events are passed to optional listeners around the base class handling. handlePreBind
 * and handlePostBind check that the state has not changed since addTo, so the item must not be
 * changed after it is added.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.UserCenterModel;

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

public class ItemUsercenterTopBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemUsercenterTopBindingModelBuilder {
  /**
   * Optional callbacks, where null means none. Only whether each one is set counts in equals and
   * hashCode, never which listener it is.
   */
  private OnModelBoundListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;

  private OnModelUnboundListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onUnboundListener;

  private OnModelVisibilityStateChangedListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener;

  /**
   * Compared with its own equals in equals, hashCode and the diffing bind, so
   * UserCenterModel.equals decides whether a rebind pushes a new value into the layout.
   */
  private UserCenterModel model;

  /**
   * Only null versus non-null counts here. Replacing one non-null listener with a different
   * non-null listener makes the item compare equal, and the diffing bind then leaves the earlier
   * listener on the view.
   */
  private View.OnClickListener clickListener;

  public ItemUsercenterTopBindingModel_() {
  }

  /**
   * Each override of a base setter calls the base version and returns this as the concrete type,
   * so a chain can go on to setModel or setClickListener.
   */
  @Override
  public ItemUsercenterTopBindingModel_ layout(@LayoutRes int l) {
    super.layout(l);
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ setModel(UserCenterModel model) {
    // Every setter here calls onMutation before writing its field. A new setter should keep the same
    // order.
    onMutation();
    this.model = model;
    return this;
  }

  public UserCenterModel getModel() {
    return this.model;
  }

  @Override
  public ItemUsercenterTopBindingModel_ onBind(OnModelBoundListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onBoundListener = listener;
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ onUnbind(OnModelUnboundListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onUnboundListener = listener;
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight,
      int totalViewWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The visibility listener is notified before the base class handling runs. The unbind callback
    // at the end of unbind uses the opposite order.
    OnModelVisibilityChangedListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener = this.onVisibilityChangedListener;
    if (listener != null)  {
      listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, holder);
  }

  @Override
  public ItemUsercenterTopBindingModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  /**
   * As with visibility changes, the state listener is told before the base class handles the new
   * state.
   */
  @Override
  public void onVisibilityStateChanged(int state, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener = this.onVisibilityStateChangedListener;
    if (listener != null)  {
      listener.onVisibilityStateChanged(this, holder, state);
    }
    super.onVisibilityStateChanged(state, holder);
  }

  /**
   * Clears every field this class adds, including the shared click listener field, and then lets
   * the base class reset its own state.
   */
  @Override
  public ItemUsercenterTopBindingModel_ reset() {
    this.onBoundListener = null;
    this.onUnboundListener = null;
    this.onVisibilityStateChangedListener = null;
    this.onVisibilityChangedListener = null;
    this.model = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Listener fields match when both are null or both are non-null. For example, two items with the
   * same model and base state but different non-null click listeners are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemUsercenterTopBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemUsercenterTopBindingModel_ that = (ItemUsercenterTopBindingModel_) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (model != null ? !model.equals(that.model) : that.model != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals, so each listener adds 1 or 0 rather than its own hash. With every listener
   * null and model null, each of the six steps is just result times 31 plus 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (model != null ? model.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Adds to the controller first, then records the item so the later pre-bind and post-bind checks
   * can tell whether it changed.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  // 17 and 6 are the layout's data binding variable ids for model and clickListener.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false return from setVariable is treated as the layout lacking the variable, so binding fails
    // loudly instead of leaving the view unset.
    if (!binding.setVariable(17, model)) {
      throw new IllegalStateException("The attribute model was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * When the previous item has another type, every variable is pushed. Otherwise only variables
   * that differ under the equals rules are set. Here the return of setVariable is ignored, so a
   * missing layout variable does not throw on this path.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof ItemUsercenterTopBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemUsercenterTopBindingModel_ that = (ItemUsercenterTopBindingModel_) previousModel;
    if (model != null ? !model.equals(that.model) : that.model != null) {
      binding.setVariable(17, model);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(6, clickListener);
    }
  }

  /**
   * Unlike the visibility callbacks, the base unbind runs first and the listener is told
   * afterwards.
   */
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    OnModelUnboundListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener = this.onUnboundListener;
    if (listener != null)  {
      listener.onModelUnbound(this, holder);
    }
  }

  public View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  @Override
  public ItemUsercenterTopBindingModel_ setClickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * Shares the clickListener field with setClickListener, so whichever of the two is called last
   * wins. The wrapper passes the model and holder to the given listener on each click. Passing
   * null clears the field.
   */
  @Override
  public ItemUsercenterTopBindingModel_ onModelClick(
      OnModelClickListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener gets the adapter position, and it runs before validateStateHasNotChangedSinceAdded.
    OnModelBoundListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener = this.onBoundListener;
    if (listener != null)  {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Throws if a setter ran between addTo and this bind, because the check compares the current
   * state with the state recorded when the item was added.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemUsercenterTopBindingModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Only the model and click listener are printed. The other listeners are left out, and the base
   * class text is appended after the closing brace.
   */
  @Override
  public String toString() {
    return "ItemUsercenterTopBindingModel_{"
        + "model=" + model
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }

  /**
   * Each id overload hands the key or numbers to the base id logic and returns this for chaining.
   */
  @Override
  public ItemUsercenterTopBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Used as the layout unless layout was called with another resource.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.item_usercenter_top;
  }
}
