package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link ItemArticleEmptyBindingModel_}.
 */
public interface ItemArticleEmptyBindingModelBuilder {
  /**
   * @param key a charSequence used to identify this model
   * @param otherKeys other charSequences used to identify this model
   * @return this for chaining config
   */
  ItemArticleEmptyBindingModelBuilder idWithKeys(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  /**
   * @param ids numbers used to identify this model
   * @return this for chaining config
   */
  ItemArticleEmptyBindingModelBuilder idWithNumbers(@Nullable Number... ids);

  /**
   * @param id a long used to identify this model
   * @param otherId other long used to identify this model
   * @return this for chaining config
   */
  ItemArticleEmptyBindingModelBuilder idWithLongs(long id, long otherId);

  /**
   * @param id a long used to identify this model
   * @return this for chaining config
   */
  ItemArticleEmptyBindingModelBuilder idWithLong(long id);

  /**
   * @param key a charSequence used to identify this model
   * @return this for chaining config
   */
  ItemArticleEmptyBindingModelBuilder idWithKey(@Nullable CharSequence key);

  /**
   * @param key a charSequence used to identify this model
   * @param id a long used to identify this model
   * @return this for chaining config
   */
  ItemArticleEmptyBindingModelBuilder idWithKeyAndLong(@Nullable CharSequence key, long id);

  /**
   * Set the layout that should be used for the model.
   *
   * @return this for chaining config
   */
  ItemArticleEmptyBindingModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * @param value Bindable model property of type {@link android.view.View.OnClickListener}
   * @return this for chaining config
   */
  ItemArticleEmptyBindingModelBuilder clickListener(View.OnClickListener value);

  /**
   * @param value Bindable model property of type {@link java.lang.Boolean}
   * @return this for chaining config
   */
  ItemArticleEmptyBindingModelBuilder visibility(Boolean value);

  /**
   * Sets the click listener to one that calls the given listener with this model.
   *
   * @see OnModelClickListener pass a listener of this type to capture click events
   * @return this for chaining config
   */
  ItemArticleEmptyBindingModelBuilder onModelClick(
      OnModelClickListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener
  );

  /**
   * Callback for after this model is bound.
   *
   * @see OnModelBoundListener pass a listener of this type.
   * @return this for chaining config
   */
  ItemArticleEmptyBindingModelBuilder onBind(
      OnModelBoundListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener
  );

  /**
   * Callback for after this model's view is unbound.
   *
   * @see OnModelUnboundListener pass a listener of this type.
   * @return this for chaining config
   */
  ItemArticleEmptyBindingModelBuilder onUnbind(
      OnModelUnboundListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener
  );

  /**
   * Callback for when this model's view visibility state changes.
   *
   * @see OnModelVisibilityStateChangedListener pass a listener of this type.
   * @return this for chaining config
   */
  ItemArticleEmptyBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener
  );

  /**
   * Callback for when this model's view's visibility changes.
   *
   * @see OnModelVisibilityChangedListener pass a listener of this type.
   * @return this for chaining config
   */
  ItemArticleEmptyBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemArticleEmptyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener
  );

  /**
   * @param callback span size override callback for this model
   *
   * @return this for chaining config
   */
  ItemArticleEmptyBindingModelBuilder spanSizeOverride(
          @Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
