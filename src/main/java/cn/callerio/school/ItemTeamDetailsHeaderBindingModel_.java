/*
 * Holds the data and listeners for one team-details header row in an Epoxy list, and pushes team,
 * clickListener and isSchool into the data-binding layout. Callers configure it through the
 * chainable setters of ItemTeamDetailsHeaderBindingModelBuilder and then add it to an
 * EpoxyController with addTo. handlePreBind checks that the model was not changed after it was
 * added. The variables are then set, either all of them or only those that differ from the
 * previous model. handlePostBind fires the bound listener and checks again. equals, hashCode and
 * the partial rebind follow one rule: listeners and team count only as null or non-null, while
 * isSchool counts by value.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.TeamInfo;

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
 * Model representation of {@link DataBindingEpoxyModel} for the variant {@code item_team_details_header}.
 */
public class ItemTeamDetailsHeaderBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemTeamDetailsHeaderBindingModelBuilder {

    /**
     * Called from handlePostBind with the model, the holder and the position. equals and hashCode
     * only check whether it is present.
     */
    private OnModelBoundListener<ItemTeamDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    /**
     * Called from unbind, after super.unbind has finished.
     */
    private OnModelUnboundListener<ItemTeamDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

    /**
     * Called from onVisibilityStateChanged before the superclass handler runs.
     */
    private OnModelVisibilityStateChangedListener<ItemTeamDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

    /**
     * Called from onVisibilityChanged with both percentages and both pixel sizes, before the
     * superclass handler runs.
     */
    private OnModelVisibilityChangedListener<ItemTeamDetailsHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

    /**
     * Bound to layout variable 21. Only whether it is null matters for equality and for the
     * partial rebind.
     */
    private TeamInfo team;

    /**
     * Holds either a plain listener or the WrappedEpoxyModelClickListener built by
     * setModelClickListener. It is bound to variable 6.
     */
    private View.OnClickListener clickListener;

    /**
     * The only field compared by value. It is bound to variable 13 and may be null.
     */
    private Boolean isSchool;

    /**
     * Like every setter here, this calls onMutation() before writing the field and returns this for
     * chaining.
     */
    @Override
    public ItemTeamDetailsHeaderBindingModel_ setIsSchool(Boolean isSchool) {
        onMutation();
        this.isSchool = isSchool;
        return this;
    }

