/*
 * Describes one article-category row for an Epoxy list through data binding, pushing category and
 * clickListener into layout variables 5 and 6. Setters fill the fields before the model is added
 * to a controller. Epoxy then runs handlePreBind, one of the setDataBindingVariables methods and
 * handlePostBind, later unbind, and the visibility hooks while the row is on screen. equals
 * decides which variables the rebind path pushes again, while hashCode reduces every field,
 * category included, to set or null, so it is coarser than equals.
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

/**
 * Data binding model for R.layout.item_article_category. It carries a category, a click listener
 * and four optional lifecycle listeners. Every setter calls onMutation() before it assigns and returns
 * this.
 */
public class ItemArticleCategoryBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemArticleCategoryBindingModelBuilder {
  /**
   * Each callback is null until its setter runs, and a null callback is skipped by its hook. Only
   * whether it is set, not which object it is, enters equals and hashCode.
   */
  private OnModelBoundListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onBoundListener_Epoxy_GeneratedModel;

  private OnModelUnboundListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onUnboundListener_Epoxy_GeneratedModel;

  private OnModelVisibilityStateChangedListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onVisibilityStateChangedListener_Epoxy_GeneratedModel;

  private OnModelVisibilityChangedListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onVisibilityChangedListener_Epoxy_GeneratedModel;

