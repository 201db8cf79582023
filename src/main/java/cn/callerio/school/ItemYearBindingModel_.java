/*
 * Describes one list row that shows a Year with a click handler, for Epoxy on top of Android data
 * binding. Chainable setters store the year, a View.OnClickListener and four optional lifecycle
 * and visibility listeners, and each calls onMutation before the change. On bind, the year and
 * click listener are written into the layout's binding, either in full or, given the model bound
 * before, only where they differ. equals and hashCode treat the year by value but every listener,
 * the click listener included, only by whether it is set. handlePreBind and handlePostBind check
 * that the model did not change after being added.
 */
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
 * GeneratedModel supplies the pre- and post-bind hooks below. The builder interface fixes the
 * chainable setter names and their return type.
 */
public class ItemYearBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemYearBindingModelBuilder {
    /**
     * The four listeners are optional, and null means no callback. Only their presence counts in
     * equals, hashCode and toString-free comparisons.
     */
    private OnModelBoundListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;
    private OnModelUnboundListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
    private OnModelVisibilityStateChangedListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;
    private OnModelVisibilityChangedListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
    /**
     * The year is compared with Year's own equals, both in equals and in the partial bind. That
     * comparison decides whether the year is written to the binding again.
     */
    private Year year;
    /**
     * This field is set either directly by clickListener or through onClick. Both write here, so
     * whichever is called last wins.
     */
    private View.OnClickListener clickListener;

    @Override
    public ItemYearBindingModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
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
     * The visibility listener, if set, runs before the base class handles the event, and receives
     * the measurements after the holder.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
        OnModelVisibilityChangedListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener = this.visibilityListener;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
    }

    @Override
    public ItemYearBindingModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onModelVisibilityStateChangedListener;
        return this;
    }

    /**
     * The listener, if set, is called first, and then super handles the same state.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
        OnModelVisibilityStateChangedListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener = this.visibilityStateListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
    }

    /**
     * Every field here is cleared before super.reset, so a reused model has no year, no click
     * handler and no callbacks.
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

    /**
     * show, hide, spanSizeOverride, layout and each id overload only call super and return this,
     * keeping chains on the concrete type.
     */
    @Override
    public ItemYearBindingModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ItemYearBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ItemYearBindingModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public ItemYearBindingModel_ year(Year year) {
        onMutation();
        this.year = year;
        return this;
    }

    public Year getYear() {
        return this.year;
    }

    /**
     * The idXxx wrappers satisfy the builder interface. Each one forwards to the matching id
     * overload, which returns this model.
     */
    @Override
    public ItemYearBindingModelBuilder idStrings(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    @Override
    public ItemYearBindingModelBuilder idNumbers(@Nullable Number[] ids) {
        return id(ids);
    }

    @Override
    public ItemYearBindingModelBuilder idLongs(long id1, long id2) {
        return id(id1, id2);
    }

    /**
     * The checks run in this order: identity, class, super.equals, presence of each listener, year
     * by value, then presence of the click listener.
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
        ItemYearBindingModel_ that = (ItemYearBindingModel_) obj;
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (this.year == null ? that.year != null : !this.year.equals(that.year)) {
            return false;
        }
        // Replacing one non-null click listener with another leaves two models equal, because only
        // nullness is compared here.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public ItemYearBindingModelBuilder idCharSequenceLong(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public ItemYearBindingModelBuilder idLong(long id) {
        return id(id);
    }

    /**
     * The fold uses the same field order as equals, multiplying by 31 at each step. Setting the
     * click listener alone changes the result by exactly 1, while the bound listener alone shifts
     * it by 31^5 = 28629151, with int overflow wrapping.
     */
    @Override
    public int hashCode() {
        int hashCode = ((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateListener != null ? 1 : 0)) * 31) + (this.visibilityListener != null ? 1 : 0)) * 31;
        // A null year adds 0 before the last multiplication.
        return ((hashCode + (this.year != null ? this.year.hashCode() : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    /**
     * super.addTo runs first. addWithDebugValidation then registers the model for the later
     * validateStateHasNotChangedSinceAdded checks.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public ItemYearBindingModelBuilder idCharSequence(@Nullable CharSequence key) {
        return id(key);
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
        ItemYearBindingModel_ that = (ItemYearBindingModel_) epoxyModel;
        // This uses the same null-safe test as equals, so two null years, or two years that
        // Year.equals considers equal, cause no write.
        if (this.year == null ? that.year != null : !this.year.equals(that.year)) {
            viewDataBinding.setVariable(31, this.year);
        }
        // The click listener is written again only when it goes from set to unset or back. When
        // both are set, the listener bound before stays on the view, which matches how equals
        // treats it.
        View.OnClickListener onClickListener = this.clickListener;
        if ((onClickListener == null) != (that.clickListener == null)) {
            viewDataBinding.setVariable(6, onClickListener);
        }
    }

    /**
     * super.unbind runs before the unbound listener, if set, is given this model and the holder.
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
     * Passing null clears the click listener. Otherwise the model-aware listener is wrapped in a
     * WrappedEpoxyModelClickListener, which is what the binding receives as a plain
     * View.OnClickListener. Each call creates a new wrapper.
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
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
        OnModelBoundListener<ItemYearBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, dataBindingHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * No bound values are written here. This only calls validateStateHasNotChangedSinceAdded with the position.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ItemYearBindingModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * The output shows year and click listener in their string forms, then the base-class
     * description. The other listeners are left out.
     */
    @Override
    public String toString() {
        return "ItemYearBindingModel_{year=" + this.year + ", clickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public ItemYearBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ItemYearBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ItemYearBindingModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ItemYearBindingModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ItemYearBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ItemYearBindingModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * This layout is used unless layout() set another one. That layout must declare both variables
     * written by the full bind, or it throws.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.item_year;
    }
}
