/*
 * Declares the binding type for the activity_team_review layout. It holds the bindable TeamModel
 * variable, two buttons and two LineInput fields that callers can reach. The static factories bind
 * an inflated root or inflate R.layout.activity_team_review, cast the result to this type, and
 * fill in DataBindingUtil.getDefaultComponent() when no component is given. A caller sets the
 * model through setTeamModel, which the concrete subclass implements to store it and schedule a
 * rebind; getTeamModel returns whatever was stored last.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.league.common.LineInput;
import cn.callerio.league.model.TeamModel;
import cn.callerio.school.R;

public abstract class ActivityTeamReviewBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected TeamModel teamModel;
  @NonNull
  public final Button firstButton;
  @NonNull
  public final Button secondButton;
  @NonNull
  public final LineInput firstInput;
  @NonNull
  public final LineInput secondInput;

  protected ActivityTeamReviewBinding(Object dataBindingComponent, View root, int localFieldCount,
      Button firstButton, Button secondButton, LineInput firstInput, LineInput secondInput) {
    super(dataBindingComponent, root, localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
  }

  public static ActivityTeamReviewBinding bind(@NonNull View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeamReviewBinding bindWithComponent(@NonNull View root,
      @Nullable Object dataBindingComponent) {
    return (ActivityTeamReviewBinding)ViewDataBinding.bind(dataBindingComponent, root, R.layout.activity_team_review);
  }

  @NonNull
  public static ActivityTeamReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTeamReviewBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    return inflateWithGroupAndComponent(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeamReviewBinding inflateWithGroupAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent,
      @Nullable Object dataBindingComponent) {
    return (ActivityTeamReviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_review, viewGroup, attachToParent, dataBindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityTeamReviewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    return (ActivityTeamReviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_review, null, false, dataBindingComponent);
  }

  /**
   * Returns the stored reference itself, which is null until a model is set.
   */
  @Nullable
  public TeamModel getTeamModel() {
    return teamModel;
  }

  /**
   * Implementations store the model and request a rebind; a null model is accepted.
   */
  public abstract void setTeamModel(@Nullable TeamModel teamModel);
}
