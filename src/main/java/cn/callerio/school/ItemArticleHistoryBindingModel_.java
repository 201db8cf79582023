/*
 * Describes one list row for an Epoxy controller: it holds a keyword string and a click listener
 * and pushes both into a data-bound layout, by default item_article_history. Each fluent setter
 * reports the change through onMutation and returns the model, so calls can be chained before
 * addTo hands the model to a controller. Around binding, handlePreBind and handlePostBind check
 * that the model's state has not changed since it was added. The optional bound, unbound and
 * visibility listeners are called alongside the base class callbacks. equals and hashCode let the
 * controller tell whether a row's content changed between builds.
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

public class ItemArticleHistoryBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemArticleHistoryBindingModelBuilder {
  /**
   * Optional lifecycle and visibility callbacks; null means none. reset clears them, and equals
   * compares them only by whether they are set.
   */
  private OnModelBoundListener<ItemArticleHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemArticleHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemArticleHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

  private OnModelVisibilityChangedListener<ItemArticleHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Value bound into the layout. It is set through text(String), so the builder method and the
   * field have different names.
   */
  private String keyword;

  /**
   * Listener bound into the layout. It is set either directly or by wrapping a model click
   * listener in onModelClick, and both paths share this one field.
   */
  private View.OnClickListener clickListener;

  @Override
  public ItemArticleHistoryBindingModel_ text(String text) {
    // The change is reported to the base model before the write, so that a mutation after the
    // model was added can be caught by its validation.
    onMutation();
    this.keyword = text;
    return this;
  }

  public String getKeyword() {
    return keyword;
  }

  @Override
  public ItemArticleHistoryBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemArticleHistoryBindingModel_ onBind(
      OnModelBoundListener<ItemArticleHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public ItemArticleHistoryBindingModel_ onUnbind(
      OnModelUnboundListener<ItemArticleHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public ItemArticleHistoryBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemArticleHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener) {
    onMutation();
    this.visibilityListener = visibilityChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    // The user listener runs before the base handling; when it is null, only the base call
    // happens.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth,
          visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ItemArticleHistoryBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemArticleHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener) {
    onMutation();
    this.visibilityStateListener = visibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemArticleHistoryBindingModel_ reset() {
    // Clears all six fields this class adds, then lets the base class clear its own state.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    keyword = null;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public ItemArticleHistoryBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemArticleHistoryBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemArticleHistoryBindingModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public ItemArticleHistoryBindingModelBuilder idWithKeys(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    // The idWith methods delegate to the matching id overload, giving the builder interface a
    // distinct name for each form.
    return id(key, otherKeys);
  }

  @Override
  public ItemArticleHistoryBindingModelBuilder idWithNumbers(@Nullable Number[] numbers) {
    return id(numbers);
  }

  @Override
  public ItemArticleHistoryBindingModelBuilder idWithLongs(long id1, long id2) {
    return id(id1, id2);
  }

  public ItemArticleHistoryBindingModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    return spanSizeOverride(callback);
  }

  @Override
  public boolean equals(Object o) {
    // Models are equal when the base state matches, the keywords are equal (two nulls count as
    // equal) and each listener is set in both or unset in both. Listener identity is not compared,
    // so replacing one click listener with another leaves the models equal.
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemArticleHistoryBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemArticleHistoryBindingModel_ that = (ItemArticleHistoryBindingModel_) o;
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
    if (keyword != null ? !keyword.equals(that.keyword) : that.keyword != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemArticleHistoryBindingModelBuilder idWithKeyAndLong(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public ItemArticleHistoryBindingModelBuilder idWithLong(long id) {
    return id(id);
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds only 1 or 0 and the keyword adds its string hash.
    // Example: with only a keyword set, the result is the base hash times 31 to the sixth power,
    // plus the keyword hash times 31.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (keyword != null ? keyword.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo runs first, then the model is registered for the controller's debug
    // validation, which the state checks in handlePreBind and handlePostBind rely on.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItemArticleHistoryBindingModelBuilder idWithKey(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Each value goes to the variable id it is paired with. setVariable returns false when the
    // layout declares no matching variable, and that is turned into an exception, so a layout
    // missing a variable fails on the first bind.
    if (!binding.setVariable(14, keyword)) {
      throw new IllegalStateException("The attribute keyword was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  @androidx.annotation.LayoutRes
  protected int getDefaultLayout() {
    // Used when no layout was set through layout or withLayout.
    return R.layout.item_article_history;
  }

  public ItemArticleHistoryBindingModelBuilder withLayout(@androidx.annotation.LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Without a previous model of this same type there is nothing to diff against, so every
    // variable is set.
    if (!(previousModel instanceof ItemArticleHistoryBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemArticleHistoryBindingModel_ that = (ItemArticleHistoryBindingModel_)previousModel;
    // Only changed values are written: the keyword when the strings differ, and the click listener
    // only when it switches between null and non-null, matching how equals compares it.
    if (keyword != null ? !keyword.equals(that.keyword) : that.keyword != null) {
      binding.setVariable(14, keyword);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(6, clickListener);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the listener, so the listener sees the holder after the base
    // class has finished with it.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @Override
  public ItemArticleHistoryBindingModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public ItemArticleHistoryBindingModel_ onModelClick(OnModelClickListener<ItemArticleHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    // A null listener clears the field instead of being wrapped. Otherwise the wrapper replaces
    // any listener set earlier through clickListener.
    if (listener == null) {
      clickListener = null;
    } else {
      clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener runs before the check, so a listener that mutates this model makes the
    // validation fail with the message about changes during bind.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
    // Catches changes made after addTo and before the row is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemArticleHistoryBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public String toString() {
    // Only keyword and clickListener are printed; the base class string is appended after the
    // closing brace.
    return "ItemArticleHistoryBindingModel_{"
        + "keyword=" + keyword
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public ItemArticleHistoryBindingModel_ id(long id) {
    // The id overloads call the base id and return this concrete type, so chained calls keep
    // access to this model's own setters.
    super.id(id);
    return this;
  }

  @Override
  public ItemArticleHistoryBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemArticleHistoryBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemArticleHistoryBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemArticleHistoryBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemArticleHistoryBindingModel_ id(@Nullable Number... numbers) {
    super.id(numbers);
    return this;
  }
}
