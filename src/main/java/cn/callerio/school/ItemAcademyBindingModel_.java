package cn.callerio.school;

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

/**
 * Data binding model for the item_academy layout. It carries an Academy and a click listener, plus
 * optional bind, unbind and visibility callbacks.
 */
public class ItemAcademyBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemAcademyBindingModelBuilder {
  private OnModelBoundListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;

  private OnModelUnboundListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onUnboundListener;

  private OnModelVisibilityStateChangedListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener;

  private Academy academy;

  private View.OnClickListener clickListener;

  @Override
  public ItemAcademyBindingModel_ E0(@Nullable CharSequence key,
      @Nullable CharSequence... moreKeys) {
    super.E0(key, moreKeys);
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ F0(@Nullable Number... moreIds) {
    super.F0(moreIds);
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ I0(@LayoutRes int layoutRes) {
    super.I0(layoutRes);
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ setOnBoundListener(
      OnModelBoundListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Every field write in this class is preceded by K0(). Keep that call first in any new setter.
    K0();
    this.onBoundListener = listener;
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ setOnUnboundListener(
      OnModelUnboundListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    K0();
    this.onUnboundListener = listener;
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    K0();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public void N0(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener runs before the superclass handler, so it sees each visibility change first.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.a(this, object, percentVisibleHeight, percentVisibleWidth,
          visibleHeight, visibleWidth);
    }
    super.N0(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ItemAcademyBindingModel_ setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    K0();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void O0(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.a(this, object, visibilityState);
    }
    super.O0(visibilityState, object);
  }

  /**
   * Every field declared here is reset to null before the superclass reset runs. A new field must
   * be cleared here too, or it survives the reset.
   */
  @Override
  public ItemAcademyBindingModel_ P0() {
    this.onBoundListener = null;
    this.onUnboundListener = null;
    this.onVisibilityStateChangedListener = null;
    this.onVisibilityChangedListener = null;
    this.academy = null;
    this.clickListener = null;
    super.P0();
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ R0() {
    super.R0();
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ S0(boolean show) {
    super.S0(show);
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ T0(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.T0(callback);
    return this;
  }

  /**
   * These delegate to the overrides above, which return this, so the chain keeps the concrete
   * model type.
   */
  @Override
  public ItemAcademyBindingModelBuilder setIdWithKeys(@Nullable CharSequence key,
      @Nullable CharSequence[] moreKeys) {
    return E0(key, moreKeys);
  }

  @Override
  public ItemAcademyBindingModelBuilder setIdsFromNumbers(@Nullable Number[] ids) {
    return F0(ids);
  }

  @Override
  public ItemAcademyBindingModelBuilder setIdFromLongs(long tail, long head) {
    return B0(tail, head);
  }

  @Override
  public ItemAcademyBindingModelBuilder setSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    return T0(callback);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemAcademyBindingModel_)) return false;
    if (!super.equals(o)) return false;
    ItemAcademyBindingModel_ that = (ItemAcademyBindingModel_) o;
    // Listeners count only by whether they are set. Swapping one non-null listener for another
    // leaves two models equal; only academy is compared by value.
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
    if (academy != null ? !academy.equals(that.academy) : that.academy != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemAcademyBindingModelBuilder setStringIdWithLong(@Nullable CharSequence key, long id) {
    return D0(key, id);
  }

  @Override
  public ItemAcademyBindingModelBuilder setLongId(long id) {
    return A0(id);
  }

  /**
   * Must stay in step with equals: each listener adds 1 or 0 by presence, and academy adds its own
   * hash. With every field null the result is super.hashCode() * 31^6 (887,503,681), wrapping on
   * int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (academy != null ? academy.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void j0(EpoxyController controller) {
    super.j0(controller);
    k0(controller);
  }

  @Override
  public ItemAcademyBindingModelBuilder setStringId(@Nullable CharSequence key) {
    return C0(key);
  }

  // 1 and 6 are the layout's data binding variable ids for academy and clickListener
  @Override
  protected void k1(ViewDataBinding binding) {
    // A false result throws IllegalStateException naming the layout variable. Binding never goes
    // on with academy or clickListener left unset.
    if (!binding.S0(1, academy)) {
      throw new IllegalStateException("The attribute academy was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.S0(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public ItemAcademyBindingModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
    return I0(layoutRes);
  }

  @Override
  protected void l1(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no earlier model of this type there is nothing to compare against, so both variables
    // are bound in full.
    if (!(previousModel instanceof ItemAcademyBindingModel_)) {
      k1(binding);
      return;
    }
    ItemAcademyBindingModel_ that = (ItemAcademyBindingModel_) previousModel;
    // Only changed values are rebound. academy is compared with equals. clickListener is rebound
    // only when it switches between null and non-null, matching equals.
    if (academy != null ? !academy.equals(that.academy) : that.academy != null) {
      binding.S0(1, this.academy);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.S0(6, clickListener);
    }
  }

  /**
   * Unlike the visibility hooks, the unbind listener runs after the superclass handler.
   */
  @Override
  public void U0(DataBindingEpoxyModel.DataBindingHolder object) {
    super.U0(object);
    if (onUnboundListener != null) {
      onUnboundListener.a(this, object);
    }
  }

  @Override
  public ItemAcademyBindingModel_ setAcademy(Academy academy) {
    K0();
    this.academy = academy;
    return this;
  }

  public Academy getAcademy() {
    return academy;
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
   * A null listener clears the click listener. Otherwise it is wrapped so the same
   * View.OnClickListener field can hold it, replacing any listener set through setClickListener.
   */
  @Override
  public ItemAcademyBindingModel_ setOnClickListener(
      OnModelClickListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    K0();
    if (listener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public void F(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener gets the same position that is then passed to V0.
    if (onBoundListener != null) {
      onBoundListener.a(this, object, position);
    }
    V0("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "ItemAcademyBindingModel_{" +
        "academy=" + academy +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void c0(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    // Nothing is bound here beyond the V0 call with the adapter position.
    V0("The model was changed between being added to the controller and being bound.", position);
  }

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
  public ItemAcademyBindingModel_ B0(long tail, long head) {
    super.B0(tail, head);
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
