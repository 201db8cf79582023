/*
 * Declares the typed views and bindable state for one activity list item: a rounded cover image
 * and six text views for title, type, time, address, check message and action button. It also
 * holds an enabled flag, a click listener and the SxxActivity being shown. The setters are
 * abstract and left to a concrete subclass that records dirty state and schedules a rebind; the
 * getters just return the protected fields. All static factories reach inflateInternal or bind
 * with the item_new_activity layout, using the default binding component when none is given.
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
import cn.callerio.school.model.SxxActivity;

import com.lordenor.wxrd.widget.RoundCornerImageView;

public abstract class ItemNewActivityBinding extends ViewDataBinding {
  /**
   * Nullable Boolean; the concrete subclass unboxes a null value as false.
   */
  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected SxxActivity mActivity;

  @NonNull
  public final RoundCornerImageView coverImage;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView checkMsgText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  /**
   * Callers must pass the views in exactly this parameter order. Six of them share the TextView
   * type, so two swapped text views still compile and only show up as wrong content at runtime.
   */
  protected ItemNewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerImageView coverImage, TextView addressText, TextView button, TextView checkMsgText,
      TextView timeText, TextView titleText, TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.addressText = addressText;
    this.button = button;
    this.checkMsgText = checkMsgText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.typeText = typeText;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setActivity(@Nullable SxxActivity activity);

  @Nullable
  public SxxActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ItemNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewActivityBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with a parent so the root gets layout params from it; with attachToParent true the
    // root is also added to that parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ItemNewActivityBinding)inflateInternal(inflater, R.layout.item_new_activity, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemNewActivityBinding)inflateInternal(inflater, R.layout.item_new_activity, null, false, component);
  }

  @Deprecated
  public static ItemNewActivityBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ItemNewActivityBinding)bind(component, view, R.layout.item_new_activity);
  }

  public static ItemNewActivityBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
}
