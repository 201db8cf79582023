/*
 * Describes one team-member row in an Epoxy list, carrying a SxxUser and a View.OnClickListener
 * into the item_team_member layout through data binding, plus four optional lifecycle listeners. A
 * controller takes it through addTo, and binding is wrapped by handlePreBind and handlePostBind,
 * with unbind and the visibility callbacks forwarded to their listeners. Rebinding over a previous
 * model of this class pushes only the variables that differ; otherwise both are pushed, and a
 * layout lacking either one throws IllegalStateException. equals and hashCode decide when two rows
 * match, and the bind checks reject a model changed after being added or during bind.
 */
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
 * variables, user and clickListener. Every setter calls onMutation before writing its field and returns
 * this so calls can be chained.
 */
public class ItemTeamMemberBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
    ItemTeamMemberBindingModelBuilder {
  /**
   * Called by handlePostBind with the holder and position just before the during-bind check;
   * equals and hashCode only note whether it is set.
   */
  private OnModelBoundListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  /**
   * Called by unbind once super.unbind has returned; like the other listeners, it counts only by
   * null-ness in equals and hashCode.
   */
  private OnModelUnboundListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  /**
   * Fed by onVisibilityStateChanged with the raw int state.
   */
  private OnModelVisibilityStateChangedListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

  /**
   * Fed by onVisibilityChanged with the visible percentages and totals.
   */
  private OnModelVisibilityChangedListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Held by reference. equals and setDataBindingVariables compare it with equals; hashCode looks only at whether
   * it is null.
   */
  private SxxUser user;

  /**
   * Written by both setClickListener and setModelClickListener, so whichever runs last wins;
   * pushed to the layout as its clickListener variable.
   */
  private View.OnClickListener clickListener;

  /**
   * This and the show, hide, spanSizeOverride and id overrides just call super and return this
   * type, so a chain started on the concrete model keeps access to setUser and setClickListener.
   */
  @Override
  public ItemTeamMemberBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ setBoundListener(
      OnModelBoundListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ setUnboundListener(
      OnModelUnboundListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ setVisibilityChangedListener(
      OnModelVisibilityChangedListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener) {
    onMutation();
    this.visibilityListener = visibilityListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible,
      int totalWidthVisible, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is told before super.onVisibilityChanged runs.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }

    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, holder);
  }

  @Override
  public ItemTeamMemberBindingModel_ setVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener) {
    onMutation();
    this.visibilityStateListener = visibilityStateListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is told before super.onVisibilityStateChanged runs.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }

    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Sets every field of this class back to null before super.reset runs.
   */
  @Override
  public ItemTeamMemberBindingModel_ reset() {
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    this.user = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback sizeCallback) {
    super.spanSizeOverride(sizeCallback);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ setUser(SxxUser user) {
    // setUser(null) is accepted; the row then binds a null user and matches other rows whose user
    // is null.
    onMutation();
    this.user = user;
    return this;
  }

  public SxxUser getUser() {
    return this.user;
  }

  /**
   * The idWith* and setSpanSizeOverride methods serve the builder interface by forwarding to the
   * id or spanSizeOverride overload of the same shape; they return the builder type, not this
   * class.
   */
  @Override
  public ItemTeamMemberBindingModelBuilder idWithKeys(
      @androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] otherKeys) {
    id(key, otherKeys);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModelBuilder idWithNumbers(
      @androidx.annotation.Nullable Number... ids) {
    id(ids);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModelBuilder idWithLongs(long id1, long id2) {
    id(id1, id2);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModelBuilder setSpanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback sizeCallback) {
    spanSizeOverride(sizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Listeners and clickListener are compared by null-ness only; user is compared with equals.
    if (this == o) {return true;}
    if (!(o instanceof ItemTeamMemberBindingModel_)) {return false;}
    // Base-model state is compared first, so models that differ there fail before any field here
    // is checked.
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
    // Null-safe: two null users match, and a null on only one side fails without calling equals on
    // null.
    if (user != null ? !user.equals(that.user) : that.user != null) {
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
    id(key, id);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModelBuilder idWithLong(long id) {
    id(id);
    return this;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds 1 for a set field or 0 for a null one, in int arithmetic
    // that wraps on overflow. Example with super.hashCode() of 0: only user set gives 31, only
    // clickListener set gives 1, so the same number of set fields in different slots still hashes
    // differently.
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
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called right after super.addTo, pairing with the validateStateHasNotChangedSinceAdded calls
    // in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public ItemTeamMemberBindingModelBuilder idWithString(
      @androidx.annotation.Nullable CharSequence key) {
    id(key);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Binding variable ids: 29 = user, 6 = clickListener
    if (!binding.setVariable(29, user)) {
      // setVariable returns false when the layout's binding has no variable with that id, so a
      // layout missing user fails here on the first full bind instead of showing an empty row.
      throw new IllegalStateException("The attribute user was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(6, clickListener)) {
      // The same check for clickListener; it is reached only after user was set without error.
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public ItemTeamMemberBindingModelBuilder layoutRes(@LayoutRes int layoutRes) {
    layout(layoutRes);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class gives no state to compare against, so every variable is
    // set and checked through setDataBindingVariables.
    if (!(previousModel instanceof ItemTeamMemberBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemTeamMemberBindingModel_ that = (ItemTeamMemberBindingModel_) previousModel;
    // Rebinds only when a variable differs from the previous model, the same rules equals uses. The
    // result of setVariable is not checked on this path.
    if (user != null ? !user.equals(that.user) : that.user != null) {
      // Example: the previous user is A and the new one is B with A.equals(B) false, so B is
      // pushed; if both are null, nothing is pushed.
      binding.setVariable(29, user);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(6, clickListener);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Unlike binding, the listener runs after super.unbind rather than before it.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  @Override
  public ItemTeamMemberBindingModel_ setClickListener(View.OnClickListener onClickListener) {
    this.onMutation();
    this.clickListener = onClickListener;
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ setModelClickListener(
      OnModelClickListener<ItemTeamMemberBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener) {
    // Either clears the shared clickListener field or replaces it with a new
    // WrappedEpoxyModelClickListener around the given listener, overwriting anything
    // setClickListener stored.
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // A new wrapper is made on every call, so two models given the same listener hold different
      // objects; equals still matches them because clickListener is compared by null-ness.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener runs first, so a change it makes to this model falls inside the
    // during-bind check that follows.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    // Only validates; neither holder argument is read.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemTeamMemberBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public String toString() {
    // Only user and clickListener appear, the listeners are left out, and the base model's string
    // follows the closing brace.
    return "ItemTeamMemberBindingModel_{"
        + "user=" + user
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public ItemTeamMemberBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemTeamMemberBindingModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The layout used when no layout id has been given through layout or layoutRes.
    return R.layout.item_team_member;
  }
}
