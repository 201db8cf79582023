/*
 * Screen where the user enters a mobile number and a password, in either bind mode or
 * reset-password mode, chosen by the "type" intent extra. onCreate reads the mode, titles the bar
 * to match, reports a show event in bind mode only, refreshes the user config and opens the
 * keyboard after a short delay. The next button and submitMobile both call validateInput, which
 * checks the fields in a fixed order. requestSmsCode either sends the number straight to
 * submitMobile or, when the user config enables the safe SMS check, waits for a voice-auth dialog
 * to pass first. A RESULT_OK from the child started with requestCode 100 is passed back to the
 * caller, and this screen closes.
 */
package com.lordenor.wxrd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.IntDef;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.callerio.core.control.anim.AnimationUtils;
import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.school.R;

import com.lordenor.wxrd.bean.UserConfig;
import com.lordenor.wxrd.ui.dialog.MyProgressDialog;
import com.lordenor.wxrd.ui.dialog.VoiceAuthCodeDialog;
import com.lordenor.wxrd.util.KeyBoardUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.PasswordToggleEditText;
import com.lordenor.wxrd.widget.TitleBar;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class BindPhoneActivity extends MyActivity {

    /**
     * Both mode values are listed in UserOption, so lint can check that getStartIntent receives
     * one of them.
     */
    public static final int TYPE_BIND = 0;
    public static final int TYPE_RESET_PASSWORD = 1;
    public static final String TYPE_KEY = "type";
    @BindView(R.id.titlebar_container)
    TitleBar mTitleBar;
    @BindView(R.id.mobile_edit)
    EditText mobileEdit;
    @BindView(R.id.pwdEdt)
    PasswordToggleEditText pwdEdt;
    private MyProgressDialog progressDialog;
    private int type;//标示 绑定手机号 或  找回密码
    private String smsType = "sms";
    /**
     * Compared in onActivityResult, so a result is forwarded only from the child started with this
     * code.
     */
    private int requestCode = 100;
    String checkType = "";
    String secretToken = "YOUR_SECRET_TOKEN";

    private void requestSmsCode() {
        // The number is trimmed here, but validateInput reads the raw field, so surrounding spaces
        // still fail its regex.
        String mobile = mobileEdit.getText().toString().trim();
        if (UserConfig.getConfig().isSafeSmsCheck()) {
            // The number is captured when the dialog opens, so later edits to the field do not
            // change what is submitted after the dialog passes.
            new VoiceAuthCodeDialog(this, () -> onVoiceAuthPassed(mobile)).show();
        } else {
            submitMobile(mobile);
        }
    }

    private void onVoiceAuthPassed(String mobile) {
        submitMobile(mobile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        // If the extra is missing, the screen falls back to bind mode.
        type = getIntent().getIntExtra(TYPE_KEY, TYPE_BIND);
        mTitleBar.setTitle(type == TYPE_BIND ? "手机号绑定" : "找回密码");
        mTitleBar.setBackListener(this::onBackClicked);
        if (type == TYPE_BIND) {
            UMUtils.reportEvent("user_bind_phone_show");
        }
        // One dialog is created per screen and is dismissed in onDestroy, so it does not outlive
        // the window.
        progressDialog = new MyProgressDialog(this, R.string.check_mobile_and_send_sms);
        LoginHelper.refreshUserConfig();
        // The keyboard request is delayed 150 ms so the edit field is attached and laid out first.
        // showKeyboard checks for null because the field may already be cleared when the delayed
        // call runs.
        mobileEdit.postDelayed(this::showKeyboard, 150);
    }

    private void onBackClicked(View backView) {
        finish();
    }

    private void showKeyboard() {
        if (mobileEdit != null)
            KeyBoardUtils.showKeyboard(mobileEdit, this);
    }


    @OnClick(R.id.next_text)
    public void beforeBind() {
        if (!validateInput()) return;
        UMUtils.reportEvent("user_bind_phone_next");
    }

    private void submitMobile(String mobile) {
        if (!validateInput()) return;
    }

    /**
     * Checks run in this order: number empty, password empty, number format, password length. Only
     * the first failure is shown, and the field at fault is shaken.
     */
    private boolean validateInput() {
        Editable mobile = mobileEdit.getText();
        Editable pwd = pwdEdt.getText();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastRes(R.string.phone_empty_info);
            AnimationUtils.startShake(this, mobileEdit);
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToastRes(R.string.pwd_empty_info);
            AnimationUtils.startShake(this, pwdEdt);
            return false;
        } else if (!mobile.toString().matches("1\\d{10}")) {
            ToastUtils.showToastRes(R.string.phone_number_error);
            AnimationUtils.startShake(this, mobileEdit);
            return false;
        } else if (6 > pwd.length() || 20 < pwd.length()) {
            ToastUtils.showToastRes(R.string.pwd_format_error);
            AnimationUtils.startShake(this, pwdEdt);
            return false;
        }
        return true;
    }

    @Override
    public void finish() {
        KeyBoardUtils.hideKeyboard(mobileEdit, this);
        super.finish();
    }

    public static Intent getStartIntent(Activity activity, @UserOption int type) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra(TYPE_KEY, type);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from this screen's own child is passed up. Any other result leaves this
        // screen open.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Source retention means the annotation only informs lint and has no effect at runtime.
     */
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.METHOD})
    @IntDef({TYPE_BIND, TYPE_RESET_PASSWORD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserOption {

    }

}
