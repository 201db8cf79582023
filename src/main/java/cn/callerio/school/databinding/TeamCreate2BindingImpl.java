/*
 * Concrete binding for the team_create2 layout. It locates fourteen views through mapBindings,
 * hands twelve of them to the parent's named fields, and keeps the root and one inner layout for
 * itself. A model can be set, and a change to its field 0 sets the model bit, but executeBindings
 * only clears the flags and writes to no view. mDirtyFlags is read and written only inside
 * synchronized blocks.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.callerio.league.common.ItemView;
import cn.callerio.league.model.BaseModel;

public class TeamCreate2BindingImpl extends TeamCreate2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each key is a view id and each value is its slot in the bindings array; slots 2 to 13
        // are filled this way, while slots 0 and 1 are found by their layout tags.
        sViewsWithIds.put(2131296762, 2);
        sViewsWithIds.put(2131297666, 3);
        sViewsWithIds.put(2131296775, 4);
        sViewsWithIds.put(2131296719, 5);
        sViewsWithIds.put(2131296748, 6);
        sViewsWithIds.put(2131296736, 7);
        sViewsWithIds.put(2131296720, 8);
        sViewsWithIds.put(2131296758, 9);
        sViewsWithIds.put(2131296760, 10);
        sViewsWithIds.put(2131296839, 11);
        sViewsWithIds.put(2131296371, 12);
        sViewsWithIds.put(2131296374, 13);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public TeamCreate2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the two tagged layouts at 0 and 1, and 2 to 13 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TeamCreate2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in field order: firstButton comes from slot 12, itemOne from slot 5 and
        // itemNine from slot 3, so any change to sViewsWithIds must keep these casts in step; the
        // count 1 reserves local field 0 for the model.
        super(bindingComponent, root, 1
            , (Button) bindings[12]
            , (Button) bindings[13]
            , (ItemView) bindings[5]
            , (ItemView) bindings[8]
            , (ItemView) bindings[7]
            , (ItemView) bindings[6]
            , (ItemView) bindings[9]
            , (ItemView) bindings[10]
            , (ItemView) bindings[2]
            , (ItemView) bindings[4]
            , (LinearLayout) bindings[11]
            , (ItemView) bindings[3]
            );
        // initialize components
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets only the initial bit, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 8 is accepted; any other id returns false and changes nothing.
        if (8 == variableId) {
            setModel((BaseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private boolean onChangeModel(BaseModel Model, int fieldId) {
        // Only field id 0 sets the model bit and reports a change; every other field id returns
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(@Nullable BaseModel Model) {
        // Stores the reference only; it sets no flag and requests no rebind.
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model slot reserved by the count of 1 passed to the parent.
        switch (localFieldId) {
        case 0 :
            return onChangeModel((BaseModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state; nothing here reads the model or touches a
            // view.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
