/*
 * Concrete binding for item_academy that keeps a RelativeLayout root and a name TextView in step
 * with the bound Academy and click listener. Each setter stores its value, sets its own bit in
 * mDirtyFlags (listener 0x1, academy 0x2), notifies its property id and requests a rebind;
 * invalidateAll sets 0x4. executeBindings snapshots and clears the mask, then updates only the
 * views whose inputs changed. setVariable routes ids 6 and 1 to the two setters.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.callerio.school.model.Academy;

public class ItemAcademyBindingImpl extends ItemAcademyBinding {
  // views
  @NonNull
  private final android.widget.RelativeLayout container;
  @NonNull
  private final android.widget.TextView nameText;

  /**
   * Starts at -1 so all bits read dirty until the constructor's invalidateAll narrows the mask to
   * 0x4.
   */
  private long mDirtyFlags = -1L;

  public ItemAcademyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots, read back in the private constructor as the root container at index 0 and the
    // name text at index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private ItemAcademyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0 );
    this.container = (android.widget.RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.nameText = (android.widget.TextView) bindings[1];
    this.nameText.setTag(null);
    setRootTag(root);
    // Runs last so both view fields are assigned before the first rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Ids 6 and 1 match those the listener and academy setters notify; any other id returns
      // false to tell the caller the variable is not part of this layout.
      if (6 == variableId) {
        setClickListener((View.OnClickListener) variable);
      }
      else if (1 == variableId) {
        setAcademy((Academy) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setAcademy(@Nullable Academy Academy) {
    this.mAcademy = Academy;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and reset happen under one lock so a setter running during the pass leaves
      // its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    cn.callerio.school.model.Academy academy = mAcademy;
    java.lang.String academyName = null;

    // Each mask pairs one input's bit with the invalidate bit 0x4: 0x5 for the listener, 0x6 for
    // the academy. After setAcademy alone the flags are 0x2, so 0x2 & 0x5 = 0 leaves the listener
    // untouched and 0x2 & 0x6 = 2 refreshes the name.
    long dirtyFlagsM6 = dirtyFlags & 0x5L;
    long dirtyFlagsM2 = dirtyFlags & 0x6L;
    if (dirtyFlagsM2 != 0) {
      // read academy.name
      if (academy != null) {
        academyName = academy.getName();
      }
    }
    if (dirtyFlagsM6 != 0) {
      // The listener goes on the root container rather than the text view; a null listener is set
      // as is.
      this.container.setOnClickListener(clickListener);
    }
    if (dirtyFlagsM2 != 0) {
      TextViewBindingAdapter.setText(this.nameText, academyName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): academy
      flag 2 (0x4L): null
    flag mapping end*/
}
