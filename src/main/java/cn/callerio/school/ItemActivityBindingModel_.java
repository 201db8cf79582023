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
 * Model for the activity item layout that carries an SxxActivity and a click listener into the
 * layout's data-binding variables. Setters call onMutation() before they write and return this for
 * chaining.
 */
public class ItemActivityBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemActivityBindingModelBuilder {
  private OnModelBoundListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  private SxxActivity activity;

  /**
   * Holds either a plain listener or a wrapped model-aware one. Only whether it is set matters to
   * equals, hashCode and partial rebinding.
   */
  private View.OnClickListener clickListener;

  @Override
  public ItemActivityBindingModel_ E0(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.E0(key, otherKeys);
    return this;
  }

  @Override
  public ItemActivityBindingModel_ F0(@Nullable Number... id) {
    super.F0(id);
    return this;
  }

  @Override
  public ItemActivityBindingModel_ I0(@LayoutRes int layoutRes) {
    super.I0(layoutRes);
    return this;
  }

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

  @Override
  public void N0(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // The listener runs before the superclass call, so it sees each visibility update first.
    super.N0(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ItemActivityBindingModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void O0(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.O0(visibilityState, object);
  }

  /**
   * Clears every field this class adds, listeners included, before delegating to super.P0(), so a
   * reset model keeps no activity or click listener.
   */
  @Override
  public ItemActivityBindingModel_ P0() {
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    activity = null;
    clickListener = null;
    super.P0();
    return this;
  }

  @Override
  public ItemActivityBindingModel_ R0() {
    super.R0();
    return this;
  }

  @Override
  public ItemActivityBindingModel_ S0(boolean show) {
    super.S0(show);
    return this;
  }

  @Override
  public ItemActivityBindingModel_ T0(
      @Nullable SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.T0(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public ItemActivityBindingModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    return E0(key, otherKeys);
  }

  @Override
  public ItemActivityBindingModelBuilder id(@Nullable Number[] hashes) {
    return F0(hashes);
  }

  @Override
  public ItemActivityBindingModelBuilder id(long firstId, long secondId) {
    return B0(firstId, secondId);
  }

  @Override
  public ItemActivityBindingModelBuilder spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeCallback) {
    return T0(spanSizeCallback);
  }

  /**
   * The activity is compared by value. Listeners count only by being set or unset, so swapping one
   * click listener for another leaves the models equal.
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

  @Override
  public ItemActivityBindingModelBuilder id(@Nullable CharSequence key, long secondKey) {
    return D0(key, secondKey);
  }

  @Override
  public ItemActivityBindingModelBuilder id(long id) {
    return A0(id);
  }

  /**
   * Kept in step with equals. Example: with only the activity set, a super hash of h and an
   * activity hash of a, the result is h*31^6 + 31*a; setting clickListener adds 1.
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

  @Override
  public void j0(EpoxyController controller) {
    super.j0(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItemActivityBindingModelBuilder id(@Nullable CharSequence key) {
    return C0(key);
  }

  /**
   * Writes both variables every time. A false return from setVariable, meaning the layout has no
   * such variable, becomes an IllegalStateException, so the layout must declare activity and
   * clickListener.
   */
  @Override
  protected void k1(ViewDataBinding binding) {
    // data binding variable ids: 2 activity, 6 clickListener
    if (!binding.setVariable(2, activity)) {
      throw new IllegalStateException("The attribute activity was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public ItemActivityBindingModelBuilder layout(@LayoutRes int layoutRes) {
    return I0(layoutRes);
  }

  /**
   * A previous model of another type gets a full rebind through k1. Otherwise only changed
   * variables are set, and a false return from setVariable is ignored.
   */
  @Override
  protected void l1(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof ItemActivityBindingModel_)) {
      k1(binding);
      return;
    }
    ItemActivityBindingModel_ that = (ItemActivityBindingModel_) previousModel;
    if (activity != null ? !activity.equals(that.activity) : that.activity != null) {
      binding.setVariable(2, activity);
    }
    // Pushed again only when the listener changes between null and set. Replacing one non-null
    // listener with another leaves the earlier one on the layout.
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(6, clickListener);
    }
  }

  @Override
  public void U0(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Super runs first, so the unbound listener fires after the base unbind handling.
    super.U0(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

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

  @Override
  public ItemActivityBindingModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public ItemActivityBindingModel_ clickListener(
      OnModelClickListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // Wrapping lets the model-aware listener live in the View.OnClickListener field and be bound
      // exactly like the plain form.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * The bound listener runs before the hash check, so a listener that changes this model's fields
   * makes that check report "changed during the bind call".
   */
  @Override
  public void F(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    super.validateStateHasNotChangedSinceHash("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "ItemActivityBindingModel_{"
        + "activity=" + activity
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }

  /**
   * Only checks that the model was not changed after it was added to the controller; no variables
   * are set here.
   */
  @Override
  public void c0(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    super.validateStateHasNotChangedSinceHash("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemActivityBindingModel_ y0() {
    super.y0();
    return this;
  }

  @Override
  public ItemActivityBindingModel_ A0(long id) {
    super.A0(id);
    return this;
  }

  @Override
  public ItemActivityBindingModel_ B0(long id1, long id2) {
    super.B0(id1, id2);
    return this;
  }

  @Override
  public ItemActivityBindingModel_ C0(@Nullable CharSequence key) {
    super.C0(key);
    return this;
  }

  @Override
  public ItemActivityBindingModel_ D0(@Nullable CharSequence key, long id) {
    super.D0(key, id);
    return this;
  }

  @Override
  @LayoutRes
  protected int p0() {
    return R.layout.item_activity;
  }
}
