/*
 * Binds the activity_bind_phone3 layout: it finds the root LinearLayout, a TextView and the
 * included toolbar. On a full rebind it gives the TextView a state-dependent background built from
 * a corner radius and normal, pressed and disabled colours. invalidateAll() and toolbar change
 * callbacks set bits in dirtyFlags under the object's lock and request a rebind. executeBindings()
 * takes and clears the mask, applies the background when bit 0x2 is set, and always runs the
 * toolbar's bindings afterwards.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.callerio.school.R;
import cn.callerio.school.binding.BindingAdapters;

public class ActivityBindPhone3BindingImpl extends ActivityBindPhone3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 root, 1 text view, 2 included toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"databinding_toolbar"}, new int[]{2}, new int[]{R.layout.databinding_toolbar});
        // No views are looked up by id alone in this layout.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView textView;
    // 0x1: toolbar changed, 0x2: full rebind
    private long dirtyFlags = -1L;

    public ActivityBindPhone3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityBindPhone3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the toolbar, at index 0.
        super(bindingComponent, root, 1
                , (DatabindingToolbarBinding) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        // The text view is private to this class; the abstract binding exposes only the toolbar.
        this.textView.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar alone also counts as pending for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any toolbar bit; nothing is lost because executeBindings() runs
            // the toolbar on every pass.
            dirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((DatabindingToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(DatabindingToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 has no branch of its own in executeBindings(); it only causes a pass that ends by
                    // running the toolbar.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and resetting the mask under the lock means a bit set while the pass runs waits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For example, the first pass after construction sees 0x2 and builds the background; a
        // later pass caused only by the toolbar sees 0x1 and skips it.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.bindStateBackground(this.textView,
                    textView.getResources().getDimension(R.dimen.corner),
                    ViewDataBinding.getColorFromResource(textView, R.color.btn_normal_color),
                    ViewDataBinding.getColorFromResource(textView, R.color.btn_pressed_color),
                    ViewDataBinding.getColorFromResource(textView, R.color.btn_disabled_color));
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same lifecycle owner as its parent.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; every id is reported as handled.
        return true;
    }
}
