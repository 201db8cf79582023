/*
 * Declares the chainable setter interface for a list item that shows one ArticleCategory,
 * implemented by ItemSubCategoryBindingModel_. Every method returns the builder, so calls can be
 * chained. The methods cover item ids, layout, span size, the category, a click listener and the
 * bound, unbound and visibility callbacks. In the shown implementation, the id, layout and
 * span-size methods pass through to the model's own overloads, and the rest store a field.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.callerio.school.model.ArticleCategory;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ItemSubCategoryBindingModelBuilder {

    /**
     * The implementation passes the key and any extra keys to id(key, otherKeys), which combines
     * them into one item id.
     */
    ItemSubCategoryBindingModelBuilder withKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ItemSubCategoryBindingModelBuilder withIds(@Nullable Number... ids);

    /**
     * The implementation forwards both values to id(id1, id2).
     */
    ItemSubCategoryBindingModelBuilder withIdRange(long id1, long id2);

    ItemSubCategoryBindingModelBuilder setSpanSizeOverrideCallback(@Nullable 
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    ItemSubCategoryBindingModelBuilder setUnboundListener(OnModelUnboundListener<ItemSubCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener);

    ItemSubCategoryBindingModelBuilder withKeyAndId(@Nullable CharSequence key, long id);

    ItemSubCategoryBindingModelBuilder withId(long id);

    /**
     * The category is compared by value in equals, so a category that is not equal to the old one
     * makes the item count as changed.
     */
    ItemSubCategoryBindingModelBuilder setCategory(ArticleCategory category);

    ItemSubCategoryBindingModelBuilder setBoundListener(OnModelBoundListener<ItemSubCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener);

    ItemSubCategoryBindingModelBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<ItemSubCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener);

    ItemSubCategoryBindingModelBuilder withStringId(@Nullable CharSequence key);

    ItemSubCategoryBindingModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    /**
     * setModelClickListener writes the same field, so the later of these two calls wins.
     */
    ItemSubCategoryBindingModelBuilder setClickListener(View.OnClickListener clickListener);

    /**
     * The implementation wraps a non-null listener so that a view click reaches it together with
     * the model; null clears the click listener.
     */
    ItemSubCategoryBindingModelBuilder setModelClickListener(OnModelClickListener<ItemSubCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener);

    ItemSubCategoryBindingModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<ItemSubCategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener);
}
