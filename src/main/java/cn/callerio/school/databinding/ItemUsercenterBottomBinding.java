/*
 * Typed binding for item_usercenter_bottom that exposes six views: a clickable divider row, an
 * icon, a content layout, a name, a subtitle and a dot. It also holds a bindable UserCenterModel
 * and click listener. Getters return the stored values, setters are abstract, and every inflate
 * and bind overload passes this layout id to the base class.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;
import cn.callerio.school.model.UserCenterModel;

import com.lordenor.wxrd.widget.DivideRelativeLayout;

public abstract class ItemUsercenterBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  /**
   * The implementation fills this from slot 0, the layout's root view, and puts the click listener
   * on it.
   */
  @NonNull
  public final DivideRelativeLayout dividerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View dotView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView subTitleView;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected UserCenterModel mModel;

  /**
   * Parameter order differs from field order: subTitleView comes third and dotView last, and the
   * implementation passes views from its binding array in this order.
   */
  protected ItemUsercenterBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, DivideRelativeLayout dividerLayout, TextView subTitleView,
      LinearLayout contentLayout, TextView nameView, View dotView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.dividerLayout = dividerLayout;
    this.subTitleView = subTitleView;
    this.contentLayout = contentLayout;
    this.nameView = nameView;
    this.dotView = dotView;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @Nullable
  public UserCenterModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemUsercenterBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUsercenterBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the returned root view is not yet in
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUsercenterBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUsercenterBottomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_usercenter_bottom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUsercenterBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and not attached, so the caller adds the returned root view itself.
    return (ItemUsercenterBottomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_usercenter_bottom, null, false, component);
  }

  public static ItemUsercenterBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUsercenterBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUsercenterBottomBinding)ViewDataBinding.bind(component, view, R.layout.item_usercenter_bottom);
  }

  /**
   * Implementations store the listener and choose when it reaches the views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setModel(@Nullable UserCenterModel model);
}
