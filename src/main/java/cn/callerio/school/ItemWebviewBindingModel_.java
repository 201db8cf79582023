/*
 * Describes one list row that shows a url together with an ActivityDetailFragment, for Epoxy on
 * top of Android data binding. Chainable setters store the url, the fragment and four optional
 * listeners, and each calls onMutation before the change so Epoxy can catch edits made after the
 * model was added to a controller. On bind, setDataBindingVariables writes url and fragment into
 * the layout's binding. It writes both in full, or, given the model bound before, only the values
 * that differ. equals and hashCode compare url and fragment by value but the listeners only by
 * whether they are set. These results decide whether Epoxy treats a row as changed. handlePreBind
 * and handlePostBind check that nothing changed between adding and binding.
 */
package cn.callerio.school;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.ui.sxx.activity.ActivityDetailFragment;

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
 * GeneratedModel supplies the handlePreBind and handlePostBind hooks that Epoxy calls around a
 * bind. The builder interface is why the setters below return this concrete type.
 */
public class ItemWebviewBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemWebviewBindingModelBuilder {
    /**
     * Each of the four listener fields is optional, and null means no callback. equals and
     * hashCode look only at whether a listener is set, never at which object it is.
     */
    private OnModelBoundListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;
    private OnModelUnboundListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
    private OnModelVisibilityStateChangedListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;
    private OnModelVisibilityChangedListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
    /**
     * The url is written to the layout's binding unchanged, null included. It is compared with
     * String.equals in both equals and the partial bind.
     */
    private String url;
    /**
     * The fragment is held by reference and compared with its own equals. reset sets it back to
     * null, so a reset model keeps no fragment.
     */
    private ActivityDetailFragment fragment;

