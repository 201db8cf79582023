/*
 * Fills the four view fields of an InviteViewHolder from a row view, and releases them again
 * later. The constructor resolves each id against the source view with a required lookup, which
 * throws when the view is missing or not of the requested class, so the row layout must contain
 * all four ids. unbind nulls the stored holder first and then each field, so the views can be
 * collected.
 */
package cn.callerio.news.ui.task;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;
import com.sunfusheng.glideimageview.GlideImageView;
import com.lordenor.wxrd.widget.DivideRelativeLayout;

public class UserCenterAdapter$InviteViewHolder_ViewBinding implements Unbinder {
  private UserCenterAdapter.InviteViewHolder target;

  @UiThread
  public UserCenterAdapter$InviteViewHolder_ViewBinding(
      UserCenterAdapter.InviteViewHolder target, View source) {
    this.target = target;

    target.ivRedEnvelopeTask = Utils.findRequiredViewAsType(source, R.id.iv_red_envelope_task, "field 'ivRedEnvelopeTask'", GlideImageView.class);
    target.redEnvelopeTaskTitle = Utils.findRequiredViewAsType(source, R.id.red_envelope_task_title, "field 'redEnvelopeTaskTitle'", TextView.class);
    target.redEnvelopeTaskHint = Utils.findRequiredViewAsType(source, R.id.red_envelope_task_hint, "field 'redEnvelopeTaskHint'", TextView.class);
    target.llRedEnvelopeTask = Utils.findRequiredViewAsType(source, R.id.ll_red_envelope_task, "field 'llRedEnvelopeTask'", DivideRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterAdapter.InviteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the null check above.
    this.target = null;

    target.ivRedEnvelopeTask = null;
    target.redEnvelopeTaskTitle = null;
    target.redEnvelopeTaskHint = null;
    target.llRedEnvelopeTask = null;
  }
}
