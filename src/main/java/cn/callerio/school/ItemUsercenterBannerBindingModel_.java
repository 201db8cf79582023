/*
 * Implements an Epoxy data-binding row for the banner layout. Its setters record a pager adapter,
 * a count and four optional lifecycle listeners, and each returns this for chaining. On bind,
 * setDataBindingVariables passes the two values to the layout's binding: in full, or, when the
 * previous model was of this class, only the values that differ. equals and hashCode define that
 * difference for diffing, comparing the count by value but the adapter and listeners only by
 * whether they are set. The visibility, bind and unbind hooks fire the listeners, and debug checks
 * around addTo and bind catch changes made after the model was added.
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

public class ItemUsercenterBannerBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemUsercenterBannerBindingModelBuilder {
  /**
   * The four listener fields are kept only for callbacks; equals and hashCode look at whether each
   * one is null, not at which instance it holds.
   */
  private OnModelBoundListener<ItemUsercenterBannerBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemUsercenterBannerBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ItemUsercenterBannerBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ItemUsercenterBannerBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Handed to the binding unchanged; equality sees only null or non-null, so replacing one adapter
   * with another leaves two models equal.
   */
  private PagerAdapter pagerAdapter;
  /**
   * A null count means unset; reset() restores null, and the full bind passes null through to the
   * binding.
   */
  private Integer count;

  @Override
  public ItemUsercenterBannerBindingModel_ onModelBound(OnModelBoundListener<ItemUsercenterBannerBindingModel_, DataBindingHolder> listener) {
    // Every setter calls onMutation() before it writes a field. New setters should keep that order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemUsercenterBannerBindingModel_ onModelUnbound(OnModelUnboundListener<ItemUsercenterBannerBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemUsercenterBannerBindingModel_ onModelVisibilityChanged(OnModelVisibilityChangedListener<ItemUsercenterBannerBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener gets this model and the holder first and the four measures after, in a different
   * order than this method receives them; super runs whether or not a listener is set.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder object) {
    OnModelVisibilityChangedListener<ItemUsercenterBannerBindingModel_, DataBindingHolder> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ItemUsercenterBannerBindingModel_ onModelVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemUsercenterBannerBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener gets this model first and the state last, and super runs whether or not a
   * listener is set.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    OnModelVisibilityStateChangedListener<ItemUsercenterBannerBindingModel_, DataBindingHolder> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PagerAdapter getPagerAdapter() {
    return pagerAdapter;
  }

  @Override
  public ItemUsercenterBannerBindingModel_ setPagerAdapter(PagerAdapter pagerAdapter) {
    onMutation();
    this.pagerAdapter = pagerAdapter;
    return this;
  }

  /**
   * Clears every field this class adds, including the listeners, before handing on to
   * super.reset(), and returns this so the cleared model can be set up again in one chain.
   */
  @Override
  public ItemUsercenterBannerBindingModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    pagerAdapter = null;
    count = null;
    super.reset();
    return this;
  }

  /**
   * show, hide, layout and the id overloads call the inherited method and return this, so chains
   * keep the concrete model type rather than the base type.
   */
  @Override
  public ItemUsercenterBannerBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemUsercenterBannerBindingModel_ show(boolean shown) {
    super.show(shown);
    return this;
  }

  @Override
  public ItemUsercenterBannerBindingModel_ spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ItemUsercenterBannerBindingModelBuilder idWithKeys(@Nullable CharSequence key,
          @Nullable CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public ItemUsercenterBannerBindingModelBuilder idWithNumbers(@Nullable Number[] numbers) {
    return id(numbers);
  }

  @Override
  public ItemUsercenterBannerBindingModelBuilder idWithLongs(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public ItemUsercenterBannerBindingModelBuilder spanSizeCallback(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    return spanSizeOverride(spanSizeCallback);
  }

  /**
   * super.equals runs before the field checks, so inherited state must match first. Example: two
   * models with count 3 and different non-null adapters compare equal, while count 3 against a
   * null count compares unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
        return true;
    }
    if (!(o instanceof ItemUsercenterBannerBindingModel_)) {
        return false;
    }
    if (!super.equals(o)) {
        return false;
    }
    ItemUsercenterBannerBindingModel_ that = (ItemUsercenterBannerBindingModel_) o;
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
    if ((pagerAdapter == null) != (that.pagerAdapter == null)) {
        return false;
    }
    if (count != null ? !count.equals(that.count) : that.count != null) {
        return false;
    }
    return true;
  }

  @Override
  public ItemUsercenterBannerBindingModelBuilder idWithKeyAndLong(@Nullable CharSequence key,
          long id) {
    return id(key, id);
  }

  @Override
  public ItemUsercenterBannerBindingModelBuilder idWithLong(long id) {
    return id(id);
  }

  /**
   * Mirrors equals so that equal models hash alike: each listener and the adapter adds 1 if set
   * and 0 if not, and the count adds its own hash, all folded with factor 31. Example: base hash
   * h, no listeners, an adapter and count 3 give 31^5·h+1 after the adapter, then 31^6·h+31+3 =
   * 31^6·h+34.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (pagerAdapter != null ? 1 : 0);
    result = 31 * result + (count != null ? count.hashCode() : 0);
    return result;
  }

  /**
   * The model is added through super.addTo first, and addWithDebugValidation then runs its checks
   * on the model as added.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItemUsercenterBannerBindingModelBuilder idWithKey(@Nullable CharSequence key) {
    return id(key);
  }

  // Binding variable ids: 19 is pagerAdapter, 7 is count.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
      // Full bind: both values are set every time. If the layout declares no matching variable,
      // setVariable returns false and the bind ends with an IllegalStateException that names the
      // attribute.
      if(!binding.setVariable(19, this.pagerAdapter)) {
          throw new IllegalStateException("The attribute pagerAdapter was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if(!binding.setVariable(7, this.count)) {
          throw new IllegalStateException("The attribute count was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
  }

  @Override
  public ItemUsercenterBannerBindingModelBuilder layoutRes(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  /**
   * If the previous model is not of this class, every value is set through the full bind.
   * Otherwise only values that differ in the sense used by equals are sent again.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel lastModel) {
    if (!(lastModel instanceof ItemUsercenterBannerBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemUsercenterBannerBindingModel_ that = (ItemUsercenterBannerBindingModel_) lastModel;
    // Only a change from null to non-null, or the reverse, sends the adapter again, so a swap
    // between two non-null adapters is not sent. Unlike the full bind, the boolean returned by
    // setVariable is not checked here.
    if ((this.pagerAdapter == null) != (that.pagerAdapter == null)) {
        binding.setVariable(19, this.pagerAdapter);
    }
    // Example: a last count of 3 and a new count of 5 resend it; 3 and 3, or null and null, send
    // nothing.
    if (this.count != null ? !this.count.equals(that.count) : that.count != null) {
        binding.setVariable(7, this.count);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The unbound listener runs after super.unbind. This is the reverse of onVisibilityChanged, where
    // the listener runs first.
    super.unbind(holder);
    OnModelUnboundListener<ItemUsercenterBannerBindingModel_, DataBindingHolder> listener = onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelUnbound(this, holder);
    }
  }

  @Override
  public ItemUsercenterBannerBindingModel_ setCount(Integer count) {
    onMutation();
    this.count = count;
    return this;
  }

  public Integer getCount() {
    return count;
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    // The bound listener receives the adapter position and runs before the state check, so the
    // check's message names the bind call as the phase.
    if (onModelBoundListener_epoxyGeneratedModel != null)  {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object,
      int position) {
    // Only checks that the model is unchanged since it was added to the controller; nothing is
    // bound here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemUsercenterBannerBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ItemUsercenterBannerBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    // Prints the two data fields and then appends the base model's own text; the adapter appears
    // through its own toString, and the listeners are left out.
    return "ItemUsercenterBannerBindingModel_{"
        + "pagerAdapter=" + pagerAdapter
        + ", count=" + count
        + "}"
        + super.toString();
  }

  @Override
  public ItemUsercenterBannerBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemUsercenterBannerBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemUsercenterBannerBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemUsercenterBannerBindingModel_ id(@Nullable CharSequence key,
          @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemUsercenterBannerBindingModel_ id(@Nullable Number... numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  public ItemUsercenterBannerBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Supplies the banner layout unless layout(...) or layoutRes(...) has set another for this
    // model.
    return R.layout.item_usercenter_banner;
  }

}