    /**
     * Returns null if nothing was set, or after reset.
     */
    public Boolean getIsSchool() {
        return isSchool;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ layout(@LayoutRes int layoutRes) {
        // Returns this under the subclass type, so layoutRes can pass the same object back through
        // the builder interface.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ setBoundListener(OnModelBoundListener<ItemTeamDetailsHeaderBindingModel_, DataBindingHolder> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ setUnboundListener(OnModelUnboundListener<ItemTeamDetailsHeaderBindingModel_, DataBindingHolder> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ setVisibilityChangedListener(OnModelVisibilityChangedListener<ItemTeamDetailsHeaderBindingModel_, DataBindingHolder> visibilityChangedListener) {
        onMutation();
        this.visibilityListener = visibilityChangedListener;
        return this;
    }

    /**
     * The visibility listener receives the values before super.onVisibilityChanged does.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
        // The field is read into a local once, so the null check and the call use the same
        // listener.
        OnModelVisibilityChangedListener<ItemTeamDetailsHeaderBindingModel_, DataBindingHolder> listener = visibilityListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<ItemTeamDetailsHeaderBindingModel_, DataBindingHolder> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateChangedListener;
        return this;
    }

    /**
     * As with onVisibilityChanged, the listener runs before the super call.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        OnModelVisibilityStateChangedListener<ItemTeamDetailsHeaderBindingModel_, DataBindingHolder> listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * Nulls every field before super.reset, so nothing set earlier survives on this model.
     */
    @Override
    public ItemTeamDetailsHeaderBindingModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        team = null;
        clickListener = null;
        isSchool = null;
        super.reset();
        return this;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ show(boolean hasStableIds) {
        super.show(hasStableIds);
        return this;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ setTeam(TeamInfo team) {
        onMutation();
        this.team = team;
        return this;
    }

    /**
     * May return null, since reset clears the field and nothing sets a default.
     */
    public TeamInfo getTeam() {
        return team;
    }

    /**
     * The array parameter matches the varargs signature in the builder interface; the call passes
     * through to id and returns this model.
     */
    @Override
    public ItemTeamDetailsHeaderBindingModelBuilder idWithKeys(@Nullable CharSequence key,
            @Nullable CharSequence[] otherKeys) {
        // A null otherKeys array is passed on as it is, with no check here.
        return id(key, otherKeys);
    }

    @Override
    public ItemTeamDetailsHeaderBindingModelBuilder idWithNumbers(@Nullable Number[] ids) {
        return id(ids);
    }

    @Override
    public ItemTeamDetailsHeaderBindingModelBuilder idWithLongs(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public ItemTeamDetailsHeaderBindingModelBuilder setSpanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        // Forwards to spanSizeOverride, which stores the callback through the superclass and
        // returns this model.
        return spanSizeOverride(spanSizeCallback);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {return true;}
        if (!(o instanceof ItemTeamDetailsHeaderBindingModel_)) {return false;}
        // The superclass comparison runs first, so any difference it finds ends the check before
        // the fields below are examined.
        if (!super.equals(o)) {return false;}
        ItemTeamDetailsHeaderBindingModel_ that = (ItemTeamDetailsHeaderBindingModel_) o;
        // Listeners are matched only on whether they are set. Two models with different non-null
        // bound listeners still pass this check.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((team == null) != (that.team == null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        // Examples: TRUE against null fails, because TRUE.equals(null) is false. null against null
        // takes the second branch and finds that.isSchool is null, so the check passes.
        if (isSchool != null ? !isSchool.equals(that.isSchool) : that.isSchool != null) {
            return false;
        }
        return true;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModelBuilder idWithStringAndLong(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public ItemTeamDetailsHeaderBindingModelBuilder idWithLong(long id) {
        return id(id);
    }

    @Override
    public int hashCode() {
        // Follows equals term by term, so models that are equal under equals get the same hash. A
        // non-null listener or team adds 1 and a null one adds 0. With a superclass hash of 0 and
        // only team set, the running value goes 0, 0, 0, 0, 1, 31, then 961 for the null isSchool.
        // Overflow wraps under Java int arithmetic.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (team != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (isSchool != null ? isSchool.hashCode() : 0);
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
    public ItemTeamDetailsHeaderBindingModelBuilder idWithString(@Nullable CharSequence key) {
        return id(key);
    }

    // Binding variable ids: 21 = team, 6 = clickListener, 13 = isSchool
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the layout has no variable with that id. The first
        // missing variable throws, so the variables after it are not set.
        if (!dataBinding.setVariable(21, team)) {
            throw new IllegalStateException("The attribute team was defined in your data binding "
                    + "model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(6, clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding "
                    + "model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(13, isSchool)) {
            throw new IllegalStateException("The attribute isSchool was defined in your data binding "
                    + "model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public ItemTeamDetailsHeaderBindingModelBuilder layoutRes(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Epoxy uses this layout when none was set through layout or layoutRes.
        return R.layout.item_team_details_header;
    }

    /**
     * Partial rebind. A previous model of another type gets the full setDataBindingVariables pass. Otherwise only
     * fields that differ under the equals rules are pushed, so a non-null team replacing another
     * non-null team is not pushed here.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        // A null previousModel also takes this branch, because instanceof is false for null.
        if (!(previousModel instanceof ItemTeamDetailsHeaderBindingModel_)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        ItemTeamDetailsHeaderBindingModel_ that = (ItemTeamDetailsHeaderBindingModel_) previousModel;
        if ((team == null) != (that.team == null)) {
            // Pushed only when team switches between null and non-null, and the value pushed can
            // be null.
            dataBinding.setVariable(21, team);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            dataBinding.setVariable(6, clickListener);
        }
        // Examples: previous TRUE and new FALSE pushes FALSE. Previous TRUE and new null pushes
        // null. Null on both sides pushes nothing.
        if (isSchool != null ? !isSchool.equals(that.isSchool) : that.isSchool != null) {
            dataBinding.setVariable(13, isSchool);
        }
    }

    /**
     * super.unbind runs before the unbound listener, the reverse of onVisibilityChanged and onVisibilityStateChanged, where the listener goes
     * first.
     */
    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
        // As in the visibility handlers, the listener is read once into a local before the null
        // check.
        OnModelUnboundListener<ItemTeamDetailsHeaderBindingModel_, DataBindingHolder> listener = unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    /**
     * After setModelClickListener, this returns the wrapper, not the OnModelClickListener that was
     * passed in.
     */
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ setClickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ setModelClickListener(OnModelClickListener<ItemTeamDetailsHeaderBindingModel_, DataBindingHolder> clickListener) {
        onMutation();
        // A null argument clears the field instead of being wrapped, so equals and hashCode then
        // see no click listener at all.
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            // The wrapper goes into the same field as a plain listener, so it replaces one set
            // earlier, and a later setClickListener replaces the wrapper.
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    /**
     * The bound listener runs before validateStateHasNotChangedSinceAdded is called with the "changed during the bind call" message,
     * so any change the listener makes to the model happens before that call.
     */
    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        // The listener is read once into a local, so a concurrent reset that clears the field
        // cannot null it between the check and the call.
        OnModelBoundListener<ItemTeamDetailsHeaderBindingModel_, DataBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
        // Together with the check in handlePostBind, this covers the time before binding and the
        // binding itself, using different messages.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public String toString() {
        // Shows team, clickListener and isSchool but none of the four other listeners, and then
        // appends the superclass string.
        return "ItemTeamDetailsHeaderBindingModel_{"
                + "team=" + team
                + ", clickListener=" + clickListener
                + ", isSchool=" + isSchool
                + "}"
                + super.toString();
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ id(long id) {
        // Each id overload calls the superclass and returns this under the subclass type. That
        // lets the idWith methods return the same object through the builder interface.
        super.id(id);
        return this;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ id(@Nullable CharSequence key,
            @Nullable CharSequence... otherKeys) {
        // The varargs array is handed to the superclass as a single reference, and the keys are
        // not copied here.
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ItemTeamDetailsHeaderBindingModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }
}
