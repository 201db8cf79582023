/*
 * Builds one Epoxy list row from the item_usercenter_bottom layout and feeds it a click listener
 * and a UserCenterModel through data binding. Callers chain setters such as setUserCenterModel,
 * setClickListener or onModelClick, the lifecycle listener setters, and the id and layout
 * variants, and then call addTo on a controller. Epoxy later calls handlePreBind,
 * setDataBindingVariables, handlePostBind, the visibility callbacks and unbind on the model. The
 * same fields feed equals and hashCode, which compare the model by value but each listener only by
 * whether it is set. So a list diff sees the row as changed only when model content or the
 * presence of a listener differs.
 */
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
 * model. Each listener and value setter calls onMutation() before it writes a field and returns this, so
 * calls chain on the concrete type.
 */
public class ItemUsercenterBottomBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemUsercenterBottomBindingModelBuilder {
  /**
   * Set by onModelBound and called from handlePostBind once the view is bound; null means no
   * callback.
   */
  private OnModelBoundListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  /**
   * Called from unbind, after super.unbind has run.
   */
  private OnModelUnboundListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  /**
   * Bound to layout variable 6. Both setClickListener and onModelClick write this field, so
   * whichever is called last wins.
   */
  private View.OnClickListener clickListener;

  /**
   * Bound to layout variable 17. It is compared with equals in equals, hashCode and the diffing
   * bind, so UserCenterModel.equals decides when the row counts as changed or is rebound.
   */
  private UserCenterModel model;

  @Override
  public ItemUsercenterBottomBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ setUserCenterModel(UserCenterModel model) {
    onMutation();
    this.model = model;
    return this;
  }

  public UserCenterModel getModel() {
    return this.model;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ onModelBound(
      OnModelBoundListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ onModelUnbound(
      OnModelUnboundListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ onModelVisibilityChanged(
      OnModelVisibilityChangedListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightPx,
                 int totalWidthPx, DataBindingEpoxyModel.DataBindingHolder object) {
    // The user callback runs before super.onVisibilityChanged.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeightPx, totalWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightPx, totalWidthPx, object);
  }

  @Override
  public ItemUsercenterBottomBindingModel_ onModelVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemUsercenterBottomBindingModel_ reset() {
    // Every field this class adds is cleared before super.reset() runs. A field added later must be
    // cleared here too, or it survives the reset.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    clickListener = null;
    model = null;
    super.reset();
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  /**
   * This is the builder-interface form of id(key, otherKeys). It returns the builder interface
   * rather than this class, so a chain that goes on from here can only use builder methods.
   */
  @Override
  public ItemUsercenterBottomBindingModelBuilder setTextAndSequences(
      @Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public ItemUsercenterBottomBindingModelBuilder setNumbers(@Nullable Number[] ids) {
    return id(ids);
  }

  @Override
  public ItemUsercenterBottomBindingModelBuilder idWithLongs(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public ItemUsercenterBottomBindingModelBuilder spanSizeCallback(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    return spanSizeOverride(callback);
  }

  /**
   * Listeners count only as set or unset. Two models with different non-null click listeners are
   * therefore equal when everything else matches. The base-class state must agree, through
   * super.equals, before any field here is checked.
   */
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
    // This is a null-safe value comparison: both null counts as equal, one null does not, and
    // otherwise UserCenterModel.equals decides.
    if (model != null ? !model.equals(that.model) : that.model != null) {
      return false;
    }
    return true;
  }

  @Override
  public ItemUsercenterBottomBindingModelBuilder idWithKeyAndLong(@Nullable CharSequence key,
      long id) {
    return id(key, id);
  }

  @Override
  public ItemUsercenterBottomBindingModelBuilder idWithLong(long id) {
    return id(id);
  }

  /**
   * Mirrors equals: each listener adds 1 if set and 0 if not, and the model adds its own hashCode.
   * Example with a base hash of 0, only clickListener set and model null: the four lifecycle
   * listeners leave 0, clickListener gives 31*0+1 = 1, and the model step gives 31*1+0 = 31.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (model != null ? model.hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation runs after super.addTo.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItemUsercenterBottomBindingModelBuilder idWithKey(@Nullable CharSequence key) {
    return id(key);
  }

  // 6 and 17 are the layout's binding variable ids for clickListener and model
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // ViewDataBinding.setVariable returns false when the layout does not use that variable. A
    // layout without clickListener or model therefore fails here with IllegalStateException during
    // a full bind instead of quietly showing nothing.
    if (!binding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(17, model)) {
      throw new IllegalStateException("The attribute model was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public ItemUsercenterBottomBindingModelBuilder layoutRes(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so every variable is
    // bound as in setDataBindingVariables.
    if (!(previousModel instanceof ItemUsercenterBottomBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemUsercenterBottomBindingModel_ that = (ItemUsercenterBottomBindingModel_) previousModel;
    // Variable 6 is set again only when the listener goes from null to non-null or back. Replacing
    // one non-null listener with another, including a fresh wrapper from onModelClick, makes no
    // setVariable call here. The return value is not checked on this path.
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(6, clickListener);
    }
    // The model is set again only when equals reports a difference, so a distinct but equal
    // instance leaves the earlier object in the binding.
    if (model != null ? !model.equals(that.model) : that.model != null) {
      binding.setVariable(17, model);
    }
  }

  /**
   * Here the listener runs after super.unbind, the reverse of the visibility methods, where the
   * listener runs first.
   */
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ setClickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * Wraps the Epoxy click listener so it fits the plain View.OnClickListener field and layout
   * variable. Passing null clears whatever setClickListener stored before.
   */
  @Override
  public ItemUsercenterBottomBindingModel_ onModelClick(
      final OnModelClickListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    if (listener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // validateStateHasNotChangedSinceAdded runs only after the bound callback has returned.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
                 int position) {
    // Nothing else happens here besides validateStateHasNotChangedSinceAdded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller "
        + "and being bound.", position);
  }

  @Override
  public ItemUsercenterBottomBindingModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Lists only clickListener and model and leaves out the four lifecycle listeners; the base-class
   * text follows the closing brace.
   */
  @Override
  public String toString() {
    return "ItemUsercenterBottomBindingModel_{"
        + "clickListener=" + clickListener
        + ", model=" + model
        + "}"
        + super.toString();
  }

  /**
   * Each id overload forwards to the base id and returns this class, so a chain keeps access to
   * the concrete setters.
   */
  @Override
  public ItemUsercenterBottomBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemUsercenterBottomBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Default layout. layout replaces it for this instance.
    return R.layout.item_usercenter_bottom;
  }
}
