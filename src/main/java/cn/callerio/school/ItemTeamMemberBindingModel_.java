package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.SxxUser;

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
 * Row model for one team member, drawn with the item_team_member layout through two data binding
 * variables, user and clickListener. Every setter calls K0 before writing its field and returns
 * this so calls can be chained.
 */
public class ItemTeamMemberBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
    ItemTeamMemberBindingModelBuilder {
  private OnModelBoundListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

  private OnModelVisibilityChangedListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Held by reference. equals, hashCode and l1 look only at whether it is null, never at its
   * contents.
   */
  private SxxUser user;

  /**
   * Shared by setClickListener and setModelClickListener, so whichever is called last wins.
   */
  private View.OnClickListener clickListener;

  @Override
  public ItemTeamMemberBindingModel_ I0(@LayoutRes int layoutRes) {
    super.I0(layoutRes);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ setBoundListener(
      OnModelBoundListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    K0();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ setUnboundListener(
      OnModelUnboundListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
    K0();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ setVisibilityChangedListener(
      OnModelVisibilityChangedListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener) {
    K0();
    this.visibilityListener = visibilityListener;
    return this;
  }

  @Override
  public void N0(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible,
      int totalWidthVisible, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is told before super.N0 runs.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }

    super.N0(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, holder);
  }

  @Override
  public ItemTeamMemberBindingModel_ setVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener) {
    K0();
    this.visibilityStateListener = visibilityStateListener;
    return this;
  }

  @Override
  public void O0(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is told before super.O0 runs.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }

    super.O0(visibilityState, holder);
  }

  /**
   * Sets every field of this class back to null before super.P0 runs.
   */
  @Override
  public ItemTeamMemberBindingModel_ P0() {
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    this.user = null;
    this.clickListener = null;
    super.P0();
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ R0() {
    super.R0();
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ S0(boolean show) {
    super.S0(show);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ T0(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback sizeCallback) {
    super.T0(sizeCallback);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ setUser(SxxUser user) {
    K0();
    this.user = user;
    return this;
  }

  public SxxUser getUser() {
    return this.user;
  }

  @Override
  public ItemTeamMemberBindingModelBuilder idWithKeys(
      @androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] otherKeys) {
    E0(key, otherKeys);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModelBuilder idWithNumbers(
      @androidx.annotation.Nullable Number... id) {
    F0(id);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModelBuilder idWithLongs(long id1, long id2) {
    B0(id1, id2);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModelBuilder setSpanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback sizeCallback) {
    T0(sizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Listeners, user and clickListener are compared by null-ness only, so two models holding
    // different non-null users compare equal.
    if (this == o) {return true;}
    if (!(o instanceof ItemTeamMemberBindingModel_)) {return false;}
    if (!super.equals(o)) {return false;}
    ItemTeamMemberBindingModel_ that = (ItemTeamMemberBindingModel_) o;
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
    if ((user == null) != (that.user == null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemTeamMemberBindingModelBuilder idWithStringAndLong(
      @androidx.annotation.Nullable CharSequence key, long id) {
    D0(key, id);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModelBuilder idWithLong(long id) {
    A0(id);
    return this;
  }

  @Override
  public int hashCode() {
    // Kept consistent with equals, so each field adds only 1 or 0. With super hash h and only user
    // set, the result is h*31^6 + 31 = h*887503681 + 31, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (user != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void j0(EpoxyController controller) {
    super.j0(controller);
    k0(controller);
  }

  @Override
  public ItemTeamMemberBindingModelBuilder idWithString(
      @androidx.annotation.Nullable CharSequence key) {
    C0(key);
    return this;
  }

  /**
   * Full bind. setVariable returns false when the layout declares no such variable, and that
   * mismatch is raised as an exception instead of leaving the row blank.
   */
  @Override
  protected void k1(ViewDataBinding binding) {
    // Binding variable ids: 29 = user, 6 = clickListener
    if (!binding.setVariable(29, user)) {
      throw new IllegalStateException("The attribute user was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public ItemTeamMemberBindingModelBuilder layoutRes(@LayoutRes int layoutRes) {
    I0(layoutRes);
    return this;
  }

  @Override
  protected void l1(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class gives no state to compare against, so every variable is
    // set and checked through k1.
    if (!(previousModel instanceof ItemTeamMemberBindingModel_)) {
      k1(binding);
      return;
    }
    ItemTeamMemberBindingModel_ that = (ItemTeamMemberBindingModel_) previousModel;
    // Rebinds only when null-ness differs from the previous model, the same rule equals uses. The
    // result of setVariable is not checked on this path.
    if ((user == null) != (that.user == null)) {
      binding.setVariable(29, user);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(6, clickListener);
    }
  }

  @Override
  public void U0(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Unlike binding, the listener runs after super.U0 rather than before it.
    super.U0(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  @Override
  public ItemTeamMemberBindingModel_ setClickListener(View.OnClickListener onClickListener) {
    this.K0();
    this.clickListener = onClickListener;
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ setModelClickListener(
      OnModelClickListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener) {
    K0();
    // A null listener clears the field. Otherwise it is wrapped as a View.OnClickListener,
    // replacing any listener given to setClickListener.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public void F(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Runs before the state check, so a bound listener that changes this model is reported by the
    // check below.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void c0(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    // Catches setter calls made after the model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemTeamMemberBindingModel_ y0() {
    super.y0();
    return this;
  }

  @Override
  public String toString() {
    return "ItemTeamMemberBindingModel_{"
        + "user=" + user
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public ItemTeamMemberBindingModel_ A0(long id) {
    super.A0(id);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ B0(long id1, long id2) {
    super.B0(id1, id2);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ C0(@androidx.annotation.Nullable CharSequence key) {
    super.C0(key);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ D0(@androidx.annotation.Nullable CharSequence key, long id) {
    super.D0(key, id);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ E0(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.E0(key, otherKeys);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ F0(@androidx.annotation.Nullable Number... id) {
    super.F0(id);
    return this;
  }

  @Override
  @LayoutRes
  protected int p0() {
    return R.layout.item_team_member;
  }
}
