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
 * optional lifecycle listeners. Every setter calls K0() before it assigns and returns this for
 * chaining.
 */
public class ItemArticleBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemArticleBindingModelBuilder {
  private OnModelBoundListener<ItemArticleBindingModel_, DataBindingHolder> onBoundListener_Epoxy_GeneratedModel;

  private OnModelUnboundListener<ItemArticleBindingModel_, DataBindingHolder> onUnboundListener_Epoxy_GeneratedModel;

  private OnModelVisibilityStateChangedListener<ItemArticleBindingModel_, DataBindingHolder> onVisibilityStateChangedListener_Epoxy_GeneratedModel;

  private OnModelVisibilityChangedListener<ItemArticleBindingModel_, DataBindingHolder> onVisibilityChangedListener_Epoxy_GeneratedModel;

  /**
   * This override only narrows the return type so chained calls stay on this class. The same holds
   * for every override here that calls super and returns this.
   */
  @Override
  public ItemArticleBindingModel_ E0(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.E0(key, otherKeys);
    return this;
  }

  @Override
  public ItemArticleBindingModel_ F0(@Nullable Number... keys) {
    super.F0(keys);
    return this;
  }

  @Override
  public ItemArticleBindingModel_ I0(@LayoutRes int viewLayoutId) {
    super.I0(viewLayoutId);
    return this;
  }

