/*
 * Backs one school row in an Epoxy list: callers chain setSchool, clickListener or onClick and the
 * optional lifecycle listeners, then add the model to a controller. Binding writes school and
 * clickListener into the layout's data binding, all at once through the one-argument
 * setDataBindingVariables or, when the previous model is also of this class, only the changed
 * values. Each setter that writes one of this class's fields calls onMutation first, and
 * handlePreBind and handlePostBind check that nothing changed since addTo, so all setters belong
 * before addTo. equals and hashCode compare school by value and every listener only by whether it
 * is set.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.School;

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
 * Epoxy data-binding model for R.layout.item_school, the layout getDefaultLayout returns. It binds school and
 * clickListener into the layout. The listeners are per model and fire from the overridden onVisibilityChanged, onVisibilityStateChanged,
 * unbind and F.
 */
public class ItemSchoolBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemSchoolBindingModelBuilder {
    /**
     * This and the next three listener fields are read by the matching callbacks; equals and
     * hashCode see just whether each is null, so replacing one non-null listener with another
     * keeps the model equal.
     */
    private OnModelBoundListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * The only field compared by value: School.equals decides equality and the partial rebind, and
     * School.hashCode feeds hashCode.
     */
    private School school;
    /**
     * Written by both clickListener and onClick, so the last call wins; only whether it is null
     * counts in equals, hashCode and the partial rebind.
     */
    private View.OnClickListener clickListener;

