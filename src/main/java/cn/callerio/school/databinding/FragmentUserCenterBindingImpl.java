/*
 * Concrete binding for fragment_user_center that maps two views, the FrameLayout root and the
 * recycler, and holds no bindable variables. Its dirty mask has one meaningful bit, set on
 * construction and by invalidateAll. executeBindings only clears that bit, so a rebind pass
 * changes no views, and hasPendingBindings reports whether the bit is still set.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;

import com.airbnb.epoxy.EpoxyRecyclerView;

public class FragmentUserCenterBindingImpl extends FragmentUserCenterBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The view with this id lands at index 1 of the mapped array; index 0 is the root, which is
    // why mapBindings is asked for 2 slots.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout frameLayout;

  /**
   * Starts at -1 so every bit reads dirty until invalidateAll in the constructor narrows it to
   * 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentUserCenterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentUserCenterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0 ,(EpoxyRecyclerView) bindings[1]
      );
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    // Stores this binding as a tag on the root view, which is how DataBindingUtil later finds the
    // binding for that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 0x1L;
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
    // Returns true for any id even though nothing is stored, since this layout declares no
    // variables to route.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
