/*
 * Binds a School and a click listener to a row of two views: the root RelativeLayout gets the
 * listener and the text view shows the school's name. The dirty bits are 1 for the listener, 2 for
 * the school and 4 for a full refresh. executeBindings copies and clears them, reads the name
 * under mask 6 and sets the listener under mask 5.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.callerio.school.model.School;

public class ItemSchoolBindingImpl extends ItemSchoolBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    private final TextView mboundView1;

    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    public ItemSchoolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views are requested, index 0 for the root and index 1 for the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private ItemSchoolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the text and listener are set, null or not, before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 satisfies both the 0x5 and 0x6 masks.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int colFlag) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a concurrent setter's bit survives for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        java.lang.String schoolName = null;
        School school = this.school;


        // Mask 6 covers the school bit 2 and the refresh bit. A null school leaves the name null,
        // so the text is set to null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (school != null) {
                    // read school.name
                    schoolName = school.getName();
                }
        }
        // Mask 5 covers the listener bit 1 and the refresh bit. The bit order here is the reverse
        // of ItemNewActivityMenuBindingImpl, where the listener uses bit 2.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, schoolName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 and 20 are the ids that setClickListener and setSchool pass to notifyPropertyChanged.
        // Any other id returns false.
        if (6 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (20 == variableId) {
            setSchool((School) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {

        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 1 limits the next pass to the root's click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSchool(@Nullable School School) {

        this.school = School;
        synchronized(this) {
            // Bit 2 limits the next pass to rewriting the name text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

}