    /**
     * Returns this class rather than the builder so a chain can go on to setSchool without a cast;
     * show, hide, spanSizeOverride and the id overloads do the same.
     */
    @Override
    public ItemSchoolBindingModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * handlePostBind calls this listener after each bind; null removes it and changes the outcome
     * of equals against a model that has one.
     */
    @Override
    public ItemSchoolBindingModel_ onBind(
            OnModelBoundListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onBindListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The listener is stored for unbind, which runs it after super.unbind; null removes it.
     */
    @Override
    public ItemSchoolBindingModel_ onUnbind(
            OnModelUnboundListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Only stores the listener; the five-argument onVisibilityChanged below is the callback that
     * invokes it.
     */
    @Override
    public ItemSchoolBindingModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The visibility listener is read once into a local and called before super.onVisibilityChanged.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        OnModelVisibilityChangedListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> l = onVisibilityChangedListener_epoxyGeneratedModel;
        if (l != null) {
            l.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    /**
     * Stores the listener read by the two-argument onVisibilityStateChanged below; null removes
     * it.
     */
    @Override
    public ItemSchoolBindingModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The state listener is called before super.onVisibilityStateChanged, in the same order as onVisibilityChanged.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        OnModelVisibilityStateChangedListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> l = onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (l != null) {
            l.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * Every field here, school and the four listeners included, goes to null before super.reset. A
     * later bind then pushes null school and clickListener unless they are set again.
     */
    @Override
    public ItemSchoolBindingModel_ reset() {
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        school = null;
        clickListener = null;
        super.reset();
        return this;
    }

    /**
     * onMutation runs before the field is written, so a call made after addTo goes through Epoxy's
     * mutation check; null is allowed and is bound as null.
     */
    @Override
    public ItemSchoolBindingModel_ setSchool(School school) {
        onMutation();
        this.school = school;
        return this;
    }

    public School getSchool() {
        return school;
    }

    @Override
    public ItemSchoolBindingModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ItemSchoolBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * The callback may be null and is passed to the base model unchanged.
     */
    @Override
    public ItemSchoolBindingModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * The array goes to the varargs id(CharSequence, CharSequence...) overload as is, so a null
     * otherKeys array is passed on as null rather than wrapped.
     */
    @Override
    public ItemSchoolBindingModelBuilder idWithCharSequences(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    @Override
    public ItemSchoolBindingModelBuilder idWithNumbers(@Nullable Number[] ids) {
        return id(ids);
    }

    /**
     * Forwards to id(long, long), which returns this, so the builder handed back is this same
     * model.
     */
    @Override
    public ItemSchoolBindingModelBuilder idWithLongs(long id, long id2) {
        return id(id, id2);
    }

    /**
     * Checks identity, then class, then the base model through super.equals, and only then this
     * class's fields. Example: two models with equal schools, one with an onBind listener and one
     * without, are unequal; two with different onBind listeners are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemSchoolBindingModel_)) return false;
        if (!super.equals(o))
            return false;
        ItemSchoolBindingModel_ that = (ItemSchoolBindingModel_) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null))
            return false;
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        // A null school matches only a null school; otherwise School.equals is called and may
        // receive a null that.school.
        if (school != null ? !school.equals(that.school) : that.school != null) return false;
        if ((clickListener == null) != (that.clickListener == null)) return false;
        return true;
    }

    /**
     * Forwards to id(CharSequence, long) and returns its result, which is this model.
     */
    @Override
    public ItemSchoolBindingModelBuilder idWithCharSequenceAndLong(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    /**
     * Uses the same fields as equals so equal models hash the same; a set listener adds 1, an
     * unset one 0. Example with every field null and super.hashCode() equal to 1: each of the six
     * steps multiplies by 31 and adds 0, giving 31^6 = 887503681.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (school != null ? school.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    /**
     * addWithDebugValidation gets the controller only after super.addTo has added the model;
     * setter calls after this point are what handlePreBind and handlePostBind report.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Forwards to id(CharSequence), so a null key reaches super.id unchanged.
     */
    @Override
    public ItemSchoolBindingModelBuilder idWithCharSequence(@Nullable CharSequence key) {
        return id(key);
    }

    // 20 and 6 are the layout's data binding variable ids for school and clickListener
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout declares no such variable, and that is turned
        // into an exception; school is set first, so a missing school variable means clickListener
        // is never set.
        if (!binding.setVariable(20, school)) {
            throw new IllegalStateException("The attribute school was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(6, clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * A previous model of another class gets the full setDataBindingVariables bind. Otherwise school is rebound when
     * School.equals reports a change. clickListener is rebound only when it turns null or
     * non-null, so replacing one non-null listener with another sets nothing here. setVariable
     * results are ignored on this path.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof ItemSchoolBindingModel_)) {
            setDataBindingVariables(binding);
            return;
        }
        ItemSchoolBindingModel_ that = (ItemSchoolBindingModel_) previousModel;
        // Null cases: previous school non-null and current null sets null; both null sets nothing;
        // equal non-null schools set nothing.
        if (school != null ? !school.equals(that.school) : that.school != null) {
            binding.setVariable(20, school);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            binding.setVariable(6, clickListener);
        }
    }

    /**
     * super.unbind runs before the unbound listener, the reverse of onVisibilityChanged and onVisibilityStateChanged.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
        OnModelUnboundListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> l = onUnbindListener_epoxyGeneratedModel;
        if (l != null) {
            l.onModelUnbound(this, holder);
        }
    }

    /**
     * Returns the stored listener, which after onClick is the wrapper and not the
     * OnModelClickListener given to it.
     */
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Stores the listener without wrapping; null clears it and a later onClick replaces it.
     */
    @Override
    public ItemSchoolBindingModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Each non-null call builds a new WrappedEpoxyModelClickListener around the given listener,
     * yet equality still sees only that the field is set; null clears the field the same way
     * clickListener(null) does.
     */
    @Override
    public ItemSchoolBindingModel_ onClick(OnModelClickListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        if (listener == null) {
            clickListener = null;
        } else {
            clickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * The bound listener is called first with the position that validateStateHasNotChangedSinceAdded then receives.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        OnModelBoundListener<ItemSchoolBindingModel_, DataBindingEpoxyModel.DataBindingHolder> l = onBindListener_epoxyGeneratedModel;
        if (l != null) {
            l.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Only the position is used; this check covers setter calls made after addTo and before
     * binding, while handlePostBind covers the bind itself.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ItemSchoolBindingModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Shows school and clickListener, leaves the four listeners out and appends the base model's
     * own text.
     */
    @Override
    public String toString() {
        return "ItemSchoolBindingModel_{" +
                "school=" + school +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }

    /**
     * Each id overload forwards to the base class and returns this, keeping the chain typed as
     * this class and giving the idWith methods this same model to return.
     */
    @Override
    public ItemSchoolBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ItemSchoolBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ItemSchoolBindingModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ItemSchoolBindingModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ItemSchoolBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ItemSchoolBindingModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Supplies the layout used when layout was not called on this model.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.item_school;
    }
}
