/*
 * Concrete binding that fills one activity item from the activity object, the enabled flag and the
 * click listener. Setters store a value, OR in its bit (0x1 enabled, 0x2 listener, 0x4 activity)
 * and request a rebind; invalidateAll, called from the constructor, sets the full-rebind bit 0x8.
 * executeBindings snapshots the bits and records which branch each derived value took in higher,
 * local-only bits. It then uses those bits to decide which getters to call and which text and
 * color the button gets.
 */
package cn.callerio.school.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.callerio.school.R;
import cn.callerio.school.binding.BindingAdapters;
import cn.callerio.school.ui.binder.ImageBinder;

public class ItemNewActivityBindingImpl extends ItemNewActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is located by id. Every one of the eight views, root included, carries an
     * expression, so mapBindings finds them all by their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemNewActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemNewActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lordenor.wxrd.widget.RoundCornerImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.coverImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addressText.setTag(null);
        this.button.setTag(null);
        this.checkMsgText.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 11, 6 and 2 select enabled, clickListener and activity; any other id is reported
        // back as not set.
        if (11 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (2 == variableId) {
            setActivity((cn.callerio.school.model.SxxActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable cn.callerio.school.model.SxxActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = mEnabled;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String activityCover_img = null;
        java.lang.String activityStart_time_descActivityEnd_time_desc = null;
        java.lang.String activityCheck_message = null;
        cn.callerio.school.model.SxxActivity activity = mActivity;
        java.lang.String activityStart_time_desc = null;
        java.lang.String activityTitle = null;
        java.lang.String activityButton_text = null;
        java.lang.String activityStatus_desc = null;
        boolean enabled_2 = false;
        java.lang.String activityEnd_time_desc = null;
        java.lang.String activityAc_type = null;
        java.lang.String activityAddress = null;
        java.lang.String reasonForRejection = null;
        int checkMessageVisibility = 0;
        boolean activityStatus5 = false;
        java.lang.String buttonText = null;
        boolean enabledAndStatus5 = false;
        boolean buttonDisabled;
        int buttonColor = 0;

        // 0xd covers enabled, activity and full rebind, because the button text and color depend
        // on both values. The branch bits 0x20 and 0x2000 mean enabled, 0x10 and 0x1000 mean not
        // enabled, and a null flag unboxes to false.
        if ((dirtyFlags & 0xdL) != 0) {
            enabled_2 = safeUnbox(enabled);
            if (enabled_2) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x1000L;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if (activity != null) {
                activityCheck_message = activity.getCheck_message();
                activityCover_img = activity.getCover_img();
                activityStart_time_desc = activity.getStart_time_desc();
                activityTitle = activity.getTitle();
                activityAddress = activity.getAddress();
                activityEnd_time_desc = activity.getEnd_time_desc();
                activityAc_type = activity.getAc_type();
            }

            // The message is formatted even when it is null or empty, and in that case the view is
            // hidden. 0x800 and 0x400 record the empty and non-empty branch.
            boolean checkMessageIsEmpty = TextUtils.isEmpty(activityCheck_message);
            reasonForRejection = this.checkMsgText.getResources().getString(R.string.reason_for_rejection, activityCheck_message);
            dirtyFlags |= checkMessageIsEmpty ? 0x800L : 0x400L;
            checkMessageVisibility = checkMessageIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            activityStart_time_descActivityEnd_time_desc = activityStart_time_desc + "-" + activityEnd_time_desc;
        }
        if ((dirtyFlags & 0x2030L) != 0) {
            // Only the getter for the branch taken is called: the button text when not enabled,
            // the status description when enabled. Status is compared with 5 only on the enabled
            // branch, and a null activity counts as status 0.
            if ((dirtyFlags & 0x10L) != 0 && activity != null) {
                activityButton_text = activity.getButtonText();
            }
            if ((dirtyFlags & 0x20L) != 0 && activity != null) {
                activityStatus_desc = activity.getStatus_desc();
            }
            activityStatus5 = (dirtyFlags & 0x2000L) != 0 && (activity != null ? activity.getStatus() : 0) == 5;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // enabled shows the status description, otherwise the button text
            buttonText = enabled_2 ? activityStatus_desc : activityButton_text;
            enabledAndStatus5 = enabled_2 && activityStatus5;
            // Bit 0x100 marks that the enabled-and-status-5 case did not hold, which is the only
            // case in which the type check below runs.
            dirtyFlags |= enabledAndStatus5 ? 0x200L : 0x100L;
        }
        // This is evaluated outside the dirty test, but its value is only read inside the 0xd
        // block below, where the button is updated.
        buttonDisabled = (dirtyFlags & 0x100L) != 0 && (activity != null ? activity.getType() : 0) == 2;
        if ((dirtyFlags & 0xdL) != 0) {
            // status 5 while enabled, or type 2, gets the disabled color
            if (enabledAndStatus5) {
                buttonDisabled = true;
            }
            // For example, enabled with status 5 sets 0x200, skips the type test and reaches true
            // above. Not enabled with type 2 sets 0x100 and is already true. Enabled with status 3
            // and type 1 stays false and gets the enabled color. 0x80 and 0x40 then record the
            // chosen branch.
            dirtyFlags |= buttonDisabled ? 0x80L : 0x40L;
            buttonColor = getColorFromResource(this.button, buttonDisabled ? R.color.solid_disable_color : R.color.solid_enable_color);
        }
        // Only the activity or full-rebind bits refresh the cover, the texts and the check message
        // visibility, so toggling enabled alone leaves them untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            ImageBinder.setImageUrl(this.coverImage, activityCover_img);
            TextViewBindingAdapter.setText(this.addressText, activityAddress);
            TextViewBindingAdapter.setText(this.checkMsgText, reasonForRejection);
            this.checkMsgText.setVisibility(checkMessageVisibility);
            TextViewBindingAdapter.setText(this.timeText, activityStart_time_descActivityEnd_time_desc);
            TextViewBindingAdapter.setText(this.titleText, activityTitle);
            TextViewBindingAdapter.setText(this.typeText, activityAc_type);
        }
        // Under 0xa the listener goes on the root layout, so the whole item responds to clicks; it
        // is reset only when the listener changes or on a full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The button text and its rounded background in the chosen color are applied together,
            // after both were derived above.
            TextViewBindingAdapter.setText(this.button, buttonText);
            BindingAdapters.bindCornerRadius(this.button, this.button.getResources().getDimension(R.dimen.corner), buttonColor);
        }
    }
    // dirty flag: 0x1 enabled, 0x2 clickListener, 0x4 activity, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
