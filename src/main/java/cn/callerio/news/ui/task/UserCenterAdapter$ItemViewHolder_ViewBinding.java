/*
 * Wires an ItemViewHolder to a row view. Six ids are resolved against the source: five are cast to
 * their declared widget types, and view_point is kept as a plain View. Each lookup throws if its
 * id is absent, so the layout must provide all six. unbind reverses this by clearing the holder
 * reference and every field, and calling it twice throws IllegalStateException.
 */
package cn.callerio.news.ui.task;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;
import com.sunfusheng.glideimageview.GlideImageView;
import com.lordenor.wxrd.widget.DivideRelativeLayout;

public class UserCenterAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UserCenterAdapter.ItemViewHolder target;

  @UiThread
  public UserCenterAdapter$ItemViewHolder_ViewBinding(UserCenterAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", GlideImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // findRequiredView does no type cast, so any View carrying this id satisfies the plain View
    // field.
    target.view_point = Utils.findRequiredView(source, R.id.view_point, "field 'view_point'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llDes = Utils.findRequiredViewAsType(source, R.id.ll_des, "field 'llDes'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", DivideRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.view_point = null;
    target.llTitle = null;
    target.llDes = null;
    target.llContainer = null;
  }
}
