/*
 * Describes one row of an Epoxy list drawn from the item_article_empty data-binding layout,
 * holding a click listener and a nullable Boolean visibility that are pushed into the layout's
 * binding variables. Setters call onMutation before writing a field and return this, so
 * configuration can be chained through the builder interface. Epoxy then drives handlePreBind,
 * setDataBindingVariables, handlePostBind and later unbind for each view, and the optional bound,
 * unbound and visibility listeners stored on the model are invoked from those callbacks. equals
 * and hashCode see listeners only as set or unset, so swapping one listener for another does not
 * count as a change when models are compared.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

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

public class ItemArticleEmptyBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemArticleEmptyBindingModelBuilder {
  /**
   * Each listener is null until its matching on... setter is called, and reset clears it again.
   */
  private OnModelBoundListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;
  private OnModelVisibilityChangedListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used unless layout(int) supplies a different resource.
    return R.layout.item_article_empty;
  }

  @Override
  public ItemArticleEmptyBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemArticleEmptyBindingModel_ clickListener(View.OnClickListener clickListener) {
    // onMutation runs before the field is written, so Epoxy can react to a change made to a model
    // it already holds.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Read by both setDataBindingVariables overloads, equals, hashCode and toString. visibility is a
   * Boolean, so null is a third state that is handed to the layout unchanged.
   */
  private View.OnClickListener clickListener;
  private Boolean visibility;

  @Override
  public ItemArticleEmptyBindingModel_ visibility(Boolean visibility) {
    onMutation();
    this.visibility = visibility;
    return this;
  }

  public Boolean getVisibility() {
    return visibility;
  }

  @Override
  public ItemArticleEmptyBindingModel_ onModelClick(
      OnModelClickListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    // Shares the clickListener field with clickListener(...), so whichever of the two is called
    // last wins. A null listener clears the field, and the layout then receives null.
    if (listener == null) {
      clickListener = null;
    } else {
      clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public ItemArticleEmptyBindingModel_ onBind(
      OnModelBoundListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public ItemArticleEmptyBindingModel_ onUnbind(
      OnModelUnboundListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public ItemArticleEmptyBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener) {
    onMutation();
    this.visibilityListener = visibilityListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible,
      int totalWidthVisible, DataBindingEpoxyModel.DataBindingHolder object) {
    // The field is copied to a local before the null check, and the user listener runs before the
    // base class handles the event.
    OnModelVisibilityChangedListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityListener;
    if (listener != null) {
      listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  @Override
  public ItemArticleEmptyBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener) {
    onMutation();
    this.visibilityStateListener = visibilityStateListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // Same pattern as the float overload: the stored listener is notified first, then the base
    // class.
    OnModelVisibilityStateChangedListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityStateListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  // Binding variable ids: 6 = clickListener, 30 = visibility
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with that id. Throwing here
    // makes a layout that lacks the clickListener or visibility variable fail on its first bind
    // instead of showing a half-bound row.
    if (!binding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(30, visibility)) {
      throw new IllegalStateException("The attribute visibility was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Falls back to a full bind when there is no earlier model of this class to compare against,
    // for example when the holder last showed another row type.
    if (!(previousModel instanceof ItemArticleEmptyBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemArticleEmptyBindingModel_ that = (ItemArticleEmptyBindingModel_) previousModel;
    // The listener is re-sent only when it changes between null and non-null, the same test that
    // equals uses. Unlike the full bind, the result of setVariable is not checked on this path.
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(6, clickListener);
    }
    // Null-safe comparison: if the previous value was TRUE and the new one is null, the first
    // branch is skipped, that.visibility != null is true, and null is sent to the layout.
    if (visibility != null ? !visibility.equals(that.visibility) : that.visibility != null) {
      binding.setVariable(30, visibility);
    }
  }

  @Override
  public ItemArticleEmptyBindingModel_ reset() {
    // Every field this class adds is cleared before the base reset runs, so the same instance can
    // be configured again from an empty state.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    clickListener = null;
    visibility = null;
    super.reset();
    return this;
  }

  @Override
  public ItemArticleEmptyBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ItemArticleEmptyBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemArticleEmptyBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemArticleEmptyBindingModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback sizeCallback) {
    super.spanSizeOverride(sizeCallback);
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base class unbinds first, so the unbound listener is called after the holder has been
    // released.
    super.unbind(holder);
    OnModelUnboundListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener runs before the validateStateHasNotChangedSinceAdded call, with the position given to this method.
    OnModelBoundListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder data,
      int position) {
    // Throws if the model's state now differs from the state it had when it was added to the
    // controller, with the message naming this stage.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public String toString() {
    // Listeners appear through their own toString; the base model's description is appended after
    // the closing brace.
    return "ItemArticleEmptyBindingModel_{"
        + "clickListener=" + clickListener
        + ", visibility=" + visibility
        + "}"
        + super.toString();
  }

  @Override
  public ItemArticleEmptyBindingModel_ id(long id) {
    // Each id overload only narrows the return type to this class so that chained calls keep the
    // concrete model.
    super.id(id);
    return this;
  }

  @Override
  public ItemArticleEmptyBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemArticleEmptyBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemArticleEmptyBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemArticleEmptyBindingModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemArticleEmptyBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemArticleEmptyBindingModelBuilder idWithKeys(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    // The idWith... methods are the builder-interface names for the id overloads; each one
    // delegates and returns this same instance.
    return id(key, otherKeys);
  }

  @Override
  public ItemArticleEmptyBindingModelBuilder idWithNumbers(@Nullable Number[] ids) {
    return id(ids);
  }

  @Override
  public ItemArticleEmptyBindingModelBuilder idWithLongs(long id, long otherId) {
    return id(id, otherId);
  }

  @Override
  public ItemArticleEmptyBindingModelBuilder idWithLong(long id) {
    return id(id);
  }

  @Override
  public ItemArticleEmptyBindingModelBuilder idWithKey(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public ItemArticleEmptyBindingModelBuilder idWithKeyAndLong(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public int hashCode() {
    // Starting from the base hash h, each of the five listeners and clickListener adds 1 if set
    // and 0 if not, and visibility adds its own hash. With nothing set and visibility TRUE, the
    // result is h*31^6 + 1231, with int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Same class and equal base state are checked first. After that, the listeners are compared by
    // nullness and visibility by value, mirroring hashCode so that equal models always hash alike.
    if (!(o instanceof ItemArticleEmptyBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemArticleEmptyBindingModel_ that = (ItemArticleEmptyBindingModel_) o;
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
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if (visibility != null ? !visibility.equals(that.visibility) : that.visibility != null) {
      return false;
    }
    return true;
  }
}
