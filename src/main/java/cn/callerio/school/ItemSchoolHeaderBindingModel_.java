/*
 * Holds a SchoolInfo and a View.OnClickListener for one list row, writes them into a data binding,
 * and adds four optional listeners that run around the visibility, bind and unbind callbacks. A
 * controller adds the model through addTo. handlePreBind and handlePostBind then use
 * validateStateHasNotChangedSinceAdded to check that nothing changed after adding, which is why
 * each field setter calls onMutation before writing. On a first bind, setDataBindingVariables
 * pushes both values into the layout; with a previous model of this class, only values whose
 * null-ness differs are pushed. equals and hashCode look only at whether each field is null, so
 * two models holding different non-null SchoolInfo objects compare equal when super.equals holds.
 */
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
 * setter for its own fields calls onMutation() before writing and returns this, so calls can be chained.
 */
public class ItemSchoolHeaderBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemSchoolHeaderBindingModelBuilder {
    /**
     * Called from handlePostBind with the model, holder and adapter position, before the state
     * check runs.
     */
    private OnModelBoundListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    /**
     * Called from unbind only after super.unbind has finished.
     */
    private OnModelUnboundListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

    /**
     * Receives the visibility state int that onVisibilityStateChanged is given.
     */
    private OnModelVisibilityStateChangedListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

    /**
     * Receives the visible height and width percentages and pixel sizes from onVisibilityChanged.
     */
    private OnModelVisibilityChangedListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

    /**
     * Written to layout variable 20 on bind; null is allowed and is passed to setVariable as it
     * is.
     */
    private SchoolInfo school;

    /**
     * Holds either the listener given to clickListener or the wrapper that onClick builds; both
     * write this field, so the later call wins.
     */
    private View.OnClickListener clickListener;

    /**
     * Only narrows the return type so a chain keeps this class; the layout id goes to super
     * unchanged, without an onMutation call here.
     */
    @Override
    public ItemSchoolHeaderBindingModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Replacing the listener, or clearing it with null, marks the model as mutated first, so a
     * change made after addTo can be caught by the check in handlePreBind or handlePostBind.
     */
    @Override
    public ItemSchoolHeaderBindingModel_ onBind(OnModelBoundListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ onUnbind(OnModelUnboundListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    /**
     * The visibility listener fires before super.onVisibilityChanged. When the listener is null, the call goes
     * straight to super with the same values.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ItemSchoolHeaderBindingModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    /**
     * As in onVisibilityChanged, the listener runs first and super.onVisibilityStateChanged runs after it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Every field of this class is nulled before super.reset. A field added later has to be cleared
     * here too.
     */
    @Override
    public ItemSchoolHeaderBindingModel_ reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        this.school = null;
        this.clickListener = null;
        super.reset();
        return this;
    }

    /**
     * Stores the reference as given; null clears it, and the next bind then writes null to
     * variable 20.
     */
    @Override
    public ItemSchoolHeaderBindingModel_ schoolInfo(SchoolInfo school) {
        onMutation();
        this.school = school;
        return this;
    }

    /**
     * Returns the stored reference, which may be null after reset or before schoolInfo is called.
     */
    public SchoolInfo getSchool() {
        return school;
    }

    /**
     * show, show(boolean), hide and spanSizeOverride run super and return this for chaining; none
     * of them call onMutation here.
     */
    @Override
    public ItemSchoolHeaderBindingModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Takes a plain array where the builder declares varargs. Both arguments reach id unchanged.
     */
    @Override
    public ItemSchoolHeaderBindingModelBuilder setCharSequences(@Nullable CharSequence key,
                                                                @Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    /**
     * The Number array reaches id(Number...) unchanged, so a null array is passed on as null.
     */
    @Override
    public ItemSchoolHeaderBindingModelBuilder setNumbers(@Nullable Number[] ids) {
        return id(ids);
    }

    /**
     * Forwards to id(long, long), which returns this model typed as the builder.
     */
    @Override
    public ItemSchoolHeaderBindingModelBuilder idPair(long id,
                                                      long id2) {
        return id(id, id2);
    }

    /**
     * Same as spanSizeOverride, but the result is typed as the builder.
     */
    @Override
    public ItemSchoolHeaderBindingModelBuilder applySpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        return spanSizeOverride(spanSizeCallback);
    }

    /**
     * Equality needs super.equals and then matches only null against non-null for each of the six
     * fields, never the objects themselves. For example, two models equal under super.equals, each
     * with a different SchoolInfo and both with click listeners set, compare equal.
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

    /**
     * idStringLong, idLong and idString are builder-named aliases that end in the matching id
     * overload and return this.
     */
    @Override
    public ItemSchoolHeaderBindingModelBuilder idStringLong(@Nullable CharSequence key,
                                                            long id) {
        return id(key, id);
    }

    @Override
    public ItemSchoolHeaderBindingModelBuilder idLong(long id) {
        return id(id);
    }

    /**
     * Mirrors equals: each field adds 1 if set or 0 if not, folded with the usual 31 multiplier,
     * so models that are equal under equals get the same hash.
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
     * super.addTo runs before addWithDebugValidation, and both receive the same controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public ItemSchoolHeaderBindingModelBuilder idString(@Nullable CharSequence key) {
        return id(key);
    }

    // 20 and 6 are the layout's data binding variable ids for school and clickListener
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // A false result from setVariable throws, with a message saying the layout has no such variable.
        // school is set before clickListener, so a layout missing both reports school.
        if (!binding.setVariable(20, school)) {
            throw new IllegalStateException("The attribute school was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(6, clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(final ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so every variable is
        // set through setDataBindingVariables.
        if (!(previousModel instanceof ItemSchoolHeaderBindingModel_)) {
            setDataBindingVariables(binding);
            return;
        }
        // From here the previous model has this class, so its fields give the comparison baseline.
        ItemSchoolHeaderBindingModel_ that = (ItemSchoolHeaderBindingModel_) previousModel;
        // setVariable runs only when null-ness differs from the previous model. Two non-null
        // SchoolInfo values count as unchanged, the same rule equals uses. The result of
        // setVariable is not checked on this path.
        if ((school == null) != (that.school == null)) {
            binding.setVariable(20, school);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            binding.setVariable(6, clickListener);
        }
    }

    /**
     * Unlike onVisibilityChanged and onVisibilityStateChanged, super.unbind runs before the unbound listener.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    /**
     * Returns whichever listener was stored last, which may be the wrapper made by onClick.
     */
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Stores the plain View.OnClickListener, replacing any wrapper that onClick set earlier.
     */
    @Override
    public ItemSchoolHeaderBindingModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ onClick(OnModelClickListener<ItemSchoolHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        // A null listener clears the field rather than wrapping null.
        if (listener == null) {
            this.clickListener = null;
        } else {
            // Wrapping adapts the model-aware listener to View.OnClickListener, so it fits the
            // same field and binding variable as a plain listener.
            this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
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
     * Only passes validateStateHasNotChangedSinceAdded a message and the position. No listener is called here.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ItemSchoolHeaderBindingModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * school and clickListener print through their own toString, with null printed as null, and
     * super.toString is appended after the closing brace.
     */
    @Override
    public String toString() {
        return "ItemSchoolHeaderBindingModel_{" +
                "school=" + school +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }

    /**
     * Each id overload passes its arguments to super.id and returns this with the concrete type;
     * the builder-named id methods above all end in one of these.
     */
    @Override
    public ItemSchoolHeaderBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ItemSchoolHeaderBindingModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Used when layout(int) has not chosen another layout.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.item_school_header;
    }
}
