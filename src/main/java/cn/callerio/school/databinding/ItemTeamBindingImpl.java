/*
 * Binds a SchoolTeam and a click listener onto a row of three labels for team name, leader and
 * teacher, with the listener attached to the root layout. Each setter stores its value, sets bit 0
 * or bit 1 and requests a rebind. executeBindings snapshots and clears the flags, then updates
 * only the group whose mask matches. Bit 2, set by invalidateAll in the constructor, is in both
 * masks, so the first pass writes everything.
 */
package cn.callerio.school.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTeamBindingImpl extends ItemTeamBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout llRoot;

  @NonNull
  private final TextView tvLeader;

  @NonNull
  private final TextView tvTeacher;

  @NonNull
  private final TextView tvTeamName;

  // bit 0: click listener, bit 1: team, bit 2: full rebind
  private long mDirtyFlags = -1L;

  public ItemTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the bindings array size: the root is in slot 0, then team name, leader and teacher in
    // slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvLeader = (TextView) bindings[2];
    this.tvLeader.setTag(null);
    this.tvTeacher = (TextView) bindings[3];
    this.tvTeacher.setTag(null);
    this.tvTeamName = (TextView) bindings[1];
    this.tvTeamName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4L;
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
    // Id 6 routes to setClickListener and id 21 to setTeam; any other id returns false.
    if (6 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (21 == variableId) {
      setTeam((cn.callerio.school.model.SchoolTeam) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setTeam(@Nullable cn.callerio.school.model.SchoolTeam Team) {
    this.mTeam = Team;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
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
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock means a setter that runs after this point sets its bit again, and
      // its requestRebind schedules another pass.
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    java.lang.String teamLeader = null;
    java.lang.String teamTeacher = null;
    cn.callerio.school.model.SchoolTeam team = mTeam;
    java.lang.String teamTeamName = null;

    // Example: after setTeam alone the flags are 2, so 2 & 6 reads the team and updates the
    // labels, while 2 & 5 is 0, so the listener is left as it was.
    if ((dirtyFlags & 0x6L) != 0) {



      // A null team leaves all three strings null, which clears the labels.
      if (team != null) {
        // read team.teacher
        teamTeacher = team.getTeacher();
        // read team.team_name
        teamTeamName = team.getTeam_name();
        // read team.leader
        teamLeader = team.getLeader();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // Passing a null listener detaches any listener set on an earlier pass.
      this.llRoot.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeader, teamLeader);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacher, teamTeacher);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeamName, teamTeamName);
    }
  }
}
