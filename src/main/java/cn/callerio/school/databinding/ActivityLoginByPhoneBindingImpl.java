/*
 * Concrete binding for the phone-login layout, whose root LinearLayout holds one included toolbar
 * layout with its own nested binding. The dirty flag uses two bits: 0x2 for a full invalidate and
 * 0x1 for a change reported by the toolbar. executeBindings clears both bits and then runs the
 * toolbar's pending bindings, since this layout has no bindings of its own. hasPendingBindings,
 * invalidateAll and setLifecycleOwner each forward to the toolbar, so parent and child stay in
 * step.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.callerio.school.BR;
import cn.callerio.school.R;

public class ActivityLoginByPhoneBindingImpl extends ActivityLoginByPhoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray sparseIntArray;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(2);
    // Index 0 is the root. The include tagged databinding_toolbar goes to slot 1 and is inflated
    // from R.layout.databinding_toolbar, which gives two slots in all.
    includedLayouts.setIncludes(0, new String[]{"databinding_toolbar"}, new int[]{1}, new int[]{R.layout.databinding_toolbar});
    sparseIntArray = null;
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityLoginByPhoneBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
                                         @NonNull View root) {
    this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, includedLayouts, sparseIntArray));
  }
  private ActivityLoginByPhoneBindingImpl(DataBindingComponent dataBindingComponent, View root,
                                          Object[] bindingComponents) {
    // One local field, slot 0, which onFieldChange maps to the toolbar binding.
    super(dataBindingComponent, root, 1
        , (DatabindingToolbarBinding) bindingComponents[1]
        );
    this.rootLayout = (LinearLayout) bindingComponents[0];
    this.rootLayout.setTag(null);
    // Makes this binding the toolbar's container, so any rebind the toolbar requests is scheduled
    // through this binding.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The parent counts as pending while the toolbar still has work, even when its own flags are
    // zero.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((DatabindingToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(DatabindingToolbarBinding Toolbar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other fieldId returns false and
        // leaves the flags alone.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // This runs after the flags are cleared, so the toolbar's pending bindings are flushed in the
    // same pass.
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

}
