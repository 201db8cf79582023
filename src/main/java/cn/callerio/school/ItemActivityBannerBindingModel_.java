/*
 * Describes one banner row of an Epoxy list as a data-binding model. It holds a PagerAdapter and
 * two Integers, count and duration, and pushes them into the item_activity_banner layout as
 * binding variables 19, 7 and 9. Each setter calls onMutation before it stores its value and then
 * returns the model, so calls chain and the base model can check changes made after the model was
 * added to a controller. equals and hashCode compare count and duration by value, but the adapter
 * and the four listeners only by whether they are set, and the partial rebind uses the same tests
 * to choose which variables to set again. Binding is bracketed by checks that the model has not
 * changed since it was added.
 */
package cn.callerio.school;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ItemActivityBannerBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemActivityBannerBindingModelBuilder {
  private OnModelBoundListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  private PagerAdapter pagerAdapter;

  private Integer count;

  private Integer duration;

  /**
   * The id, layout, show and hide overloads only delegate to DataBindingEpoxyModel and narrow the
   * return type to this class, so a chain of calls keeps this class's own setters in reach.
   */
  @Override
  public ItemActivityBannerBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemActivityBannerBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Each listener setter runs onMutation first and replaces any earlier listener; passing null
   * removes it. equals only notes whether a listener is set, so swapping one non-null listener for
   * another leaves the model equal to its old copy.
   */
  @Override
  public ItemActivityBannerBindingModel_ onBind(OnModelBoundListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public ItemActivityBannerBindingModel_ onUnbind(OnModelUnboundListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public ItemActivityBannerBindingModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  /**
   * The listener sees the visibility values before the base model handles them; with no listener
   * only the base call runs.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ItemActivityBannerBindingModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemActivityBannerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  /**
   * Same order as onVisibilityChanged: the listener gets the state value first, then the base
   * model.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PagerAdapter getPagerAdapter() {
    return pagerAdapter;
  }

  /**
   * Stores the adapter that binding variable 19 receives. Only null versus non-null counts for
   * equals, hashCode and the partial rebind, so replacing one adapter with another does not make
   * the partial rebind set variable 19 again.
   */
  @Override
  public ItemActivityBannerBindingModel_ setPagerAdapter(PagerAdapter pagerAdapter) {
    onMutation();
    this.pagerAdapter = pagerAdapter;
    return this;
  }

  /**
   * Clears every field this class adds, listeners included, before delegating to super.reset(), so a
   * reset model keeps no adapter, count or duration.
   */
  @Override
  public ItemActivityBannerBindingModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    pagerAdapter = null;
    count = null;
    duration = null;
    super.reset();
    return this;
  }

  @Override
  public ItemActivityBannerBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemActivityBannerBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemActivityBannerBindingModel_ spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  /**
   * Models are equal only when both are this class, the base fields match, each listener and the
   * adapter are set on both or on neither, and count and duration match by Integer.equals, where
   * null equals only null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemActivityBannerBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemActivityBannerBindingModel_ that = (ItemActivityBannerBindingModel_) o;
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
    if ((pagerAdapter == null) != (that.pagerAdapter == null)) {
      return false;
    }
    if (count != null ? !count.equals(that.count) : that.count != null) {
      return false;
    }
    if (duration != null ? !duration.equals(that.duration) : that.duration != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals so that equal models hash alike: each listener and the adapter add 1 if set or
   * 0 if not, while count and duration add their own hash. Example: with an adapter, count null
   * and duration 3000, the last three steps are r*31+1, then r*31+0, then r*31+3000, since an
   * Integer hashes to its value.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (pagerAdapter != null ? 1 : 0);
    result = 31 * result + (count != null ? count.hashCode() : 0);
    result = 31 * result + (duration != null ? duration.hashCode() : 0);
    return result;
  }

  /**
   * The base addTo runs first, then addWithDebugValidation runs the base model's add-time checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Full bind: sets the three variables in this order and throws IllegalStateException at the
   * first one the layout does not declare, since setVariable returns false for an id the binding
   * lacks; any variable after that one stays unset.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // data binding variable ids: 19 pagerAdapter, 7 count, 9 duration
    if (!binding.setVariable(19, pagerAdapter)) {
      throw new IllegalStateException("The attribute pagerAdapter was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(7, count)) {
      throw new IllegalStateException("The attribute count was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(9, duration)) {
      throw new IllegalStateException("The attribute duration was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A previous model of another type gets a full rebind through setDataBindingVariables. Otherwise only the variables
   * that differ are set, and a false return from setVariable is ignored here, unlike in setDataBindingVariables.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof ItemActivityBannerBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemActivityBannerBindingModel_ that = (ItemActivityBannerBindingModel_) previousModel;
    // Only a change between null and non-null sets the adapter again.
    if ((pagerAdapter == null) != (that.pagerAdapter == null)) {
      binding.setVariable(19, pagerAdapter);
    }
    // Example: count 0 after a previous null differs and sets variable 7, while null after null,
    // or 5 after 5, sets nothing.
    if (count != null ? !count.equals(that.count) : that.count != null) {
      binding.setVariable(7, count);
    }
    if (duration != null ? !duration.equals(that.duration) : that.duration != null) {
      binding.setVariable(9, duration);
    }
  }

  /**
   * The base unbind runs before the unbound listener, so the listener is told once the base class
   * has finished unbinding.
   */
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Stores the value in count, which getCount returns and binding variable 7 receives; null is
   * allowed and equals only null.
   */
  @Override
  public ItemActivityBannerBindingModel_ setInitialPosition(Integer count) {
    onMutation();
    this.count = count;
    return this;
  }

  public Integer getCount() {
    return count;
  }

  /**
   * Stores the value in duration, which getDuration returns and binding variable 9 receives.
   */
  @Override
  public ItemActivityBannerBindingModel_ setAutoScrollInterval(Integer duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public Integer getDuration() {
    return duration;
  }

  /**
   * The bound listener runs before the check, so a listener that changes the model while binding
   * is caught with the during-bind message.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Before binding, checks with its own message that nothing changed between adding the model to
   * the controller and this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Shows the adapter, count and duration but none of the listeners, then appends the base model's
   * text.
   */
  @Override
  public String toString() {
    return "ItemActivityBannerBindingModel_{"
        + "pagerAdapter=" + pagerAdapter
        + ", count=" + count
        + ", duration=" + duration
        + "}"
        + super.toString();
  }

  @Override
  public ItemActivityBannerBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ItemActivityBannerBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemActivityBannerBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemActivityBannerBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemActivityBannerBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemActivityBannerBindingModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  /**
   * Layout used when layout(int) has not set another one.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.item_activity_banner;
  }
}
