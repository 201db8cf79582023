/*
 * Declares the header's four views and three bindable variables, plus the static entry points that
 * inflate or attach the layout. The concrete subclass supplies the setters and turns the variables
 * into view updates. Each getter returns the value last given to its setter, so all three are null
 * before the first set.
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
 * Binding for R.layout.item_team_details_header. Header of a team page: logo, name, school and member count. The whole header reports clicks to clickListener; the school line is hidden on a school page (isSchool).
 */
public abstract class ItemTeamDetailsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final com.lordenor.wxrd.widget.CircleImageView logoImage;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView schoolText;

  @NonNull
  public final android.widget.TextView memberText;

  @Bindable
  protected cn.callerio.school.model.TeamInfo mTeam;

  @Bindable
  protected java.lang.Boolean mIsSchool;

  @Bindable
  protected android.view.View.OnClickListener mClickListener;

  /**
   * The view arguments arrive in the order the subclass maps them from the layout's slots, and
   * each is stored once in a final field.
   */
  protected ItemTeamDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.lordenor.wxrd.widget.CircleImageView logoImage, android.widget.TextView nameText, android.widget.TextView schoolText, android.widget.TextView memberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.schoolText = schoolText;
    this.memberText = memberText;
  }

  /**
   * The implementation marks this variable dirty, notifies listeners and requests a rebind. It
   * does not write the views itself.
   */
  public abstract void setTeam(@Nullable cn.callerio.school.model.TeamInfo team);

  @Nullable
  public cn.callerio.school.model.TeamInfo getTeam() {
    return mTeam;
  }

  /**
   * The implementation unboxes null to false, so a null value still shows the school line.
   */
  public abstract void setIsSchool(@Nullable java.lang.Boolean isSchool);

  @Nullable
  public java.lang.Boolean getIsSchool() {
    return mIsSchool;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemTeamDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent, so binding adapters come from whatever component is
    // set globally.
    return ViewDataBinding.<ItemTeamDetailsHeaderBinding>inflateInternal(inflater, R.layout.item_team_details_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTeamDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so any layout params that depend on a parent
    // are not applied.
    return ViewDataBinding.<ItemTeamDetailsHeaderBinding>inflateInternal(inflater, R.layout.item_team_details_header, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTeamDetailsHeaderBinding bind(@NonNull View view) {
    // Works only on a view inflated from item_team_details_header. Otherwise the cast or the
    // layout check fails.
    return (ItemTeamDetailsHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_team_details_header);
  }
}
