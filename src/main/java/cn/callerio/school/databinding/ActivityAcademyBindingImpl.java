/*
 * Binds the activity_academy layout: it finds the root LinearLayout, an EditText, the recycler
 * view and the included toolbar, then styles the views from resources. Changes are tracked in the
 * dirtyFlags bit mask under the object's lock. invalidateAll() and toolbar change callbacks set
 * bits and request a rebind. executeBindings() takes and clears the mask, applies what the bits
 * call for, and always ends by running the toolbar's own bindings. The styling uses only fixed
 * resource values, so it is applied only on a full rebind.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.callerio.school.R;
import cn.callerio.school.binding.BindingAdapters;

import com.airbnb.epoxy.EpoxyRecyclerView;

public class ActivityAcademyBindingImpl extends ActivityAcademyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four view slots: 0 root layout, 1 edit text, 2 recycler view, 3 included toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root at slot 0 includes databinding_toolbar, whose binding goes into slot 3.
        sIncludes.setIncludes(0, new String[]{"databinding_toolbar"}, new int[]{3}, new int[]{R.layout.databinding_toolbar});
        // No views are looked up by id alone in this layout.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText editText;
    // 0x1: toolbar changed, 0x2: full rebind
    private long dirtyFlags = -1L;

    public ActivityAcademyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array indexed by the slots declared
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAcademyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the toolbar binding, observed as field 0, which onFieldChange sends to
        // onChangeToolbar.
        super(bindingComponent, root, 1
                , (EpoxyRecyclerView) bindings[2]
                , (DatabindingToolbarBinding) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The binding tags were only needed by mapBindings to put each view in its slot; they are
        // cleared once the views are stored.
        this.rootLayout.setTag(null);
        this.editText = (EditText) bindings[1];
        this.editText.setTag(null);
        this.recyclerView.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass; the view fields must be assigned
        // before this call.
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
            // the toolbar's bindings on every pass.
            dirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full rebind restyles it as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((DatabindingToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(DatabindingToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 marks this binding dirty; other ids return false and schedule nothing.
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
        // Taking and resetting the mask under the lock means a change that arrives while bindings
        // run sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After invalidateAll() the snapshot is 0x2, so both views are restyled; after a
        // toolbar-only change it is 0x1, and only the toolbar's bindings run.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.bindCornerRadiusStroke(this.editText,
                    editText.getResources().getDimension(R.dimen.corner),
                    ViewDataBinding.getColorFromResource(editText, R.color.white),
                    ViewDataBinding.getColorFromResource(editText, R.color.share_bg),
                    editText.getResources().getDimension(R.dimen.stroke_width));
            BindingAdapters.bindDivider(this.recyclerView,
                    ViewDataBinding.getColorFromResource(recyclerView, R.color.line),
                    recyclerView.getResources().getDimension(R.dimen.stroke_width));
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