  @Override
  public ItemArticleBindingModel_ boundListener(
      OnModelBoundListener<ItemArticleBindingModel_, DataBindingHolder> onModelBoundListener) {
    // K0() runs before the field changes, in this setter and every other setter in the class.
    K0();
    this.onBoundListener_Epoxy_GeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public ItemArticleBindingModel_ unboundListener(
      OnModelUnboundListener<ItemArticleBindingModel_, DataBindingHolder> onModelUnboundListener) {
    K0();
    this.onUnboundListener_Epoxy_GeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public ItemArticleBindingModel_ visibilityChangedListener(
      OnModelVisibilityChangedListener<ItemArticleBindingModel_, DataBindingHolder> onModelVisibilityChangedListener) {
    K0();
    this.onVisibilityChangedListener_Epoxy_GeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public void N0(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder object) {
    // The user listener sees each visibility change before super.N0 runs.
    OnModelVisibilityChangedListener<ItemArticleBindingModel_, DataBindingHolder> listener = onVisibilityChangedListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.N0(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ItemArticleBindingModel_ visibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemArticleBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener) {
    K0();
    this.onVisibilityStateChangedListener_Epoxy_GeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void O0(int visibilityState, DataBindingHolder object) {
    // The order matches N0: the listener runs first, then super.
    OnModelVisibilityStateChangedListener<ItemArticleBindingModel_, DataBindingHolder> listener = onVisibilityStateChangedListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.a(this, object, visibilityState);
    }
    super.O0(visibilityState, object);
  }

  @Override
  public ItemArticleBindingModel_ P0() {
    // All six fields of this class are set to null before super.P0(). A field added to this class
    // must also be cleared here.
    onBoundListener_Epoxy_GeneratedModel = null;
    onUnboundListener_Epoxy_GeneratedModel = null;
    onVisibilityStateChangedListener_Epoxy_GeneratedModel = null;
    onVisibilityChangedListener_Epoxy_GeneratedModel = null;
    article = null;
    clickListener = null;
    super.P0();
    return this;
  }

  @Override
  public ItemArticleBindingModel_ R0() {
    super.R0();
    return this;
  }

  @Override
  public ItemArticleBindingModel_ S0(boolean hasStableIds) {
    super.S0(hasStableIds);
    return this;
  }

  @Override
  public ItemArticleBindingModel_ T0(
      @Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.T0(spanSizeOverride);
    return this;
  }

  @Override
  public ItemArticleBindingModelBuilder idWithStrings(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    return E0(key, otherKeys);
  }

  @Override
  public ItemArticleBindingModelBuilder idWithNumbers(@Nullable Number[] keys) {
    return F0(keys);
  }

  @Override
  public ItemArticleBindingModelBuilder idWithTwoLongs(long firstId, long secondId) {
    return B0(firstId, secondId);
  }

  @Override
  public ItemArticleBindingModelBuilder spanSizeCallback(
      @Nullable SpanSizeOverrideCallback spanSize) {
    return T0(spanSize);
  }

  /**
   * Listeners and clickListener count only by being set or not, so two models with different
   * non-null listeners are equal. article is compared with its own equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemArticleBindingModel_)) return false;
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
  public ItemArticleBindingModelBuilder idWithStringAndLong(@Nullable CharSequence key, long value) {
    return D0(key, value);
  }

  @Override
  public ItemArticleBindingModelBuilder idWithLong(long id) {
    return A0(id);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // This mirrors equals. Each listener adds 1 if set and 0 if not, so swapping one listener for
    // another never changes the hash. For example, with super hash h, only clickListener set and
    // article null, the result is h*31^6 + 1, and int overflow wraps.
    result = 31 * result + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (article != null ? article.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void j0(EpoxyController controller) {
    super.j0(controller);
    k0(controller);
  }

  @Override
  public ItemArticleBindingModelBuilder idWithString(@Nullable CharSequence key) {
    return C0(key);
  }

  // 3 and 6 are the layout's data binding variable ids for article and clickListener
  @Override
  protected void k1(ViewDataBinding dataBinding) {
    // A false return is taken to mean the layout lacks the variable, and binding stops with
    // IllegalStateException.
    if (!dataBinding.S0(3, article)) {
      throw new IllegalStateException("The attribute article was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.S0(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public ItemArticleBindingModelBuilder layout(@LayoutRes int arg0) {
    return I0(arg0);
  }

  @Override
  protected void l1(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so every variable is bound
    // in full.
    if (!(previousModel instanceof ItemArticleBindingModel_)) {
      k1(dataBinding);
      return;
    }
    ItemArticleBindingModel_ that = (ItemArticleBindingModel_) previousModel;
    // Only values that differ from the previous model are pushed. article differs when its equals
    // says so, including a change to or from null.
    if (article != null ? !article.equals(that.article) : that.article != null) {
      dataBinding.S0(3, article);
    }
    // clickListener is pushed only when it switches between null and non-null. A non-null listener
    // replaced by another non-null one is not pushed here.
    if ((clickListener == null) != (that.clickListener == null)) {
      dataBinding.S0(6, clickListener);
    }
  }

  @Override
  public void U0(DataBindingHolder holder) {
    // Unlike the visibility callbacks, super runs before the listener here.
    super.U0(holder);
    OnModelUnboundListener<ItemArticleBindingModel_, DataBindingHolder> listener = onUnboundListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.a(this, holder);
    }
  }

  private UgcArticleModel article;

  @Override
  public ItemArticleBindingModel_ article(UgcArticleModel article) {
    K0();
    this.article = article;
    return this;
  }

  public UgcArticleModel getArticle() {
    return article;
  }

  private View.OnClickListener clickListener;

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @Override
  public ItemArticleBindingModel_ onClickListener(View.OnClickListener clickListener) {
    K0();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public ItemArticleBindingModel_ modelClickListener(
      OnModelClickListener<ItemArticleBindingModel_, DataBindingHolder> clickListener) {
    K0();
    // null clears the slot, and any other value is wrapped. Both this method and onClickListener
    // write the same field, so whichever runs last wins.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public void F(DataBindingHolder holder, int position) {
    // The bound listener runs before V0 gets the bind-time message.
    OnModelBoundListener<ItemArticleBindingModel_, DataBindingHolder> listener = onBoundListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.a(this, holder, position);
    }
    V0("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    // Only article and clickListener are shown. The lifecycle listeners are left out.
    return "ItemArticleBindingModel_{" +
        "article=" + article +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void c0(EpoxyViewHolder holder, DataBindingHolder dataBindingHolder, int position) {
    // Only V0 is called here; both holder arguments are unused.
    V0("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemArticleBindingModel_ y0() {
    super.y0();
    return this;
  }

  @Override
  public ItemArticleBindingModel_ A0(long id) {
    super.A0(id);
    return this;
  }

  @Override
  public ItemArticleBindingModel_ B0(long id1, long id2) {
    super.B0(id1, id2);
    return this;
  }

  @Override
  public ItemArticleBindingModel_ C0(@Nullable CharSequence key) {
    super.C0(key);
    return this;
  }

  @Override
  public ItemArticleBindingModel_ D0(@Nullable CharSequence key, long secondaryLong) {
    super.D0(key, secondaryLong);
    return this;
  }

  @Override
  @LayoutRes
  protected int p0() {
    // k1 requires this layout to declare both the article and clickListener variables.
    return R.layout.item_article;
  }
}
