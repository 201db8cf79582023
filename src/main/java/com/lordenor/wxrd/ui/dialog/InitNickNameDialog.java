/*
 * Shows a non-cancelable dialog that proposes a default nickname built from the app user id and
 * lets the user confirm or cancel it. Views and click handling come from the ButterKnife binding.
 * onCreate binds on the first show, dismiss unbinds, and onStart binds again when a later show
 * finds no binding. Both show and dismiss go through RunUtils, so the real Dialog calls run on the
 * UI thread. Confirming hands the click to the caller's listener and then sends userName with an
 * "update_user_info" request.
 */
package com.lordenor.wxrd.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.util.RunUtils;

public class InitNickNameDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_nick_name)
    TextView mNickName;

    private String userName;

    /**
     * Null whenever the views are unbound. The null check in onStart and the nulling in dismiss
     * keep bind and unbind paired, so unbind is never called on a binding that is already cleared,
     * which would throw.
     */
    private Unbinder unbinder;

    private final View.OnClickListener clickListener;

    public InitNickNameDialog(Context context, View.OnClickListener onClickListener) {
        super(context, R.style.dialog_Theme);
        this.clickListener = onClickListener;
    }

    private void showDialog() {
        super.show();
    }

    @Override
    public void show() {
        RunUtils.runOnUiThread(this::showDialog);
    }

    private void dismissDialog() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        RunUtils.runOnUiThread(this::dismissDialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A dialog shown again after dismiss does not run onCreate, so the views are bound here.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                HttpManager.requestWithParams(this, "update_user_info", null, userName);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_init_name);
        unbinder = ButterKnife.bind(this);
        setCancelable(false);
        // Example: a user id of 42 gives userName "u42", which is both shown through the
        // name_value string and sent when the user confirms.
        userName = "u" + App.getAppUserId();
        mNickName.setText(App.getAppString(R.string.name_value, userName));
    }
}
