/*
 * Describes one list row for an Epoxy controller: callers chain setters to fill menu,
 * clickListener and the four optional lifecycle listeners, then add the model to a controller. On
 * bind, setDataBindingVariables pushes menu and clickListener into the layout binding, either all
 * at once or, when the previous model is of this class, only the values that differ. Each setter
 * that writes a field of this class calls onMutation first, and handlePreBind and handlePostBind
 * check that nothing changed since addTo, so the model is meant to be filled before addTo and left
 * alone afterwards. equals and hashCode drive the diffing and count listeners only by whether they
 * are set.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.ActivityMenu;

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
 * Epoxy data-binding model for R.layout.item_new_activity_menu, the layout getDefaultLayout returns. It pushes
 * menu and clickListener into the layout's binding. Its four listeners belong to this model
 * instance and are called from the overridden onVisibilityChanged, onVisibilityStateChanged, unbind and F.
 */
public class ItemNewActivityMenuBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemNewActivityMenuBindingModelBuilder {
    /**
     * This and the three listener fields below are read by their matching callbacks; equals and
     * hashCode look only at whether each is null, so swapping one non-null listener for another
     * leaves the model equal.
     */
    private OnModelBoundListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Compared with ActivityMenu.equals and hashed with ActivityMenu.hashCode, so the partial bind
     * sets it again only when those report a change.
     */
    private ActivityMenu menu;
    /**
     * Written by both clickListener and onClick, so whichever is called last wins; only its
     * null-ness counts in equals, hashCode and the partial bind.
     */
    private View.OnClickListener clickListener;

    /**
     * Narrows the return type to this class so a chain started here keeps access to menu and
     * clickListener without a cast; show, hide, spanSizeOverride and the id overloads follow the
     * same pattern.
     */
    @Override
    public ItemNewActivityMenuBindingModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * onMutation runs before the write, so a change made after the model was added to a controller
     * goes through Epoxy's mutation check; null is accepted and is later bound as null.
     */
    @Override
    public ItemNewActivityMenuBindingModel_ menu(ActivityMenu menu) {
        onMutation();
        this.menu = menu;
        return this;
    }

    public ActivityMenu getMenu() {
        return menu;
    }

