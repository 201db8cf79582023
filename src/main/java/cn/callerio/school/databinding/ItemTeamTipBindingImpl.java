/*
 * Writes the tip string into its text view. setTip stores the value, sets bit 0, notifies
 * listeners of id 22 and requests a rebind. executeBindings clears the flags and writes the text
 * when either the tip bit or the full-rebind bit 1 is set.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds R.layout.item_team_tip: slot 0 is the root, slots 1 to 1 are the views tagged binding_1 to
 * binding_1, in field order.
 */
public class ItemTeamTipBindingImpl extends ItemTeamTipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // bit 0: tip, bit 1: full rebind
  private long mDirtyFlags = -1L;

  public ItemTeamTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root layout and the tip text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemTeamTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tipText.setTag(null);
    setRootTag(root);
    // Sets only the full-rebind bit, which the 0x3 mask below still catches.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 22 maps to the tip. Other ids return false.
    if (22 == variableId) {
      setTip((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTip(@Nullable java.lang.String tip) {
    this.mTip = tip;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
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
      // Copied and cleared under the lock, so a tip set during this pass schedules a fresh one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // 0x3 covers a tip change or a full rebind. A null tip clears the text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, mTip);
    }
  }
}
