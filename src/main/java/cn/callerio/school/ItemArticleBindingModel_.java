/*
 * Describes one article row for an Epoxy list through data binding. Setters store the article, a
 * click listener and four optional lifecycle callbacks, and the bind path pushes article and
 * clickListener into the layout's binding. Epoxy calls handlePreBind, then one of the
 * setDataBindingVariables methods, then handlePostBind, later unbind, and the visibility hooks
 * while the row is on screen. equals decides which variables the rebind path pushes again, and
 * hashCode follows the same rules, so the two define what counts as a change to this model.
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
import com.quavanor.wxkd.moudle.db.UgcArticleModel;

/**
 * Data binding model for R.layout.item_article. It carries an article, a click listener and four
 * optional lifecycle listeners. Every setter calls onMutation() before it assigns and returns this for
 * chaining.
 */
public class ItemArticleBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemArticleBindingModelBuilder {
  /**
   * Each of these four callbacks is null until its setter runs, and a null callback is skipped by
   * its hook. equals and hashCode look only at whether each one is set, never at which object it
   * is.
   */
  private OnModelBoundListener<ItemArticleBindingModel_, DataBindingHolder> onBoundListener_Epoxy_GeneratedModel;

  private OnModelUnboundListener<ItemArticleBindingModel_, DataBindingHolder> onUnboundListener_Epoxy_GeneratedModel;

  private OnModelVisibilityStateChangedListener<ItemArticleBindingModel_, DataBindingHolder> onVisibilityStateChangedListener_Epoxy_GeneratedModel;

  private OnModelVisibilityChangedListener<ItemArticleBindingModel_, DataBindingHolder> onVisibilityChangedListener_Epoxy_GeneratedModel;

  /**
   * Every id and layout overload calls the superclass and returns this, so a chain keeps the
   * ItemArticleBindingModel_ type and can go on with article or onClickListener.
   */
  @Override
  public ItemArticleBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemArticleBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemArticleBindingModel_ layout(@LayoutRes int viewLayoutId) {
    super.layout(viewLayoutId);
    return this;
  }

