/*
 * Declares the member row's three views and its user and click-listener variables, plus the static
 * entry points that inflate or attach the layout. The concrete subclass implements the setters and
 * writes the views. The getters return only what was last set, so both are null until set.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;

/**
 * Binding for R.layout.item_team_member. One team member: avatar, nickname and school; the row reports clicks to clickListener.
 */
public abstract class ItemTeamMemberBinding extends ViewDataBinding {
  @NonNull
  public final com.lordenor.wxrd.widget.CircleImageView avatarImage;

  @NonNull
  public final android.widget.TextView nicknameText;

  @NonNull
  public final android.widget.TextView schoolText;

  @Bindable
  protected cn.callerio.school.model.SxxUser mUser;

  @Bindable
  protected android.view.View.OnClickListener mClickListener;

  /**
   * The views arrive in slot order from the subclass and are fixed for the binding's life.
   */
  protected ItemTeamMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, com.lordenor.wxrd.widget.CircleImageView avatarImage, android.widget.TextView nicknameText, android.widget.TextView schoolText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.schoolText = schoolText;
  }

  /**
   * The implementation only stores the user and schedules a rebind. The views change on the next
   * executeBindings pass.
   */
  public abstract void setUser(@Nullable cn.callerio.school.model.SxxUser user);

  @Nullable
  public cn.callerio.school.model.SxxUser getUser() {
    return mUser;
  }

  /**
   * The listener is attached to the whole row, not to a single child view.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default DataBindingComponent and attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ItemTeamMemberBinding>inflateInternal(inflater, R.layout.item_team_member, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the root view to a container itself.
    return ViewDataBinding.<ItemTeamMemberBinding>inflateInternal(inflater, R.layout.item_team_member, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTeamMemberBinding bind(@NonNull View view) {
    // Expects a view inflated from item_team_member. Any other view fails the layout check or the
    // cast.
    return (ItemTeamMemberBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_team_member);
  }
}
