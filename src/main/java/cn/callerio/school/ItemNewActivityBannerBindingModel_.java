/*
 * Describes one banner row for an Epoxy list. Each setter calls onMutation, then stores a pager
 * adapter, two Integers, a view click listener or an ActivityBanner list. setDataBindingVariables
 * then pushes those values into the layout's binding under fixed variable numbers. When the
 * previous model is of the same class, only the values that differ are pushed again. equals and
 * hashCode compare the listeners and the adapter only by whether they are set, and compare count,
 * duration and banners by value. The bound, unbound and visibility listeners are called around the
 * matching superclass hooks.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import cn.callerio.school.model.ActivityBanner;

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

import java.util.List;

/**
 * Epoxy data-binding model for the item_new_activity_banner layout. It holds a pager adapter, two
 * Integers, a click listener and a banner list, which setDataBindingVariables hands to the binding under fixed numbers.
 * Every setter returns this so calls can be chained.
 */
public class ItemNewActivityBannerBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemNewActivityBannerBindingModelBuilder {
  /**
   * These four optional callbacks are called from handlePostBind, unbind, onVisibilityStateChanged
   * and onVisibilityChanged. A null field means that hook makes no call.
   */
  private OnModelBoundListener<ItemNewActivityBannerBindingModel_, DataBindingHolder> boundListener;
  private OnModelUnboundListener<ItemNewActivityBannerBindingModel_, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<ItemNewActivityBannerBindingModel_, DataBindingHolder> visibilityStateChangedListener;
  private OnModelVisibilityChangedListener<ItemNewActivityBannerBindingModel_, DataBindingHolder> visibilityChangedListener;
  /**
   * equals, hashCode and the diffing setDataBindingVariables check this field only as set or
   * unset, never by which adapter it is.
   */
  private PagerAdapter pagerAdapter;
  /**
   * Filled by selectedIndex, not by a setter named count, and bound as variable 7; equals compares
   * it by value.
   */
  private Integer count;
  /**
   * Filled by indicatorIndex and bound as variable 9; equals compares it by value.
   */
  private Integer duration;
  /**
   * Filled either directly by onClickListener or by clickListener as a wrapped
   * OnModelClickListener, then bound as variable 24. Whichever of the two runs last decides the
   * value.
   */
  private View.OnClickListener toSearch;
  /**
   * Filled by models and bound as variable 4. It is compared with List.equals, so a different list
   * holding equal elements in the same order counts as unchanged.
   */
  private List<ActivityBanner> banners;

