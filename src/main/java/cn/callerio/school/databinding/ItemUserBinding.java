/*
 * Typed binding for layout item_user that holds three views and three bindable values: a user and
 * two click listeners. Getters return the stored values, and the setters are left abstract, so the
 * implementation decides when views are refreshed. Every static inflate and bind overload ends in
 * the base class with layout id item_user.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;
import cn.callerio.school.model.User;

import com.lordenor.wxrd.widget.CircleImageView;

public abstract class ItemUserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Field names carry an m prefix, while the setters drop both the prefix and the Listener suffix,
   * as setToSign does for this field.
   */
  @Bindable
  protected View.OnClickListener mToSignListener;

  @Bindable
  protected View.OnClickListener mToUserListener;

  @Bindable
  protected User mUser;

  /**
   * Views arrive in the order root, badgeImage, avatarImage, which differs from the field order
   * above; the implementation passes them in this order from its binding array.
   */
  protected ItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, ImageView badgeImage, CircleImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.badgeImage = badgeImage;
    this.avatarImage = avatarImage;
  }

  @Nullable
  public View.OnClickListener getToSignListener() {
    return mToSignListener;
  }

  @Nullable
  public View.OnClickListener getToUserListener() {
    return mToUserListener;
  }

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the caller must add the returned root
    // view to a container itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item_user root element's layout parameters are not resolved
    // against any container.
    return (ItemUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_user, null, false, component);
  }

  public static ItemUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUserBinding)ViewDataBinding.bind(component, view, R.layout.item_user);
  }

  /**
   * Implementations store the listener; whether any view is refreshed afterwards is up to them.
   */
  public abstract void setToSign(@Nullable View.OnClickListener toSignListener);

  public abstract void setToUser(@Nullable View.OnClickListener toUserListener);

  public abstract void setUser(@Nullable User user);
}
