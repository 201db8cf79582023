/*
 * Holds typed references to the two buttons and nine LineInput widgets of the apply_student_result
 * layout, plus a bindable ApplyModel slot. Every static inflate and bind entry point ends in
 * ViewDataBinding with that one layout id. The concrete subclass supplies the widgets through the
 * constructor and implements setModel. The widget fields are final, so a binding keeps the same
 * views for its whole life, while the model can be replaced at any time and read back through
 * getModel.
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
import cn.callerio.league.model.ApplyModel;
import cn.callerio.school.R;

public abstract class ApplyStudentResultBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LineInput firstInput;

  @NonNull
  public final LineInput secondInput;

  @NonNull
  public final LineInput thirdInput;

  @NonNull
  public final LineInput fourthInput;

  @NonNull
  public final LineInput fifthInput;

  @NonNull
  public final LineInput sixthInput;

  @NonNull
  public final LineInput seventhInput;

  @NonNull
  public final LineInput eighthInput;

  @NonNull
  public final LineInput ninthInput;

  /**
   * Null until setModel stores a value; getModel returns this reference as it is held.
   */
  @Bindable
  protected ApplyModel mModel;

  protected ApplyStudentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, LineInput firstInput, LineInput secondInput,
      LineInput thirdInput, LineInput fourthInput, LineInput fifthInput, LineInput sixthInput,
      LineInput seventhInput, LineInput eighthInput, LineInput ninthInput) {
    // The local field count goes to the superclass unchanged and sizes its per-field observer
    // slots, so it must match the number of observed values the subclass handles in onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
    this.seventhInput = seventhInput;
    this.eighthInput = eighthInput;
    this.ninthInput = ninthInput;
  }

  public abstract void setModel(@Nullable ApplyModel model);

  @Nullable
  public ApplyModel getModel() {
    return mModel;
  }

  @NonNull
  public static ApplyStudentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component once and forwards it, so both parent-taking overloads reach
    // the same layout lookup.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplyStudentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the new tree is not
    // added to it; with true the parent receives the inflated tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.apply_student_result, root, attachToRoot, component)
    ;
  }

  @NonNull
  public static ApplyStudentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplyStudentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is detached and has no
    // parent layout parameters until something adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.apply_student_result, null, false, component)
    ;
  }

  public static ApplyStudentResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplyStudentResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that already exists instead of inflating a new one; the cast only succeeds
    // when the binding found for that view is of this type.
    return (ApplyStudentResultBinding)ViewDataBinding.bind(component, view, R.layout.apply_student_result);
  }
}
