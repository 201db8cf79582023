/*
 * Looks up twelve views under a root view, casts each to its declared type and stores it in a
 * field of RedPacketFirstActivity; unbind() sets the same twelve fields back to null. The
 * constructor must run on the UI thread once the layout is in place. unbind() may be called only
 * once per instance, because it clears the stored target and throws on a later call.
 */
package com.lordenor.wxrd.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.quavanor.wxkd.R;

public class RedPacketFirstActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); null afterwards marks the bindings as cleared.
   */
  private RedPacketFirstActivity target;

  @UiThread
  public RedPacketFirstActivity_ViewBinding(RedPacketFirstActivity target) {
    // Searches from the window's decor view, so the content view must already be set or every
    // required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketFirstActivity_ViewBinding(RedPacketFirstActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class; the quoted string names the field in that error.
    target.ivRedDown = Utils.findRequiredViewAsType(source, R.id.iv_red_down, "field 'ivRedDown'", ImageView.class);
    target.ivRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet, "field 'ivRedPacket'", ImageView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The activity's field must accept a RoundTextView; a view of another class here makes binding
    // throw.
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", RoundTextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.ivClosePacket = Utils.findRequiredViewAsType(source, R.id.iv_close_packet, "field 'ivClosePacket'", ImageView.class);
    target.btnView = Utils.findRequiredViewAsType(source, R.id.btn_view, "field 'btnView'", ImageView.class);
    target.llRedUp = Utils.findRequiredViewAsType(source, R.id.ll_red_up, "field 'llRedUp'", RelativeLayout.class);
    // Unlike the other fields, this id is taken from cn.callerio.school.R. It must still resolve to a
    // TextView under the same root, or binding throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.callerio.school.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.red_packet_from_text = Utils.findRequiredViewAsType(source, R.id.red_packet_from_text, "field 'red_packet_from_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketFirstActivity target = this.target;
    // A second unbind() reaches this check and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree after unbinding.
    target.ivRedDown = null;
    target.ivRedPacket = null;
    target.llLogin = null;
    target.tvPrompt = null;
    target.tvMoney = null;
    target.tvInviteCode = null;
    target.llResult = null;
    target.ivClosePacket = null;
    target.btnView = null;
    target.llRedUp = null;
    target.tvTitle = null;
    target.red_packet_from_text = null;
  }
}