  @Override
  public ItemArticleBindingModel_ boundListener(
      OnModelBoundListener<ItemArticleBindingModel_, DataBindingHolder> onModelBoundListener) {
    // onMutation() runs before the field changes, in this setter and every other setter in the class.
    onMutation();
    this.onBoundListener_Epoxy_GeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public ItemArticleBindingModel_ unboundListener(
      OnModelUnboundListener<ItemArticleBindingModel_, DataBindingHolder> onModelUnboundListener) {
    onMutation();
    this.onUnboundListener_Epoxy_GeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public ItemArticleBindingModel_ visibilityChangedListener(
      OnModelVisibilityChangedListener<ItemArticleBindingModel_, DataBindingHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onVisibilityChangedListener_Epoxy_GeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder object) {
    // The user listener sees each visibility change before super.onVisibilityChanged runs.
    OnModelVisibilityChangedListener<ItemArticleBindingModel_, DataBindingHolder> listener = onVisibilityChangedListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ItemArticleBindingModel_ visibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemArticleBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onVisibilityStateChangedListener_Epoxy_GeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // The order matches onVisibilityChanged: the listener runs first, then super.
    OnModelVisibilityStateChangedListener<ItemArticleBindingModel_, DataBindingHolder> listener = onVisibilityStateChangedListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemArticleBindingModel_ reset() {
    // All six fields of this class are set to null before super.reset(). A field added to this class
    // must also be cleared here.
    onBoundListener_Epoxy_GeneratedModel = null;
    onUnboundListener_Epoxy_GeneratedModel = null;
    onVisibilityStateChangedListener_Epoxy_GeneratedModel = null;
    onVisibilityChangedListener_Epoxy_GeneratedModel = null;
    article = null;
    clickListener = null;
    super.reset();
    return this;
  }

  /**
   * show, show(boolean), hide and spanSizeOverride also only call the superclass and return this.
   */
  @Override
  public ItemArticleBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemArticleBindingModel_ show(boolean hasStableIds) {
    super.show(hasStableIds);
    return this;
  }

  @Override
  public ItemArticleBindingModel_ spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * The idWith* methods give the builder interface distinct names for the id overloads; each
   * forwards to the matching id call and returns this model.
   */
  @Override
  public ItemArticleBindingModelBuilder idWithStrings(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public ItemArticleBindingModelBuilder idWithNumbers(@Nullable Number[] ids) {
    return id(ids);
  }

  @Override
  public ItemArticleBindingModelBuilder idWithTwoLongs(long firstId, long secondId) {
    // The two longs go to id(long, long), not to the Number varargs form.
    return id(firstId, secondId);
  }

  @Override
  public ItemArticleBindingModelBuilder spanSizeCallback(
      @Nullable SpanSizeOverrideCallback spanSize) {
    return spanSizeOverride(spanSize);
  }

  /**
   * Listeners and clickListener count only by being set or null; the article is compared with its
   * own equals. Two models holding different listener objects but equal articles are therefore
   * equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemArticleBindingModel_)) return false;
    // super.equals compares the base model state, such as id and layout, before any field of this
    // class is read.
    if (!super.equals(o)) return false;
    ItemArticleBindingModel_ that = (ItemArticleBindingModel_) o;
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
    if (article != null ? !article.equals(that.article) : that.article != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemArticleBindingModelBuilder idWithStringAndLong(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public ItemArticleBindingModelBuilder idWithLong(long id) {
    return id(id);
  }

  /**
   * Mirrors equals: a set listener adds 1, and the article adds its own hashCode. Example: with
   * all four callbacks null, article null and clickListener set, the first five steps multiply by
   * 31 and add 0 and the last adds 1, giving super.hashCode() * 31^6 + 1 in wrapping int
   * arithmetic.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (article != null ? article.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  /**
   * super.addTo adds the model to the controller first; addWithDebugValidation then runs the
   * library's debug checks for that add.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItemArticleBindingModelBuilder idWithString(@Nullable CharSequence key) {
    return id(key);
  }

  // 3 and 6 are the layout's data binding variable ids for article and clickListener
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // ViewDataBinding.setVariable returns false when the layout declares no variable with that id.
    // A layout missing either variable therefore fails on the first full bind with
    // IllegalStateException.
    if (!dataBinding.setVariable(3, article)) {
      throw new IllegalStateException("The attribute article was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Rebind path for when the previously bound model is known. Each variable is pushed only when it
   * differs under the same rules equals uses: article by value, and clickListener only when it
   * switches between null and set. A full bind always pushes both.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // A null previousModel also fails instanceof, so it takes the full bind with its layout checks
    // too.
    if (!(previousModel instanceof ItemArticleBindingModel_)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    ItemArticleBindingModel_ that = (ItemArticleBindingModel_) previousModel;
    if (article != null ? !article.equals(that.article) : that.article != null) {
      dataBinding.setVariable(3, article);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      dataBinding.setVariable(6, clickListener);
    }
  }

  /**
   * Unlike the visibility hooks, super.unbind runs first and the unbound listener is called
   * afterwards.
   */
  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    OnModelUnboundListener<ItemArticleBindingModel_, DataBindingHolder> listener = onUnboundListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.onModelUnbound(this, holder);
    }
  }

  /**
   * Bound to layout variable 3; null is accepted and passed to the binding as it is.
   */
  private UgcArticleModel article;

  @Override
  public ItemArticleBindingModel_ article(UgcArticleModel article) {
    onMutation();
    this.article = article;
    return this;
  }

  public UgcArticleModel getArticle() {
    return article;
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
  public ItemArticleBindingModel_ onClickListener(View.OnClickListener clickListener) {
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
  public ItemArticleBindingModel_ modelClickListener(
      OnModelClickListener<ItemArticleBindingModel_, DataBindingHolder> clickListener) {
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
    OnModelBoundListener<ItemArticleBindingModel_, DataBindingHolder> listener = onBoundListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Only article and clickListener are printed; the four callbacks are left out, and
   * super.toString appends the base model state after the closing brace.
   */
  @Override
  public String toString() {
    return "ItemArticleBindingModel_{" +
        "article=" + article +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder dataBindingHolder, int position) {
    // Only validateStateHasNotChangedSinceAdded is called here; both holder arguments are unused.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemArticleBindingModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Like the overloads near the top, these id forms only narrow the return type to this class.
   */
  @Override
  public ItemArticleBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemArticleBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemArticleBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemArticleBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // setDataBindingVariables requires this layout to declare both the article and clickListener variables.
    return R.layout.item_article;
  }
}