  /**
   * The id, layout, show, hide and spanSizeOverride overrides only call the superclass and return
   * this, so a chain keeps the ItemArticleCategoryBindingModel_ type.
   */
  @Override
  public ItemArticleCategoryBindingModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ layout(@LayoutRes int viewLayoutId) {
    super.layout(viewLayoutId);
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ boundListener(
      OnModelBoundListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onModelBoundListener) {
    onMutation();
    this.onBoundListener_Epoxy_GeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ unboundListener(
      OnModelUnboundListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onModelUnboundListener) {
    onMutation();
    this.onUnboundListener_Epoxy_GeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ visibilityChangedListener(
      OnModelVisibilityChangedListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onVisibilityChangedListener_Epoxy_GeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder object) {
    // The user listener sees the change before super.onVisibilityChanged runs.
    OnModelVisibilityChangedListener<ItemArticleCategoryBindingModel_, DataBindingHolder> listener = onVisibilityChangedListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ItemArticleCategoryBindingModel_ visibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onVisibilityStateChangedListener_Epoxy_GeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // The order matches onVisibilityChanged: the listener runs first, then super.
    OnModelVisibilityStateChangedListener<ItemArticleCategoryBindingModel_, DataBindingHolder> listener = onVisibilityStateChangedListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemArticleCategoryBindingModel_ reset() {
    // All six fields are set to null before super.reset(). A field added to this class must also be
    // cleared here.
    onBoundListener_Epoxy_GeneratedModel = null;
    onUnboundListener_Epoxy_GeneratedModel = null;
    onVisibilityStateChangedListener_Epoxy_GeneratedModel = null;
    onVisibilityChangedListener_Epoxy_GeneratedModel = null;
    category = null;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ show(boolean hasStableIds) {
    super.show(hasStableIds);
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Each idWith* method forwards to the matching id overload and returns this model through the
   * builder type.
   */
  @Override
  public ItemArticleCategoryBindingModelBuilder idWithStrings(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public ItemArticleCategoryBindingModelBuilder idWithNumbers(@Nullable Number[] ids) {
    return id(ids);
  }

  /**
   * The two longs go to id(long, long), not to the Number varargs form.
   */
  @Override
  public ItemArticleCategoryBindingModelBuilder idWithTwoLongs(long firstId, long secondId) {
    return id(firstId, secondId);
  }

  @Override
  public ItemArticleCategoryBindingModelBuilder spanSizeCallback(
      @Nullable SpanSizeOverrideCallback spanSize) {
    return spanSizeOverride(spanSize);
  }

  /**
   * Every field of this class except category counts only by being null or not. Category is
   * compared by value.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemArticleCategoryBindingModel_)) return false;
    // super.equals compares the base model state, such as id and layout, before any field of this
    // class is read.
    if (!super.equals(o)) return false;
    ItemArticleCategoryBindingModel_ that = (ItemArticleCategoryBindingModel_) o;
    if ((onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_Epoxy_GeneratedModel == null) != (that.onUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    // Like article in ItemArticleBindingModel_, category is compared by value.
    if (category != null ? !category.equals(that.category) : that.category != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemArticleCategoryBindingModelBuilder idWithStringAndLong(@Nullable CharSequence key,
      long id) {
    return id(key, id);
  }

  @Override
  public ItemArticleCategoryBindingModelBuilder idWithLong(long id) {
    return id(id);
  }

  /**
   * Unlike equals, category adds only 1 or 0 here, so two models that differ only in which
   * non-null category they hold get the same hash. This stays consistent with equals, since equal
   * categories are both null or both set. Example: with only category and clickListener set, the
   * fifth step adds 1 and the sixth multiplies by 31 and adds 1, giving super.hashCode() * 31^6 +
   * 31 + 1 in wrapping int arithmetic.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (category != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo adds the model to the controller first; addWithDebugValidation then runs the
    // library's debug checks for that add.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItemArticleCategoryBindingModelBuilder idWithString(@Nullable CharSequence key) {
    return id(key);
  }

  // 5 and 6 are the layout's data binding variable ids for category and clickListener
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // ViewDataBinding.setVariable returns false when the layout declares no variable with that id.
    // A layout missing either variable therefore fails on the first full bind with
    // IllegalStateException.
    if (!dataBinding.setVariable(5, category)) {
      throw new IllegalStateException("The attribute category was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // A null previousModel, or one of another class, fails instanceof and gets the full bind with
    // both layout checks. Only the diff path below skips unchanged variables.
    if (!(previousModel instanceof ItemArticleCategoryBindingModel_)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    ItemArticleCategoryBindingModel_ that = (ItemArticleCategoryBindingModel_) previousModel;
    // category is pushed whenever it differs by value from the previous model's category.
    if (category != null ? !category.equals(that.category) : that.category != null) {
      dataBinding.setVariable(5, category);
    }
    // clickListener is pushed only when it switches between null and non-null.
    if ((clickListener == null) != (that.clickListener == null)) {
      dataBinding.setVariable(6, clickListener);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // Unlike the visibility hooks, super.unbind runs first and the unbound listener is called
    // afterwards.
    super.unbind(holder);
    OnModelUnboundListener<ItemArticleCategoryBindingModel_, DataBindingHolder> listener = onUnboundListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.onModelUnbound(this, holder);
    }
  }

  /**
   * Bound to layout variable 5. It is compared by value in equals and in the rebind diff, but
   * hashCode records only whether it is set.
   */
  private ArticleCategory category;

  @Override
  public ItemArticleCategoryBindingModel_ setCategory(ArticleCategory category) {
    onMutation();
    this.category = category;
    return this;
  }

  public ArticleCategory getCategory() {
    return category;
  }

  /**
   * Holds either the plain listener from onClickListener or the wrapper built by
   * modelClickListener; whichever setter ran last wins. Bound to layout variable 6.
   */
  private View.OnClickListener clickListener;

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @Override
  public ItemArticleCategoryBindingModel_ onClickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * The model-aware listener is wrapped in WrappedEpoxyModelClickListener so it fits the
   * View.OnClickListener field the layout binds. A null argument clears the field instead of
   * wrapping null.
   */
  @Override
  public ItemArticleCategoryBindingModel_ modelClickListener(
      OnModelClickListener<ItemArticleCategoryBindingModel_, DataBindingHolder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    // The bound listener runs before validateStateHasNotChangedSinceAdded gets the bind-time message.
    OnModelBoundListener<ItemArticleCategoryBindingModel_, DataBindingHolder> listener = onBoundListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    // Only category and clickListener are printed; the four callbacks are left out, and
    // super.toString appends the base model state after the closing brace.
    return "ItemArticleCategoryBindingModel_{" +
        "category=" + category +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder dataBindingHolder, int position) {
    // Only validateStateHasNotChangedSinceAdded is called here; both holder arguments are unused.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemArticleCategoryBindingModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Like the overloads near the top, these id forms only narrow the return type to this class.
   */
  @Override
  public ItemArticleCategoryBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // setDataBindingVariables requires this layout to declare both the category and clickListener variables.
    return R.layout.item_article_category;
  }
}
