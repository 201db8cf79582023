/*
 * Binds an ActivityMenu and a click listener into the item_activity_menu data-binding layout as
 * one Epoxy list item, and passes bind, unbind and visibility events to optional listeners. Each
 * setter calls onMutation before it writes a field. handlePreBind and handlePostBind check that
 * the model has not changed since it was added to a controller. equals and hashCode compare menu
 * by value but compare listeners only by whether they are set. The two-argument
 * setDataBindingVariables uses the same comparison to rewrite only the variables that differ from
 * the previous model.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.ActivityMenu;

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
 * Implements the builder interface with covariant return types, so chained calls keep the concrete
 * model type and can reach members the interface lacks.
 */
public class ItemActivityMenuBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemActivityMenuBindingModelBuilder {
  private OnModelBoundListener<ItemActivityMenuBindingModel_, DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemActivityMenuBindingModel_, DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemActivityMenuBindingModel_, DataBindingHolder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ItemActivityMenuBindingModel_, DataBindingHolder> visibilityChangedListener;

  /**
   * Null is allowed and counts as equal only to another null menu in equals, hashCode and the
   * diffing bind.
   */
  private ActivityMenu menu;

  /**
   * Holds either a listener given to onClickListener or a wrapper built by modelClickListener;
   * both write this one field, so the setter called last decides what is bound.
   */
  private View.OnClickListener clickListener;

  @Override
  public ItemActivityMenuBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemActivityMenuBindingModel_ menu(ActivityMenu menu) {
    // onMutation comes before the assignment, so a change to a model already added to a controller
    // is reported before any field is altered.
    onMutation();
    this.menu = menu;
    return this;
  }

  public ActivityMenu getMenu() {
    return menu;
  }

  @Override
  public ItemActivityMenuBindingModel_ boundListener(
      OnModelBoundListener<ItemActivityMenuBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public ItemActivityMenuBindingModel_ unboundListener(
      OnModelUnboundListener<ItemActivityMenuBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public ItemActivityMenuBindingModel_ visibilityChangedListener(
      OnModelVisibilityChangedListener<ItemActivityMenuBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder holder) {
    // The field is read once into a local, so the null check and the call use the same reference.
    OnModelVisibilityChangedListener<ItemActivityMenuBindingModel_, DataBindingHolder> listener = visibilityChangedListener;
    if (listener != null) {
      listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // The listener is told before the superclass handling runs. The same order holds in onVisibilityStateChanged.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ItemActivityMenuBindingModel_ visibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemActivityMenuBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onVisibilityStateChanged(int previouslyVisibleState, DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener<ItemActivityMenuBindingModel_, DataBindingHolder> listener = visibilityStateChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, previouslyVisibleState);
    }
    super.onVisibilityStateChanged(previouslyVisibleState, holder);
  }

  @Override
  public ItemActivityMenuBindingModel_ reset() {
    // Clears all six fields declared here before the base reset, so a reused model carries no menu
    // or listeners from its earlier use.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    menu = null;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public ItemActivityMenuBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemActivityMenuBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemActivityMenuBindingModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ItemActivityMenuBindingModelBuilder idWithStrings(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    // The idWith* methods delegate to the matching id overloads; the object returned is this,
    // typed as the builder interface.
    return id(key, otherKeys);
  }

  @Override
  public ItemActivityMenuBindingModelBuilder idWithNumbers(@Nullable Number[] numbers) {
    return id(numbers);
  }

  @Override
  public ItemActivityMenuBindingModelBuilder idWithTwoLongs(long id, long id2) {
    return id(id, id2);
  }

  @Override
  public ItemActivityMenuBindingModelBuilder spanSizeCallback(
      @Nullable SpanSizeOverrideCallback spanSizeCallback) {
    return spanSizeOverride(spanSizeCallback);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemActivityMenuBindingModel_)) {
      return false;
    }
    // Base-class state must match first. After that, each listener counts only as present or
    // absent, so two models holding different non-null listener instances still compare equal.
    if (!super.equals(o)) {
      return false;
    }
    ItemActivityMenuBindingModel_ that = (ItemActivityMenuBindingModel_) o;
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
    if (menu != null ? !menu.equals(that.menu) : that.menu != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemActivityMenuBindingModelBuilder idWithStringAndLong(@Nullable CharSequence key,
      long id) {
    return id(key, id);
  }

  @Override
  public ItemActivityMenuBindingModelBuilder idWithLong(long id) {
    return id(id);
  }

  @Override
  public int hashCode() {
    // Mirrors equals, with each listener adding 1 or 0. Example: with base hash b, only menu set,
    // and a menu hash of h, the four listeners give b*31^4. menu then gives b*31^5+h, and the
    // click listener ends at b*31^6+31h.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (menu != null ? menu.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, then the debug validation runs against the same controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItemActivityMenuBindingModelBuilder idWithString(@Nullable CharSequence key) {
    return id(key);
  }

  // Layout variable ids: 16 is menu, 6 is clickListener
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no such variable, and each miss becomes
    // an IllegalStateException. menu is checked first, so a layout lacking both variables reports
    // menu.
    if (!binding.setVariable(16, menu)) {
      throw new IllegalStateException("The attribute menu was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another type gives no fields to compare against, so every variable is
    // set in full.
    if (!(previousModel instanceof ItemActivityMenuBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemActivityMenuBindingModel_ that = (ItemActivityMenuBindingModel_) previousModel;
    // Only differing variables are written. menu is compared with equals. clickListener is written
    // only when it switches between null and non-null, so a change from one non-null listener to
    // another writes nothing.
    if (menu != null ? !menu.equals(that.menu) : that.menu != null) {
      binding.setVariable(16, menu);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(6, clickListener);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base unbind runs before the listener is told, which is the reverse of the visibility
    // callbacks, where the listener goes first.
    super.unbind(holder);
    OnModelUnboundListener<ItemActivityMenuBindingModel_, DataBindingHolder> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @Override
  public ItemActivityMenuBindingModel_ onClickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public ItemActivityMenuBindingModel_ modelClickListener(
      OnModelClickListener<ItemActivityMenuBindingModel_, DataBindingHolder> listener) {
    onMutation();
    // Null clears the field. Otherwise the model-aware listener is wrapped as a
    // View.OnClickListener so it travels through the same clickListener layout variable and
    // replaces any listener set by onClickListener.
    if (listener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    OnModelBoundListener<ItemActivityMenuBindingModel_, DataBindingHolder> listener = boundListener;
    if (listener != null) {
      // The bound listener runs before validation, so a listener that changes the model during
      // binding fails the check with the bind-call message.
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    // Only validates here, so a change made between being added and being bound fails with a
    // message naming that window.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemActivityMenuBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public String toString() {
    // Lists only menu and clickListener, then appends the base class text.
    return "ItemActivityMenuBindingModel_{"
        + "menu=" + menu
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public ItemActivityMenuBindingModel_ id(long id) {
    // Each id overload calls the base version and returns this as the concrete type, so chaining
    // keeps working after an id is set.
    super.id(id);
    return this;
  }

  @Override
  public ItemActivityMenuBindingModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public ItemActivityMenuBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemActivityMenuBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemActivityMenuBindingModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemActivityMenuBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used when no layout has been given through layout(int), which otherwise overrides it.
    return R.layout.item_activity_menu;
  }
}
