/*
 * Describes a home-sign row in an Epoxy list, drawn from the item_home_sign layout through data
 * binding with a single DialogModel as its data. The setX methods call onMutation, store the value
 * and return the model for chaining, while the builder-interface id, layout and span-size methods
 * forward to the base class overloads. equals and hashCode compare the DialogModel by value and
 * the four listeners only by whether they are set. Epoxy uses that comparison to decide whether a
 * row changed and to check that the model stays unaltered after being added. On bind the
 * DialogModel goes into the layout's binding variable, and lifecycle and visibility events reach
 * whichever listeners are set.
 */
package cn.callerio.school;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.DialogModel;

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
 * The setters are named setBoundListener, setIdString and so on, yet each still calls the same
 * base id, layout or spanSizeOverride method as the plain overloads further down.
 */
public class ItemHomeSignBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemHomeSignBindingModelBuilder {
    /**
     * Only the nullness of each listener counts in equals and hashCode, so replacing one set
     * listener with another leaves the model equal.
     */
    private OnModelBoundListener<ItemHomeSignBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    private OnModelUnboundListener<ItemHomeSignBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

    private OnModelVisibilityStateChangedListener<ItemHomeSignBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

    private OnModelVisibilityChangedListener<ItemHomeSignBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

    /**
     * The only bound value. Null is allowed and is passed to the layout as null, and equality uses
     * DialogModel.equals.
     */
    private DialogModel model;

    @Override
    public ItemHomeSignBindingModel_ setBoundListener(OnModelBoundListener<ItemHomeSignBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public ItemHomeSignBindingModel_ setUnboundListener(OnModelUnboundListener<ItemHomeSignBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public ItemHomeSignBindingModel_ setVisibilityChangedListener(OnModelVisibilityChangedListener<ItemHomeSignBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ItemHomeSignBindingModel_ setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<ItemHomeSignBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ItemHomeSignBindingModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        model = null;
        super.reset();
        return this;
    }

    @Override
    public ItemHomeSignBindingModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ItemHomeSignBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ItemHomeSignBindingModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public ItemHomeSignBindingModelBuilder setIdStrings(@Nullable CharSequence key, @Nullable CharSequence[] keys) {
        return id(key, keys);
    }

    @Override
    public ItemHomeSignBindingModelBuilder setIdNumbers(@Nullable Number[] numbers) {
        return id(numbers);
    }

    @Override
    public ItemHomeSignBindingModelBuilder setIdLongs(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public ItemHomeSignBindingModelBuilder setSpanSizeCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ItemHomeSignBindingModel_)) return false;
        if (!super.equals(o)) return false;
        ItemHomeSignBindingModel_ that = (ItemHomeSignBindingModel_) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
        if (model != null ? !model.equals(that.model) : that.model != null) return false;
        return true;
    }

    @Override
    public ItemHomeSignBindingModelBuilder setIdStringLong(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public ItemHomeSignBindingModelBuilder setIdLong(long id) {
        return id(id);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public ItemHomeSignBindingModelBuilder setIdString(@Nullable CharSequence key) {
        return id(key);
    }

    // 17 is the layout's data binding variable id for model
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the layout has no variable with this id. That case raises
        // an IllegalStateException rather than leaving the row unbound.
        if (!dataBinding.setVariable(17, this.model)) {
            throw new IllegalStateException("The attribute model was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public ItemHomeSignBindingModelBuilder setLayout(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        if (!(previousModel instanceof ItemHomeSignBindingModel_)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        ItemHomeSignBindingModel_ that = (ItemHomeSignBindingModel_) previousModel;
        if (model != null ? !model.equals(that.model) : that.model != null) {
            dataBinding.setVariable(17, this.model);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ItemHomeSignBindingModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ItemHomeSignBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ItemHomeSignBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ItemHomeSignBindingModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public String toString() {
        return "ItemHomeSignBindingModel_{"
                + "model=" + model
                + "}"
                + super.toString();
    }

    @Override
    public ItemHomeSignBindingModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ItemHomeSignBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);

        return this;
    }

    @Override
    public ItemHomeSignBindingModel_ id(@Nullable Number... ids) {
        super.id(ids);

        return this;
    }

    @Override
    public ItemHomeSignBindingModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);

        return this;
    }

    @Override
    public ItemHomeSignBindingModel_ setModel(DialogModel model) {
        onMutation();
        this.model = model;
        return this;
    }

    public DialogModel getModel() {
        return this.model;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.item_home_sign;
    }
}
