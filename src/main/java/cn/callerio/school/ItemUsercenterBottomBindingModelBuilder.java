/*
 * Declares the chained setters for ItemUsercenterBottomBindingModel_, each returning the builder
 * so calls can be strung together. Besides listener, id, span and layout setters like those of the
 * banner builder, it adds a model-level click listener, a plain view click listener and a
 * UserCenterModel value. Two of its setters, setTextAndSequences and setNumbers, take the same
 * parameter lists as idWithKeys and idWithNumbers in the banner builder.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.UserCenterModel;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

/**
 * A builder interface for the setter methods of ItemUsercenterBottomBindingModel_ and the DataBindingEpoxyModel super class.
 */
public interface ItemUsercenterBottomBindingModelBuilder {

  ItemUsercenterBottomBindingModelBuilder onModelVisibilityChanged(
      com.airbnb.epoxy.OnModelVisibilityChangedListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * The first CharSequence stands apart from the varargs, so a call always passes at least that
   * one argument; either part may be null.
   */
  ItemUsercenterBottomBindingModelBuilder setTextAndSequences(
      @Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  ItemUsercenterBottomBindingModelBuilder setNumbers(
      @Nullable Number... numbers);

  ItemUsercenterBottomBindingModelBuilder idWithLongs(
      long id1,
      long id2);

  ItemUsercenterBottomBindingModelBuilder spanSizeCallback(
      @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  ItemUsercenterBottomBindingModelBuilder onModelUnbound(
      com.airbnb.epoxy.OnModelUnboundListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemUsercenterBottomBindingModelBuilder idWithKeyAndLong(
      @Nullable CharSequence key,
      long id);

  ItemUsercenterBottomBindingModelBuilder idWithLong(
      long id);

  ItemUsercenterBottomBindingModelBuilder onModelBound(
      com.airbnb.epoxy.OnModelBoundListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemUsercenterBottomBindingModelBuilder onModelVisibilityStateChanged(
      com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemUsercenterBottomBindingModelBuilder idWithKey(
      @Nullable CharSequence key);

  ItemUsercenterBottomBindingModelBuilder layoutRes(
      @LayoutRes int layoutRes);

  /**
   * Takes Epoxy's OnModelClickListener, typed to this model and its DataBindingHolder, whereas
   * setClickListener takes a bare View.OnClickListener; the two are set separately.
   */
  ItemUsercenterBottomBindingModelBuilder onModelClick(
      OnModelClickListener<ItemUsercenterBottomBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemUsercenterBottomBindingModelBuilder setClickListener(View.OnClickListener clickListener);

  ItemUsercenterBottomBindingModelBuilder setUserCenterModel(UserCenterModel userCenterModel);
}
