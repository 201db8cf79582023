package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.SchoolInfo;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to set attributes on an instance of {@link ItemSchoolHeaderBindingModel_}.
 */
public interface ItemSchoolHeaderBindingModelBuilder {

  /**
   * 学校信息
   *
   * @param schoolInfo schoolInfo
   */
  ItemSchoolHeaderBindingModelBuilder schoolInfo(SchoolInfo schoolInfo);

  /**
   * 点击事件
   *
   * @param clickListener clickListener
   */
  ItemSchoolHeaderBindingModelBuilder clickListener(
      View.OnClickListener clickListener);

  /**
   * Add a modification to perform on the view when it is bound to data in this model.
   */
  ItemSchoolHeaderBindingModelBuilder onBind(
      OnModelBoundListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Add a modification to perform on the view when it is unbound from data in this model.
   */
  ItemSchoolHeaderBindingModelBuilder onUnbind(
      OnModelUnboundListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Add a modification to perform when this model is visible on screen.
   */
  ItemSchoolHeaderBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Add a modification to perform when this model's visibility state changes.
   */
  ItemSchoolHeaderBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Overrides the default layout of the model.
   */
  ItemSchoolHeaderBindingModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Add a listener that will be called when a model is clicked.
   */
  ItemSchoolHeaderBindingModelBuilder onClick(
      OnModelClickListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Combines a nullable string with a long to form the id.
   */
  ItemSchoolHeaderBindingModelBuilder idStringLong(@Nullable CharSequence key, long id);

  /**
   * Uses one long as the id.
   */
  ItemSchoolHeaderBindingModelBuilder idLong(long id);

  /**
   * Builds the id from two longs; the order of id and id2 is kept as passed.
   */
  ItemSchoolHeaderBindingModelBuilder idPair(long id, long id2);

  /**
   * Uses a single nullable string as the id.
   */
  ItemSchoolHeaderBindingModelBuilder idString(@Nullable CharSequence key);

  /**
   * The first string and any number of further strings form the id, and otherIds may be left out.
   */
  ItemSchoolHeaderBindingModelBuilder setCharSequences(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  /**
   * Takes any count of numbers, including none; the parameter is nullable.
   */
  ItemSchoolHeaderBindingModelBuilder setNumbers(@Nullable Number... ids);

  /**
   * Accepts null. As with the category builder, it returns the builder so calls can keep chaining.
   */
  ItemSchoolHeaderBindingModelBuilder applySpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
