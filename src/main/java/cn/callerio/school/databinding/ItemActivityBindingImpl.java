/*
 * Binds one activity entry onto a row of seven views: a cover image, title, address, time range,
 * name, a category label, and the outer container that takes the click listener. The label's text
 * colour and outline colour depend on the entry's button type. Each setter stores its value, sets
 * a dirty bit under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits and pushes only the affected values into the views. Nothing inside the model is
 * observed, so editing the entry in place shows nothing until setActivity or invalidateAll runs
 * again.
 */
package cn.callerio.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.callerio.school.R;

public class ItemActivityBindingImpl extends ItemActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found only by id, so mapBindings has just the
        // tagged views to collect.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ImageView coverView;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView addressText;
    @NonNull
    private final android.widget.TextView timeText;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView categoryText;

    public ItemActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 7 views indexed by binding
        // tag. The private constructor relies on slot 0 being the container and slots 1 to 6 being
        // the image and five text views, so the layout's tags must keep that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means this binding registers no observable objects, which is why
        // onFieldChange below always returns false.
        super(bindingComponent, root, 0
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the view, leaving the tag
        // free for other uses.
        this.container.setTag(null);
        this.coverView = (android.widget.ImageView) bindings[1];
        this.coverView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.addressText = (android.widget.TextView) bindings[3];
        this.addressText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[4];
        this.timeText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[5];
        this.nameText.setTag(null);
        this.categoryText = (android.widget.TextView) bindings[6];
        this.categoryText.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // instance instead of creating another.
        setRootTag(root);
        // Schedules the first full pass; without it the views keep the layout's default content
        // until a setter runs. Any field initializer has already run by this point, so the
        // all-ones start value of mDirtyFlags is overwritten here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 is in both masks tested by executeBindings
                // (0x6 and 0x5), so this one bit forces every view and the listener to be
                // rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one raised by a setter since the last pass, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6 and 2 are the same ones the setters pass to notifyPropertyChanged. An unknown id
        // returns false so the caller knows this layout has no such variable. A value of the wrong
        // type throws ClassCastException at the cast.
        if (6 == variableId) {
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
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 only feeds the 0x5 mask, so a new listener rewires the container's click
            // without reloading the image or texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable cn.callerio.school.model.SxxActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 feeds the 0x6 mask, so all content views are rewritten but the click
            // listener is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setter running during this pass sets
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        cn.callerio.school.model.SxxActivity activity = mActivity;
        java.lang.String activityTitle = null;
        boolean activityButtonTypeStatus = false;
        java.lang.String activityAddress = null;
        java.lang.String activityName = null;
        java.lang.String activityEndTimeDesc = null;
        java.lang.String activityCoverImg = null;
        java.lang.String activityCateName = null;
        int categoryTextAndroidColorStyleSecondFontShowMoreGreen = 0;
        int activityButton_type = 0;
        java.lang.String activityTimeDescActivityEnd_time_desc = null;
        java.lang.String activityStart_time_desc = null;

        // This block runs when the entry changed (0x2) or after a full invalidate (0x4). Every
        // derived value is computed here once and reused by the writes below.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null entry every string stays null and the button type stays 0. The type
                // test below then fails, so the label takes the green colour.
                if (activity != null) {
                    // read activity.title
                    activityTitle = activity.getTitle();
                    // read activity.button_type
                    activityButton_type = activity.getButton_type();
                    // read activity.address
                    activityAddress = activity.getAddress();
                    // read activity.name
                    activityName = activity.getName();
                    // read activity.end_time_desc
                    activityEndTimeDesc = activity.getEnd_time_desc();
                    // read activity.cover_img
                    activityCoverImg = activity.getCover_img();
                    // read activity.cate_name
                    activityCateName = activity.getCate_name();
                    // read activity.start_time_desc
                    activityStart_time_desc = activity.getStart_time_desc();
                }


                // read activity.button_type == 2
                activityButtonTypeStatus = (activityButton_type) == (2);
                if((dirtyFlags & 0x6L) != 0) {
                    if(activityButtonTypeStatus) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read activity.start_time_desc + "-"
                activityStart_time_desc = activityStart_time_desc + "-";
                // read activity.end_time_desc
                activityTimeDescActivityEnd_time_desc = activityStart_time_desc + (activityEndTimeDesc);
                // read activity.button_type == 2 ? R.color.second_font_color : R.color.green
                categoryTextAndroidColorStyleSecondFontShowMoreGreen = getColorFromResource(this.categoryText, ((activityButtonTypeStatus) ? (cn.callerio.school.R.color.second_font_color) : (cn.callerio.school.R.color.green)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs for the listener bit or a full invalidate; a null listener is handed to the
            // container unchanged.
            this.container.setOnClickListener(clickListener);
        }
        // Example: start_time_desc "09:00" and end_time_desc "11:00" give timeText "09:00-11:00".
        // A button_type of 2 makes the label text and its outline second_font_color; any other
        // value makes both green.
        if ((dirtyFlags & 0x6L) != 0) {

            cn.callerio.school.ui.binder.ImageBinder.setImageUrl(this.coverView, activityCoverImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, activityTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, activityAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, activityTimeDescActivityEnd_time_desc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, activityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, activityCateName);
            // The same resolved colour is used for the text and the rounded outline, so the two
            // always match. Corner radius and stroke width come from the corner and line
            // dimensions.
            this.categoryText.setTextColor(categoryTextAndroidColorStyleSecondFontShowMoreGreen);
            cn.callerio.school.ui.binder.ImageBinder.setCornerRadiusStroke(this.categoryText, this.categoryText.getResources().getDimension(R.dimen.corner), categoryTextAndroidColorStyleSecondFontShowMoreGreen
            , this.categoryText.getResources().getDimension(R.dimen.line));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: clickListener
        0x2L: activity
        0x4L: null
        0x8L: activity.button_type == 2 is false
        0x10L: activity.button_type == 2 is true
    flag mapping end*/
}