    @Override
    public ItemWebviewBindingModel_ bound(OnModelBoundListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener) {
        // onMutation is called before the field changes, as in every setter of this class.
        onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    @Override
    public ItemWebviewBindingModel_ unbound(OnModelUnboundListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener) {
        onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public ItemWebviewBindingModel_ visibilityChanged(OnModelVisibilityChangedListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener) {
        onMutation();
        this.visibilityListener = onModelVisibilityChangedListener;
        return this;
    }

    /**
     * The visibility listener, if set, runs before the base class handles the event. It gets this
     * model and the holder ahead of the four measurements.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
        OnModelVisibilityChangedListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener = this.visibilityListener;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
    }

    @Override
    public ItemWebviewBindingModel_ visibilityStateChanged(OnModelVisibilityStateChangedListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onModelVisibilityStateChangedListener;
        return this;
    }

    /**
     * As above, the listener, if set, runs first and super follows with the same state and holder.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
        OnModelVisibilityStateChangedListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener = this.visibilityStateListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
    }

    @Override
    public ItemWebviewBindingModel_ reset() {
        // Every field of this class is cleared before super.reset. A reused model therefore starts
        // with no url, no fragment and no callbacks.
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        this.url = null;
        this.fragment = null;
        super.reset();
        return this;
    }

    /**
     * show, hide, spanSizeOverride, layout and the id overloads only call super and return this.
     * Narrowing the return type keeps a chain of calls on the concrete model type.
     */
    @Override
    public ItemWebviewBindingModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ItemWebviewBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ItemWebviewBindingModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public ItemWebviewBindingModel_ setUrl(String url) {
        onMutation();
        this.url = url;
        return this;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * The idXxx methods are distinctly named wrappers around the overloaded id methods. Each
     * returns what the matching id overload returns, which is this model.
     */
    public ItemWebviewBindingModelBuilder idStrings(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    public ItemWebviewBindingModelBuilder idNumbers(@Nullable Number[] ids) {
        return id(ids);
    }

    public ItemWebviewBindingModelBuilder idWithLongs(long id1, long id2) {
        return id(id1, id2);
    }

    /**
     * The checks run in this order: identity, class, base-class state via super.equals, whether
     * each listener is set, url by value, then fragment by value. Two models with different
     * non-null listeners of the same kind still compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ItemWebviewBindingModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ItemWebviewBindingModel_ that = (ItemWebviewBindingModel_) obj;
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
        // This check is null-safe. Two nulls match, a single null does not, and otherwise
        // String.equals decides.
        if (this.url == null ? that.url != null : !this.url.equals(that.url)) {
            return false;
        }
        // The last step returns true only when this fragment equals the other, or when both are
        // null. Every other case falls through to false.
        ActivityDetailFragment activityDetailFragment = this.fragment;
        ActivityDetailFragment activityDetailFragment2 = that.fragment;
        if (activityDetailFragment != null) {
            if (activityDetailFragment.equals(activityDetailFragment2)) {
                return true;
            }
        } else if (activityDetailFragment2 == null) {
            return true;
        }
        return false;
    }

    public ItemWebviewBindingModelBuilder idWithStringAndLong(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    public ItemWebviewBindingModelBuilder idWithLong(long id) {
        return id(id);
    }

    /**
     * Fields are folded in the same order as equals, each time multiplying by 31. A set listener
     * adds 1 and an unset one adds 0, so a bound listener alone shifts the result by 31^5 =
     * 28629151. Overflow past int range simply wraps.
     */
    @Override
    public int hashCode() {
        int hashCode = ((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateListener != null ? 1 : 0)) * 31) + (this.visibilityListener != null ? 1 : 0)) * 31;
        int fragmentHash = 0;
        // A null url adds 0, and so does a null fragment, so an empty model's hash depends only on
        // super.hashCode and the listener flags.
        int hashCode2 = (hashCode + (this.url != null ? this.url.hashCode() : 0)) * 31;
        ActivityDetailFragment activityDetailFragment = this.fragment;
        if (activityDetailFragment != null) {
            fragmentHash = activityDetailFragment.hashCode();
        }
        return hashCode2 + fragmentHash;
    }

    /**
     * super.addTo runs first. addWithDebugValidation then registers the model with the controller
     * for the later validateStateHasNotChangedSinceAdded checks, so hashCode must reflect every
     * field a setter can change.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    public ItemWebviewBindingModelBuilder idWithString(@Nullable CharSequence key) {
        return id(key);
    }

    /**
     * Full bind. It pushes the url, then the fragment, into the binding. A false result from setVariable
     * throws IllegalStateException, so if the url fails, the fragment is never set. The ids 28 and
     * 10 must stay the same as those used in setDataBindingVariables.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(28, this.url)) {
            throw new IllegalStateException("The attribute url was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(10, this.fragment)) {
            throw new IllegalStateException("The attribute fragment was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Partial bind against the previously bound model. A model of another class takes the full setDataBindingVariables
     * path. Otherwise only values that differ are set again, and the result of setVariable is not checked
     * here.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof ItemWebviewBindingModel_)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        ItemWebviewBindingModel_ that = (ItemWebviewBindingModel_) epoxyModel;
        // This uses the same null-safe comparison as equals, so a url equal to the one bound
        // before is not written again.
        if (this.url == null ? that.url != null : !this.url.equals(that.url)) {
            viewDataBinding.setVariable(28, this.url);
        }
        ActivityDetailFragment activityDetailFragment = this.fragment;
        ActivityDetailFragment activityDetailFragment2 = that.fragment;
        // The fragment is written when it is non-null and differs from the previous one by equals.
        // It is also written when it is null but the previous one was not, in which case null is
        // written to clear it.
        if (activityDetailFragment != null) {
            if (!activityDetailFragment.equals(activityDetailFragment2)) {
                viewDataBinding.setVariable(10, this.fragment);
            }
        } else if (activityDetailFragment2 != null) {
            viewDataBinding.setVariable(10, this.fragment);
        }
    }

    /**
     * super.unbind runs first. Only after that does the unbound listener, if set, receive this
     * model and the holder.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
        super.unbind(dataBindingHolder);
        OnModelUnboundListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener = this.unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, dataBindingHolder);
        }
    }

    @Override
    public ItemWebviewBindingModel_ setFragment(ActivityDetailFragment activityDetailFragment) {
        onMutation();
        this.fragment = activityDetailFragment;
        return this;
    }

    public ActivityDetailFragment getFragment() {
        return this.fragment;
    }

    /**
     * If a bound listener is set, it gets the position before validateStateHasNotChangedSinceAdded is called with it.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
        OnModelBoundListener<ItemWebviewBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener = this.boundListener;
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
    public ItemWebviewBindingModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ItemWebviewBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The output shows url and fragment in their string forms, followed by the base-class
     * description. The listeners are not included.
     */
    @Override
    public String toString() {
        return "ItemWebviewBindingModel_{url=" + this.url + ", fragment=" + this.fragment + "}" + super.toString();
    }

    @Override
    public ItemWebviewBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ItemWebviewBindingModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ItemWebviewBindingModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ItemWebviewBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ItemWebviewBindingModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ItemWebviewBindingModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * This layout is used unless layout() set another one. Whichever layout is used must declare
     * both variables written in setDataBindingVariables, or the full bind throws.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.item_webview;
    }
}