    /**
     * Stores the listener that handlePostBind calls after each bind; passing null removes it,
     * which also changes the result of equals against a model that has one.
     */
    @Override
    public ItemNewActivityMenuBindingModel_ onBind(
            OnModelBoundListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onBindListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Stored for unbind, which calls it only after super.unbind has run; null removes it.
     */
    @Override
    public ItemNewActivityMenuBindingModel_ onUnbound(
            OnModelUnboundListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Setter form: it only stores the listener, and the five-argument onVisibilityChanged below is
     * the callback that reads it.
     */
    @Override
    public ItemNewActivityMenuBindingModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The listener is read into a local once, so the null check and the call use the same
     * reference. It runs before super.onVisibilityChanged.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        OnModelVisibilityChangedListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> l = onVisibilityChangedListener_epoxyGeneratedModel;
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
    public ItemNewActivityMenuBindingModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Same order as onVisibilityChanged: the listener is called first, then super.onVisibilityStateChanged.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        OnModelVisibilityStateChangedListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> l = onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (l != null) {
            l.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * All six fields held here are set to null, the listeners included, before super.reset runs.
     * After this the model binds a null menu and a null clickListener unless they are set again.
     */
    @Override
    public ItemNewActivityMenuBindingModel_ reset() {
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        menu = null;
        clickListener = null;
        super.reset();
        return this;
    }

    @Override
    public ItemNewActivityMenuBindingModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ItemNewActivityMenuBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * The callback may be null and is handed to the base model unchanged; only the return type
     * differs from super.
     */
    @Override
    public ItemNewActivityMenuBindingModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * The array goes to the varargs id(CharSequence, CharSequence...) overload as is, so a null
     * otherKeys array reaches super.id as null rather than wrapped.
     */
    public ItemNewActivityMenuBindingModelBuilder idWithCharSequences(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    /**
     * Calls the varargs id(Number...) overload with the array unchanged; the result is this same
     * model.
     */
    public ItemNewActivityMenuBindingModelBuilder idWithNumbers(@Nullable Number[] ids) {
        return id(ids);
    }

    /**
     * Checks identity, then class, then the base model's fields, and only then this class's
     * fields. Example: two models with the same menu where one has clickListener set and the other
     * has none are unequal, while two with different non-null clickListeners are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemNewActivityMenuBindingModel_)) return false;
        if (!super.equals(o))
            return false;
        ItemNewActivityMenuBindingModel_ that = (ItemNewActivityMenuBindingModel_) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null))
            return false;
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        // A null menu matches only a null menu; otherwise ActivityMenu.equals decides, and it may
        // receive a null that.menu.
        if (menu != null ? !menu.equals(that.menu) : that.menu != null) return false;
        if ((clickListener == null) != (that.clickListener == null)) return false;
        return true;
    }

    /**
     * Mirrors equals field by field so equal models hash alike: each listener and clickListener
     * adds 1 or 0, menu adds its own hash. With everything null except clickListener the result is
     * super.hashCode()*31^6 + 1, that is super.hashCode()*887503681 + 1, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (menu != null ? menu.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    /**
     * The model is added through super.addTo before addWithDebugValidation gets the same
     * controller; a setter call after this point is what the checks in handlePreBind and
     * handlePostBind report.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    // 16 and 6 are the layout's data binding variable ids for menu and clickListener
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout declares no such variable, and that becomes an
        // exception; because menu is set first, a missing menu variable stops the call before
        // clickListener is set.
        if (!binding.setVariable(16, menu)) {
            throw new IllegalStateException("The attribute menu was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(6, clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Partial rebind. A previous model of any other class gets a full setDataBindingVariables bind. Otherwise only
     * values that differ are set. menu differs by equals. clickListener counts as changed only
     * when it goes from null to non-null or back, so swapping one non-null listener for another
     * sets nothing here. setVariable results are not checked on this path.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof ItemNewActivityMenuBindingModel_)) {
            setDataBindingVariables(binding);
            return;
        }
        ItemNewActivityMenuBindingModel_ that = (ItemNewActivityMenuBindingModel_) previousModel;
        // Null cases: previous menu non-null and current null sets null, both null sets nothing,
        // and equal non-null menus set nothing.
        if (menu != null ? !menu.equals(that.menu) : that.menu != null) {
            binding.setVariable(16, menu);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            binding.setVariable(6, clickListener);
        }
    }

    /**
     * Reverse of the visibility callbacks: super.unbind runs first, then the unbound listener.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
        OnModelUnboundListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> l = onUnbindListener_epoxyGeneratedModel;
        if (l != null) {
            l.onModelUnbound(this, holder);
        }
    }

    /**
     * Returns what the last clickListener or onClick call stored, which after onClick is the
     * wrapper and not the OnModelClickListener passed in.
     */
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Stores the listener unwrapped; null clears it, and a later onClick call replaces it.
     */
    @Override
    public ItemNewActivityMenuBindingModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Each non-null call builds a new wrapper around the given listener, yet equality still sees
     * only that the field is set; null clears the field just as clickListener(null) does.
     */
    @Override
    public ItemNewActivityMenuBindingModel_ onClick(OnModelClickListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        if (listener == null) {
            clickListener = null;
        } else {
            clickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * The bound listener runs first and gets the same position that is then passed to validateStateHasNotChangedSinceAdded.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        OnModelBoundListener<ItemNewActivityMenuBindingModel_, DataBindingEpoxyModel.DataBindingHolder> l = onBindListener_epoxyGeneratedModel;
        if (l != null) {
            l.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Only the position is used; this check covers setter calls made between addTo and binding,
     * while handlePostBind covers the bind itself.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ItemNewActivityMenuBindingModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Lists only menu and clickListener, leaves the four listeners out and appends the base
     * model's own text.
     */
    @Override
    public String toString() {
        return "ItemNewActivityMenuBindingModel_{" +
                "menu=" + menu +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }

    /**
     * Each id overload only forwards to the base class and returns this, which lets
     * idWithCharSequences and idWithNumbers hand back this same model.
     */
    @Override
    public ItemNewActivityMenuBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ItemNewActivityMenuBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ItemNewActivityMenuBindingModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ItemNewActivityMenuBindingModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ItemNewActivityMenuBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ItemNewActivityMenuBindingModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Supplies the layout used when layout was not called on this model.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.item_new_activity_menu;
    }
}
