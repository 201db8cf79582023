/*
 * A list item model that carries one category title string and binds it into the layout's
 * data-binding variable, plus optional bind, unbind and visibility listeners. Each setter calls
 * onMutation before storing its value. Binding runs handlePreBind's state check, then
 * setDataBindingVariables with or without a previous model, then handlePostBind, which calls the
 * bound listener and checks again. equals and hashCode look at the title and at whether each
 * listener is set, so the controller's diffing treats a change in either as a model change. The
 * many id, show, hide and layout overrides call the base method and return this, so a chain of
 * calls keeps this type.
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
 * Implements the builder interface, so callers holding only ItemSchoolCategoryBindingModelBuilder
 * reach the same fields and base id methods.
 */
public class ItemSchoolCategoryBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemSchoolCategoryBindingModelBuilder {
  /**
   * Only whether each listener is null takes part in equals and hashCode; two different non-null
   * listeners compare as equal.
   */
  private OnModelBoundListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> visibilityStateListener;

  private OnModelVisibilityChangedListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> visibilityListener;

  /**
   * 分类标题, bound to the layout's {@code name} variable.
   */
  private String name;

  /**
   * Every setter here calls onMutation before storing its value; any new setter should keep that order.
   */
  @Override
  public ItemSchoolCategoryBindingModel_ onBind(
      OnModelBoundListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> listener) {
    onMutation();
    boundListener = listener;
    return this;
  }

  /**
   * The unbound listener stored here is called from unbind, after the base unbind has run.
   */
  @Override
  public ItemSchoolCategoryBindingModel_ onUnbind(
      OnModelUnboundListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> listener) {
    onMutation();
    unboundListener = listener;
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> listener) {
    onMutation();
    visibilityListener = listener;
    return this;
  }

  /**
   * The visibility listener runs before super.onVisibilityChanged, so it sees the holder before the base handling.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ItemSchoolCategoryBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemSchoolCategoryBindingModel_, DataBindingHolder> listener) {
    onMutation();
    visibilityStateListener = listener;
    return this;
  }

  /**
   * As in onVisibilityChanged, the listener runs before super.onVisibilityStateChanged.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Every field is cleared before super.reset and the same instance is returned; a new field must
   * also be nulled here.
   */
  @Override
  public ItemSchoolCategoryBindingModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    name = null;
    super.reset();
    return this;
  }

  /**
   * show, show(boolean) and hide change visibility only through the base class and return this for
   * chaining.
   */
  @Override
  public ItemSchoolCategoryBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ show(boolean hide) {
    super.show(hide);
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * The builder's varargs idStrings lands here and forwards to id(CharSequence, CharSequence...),
   * which returns this model typed as the builder.
   */
  @Override
  public ItemSchoolCategoryBindingModelBuilder idStrings(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public ItemSchoolCategoryBindingModelBuilder idNumbers(@Nullable Number[] ids) {
    return id(ids);
  }

  @Override
  public ItemSchoolCategoryBindingModelBuilder idPair(long id, long id2) {
    return id(id,id2);
  }

  /**
   * Forwards to spanSizeOverride, which sets the callback on the base model and returns this.
   */
  @Override
  public ItemSchoolCategoryBindingModelBuilder applySpanSizeOverride(
      @Nullable SpanSizeOverrideCallback callback) {
    return spanSizeOverride(callback);
  }

  /**
   * Checks run cheapest first: identity, then type, then the base model's own fields, then the
   * four listener presences, and the name last.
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
    // Null-safe name comparison: two null names are equal, while "A" against null, or null against
    // "A", is unequal.
    if (name != null ? !name.equals(that.name) : that.name != null) {
      return false;
    }
    return true;
  }

  @Override
  public ItemSchoolCategoryBindingModelBuilder idStringLong(@Nullable CharSequence key,
      long id) {
    return id(key, id);
  }

  @Override
  public ItemSchoolCategoryBindingModelBuilder idLong(long id) {
    return id(id);
  }

  /**
   * Mirrors equals: each listener adds 1 if set or 0 if not, and the name adds its own hash. For
   * example, a base hash of 5 with only boundListener set and a null name gives 5*31+1=156, then
   * 4836, 149916, 4647396 and 144069276. Larger values wrap as usual int arithmetic.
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
   * super.addTo runs before addWithDebugValidation; keep that order.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItemSchoolCategoryBindingModelBuilder idString(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 18 is the binding variable id of the layout's name variable
    if (!binding.setVariable(18, name)) {
      // setVariable returns false when the inflated layout has no variable with that id, so a
      // layout swapped in through layout() without a name variable fails here on bind.
      throw new IllegalStateException("The attribute name was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A previous model of another type gets a full bind through setDataBindingVariables. Otherwise name is rebound only
   * when it differs, and a null on either side counts as a difference.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof ItemSchoolCategoryBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemSchoolCategoryBindingModel_ that = (ItemSchoolCategoryBindingModel_) previousModel;
    // Same title on both models, for example "A" and "A", skips setVariable entirely. Unlike the
    // one-argument overload, a false result is not checked here.
    if (name != null ? !name.equals(that.name) : that.name != null) {
      binding.setVariable(18, name);
    }
  }

  /**
   * Unlike onVisibilityChanged and onVisibilityStateChanged, the base unbind runs first and the listener after it.
   */
  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * The bound listener runs before validateStateHasNotChangedSinceAdded, whose message concerns changes made during the bind call
   * itself.
   */
  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before any variables are set, so a setter called after addTo, which trips onMutation's
   * tracking, is reported here with the model's position.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemSchoolCategoryBindingModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * The id overloads here and below store the id in the base model and return this type, so
   * chained setters such as setName stay reachable.
   */
  @Override
  public ItemSchoolCategoryBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ id(long id1, long id2) {
    super.id(id1,id2);
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The name comes first and the base model's string is appended after the closing brace.
   */
  @Override
  public String toString() {
    return "ItemSchoolCategoryBindingModel_{" +
        "name=" + name +
        "}" + super.toString();
  }

  @Override
  public ItemSchoolCategoryBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemSchoolCategoryBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Null is allowed; equals, hashCode and setDataBindingVariables all handle a null name.
   */
  @Override
  public ItemSchoolCategoryBindingModel_ setName(String name) {
    onMutation();
    this.name = name;
    return this;
  }

  /**
   * Returns the stored title as set, which may be null after reset or before setName.
   */
  public String getName() {
    return this.name;
  }

  /**
   * The default layout; layout() replaces it through layout.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.item_school_category;
  }
}
