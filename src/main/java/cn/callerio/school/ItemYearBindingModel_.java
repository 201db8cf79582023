package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.Year;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * Epoxy model for the item_year layout that holds a Year and a click listener. Every setter
 * returns this instance, so calls can be chained.
 */
public class ItemYearBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemYearBindingModelBuilder {
    private OnModelBoundListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;
    private OnModelUnboundListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
    private OnModelVisibilityStateChangedListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;
    private OnModelVisibilityChangedListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
    private Year year;
    private View.OnClickListener clickListener;

    @Override
    public ItemYearBindingModel_ layout(@LayoutRes int i) {
        super.layout(i);
        return this;
    }

    @Override
    public ItemYearBindingModel_ onBind(OnModelBoundListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener) {
        // onMutation is called before the field changes, as in every setter of this class.
        onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    @Override
    public ItemYearBindingModel_ onUnbind(OnModelUnboundListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener) {
        onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public ItemYearBindingModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener) {
        onMutation();
        this.visibilityListener = onModelVisibilityChangedListener;
        return this;
    }

    /**
     * If a visibility listener is set, it runs before the base handling and gets the same
     * arguments.
     */
    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
        OnModelVisibilityChangedListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener = this.visibilityListener;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, dataBindingHolder, f, f2, i, i2);
        }
        super.onVisibilityChanged(f, f2, i, i2, dataBindingHolder);
    }

    @Override
    public ItemYearBindingModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int i, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
        OnModelVisibilityStateChangedListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener = this.visibilityStateListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, dataBindingHolder, i);
        }
        super.onVisibilityStateChanged(i, dataBindingHolder);
    }

    /**
     * Nulls the year, the click listener and all four listeners before the base reset.
     */
    @Override
    public ItemYearBindingModel_ reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        this.year = null;
        this.clickListener = null;
        super.reset();
        return this;
    }

    @Override
    public ItemYearBindingModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ItemYearBindingModel_ show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public ItemYearBindingModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public ItemYearBindingModel_ year(Year year2) {
        onMutation();
        this.year = year2;
        return this;
    }

    public Year getYear() {
        return this.year;
    }

    /**
     * The builder id methods only forward to the matching override and return this same model.
     */
    @Override
    public ItemYearBindingModelBuilder idStrings(@Nullable CharSequence charSequence, @Nullable CharSequence[] charSequenceArr) {
        return id(charSequence, charSequenceArr);
    }

    @Override
    public ItemYearBindingModelBuilder idNumbers(@Nullable Number[] numberArr) {
        return id(numberArr);
    }

    @Override
    public ItemYearBindingModelBuilder idLongs(long j, long j2) {
        return id(j, j2);
    }

    /**
     * Listeners, clickListener included, count only by presence. The year is compared with equals
     * and is null-safe. Swapping one non-null click listener for another keeps two models equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ItemYearBindingModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ItemYearBindingModel_ itemYearBindingModel_ = (ItemYearBindingModel_) obj;
        if ((this.boundListener == null) != (itemYearBindingModel_.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (itemYearBindingModel_.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateListener == null) != (itemYearBindingModel_.visibilityStateListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (itemYearBindingModel_.visibilityListener == null)) {
            return false;
        }
        Year year2 = this.year;
        if (year2 == null ? itemYearBindingModel_.year != null : !year2.equals(itemYearBindingModel_.year)) {
            return false;
        }
        if ((this.clickListener == null) != (itemYearBindingModel_.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public ItemYearBindingModelBuilder idCharSequenceLong(@Nullable CharSequence charSequence, long j) {
        return id(charSequence, j);
    }

    @Override
    public ItemYearBindingModelBuilder idLong(long j) {
        return id(j);
    }

    /**
     * This must agree with equals, so each listener adds just 1 or 0. With base hash h, no other
     * listeners, a null year and a clickListener set, the result is h*31^6 + 1.
     */
    @Override
    public int hashCode() {
        int hashCode = ((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateListener != null ? 1 : 0)) * 31) + (this.visibilityListener != null ? 1 : 0)) * 31;
        Year year2 = this.year;
        return ((hashCode + (year2 != null ? year2.hashCode() : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public ItemYearBindingModelBuilder idCharSequence(@Nullable CharSequence charSequence) {
        return id(charSequence);
    }

    /**
     * Full bind. It pushes the year, then the click listener. A false result from setVariable throws
     * IllegalStateException, so a failure on the year leaves the click listener unset. The ids 31
     * and 6 must stay the same as those used in setDataBindingVariables.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(31, this.year)) {
            throw new IllegalStateException("The attribute year was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(6, this.clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * A previous model of another class takes the full setDataBindingVariables path. Otherwise only values that changed
     * are set again, and the result of setVariable is ignored.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof ItemYearBindingModel_)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        ItemYearBindingModel_ itemYearBindingModel_ = (ItemYearBindingModel_) epoxyModel;
        Year year2 = this.year;
        if (year2 == null ? itemYearBindingModel_.year != null : !year2.equals(itemYearBindingModel_.year)) {
            viewDataBinding.setVariable(31, this.year);
        }
        // As in equals, only null versus non-null is compared here. Replacing one non-null click
        // listener with another does not set it again.
        View.OnClickListener onClickListener = this.clickListener;
        if ((onClickListener == null) != (itemYearBindingModel_.clickListener == null)) {
            viewDataBinding.setVariable(6, onClickListener);
        }
    }

    /**
     * The base unbind runs first. The unbound listener, if any, sees the holder afterwards.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
        super.unbind(dataBindingHolder);
        OnModelUnboundListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener = this.unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, dataBindingHolder);
        }
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    public ItemYearBindingModel_ clickListener(View.OnClickListener onClickListener) {
        onMutation();
        this.clickListener = onClickListener;
        return this;
    }

    /**
     * A null argument clears clickListener. Any other argument is wrapped in a
     * WrappedEpoxyModelClickListener. This method and clickListener(View.OnClickListener) write
     * the same field, so the later call wins.
     */
    @Override
    public ItemYearBindingModel_ onClick(OnModelClickListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelClickListener) {
        onMutation();
        if (onModelClickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(onModelClickListener);
        }
        return this;
    }

    /**
     * If a bound listener is set, it gets the position before validateStateHasNotChangedSinceAdded is called with it.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int i) {
        OnModelBoundListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, dataBindingHolder, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * No bound values are written here. This only calls validateStateHasNotChangedSinceAdded with the position.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public ItemYearBindingModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public String toString() {
        return "ItemYearBindingModel_{year=" + this.year + ", clickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public ItemYearBindingModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public ItemYearBindingModel_ id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public ItemYearBindingModel_ id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public ItemYearBindingModel_ id(@Nullable CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public ItemYearBindingModel_ id(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public ItemYearBindingModel_ id(@Nullable Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.item_year;
    }
}
