/*
 * Wires seven buttons in the main activity layout to one shared ClickListener, with each button
 * reporting its own number from 1 to 7. The constructor collects the views through mapBindings and
 * creates one OnClickListener callback per button, each carrying a source id. It then calls
 * invalidateAll so that the first executeBindings attaches those callbacks. Clicks come back
 * through _internalCallbackOnClick, which reads mClickListener at click time, so replacing the
 * listener later needs no re-attachment.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.callerio.league.common.ClickListener;
import cn.callerio.school.generated.callback.OnClickListener;

public class MainActivityBindingImpl extends MainActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view whose id is this key goes into slot 8 of the bindings array, and the
        // constructor passes that slot to the parent as a Button; slots 0 to 7 are found by their
        // layout tags instead.
        sViewsWithIds.put(2131296374, 8);
    }
    // bit 0: clickListener, bit 1: initial binding
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    private final Button mboundView5;
    @NonNull
    private final Button mboundView6;
    @NonNull
    private final Button mboundView7;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;

    public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are requested: the root layout at 0, the seven buttons at 1 to 7, and the
        // id-mapped button at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            );
        // initialize components
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view; each bound button below gets the
        // same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        // Attaches this binding to the root view so that a later bind or getBinding on that view
        // returns it.
        setRootTag(root);
        // each callback forwards its source id to the click listener
        mCallback15 = new OnClickListener(this, 7);
        mCallback13 = new OnClickListener(this, 5);
        mCallback14 = new OnClickListener(this, 6);
        mCallback11 = new OnClickListener(this, 3);
        mCallback12 = new OnClickListener(this, 4);
        // mCallback9 carries id 1 and is set on mboundView1, and the pattern runs up to
        // mCallback15 with id 7 on mboundView7, so each button's reported number equals its view
        // suffix.
        mCallback9 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 2);
        // Replaces the starting -1 flags with only the initial-binding bit, so the first pass
        // attaches the listeners.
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
        if (6 == variableId) {
            setClickListener((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable ClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 6 that setVariable accepts, so observers of that property learn it
        // changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a local field count of 0, so no field change can dirty this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock and the views are touched outside
            // it, so a setter running in the meantime sets fresh bits for the next pass instead of
            // losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the initial-binding bit attaches the callbacks; a listener change sets just bit 0
        // and skips this block, because the callbacks look up the listener when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback9);
            this.mboundView2.setOnClickListener(mCallback10);
            this.mboundView3.setOnClickListener(mCallback11);
            this.mboundView4.setOnClickListener(mCallback12);
            this.mboundView5.setOnClickListener(mCallback13);
            this.mboundView6.setOnClickListener(mCallback14);
            this.mboundView7.setOnClickListener(mCallback15);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Example: a tap on mboundView3 fires mCallback11, which arrives here with sourceId 3 and
        // calls onClick(3); ids outside 1 to 7 fall to default and do nothing.
        switch (sourceId) {
            case 1: {
                // The field is read once into a local so the null check and the call see the same
                // reference even if setClickListener runs meanwhile; with no listener set, the
                // click is dropped.
                ClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(1);
                }
                break;
            }
            case 2: {
                ClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(2);
                }
                break;
            }
            case 3: {
                ClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(3);
                }
                break;
            }
            case 4: {
                ClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(4);
                }
                break;
            }
            case 5: {
                ClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(5);
                }
                break;
            }
            case 6: {
                ClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(6);
                }
                break;
            }
            case 7: {
                ClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(7);
                }
                break;
            }
            default:
                break;
        }
    }
}
