/*
 * Describes one list row for an Epoxy controller that inflates the item_new_activity layout and
 * fills its data-binding variables activity, clickListener and isMy. Chained setters record the
 * values and listeners, and addTo registers the model with a controller. The framework then drives
 * handlePreBind, the variable setters, handlePostBind and later unbind. When a row is rebound
 * against a previous model, the two-argument setDataBindingVariables writes only the variables
 * that differ. equals and hashCode decide whether the controller treats the row as changed, so
 * they cover the same fields as the binding.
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

/**
 * Implements the builder interface so that each chained call returns this concrete type rather
 * than the base model type.
 */
public class ItemNewActivityBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemNewActivityBindingModelBuilder {
  /**
   * The listeners are stored here and invoked from the matching callbacks below. equals and
   * hashCode look only at whether each one is set, not at which instance it is.
   */
  private OnModelBoundListener<ItemNewActivityBindingModel_, DataBindingHolder> boundListener;
  private OnModelUnboundListener<ItemNewActivityBindingModel_, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<ItemNewActivityBindingModel_, DataBindingHolder> visibilityStateChangedListener;
  private OnModelVisibilityChangedListener<ItemNewActivityBindingModel_, DataBindingHolder> visibilityChangedListener;
  private SxxActivity activity;
  private View.OnClickListener clickListener;
  /**
   * isMy is a boxed Boolean, so null is a third state besides true and false, and it reaches the
   * binding unchanged.
   */
  private Boolean isMy;

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Serves as the layout when none has been given through layout(int).
    return R.layout.item_new_activity;
  }

  @Override
  public ItemNewActivityBindingModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    // The id, layout, show, hide and spanSizeOverride overrides only delegate to the base class
    // and return this, so a builder chain keeps this type.
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemNewActivityBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemNewActivityBindingModel_ isMy(Boolean isMy) {
    // Every setter calls onMutation() before writing its field, then returns this for chaining.
    onMutation();
    this.isMy = isMy;
    return this;
  }

  public Boolean getIsMy() {
    return this.isMy;
  }

  @Override
  public ItemNewActivityBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemNewActivityBindingModel_ onBind(
      OnModelBoundListener<ItemNewActivityBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public ItemNewActivityBindingModel_ onUnbound(
      OnModelUnboundListener<ItemNewActivityBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public ItemNewActivityBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemNewActivityBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder holder) {
    // The model's own listener runs first, and only if one was registered. The base class handling
    // always follows.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ItemNewActivityBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemNewActivityBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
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
  public ItemNewActivityBindingModel_ reset() {
    // Every field this class adds is nulled before super.reset(), so a reset instance carries no
    // stale activity, listener or flag into the next use.
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateChangedListener = null;
    this.visibilityChangedListener = null;
    this.activity = null;
    this.clickListener = null;
    this.isMy = null;
    super.reset();
    return this;
  }

  @Override
  public ItemNewActivityBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemNewActivityBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemNewActivityBindingModel_ spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ItemNewActivityBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ItemNewActivityBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemNewActivityBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemNewActivityBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemNewActivityBindingModel_ id(@Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Each attribute is pushed under a fixed variable id (2, 6, 11). setDataBindingVariables must use the same ids, or
    // a partial rebind writes the wrong variable.
    if (!binding.setVariable(2, activity)) {
      // setVariable returns false when the layout declares no variable under that id. Failing here
      // makes a mismatch between layout and model visible at the first bind.
      throw new IllegalStateException("The attribute activity was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(11, isMy)) {
      throw new IllegalStateException("The attribute isMy was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    // Runs after the variables are set. The check that follows catches a bound listener that
    // changes the model inside its callback, which would leave the view out of step with the state
    // that was diffed.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object,
      int position) {
    // Compares the current state with what was captured when the model was added, so any setter
    // called after addTo fails here before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Validation is set up after registering with the controller, so the later
    // validateStateHasNotChangedSinceAdded checks have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel model) {
    // With no previous model of this class, such as on a first bind or when the row held a
    // different model type, every variable is written through the one-argument method.
    if (!(model instanceof ItemNewActivityBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemNewActivityBindingModel_ that = (ItemNewActivityBindingModel_) model;
    // activity is compared with equals, so an equal but distinct object causes no write.
    if ((activity != null ? !activity.equals(that.activity) : that.activity != null)) {
      binding.setVariable(2, activity);
    }
    // The listener is compared only by presence. A change from null to set, or from set to null,
    // rewrites variable 6, while swapping one non-null listener for another leaves the binding as
    // it was.
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(6, clickListener);
    }
    // isMy needs two tests. The first catches a change between null and non-null; the second
    // catches a change of value. For example, previous false and current true fails the first test
    // and passes the else branch.
    if ((isMy == null) != (that.isMy == null)) {
      binding.setVariable(11, isMy);
    } else if (isMy != null && !isMy.equals(that.isMy)) {
      binding.setVariable(11, isMy);
    }
  }

  public SxxActivity getActivity() {
    return this.activity;
  }

  @Override
  public ItemNewActivityBindingModel_ activity(SxxActivity activity) {
    onMutation();
    this.activity = activity;
    return this;
  }

  public View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  @Override
  public ItemNewActivityBindingModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * Register a listener that will be called when a model is clicked in the item view.
   */
  @Override
  public ItemNewActivityBindingModel_ onClick(
      OnModelClickListener<ItemNewActivityBindingModel_, DataBindingHolder> clickListener) {
    onMutation();
    // clickListener() writes this same field, so null here clears a listener set by either method.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // The wrapper turns the model-aware listener into a plain View.OnClickListener, so it goes
      // into the binding variable like a direct listener.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public String toString() {
    // The base class string is appended after this model's own fields.
    return "ItemNewActivityBindingModel_{"
        + "activity=" + activity
        + ", clickListener=" + clickListener
        + ", isMy=" + isMy
        + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ItemNewActivityBindingModel_)) {
      return false;
    }
    // Base equality is checked before the fields this class adds.
    if (!super.equals(o)) {
      return false;
    }
    ItemNewActivityBindingModel_ that = (ItemNewActivityBindingModel_) o;
    // As in hashCode, listeners count only by presence. Two models that differ only in which
    // listener they hold compare equal, so the controller sees no change.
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
    if ((activity != null ? !activity.equals(that.activity) : that.activity != null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((isMy != null ? !isMy.equals(that.isMy) : that.isMy != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds one term. Listeners add 1 or 0 for presence, while
    // activity and isMy add their own hash, which mirrors equals so that equal models hash alike.
    // For example, a model with only isMy set to TRUE adds Boolean.TRUE.hashCode() in the last
    // step.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (activity != null ? activity.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (isMy != null ? isMy.hashCode() : 0);
    return result;
  }
}
