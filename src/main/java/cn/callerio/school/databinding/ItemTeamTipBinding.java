/*
 * Declares the tip row's single text view and its tip variable, plus the inflate and bind entry
 * points. The concrete subclass stores the tip and writes it to the view.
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
 * Binding for R.layout.item_team_tip. A one-line hint above a list (tip).
 */
public abstract class ItemTeamTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tipText;

  @Bindable
  protected java.lang.String mTip;

  /**
   * The text view comes from slot 1 of the subclass's mapping.
   */
  protected ItemTeamTipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipText = tipText;
  }

  /**
   * The implementation marks the tip dirty and requests a rebind. The text changes on the next
   * pass.
   */
  public abstract void setTip(@Nullable java.lang.String tip);

  @Nullable
  public java.lang.String getTip() {
    return mTip;
  }

  @NonNull
  public static ItemTeamTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent and attaches only when attachToRoot is true.
    return ViewDataBinding.<ItemTeamTipBinding>inflateInternal(inflater, R.layout.item_team_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTeamTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row, with no parent layout params applied.
    return ViewDataBinding.<ItemTeamTipBinding>inflateInternal(inflater, R.layout.item_team_tip, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTeamTipBinding bind(@NonNull View view) {
    // Works only on a view inflated from item_team_tip.
    return (ItemTeamTipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_team_tip);
  }
}
