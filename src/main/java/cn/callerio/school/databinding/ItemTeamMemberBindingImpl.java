/*
 * Binds a user and a click listener to the member row. Each setter stores its value, sets a dirty
 * bit, notifies listeners and requests a rebind. executeBindings snapshots and clears the flags
 * under a lock, then updates the three user views and the row's listener only when their bits, or
 * the full-rebind bit 2, are set.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds R.layout.item_team_member: slot 0 is the root, slots 1 to 3 are the views tagged binding_1 to
 * binding_3, in field order.
 */
public class ItemTeamMemberBindingImpl extends ItemTeamMemberBinding {

  /**
   * With no includes and no id-only views, every bound view is found through its binding tag.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // bit 0: user, bit 1: clickListener, bit 2: full rebind
  private long mDirtyFlags = -1L;

  public ItemTeamMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root and three tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemTeamMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lordenor.wxrd.widget.CircleImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.avatarImage.setTag(null);
    this.nicknameText.setTag(null);
    this.schoolText.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit so the first pass fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    // Id 29 is the user and id 6 the click listener. Other ids return false.
    if (29 == variableId) {
      setUser((cn.callerio.school.model.SxxUser) variable);
    }
    else if (6 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable cn.callerio.school.model.SxxUser user) {
    this.mUser = user;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells registered property-change callbacks that the user changed, before the rebind is
    // requested.
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
      // Taking and clearing the flags together means changes made during the pass are not lost;
      // they set the bit again.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.callerio.school.model.SxxUser user = mUser;
    // 0x5 means user changed or full rebind.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null user clears the avatar and both text lines instead of leaving the old member's
      // data.
      cn.callerio.school.ui.binder.ImageBinder.setImageUrl(this.avatarImage, user != null ? user.getAvatar() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, user != null ? user.getNickname() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.schoolText, user != null ? user.getSchool() : null);
    }
    // 0x6 means listener changed or full rebind. Null leaves the row without a click handler.
    if ((dirtyFlags & 0x6L) != 0) {
      this.mboundView0.setOnClickListener(mClickListener);
    }
  }
}
