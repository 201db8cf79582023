/*
 * Binds a layout whose root is a LinearLayout and which has no variables, no observed fields and
 * no included layouts, so binding only clears the root's tag and keeps a dirty flag. The public
 * constructor maps the root's views into a one-slot array and passes it to the private
 * constructor, which calls invalidateAll. executeBindings then just resets the flag, and
 * hasPendingBindings reports whether that reset has happened yet.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityForgetPasswordBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
                                             @NonNull View root) {
        // One slot, where index 0 is the root LinearLayout; with no includes and no id map, both
        // static tables are null.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 1, includedLayouts, sparseIntArray));
    }
    private ActivityForgetPasswordBindingImpl(DataBindingComponent dataBindingComponent, View root,
                                              Object[] bindingComponents) {
        super(dataBindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used, and setting it keeps hasPendingBindings true until
            // executeBindings zeroes it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
