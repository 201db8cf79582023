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
 * the four lifecycle listeners, and each one is stored after a K0() call.
 */
public class ItemSearchHistoryBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemSearchHistoryBindingModelBuilder {
    private OnModelBoundListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    private OnModelUnboundListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

    private OnModelVisibilityStateChangedListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

    private OnModelVisibilityChangedListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

    @Override
    public ItemSearchHistoryBindingModel_ setVisibilityChangedListener(OnModelVisibilityChangedListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener) {
        K0();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    /**
     * The visibility listener fires before super.N0. When the listener is null, super is called
     * directly.
     */
    @Override
    public void N0(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.N0(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ItemSearchHistoryBindingModel_ setVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener) {
        K0();
        this.visibilityStateChangedListener = visibilityStateChangedListener;
        return this;
    }

    @Override
    public void O0(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.a(this, object, visibilityState);
        }
        super.O0(visibilityState, object);
    }

    /**
     * Clears the four listeners before super.P0. Any field added later belongs here too.
     */
    @Override
    public ItemSearchHistoryBindingModel_ P0() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        super.P0();
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ R0() {
        super.R0();
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ S0(boolean show) {
        super.S0(show);
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ T0(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.T0(spanSizeCallback);
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModelBuilder setCharSequences(@Nullable CharSequence text, @Nullable CharSequence[] otherText) {
        return E0(text, otherText);
    }

    @Override
    public ItemSearchHistoryBindingModelBuilder setNumbers(@Nullable Number[] value) {
        return F0(value);
    }

    @Override
    public ItemSearchHistoryBindingModelBuilder id(long id, long idPart) {
        return B0(id, idPart);
    }

    @Override
    public ItemSearchHistoryBindingModelBuilder applySpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        return T0(spanSizeCallback);
    }

    /**
     * Listeners count only by nullness. Two models that differ only in which non-null listener
     * they hold are equal whenever super.equals agrees.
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

    @Override
    public ItemSearchHistoryBindingModelBuilder id(@Nullable CharSequence key, long id) {
        return D0(key, id);
    }

    @Override
    public ItemSearchHistoryBindingModelBuilder id(long id) {
        return A0(id);
    }

    /**
     * Worked example: with super hash h and only boundListener set, the result is 31^4*h + 31^3,
     * which is 31^4*h + 29791. Overflow wraps as normal int arithmetic.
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

    @Override
    public void j0(EpoxyController controller) {
        super.j0(controller);
        k0(controller);
    }

    @Override
    public ItemSearchHistoryBindingModelBuilder id(@Nullable CharSequence id) {
        return C0(id);
    }

    @Override
    public ItemSearchHistoryBindingModelBuilder layout(@LayoutRes int layoutRes) {
        return I0(layoutRes);
    }

    /**
     * Rebinding never sets a variable. A previous model of another type goes through k1, which is
     * empty, and a previous model of this type returns without touching the binding.
     */
    @Override
    protected void l1(final ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof ItemSearchHistoryBindingModel_)) {
            k1(binding);
            return;
        }
        ItemSearchHistoryBindingModel_ that = (ItemSearchHistoryBindingModel_) previousModel;
    }

    /**
     * super.U0 runs first and the unbound listener after it. N0 and O0 use the opposite order.
     */
    @Override
    public void U0(DataBindingEpoxyModel.DataBindingHolder object) {
        super.U0(object);
        if (unboundListener != null) {
            unboundListener.a(this, object);
        }
    }

    /**
     * The bound listener runs before V0 receives the "changed during the bind call" message.
     */
    @Override
    public void F(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        if (boundListener != null) {
            boundListener.a(this, object, position);
        }
        V0("The model was changed during the bind call.", position);
    }

    @Override
    public void c0(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        V0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ItemSearchHistoryBindingModel_ y0() {
        super.y0();
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ A0(long id) {
        super.A0(id);
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ B0(long id1, long id2) {
        super.B0(id1, id2);
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ C0(@Nullable CharSequence id) {
        super.C0(id);
        return this;
    }

    /**
     * Prints no fields of its own, only the class name in front of super.toString().
     */
    @Override
    public String toString() {
        return "ItemSearchHistoryBindingModel_{"

                + "}" + super.toString();
    }

    @Override
    public ItemSearchHistoryBindingModel_ D0(@Nullable CharSequence key, long id) {
        super.D0(key, id);
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ E0(@Nullable CharSequence id1, @Nullable CharSequence... otherIds) {
        super.E0(id1, otherIds);
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ F0(@Nullable Number... ids) {
        super.F0(ids);
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ I0(@LayoutRes int layoutRes) {
        super.I0(layoutRes);
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ setBoundListener(OnModelBoundListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
        K0();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public ItemSearchHistoryBindingModel_ setUnboundListener(OnModelUnboundListener<ItemSearchHistoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
        K0();
        this.unboundListener = unboundListener;
        return this;
    }

    /**
     * Empty because this model passes no variables to its layout.
     */
    @Override
    protected void k1(ViewDataBinding binding) {

    }

    @Override
    @LayoutRes
    protected int p0() {
        return R.layout.item_search_history;
    }
}
