/*
 * Holds no row data for R.layout.item_search_history, and it never sets any layout variable. It
 * carries the id, layout, span and show settings from the base model plus four lifecycle
 * listeners. handlePreBind and handlePostBind use validateStateHasNotChangedSinceAdded to check
 * that no setter ran after addTo. Each listener runs around its matching callback, and equals and
 * hashCode compare only whether each listener is set.
 */
package cn.callerio.school;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Epoxy model for R.layout.item_search_history that has no data fields of its own. It holds only
 * the four lifecycle listeners, and each one is stored after a onMutation() call.
 */
public class ItemSearchHistoryBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemSearchHistoryBindingModelBuilder {
    /**
     * Called from handlePostBind with the model, holder and position, ahead of the state check.
     */
    private OnModelBoundListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    /**
     * Called from unbind once super.unbind has returned.
     */
    private OnModelUnboundListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

    /**
     * Receives the state int passed to onVisibilityStateChanged.
     */
    private OnModelVisibilityStateChangedListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

    /**
     * Receives the visible percentages and pixel sizes passed to onVisibilityChanged.
     */
    private OnModelVisibilityChangedListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

    /**
     * This class names it setVisibilityChangedListener, where the school header model uses
     * onVisibilityChanged(listener) for the same job.
     */
    @Override
    public ItemSearchHistoryBindingModel_ setVisibilityChangedListener(OnModelVisibilityChangedListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    /**
     * The visibility listener fires before super.onVisibilityChanged. When the listener is null, super is called
     * directly.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ItemSearchHistoryBindingModel_ setVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateChangedListener = visibilityStateChangedListener;
        return this;
    }

    /**
     * Same order as onVisibilityChanged: the listener runs first with the state, then super
     * receives the same state and holder.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Clears the four listeners before super.reset. Any field added later belongs here too.
     */
    @Override
    public ItemSearchHistoryBindingModel_ reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        super.reset();
        return this;
    }

    /**
     * show, show(boolean), hide and spanSizeOverride call super and return this so a chain keeps
     * the concrete type.
     */
    @Override
    public ItemSearchHistoryBindingModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModelBuilder setCharSequences(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    /**
     * setNumbers and applySpanSizeOverride pass their argument on unchanged and return the result
     * typed as the builder.
     */
    @Override
    public ItemSearchHistoryBindingModelBuilder setNumbers(@Nullable Number[] ids) {
        return id(ids);
    }

    @Override
    public ItemSearchHistoryBindingModelBuilder applySpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        return spanSizeOverride(spanSizeCallback);
    }

    /**
     * With no data fields, equality beyond super.equals depends only on which listeners are set.
     * For example, two models equal under super.equals, where only one has a bound listener,
     * compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemSearchHistoryBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ItemSearchHistoryBindingModel_ that = (ItemSearchHistoryBindingModel_) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Four 0 or 1 flags are folded with 31. With only boundListener set and s = super.hashCode(),
     * the result is ((((s*31+1)*31+0)*31+0)*31+0), which is s*31^4 + 31^3.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        return result;
    }

    /**
     * super.addTo adds the model to the controller, and addWithDebugValidation then runs on the
     * same controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Rebinding never sets a variable. A previous model of another type goes through setDataBindingVariables, which is
     * empty, and a previous model of this type returns without touching the binding.
     */
    @Override
    protected void setDataBindingVariables(final ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof ItemSearchHistoryBindingModel_)) {
            setDataBindingVariables(binding);
            return;
        }
        ItemSearchHistoryBindingModel_ that = (ItemSearchHistoryBindingModel_) previousModel;
    }

    /**
     * super.unbind runs first and the unbound listener after it. onVisibilityChanged and onVisibilityStateChanged use the opposite order.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    /**
     * The bound listener runs before validateStateHasNotChangedSinceAdded receives the "changed during the bind call" message.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Only checks that no setter ran between addTo and binding; no listener is called here.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ItemSearchHistoryBindingModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload hands its arguments to super.id and returns this as the concrete type.
     */
    @Override
    public ItemSearchHistoryBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * With no fields of its own, the output is the class name, an empty pair of braces and then
     * super.toString.
     */
    @Override
    public String toString() {
        return "ItemSearchHistoryBindingModel_{"

                + "}" + super.toString();
    }

    @Override
    public ItemSearchHistoryBindingModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Passes the layout id straight to super with no onMutation call.
     */
    @Override
    public ItemSearchHistoryBindingModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * The stored listener is read only in handlePostBind.
     */
    @Override
    public ItemSearchHistoryBindingModel_ setBoundListener(OnModelBoundListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    /**
     * The stored listener is read only in unbind, after super.unbind.
     */
    @Override
    public ItemSearchHistoryBindingModel_ setUnboundListener(OnModelUnboundListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    /**
     * Empty, so a first bind writes no variables into the binding and cannot throw the
     * missing-variable error the school header model raises.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {

    }

    /**
     * Used unless layout(int) has chosen another layout.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.item_search_history;
    }
}
