/*
 * Holds one SxxUser for an Epoxy list row whose layout uses data binding, and writes that user
 * into the layout when the row is bound. Every setter calls onMutation before writing its field
 * and returns this, so calls chain; the set-prefixed builder methods forward to the id, layout and
 * span overloads. Epoxy calls handlePreBind before binding and handlePostBind after it, and
 * binding goes through one of the two setDataBindingVariables methods. unbind and the two
 * visibility callbacks pass their events to the optional listeners. equals and hashCode cover the
 * user and which listeners are set.
 */
package cn.callerio.school;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.SxxUser;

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
 * Implements the builder interface, so a controller can configure the row either through the
 * chained id and layout calls or through the set-prefixed names, and both reach the same state.
 */
public class ItemSxxUserDetailsHeaderBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemSxxUserDetailsHeaderBindingModelBuilder {
  /**
   * Optional callbacks. Each stays null until its setter runs, and reset clears it again. Only
   * whether each one is null takes part in equals and hashCode.
   */
  private OnModelBoundListener<ItemSxxUserDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemSxxUserDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ItemSxxUserDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ItemSxxUserDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  
  /**
   * The only value pushed into the layout. It may be null, and a null user is passed to the
   * binding unchanged.
   */
  private SxxUser user;

  public ItemSxxUserDetailsHeaderBindingModel_() {
    super();
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ setUser(SxxUser user) {
    // In Epoxy, onMutation rejects changes to a model that a controller has already taken in while
    // debug validation is on. Calling it before the assignment means a rejected call leaves user
    // as it was.
    onMutation();
    this.user = user;
    return this;
  }

  public SxxUser getUser() {
    return this.user;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base call hands the model to the controller first. addWithDebugValidation then records
    // the model's state at that moment, and the checks in handlePreBind and handlePostBind compare
    // against it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ layout(@LayoutRes int layoutRes) {
    // Replaces the default layout. The chosen layout must declare the user variable, or
    // setDataBindingVariables throws on the first full bind.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModelBuilder setIdWithText(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModelBuilder setIdsWithStrings(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModelBuilder setIdWithTextAndLong(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModelBuilder setIdsWithNumbers(@Nullable Number... ids) {
    return id(ids);
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModelBuilder setIdsWithLongs(long firstId, long secondId) {
    return id(firstId, secondId);
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModelBuilder setIdWithLong(long id) {
    return id(id);
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModelBuilder setLayout(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    return spanSizeOverride(spanSizeCallback);
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ onBind(OnModelBoundListener<ItemSxxUserDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ onUnbind(OnModelUnboundListener<ItemSxxUserDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemSxxUserDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ItemSxxUserDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (this.onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 29 is the layout's data binding variable id for user
    if (!binding.setVariable(29, user)) {
      throw new IllegalStateException("The attribute user was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof ItemSxxUserDetailsHeaderBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    // Two null users count as equal in the test below. A null user that follows a null user, or
    // the same user object bound again, writes nothing.
    ItemSxxUserDetailsHeaderBindingModel_ that = (ItemSxxUserDetailsHeaderBindingModel_) previousModel;
    // User is rebound whenever it differs from the value the previous model bound.
    if ((user != null ? !user.equals(that.user) : that.user != null)) {
      binding.setVariable(29, user);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.user = null;
    super.reset();
    return this;
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemSxxUserDetailsHeaderBindingModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    return "ItemSxxUserDetailsHeaderBindingModel_{" +
        "user=" + user +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemSxxUserDetailsHeaderBindingModel_)) return false;
    if (!super.equals(o)) return false;
    ItemSxxUserDetailsHeaderBindingModel_ that = (ItemSxxUserDetailsHeaderBindingModel_) o;
    // Listeners are compared only by whether they are null; user is compared by value, so diffing
    // sees a change between models holding different users.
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
    if ((user != null ? !user.equals(that.user) : that.user != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds 1 if set and 0 if not, folded in with 31 in wrapping int arithmetic. For
    // example, with base hash h and only the bound listener and user set, the result is 31^5·h +
    // 31^4 + 1. Recording only presence keeps this consistent with equals, since equal models also
    // agree on whether each field is null.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (user != null ? 1 : 0);
    return result;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.item_sxx_user_details_header;
  }
}
