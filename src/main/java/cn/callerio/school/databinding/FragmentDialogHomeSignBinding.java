/*
 * Describes a binding over the fragment_dialog_home_sign layout that exposes a Button and an
 * ImageView and carries a bindable list of DialogModel entries. Callers create it with one of the
 * static inflate methods or attach it to an existing tree with bind, all of which pass that layout
 * id to ViewDataBinding. A subclass supplies the two views and implements setDialogs, while
 * getDialogs reads the stored list back.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;
import cn.callerio.school.model.DialogModel;

import java.util.ArrayList;

public abstract class FragmentDialogHomeSignBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  /**
   * Null until setDialogs stores a list; the binding holds the caller's list object, so later
   * changes to it are visible through getDialogs.
   */
  @Bindable
  protected ArrayList<DialogModel> mDialogs;

  protected FragmentDialogHomeSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
  }

  public abstract void setDialogs(@Nullable ArrayList<DialogModel> dialogs);

  @Nullable
  public ArrayList<DialogModel> getDialogs() {
    // Returns the field as held, with no copy, so callers share the list with the binding.
    return mDialogs;
  }

  @NonNull
  public static FragmentDialogHomeSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogHomeSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent supplies only layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_home_sign, root, attachToRoot, component)
    ;
  }

  @NonNull
  public static FragmentDialogHomeSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogHomeSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so layout parameters from a container are applied only
    // once the caller adds the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_home_sign, null, false, component)
    ;
  }

  public static FragmentDialogHomeSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogHomeSignBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast requires the binding found for that view to
    // be a FragmentDialogHomeSignBinding.
    return (FragmentDialogHomeSignBinding)ViewDataBinding.bind(component, view, R.layout.fragment_dialog_home_sign);
  }
}
