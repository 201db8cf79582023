/*
 * Models one RecyclerView item for the Epoxy library that shows an ArticleCategory through Android
 * data binding, with an optional click listener and four lifecycle callbacks. Each setter calls
 * onMutation before it assigns, so the base class can catch a change made after the model was
 * added to a controller. handlePreBind and handlePostBind check that the state has not changed
 * since then. equals and hashCode compare the category by value and the listeners only by whether
 * they are set, so Epoxy's diffing ignores a swap between two non-null listeners.
 * setDataBindingVariables writes the category and click listener into the binding, either all at
 * once or only what differs from the previous model.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.ArticleCategory;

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

public class ItemSubCategoryBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemSubCategoryBindingModelBuilder {
  /**
   * Each of the four callback fields is optional; null means no call. The bound callback runs from
   * handlePostBind, the unbound one from unbind, and the two visibility callbacks from the
   * matching overrides.
   */
  private OnModelBoundListener<ItemSubCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemSubCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ItemSubCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ItemSubCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener_epoxyGeneratedModel;
  private ArticleCategory category;
  /**
   * Holds either the listener from setClickListener or the wrapper built by setModelClickListener,
   * whichever setter ran last.
   */
  private View.OnClickListener clickListener;

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used unless layout or setLayoutRes picks a different resource.
    return R.layout.item_sub_category;
  }

  @Override
  public ItemSubCategoryBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemSubCategoryBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemSubCategoryBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemSubCategoryBindingModel_ setBoundListener(
      OnModelBoundListener<ItemSubCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation runs before the assignment, so a change after the model was added is detected
    // before any state changes.
    onMutation();
    this.boundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemSubCategoryBindingModel_ setUnboundListener(
      OnModelUnboundListener<ItemSubCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
    onMutation();
    this.unboundListener_epoxyGeneratedModel = unboundListener;
    return this;
  }

  @Override
  public ItemSubCategoryBindingModel_ setVisibilityChangedListener(
      OnModelVisibilityChangedListener<ItemSubCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.visibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The user callback runs before the base class handles the same event.
    if (visibilityChangedListener_epoxyGeneratedModel != null) { visibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth); }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ItemSubCategoryBindingModel_ setVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemSubCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int previouslyVisibleItems, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) { visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, previouslyVisibleItems); }
    super.onVisibilityStateChanged(previouslyVisibleItems, holder);
  }

  @Override
  public ItemSubCategoryBindingModel_ reset() {
    // Every field is cleared before super.reset, so a reused model carries no old category, click
    // listener or callbacks.
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    visibilityStateChangedListener_epoxyGeneratedModel = null;
    visibilityChangedListener_epoxyGeneratedModel = null;
    this.category = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public ItemSubCategoryBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemSubCategoryBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemSubCategoryBindingModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * These builder methods only adapt the interface names; each returns the result of the matching
   * id, layout or spanSizeOverride overload.
   */
  @Override
  public ItemSubCategoryBindingModelBuilder withKeys(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public ItemSubCategoryBindingModelBuilder withIds(@Nullable Number[] ids) {
    return id(ids);
  }

  @Override
  public ItemSubCategoryBindingModelBuilder withIdRange(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public ItemSubCategoryBindingModelBuilder setSpanSizeOverrideCallback(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    return spanSizeOverride(spanSizeCallback);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ItemSubCategoryBindingModel_)) return false;
    // The base class fields, such as the id and layout, must match before the fields of this model
    // are checked.
    if (!super.equals(o)) return false;
    ItemSubCategoryBindingModel_ that = (ItemSubCategoryBindingModel_) o;
    // Listeners are compared only by null-ness. The category is compared by value.
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((category != null ? !category.equals(that.category) : that.category != null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemSubCategoryBindingModelBuilder withKeyAndId(@Nullable CharSequence key,
      long id) {
    return id(key, id);
  }

  @Override
  public ItemSubCategoryBindingModelBuilder withId(long id) {
    return id(id);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener field adds one bit of null-ness, and the category adds its own hash. For
    // example, a base hash of 7 with a bound listener set gives 7*31+1 = 218.
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null category adds 0. Equal categories give equal hashes, which keeps this consistent with
    // equals.
    result = 31 * result + (category != null ? category.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model for the debug checks, so handlePreBind and handlePostBind can later
    // compare against the state at this point.
    addWithDebugValidation(controller);
  }

  @Override
  public ItemSubCategoryBindingModelBuilder withStringId(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout's binding has no variable with this id. The
    // message names that variable category, and a layout without it fails here at bind time.
    if (!dataBinding.setVariable(5, category)) {
      throw new IllegalStateException("The attribute category was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public ItemSubCategoryBindingModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // With no previous model of this type, there is nothing to compare, so every variable is set.
    if (!(previousModel instanceof ItemSubCategoryBindingModel_)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    ItemSubCategoryBindingModel_ that = (ItemSubCategoryBindingModel_) previousModel;
    // The category is rebound when its value changes. The click listener is rebound only when it
    // changes between null and non-null.
    if ((this.category != null ? !this.category.equals(that.category) : that.category != null)) {
      dataBinding.setVariable(5, this.category);
    }
    if ((this.clickListener == null) != (that.clickListener == null)) {
      dataBinding.setVariable(6, this.clickListener);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs first, so the callback sees a holder that is already unbound.
    super.unbind(holder);
    if (unboundListener_epoxyGeneratedModel != null) { unboundListener_epoxyGeneratedModel.onModelUnbound(this, holder); }
  }

  @Override
  public ItemSubCategoryBindingModel_ setCategory(ArticleCategory category) {
    onMutation();
    this.category = category;
    return this;
  }

  public ArticleCategory getCategory() {
    return this.category;
  }

  public View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  @Override
  public ItemSubCategoryBindingModel_ setClickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public ItemSubCategoryBindingModel_ setModelClickListener(
          OnModelClickListener<ItemSubCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener) {
    onMutation();
    // Passing null clears the field even if setClickListener had set it.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // The wrapper turns a plain view click into a call to the model listener, which receives the
      // model and the holder.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The check runs after the callback, so a callback that changes the model during bind triggers
    // the validation failure.
    if (boundListener_epoxyGeneratedModel != null) { boundListener_epoxyGeneratedModel.onModelBound(this, holder, position); }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    // Only the category and click listener are printed, followed by the base class string with its
    // id and layout state.
    return "ItemSubCategoryBindingModel_{" +
        "category=" + category +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    // Compares the current state with the state saved by addWithDebugValidation when the model was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemSubCategoryBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ItemSubCategoryBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemSubCategoryBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemSubCategoryBindingModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemSubCategoryBindingModel_ id(@androidx.annotation.Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }
}
