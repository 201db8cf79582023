/*
 * Declares the name text view and the bindable Year and click listener for the item_year layout.
 * It also provides the static inflate and bind entry points, which route through ViewDataBinding
 * with the default component. ItemYearBindingImpl below writes the year's name into the text and
 * puts the listener on the root.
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
 * Binding for R.layout.item_year. One entry year (grade) in the year picker; the row reports clicks to clickListener.
 */
public abstract class ItemYearBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView nameText;

  /**
   * Set only through the concrete setYear; the getter returns the last value, which may be null.
   */
  @Bindable
  protected cn.callerio.school.model.Year mYear;

  /**
   * Applied to the row's root layout rather than to nameText.
   */
  @Bindable
  protected android.view.View.OnClickListener mClickListener;

  protected ItemYearBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  public abstract void setYear(@Nullable cn.callerio.school.model.Year year);

  @Nullable
  public cn.callerio.school.model.Year getYear() {
    return mYear;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemYearBinding>inflateInternal(inflater, R.layout.item_year, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemYearBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemYearBinding>inflateInternal(inflater, R.layout.item_year, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view that is already inflated; the cast needs that view to come from item_year.
   */
  public static ItemYearBinding bind(@NonNull View view) {
    return (ItemYearBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_year);
  }
}
