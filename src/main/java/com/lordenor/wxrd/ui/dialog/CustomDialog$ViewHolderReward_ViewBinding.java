/*
 * Fills the six view fields of CustomDialog.ViewHolderReward from views found under a source view,
 * and clears them again in unbind. The constructor looks up each view by id with
 * Utils.findRequiredViewAsType, which throws when a view is absent or of another type. The target
 * reference doubles as the bound state.
 */
package com.lordenor.wxrd.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.lordenor.wxrd.widget.FullyGridView;

public class CustomDialog$ViewHolderReward_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and nulled by unbind, so a null value means the bindings were already
	 * cleared.
	 */
	private CustomDialog.ViewHolderReward target;

	@UiThread
	public CustomDialog$ViewHolderReward_ViewBinding(CustomDialog.ViewHolderReward target, View source) {
		this.target = target;

		target.ciUserCover = Utils.findRequiredViewAsType(source, R.id.ci_user_cover, "field 'ciUserCover'", ImageView.class);
		target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
		target.fgScores = Utils.findRequiredViewAsType(source, R.id.fg_scores, "field 'fgScores'", FullyGridView.class);
		target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", RoundTextView.class);
		target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
		target.llMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'llMainLayout'", RoundRelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CustomDialog.ViewHolderReward target = this.target;
		// A second call to unbind throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ciUserCover = null;
		target.tvUserName = null;
		target.fgScores = null;
		target.tvSure = null;
		target.ivClose = null;
		target.llMainLayout = null;
	}
}
