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

/**
 * Epoxy data binding model for the item_usercenter_top layout. It carries a user center model and
 * a click listener. Equality compares the model by value and every listener only by whether it is
 * set.
 */
public class ItemUsercenterTopBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemUsercenterTopBindingModelBuilder {
  private OnModelBoundListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;

  private OnModelUnboundListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onUnboundListener;

  private OnModelVisibilityStateChangedListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener;

  private UserCenterModel model;

  private View.OnClickListener clickListener;

  public ItemUsercenterTopBindingModel_() {
  }

  /**
   * Covariant overrides like this one return the concrete type, so chained calls keep access to
   * this class's setters.
   */
  @Override
  public ItemUsercenterTopBindingModel_ I0(@LayoutRes int l) {
    super.I0(l);
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ setModel(UserCenterModel model) {
    // Every setter here calls K0 before writing its field. A new setter should keep the same
    // order.
    K0();
    this.model = model;
    return this;
  }

  public UserCenterModel getModel() {
    return this.model;
  }

  @Override
  public ItemUsercenterTopBindingModel_ onBind(OnModelBoundListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    K0();
    this.onBoundListener = listener;
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ onUnbind(OnModelUnboundListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    K0();
    this.onUnboundListener = listener;
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    K0();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public void N0(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight,
      int totalViewWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The visibility listener is notified before the base class handling runs. The unbind callback
    // at the end of U0 uses the opposite order.
    OnModelVisibilityChangedListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener = this.onVisibilityChangedListener;
    if (listener != null)  {
      listener.a(this, holder, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.N0(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, holder);
  }

  @Override
  public ItemUsercenterTopBindingModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    K0();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void O0(int state, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener = this.onVisibilityStateChangedListener;
    if (listener != null)  {
      listener.a(this, holder, state);
    }
    super.O0(state, holder);
  }

  @Override
  public ItemUsercenterTopBindingModel_ P0() {
    // Clears every field this class holds, then defers to the base class, so none of these values
    // survive.
    this.onBoundListener = null;
    this.onUnboundListener = null;
    this.onVisibilityStateChangedListener = null;
    this.onVisibilityChangedListener = null;
    this.model = null;
    this.clickListener = null;
    super.P0();
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ R0() {
    super.R0();
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ S0(boolean show) {
    super.S0(show);
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ T0(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.T0(spanSizeOverride);
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // The builder methods delegate to the covariant overrides, which return this same instance.
    return T0(spanSizeCallback);
  }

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
    // Listeners are compared only by presence. Swapping one non-null listener for another leaves
    // two models equal, so the change alone never counts as a difference.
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
    // A null model equals only another null model.
    if (model != null ? !model.equals(that.model) : that.model != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // This must stay in step with equals. Listeners add 1 or 0, and the model adds its own hash
    // code.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (model != null ? model.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void j0(EpoxyController controller) {
    super.j0(controller);
    k0(controller);
  }

  @Override
  public ItemUsercenterTopBindingModelBuilder id(@Nullable CharSequence key) {
    return C0(key);
  }

  @Override
  public ItemUsercenterTopBindingModelBuilder id(@Nullable CharSequence key, long secondaryKey) {
    return D0(key, secondaryKey);
  }

  @Override
  public ItemUsercenterTopBindingModelBuilder id(long id) {
    return A0(id);
  }

  @Override
  public ItemUsercenterTopBindingModelBuilder id(@Nullable CharSequence id, @Nullable CharSequence... ids) {
    return E0(id, ids);
  }

  @Override
  public ItemUsercenterTopBindingModelBuilder id(@Nullable Number... ids) {
    return F0(ids);
  }

  @Override
  public ItemUsercenterTopBindingModelBuilder id(long id1, long id2) {
    return B0(id1, id2);
  }

  // 17 and 6 are the layout's data binding variable ids for model and clickListener.
  @Override
  protected void k1(ViewDataBinding binding) {
    // A false return from S0 is treated as the layout lacking the variable, so binding fails
    // loudly instead of leaving the view unset.
    if (!binding.S0(17, model)) {
      throw new IllegalStateException("The attribute model was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.S0(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public ItemUsercenterTopBindingModelBuilder layout(@LayoutRes int layoutRes) {
    return I0(layoutRes);
  }

  @Override
  protected void l1(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no previous model of this class to diff against, both variables are bound in full.
    if (!(previousModel instanceof ItemUsercenterTopBindingModel_)) {
      k1(binding);
      return;
    }
    ItemUsercenterTopBindingModel_ that = (ItemUsercenterTopBindingModel_) previousModel;
    // The model is rebound only when it differs by equals from the previous one.
    if (model != null ? !model.equals(that.model) : that.model != null) {
      binding.S0(17, model);
    }
    // The click listener is rebound only when it changes between null and non-null. Replacing one
    // non-null listener with another is not pushed here, which matches how equals treats it.
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.S0(6, clickListener);
    }
  }

  @Override
  public void U0(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The unbind listener runs after the base class handling.
    super.U0(holder);
    OnModelUnboundListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener = this.onUnboundListener;
    if (listener != null)  {
      listener.a(this, holder);
    }
  }

  public View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  @Override
  public ItemUsercenterTopBindingModel_ setClickListener(android.view.View.OnClickListener clickListener) {
    K0();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ onModelClick(
      OnModelClickListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener) {
    K0();
    // Both this method and setClickListener write the same field, so the last call wins. Passing
    // null clears any listener that either one set.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // The model click listener is wrapped so that it fits the plain View.OnClickListener
      // variable that the layout binds.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public void F(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener gets the adapter position, and it runs before V0.
    OnModelBoundListener<ItemUsercenterTopBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener = this.onBoundListener;
    if (listener != null)  {
      listener.a(this, holder, position);
    }
    V0("The model was changed during the bind call.", position);
  }

  @Override
  public void c0(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    V0("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemUsercenterTopBindingModel_ y0() {
    super.y0();
    return this;
  }

  @Override
  public String toString() {
    // Only the model and the click listener are printed. The other listeners are left out.
    return "ItemUsercenterTopBindingModel_{"
        + "model=" + model
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public ItemUsercenterTopBindingModel_ A0(long id) {
    super.A0(id);
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ B0(long id1, long id2) {
    super.B0(id1, id2);
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ C0(@Nullable CharSequence id) {
    super.C0(id);
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ D0(@Nullable CharSequence key, long id) {
    super.D0(key, id);
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ E0(@Nullable CharSequence id, @Nullable CharSequence... ids) {
    super.E0(id, ids);
    return this;
  }

  @Override
  public ItemUsercenterTopBindingModel_ F0(@Nullable Number... ids) {
    super.F0(ids);
    return this;
  }

  @Override
  @LayoutRes
  protected int p0() {
    // This is the default layout, used unless layout(...) sets another one.
    return R.layout.item_usercenter_top;
  }
}