  /**
   * Each id overload leaves the id work to the superclass and returns this class, so chained calls
   * keep access to this model's own setters.
   */
  @SuppressWarnings("unchecked")
  @Override
  public ItemNewActivityBannerBindingModel_ id(@androidx.annotation.Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ItemNewActivityBannerBindingModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ItemNewActivityBannerBindingModel_ id(@androidx.annotation.Nullable Number... numbers) {
    super.id(numbers);
    return this;
  }

  /**
   * A layout set here is used in place of item_new_activity_banner from getDefaultLayout.
   */
  @Override
  public ItemNewActivityBannerBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemNewActivityBannerBindingModel_ boundListener(
      OnModelBoundListener<ItemNewActivityBannerBindingModel_, DataBindingHolder> boundListener) {
    // onMutation runs before each field is assigned, in every setter of this class.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public ItemNewActivityBannerBindingModel_ unboundListener(
      OnModelUnboundListener<ItemNewActivityBannerBindingModel_, DataBindingHolder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public ItemNewActivityBannerBindingModel_ visibilityChangedListener(
      OnModelVisibilityChangedListener<ItemNewActivityBannerBindingModel_, DataBindingHolder> visibilityChangedListener) {
    onMutation();
    this.visibilityChangedListener = visibilityChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible,
      int totalWidthVisible, DataBindingHolder holder) {
    // The listener is copied to a local, checked for null, and runs before super.onVisibilityChanged.
    OnModelVisibilityChangedListener<ItemNewActivityBannerBindingModel_, DataBindingHolder> listener = visibilityChangedListener;
    if (listener != null)  {
      listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, holder);
  }

  @Override
  public ItemNewActivityBannerBindingModel_ visibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemNewActivityBannerBindingModel_, DataBindingHolder> visibilityStateChangedListener) {
    onMutation();
    this.visibilityStateChangedListener = visibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // Same order as onVisibilityChanged: the listener first, then super.onVisibilityStateChanged.
    OnModelVisibilityStateChangedListener<ItemNewActivityBannerBindingModel_, DataBindingHolder> listener = visibilityStateChangedListener;
    if (listener != null)  {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public PagerAdapter getPagerAdapter() {
    return pagerAdapter;
  }

  /**
   * 适配器
   */
  @Override
  public ItemNewActivityBannerBindingModel_ adapter(PagerAdapter pagerAdapter) {
    // Replacing one non-null adapter with another does not count as a change in equals or setDataBindingVariables,
    // which compare only whether the adapter is null.
    onMutation();
    this.pagerAdapter = pagerAdapter;
    return this;
  }

  @Override
  public ItemNewActivityBannerBindingModel_ reset() {
    // Clears all listeners and bound values before super.reset, leaving the model empty.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    pagerAdapter = null;
    count = null;
    duration = null;
    toSearch = null;
    banners = null;
    super.reset();
    return this;
  }

  /**
   * show, hide and spanSizeOverride only delegate to the superclass and narrow the return type for
   * chaining.
   */
  @Override
  public ItemNewActivityBannerBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemNewActivityBannerBindingModel_ show(boolean reset) {
    super.show(reset);
    return this;
  }

  @Override
  public ItemNewActivityBannerBindingModel_ spanSizeOverride(
      @androidx.annotation.Nullable SpanSizeOverrideCallback costomSpanSizeCallback) {
    super.spanSizeOverride(costomSpanSizeCallback);
    return this;
  }

  public View.OnClickListener getToSearch() {
    return toSearch;
  }

  @Override
  public ItemNewActivityBannerBindingModel_ onClickListener(View.OnClickListener toSearch) {
    onMutation();
    this.toSearch = toSearch;
    return this;
  }

  /**
   * A null argument clears toSearch outright rather than wrapping null. This also erases a
   * listener stored earlier by onClickListener.
   */
  @Override
  public ItemNewActivityBannerBindingModel_ clickListener(
      OnModelClickListener<ItemNewActivityBannerBindingModel_, DataBindingHolder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.toSearch = null;
    } else {
      this.toSearch = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * Each idWith method gives the builder interface its own name for one id overload and forwards
   * to it. For example, idWithLongs(3, 4) ends in id(3, 4).
   */
  @Override
  public ItemNewActivityBannerBindingModelBuilder idWithKeys(
      @androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public ItemNewActivityBannerBindingModelBuilder idWithNumbers(
      @androidx.annotation.Nullable Number[] numbers) {
    return id(numbers);
  }

  @Override
  public ItemNewActivityBannerBindingModelBuilder idWithLongs(long id, long id2) {
    return id(id, id2);
  }

  /**
   * The superclass fields are checked first, then this class's own fields. Two models that differ
   * only in which non-null click listener or adapter they hold still compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ItemNewActivityBannerBindingModel_)) return false;
    if (!super.equals(o)) return false;
    ItemNewActivityBannerBindingModel_ that = (ItemNewActivityBannerBindingModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if ((pagerAdapter == null) != (that.pagerAdapter == null)) return false;
    // This is a null-safe value check: two nulls match, and a null against any value does not. For
    // example, count 5 against count 5 passes, while 5 against null returns false.
    if (count != null ? !count.equals(that.count) : that.count != null) return false;
    if (duration != null ? !duration.equals(that.duration) : that.duration != null) return false;
    if ((toSearch == null) != (that.toSearch == null)) return false;
    if (banners != null ? !banners.equals(that.banners) : that.banners != null) return false;
    return true;
  }

  @Override
  public ItemNewActivityBannerBindingModelBuilder idWithStringAndLong(
      @androidx.annotation.Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public ItemNewActivityBannerBindingModelBuilder idWithLong(long id) {
    return id(id);
  }

  /**
   * Follows the same rules as equals, so models that compare equal get equal hashes. Fields
   * compared by null-ness add 1 or 0, value fields add their own hash, and every step multiplies
   * the running result by 31, wrapping silently on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (pagerAdapter != null ? 1 : 0);
    // With count 2, the step adds Integer.hashCode, which is 2, to 31 times the previous result.
    result = 31 * result + (count != null ? count.hashCode() : 0);
    result = 31 * result + (duration != null ? duration.hashCode() : 0);
    result = 31 * result + (toSearch != null ? 1 : 0);
    result = 31 * result + (banners != null ? banners.hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs before addWithDebugValidation, both with the same controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItemNewActivityBannerBindingModelBuilder idWithString(
      @androidx.annotation.Nullable CharSequence key) {
    return id(key);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // If setVariable returns false for any field, binding stops with an IllegalStateException naming that
    // field. The numbers 19, 7, 9, 24 and 4 stay paired with pagerAdapter, count, duration,
    // toSearch and banners, and setDataBindingVariables uses the same pairs.
    if (!binding.setVariable(19, pagerAdapter)) {
      throw new IllegalStateException("The attribute pagerAdapter was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(7, count)) {
      throw new IllegalStateException("The attribute count was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(9, duration)) {
      throw new IllegalStateException("The attribute duration was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(24, toSearch)) {
      throw new IllegalStateException("The attribute toSearch was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(4, banners)) {
      throw new IllegalStateException("The attribute banners was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no previous model of this class to diff against, every field is bound through setDataBindingVariables.
    if (!(previousModel instanceof ItemNewActivityBannerBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemNewActivityBannerBindingModel_ that = (ItemNewActivityBannerBindingModel_) previousModel;
    // Only fields that differ from the previous model are passed again. Unlike setDataBindingVariables, setVariable's result is
    // ignored here. Because pagerAdapter and toSearch are diffed only by null-ness, a new non-null
    // value replacing an old one is not passed.
    if ((pagerAdapter == null) != (that.pagerAdapter == null)) {
      binding.setVariable(19, pagerAdapter);
    }
    // For example, count 3 in both models skips variable 7, while a previous count of 3 and a
    // current null passes null to the binding.
    if (count != null ? !count.equals(that.count) : that.count != null) {
      binding.setVariable(7, count);
    }
    if (duration != null ? !duration.equals(that.duration) : that.duration != null) {
      binding.setVariable(9, duration);
    }
    if ((toSearch == null) != (that.toSearch == null)) {
      binding.setVariable(24, toSearch);
    }
    // An ActivityBanner list with the same contents in a new List object is not pushed again,
    // because the check uses equals.
    if (banners != null ? !banners.equals(that.banners) : that.banners != null) {
      binding.setVariable(4, banners);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // Unlike bind and visibility, super.unbind runs before the unbound listener.
    super.unbind(holder);
    OnModelUnboundListener<ItemNewActivityBannerBindingModel_, DataBindingHolder> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  /**
   * Stores the caller's list reference itself, so later edits to that list change what equals,
   * hashCode and binding see.
   */
  @Override
  public ItemNewActivityBannerBindingModel_ models(List<ActivityBanner> models) {
    onMutation();
    this.banners = models;
    return this;
  }

  public List<ActivityBanner> getBanners() {
    return banners;
  }

  /**
   * The argument named selectedIndex is stored in count and reaches the layout as variable 7.
   */
  @Override
  public ItemNewActivityBannerBindingModel_ selectedIndex(Integer selectedIndex) {
    onMutation();
    this.count = selectedIndex;
    return this;
  }

  public Integer getCount() {
    return count;
  }

  /**
   * The argument named indicatorIndex is stored in duration and reaches the layout as variable 9.
   */
  @Override
  public ItemNewActivityBannerBindingModel_ indicatorIndex(Integer indicatorIndex) {
    onMutation();
    this.duration = indicatorIndex;
    return this;
  }

  public Integer getDuration() {
    return duration;
  }

  /**
   * Prints the five bound values but none of the four model listeners, then appends the
   * superclass's own text.
   */
  @Override
  public String toString() {
    return "ItemNewActivityBannerBindingModel_{" +
        "pagerAdapter=" + pagerAdapter +
        ", count=" + count +
        ", duration=" + duration +
        ", toSearch=" + toSearch +
        ", banners=" + banners +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(DataBindingHolder dataBindingHolder, int position) {
    OnModelBoundListener<ItemNewActivityBannerBindingModel_, DataBindingHolder> listener = boundListener;
    // The bound listener runs before validateStateHasNotChangedSinceAdded.
    if (listener != null) {
      listener.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before binding. The message passed here covers the span from being added to the
   * controller up to this bind, while handlePostBind covers the bind itself.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemNewActivityBannerBindingModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Like the other id overloads, this one only delegates and returns this class for chaining.
   */
  @Override
  public ItemNewActivityBannerBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemNewActivityBannerBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemNewActivityBannerBindingModel_ id(
      @androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Layout used when none is set through layout or layout.
    return R.layout.item_new_activity_banner;
  }
}
