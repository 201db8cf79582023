/*
 * Declares the chainable setters for an activity list row, implemented by
 * ItemActivityBindingModel_, which narrows each return type to itself. Callers set ids, the
 * layout, the SxxActivity, a click listener, four lifecycle listeners and a span-size callback,
 * and each call returns the builder so the next can follow.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.SxxActivity;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ItemActivityBindingModelBuilder {
  ItemActivityBindingModelBuilder id(long id, long id2);

  ItemActivityBindingModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  ItemActivityBindingModelBuilder id(@Nullable Number... ids);

  ItemActivityBindingModelBuilder id(@Nullable CharSequence key, long id);

  ItemActivityBindingModelBuilder id(@Nullable CharSequence key);

  ItemActivityBindingModelBuilder id(long id);

  ItemActivityBindingModelBuilder layout(@LayoutRes int layoutRes);

  ItemActivityBindingModelBuilder activity(SxxActivity activity);

  /**
   * A plain view listener is stored as given and bound as the click variable.
   */
  ItemActivityBindingModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * The implementation wraps this model-aware listener into a view listener, so both overloads
   * fill the same field; null clears it.
   */
  ItemActivityBindingModelBuilder clickListener(
      OnModelClickListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener);

  /**
   * Listeners passed here and below receive the ItemActivityBindingModel_ itself, not the builder
   * type.
   */
  ItemActivityBindingModelBuilder onBind(
      OnModelBoundListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

  ItemActivityBindingModelBuilder onUnbind(
      OnModelUnboundListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

  ItemActivityBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

  ItemActivityBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

  ItemActivityBindingModelBuilder spanSizeOverride(
      @Nullable
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
