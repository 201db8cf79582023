/*
 * Fills a three-view menu row: the container gets the click listener, the image view loads the
 * menu's image URL and the text view shows its title. Setters mark a dirty bit under the lock and
 * request a rebind. executeBindings takes and clears the bits, then updates only the views whose
 * mask matches. Here the model owns bit 0x1 and the listener bit 0x2, so masks 0x5 and 0x6 play
 * the opposite roles from the activity row.
 */
package cn.callerio.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemActivityMenuBindingImpl extends ItemActivityMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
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

    public ItemActivityMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views: slot 0 is the container, slot 1 the image and slot 2 the title. The
        // casts below fail if the layout's tags change order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemActivityMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.coverView = (android.widget.ImageView) bindings[1];
        this.coverView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks, so the first pass after construction or invalidation
                // rewrites all three views.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (16 == variableId) {
            setActivityMenu((cn.callerio.school.model.ActivityMenu) variable);
        }
        else if (6 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivityMenu(@Nullable cn.callerio.school.model.ActivityMenu ActivityMenu) {
        this.mActivityMenu = ActivityMenu;
        synchronized(this) {
            // Bit 0x1 reaches only the 0x5 checks, so a new menu item reloads the image and title
            // but leaves the listener as it was.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
        // No observable fields are registered, so no field change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a setter called mid-pass sets
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.callerio.school.model.ActivityMenu activityMenu = mActivityMenu;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String activityMenuTitle = null;
        java.lang.String activityMenuImageUrl = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null menu leaves the title and URL null, which clears the text and passes null
                // to the image loader.
                if (activityMenu != null) {
                    // read activityMenu.title
                    activityMenuTitle = activityMenu.getTitle();
                    // read activityMenu.imageUrl
                    activityMenuImageUrl = activityMenu.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: after only setClickListener the flags are 0x2. Since 0x2 & 0x6 is non-zero
            // and 0x2 & 0x5 is zero, only this listener line runs.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            cn.callerio.school.ui.binder.ImageBinder.setImageUrl(this.coverView, activityMenuImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, activityMenuTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: activityMenu
        0x2L: clickListener
        0x4L: null
    flag mapping end*/
}
