/*
 * Lists the chainable setters that ItemSchoolBindingModel_ implements, each returning the builder
 * so calls can be strung together before the model is added to a controller. It covers the school
 * value, two ways to set the click listener, the four lifecycle listeners, layout, span size and
 * several id variants.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.School;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ItemSchoolBindingModelBuilder {
    /**
     * A null school is accepted and is bound into the layout as null.
     */
    ItemSchoolBindingModelBuilder setSchool(School school);

    ItemSchoolBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChanged);

    /**
     * Each idWith method gives one id overload a distinct name; the model forwards it to the
     * matching id call and returns itself.
     */
    ItemSchoolBindingModelBuilder idWithCharSequences(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ItemSchoolBindingModelBuilder idWithNumbers(@Nullable Number... ids);

    ItemSchoolBindingModelBuilder idWithLongs(long id, long id2);

    ItemSchoolBindingModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    ItemSchoolBindingModelBuilder onUnbind(OnModelUnboundListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onUnbind);

    ItemSchoolBindingModelBuilder idWithCharSequenceAndLong(@Nullable CharSequence key, long id);

    ItemSchoolBindingModelBuilder id(long id);

    ItemSchoolBindingModelBuilder onBind(OnModelBoundListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBind);

    ItemSchoolBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChanged);

    ItemSchoolBindingModelBuilder idWithCharSequence(@Nullable CharSequence key);

    ItemSchoolBindingModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * onClick and clickListener write the same field in ItemSchoolBindingModel_, so the later call
     * decides which listener is bound.
     */
    ItemSchoolBindingModelBuilder onClick(OnModelClickListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener);

    ItemSchoolBindingModelBuilder clickListener(View.OnClickListener clickListener);
}
