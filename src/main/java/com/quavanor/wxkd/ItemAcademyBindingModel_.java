/*
 * Backs one academy row in an Epoxy list through data binding. It holds an Academy, a click
 * listener and optional lifecycle listeners, and writes the first two into the item_academy
 * layout's binding. Chained setters fill the fields before the model is added to a controller. On
 * bind, k1 sets both layout variables, or l1 sets only those that differ from a previous model of
 * this type. equals and hashCode compare the Academy by value but listeners only by presence, and
 * the same rule decides what l1 rebinds.
 */
package com.quavanor.wxkd;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.Academy;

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

public class ItemAcademyBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemAcademyBindingModelBuilder {
  /**
   * Lifecycle callbacks set through onBind, onUnbind and the visibility setters. Each is invoked
   * only when non-null, and equality looks only at whether it is set.
   */
  private OnModelBoundListener<ItemAcademyBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemAcademyBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ItemAcademyBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ItemAcademyBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Compared with equals in equals, hashCode and l1. If Academy's equals is identity, every new
   * instance counts as a change.
   */
  private Academy academy;

  /**
   * Holds either a plain listener from setClickListener or a WrappedEpoxyModelClickListener from
   * onClick; the later call overwrites the earlier one.
   */
  private View.OnClickListener clickListener;

  /**
   * Lettered overrides like this one forward to the superclass and return this as the concrete
   * type, so chained calls keep access to the academy setters.
   */
  @Override
public ItemAcademyBindingModel_ E0(@Nullable CharSequence key, @Nullable CharSequence... other) {
    super.E0(key, other);
    return this;
  }

  @Override
public ItemAcademyBindingModel_ F0(@Nullable Number... ids) {
    super.F0(ids);
    return this;
  }

  @Override
public ItemAcademyBindingModel_ I0(@LayoutRes int layoutRes) {
    super.I0(layoutRes);
    return this;
  }

