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
 * Epoxy data-binding model for item_usercenter_bottom with two layout variables, clickListener and
 * model. Each listener and value setter calls K0() before it writes a field and returns this, so
 * calls chain on the concrete type.
 */
public class ItemUsercenterBottomBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemUsercenterBottomBindingModelBuilder {
  private OnModelBoundListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  private View.OnClickListener clickListener;

  private UserCenterModel model;

  @Override
  public ItemUsercenterBottomBindingModel_ I0(@LayoutRes int layoutRes) {
    super.I0(layoutRes);
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ setUserCenterModel(UserCenterModel model) {
    K0();
    this.model = model;
    return this;
  }

  public UserCenterModel getModel() {
    return this.model;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ onModelBound(
      OnModelBoundListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    K0();
    this.boundListener = listener;
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ onModelUnbound(
      OnModelUnboundListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    K0();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ onModelVisibilityChanged(
      OnModelVisibilityChangedListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    K0();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public void N0(float percentVisibleHeight, float percentVisibleWidth, int totalHeightPx,
                 int totalWidthPx, DataBindingEpoxyModel.DataBindingHolder object) {
    // The user callback runs before super.N0.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.a(this, object, percentVisibleHeight, percentVisibleWidth, totalHeightPx, totalWidthPx);
    }
    super.N0(percentVisibleHeight, percentVisibleWidth, totalHeightPx, totalWidthPx, object);
  }

  @Override
  public ItemUsercenterBottomBindingModel_ onModelVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    K0();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void O0(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.a(this, object, visibilityState);
    }
    super.O0(visibilityState, object);
  }

  @Override
  public ItemUsercenterBottomBindingModel_ P0() {
    // Every field this class adds is cleared before super.P0() runs. A field added later must be
    // cleared here too, or it survives the reset.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    clickListener = null;
    model = null;
    super.P0();
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ R0() {
    super.R0();
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ S0(boolean show) {
    super.S0(show);
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ T0(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.T0(callback);
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModelBuilder setTextAndSequences(
      @Nullable CharSequence param, @Nullable CharSequence[] params) {
    // The builder-interface names forward to the base methods and return the same instance.
    return E0(param, params);
  }

  @Override
  public ItemUsercenterBottomBindingModelBuilder setNumbers(@Nullable Number[] params) {
    return F0(params);
  }

  @Override
  public ItemUsercenterBottomBindingModelBuilder idWithLongs(long id1, long id2) {
    return B0(id1, id2);
  }

  @Override
  public ItemUsercenterBottomBindingModelBuilder spanSizeCallback(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    return T0(callback);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemUsercenterBottomBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemUsercenterBottomBindingModel_ that = (ItemUsercenterBottomBindingModel_) o;
    // Listeners are compared only by whether they are set, not by identity. Two models that differ
    // only in which non-null listener they hold are equal.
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
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if (model != null ? !model.equals(that.model) : that.model != null) {
      return false;
    }
    return true;
  }

  @Override
  public ItemUsercenterBottomBindingModelBuilder idWithKeyAndLong(@Nullable CharSequence key,
      long id) {
    return D0(key, id);
  }

  @Override
  public ItemUsercenterBottomBindingModelBuilder idWithLong(long id) {
    return A0(id);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, matching equals. With super hash h, only
    // clickListener set and model null, the result is h*31^6 + 31, with int overflow wrapping.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (model != null ? model.hashCode() : 0);
    return result;
  }

  @Override
  public void j0(EpoxyController controller) {
    // k0 runs after super.j0.
    super.j0(controller);
    k0(controller);
  }

  @Override
  public ItemUsercenterBottomBindingModelBuilder idWithKey(@Nullable CharSequence key) {
    return C0(key);
  }

  // 6 and 17 are the layout's binding variable ids for clickListener and model
  @Override
  protected void k1(ViewDataBinding binding) {
    // Either failure throws IllegalStateException naming the attribute. The full bind always sets
    // clickListener before model.
    if (!binding.S0(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.S0(17, model)) {
      throw new IllegalStateException("The attribute model was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public ItemUsercenterBottomBindingModelBuilder layoutRes(@LayoutRes int arg0) {
    return I0(arg0);
  }

  @Override
  protected void l1(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so every variable is
    // bound as in k1.
    if (!(previousModel instanceof ItemUsercenterBottomBindingModel_)) {
      k1(binding);
      return;
    }
    ItemUsercenterBottomBindingModel_ that = (ItemUsercenterBottomBindingModel_) previousModel;
    // Only changed values are pushed to the binding. clickListener is sent again only when it goes
    // from unset to set or back, so replacing one non-null listener with another is not sent from
    // here.
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.S0(6, clickListener);
    }
    // The comparison handles null: a null model differs from a non-null one, and two nulls count
    // as equal.
    if (model != null ? !model.equals(that.model) : that.model != null) {
      binding.S0(17, model);
    }
  }

  @Override
  public void U0(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Unlike F, the user callback here runs after the super call.
    super.U0(holder);
    if (unboundListener != null) {
      unboundListener.a(this, holder);
    }
  }

  public View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ setClickListener(View.OnClickListener clickListener) {
    K0();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ onModelClick(
      final OnModelClickListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    K0();
    // This writes the same field as setClickListener, so whichever is called last wins. Null
    // clears it; anything else is wrapped in WrappedEpoxyModelClickListener.
    if (listener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public void F(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    // V0 runs only after the bound callback has returned.
    V0("The model was changed during the bind call.", position);
  }

  @Override
  public void c0(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
                 int position) {
    // Nothing else happens here besides V0.
    V0("The model was changed between being added to the controller "
        + "and being bound.", position);
  }

  @Override
  public ItemUsercenterBottomBindingModel_ y0() {
    super.y0();
    return this;
  }

  @Override
  public String toString() {
    return "ItemUsercenterBottomBindingModel_{"
        + "clickListener=" + clickListener
        + ", model=" + model
        + "}"
        + super.toString();
  }

  @Override
  public ItemUsercenterBottomBindingModel_ A0(long id) {
    super.A0(id);
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ B0(long id1, long id2) {
    super.B0(id1, id2);
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ C0(@Nullable CharSequence key) {
    super.C0(key);
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ D0(@Nullable CharSequence key, long id) {
    super.D0(key, id);
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ E0(@Nullable CharSequence param,
      @Nullable CharSequence... params) {
    super.E0(param, params);
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ F0(@Nullable Number... params) {
    super.F0(params);
    return this;
  }

  @Override
  @LayoutRes
  protected int p0() {
    // Default layout. I0 replaces it for this instance.
    return R.layout.item_usercenter_bottom;
  }
}
