/*
 * Declares the chainable setters for the item_usercenter_line row model, so callers can set ids,
 * layout, span size and lifecycle listeners without naming the concrete class. Each method returns
 * the interface, so calls chain.
 */
package cn.callerio.school;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ItemUsercenterLineBindingModelBuilder {
  ItemUsercenterLineBindingModelBuilder setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * The set-prefixed id methods map onto the id overloads of ItemUsercenterLineBindingModel_:
   * setText calls id(key), setTextAndId calls id(key, id), setIds calls id(id1, id2) and
   * setNumbers calls id(ids).
   */
  ItemUsercenterLineBindingModelBuilder setTextAndSequences(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  ItemUsercenterLineBindingModelBuilder setNumbers(@Nullable Number... ids);

  ItemUsercenterLineBindingModelBuilder setIds(long id1, long id2);

  ItemUsercenterLineBindingModelBuilder setSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback);

  ItemUsercenterLineBindingModelBuilder setOnUnboundListener(
      OnModelUnboundListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemUsercenterLineBindingModelBuilder setTextAndId(@Nullable CharSequence key, long id);

  ItemUsercenterLineBindingModelBuilder setId(long id);

  ItemUsercenterLineBindingModelBuilder setOnBoundListener(
      OnModelBoundListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemUsercenterLineBindingModelBuilder setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemUsercenterLineBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemUsercenterLineBindingModelBuilder setText(@Nullable CharSequence key);

  /**
   * Replaces the default item_usercenter_line layout, but only for the model it is called on.
   */
  ItemUsercenterLineBindingModelBuilder setLayout(@LayoutRes int layoutRes);
}
