/*
 * Binds the student result layout by locating thirteen views in one pass, handing eleven of them
 * to the superclass fields and keeping the root RelativeLayout and an inner LinearLayout private.
 * Pending work lives in the single mDirtyFlags word under the object lock: invalidateAll and a
 * reported model field change set bits, hasPendingBindings reads them, and executeBindings clears
 * them without writing to any view. setModel only stores the reference, and setVariable routes
 * variable id 8 to it.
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

import cn.callerio.league.model.ApplyModel;

public class ApplyStudentResultBindingImpl extends ApplyStudentResultBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each entry pairs a view id with the slot that view fills in the thirteen-element bindings
    // array; slots 0 and 1 have no entry here.
    sViewsWithIds.put(2131296528, 2);
    sViewsWithIds.put(2131296525, 3);
    sViewsWithIds.put(2131296809, 4);
    sViewsWithIds.put(2131296819, 5);
    sViewsWithIds.put(2131296816, 6);
    sViewsWithIds.put(2131296802, 7);
    sViewsWithIds.put(2131296817, 8);
    sViewsWithIds.put(2131296529, 9);
    sViewsWithIds.put(2131296530, 10);
    sViewsWithIds.put(2131296374, 11);
    sViewsWithIds.put(2131296375, 12);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;

  public ApplyStudentResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree once and returns slots 0 through 12, which the private
    // constructor casts by position.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ApplyStudentResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument position decides which widget each public field holds, and it does not follow slot
    // order: firstInput gets slot 3, secondInput slot 2 and ninthInput slot 4. The count 1
    // reserves the one observer slot that onFieldChange handles as local field 0.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[12]
        , (cn.callerio.league.common.LineInput) bindings[3]
        , (cn.callerio.league.common.LineInput) bindings[2]
        , (cn.callerio.league.common.LineInput) bindings[9]
        , (cn.callerio.league.common.LineInput) bindings[10]
        , (cn.callerio.league.common.LineInput) bindings[6]
        , (cn.callerio.league.common.LineInput) bindings[8]
        , (cn.callerio.league.common.LineInput) bindings[7]
        , (cn.callerio.league.common.LineInput) bindings[5]
        , (cn.callerio.league.common.LineInput) bindings[4]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set every bit and narrows the flags to 0x2L, so a first
    // rebind is requested.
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
    // Any other id returns false so the caller knows no such variable exists here; a value of the
    // wrong type fails the cast with ClassCastException.
    if (8 == variableId) {
      setModel((cn.callerio.league.model.ApplyModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable ApplyModel Model) {
    // Stores the reference without setting dirty bits or requesting a rebind.
    this.mModel = Model;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0 is routed; any other index reports no change.
        return onChangeModel((cn.callerio.league.model.ApplyModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(cn.callerio.league.model.ApplyModel Model, int fieldId) {
    switch (fieldId) {
      case 0 :
      synchronized(this) {
        // Field id 0 adds bit 0x1 to what is already pending, so after invalidateAll the word
        // becomes 0x3L; other field ids return false and leave it unchanged.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the word is the whole binding pass; hasPendingBindings then reports false until a
      // bit is set again.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all 64 bits set, so the binding reports pending work until invalidateAll or
   * executeBindings changes the word.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
