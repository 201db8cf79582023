/*
 * Concrete binding that shows a TeamModel's fields in a review form made of LineInput views.
 * setTeamModel, or setVariable with id 21, stores the model, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2 instead. When either bit is set, executeBindings copies ten
 * string fields out of the model and pushes them into the inputs. team_num and teacher_num go
 * through setState2, and the other eight go through LineInput.setValue. The two buttons are only
 * looked up by id and carry no bound values.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.callerio.league.common.LineInput;
import cn.callerio.league.model.TeamModel;
import cn.callerio.school.R;

public class ActivityTeamReviewBindingImpl extends ActivityTeamReviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray sparseIntArray;

  static {
    includedLayouts = null;
    // Views with an id but no binding expression: btn_reject goes to slot 11 and btn_agree to slot
    // 12. Slots 0 to 10 hold the root and the tagged inputs, for 13 in all.
    sparseIntArray = new SparseIntArray();
    sparseIntArray.put(R.id.btn_reject, 11);
    sparseIntArray.put(R.id.btn_agree, 12);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final LineInput idInput;
  @NonNull
  private final LineInput nameInput;
  @NonNull
  private final LineInput nicknameInput;
  @NonNull
  private final LineInput educationInput;
  @NonNull
  private final LineInput emailInput;
  @NonNull
  private final LineInput schoolInput;
  @NonNull
  private final LineInput mobileInput;
  @NonNull
  private final LineInput qqInput;

  public ActivityTeamReviewBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
                                       @NonNull View root) {
    this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 13, includedLayouts, sparseIntArray));
  }
  private ActivityTeamReviewBindingImpl(DataBindingComponent dataBindingComponent, View root,
                                        Object[] bindingComponents) {
    // firstButton is the view with id btn_agree (slot 12), and secondButton is btn_reject (slot 11).
    // With 0 local fields, edits to teamModel's fields stay invisible until setTeamModel or
    // invalidateAll runs again.
    super(dataBindingComponent, root, 0
        , (Button) bindingComponents[12]
        , (Button) bindingComponents[11]
        , (LineInput) bindingComponents[10]
        , (LineInput) bindingComponents[9]
        );
    // Slots 10 and 9 already reached the superclass as firstInput and secondInput, so only their
    // tags are cleared here.
    this.firstInput.setTag(null);
    this.secondInput.setTag(null);
    this.rootLayout = (LinearLayout) bindingComponents[0];
    this.rootLayout.setTag(null);
    this.idInput = (LineInput) bindingComponents[1];
    this.idInput.setTag(null);
    this.nameInput = (LineInput) bindingComponents[2];
    this.nameInput.setTag(null);
    this.nicknameInput = (LineInput) bindingComponents[3];
    this.nicknameInput.setTag(null);
    this.educationInput = (LineInput) bindingComponents[4];
    this.educationInput.setTag(null);
    this.emailInput = (LineInput) bindingComponents[5];
    this.emailInput.setTag(null);
    this.schoolInput = (LineInput) bindingComponents[6];
    this.schoolInput.setTag(null);
    this.mobileInput = (LineInput) bindingComponents[7];
    this.mobileInput.setTag(null);
    this.qqInput = (LineInput) bindingComponents[8];
    this.qqInput.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 0x2 instead of OR-ing drops any pending 0x1, which makes no difference because
      // executeBindings treats either bit the same way under the 0x3 mask.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 21: binding id of the teamModel variable
    if (21 == variableId) {
      setTeamModel((cn.callerio.league.model.TeamModel) variable);
    }
    else {
      // Any other id stores nothing and returns false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setTeamModel(@Nullable TeamModel teamModel) {
    this.teamModel = teamModel;
    synchronized (this) {
      // Bit 0x1 marks the model as changed; it is ORed in so that a pending 0x2 is kept.
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that property 21, the model, changed; the rebind request
    // after it schedules executeBindings.
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read once into a local, so the whole pass uses one reference even if
    // setTeamModel runs meanwhile.
    cn.callerio.league.model.TeamModel teamModel = this.teamModel;
    java.lang.String name = null;
    java.lang.String teacherNum = null;
    java.lang.String nickname = null;
    java.lang.String id = null;
    java.lang.String qq = null;
    java.lang.String email = null;
    java.lang.String teamNum = null;
    java.lang.String school = null;
    java.lang.String mobile = null;
    java.lang.String education = null;

    // Example: after setTeamModel the flags are 0x1, and 0x1 & 0x3 is 1, so the fields are read;
    // with the flags at 0, nothing below runs.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null model every string stays null, and those nulls are still passed to every
        // input below.
        if (teamModel != null) {
          // read teamModel.name
          name = teamModel.name;
          // read teamModel.mobile
          mobile = teamModel.mobile;
          // read teamModel.qq
          qq = teamModel.qq;
          // read teamModel.email
          email = teamModel.email;
          // read teamModel.team_num
          teamNum = teamModel.team_num;
          // read teamModel.school
          school = teamModel.school;
          // read teamModel.id
          id = teamModel.id;
          // read teamModel.education
          education = teamModel.education;
          // read teamModel.teacher_num
          teacherNum = teamModel.teacher_num;
          // read teamModel.nickname
          nickname = teamModel.nickname;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The two inputs exposed by the base class take team_num and teacher_num through setState2,
      // while the eight private inputs use the static setValue.
      this.firstInput.setState2(teamNum);
      this.secondInput.setState2(teacherNum);
      cn.callerio.league.common.LineInput.setValue(this.idInput, id);
      cn.callerio.league.common.LineInput.setValue(this.nameInput, name);
      cn.callerio.league.common.LineInput.setValue(this.nicknameInput, nickname);
      cn.callerio.league.common.LineInput.setValue(this.educationInput, education);
      cn.callerio.league.common.LineInput.setValue(this.emailInput, email);
      cn.callerio.league.common.LineInput.setValue(this.schoolInput, school);
      cn.callerio.league.common.LineInput.setValue(this.mobileInput, mobile);
      cn.callerio.league.common.LineInput.setValue(this.qqInput, qq);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
