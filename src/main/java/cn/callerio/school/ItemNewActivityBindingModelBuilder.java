/*
 * Declares the chaining setters for ItemNewActivityBindingModel_, and each returns the builder so
 * calls can be strung together. They cover the id overloads, layout, span size, and bind, unbind,
 * visibility and click callbacks. They also set the isMy flag, a plain view click listener and an
 * SxxActivity value.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;

import cn.callerio.school.model.SxxActivity;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ItemNewActivityBindingModelBuilder {

  /**
   * The parameter is a boxed Boolean named visible, so it can also carry null.
   */
  ItemNewActivityBindingModelBuilder isMy(Boolean visible);

  ItemNewActivityBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemNewActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChanged);

  /**
   * The varargs id forms accept any count of keys or numbers, including none.
   */
  ItemNewActivityBindingModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

  ItemNewActivityBindingModelBuilder id(@androidx.annotation.Nullable Number... numbers);

  ItemNewActivityBindingModelBuilder id(long id1, long id2);

  ItemNewActivityBindingModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback observer);

  ItemNewActivityBindingModelBuilder onUnbound(
      OnModelUnboundListener<ItemNewActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onUnbind);

  ItemNewActivityBindingModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  ItemNewActivityBindingModelBuilder id(long id);

  ItemNewActivityBindingModelBuilder onBind(
      OnModelBoundListener<ItemNewActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBind);

  ItemNewActivityBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemNewActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChanged);

  ItemNewActivityBindingModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  ItemNewActivityBindingModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * This form takes a model-aware OnModelClickListener, while clickListener below takes a plain
   * View.OnClickListener named toSearch.
   */
  ItemNewActivityBindingModelBuilder onClick(
      OnModelClickListener<ItemNewActivityBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener
  );

  ItemNewActivityBindingModelBuilder clickListener(View.OnClickListener toSearch);

  /**
   * Hands the SxxActivity value to the model and returns the builder for further calls.
   */
  ItemNewActivityBindingModelBuilder activity(SxxActivity activity);
}
