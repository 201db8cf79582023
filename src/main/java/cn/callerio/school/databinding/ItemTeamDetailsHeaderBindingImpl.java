/*
 * Turns the three header variables into view updates. Each setter stores its value, sets its own
 * dirty bit, notifies listeners of that property and requests a rebind. executeBindings then reads
 * and clears the flags in one locked step and writes only the views whose inputs changed. Bit 3 is
 * part of every mask, so the first pass after construction or invalidateAll writes every view.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds R.layout.item_team_details_header: slot 0 is the root, slots 1 to 4 are the views tagged binding_1 to
 * binding_4, in field order.
 */
public class ItemTeamDetailsHeaderBindingImpl extends ItemTeamDetailsHeaderBinding {

  /**
   * Both are null, so mapBindings locates views by their binding tags alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // bit 0: team, bit 1: isSchool, bit 2: clickListener, bit 3: full rebind
  private long mDirtyFlags = -1L;

  public ItemTeamDetailsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemTeamDetailsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, so onFieldChange has
    // nothing to handle.
    super(bindingComponent, root, 0
        , (com.lordenor.wxrd.widget.CircleImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.logoImage.setTag(null);
    this.nameText.setTag(null);
    this.schoolText.setTag(null);
    this.memberText.setTag(null);
    setRootTag(root);
    // Leaves a full rebind pending, so the first pass shows whatever the variables hold by then.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
    // These ids match the ones each setter passes to notifyPropertyChanged. An unknown id returns
    // false and changes nothing.
    if (21 == variableId) {
      setTeam((cn.callerio.school.model.TeamInfo) variable);
    }
    else if (13 == variableId) {
      setIsSchool((java.lang.Boolean) variable);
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
  public void setTeam(@Nullable cn.callerio.school.model.TeamInfo team) {
    this.mTeam = team;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public void setIsSchool(@Nullable java.lang.Boolean isSchool) {
    this.mIsSchool = isSchool;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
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
      // The flags are copied and cleared under one lock, so a setter running during this pass sets
      // its bit again and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.callerio.school.model.TeamInfo team = mTeam;
    // A null isSchool unboxes to false, so the school line stays visible.
    boolean school = androidx.databinding.ViewDataBinding.safeUnbox(mIsSchool);
    String logo = team != null ? team.getLogo() : null;
    String name = team != null ? team.getName() : null;
    String schoolName = team != null ? team.getSchool_name() : null;
    // The text is built only when a count exists. For example, a count of 12 gives the fixed label
    // followed by 12. A null count or a null team clears the line.
    String members = team != null && team.getMember_num() != null ? "成员 " + team.getMember_num() : null;
    // 0x9 means team changed or full rebind. The values above are computed on every pass but
    // written only under this mask.
    if ((dirtyFlags & 0x9L) != 0) {
      cn.callerio.school.ui.binder.ImageBinder.setImageUrl(this.logoImage, logo);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.schoolText, schoolName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberText, members);
    }
    // 0xa means isSchool changed or full rebind. True uses GONE, so the school line takes no
    // space.
    if ((dirtyFlags & 0xaL) != 0) {
      this.schoolText.setVisibility(school ? android.view.View.GONE : android.view.View.VISIBLE);
    }
    // 0xc means clickListener changed or full rebind. A null listener leaves the header with no
    // click handler.
    if ((dirtyFlags & 0xcL) != 0) {
      this.mboundView0.setOnClickListener(mClickListener);
    }
  }
}
