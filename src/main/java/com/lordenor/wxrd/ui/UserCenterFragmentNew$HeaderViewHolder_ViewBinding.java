/*
 * Wires the header views of a user-center screen into a HeaderViewHolder, following ButterKnife's
 * Unbinder contract. The constructor looks up each view by resource id inside the given source
 * view and stores it in the matching holder field. unbind later clears those same fields, so a
 * binding instance works in two steps: construct once, then unbind once.
 */
package com.lordenor.wxrd.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.quavanor.wxkd.R;
import com.lordenor.wxrd.widget.CircleImageView;
import com.lordenor.wxrd.widget.FlagTextView;
import com.lordenor.wxrd.widget.RoundButton;
import cn.callerio.core.widget.CenterTextView;

public class UserCenterFragmentNew$HeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled; set in the constructor and nulled by the first unbind, which
     * is how a second unbind is detected.
     */
    private UserCenterFragmentNew.HeaderViewHolder target;

    /**
     * Marked for the UI thread because it reads the view hierarchy of source; every lookup below
     * has to succeed, or construction stops partway with some holder fields already set.
     */
    @UiThread
    public UserCenterFragmentNew$HeaderViewHolder_ViewBinding(UserCenterFragmentNew.HeaderViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent from source or the found
        // view is not of the given class; the quoted field text only names the field in that error
        // message.
        target.ivUserCover = Utils.findRequiredViewAsType(source, R.id.iv_user_cover, "field 'ivUserCover'", CircleImageView.class);
        target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", RoundTextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tv_login_prompt = Utils.findRequiredViewAsType(source, R.id.tv_login_prompt, "field 'tv_login_prompt'", TextView.class);
        target.tvToLogin = Utils.findRequiredViewAsType(source, R.id.tv_to_login, "field 'tvToLogin'", RoundTextView.class);
        target.rlLoginLayout = Utils.findRequiredViewAsType(source, R.id.rl_login_layout, "field 'rlLoginLayout'", LinearLayout.class);
        target.tvUserRadio = Utils.findRequiredViewAsType(source, R.id.tv_user_radio, "field 'tvUserRadio'", TextView.class);
        target.tvTodayRead = Utils.findRequiredViewAsType(source, R.id.tv_today_read, "field 'tvTodayRead'", TextView.class);
        target.llReadLayout = Utils.findRequiredViewAsType(source, R.id.ll_read_layout, "field 'llReadLayout'", RelativeLayout.class);
        // tvUserSubscribe is filled from the view with id tv_user_publish, so renaming either the
        // field or the layout id needs this line checked.
        target.tvUserSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_user_publish, "field 'tvUserSubscribe'", CenterTextView.class);
        target.tvUserCollect = Utils.findRequiredViewAsType(source, R.id.tv_user_collect, "field 'tvUserCollect'", CenterTextView.class);
        target.tvUserRead = Utils.findRequiredViewAsType(source, R.id.tv_user_read, "field 'tvUserRead'", CenterTextView.class);
        target.flMessage = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
        target.bindMobile = Utils.findRequiredViewAsType(source, R.id.bind_mobile, "field 'bindMobile'", RoundButton.class);
        target.closeBindPhone = Utils.findRequiredViewAsType(source, R.id.close_bind_phone, "field 'closeBindPhone'", ImageView.class);
        target.rlBindMobileHint = Utils.findRequiredViewAsType(source, R.id.rl_bind_mobile_hint, "field 'rlBindMobileHint'", RelativeLayout.class);
        target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", RoundTextView.class);
        target.tvUserSetting = Utils.findRequiredViewAsType(source, R.id.tv_user_setting, "field 'tvUserSetting'", FlagTextView.class);
        target.tvUserReadtime = Utils.findRequiredViewAsType(source, R.id.tv_user_readtime, "field 'tvUserReadtime'", RoundTextView.class);
        target.redDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'redDot'", ImageView.class);
    }

    /**
     * Subclasses that override this must call super (CallSuper), or the header fields stay set
     * after the binding is released.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserCenterFragmentNew.HeaderViewHolder target = this.target;
        // A second unbind on the same instance lands here, because the first call has already
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the local copy is the only reference kept for
        // the nulling steps that follow.
        this.target = null;

        target.ivUserCover = null;
        target.tvUserLevel = null;
        target.tvUserName = null;
        target.tv_login_prompt = null;
        target.tvToLogin = null;
        target.rlLoginLayout = null;
        target.tvUserRadio = null;
        target.tvTodayRead = null;
        target.llReadLayout = null;
        target.tvUserSubscribe = null;
        target.tvUserCollect = null;
        target.tvUserRead = null;
        target.flMessage = null;
        target.bindMobile = null;
        target.closeBindPhone = null;
        target.rlBindMobileHint = null;
        target.tvUid = null;
        target.tvUserSetting = null;
        target.tvUserReadtime = null;
        target.redDot = null;
    }
}
