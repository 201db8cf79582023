/*
 * Shows one year string, set as variable 2, in the row's root text view. setVariable stores the
 * string, marks bit 0 and asks for a rebind. executeBindings clears the flags and copies the
 * string into the view.
 */
package cn.callerio.school.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_admission_date, a row of AdmissionDateSelectFragment's list: news/ui/task/
 * BaseAdapter binds each row's year as variable 2, and the row shows it. Written for the build in
 * the form the data binding compiler gives; the first commit has none.
 */
public class ItemAdmissionDateBindingImpl extends ViewDataBinding {
    @NonNull
    private final TextView root;
    @Nullable
    private String model;
    /**
     * All bits set at first. The constructor's invalidateAll narrows this to 0x2, the full-rebind
     * bit, which stays set until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ItemAdmissionDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root text view, with no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemAdmissionDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (TextView) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 2 is accepted. Anything else returns false and leaves the stored year unchanged.
        if (variableId != 2) {
            return false;
        }
        // The cast fails for a non-String value, so callers must pass a string or null.
        model = (String) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // No flag check: each pass writes the current year, and null clears the text.
        root.setText(model);
    }
}
