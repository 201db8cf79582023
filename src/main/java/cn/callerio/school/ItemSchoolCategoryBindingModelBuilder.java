package cn.callerio.school;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to set attributes on an instance of {@link ItemSchoolCategoryBindingModel_}.
 */
public interface ItemSchoolCategoryBindingModelBuilder {

  /**
   * 分类标题
   *
   * @param name name
   */
  ItemSchoolCategoryBindingModelBuilder setName(String name);

  /**
   * Add a modification to perform on the view when it is bound to data in this model.
   */
  ItemSchoolCategoryBindingModelBuilder onBind(
      OnModelBoundListener<ItemSchoolCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Add a modification to perform on the view when it is unbound from data in this model.
   */
  ItemSchoolCategoryBindingModelBuilder onUnbind(
      OnModelUnboundListener<ItemSchoolCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Add a modification to perform when this model is visible on screen.
   */
  ItemSchoolCategoryBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemSchoolCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Add a modification to perform when this model's visibility state changes.
   */
  ItemSchoolCategoryBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemSchoolCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Overrides the default layout of the model.
   */
  ItemSchoolCategoryBindingModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Sets the id from a string and a long together; the string may be null.
   */
  ItemSchoolCategoryBindingModelBuilder idStringLong(@Nullable CharSequence key, long id);

  /**
   * Sets the id from a single long value.
   */
  ItemSchoolCategoryBindingModelBuilder idLong(long id);

  /**
   * In ItemSchoolCategoryBindingModel_ this forwards both longs to id(long, long) in the order given.
   */
  ItemSchoolCategoryBindingModelBuilder idPair(long id, long id2);

  ItemSchoolCategoryBindingModelBuilder idString(@Nullable CharSequence key);

  /**
   * otherIds may be empty, so a call with only the first string is valid.
   */
  ItemSchoolCategoryBindingModelBuilder idStrings(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  /**
   * The array parameter is nullable, and a call with no arguments is allowed.
   */
  ItemSchoolCategoryBindingModelBuilder idNumbers(@Nullable Number... ids);

  /**
   * Null is accepted; the implementation hands the callback on unchanged and returns the same
   * model for chaining.
   */
  ItemSchoolCategoryBindingModelBuilder applySpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
