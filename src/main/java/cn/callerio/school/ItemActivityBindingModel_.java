/*
 * Describes one activity row of an Epoxy list as a data-binding model. It holds an SxxActivity and
 * a View.OnClickListener and binds them into the item_activity layout as variables 2 and 6.
 * Setters call onMutation, store the value and return the model for chaining, and both
 * click-listener overloads end in the same field. equals and hashCode compare the activity by its
 * own equals, but the click listener and the four lifecycle listeners only by whether they are
 * set, and the partial rebind uses the same tests to choose which variables to set again. Binding
 * is bracketed by checks that the model has not changed since it was added to a controller.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.SxxActivity;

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

public class ItemActivityBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemActivityBindingModelBuilder {
  private OnModelBoundListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  private SxxActivity activity;

  private View.OnClickListener clickListener;

  /**
   * The id, layout, show and hide overloads only delegate to the base model and narrow the return
   * type, so chained calls keep this class's setters in reach.
   */
  @Override
  public ItemActivityBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemActivityBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemActivityBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Each listener setter runs onMutation first and replaces any earlier listener; null removes it.
   * Only whether a listener is set affects equals.
   */
  @Override
  public ItemActivityBindingModel_ onBind(OnModelBoundListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public ItemActivityBindingModel_ onUnbind(OnModelUnboundListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public ItemActivityBindingModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  /**
   * The listener sees the visibility values before the base model; with no listener only the base
   * call runs.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ItemActivityBindingModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Clears every field this class adds, listeners included, before delegating to super.reset(), so a
   * reset model keeps no activity or click listener.
   */
  @Override
  public ItemActivityBindingModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    activity = null;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public ItemActivityBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemActivityBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemActivityBindingModel_ spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  /**
   * Equal only when both are this class, the base fields match, the activity matches by its equals
   * (null equals only null), and each listener is set on both or on neither.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemActivityBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemActivityBindingModel_ that = (ItemActivityBindingModel_) o;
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
    if (activity != null ? !activity.equals(that.activity) : that.activity != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: the activity adds its own hash and each listener adds 1 if set or 0 if not.
   * Example: with activity null and a click listener set, the last two steps are r*31+0, then
   * r*31+1.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (activity != null ? activity.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  /**
   * The base addTo runs first, then addWithDebugValidation runs the base model's add-time checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Full bind: sets activity, then clickListener, and throws IllegalStateException at the first
   * variable the layout lacks, since setVariable then returns false; a later variable stays unset.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // data binding variable ids: 2 activity, 6 clickListener
    if (!binding.setVariable(2, activity)) {
      throw new IllegalStateException("The attribute activity was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A previous model of another type gets a full rebind through setDataBindingVariables. Otherwise only changed
   * variables are set, and a false return from setVariable is ignored.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof ItemActivityBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemActivityBindingModel_ that = (ItemActivityBindingModel_) previousModel;
    // The activity is set again only when it differs by equals; an equal or identical activity
    // skips variable 2.
    if (activity != null ? !activity.equals(that.activity) : that.activity != null) {
      binding.setVariable(2, activity);
    }
    // Only a change between null and non-null rebinds the listener, so a new non-null listener
    // that follows an old non-null one is not set on the binding here.
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(6, clickListener);
    }
  }

  /**
   * The base unbind runs first, then the unbound listener, if one is set.
   */
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Stores the activity that variable 2 receives and getActivity returns.
   */
  @Override
  public ItemActivityBindingModel_ activity(SxxActivity activity) {
    onMutation();
    this.activity = activity;
    return this;
  }

  public SxxActivity getActivity() {
    return activity;
  }

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Stores the view listener as given; it is the value getClickListener returns and variable 6
   * receives.
   */
  @Override
  public ItemActivityBindingModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * Wraps the model-aware listener in a WrappedEpoxyModelClickListener so it fits the
   * View.OnClickListener field; null clears the field. Each call makes a new wrapper, but since
   * only nullness counts for equals, a second non-null listener leaves the model equal.
   */
  @Override
  public ItemActivityBindingModel_ clickListener(
      OnModelClickListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * The bound listener runs before the check, so a listener that changes the model while binding
   * is caught with the during-bind message.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Shows the activity and click listener but none of the lifecycle listeners, then appends the
   * base model's text.
   */
  @Override
  public String toString() {
    return "ItemActivityBindingModel_{"
        + "activity=" + activity
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }

  /**
   * Before binding, checks with its own message that nothing changed since the model was added to
   * the controller.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemActivityBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ItemActivityBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemActivityBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemActivityBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemActivityBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Layout used when layout(int) has not set another one.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.item_activity;
  }
}
