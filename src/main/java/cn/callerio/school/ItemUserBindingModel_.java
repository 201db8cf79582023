/*
 * Describes a list row, inflated from R.layout.item_user, that shows a User and carries two click
 * handlers, toSign and toUser, plus bound, unbound and visibility listeners. Callers fill it
 * through chainable setters, each guarded by onMutation. At bind time setDataBindingVariables
 * pushes the three values into the layout's binding, either all at once or only those that differ
 * from the model bound before. equals and hashCode compare user by value and every listener and
 * click handler only by presence, and the diffing bind uses the same rule to pick which values it
 * rewrites.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.User;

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

public class ItemUserBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemUserBindingModelBuilder {
  /**
   * toSign, toUser and user may be null; a null goes to the binding as it is, and equality treats
   * the two handlers only as set or unset.
   */
  private OnModelBoundListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;  private OnModelUnboundListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;  private OnModelVisibilityStateChangedListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;  private OnModelVisibilityChangedListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;  private View.OnClickListener toSign;
    private View.OnClickListener toUser;
    private User user;

  @Override
  public ItemUserBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener) {
    onMutation();
    this.visibilityListener = visibilityChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener runs first, then the base class; it gets this model and the holder ahead of the
    // measurements.
    if (visibilityListener != null) { 
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ItemUserBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener) {
    onMutation();
    this.visibilityStateListener = visibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateListener != null) { 
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemUserBindingModel_ reset() {
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    // The click handlers and user are cleared along with the listeners, so a reset model binds
    // null for all three variables.
    this.toSign = null;
    this.toUser = null;
    this.user = null;
    super.reset();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Without a previous model of this type there is nothing to diff, so every variable is set
    // through setDataBindingVariables. That call throws if the layout lacks one.
    if (!(previousModel instanceof ItemUserBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemUserBindingModel_ that = (ItemUserBindingModel_) previousModel;
    // A handler is rebound only when one side is null and the other is not. If the previous toSign
    // was non-null and the current one is a different non-null listener, false != false skips the
    // call and the binding keeps the earlier listener; going from null to a listener does rebind.
    if ((toSign == null) != (that.toSign == null)) {
      binding.setVariable(25, toSign);
    }
    if ((toUser == null) != (that.toUser == null)) {
      binding.setVariable(26, toUser);
    }
    // With a null current user, a rebind happens only when the previous one was non-null;
    // otherwise User.equals decides.
    if (user != null ? !user.equals(that.user) : that.user != null) {
      binding.setVariable(29, user);
    }
  }

  @Override
  public ItemUserBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemUserBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemUserBindingModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.item_user;
  }

  @Override
  public ItemUserBindingModelBuilder idFromStrings(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public ItemUserBindingModelBuilder idFromNumbers(@Nullable Number[] ids) {
    return id(ids);
  }

  @Override
  public ItemUserBindingModelBuilder idFromLongs(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public ItemUserBindingModelBuilder setSpanSizeOverrideCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return spanSizeOverride(spanSizeOverride);
  }

  public View.OnClickListener getToSign() {
    return toSign;
  }

  @Override
  public ItemUserBindingModel_ toSign(View.OnClickListener toSign) {
    onMutation();
    this.toSign = toSign;
    return this;
  }


  @Override
  public ItemUserBindingModel_ toSignClickListener(
      OnModelClickListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> toSignClickListener) {
    onMutation();
    // A null model-aware listener clears toSign. A non-null one is wrapped in
    // WrappedEpoxyModelClickListener, which is a plain View.OnClickListener, so it lands in the
    // same field toSign(View.OnClickListener) uses.
    if (toSignClickListener == null) {
      this.toSign = null;
    } else {
      this.toSign = new WrappedEpoxyModelClickListener<>(toSignClickListener);
    }
    return this;
  }

  public View.OnClickListener getToUser() {
    return toUser;
  }

  @Override
  public ItemUserBindingModel_ toUser(View.OnClickListener toUser) {
    onMutation();
    this.toUser = toUser;
    return this;
  }


  @Override
  public ItemUserBindingModel_ toUserClickListener(
      OnModelClickListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> toUserClickListener) {
    onMutation();
    // Same as toSignClickListener, for the toUser field. Each call builds a new wrapper, but
    // equality sees only that the handler is set.
    if (toUserClickListener == null) {
      this.toUser = null;
    } else {
      this.toUser = new WrappedEpoxyModelClickListener<>(toUserClickListener);
    }
    return this;
  }

  @Override
  public ItemUserBindingModel_ user(User user) {
    // user is the only field that changes hashCode by more than a 0 or 1 flag, so setting a
    // different User after the model is added shows up in the bind-time checks.
    onMutation();
    this.user = user;
    return this;
  }

  public User getUser() {
    return user;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind finishes before the unbound listener is told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only another ItemUserBindingModel_ can be equal, and base equality is checked before the
    // field comparisons.
    if (!(o instanceof ItemUserBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemUserBindingModel_ that = (ItemUserBindingModel_) o;
    // Listeners and click handlers count by presence only, so two rows whose users are equal but
    // whose toSign handlers are different non-null listeners compare equal.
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
    if ((toSign == null) != (that.toSign == null)) {
      return false;
    }
    if ((toUser == null) != (that.toUser == null)) {
      return false;
    }
    // user is the only field compared by value. This matches the diff in setDataBindingVariables, which rebinds it only
    // when equals says it differs.
    if (user != null ? !user.equals(that.user) : that.user != null) {
      return false;
    }
    return true;
  }

  @Override
  public ItemUserBindingModelBuilder idFromStringAndLong(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public ItemUserBindingModelBuilder idFromLong(long id) {
    return id(id);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // 25, 26 and 29 are the layout's variable ids for toSign, toUser and user
    if (!dataBinding.setVariable(25, toSign)) {
      throw new IllegalStateException("The attribute toSign was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(26, toUser)) {
      throw new IllegalStateException("The attribute toUser was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(29, user)) {
      throw new IllegalStateException("The attribute user was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public int hashCode() {
    // The six listener and handler flags add 0 or 1 each, and user adds its own hashCode, or 0
    // when null. With base hash h and only a user of hash u set, the result is h multiplied by 31
    // seven times plus u, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (toSign != null ? 1 : 0);
    result = 31 * result + (toUser != null ? 1 : 0);
    result = 31 * result + (user != null ? user.hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener runs before the check, so a listener that changes the model inside bind is
    // caught under the message below.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Same order as the text row: the base addTo first, then addWithDebugValidation, whose
    // recorded hash the handlePreBind and handlePostBind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);

  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemUserBindingModelBuilder idFromString(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public ItemUserBindingModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  public ItemUserBindingModel_ hide(){
    super.hide();
    return this;
  }

  @Override
  public ItemUserBindingModel_ id(long id){
    super.id(id);
    return this;
  }

  @Override
  public ItemUserBindingModel_ id(long id1, long id2){
    super.id(id1,id2);
    return this;
  }

  @Override
  public ItemUserBindingModel_ id(@Nullable CharSequence key){
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    // Prints the three row values, leaves the listeners out, then appends the base model's
    // description; a null user prints as null.
    return "ItemUserBindingModel_{"
        + "toSign=" + toSign
        + ", toUser=" + toUser
        + ", user=" + user
        + "}"
        + super.toString();
  }

  @Override
  public ItemUserBindingModel_ id(@Nullable CharSequence key, long id){
    super.id(key, id);
    return this;
  }

  @Override
  public ItemUserBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys){
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemUserBindingModel_ id(@Nullable Number... ids){
    super.id(ids);
    return this;
  }

  @Override
  public ItemUserBindingModel_ layout(@LayoutRes int layoutRes){
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemUserBindingModel_ onModelBound(
      OnModelBoundListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    // The bound and unbound listener setters follow the same pattern as the others: onMutation,
    // then assign, then return this.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public ItemUserBindingModel_ onModelUnbound(
      OnModelUnboundListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

}
