package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.SchoolInfo;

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
 * Epoxy model that binds a SchoolInfo and a click listener into R.layout.item_school_header. Every
 * setter for its own fields calls K0() before writing and returns this, so calls can be chained.
 */
public class ItemSchoolHeaderBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemSchoolHeaderBindingModelBuilder {
    private OnModelBoundListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    private OnModelUnboundListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

    private OnModelVisibilityStateChangedListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

    private OnModelVisibilityChangedListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

    private SchoolInfo school;

    private View.OnClickListener clickListener;

    @Override
    public ItemSchoolHeaderBindingModel_ I0(@LayoutRes int layoutRes) {
        super.I0(layoutRes);
        return this;
    }

    /**
     * Only one bound listener is kept. A later call replaces it, and null clears it.
     */
    @Override
    public ItemSchoolHeaderBindingModel_ onBind(OnModelBoundListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        K0();
        this.boundListener = listener;
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ onUnbind(OnModelUnboundListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        K0();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        K0();
        this.visibilityChangedListener = listener;
        return this;
    }

    /**
     * The visibility listener fires before super.N0. When the listener is null, the call goes
     * straight to super with the same values.
     */
    @Override
    public void N0(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.N0(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ItemSchoolHeaderBindingModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        K0();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    /**
     * As in N0, the listener runs first and super.O0 runs after it.
     */
    @Override
    public void O0(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.a(this, object, visibilityState);
        }
        super.O0(visibilityState, object);
    }

    /**
     * Every field of this class is nulled before super.P0. A field added later has to be cleared
     * here too.
     */
    @Override
    public ItemSchoolHeaderBindingModel_ P0() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        this.school = null;
        this.clickListener = null;
        super.P0();
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ schoolInfo(SchoolInfo school) {
        K0();
        this.school = school;
        return this;
    }

    public SchoolInfo getSchool() {
        return school;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ R0() {
        super.R0();
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ S0(boolean show) {
        super.S0(show);
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ T0(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.T0(spanSizeCallback);
        return this;
    }

    /**
     * Takes a plain array where the builder declares varargs. Both arguments reach E0 unchanged.
     */
    @Override
    public ItemSchoolHeaderBindingModelBuilder setCharSequences(@Nullable CharSequence text,
                                                                @Nullable CharSequence[] otherText) {
        return E0(text, otherText);
    }

    @Override
    public ItemSchoolHeaderBindingModelBuilder setNumbers(@Nullable Number[] value) {
        return F0(value);
    }

    @Override
    public ItemSchoolHeaderBindingModelBuilder idPair(long id,
                                                      long idPart) {
        return B0(id, idPart);
    }

    @Override
    public ItemSchoolHeaderBindingModelBuilder applySpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        return T0(spanSizeCallback);
    }

    /**
     * Own fields compare only by whether they are null, not by value. Two models holding different
     * non-null SchoolInfo objects or different click listeners are equal whenever super.equals
     * agrees.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemSchoolHeaderBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ItemSchoolHeaderBindingModel_ that = (ItemSchoolHeaderBindingModel_) o;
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
        if ((school == null) != (that.school == null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public ItemSchoolHeaderBindingModelBuilder idStringLong(@Nullable CharSequence id,
                                                            long idPart) {
        return D0(id, idPart);
    }

    @Override
    public ItemSchoolHeaderBindingModelBuilder idLong(long id) {
        return A0(id);
    }

    /**
     * Each non-null field adds 1, which is then multiplied by every later step. With super hash h
     * and only clickListener set, the result is 31^6*h + 1. With only school set, it is 31^6*h +
     * 31. Overflow wraps as normal int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (school != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    /**
     * super.j0 runs before k0, and both receive the same controller.
     */
    @Override
    public void j0(EpoxyController controller) {
        super.j0(controller);
        k0(controller);
    }

    @Override
    public ItemSchoolHeaderBindingModelBuilder idString(@Nullable CharSequence id) {
        return C0(id);
    }

    // 20 and 6 are the layout's data binding variable ids for school and clickListener
    @Override
    protected void k1(ViewDataBinding binding) {
        // A false result from S0 throws, with a message saying the layout has no such variable.
        // school is set before clickListener, so a layout missing both reports school.
        if (!binding.S0(20, school)) {
            throw new IllegalStateException("The attribute school was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.S0(6, clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public ItemSchoolHeaderBindingModelBuilder layout(@LayoutRes int layoutRes) {
        return I0(layoutRes);
    }

    @Override
    protected void l1(final ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so every variable is
        // set through k1.
        if (!(previousModel instanceof ItemSchoolHeaderBindingModel_)) {
            k1(binding);
            return;
        }
        ItemSchoolHeaderBindingModel_ that = (ItemSchoolHeaderBindingModel_) previousModel;
        // Only a change in nullness reaches the binding. Replacing one non-null school or listener
        // with another sets nothing here.
        if ((school == null) != (that.school == null)) {
            binding.S0(20, school);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            binding.S0(6, clickListener);
        }
    }

    /**
     * Unlike N0 and O0, super.U0 runs before the unbound listener.
     */
    @Override
    public void U0(DataBindingEpoxyModel.DataBindingHolder object) {
        super.U0(object);
        if (unboundListener != null) {
            unboundListener.a(this, object);
        }
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Shares its field with onClick, so whichever of the two is called last wins.
     */
    @Override
    public ItemSchoolHeaderBindingModel_ clickListener(View.OnClickListener clickListener) {
        K0();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * A null listener clears clickListener instead of being wrapped.
     */
    @Override
    public ItemSchoolHeaderBindingModel_ onClick(OnModelClickListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        K0();
        if (listener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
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

    /**
     * Only passes V0 a message and the position. No listener is called here.
     */
    @Override
    public void c0(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        V0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ItemSchoolHeaderBindingModel_ y0() {
        super.y0();
        return this;
    }

    @Override
    public String toString() {
        return "ItemSchoolHeaderBindingModel_{" +
                "school=" + school +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public ItemSchoolHeaderBindingModel_ A0(long id) {
        super.A0(id);
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ B0(long id1, long id2) {
        super.B0(id1, id2);
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ C0(@Nullable CharSequence id) {
        super.C0(id);
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ D0(@Nullable CharSequence key, long id) {
        super.D0(key, id);
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ E0(@Nullable CharSequence id1, @Nullable CharSequence... otherIds) {
        super.E0(id1, otherIds);
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ F0(@Nullable Number... ids) {
        super.F0(ids);
        return this;
    }

    @Override
    @LayoutRes
    protected int p0() {
        return R.layout.item_school_header;
    }
}
