/*
 * Declares the chained setters for the menu row model: an ActivityMenu value, a click listener,
 * identity and layout options, and lifecycle listeners. Every method returns the builder itself,
 * so calls can be strung together while rows are added to an Epoxy controller.
 */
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
 * The listener types are parameterized on ItemNewActivityMenuBindingModel_, so each callback
 * receives that model class together with its data-binding holder.
 */
public interface ItemNewActivityMenuBindingModelBuilder {
  ItemNewActivityMenuBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener);

  /**
   * The id overloads build the row's identity from a long, a pair of longs, a key, a key with a
   * number, several keys or several numbers.
   */
  ItemNewActivityMenuBindingModelBuilder id(long id);

  ItemNewActivityMenuBindingModelBuilder id(long id1, long id2);

  ItemNewActivityMenuBindingModelBuilder id(@Nullable CharSequence key);

  ItemNewActivityMenuBindingModelBuilder id(@Nullable CharSequence key, long id);

  ItemNewActivityMenuBindingModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  ItemNewActivityMenuBindingModelBuilder id(@Nullable Number... ids);

  ItemNewActivityMenuBindingModelBuilder layout(@LayoutRes int layoutRes);

  ItemNewActivityMenuBindingModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  ItemNewActivityMenuBindingModelBuilder onBind(
      OnModelBoundListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemNewActivityMenuBindingModelBuilder onUnbound(
      OnModelUnboundListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  ItemNewActivityMenuBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Supplies the ActivityMenu value that the row model carries.
   */
  ItemNewActivityMenuBindingModelBuilder menu(ActivityMenu menu);

  /**
   * clickListener takes a plain view listener, while onClick below takes one that also receives
   * the model and holder. Both set the row's click handling.
   */
  ItemNewActivityMenuBindingModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Register a listener that will be called when a model is clicked in the item view.
   */
  ItemNewActivityMenuBindingModelBuilder onClick(
      OnModelClickListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener);
}
