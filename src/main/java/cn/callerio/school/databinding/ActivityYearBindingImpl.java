/*
 * Concrete binding for the year layout, whose root LinearLayout holds an EditText, an
 * EpoxyRecyclerView and an included toolbar. The views are mapped into four slots at construction,
 * after which invalidateAll marks bit 0x2 and cascades to the toolbar. On each executeBindings
 * pass with bit 0x2 set, the EditText gets a rounded, stroked background and the list gets a
 * divider, both sized and colored from resources. The pass always ends by running the toolbar's
 * own pending bindings.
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

public class ActivityYearBindingImpl extends ActivityYearBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray sparseIntArray;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    // Include table for the root at index 0: the toolbar include is placed at slot 3 and inflated
    // from R.layout.databinding_toolbar.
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

  public ActivityYearBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
                                 @NonNull View root) {
    this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, includedLayouts, sparseIntArray));
  }
  private ActivityYearBindingImpl(DataBindingComponent dataBindingComponent, View root,
                                  Object[] bindingComponents) {
    // One local field, slot 0, which onFieldChange treats as the toolbar; slots 2 and 3 become
    // recyclerView and toolbar in the superclass.
    super(dataBindingComponent, root, 1
        , (EpoxyRecyclerView) bindingComponents[2]
        , (DatabindingToolbarBinding) bindingComponents[3]
        );
    this.rootLayout = (LinearLayout) bindingComponents[0];
    this.rootLayout.setTag(null);
    this.editText = (EditText) bindingComponents[1];
    this.editText.setTag(null);
    this.recyclerView.setTag(null);
    // Nesting the toolbar under this binding routes the toolbar's rebind requests through this
    // one.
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
    // Pending work in the nested toolbar also counts, so callers that wait on hasPendingBindings
    // also wait for the toolbar.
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
    // Invalidating the toolbar too means the next pass rebinds it fully, not only this layout's
    // styling.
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
        // Only a BR._all change sets 0x1, which schedules a pass but, without 0x2, does not redo
        // the styling.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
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
