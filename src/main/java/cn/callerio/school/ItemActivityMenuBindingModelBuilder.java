package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.ActivityMenu;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for setting the properties of an {@link ItemActivityMenuBindingModel_}.
 */
public interface ItemActivityMenuBindingModelBuilder {

  /**
   * Set an OnVisibilityChangedListener on the model
   */
  ItemActivityMenuBindingModelBuilder visibilityChangedListener(
      OnModelVisibilityChangedListener<ItemActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener
  );

  /**
   * Set an id built from all the given strings.
   */
  ItemActivityMenuBindingModelBuilder idWithStrings(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  /**
   * Set an id built from the given numbers.
   */
  ItemActivityMenuBindingModelBuilder idWithNumbers(@Nullable Number... numbers);

  /**
   * Set an id built from the given longs.
   */
  ItemActivityMenuBindingModelBuilder idWithTwoLongs(long id, long id2);

  /**
   * Specify a callback to override the default span size for this model.
   */
  ItemActivityMenuBindingModelBuilder spanSizeCallback(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Set an OnUnbindListener on the model
   */
  ItemActivityMenuBindingModelBuilder unboundListener(
      OnModelUnboundListener<ItemActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener
  );

  /**
   * Set an id built from the given string and long.
   */
  ItemActivityMenuBindingModelBuilder idWithStringAndLong(@Nullable CharSequence key, long id);

  /**
   * Set an id from the given long.
   */
  ItemActivityMenuBindingModelBuilder idWithLong(long id);

  /**
   * Set an OnBindListener on the model
   */
  ItemActivityMenuBindingModelBuilder boundListener(
      OnModelBoundListener<ItemActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener
  );

  /**
   * Set an OnVisibilityStateChangedListener on the model
   */
  ItemActivityMenuBindingModelBuilder visibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ItemActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener
  );

  /**
   * Set an id built from the given string.
   */
  ItemActivityMenuBindingModelBuilder idWithString(@Nullable CharSequence key);

  /**
   * Layout resource to be used for databinding
   */
  ItemActivityMenuBindingModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Set a listener to receive model click events. This replaces any click listener set already.
   */
  ItemActivityMenuBindingModelBuilder modelClickListener(
      OnModelClickListener<ItemActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Setter access to a click listener for the attribute
   */
  ItemActivityMenuBindingModelBuilder onClickListener(
      View.OnClickListener clickListener);

  /**
   * Menu shown by this row. The model compares it with equals and hashCode, so an update with an
   * equal menu is treated as the same content and is not rebound. Null is accepted and is bound
   * into the layout as null.
   */
  ItemActivityMenuBindingModelBuilder menu(ActivityMenu menu);
}
