/*
 * Binds the seven views of a ShareViewHolder from a row view, throwing if any required id is
 * missing, and clears them on unbind. The title bar and the red-point view are taken as plain
 * Views, while the others are cast to their widget classes. The title id is read from a different
 * R class than the rest, so the layout must carry an id matching cn.callerio.school.R.id.tv_title.
 */
package cn.callerio.news.ui.task;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.quavanor.wxkd.R;
import com.lordenor.wxrd.widget.DivideLinearLayout;

public class UserCenterAdapter$ShareViewHolder_ViewBinding implements Unbinder {
  private UserCenterAdapter.ShareViewHolder target;

  @UiThread
  public UserCenterAdapter$ShareViewHolder_ViewBinding(UserCenterAdapter.ShareViewHolder target,
      View source) {
    this.target = target;

    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", RoundTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.callerio.school.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.viewPoint = Utils.findRequiredView(source, R.id.view_point, "field 'viewPoint'");
    target.gvShare = Utils.findRequiredViewAsType(source, R.id.gv_share, "field 'gvShare'", GridView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", DivideLinearLayout.class);
    target.llTitle = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterAdapter.ShareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a repeated unbind fail at the check above instead of clearing
    // twice.
    this.target = null;

    target.tvLine = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.viewPoint = null;
    target.gvShare = null;
    target.llContainer = null;
    target.llTitle = null;
  }
}
