/*
 * Exposes the two buttons and nine LineInput widgets of the apply_teacher_result layout as final
 * fields, together with a bindable ApplyInfoModel. Callers get an instance from one of the static
 * inflate or bind methods, which all pass that layout id to ViewDataBinding. The concrete subclass
 * fills the fields through the constructor and decides what setModel does. The widgets stay fixed
 * once the binding exists, while the model can be swapped and read back at any time.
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
import cn.callerio.league.model.ApplyInfoModel;
import cn.callerio.school.R;

public abstract class ApplyTeacherResultBinding extends ViewDataBinding {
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
   * Stays null until the subclass's setModel writes it; getModel hands back the stored reference
   * as is.
   */
  @Bindable
  protected ApplyInfoModel mModel;

  protected ApplyTeacherResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, LineInput firstInput, LineInput secondInput,
      LineInput thirdInput, LineInput fourthInput, LineInput fifthInput, LineInput sixthInput,
      LineInput seventhInput, LineInput eighthInput, LineInput ninthInput) {
    // The count is forwarded as given; it decides how many observer slots the superclass allocates
    // for this binding.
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

  public abstract void setModel(@Nullable ApplyInfoModel model);

  @Nullable
  public ApplyInfoModel getModel() {
    return mModel;
  }

  @NonNull
  public static ApplyTeacherResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so this overload and the two-argument one share the same
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplyTeacherResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the parent lends only its layout parameters; when true the
    // inflated tree is added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.apply_teacher_result, root, attachToRoot, component)
    ;
  }

  @NonNull
  public static ApplyTeacherResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplyTeacherResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned root
    // in a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.apply_teacher_result, null, false, component)
    ;
  }

  public static ApplyTeacherResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplyTeacherResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views that were already inflated rather than creating new ones; the cast holds only
    // when the binding found for the view is an ApplyTeacherResultBinding.
    return (ApplyTeacherResultBinding)ViewDataBinding.bind(component, view, R.layout.apply_teacher_result);
  }
}
