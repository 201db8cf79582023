/*
 * Concrete binding for the school layout: a root LinearLayout with an EditText, an
 * EpoxyRecyclerView and an included toolbar. Binding applies fixed styling only. The EditText gets
 * a rounded, stroked background and the list gets a divider, both built from dimension and color
 * resources, and then the toolbar's own bindings are flushed. Flag bit 0x2 marks a full invalidate
 * and bit 0x1 a whole-object change reported by the toolbar. Only 0x2 triggers the styling, so it
 * is applied after construction and again after each invalidateAll.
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

import cn.callerio.school.BR;
import cn.callerio.school.R;
import cn.callerio.school.binding.BindingAdapters;

import com.airbnb.epoxy.EpoxyRecyclerView;

public class ActivitySchoolBindingImpl extends ActivitySchoolBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray sparseIntArray;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    // Slot 0 is the root, slots 1 and 2 hold the EditText and the list, and slot 3 receives the
    // included toolbar, for four slots in all.
    includedLayouts.setIncludes(0, new String[]{"databinding_toolbar"}, new int[]{3}, new int[]{R.layout.databinding_toolbar});
    sparseIntArray = null;
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final EditText editText;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySchoolBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
                                   @NonNull View root) {
    this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, includedLayouts, sparseIntArray));
  }
  private ActivitySchoolBindingImpl(DataBindingComponent dataBindingComponent, View root,
                                    Object[] bindingComponents) {
    super(dataBindingComponent, root, 1
        , (EpoxyRecyclerView) bindingComponents[2]
        , (DatabindingToolbarBinding) bindingComponents[3]
        );
    this.rootLayout = (LinearLayout) bindingComponents[0];
    this.rootLayout.setTag(null);
    this.editText = (EditText) bindingComponents[1];
    this.editText.setTag(null);
    // recyclerView was already assigned by the superclass constructor, so only its tag is cleared
    // here.
    this.recyclerView.setTag(null);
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
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 0x2 replaces any earlier bits; it is the bit that executeBindings tests before
      // restyling.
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
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and zeroing under the lock lets changes that arrive during this pass set fresh
      // bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: a toolbar-only change leaves the flags at 0x1, and 0x1 & 0x2 is 0, so the styling
    // is skipped and only the toolbar rebinds below.
    if ((dirtyFlags & 0x2L) != 0) {
      BindingAdapters.bindCornerRadiusStroke(this.editText, this.editText.getResources().getDimension(R.dimen.corner), getColorFromResource(this.editText, R.color.white), getColorFromResource(this.editText, R.color.share_bg), this.editText.getResources().getDimension(R.dimen.stroke_width));
      BindingAdapters.bindDivider(this.recyclerView, getColorFromResource(this.recyclerView, R.color.line), this.recyclerView.getResources().getDimension(R.dimen.stroke_width));
    }
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

}
