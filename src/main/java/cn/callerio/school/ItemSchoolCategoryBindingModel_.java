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
 * Data-binding model for item_school_category. Equality covers name by value but listeners only by
 * whether they are set.
 */
public class ItemSchoolCategoryBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemSchoolCategoryBindingModelBuilder {
  private OnModelBoundListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> visibilityStateListener;

  private OnModelVisibilityChangedListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> visibilityListener;

  /**
   * 分类标题, bound to the layout's {@code name} variable.
   */
  private String name;

  /**
   * Every setter here calls K0 before storing its value; any new setter should keep that order.
   */
  @Override
  public ItemSchoolCategoryBindingModel_ onBind(
      OnModelBoundListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> listener) {
    K0();
    boundListener = listener;
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ onUnbind(
      OnModelUnboundListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> listener) {
    K0();
    unboundListener = listener;
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> listener) {
    K0();
    visibilityListener = listener;
    return this;
  }

  /**
   * The visibility listener runs before super.N0, so it sees the holder before the base handling.
   */
  @Override
  public void N0(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.a(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.N0(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ItemSchoolCategoryBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> listener) {
    K0();
    visibilityStateListener = listener;
    return this;
  }

  /**
   * As in N0, the listener runs before super.O0.
   */
  @Override
  public void O0(int visibilityState, DataBindingHolder holder) {
    if (visibilityStateListener != null) {
      visibilityStateListener.a(this, holder, visibilityState);
    }
    super.O0(visibilityState, holder);
  }

  /**
   * Every field is cleared before super.P0 and the same instance is returned; a new field must
   * also be nulled here.
   */
  @Override
  public ItemSchoolCategoryBindingModel_ P0() {
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    name = null;
    super.P0();
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ R0() {
    super.R0();
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ S0(boolean hide) {
    super.S0(hide);
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ T0(
      @Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.T0(spanSizeOverride);
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModelBuilder idStrings(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    return E0(key, otherKeys);
  }

  @Override
  public ItemSchoolCategoryBindingModelBuilder idNumbers(@Nullable Number[] key) {
    return F0(key);
  }

  @Override
  public ItemSchoolCategoryBindingModelBuilder idPair(long id, long id2) {
    return B0(id,id2);
  }

  @Override
  public ItemSchoolCategoryBindingModelBuilder applySpanSizeOverride(
      @Nullable SpanSizeOverrideCallback callback) {
    return T0(callback);
  }

  /**
   * Two models holding different listener instances still compare equal when both have one set.
   * Because of this, swapping a listener alone does not make the models differ.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemSchoolCategoryBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemSchoolCategoryBindingModel_ that = (ItemSchoolCategoryBindingModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (name != null ? !name.equals(that.name) : that.name != null) {
      return false;
    }
    return true;
  }

  @Override
  public ItemSchoolCategoryBindingModelBuilder idStringLong(@Nullable CharSequence id,
      long otherId) {
    return D0(id, otherId);
  }

  @Override
  public ItemSchoolCategoryBindingModelBuilder idLong(long id) {
    return A0(id);
  }

  /**
   * Mirrors equals: each listener adds 1 or 0, never its own hash. With only boundListener set and
   * name null, the result is ((((h*31+1)*31)*31)*31)*31, where h is the super hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    return result;
  }

  /**
   * super.j0 runs before k0; keep that order.
   */
  @Override
  public void j0(EpoxyController controller) {
    super.j0(controller);
    k0(controller);
  }

  @Override
  public ItemSchoolCategoryBindingModelBuilder idString(@Nullable CharSequence id) {
    return C0(id);
  }

  /**
   * A false result from the binding call is taken to mean the layout has no name variable, and the
   * model fails loudly rather than binding nothing.
   */
  @Override
  protected void k1(ViewDataBinding binding) {
    // 18 is the binding variable id of the layout's name variable
    if (!binding.S0(18, name)) {
      throw new IllegalStateException("The attribute name was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public ItemSchoolCategoryBindingModelBuilder layout(@LayoutRes int layoutRes) {
    return I0(layoutRes);
  }

  /**
   * A previous model of another type gets a full bind through k1. Otherwise name is rebound only
   * when it differs, and a null on either side counts as a difference.
   */
  @Override
  protected void l1(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof ItemSchoolCategoryBindingModel_)) {
      k1(binding);
      return;
    }
    ItemSchoolCategoryBindingModel_ that = (ItemSchoolCategoryBindingModel_) previousModel;
    if (name != null ? !name.equals(that.name) : that.name != null) {
      binding.S0(18, name);
    }
  }

  /**
   * Unlike N0 and O0, the base unbind runs first and the listener after it.
   */
  @Override
  public void U0(DataBindingHolder holder) {
    super.U0(holder);
    if (unboundListener != null) {
      unboundListener.a(this, holder);
    }
  }

  /**
   * The bound listener runs before V0, whose message concerns changes made during the bind call
   * itself.
   */
  @Override
  public void F(DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.a(this, holder, position);
    }
    V0("The model was changed during the bind call.", position);
  }

  /**
   * The message passed here covers changes made between adding the model to the controller and
   * binding it.
   */
  @Override
  public void c0(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    V0("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemSchoolCategoryBindingModel_ y0() {
    super.y0();
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ A0(long id) {
    super.A0(id);
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ B0(long id1, long id2) {
    super.B0(id1,id2);
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ C0(@Nullable CharSequence key) {
    super.C0(key);
    return this;
  }

  @Override
  public String toString() {
    // A null name prints as "null".
    return "ItemSchoolCategoryBindingModel_{" +
        "name=" + name +
        "}" + super.toString();
  }

  @Override
  public ItemSchoolCategoryBindingModel_ D0(@Nullable CharSequence key, long id) {
    super.D0(key, id);
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ E0(@Nullable CharSequence key1,
      @Nullable CharSequence... key2) {
    super.E0(key1, key2);
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ F0(@Nullable Number... key) {
    super.F0(key);
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ I0(@LayoutRes int layoutRes) {
    super.I0(layoutRes);
    return this;
  }

  /**
   * Null is allowed; equals, hashCode and l1 all handle a null name.
   */
  @Override
  public ItemSchoolCategoryBindingModel_ setName(String name) {
    K0();
    this.name = name;
    return this;
  }

  public String getName() {
    return this.name;
  }

  /**
   * The default layout; layout() replaces it through I0.
   */
  @Override
  @LayoutRes
  protected int p0() {
    return R.layout.item_school_category;
  }
}
