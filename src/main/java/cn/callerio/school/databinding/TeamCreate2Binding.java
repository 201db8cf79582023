/*
 * Declares typed handles for the views of the team_create2 layout plus a model slot, and leaves
 * setModel to a concrete subclass. The constructor only stores views the subclass has already
 * located. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.team_create2 and casts the result. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent().
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.league.common.ItemView;
import cn.callerio.league.model.BaseModel;
import cn.callerio.school.R;

public abstract class TeamCreate2Binding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ItemView itemOne;

  @NonNull
  public final ItemView itemTwo;

  @NonNull
  public final ItemView itemThree;

  @NonNull
  public final ItemView itemFour;

  @NonNull
  public final ItemView itemFive;

  @NonNull
  public final ItemView itemSix;

  @NonNull
  public final ItemView itemSeven;

  @NonNull
  public final ItemView itemEight;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ItemView itemNine;

  /**
   * Assigned only through the subclass's setModel; getModel returns this field as it is.
   */
  @Bindable
  protected BaseModel model;

  protected TeamCreate2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, ItemView itemOne, ItemView itemTwo,
      ItemView itemThree, ItemView itemFour, ItemView itemFive, ItemView itemSix,
      ItemView itemSeven, ItemView itemEight, LinearLayout container, ItemView itemNine) {
    // The local field count tells the parent how many observed objects this binding tracks; the
    // shown subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.itemEight = itemEight;
    this.container = container;
    this.itemNine = itemNine;
  }

  @Nullable
  public BaseModel getModel() {
    return model;
  }

  public abstract void setModel(@Nullable BaseModel model);

  @NonNull
  public static TeamCreate2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-taking overload with the default component, with no parent, so
    // the result is attached nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TeamCreate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same chain but with a parent: when attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TeamCreate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes that R.layout.team_create2 produces this binding type.
    return (TeamCreate2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.team_create2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TeamCreate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TeamCreate2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.team_create2, null, false, component);
  }

  public static TeamCreate2Binding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamCreate2Binding bind(@NonNull View view, @Nullable Object component) {
    return (TeamCreate2Binding)ViewDataBinding.bind(component, view, R.layout.team_create2);
  }
}
