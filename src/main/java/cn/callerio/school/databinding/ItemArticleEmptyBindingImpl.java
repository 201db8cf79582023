/*
 * Concrete binding for item_article_empty that maps a root RelativeLayout and one Button, then
 * pushes the two bindable values onto the button. Each setter stores its value, sets its own bit
 * in mDirtyFlags, notifies observers of the property id, and asks for a rebind. executeBindings
 * later takes and clears those bits in one locked step, and touches only the button properties
 * whose bit, or the full-rebind bit, is set. The bits are 0x1 for the click listener, 0x2 for
 * showEmpty and 0x4 for everything.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemArticleEmptyBindingImpl extends ItemArticleEmptyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final Button mboundView1;
  // bits of the bindings still to execute
  private long mDirtyFlags = -1L;

  public ItemArticleEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects the 2 tagged views of root into an array indexed by tag number, which
    // the private constructor unpacks.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemArticleEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tag the layout gives bound views, leaving the view's tag null for other code.
    this.mboundView0.setTag(null);
    this.mboundView1 = (Button) bindings[1];
    this.mboundView1.setTag(null);
    // Links the root view to this binding so later bind calls on it return this instance.
    setRootTag(root);
    // Replaces the initial -1 with only the full-rebind bit, so the first pass applies both values
    // even if no setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit means executeBindings has work left; after it runs, this returns false until a
      // setter or invalidateAll sets a bit again.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // variable ids: 6 clickListener, 30 showEmpty
    if (6 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (30 == variableId) {
      setShowEmpty((Boolean) variable);
    } else {
      // Any other id returns false, telling the caller this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // Only bit 0x1, so the next pass reapplies the listener and leaves visibility alone.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    // requestRebind schedules executeBindings rather than running it, so several setter calls
    // before the next frame merge into one pass.
    super.requestRebind();
  }

  @Override
  public void setShowEmpty(@Nullable Boolean showEmpty) {
    this.showEmpty = showEmpty;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and the clear happen under one lock, so a bit set by a setter after this block
    // survives for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean showEmpty = this.showEmpty;
    int androidxDatabindingViewDataBindingSafeUnboxShowEmptyViewVISIBLEViewGONE = 0;
    android.view.View.OnClickListener clickListener = this.clickListener;

    // The 0x6 mask catches a showEmpty change or a full rebind. For example, setShowEmpty(true)
    // leaves flags at 0x2, which matches here, so the button becomes VISIBLE. Because 0x2 & 0x5 is
    // 0, the listener is not reset. A null showEmpty gives GONE.
    if ((dirtyFlags & 0x6L) != 0) {

      if ((dirtyFlags & 0x6L) != 0) {
        if (safeUnbox(showEmpty)) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }

      // read androidx.databinding.ViewDataBinding.safeUnbox(showEmpty) ? View.VISIBLE : View.GONE
      androidxDatabindingViewDataBindingSafeUnboxShowEmptyViewVISIBLEViewGONE =
          ((safeUnbox(showEmpty)) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x5L) != 0) {

      this.mboundView1.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      this.mboundView1
          .setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowEmptyViewVISIBLEViewGONE);
    }
  }
}
