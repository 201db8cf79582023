/*
 * Concrete binding for item_home_sign that maps the single root LinearLayout and accepts a
 * DialogModel, but executeBindings reads no variable and updates no view. setModel only stores the
 * field. It sets no dirty bit, sends no notification and requests no rebind. The only flag ever
 * set is 0x2 from invalidateAll, which the constructor calls once and executeBindings clears.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.DialogModel;

public class ItemHomeSignBindingImpl extends ItemHomeSignBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final LinearLayout mboundView0;
  // bits of the bindings still to execute
  private long mDirtyFlags = -1L;

  public ItemHomeSignBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 1 is the count of tagged views, just the root at index 0.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemHomeSignBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag on the root so its tag is free for other code.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with 0x2, so one pending pass exists after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the only bit this binding uses.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True only between invalidateAll and the next executeBindings, since no setter sets a bit.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // variable id 17: model
    if (17 == variableId) {
      setModel((DialogModel) variable);
    } else {
      // Ids other than 17 return false, meaning this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable DialogModel model) {
    // With no bit set and no notification, hasPendingBindings stays false after a model change,
    // and observers of property 17 hear nothing.
    this.model = model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the flags under the lock is the pass's only effect; afterwards hasPendingBindings
    // returns false.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
