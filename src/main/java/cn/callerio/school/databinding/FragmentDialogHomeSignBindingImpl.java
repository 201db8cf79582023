/*
 * Turns a list of day models, each with a day string and an isSign flag, into the state of a
 * seven-slot grid of icons, backgrounds and day texts. setDialogs (or setVariable with id 15)
 * stores the list and sets a dirty bit, and invalidateAll sets the full-rebind bit. The base class
 * later runs executeBindings, which snapshots and clears the bits, reads list items 0–6 by fixed
 * index and writes every bound view. mDirtyFlags is the state these methods share, and it is
 * guarded by the binding's own lock. Only the first seven entries are read, and missing entries
 * show as unsigned with no text.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;

public class FragmentDialogHomeSignBindingImpl extends FragmentDialogHomeSignBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two id'd views, btn_sign and iv_close, to slots 22 and 23 of the array mapBindings
     * fills; slots 0–21 are located through the layout's own tags, so these numbers must agree
     * with the casts in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_sign, 22);
        sViewsWithIds.put(R.id.iv_close, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * The 21 views below are found by tag and are written only by executeBindings; their numbering
     * does not follow list order, e.g. tvDay1 shows item 3 while tvDay2 shows item 0.
     */
    @NonNull
    private final android.widget.ImageView ivSignIcon1;
    @NonNull
    private final android.widget.ImageView ivSignIcon2;
    @NonNull
    private final android.widget.ImageView ivSignBg1;
    @NonNull
    private final android.widget.TextView tvDay1;
    @NonNull
    private final android.widget.ImageView ivSignIcon3;
    @NonNull
    private final android.widget.ImageView ivSignBg3;
    @NonNull
    private final android.widget.TextView tvDay3;
    @NonNull
    private final android.widget.ImageView ivSignIcon4;
    @NonNull
    private final android.widget.ImageView ivSignBg4;
    @NonNull
    private final android.widget.TextView tvDay4;
    @NonNull
    private final android.widget.ImageView ivSignIcon5;
    @NonNull
    private final android.widget.ImageView ivSignIcon6;
    @NonNull
    private final android.widget.ImageView ivSignBg6;
    @NonNull
    private final android.widget.TextView tvDay6;
    @NonNull
    private final android.widget.TextView tvDay2;
    @NonNull
    private final android.widget.ImageView ivSignIcon7;
    @NonNull
    private final android.widget.ImageView ivSignBg7;
    @NonNull
    private final android.widget.TextView tvDay7;
    @NonNull
    private final android.widget.ImageView ivSignIcon8;
    @NonNull
    private final android.widget.ImageView ivSignBg8;
    @NonNull
    private final android.widget.TextView tvDay8;

    // dirty flags: bit 0 = dialogs changed, bit 1 = full rebind requested
    private long mDirtyFlags = -1L;

    public FragmentDialogHomeSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns a 24-slot array, which is enough room
        // for the highest slot used, 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentDialogHomeSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields to watch; slots 22 and
        // 23 become the button and close image held by the base type.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[22]
            , (android.widget.ImageView) bindings[23]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker the layout used to place this view in the array,
        // leaving the view's tag free afterwards.
        this.rootLayout.setTag(null);
        this.ivSignIcon1 = (android.widget.ImageView) bindings[1];
        this.ivSignIcon1.setTag(null);
        this.ivSignIcon2 = (android.widget.ImageView) bindings[10];
        this.ivSignIcon2.setTag(null);
        this.ivSignBg1 = (android.widget.ImageView) bindings[11];
        this.ivSignBg1.setTag(null);
        this.tvDay1 = (android.widget.TextView) bindings[12];
        this.tvDay1.setTag(null);
        this.ivSignIcon3 = (android.widget.ImageView) bindings[13];
        this.ivSignIcon3.setTag(null);
        this.ivSignBg3 = (android.widget.ImageView) bindings[14];
        this.ivSignBg3.setTag(null);
        this.tvDay3 = (android.widget.TextView) bindings[15];
        this.tvDay3.setTag(null);
        this.ivSignIcon4 = (android.widget.ImageView) bindings[16];
        this.ivSignIcon4.setTag(null);
        this.ivSignBg4 = (android.widget.ImageView) bindings[17];
        this.ivSignBg4.setTag(null);
        this.tvDay4 = (android.widget.TextView) bindings[18];
        this.tvDay4.setTag(null);
        this.ivSignIcon5 = (android.widget.ImageView) bindings[19];
        this.ivSignIcon5.setTag(null);
        this.ivSignIcon6 = (android.widget.ImageView) bindings[2];
        this.ivSignIcon6.setTag(null);
        this.ivSignBg6 = (android.widget.ImageView) bindings[20];
        this.ivSignBg6.setTag(null);
        this.tvDay6 = (android.widget.TextView) bindings[21];
        this.tvDay6.setTag(null);
        this.tvDay2 = (android.widget.TextView) bindings[3];
        this.tvDay2.setTag(null);
        this.ivSignIcon7 = (android.widget.ImageView) bindings[4];
        this.ivSignIcon7.setTag(null);
        this.ivSignBg7 = (android.widget.ImageView) bindings[5];
        this.ivSignBg7.setTag(null);
        this.tvDay7 = (android.widget.TextView) bindings[6];
        this.tvDay7.setTag(null);
        this.ivSignIcon8 = (android.widget.ImageView) bindings[7];
        this.ivSignIcon8.setTag(null);
        this.ivSignBg8 = (android.widget.ImageView) bindings[8];
        this.ivSignBg8.setTag(null);
        this.tvDay8 = (android.widget.TextView) bindings[9];
        this.tvDay8.setTag(null);
        // Stores this binding on the root view so a later bind of the same root can find it.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass; without it the views keep their
        // layout defaults until dialogs is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: pending bit 0 is dropped, but 0x2 alone passes the 0x3
                // mask in executeBindings, so every view is still refreshed, even when the list is
                // null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the initial -1 before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 15 is accepted, and the cast is unchecked, so a non-list value fails here with
        // ClassCastException; every other id is ignored and reported by returning false.
        if (15 == variableId) {
            setDialogs((java.util.ArrayList<cn.callerio.school.model.DialogModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogs(@Nullable java.util.ArrayList<cn.callerio.school.model.DialogModel> Dialogs) {
        this.mDialogs = Dialogs;
        synchronized(this) {
            // Setting bit 0 under the lock makes the change visible to executeBindings even if
            // that runs on another thread; notifyPropertyChanged(15) then informs property
            // listeners and requestRebind schedules the pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable field is registered, so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked block means a setter call arriving while
        // views are being written sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mDialogs once into a local keeps the whole pass on one list even if setDialogs
        // swaps it meanwhile.
        java.util.ArrayList<cn.callerio.school.model.DialogModel> dialogs = mDialogs;
        cn.callerio.school.model.DialogModel dialogsDay0 = null;
        cn.callerio.school.model.DialogModel dialogsDay1 = null;
        cn.callerio.school.model.DialogModel dialogsDay2 = null;
        cn.callerio.school.model.DialogModel dialogsDay3 = null;
        cn.callerio.school.model.DialogModel dialogsDay4 = null;
        cn.callerio.school.model.DialogModel dialogsDay5 = null;
        cn.callerio.school.model.DialogModel dialogsDay6 = null;
        java.lang.String dialogsDay0Day = null;
        java.lang.String dialogsDay1Day = null;
        java.lang.String dialogsDay2Day = null;
        java.lang.String dialogsDay3Day = null;
        java.lang.String dialogsDay4Day = null;
        java.lang.String dialogsDay5Day = null;
        java.lang.String dialogsDay6Day = null;
        boolean dialogsDay0IsSign = false;
        boolean dialogsDay1IsSign = false;
        boolean dialogsDay2IsSign = false;
        boolean dialogsDay3IsSign = false;
        boolean dialogsDay4IsSign = false;
        boolean dialogsDay5IsSign = false;
        boolean dialogsDay6IsSign = false;
        int dialogsDay0IsSignViewVISIBLEViewGONE = 0;
        int dialogsDay1IsSignViewVISIBLEViewGONE = 0;
        int dialogsDay2IsSignViewVISIBLEViewGONE = 0;
        int dialogsDay3IsSignViewVISIBLEViewGONE = 0;
        int dialogsDay4IsSignViewVISIBLEViewGONE = 0;
        int dialogsDay5IsSignViewVISIBLEViewGONE = 0;
        int dialogsDay6IsSignViewVISIBLEViewGONE = 0;

        // Reached on a new list (bit 0) or a full rebind (bit 1); all seven days are always
        // recomputed together, never one at a time.
        if ((dirtyFlags & 0x3L) != 0) {
                // getFromList yields null for an index past the end, so a short list leaves later
                // days null. For example, a 5-item list fills days 0–4 and leaves 5 and 6 null,
                // and a null list leaves all seven null.
                if (dialogs != null) {
                    // read dialogs[4]
                    dialogsDay4 = androidx.databinding.ViewDataBinding.getFromList(dialogs, 4);
                    // read dialogs[2]
                    dialogsDay2 = androidx.databinding.ViewDataBinding.getFromList(dialogs, 2);
                    // read dialogs[0]
                    dialogsDay0 = androidx.databinding.ViewDataBinding.getFromList(dialogs, 0);
                    // read dialogs[6]
                    dialogsDay6 = androidx.databinding.ViewDataBinding.getFromList(dialogs, 6);
                    // read dialogs[1]
                    dialogsDay1 = androidx.databinding.ViewDataBinding.getFromList(dialogs, 1);
                    // read dialogs[3]
                    dialogsDay3 = androidx.databinding.ViewDataBinding.getFromList(dialogs, 3);
                    // read dialogs[5]
                    dialogsDay5 = androidx.databinding.ViewDataBinding.getFromList(dialogs, 5);
                }


                // A null item keeps isSign false and day null, so its views render as unsigned
                // with no text instead of throwing.
                if (dialogsDay4 != null) {
                    // read dialogs[4].isSign
                    dialogsDay4IsSign = dialogsDay4.isSign();
                    // read dialogs[4].day
                    dialogsDay4Day = dialogsDay4.getDay();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(dialogsDay4IsSign) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if (dialogsDay2 != null) {
                    // read dialogs[2].day
                    dialogsDay2Day = dialogsDay2.getDay();
                    // read dialogs[2].isSign
                    dialogsDay2IsSign = dialogsDay2.isSign();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(dialogsDay2IsSign) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if (dialogsDay0 != null) {
                    // read dialogs[0].day
                    dialogsDay0Day = dialogsDay0.getDay();
                    // read dialogs[0].isSign
                    dialogsDay0IsSign = dialogsDay0.isSign();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(dialogsDay0IsSign) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if (dialogsDay6 != null) {
                    // read dialogs[6].day
                    dialogsDay6Day = dialogsDay6.getDay();
                    // read dialogs[6].isSign
                    dialogsDay6IsSign = dialogsDay6.isSign();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(dialogsDay6IsSign) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if (dialogsDay1 != null) {
                    // read dialogs[1].isSign
                    dialogsDay1IsSign = dialogsDay1.isSign();
                    // read dialogs[1].day
                    dialogsDay1Day = dialogsDay1.getDay();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(dialogsDay1IsSign) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if (dialogsDay3 != null) {
                    // read dialogs[3].isSign
                    dialogsDay3IsSign = dialogsDay3.isSign();
                    // read dialogs[3].day
                    dialogsDay3Day = dialogsDay3.getDay();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(dialogsDay3IsSign) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if (dialogsDay5 != null) {
                    // read dialogs[5].isSign
                    dialogsDay5IsSign = dialogsDay5.isSign();
                    // read dialogs[5].day
                    dialogsDay5Day = dialogsDay5.getDay();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(dialogsDay5IsSign) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read dialogs[4].isSign ? View.VISIBLE : View.GONE
                    dialogsDay4IsSignViewVISIBLEViewGONE = ((dialogsDay4IsSign) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read dialogs[5].isSign ? View.VISIBLE : View.GONE
                    dialogsDay5IsSignViewVISIBLEViewGONE = ((dialogsDay5IsSign) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read dialogs[2].isSign ? View.VISIBLE : View.GONE
                    dialogsDay2IsSignViewVISIBLEViewGONE = ((dialogsDay2IsSign) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read dialogs[0].isSign ? View.VISIBLE : View.GONE
                    dialogsDay0IsSignViewVISIBLEViewGONE = ((dialogsDay0IsSign) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read dialogs[6].isSign ? View.VISIBLE : View.GONE
                    dialogsDay6IsSignViewVISIBLEViewGONE = ((dialogsDay6IsSign) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read dialogs[1].isSign ? View.VISIBLE : View.GONE
                    dialogsDay1IsSignViewVISIBLEViewGONE = ((dialogsDay1IsSign) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read dialogs[3].isSign ? View.VISIBLE : View.GONE
                    dialogsDay3IsSignViewVISIBLEViewGONE = ((dialogsDay3IsSign) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only when bit 0 or 1 was set. Each item drives selected states through
        // bindSelected, and most items also drive a day text and a view shown VISIBLE when signed
        // or GONE otherwise.
        if ((dirtyFlags & 0x3L) != 0) {

            // Item 0 touches three differently numbered views: it sets ivSignIcon1's selected
            // state, ivSignIcon6's visibility, and tvDay2's text and selection.
            cn.callerio.school.binding.BindingAdapters.bindSelected(this.ivSignIcon1, dialogsDay0IsSign);
            // Item 3 feeds ivSignIcon2, ivSignBg1 and tvDay1. For example, with dialogs[3].isSign
            // true, ivSignIcon2 and tvDay1 are selected, ivSignBg1 is VISIBLE, and tvDay1 shows
            // dialogs[3].getDay().
            cn.callerio.school.binding.BindingAdapters.bindSelected(this.ivSignIcon2, dialogsDay3IsSign);
            this.ivSignBg1.setVisibility(dialogsDay3IsSignViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDay1, dialogsDay3Day);
            cn.callerio.school.binding.BindingAdapters.bindSelected(this.tvDay1, dialogsDay3IsSign);
            // Items 4, 5 and 6 follow the same icon, background and text pattern: item 4 on
            // icon3/bg3/tvDay3, item 5 on icon4/bg4/tvDay4, and item 6 on icon5 with bg6/tvDay6.
            cn.callerio.school.binding.BindingAdapters.bindSelected(this.ivSignIcon3, dialogsDay4IsSign);
            this.ivSignBg3.setVisibility(dialogsDay4IsSignViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDay3, dialogsDay4Day);
            cn.callerio.school.binding.BindingAdapters.bindSelected(this.tvDay3, dialogsDay4IsSign);
            cn.callerio.school.binding.BindingAdapters.bindSelected(this.ivSignIcon4, dialogsDay5IsSign);
            this.ivSignBg4.setVisibility(dialogsDay5IsSignViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDay4, dialogsDay5Day);
            cn.callerio.school.binding.BindingAdapters.bindSelected(this.tvDay4, dialogsDay5IsSign);
            cn.callerio.school.binding.BindingAdapters.bindSelected(this.ivSignIcon5, dialogsDay6IsSign);
            // ivSignIcon6 is the only icon bound by visibility rather than selection; it follows
            // item 0, so it is GONE whenever item 0 is missing or unsigned.
            this.ivSignIcon6.setVisibility(dialogsDay0IsSignViewVISIBLEViewGONE);
            this.ivSignBg6.setVisibility(dialogsDay6IsSignViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDay6, dialogsDay6Day);
            cn.callerio.school.binding.BindingAdapters.bindSelected(this.tvDay6, dialogsDay6IsSign);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDay2, dialogsDay0Day);
            cn.callerio.school.binding.BindingAdapters.bindSelected(this.tvDay2, dialogsDay0IsSign);
            // Items 1 and 2 finish the grid on the views numbered 7 and 8, with the same icon,
            // background and text pattern.
            cn.callerio.school.binding.BindingAdapters.bindSelected(this.ivSignIcon7, dialogsDay1IsSign);
            this.ivSignBg7.setVisibility(dialogsDay1IsSignViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDay7, dialogsDay1Day);
            cn.callerio.school.binding.BindingAdapters.bindSelected(this.tvDay7, dialogsDay1IsSign);
            cn.callerio.school.binding.BindingAdapters.bindSelected(this.ivSignIcon8, dialogsDay2IsSign);
            this.ivSignBg8.setVisibility(dialogsDay2IsSignViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDay8, dialogsDay2Day);
            cn.callerio.school.binding.BindingAdapters.bindSelected(this.tvDay8, dialogsDay2IsSign);
        }
    }
}
