/*
 * Binds the activity_bind_phone2 layout and keeps a clear icon in step with the mobile number
 * field: the icon is hidden while the field is empty and shown otherwise. A text watcher installed
 * on a full rebind sends each edit to mobileInverseListener. The listener sets bit 0x2 and
 * requests a rebind; executeBindings() then rereads the field and sets the icon's visibility. Bits
 * are set and taken under the binding's lock, and each pass ends by running the included toolbar's
 * bindings.
 */
package cn.callerio.school.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.callerio.school.R;

public class ActivityBindPhone2BindingImpl extends ActivityBindPhone2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: 0 root, 1 clear icon, 2 included toolbar, and 3 to 8 for the views listed
        // below by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"databinding_toolbar"}, new int[]{2}, new int[]{R.layout.databinding_toolbar});
        // mapBindings finds these views by their ids and stores each one at the slot given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mobile, 3);
        sViewsWithIds.put(R.id.tv_optional, 4);
        sViewsWithIds.put(R.id.tv_academy, 5);
        sViewsWithIds.put(R.id.tv_year, 6);
        sViewsWithIds.put(R.id.tv_education, 7);
        sViewsWithIds.put(R.id.textView, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView clearImage;
    // 0x1: toolbar changed, 0x2: mobile text changed, 0x4: full rebind
    private long dirtyFlags = -1L;

    public ActivityBindPhone2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityBindPhone2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes the views in a different order from the slots: mobile is
        // slot 3, textView 8, toolbar 2, tvAcademy 5, tvEducation 7, tvOptional 4, tvYear 6.
        super(bindingComponent, root, 1
                , (EditText) bindings[3]
                , (TextView) bindings[8]
                , (DatabindingToolbarBinding) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The clear icon stays private to this class; only its visibility is driven from here.
        this.clearImage = (ImageView) bindings[1];
        this.clearImage.setTag(null);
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full rebind bit 0x4 makes executeBindings() recompute the icon and also attach the text watcher.
            dirtyFlags = 0x4L;
        }
        // The toolbar is invalidated along with this binding, so its bindings are redone on the
        // full pass.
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
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.text.Editable mobileEditTextGetText = null;
        boolean mobileEditTextIsEmpty = false;
        int clearImageVisibility = 0;

        // 0x6 combines the text-changed bit 0x2 and the full-rebind bit 0x4, so the icon is
        // recomputed on either. For example, when the user deletes the last digit the listener
        // sets 0x2, the text is empty and the icon becomes GONE; typing "1" makes it VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            // the clear icon is hidden while the mobile field is empty
            mobileEditTextGetText = mobileEditText.getText();
            mobileEditTextIsEmpty = TextUtils.isEmpty(mobileEditTextGetText);
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= mobileEditTextIsEmpty ? 0x10L : 0x8L;
            }

            clearImageVisibility = ((mobileEditTextIsEmpty) ? View.GONE : View.VISIBLE);
        }
        // When neither bit is set, setVisibility is not called and the icon keeps its current
        // state.
        if ((dirtyFlags & 0x6L) != 0) {
            this.clearImage.setVisibility(clearImageVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Passing null for the before, on and after callbacks leaves only the inverse
            // listener, so each edit ends up in mobileInverseListener. This call runs only on full
            // rebinds, not on every text change.
            TextViewBindingAdapter.setTextWatcher(this.mobileEditText, null, null, null, mobileInverseListener);
        }
        // Runs on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Runs on each text change in the mobile field. It locks the outer binding, the same lock
     * executeBindings() uses, so a bit set during a pass is kept for the next one.
     */
    private InverseBindingListener mobileInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized (ActivityBindPhone2BindingImpl.this) {
                dirtyFlags |= 0x2L;
            }
            requestRebind();
        }
    };
}