  /**
   * Calls K0() before storing the listener, as every setter here does; passing null removes the
   * callback.
   */
  @Override
public ItemAcademyBindingModel_ onBind(OnModelBoundListener<ItemAcademyBindingModel_, DataBindingHolder> listener) {
    K0();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
public ItemAcademyBindingModel_ onUnbind(OnModelUnboundListener<ItemAcademyBindingModel_, DataBindingHolder> listener) {
    K0();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
public ItemAcademyBindingModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ItemAcademyBindingModel_, DataBindingHolder> listener) {
    K0();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The visibility listener sees the values before the superclass handles them.
   */
  @Override
public void N0(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder object) {
    OnModelVisibilityChangedListener<ItemAcademyBindingModel_, DataBindingHolder> listener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.N0(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
public ItemAcademyBindingModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemAcademyBindingModel_, DataBindingHolder> listener) {
    K0();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
public void O0(int visibilityState, DataBindingHolder object) {
    OnModelVisibilityStateChangedListener<ItemAcademyBindingModel_, DataBindingHolder> listener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.O0(visibilityState, object);
  }

  /**
   * Nulls all six fields of this class, then lets the superclass reset its own state, and returns
   * this for chaining.
   */
  @Override
public ItemAcademyBindingModel_ P0() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    academy = null;
    clickListener = null;
    super.P0();
    return this;
  }

  @Override
public ItemAcademyBindingModel_ R0() {
    super.R0();
    return this;
  }

  @Override
public ItemAcademyBindingModel_ S0(boolean hide) {
    super.S0(hide);
    return this;
  }

  @Override
public ItemAcademyBindingModel_ T0(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.T0(spanSizeOverride);
    return this;
  }

  /**
   * The builder-interface methods map onto the lettered overrides; for example, idPair(3, 4) runs
   * B0(3, 4) and returns this same model.
   */
  @Override
  public ItemAcademyBindingModelBuilder idWithKeys(@Nullable CharSequence key,
      @Nullable CharSequence[] other) {
    return E0(key, other);
  }

  @Override
  public ItemAcademyBindingModelBuilder idsFromNumbers(@Nullable Number[] numbers) {
    return F0(numbers);
  }

  @Override
  public ItemAcademyBindingModelBuilder idPair(long id1, long id2) {
    return B0(id1, id2);
  }

  @Override
  public ItemAcademyBindingModelBuilder spanSizeOverride(@Nullable SpanSizeOverrideCallback override) {
    return T0(override);
  }

  /**
   * Listener fields count only by presence. Two models with equal academies and different non-null
   * click listeners are equal if the superclass agrees. Academy is compared by value, and two
   * nulls count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemAcademyBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    ItemAcademyBindingModel_ that = (ItemAcademyBindingModel_)o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (academy != null ? !academy.equals(that.academy) : that.academy != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemAcademyBindingModelBuilder idWithKey(@Nullable CharSequence key, long id) {
    return D0(key, id);
  }

  @Override
  public ItemAcademyBindingModelBuilder id(long id) {
    return A0(id);
  }

  /**
   * Mirrors equals: each listener adds 1 or 0, and academy adds its own hash, so equal models hash
   * alike. Example: with a superclass hash h, only a bound listener set and all else null, the
   * result is (31*h + 1) * 31^5.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (academy != null ? academy.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Runs the superclass step, then k0 with the same controller.
   */
  @Override
  public void j0(EpoxyController controller) {
    super.j0(controller);
    k0(controller);
  }

  @Override
  public ItemAcademyBindingModelBuilder idKey(@Nullable CharSequence key) {
    return C0(key);
  }

  /**
   * setVariable returns false when the layout declares no variable with that id. A layout missing
   * either variable therefore fails at bind time with IllegalStateException.
   */
  @Override
  protected void k1(ViewDataBinding dataBinding) {
      // 1 and 6 are the layout's data variable ids for academy and clickListener
      if (!dataBinding.setVariable(1, this.academy )) {
          throw new IllegalStateException("The attribute academy was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.setVariable(6, this.clickListener )) {
          throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
  }

  @Override
  public ItemAcademyBindingModelBuilder layout(@LayoutRes int layoutRes) {
    return I0(layoutRes);
  }

  /**
   * A previous model of another type gets the full k1 bind; otherwise only changed variables are
   * pushed. Example: with the same academy and clickListener going from null to set, only variable
   * 6 is written. Swapping one non-null listener for another writes nothing.
   */
  @Override
  protected void l1(ViewDataBinding dataBinding, EpoxyModel previousModel) {
      if (!(previousModel instanceof ItemAcademyBindingModel_)) {
          k1(dataBinding);
      } else {
          ItemAcademyBindingModel_ that = (ItemAcademyBindingModel_) previousModel;
          if ((this.academy != null ? !this.academy.equals(that.academy) : that.academy != null )) {
              dataBinding.setVariable(1, this.academy);
          }
          if ((this.clickListener == null) != (that.clickListener == null)) {
              dataBinding.setVariable(6, this.clickListener);
          }
      }
  }

  /**
   * Unlike the visibility callbacks, the superclass runs first and the unbound listener
   * afterwards.
   */
  @Override
public void U0(DataBindingHolder object) {
    super.U0(object);
    OnModelUnboundListener<ItemAcademyBindingModel_, DataBindingHolder> listener = this.onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
  }

  public Academy getAcademy() {
    return academy;
  }

  @Override
  public ItemAcademyBindingModel_ setAcademy(Academy academy) {
    K0();
    this.academy = academy;
    return this;
  }

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @Override
  public ItemAcademyBindingModel_ setClickListener(View.OnClickListener clickListener) {
    K0();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * A null listener clears clickListener. Otherwise the model listener is wrapped into a
   * View.OnClickListener, replacing any listener set with setClickListener.
   */
  @Override
  public ItemAcademyBindingModel_ onClick(
      OnModelClickListener<ItemAcademyBindingModel_, DataBindingHolder> listener) {
    K0();
    if (listener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * The bound listener runs with the holder and position. Then, as in c0, the position is passed
   * to V0 with a message naming this phase.
   */
  @Override
public void F(DataBindingHolder object, int position) {
    OnModelBoundListener<ItemAcademyBindingModel_, DataBindingHolder> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    V0("The model was changed during the bind call.", position);
  }

  /**
   * Lists academy and clickListener, then appends the superclass string.
   */
  @Override
public String toString() {
    return "ItemAcademyBindingModel_{"
        + "academy=" + academy
        + ", " + "clickListener=" + clickListener + "}"
         + super.toString();
  }

  @Override
public void c0(EpoxyViewHolder epoxyHolder, DataBindingHolder object, int position) {
    V0("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Default layout of this model; layout(...) replaces it through I0.
   */
  @Override
  @LayoutRes
  protected int p0() {
    return R.layout.item_academy;
  }

  @Override
public ItemAcademyBindingModel_ y0() {
    super.y0();
    return this;
  }

  @Override
public ItemAcademyBindingModel_ A0(long id) {
    super.A0(id);
    return this;
  }

  @Override
public ItemAcademyBindingModel_ B0(long id1, long id2) {
    super.B0(id1, id2);
    return this;
  }

  @Override
public ItemAcademyBindingModel_ C0(@Nullable CharSequence key) {
    super.C0(key);
    return this;
  }

  @Override
public ItemAcademyBindingModel_ D0(@Nullable CharSequence key, long id) {
    super.D0(key, id);
    return this;
  }
}
