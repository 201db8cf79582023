/*
 * Declares the chainable configuration calls for the academy list item model. Each method returns
 * the builder itself, so calls such as setAcademy(...).setLongId(...) can be strung together.
 * ItemAcademyBindingModel_ implements it. The id, span and layout setters go to its Epoxy id,
 * spanSizeOverride and layout overloads, while the academy, click and lifecycle listeners are
 * stored in the model's own fields.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.Academy;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ItemAcademyBindingModelBuilder {
  /**
   * The academy set here takes part in the model's equals and hashCode, so a different academy
   * makes the item count as changed.
   */
  ItemAcademyBindingModelBuilder setAcademy(Academy academy);

  ItemAcademyBindingModelBuilder setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Both key arguments may be null; the implementation passes them unchanged to the model's
   * id(key, moreKeys) overload.
   */
  ItemAcademyBindingModelBuilder setIdWithKeys(@Nullable CharSequence key,
      @Nullable CharSequence... keys);

  ItemAcademyBindingModelBuilder setIdsFromNumbers(@Nullable Number... numbers);

  ItemAcademyBindingModelBuilder setIdFromLongs(long id1, long id2);

  ItemAcademyBindingModelBuilder setSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback);

  ItemAcademyBindingModelBuilder setOnUnboundListener(
      OnModelUnboundListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemAcademyBindingModelBuilder setStringIdWithLong(@Nullable CharSequence key, long id);

  ItemAcademyBindingModelBuilder setLongId(long id);

  ItemAcademyBindingModelBuilder setOnBoundListener(
      OnModelBoundListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemAcademyBindingModelBuilder setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemAcademyBindingModelBuilder setStringId(@Nullable CharSequence key);

  ItemAcademyBindingModelBuilder setLayoutRes(@LayoutRes int layoutRes);

  ItemAcademyBindingModelBuilder setOnClickListener(
      OnModelClickListener<ItemAcademyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * setClickListener and setOnClickListener write the same field in the model, so whichever is
   * called last is the listener that ends up bound.
   */
  ItemAcademyBindingModelBuilder setClickListener(View.OnClickListener clickListener);
}
