/*
 * Provides an Epoxy data-binding row for the item_usercenter_line layout that carries no data of
 * its own: it binds no layout variables and only holds four optional lifecycle listeners. Callers
 * configure it through the ItemUsercenterLineBindingModelBuilder setters, each of which calls
 * onMutation before storing a value, and then call addTo on a controller. Epoxy then calls
 * handlePreBind, the binding step, handlePostBind, the visibility callbacks and unbind, and each
 * of these forwards to its listener when one is set. Because equals and hashCode see only whether
 * each listener is present, two such rows differ only in base-class state or in which listeners
 * are set.
 */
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
 * Implements the builder interface. Its set-prefixed methods return the interface type, while the
 * id, layout, show, hide and listener setters return this class.
 */
public class ItemUsercenterLineBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemUsercenterLineBindingModelBuilder {
  /**
   * Stored by setOnBoundListener and called in handlePostBind, before the state check runs.
   */
  private OnModelBoundListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  /**
   * Called from unbind, after super.unbind has run.
   */
  private OnModelUnboundListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;



  @Override
  public ItemUsercenterLineBindingModel_ setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation() is called before the field write, as in every listener setter here.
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
  public ItemUsercenterLineBindingModel_ setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  /**
   * The listener runs before the base handling, in the same order as onVisibilityChanged.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemUsercenterLineBindingModel_ reset() {
    // Every listener field is cleared before super.reset(). A field added later must be cleared here
    // as well.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  /**
   * This is the builder form of id(key, otherKeys) and returns the interface type.
   */
  @Override
  public ItemUsercenterLineBindingModelBuilder setTextAndSequences(
      @Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public ItemUsercenterLineBindingModelBuilder setNumbers(@Nullable Number[] ids) {
    return id(ids);
  }

  @Override
  public ItemUsercenterLineBindingModelBuilder setIds(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public ItemUsercenterLineBindingModelBuilder setSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    return spanSizeOverride(callback);
  }

  /**
   * With no data fields, two instances are equal when their base state matches and the same
   * listeners are non-null, even if the listener objects themselves differ.
   */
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
    return id(key, id);
  }

  @Override
  public ItemUsercenterLineBindingModelBuilder setId(long id) {
    return id(id);
  }

  /**
   * Each listener adds 1 if set and 0 if not. Example with base hash h and only boundListener set:
   * the bound step gives 31h+1, and the three remaining steps each multiply by 31, giving
   * 29791*(31h+1) in wrapping int arithmetic.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation runs only after super.addTo has added the model.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItemUsercenterLineBindingModelBuilder setText(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public ItemUsercenterLineBindingModelBuilder setLayout(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  /**
   * Left empty because this model passes no variables to the layout, so the row's content comes
   * from the layout alone.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Neither branch binds anything: a previous model of another type falls back to the empty full
    // bind, and a previous model of this type has no fields to compare.
    if (!(previousModel instanceof ItemUsercenterLineBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemUsercenterLineBindingModel_ that = (ItemUsercenterLineBindingModel_) previousModel;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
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
  public ItemUsercenterLineBindingModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Each id overload forwards to the base id and returns this class for chaining.
   */
  @Override
  public ItemUsercenterLineBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * There are no fields of its own, so the braces stay empty and the base-class text follows.
   */
  @Override
  public String toString() {
    return "ItemUsercenterLineBindingModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public ItemUsercenterLineBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * The bound and unbound setters use the same order as the visibility setters: onMutation first,
   * then the field write.
   */
  @Override
  public ItemUsercenterLineBindingModel_ setOnBoundListener(
      OnModelBoundListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public ItemUsercenterLineBindingModel_ setOnUnboundListener(
      OnModelUnboundListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Default layout. setLayout, through layout, replaces it for this instance.
    return R.layout.item_usercenter_line;
  }
}
