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
 * and four optional lifecycle listeners. Every setter calls K0() before it assigns and returns
 * this.
 */
public class ItemArticleCategoryBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemArticleCategoryBindingModelBuilder {
  private OnModelBoundListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onBoundListener_Epoxy_GeneratedModel;

  private OnModelUnboundListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onUnboundListener_Epoxy_GeneratedModel;

  private OnModelVisibilityStateChangedListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onVisibilityStateChangedListener_Epoxy_GeneratedModel;

  private OnModelVisibilityChangedListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onVisibilityChangedListener_Epoxy_GeneratedModel;

  /**
   * This override only narrows the return type for chaining. The same holds for every override
   * here that calls super and returns this.
   */
  @Override
  public ItemArticleCategoryBindingModel_ E0(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.E0(key, otherKeys);
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ F0(@Nullable Number... keys) {
    super.F0(keys);
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ I0(@LayoutRes int viewLayoutId) {
    super.I0(viewLayoutId);
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ boundListener(
      OnModelBoundListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onModelBoundListener) {
    K0();
    this.onBoundListener_Epoxy_GeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ unboundListener(
      OnModelUnboundListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onModelUnboundListener) {
    K0();
    this.onUnboundListener_Epoxy_GeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ visibilityChangedListener(
      OnModelVisibilityChangedListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onModelVisibilityChangedListener) {
    K0();
    this.onVisibilityChangedListener_Epoxy_GeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public void N0(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder object) {
    // The user listener sees the change before super.N0 runs.
    OnModelVisibilityChangedListener<ItemArticleCategoryBindingModel_, DataBindingHolder> listener = onVisibilityChangedListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.N0(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ItemArticleCategoryBindingModel_ visibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemArticleCategoryBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener) {
    K0();
    this.onVisibilityStateChangedListener_Epoxy_GeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void O0(int visibilityState, DataBindingHolder object) {
    // The order matches N0: the listener runs first, then super.
    OnModelVisibilityStateChangedListener<ItemArticleCategoryBindingModel_, DataBindingHolder> listener = onVisibilityStateChangedListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.a(this, object, visibilityState);
    }
    super.O0(visibilityState, object);
  }

  @Override
  public ItemArticleCategoryBindingModel_ P0() {
    // All six fields are set to null before super.P0(). A field added to this class must also be
    // cleared here.
    onBoundListener_Epoxy_GeneratedModel = null;
    onUnboundListener_Epoxy_GeneratedModel = null;
    onVisibilityStateChangedListener_Epoxy_GeneratedModel = null;
    onVisibilityChangedListener_Epoxy_GeneratedModel = null;
    category = null;
    clickListener = null;
    super.P0();
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ R0() {
    super.R0();
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ S0(boolean hasStableIds) {
    super.S0(hasStableIds);
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ T0(
      @Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.T0(spanSizeOverride);
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModelBuilder idWithStrings(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    return E0(key, otherKeys);
  }

  @Override
  public ItemArticleCategoryBindingModelBuilder idWithNumbers(@Nullable Number[] keys) {
    return F0(keys);
  }

  @Override
  public ItemArticleCategoryBindingModelBuilder idWithTwoLongs(long firstId, long secondId) {
    return B0(firstId, secondId);
  }

  @Override
  public ItemArticleCategoryBindingModelBuilder spanSizeCallback(
      @Nullable SpanSizeOverrideCallback spanSize) {
    return T0(spanSize);
  }

  /**
   * Every field of this class counts only by being null or not, category included. Two models that
   * hold different non-null categories are therefore equal if super.equals agrees.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemArticleCategoryBindingModel_)) return false;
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
    // Unlike article in ItemArticleBindingModel_, category is never compared by value.
    if ((category == null) != (that.category == null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemArticleCategoryBindingModelBuilder idWithStringAndLong(@Nullable CharSequence key,
      long value) {
    return D0(key, value);
  }

  @Override
  public ItemArticleCategoryBindingModelBuilder idWithLong(long id) {
    return A0(id);
  }

  @Override
  public int hashCode() {
    // This mirrors equals, with 1 or 0 per field. For example, with super hash h and only category
    // and clickListener set, the result is h*31^6 + 31 + 1, and int overflow wraps.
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
  public void j0(EpoxyController controller) {
    super.j0(controller);
    k0(controller);
  }

  @Override
  public ItemArticleCategoryBindingModelBuilder idWithString(@Nullable CharSequence key) {
    return C0(key);
  }

  // 5 and 6 are the layout's data binding variable ids for category and clickListener
  @Override
  protected void k1(ViewDataBinding dataBinding) {
    // A false return is taken to mean the layout lacks the variable, and binding stops with
    // IllegalStateException.
    if (!dataBinding.S0(5, category)) {
      throw new IllegalStateException("The attribute category was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.S0(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public ItemArticleCategoryBindingModelBuilder layout(@LayoutRes int arg0) {
    return I0(arg0);
  }

  @Override
  protected void l1(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so every variable is bound
    // in full.
    if (!(previousModel instanceof ItemArticleCategoryBindingModel_)) {
      k1(dataBinding);
      return;
    }
    ItemArticleCategoryBindingModel_ that = (ItemArticleCategoryBindingModel_) previousModel;
    // category is pushed only when it switches between null and non-null. A different non-null
    // category is not pushed here.
    if ((category == null) != (that.category == null)) {
      dataBinding.S0(5, category);
    }
    // The same null-or-not rule applies to clickListener.
    if ((clickListener == null) != (that.clickListener == null)) {
      dataBinding.S0(6, clickListener);
    }
  }

  @Override
  public void U0(DataBindingHolder holder) {
    // Unlike the visibility callbacks, super runs before the listener here.
    super.U0(holder);
    OnModelUnboundListener<ItemArticleCategoryBindingModel_, DataBindingHolder> listener = onUnboundListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.a(this, holder);
    }
  }

  private ArticleCategory category;

  @Override
  public ItemArticleCategoryBindingModel_ setCategory(ArticleCategory category) {
    K0();
    this.category = category;
    return this;
  }

  public ArticleCategory getCategory() {
    return category;
  }

  private View.OnClickListener clickListener;

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @Override
  public ItemArticleCategoryBindingModel_ onClickListener(View.OnClickListener clickListener) {
    K0();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ modelClickListener(
      OnModelClickListener<ItemArticleCategoryBindingModel_, DataBindingHolder> clickListener) {
    K0();
    // null clears the slot, and any other value is wrapped. Both this method and onClickListener
    // write the same field, so the later call wins.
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
    OnModelBoundListener<ItemArticleCategoryBindingModel_, DataBindingHolder> listener = onBoundListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.a(this, holder, position);
    }
    V0("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    // Only category and clickListener are shown. The lifecycle listeners are left out.
    return "ItemArticleCategoryBindingModel_{" +
        "category=" + category +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void c0(EpoxyViewHolder holder, DataBindingHolder dataBindingHolder, int position) {
    // Only V0 is called here; both holder arguments are unused.
    V0("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemArticleCategoryBindingModel_ y0() {
    super.y0();
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ A0(long id) {
    super.A0(id);
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ B0(long id1, long id2) {
    super.B0(id1, id2);
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ C0(@Nullable CharSequence key) {
    super.C0(key);
    return this;
  }

  @Override
  public ItemArticleCategoryBindingModel_ D0(@Nullable CharSequence key, long secondaryLong) {
    super.D0(key, secondaryLong);
    return this;
  }

  @Override
  @LayoutRes
  protected int p0() {
    // k1 requires this layout to declare both the category and clickListener variables.
    return R.layout.item_article_category;
  }
}
