/*
 * Abstract binding for the item_sxx_user_details_header layout. It holds one SxxUser as bindable
 * state and exposes the avatar, article-count and nickname views as public fields. The user setter
 * is abstract so the subclass can flag the change and schedule a rebind, and getUser returns the
 * stored value. Static inflate and bind overloads fill in the default component when none is
 * passed and hand the fixed layout id to inflateInternal or bind.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;
import cn.callerio.school.model.SxxUser;

public abstract class ItemSxxUserDetailsHeaderBinding extends ViewDataBinding {
  @Bindable
  protected SxxUser mUser;

  @NonNull
  public final com.lordenor.wxrd.widget.CircleImageView ivAvatar;

  @NonNull
  public final TextView tvArticleAmount;

  @NonNull
  public final TextView tvNickname;

  protected ItemSxxUserDetailsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.lordenor.wxrd.widget.CircleImageView ivAvatar,
      TextView tvArticleAmount, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvArticleAmount = tvArticleAmount;
    this.tvNickname = tvNickname;
  }

  /**
   * An implementation has to mark the user dirty and request a rebind, because executeBindings
   * writes the views only when a dirty bit is set.
   */
  public abstract void setUser(@Nullable SxxUser User);

  @Nullable
  public SxxUser getUser() {
    return mUser;
  }

  @NonNull
  public static ItemSxxUserDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSxxUserDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSxxUserDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSxxUserDetailsHeaderBinding)inflateInternal(inflater, R.layout.item_sxx_user_details_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSxxUserDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSxxUserDetailsHeaderBinding)inflateInternal(inflater, R.layout.item_sxx_user_details_header, null, false, component);
  }

  public static ItemSxxUserDetailsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSxxUserDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSxxUserDetailsHeaderBinding)bind(component, view, R.layout.item_sxx_user_details_header);
  }
}
