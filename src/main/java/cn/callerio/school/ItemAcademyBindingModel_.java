/*
 * Epoxy data-binding model for one academy row in a list, inflating R.layout.item_academy unless
 * another layout is set. Callers configure it through chained setters, each of which calls
 * onMutation before writing a field, and then add it to a controller through addTo. Around
 * binding, handlePreBind and handlePostBind re-check that the model was not altered after being
 * added. setDataBindingVariables pushes academy and clickListener into the layout's binding.
 * Equality and hashing use the academy value but only the presence of each listener, and the
 * diffing overload of setDataBindingVariables uses the same rule to decide which variables to push
 * again.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.Academy;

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
 * DataBindingEpoxyModel owns the id, layout, visibility and holder logic. GeneratedModel supplies
 * the pre-bind and post-bind hooks overridden below.
 */
public class ItemAcademyBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemAcademyBindingModelBuilder {
  /**
   * The four lifecycle listeners are each invoked only when non-null, and equals compares them
   * only by whether they are set.
   */
  private OnModelBoundListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;

  private OnModelUnboundListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onUnboundListener;

  private OnModelVisibilityStateChangedListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener;

  /**
   * This is the only data value bound into the layout, and it is compared with Academy.equals for
   * diffing.
   */
  private Academy academy;

  /**
   * Holds either a plain listener from setClickListener or a WrappedEpoxyModelClickListener built
   * by setOnClickListener.
   */
  private View.OnClickListener clickListener;

  @Override
  public ItemAcademyBindingModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... moreKeys) {
    // Every id overload calls the base implementation and then returns this, so chaining keeps the
    // ItemAcademyBindingModel_ type instead of falling back to the base model type.
    super.id(key, moreKeys);
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ id(@Nullable Number... moreIds) {
    super.id(moreIds);
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ setOnBoundListener(
      OnModelBoundListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Every field write in this class is preceded by onMutation(). Keep that call first in any new setter.
    onMutation();
    this.onBoundListener = listener;
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ setOnUnboundListener(
      OnModelUnboundListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onUnboundListener = listener;
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder object) {
    // The model-level listener runs before the base class's own onVisibilityChanged. It receives
    // the model itself and the holder first, followed by the same four visibility measures.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth,
          visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ItemAcademyBindingModel_ setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // Same order as onVisibilityChanged: the listener runs first, then the base hook.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemAcademyBindingModel_ reset() {
    // Sets every field declared in this class back to null before the base reset runs.
    this.onBoundListener = null;
    this.onUnboundListener = null;
    this.onVisibilityStateChangedListener = null;
    this.onVisibilityChangedListener = null;
    this.academy = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public ItemAcademyBindingModelBuilder setIdWithKeys(@Nullable CharSequence key,
      @Nullable CharSequence[] moreKeys) {
    // The builder-named methods simply forward to the matching id, spanSizeOverride and layout
    // overloads, so both naming styles reach the same base state.
    return id(key, moreKeys);
  }

  @Override
  public ItemAcademyBindingModelBuilder setIdsFromNumbers(@Nullable Number[] ids) {
    return id(ids);
  }

  @Override
  public ItemAcademyBindingModelBuilder setIdFromLongs(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public ItemAcademyBindingModelBuilder setSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    return spanSizeOverride(callback);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemAcademyBindingModel_)) return false;
    // super.equals covers the base model state before the fields of this class are checked.
    if (!super.equals(o)) return false;
    ItemAcademyBindingModel_ that = (ItemAcademyBindingModel_) o;
    // Listeners count as equal whenever both are set or both are null. Two models with different
    // non-null listeners therefore compare equal, and swapping only a listener is not seen as a
    // change.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    // Null-safe comparison: null matches only null; otherwise Academy.equals decides.
    if (academy != null ? !academy.equals(that.academy) : that.academy != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemAcademyBindingModelBuilder setStringIdWithLong(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public ItemAcademyBindingModelBuilder setLongId(long id) {
    return id(id);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals, with each listener adding a fixed 1 or 0. For example, with only
    // clickListener set, the last step is 31 * result + 1, so hashCode stays consistent with the
    // null-only listener check.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (academy != null ? academy.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo runs first, then addWithDebugValidation with the same controller.
    addWithDebugValidation(controller);
  }

  @Override
  public ItemAcademyBindingModelBuilder setStringId(@Nullable CharSequence key) {
    return id(key);
  }

  // 1 and 6 are the layout's data binding variable ids for academy and clickListener
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the binding has no variable with that id, and that is turned
    // into an IllegalStateException. academy is checked first, so a layout lacking both variables
    // reports academy.
    if (!binding.setVariable(1, academy)) {
      throw new IllegalStateException("The attribute academy was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public ItemAcademyBindingModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so every variable is set
    // through the full overload.
    if (!(previousModel instanceof ItemAcademyBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemAcademyBindingModel_ that = (ItemAcademyBindingModel_) previousModel;
    // Only changed values are pushed: academy when Academy.equals differs, and clickListener only
    // when it switches between null and non-null, matching the listener rule in equals. Unlike the
    // full overload, the setVariable results are not checked here.
    if (academy != null ? !academy.equals(that.academy) : that.academy != null) {
      binding.setVariable(1, this.academy);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(6, clickListener);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public ItemAcademyBindingModel_ setAcademy(Academy academy) {
    onMutation();
    this.academy = academy;
    return this;
  }

  public Academy getAcademy() {
    return academy;
  }

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @Override
  public ItemAcademyBindingModel_ setClickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ setOnClickListener(
      OnModelClickListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    // A null listener clears clickListener; otherwise the model listener is wrapped as a
    // View.OnClickListener. Either way this overwrites any value from setClickListener, and
    // setClickListener overwrites this in turn.
    if (listener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener gets the same position that is then passed to validateStateHasNotChangedSinceAdded.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener. Its message marks changes made during the bind call,
    // including any made by that listener.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    // Only academy and clickListener are printed; the listeners are left out, and the base model's
    // text follows the closing brace.
    return "ItemAcademyBindingModel_{" +
        "academy=" + academy +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    // Nothing is bound here beyond the validateStateHasNotChangedSinceAdded call with the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used when no layout or setLayoutRes call supplies a layout.
    return R.layout.item_academy;
  }

  @Override
  public ItemAcademyBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemAcademyBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
