/*
 * Declares the chainable setters for a user row, each returning the builder so calls can be strung
 * together. ItemUserBindingModel_ implements it, with overrides that narrow the return type to
 * itself. The setters cover the row's user, its two click handlers in plain or model-aware form,
 * the bound, unbound and visibility listeners, span size, layout and several ways of forming an
 * id.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.User;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ItemUserBindingModelBuilder {

  /**
   * In ItemUserBindingModel_, toSign and toSignClickListener write the same field, so whichever is
   * called last wins; toUser and toUserClickListener pair the same way.
   */
  ItemUserBindingModelBuilder toSign(View.OnClickListener toSign);

  ItemUserBindingModelBuilder user(User user);

  ItemUserBindingModelBuilder toUser(View.OnClickListener toUser);

  ItemUserBindingModelBuilder toUserClickListener(OnModelClickListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> toUserClickListener);

  ItemUserBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener);

  /**
   * Each idFrom method forwards to the id overload with matching parameters in
   * ItemUserBindingModel_.
   */
  ItemUserBindingModelBuilder idFromStrings(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  ItemUserBindingModelBuilder idFromNumbers(@Nullable Number... ids);

  ItemUserBindingModelBuilder idFromLongs(long id1, long id2);

  ItemUserBindingModelBuilder setSpanSizeOverrideCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  ItemUserBindingModelBuilder toSignClickListener(OnModelClickListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> toSignClickListener);

  ItemUserBindingModelBuilder onModelUnbound(OnModelUnboundListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener);
  ItemUserBindingModelBuilder idFromStringAndLong(@Nullable CharSequence key, long id);

  ItemUserBindingModelBuilder idFromLong(long id);

  ItemUserBindingModelBuilder onModelBound(OnModelBoundListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener);

  ItemUserBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemUserBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener);

  ItemUserBindingModelBuilder idFromString(@Nullable CharSequence key);

  ItemUserBindingModelBuilder setLayoutRes(@LayoutRes int layoutRes);
}
