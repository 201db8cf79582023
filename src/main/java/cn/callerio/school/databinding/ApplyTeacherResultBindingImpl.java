/*
 * Binds the teacher result layout by resolving thirteen views in one tree walk, passing eleven to
 * the superclass fields and keeping the root RelativeLayout and an inner LinearLayout private. The
 * single mDirtyFlags word, guarded by the object lock, records pending work: invalidateAll sets
 * it, hasPendingBindings reads it, and executeBindings clears it without touching any view. No
 * observed fields are registered, and setModel only stores the model that setVariable hands it for
 * id 8.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.callerio.league.model.ApplyInfoModel;

public class ApplyTeacherResultBindingImpl extends ApplyTeacherResultBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each entry gives the bindings-array slot for one view id; slots 0 and 1 are not listed here.
    sViewsWithIds.put(2131296805, 2);
    sViewsWithIds.put(2131296794, 3);
    sViewsWithIds.put(2131296809, 4);
    sViewsWithIds.put(2131296808, 5);
    sViewsWithIds.put(2131296799, 6);
    sViewsWithIds.put(2131296796, 7);
    sViewsWithIds.put(2131296795, 8);
    sViewsWithIds.put(2131296804, 9);
    sViewsWithIds.put(2131296807, 10);
    sViewsWithIds.put(2131296374, 11);
    sViewsWithIds.put(2131296375, 12);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;

  public ApplyTeacherResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Produces slots 0 through 12 in one walk of the tree, which the private constructor then
    // casts by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ApplyTeacherResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observer slots, which is why onFieldChange handles no index.
    // Fields are matched by argument position, not slot order: secondInput receives slot 8 and
    // sixthInput slot 2.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[12]
        , (cn.callerio.league.common.LineInput) bindings[3]
        , (cn.callerio.league.common.LineInput) bindings[8]
        , (cn.callerio.league.common.LineInput) bindings[7]
        , (cn.callerio.league.common.LineInput) bindings[6]
        , (cn.callerio.league.common.LineInput) bindings[9]
        , (cn.callerio.league.common.LineInput) bindings[2]
        , (cn.callerio.league.common.LineInput) bindings[10]
        , (cn.callerio.league.common.LineInput) bindings[5]
        , (cn.callerio.league.common.LineInput) bindings[4]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Overrides the all-ones initial flags with 0x2L and requests the first rebind.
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
    // Returns false for every other id; a value that is not an ApplyInfoModel makes the cast
    // throw.
    if (8 == variableId) {
      setModel((cn.callerio.league.model.ApplyInfoModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable ApplyInfoModel Model) {
    // Only assigns the field; no dirty bit is set and no rebind is requested.
    this.mModel = Model;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no cases, every call returns false and the dirty flags never change here.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The pass consists only of clearing the flags, after which hasPendingBindings returns
      // false.
      mDirtyFlags = 0;
    }
  }
  /**
   * All 64 bits start set, so pending work is reported until the constructor's invalidateAll
   * replaces the value.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
