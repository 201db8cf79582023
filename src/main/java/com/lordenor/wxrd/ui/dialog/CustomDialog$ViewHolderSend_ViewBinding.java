/*
 * Fills the five view fields of CustomDialog.ViewHolderSend from views under a source view, and
 * nulls them in unbind. Each lookup goes through Utils.findRequiredViewAsType, so a missing id or
 * a view of the wrong class fails at construction.
 */
package com.lordenor.wxrd.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.lordenor.wxrd.widget.RoundButton;

public class CustomDialog$ViewHolderSend_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until the first unbind.
	 */
	private CustomDialog.ViewHolderSend target;

	@UiThread
	public CustomDialog$ViewHolderSend_ViewBinding(CustomDialog.ViewHolderSend target, View source) {
		this.target = target;

		target.toSendMobile = Utils.findRequiredViewAsType(source, R.id.to_send_mobile, "field 'toSendMobile'", TextView.class);
		target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
		target.nodeAuthCodeEdit = Utils.findRequiredViewAsType(source, R.id.node_auth_code_edit, "field 'nodeAuthCodeEdit'", EditText.class);
		target.nodeAuthCodeTextView = Utils.findRequiredViewAsType(source, R.id.node_auth_code_textView, "field 'nodeAuthCodeTextView'", RoundButton.class);
		target.nextText = Utils.findRequiredViewAsType(source, R.id.next_text, "field 'nextText'", RoundButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CustomDialog.ViewHolderSend target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The field is cleared before the views, so any later unbind call hits the exception
		// above.
		this.target = null;

		target.toSendMobile = null;
		target.tvPrompt = null;
		target.nodeAuthCodeEdit = null;
		target.nodeAuthCodeTextView = null;
		target.nextText = null;
	}
}
