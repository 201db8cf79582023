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
 * Epoxy data-binding model for item_usercenter_line. It adds no layout variables, only the four
 * lifecycle listeners. Its equality is the base state plus which listeners are set.
 */
public class ItemUsercenterLineBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemUsercenterLineBindingModelBuilder {
  private OnModelBoundListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;



  @Override
  public ItemUsercenterLineBindingModel_ setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // K0() is called before the field write, as in every listener setter here.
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
  public ItemUsercenterLineBindingModel_ setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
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
  public ItemUsercenterLineBindingModel_ P0() {
    // Every listener field is cleared before super.P0(). A field added later must be cleared here
    // as well.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.P0();
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ R0() {
    super.R0();
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ S0(boolean show) {
    super.S0(show);
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ T0(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.T0(callback);
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModelBuilder setTextAndSequences(
      @Nullable CharSequence param, @Nullable CharSequence[] params) {
    return E0(param, params);
  }

  @Override
  public ItemUsercenterLineBindingModelBuilder setNumbers(@Nullable Number[] params) {
    return F0(params);
  }

  @Override
  public ItemUsercenterLineBindingModelBuilder setIds(long id1, long id2) {
    return B0(id1, id2);
  }

  @Override
  public ItemUsercenterLineBindingModelBuilder setSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    return T0(callback);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemUsercenterLineBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemUsercenterLineBindingModel_ that = (ItemUsercenterLineBindingModel_) o;
    // Listeners are compared only by whether they are set. Models that differ only in which
    // non-null listener they hold are equal.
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
  public ItemUsercenterLineBindingModelBuilder setTextAndId(@Nullable CharSequence key, long id) {
    return D0(key, id);
  }

  @Override
  public ItemUsercenterLineBindingModelBuilder setId(long id) {
    return A0(id);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each set listener adds 1, matching equals. With super hash h and only boundListener set, the
    // result is h*31^4 + 31^3, with int overflow wrapping.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void j0(EpoxyController controller) {
    super.j0(controller);
    k0(controller);
  }

  @Override
  public ItemUsercenterLineBindingModelBuilder setText(@Nullable CharSequence key) {
    return C0(key);
  }

  @Override
  public ItemUsercenterLineBindingModelBuilder setLayout(@LayoutRes int arg0) {
    return I0(arg0);
  }

  @Override
  protected void k1(ViewDataBinding binding) {
  }

  @Override
  protected void l1(ViewDataBinding binding, EpoxyModel previousModel) {
    // Both paths leave the binding untouched, because this model has no variables to set or
    // compare.
    if (!(previousModel instanceof ItemUsercenterLineBindingModel_)) {
      k1(binding);
      return;
    }
    ItemUsercenterLineBindingModel_ that = (ItemUsercenterLineBindingModel_) previousModel;
  }

  @Override
  public void U0(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The super call comes before the unbound callback, the reverse of the order in F.
    super.U0(holder);
    if (unboundListener != null) {
      unboundListener.a(this, holder);
    }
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
  public ItemUsercenterLineBindingModel_ y0() {
    super.y0();
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ A0(long id) {
    super.A0(id);
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ B0(long id1, long id2) {
    super.B0(id1, id2);
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ C0(@Nullable CharSequence key) {
    super.C0(key);
    return this;
  }

  @Override
  public String toString() {
    // No fields are listed, only empty braces followed by the base toString.
    return "ItemUsercenterLineBindingModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public ItemUsercenterLineBindingModel_ D0(@Nullable CharSequence key, long id) {
    super.D0(key, id);
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ E0(@Nullable CharSequence param,
      @Nullable CharSequence... params) {
    super.E0(param, params);
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ F0(@Nullable Number... params) {
    super.F0(params);
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ I0(@LayoutRes int layoutRes) {
    super.I0(layoutRes);
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ setOnBoundListener(
      OnModelBoundListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    K0();
    this.boundListener = listener;
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ setOnUnboundListener(
      OnModelUnboundListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    K0();
    this.unboundListener = listener;
    return this;
  }

  @Override
  @LayoutRes
  protected int p0() {
    // Default layout. setLayout, through I0, replaces it for this instance.
    return R.layout.item_usercenter_line;
  }
}
