/*
 * Screen for changing the bound mobile number. The user types the new number, asks for a code by
 * SMS or by voice, then confirms. sendNodeAuthCode and the voice dialog's callback both set
 * smsType and then call sendAuthCode, which sends "sms_check_code_2" through RxHttp. On success
 * the send button turns grey and is locked while a 60-second countdown runs. beforeBind sends
 * changeMobile through RestApi, and any emitted response returns RESULT_OK and closes the screen.
 * A second path, requestPhoneLogin, sends "phone_login" and passes the user to onBindResult. That
 * method logs the user in and marks the phone as bound, or turns failure codes into messages.
 */
package com.lordenor.wxrd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.callerio.core.control.anim.AnimationUtils;
import cn.callerio.core.control.netstatus.NetCheckUtils;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.listener.CallBackSingleton;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.HttpException;
import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.dialog.MyProgressDialog;
import com.lordenor.wxrd.ui.dialog.VoiceAuthCodeDialog;
import com.lordenor.wxrd.util.KeyBoardUtils;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.RoundButton;
import com.lordenor.wxrd.widget.TitleBar;

import java.util.Map;

public class CompleteBindPhoneActivity extends MyActivity {

    public static final int TYPE_BIND = 0;
    public static final int TYPE_RESET_PASSWORD = 1;
    @BindView(R.id.titlebar_container)
    TitleBar mTitleBar;
    @BindView(R.id.node_auth_code_edit)
    EditText nodeAuthCodeEdit;
    @BindView(R.id.to_send_mobile)
    TextView to_send_mobile;
    @BindView(R.id.node_auth_code_textView)
    RoundButton mSendSms;
    @BindView(R.id.ll_prompt)
    View llPrompt;
    @BindView(R.id.mobile_edit)
    EditText mMobileEditText;
    /**
     * Shared by the code-sending and phone-login requests. Each of their callbacks dismisses it.
     */
    private MyProgressDialog progressDialog;

    /**
     * Created on the first voice-button click and reused after that, so the dialog is never
     * rebuilt.
     */
    private VoiceAuthCodeDialog voiceAuthDialog;

    /**
     * If the user is null, nothing happens: there is no login and the callback does not run.
     */
    private void loginWithUser(UserInfo user, Runnable callback) {
        if (user != null) {
            LoginHelper.onLoginSuccess(this, user);
            if (callback != null) callback.run();
        }
    }

    /**
     * Created in onCreate, started when a code is sent successfully, and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_bind_phone);
        ButterKnife.bind(this);

        UMUtils.reportEvent("user_bind_phone_input_code");

        mTitleBar.setTitle("新手机号");
        mTitleBar.setBackListener(this::onBackClicked);
        // Integer division drops the remainder, so a tick with 59,999 ms left shows 59 seconds.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                mSendSms.setText(App.getAppString(R.string.resend_code, l / 1000));
            }

            @Override
            public void onFinish() {
                // Restores the green background, the original label and the enabled state, so a
                // new code can be requested.
                mSendSms.getDelegate().setBackgroundColor(App.getAppColor(R.color.green));
                mSendSms.setText(R.string.get_check_code);
                mSendSms.setEnabled(true);
            }
        };
        progressDialog = new MyProgressDialog(this, R.string.check_mobile_and_send_sms);

    }

    private void onBackClicked(View backView) {
        finish();
    }

    @OnClick(R.id.voice_auth_code_button)
    public void onViewClicked() {
        if (voiceAuthDialog == null) {
            voiceAuthDialog = new VoiceAuthCodeDialog(this, () -> onVoiceAuthPassed());
        }
        voiceAuthDialog.show();
    }

    /**
     * Holds "sms" or "voice". Each entry point sets it just before sendAuthCode reads it, so an
     * earlier value never carries over.
     */
    private String smsType = "sms";


    private void onVoiceAuthPassed() {
        smsType = "voice"; // 语音验证码
        sendAuthCode();
    }

    @OnClick(R.id.node_auth_code_textView)
    public void sendNodeAuthCode() {
        smsType = "sms"; // 短信验证码
        sendAuthCode();
    }

    @SuppressLint("SuspiciousIndentation")
    private void sendAuthCode() {
        // 输入框没有内容
        String mobile = mMobileEditText.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showCustomToast("手机号不能为空");
            return;
        }
        mTitleBar.setProgressVisible(true);

        progressDialog.setMessageText("发送验证码中...");
        progressDialog.show();

        // The number, "cgmobile" and smsType are passed as positional parameters of the named
        // request, in this order.
        RxHttp.call(CompleteBindPhoneActivity.this, "sms_check_code_2", CompleteBindPhoneActivity.this::onSmsCodeSent,
                this::onSmsCodeError, mobile, "cgmobile", smsType);
    }

    /**
     * Stops both progress indicators. No toast is shown when the error has no message.
     */
    private void onSmsCodeError(boolean isFromCache, HttpException error) {
        mTitleBar.setProgressVisible(false);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        String errMsg = error.message;
        if (!TextUtils.isEmpty(errMsg))
            ToastUtils.showToastOnUiThread(errMsg);
    }

    /**
     * Both branches stop the progress indicators. Only the success branch locks the button and
     * starts the timer.
     */
    private void onSmsCodeSent(HttpResponse response) {
        if (response.success) {
            mTitleBar.setProgressVisible(false);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ToastUtils.showCustomToast("发送成功");
            mSendSms.getDelegate().setBackgroundColor(App.getAppColor(R.color.dark_gray));
            // The button stays disabled until the countdown's onFinish, which blocks repeated
            // sends for 60 seconds.
            mSendSms.setEnabled(false);
            countDownTimer.start();
        } else {
            mTitleBar.setProgressVisible(false);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            String errMsg = response.message;
            if (!TextUtils.isEmpty(errMsg))
                ToastUtils.showToastOnUiThread(errMsg);
        }
    }

    @OnClick(R.id.next_text)
    public void beforeBind() {
        // The event is reported before the check below, so it is counted even when the code is
        // empty.
        UMUtils.reportEvent("user_bind_phone_input_code_sure");
        String mobileCode = nodeAuthCodeEdit.getText().toString();
        String mobile = mMobileEditText.getText().toString();
        if (TextUtils.isEmpty(mobileCode)) {
            ToastUtils.showToastOnUiThread("请输入验证码");
            AnimationUtils.startShake(this, nodeAuthCodeEdit);
            return;
        }
        // Only the code is checked before this request; the number is sent as typed. On failure,
        // the throwable's message is shown as a toast.
        RestApi.getApiService().changeMobile(mobile, mobileCode).compose(RxSchedulers.io_main()).subscribe(s -> {
            onChangeMobileSuccess(s);
        }, e -> {
            ToastUtils.showCustomToast(e.getMessage());
        });
    }

    int requestCode = 1001;

    /**
     * The response model is not inspected: any response that reaches this method is treated as
     * success.
     */
    private void onChangeMobileSuccess(BaseResponseModel model) {
        setResult(Activity.RESULT_OK);
        ToastUtils.showCustomToast("修改成功");
        finish();
    }

    @Override
    public void finish() {
        KeyBoardUtils.hideKeyboard(nodeAuthCodeEdit, this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching the button after the screen
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Steps run in this order: reload the system config, store PHONE_BOUND as true, set RESULT_OK,
     * finish, and then notify the waiting callback.
     */
    private void onBindSuccess() {
        UMUtils.reportEvent("user_bind_phone_input_code_sure_success");
        ToastUtils.showSuccessToast(R.string.phone_bind_complete);
        ServerUtils.loadSystemConfig(null);
        PrefernceUtils.setBoolean(ConfigName.PHONE_BOUND, Boolean.TRUE);
        setResult(Activity.RESULT_OK);
        finish();
        CallBackSingleton.getInstance().notifySuccess();//执行需要做的动作
    }

    /**
     * A non-null user means success and goes through loginWithUser. Otherwise known codes choose a
     * message: 200338 and 200359 both show check_code_fail. Any other code checks the network
     * first, then the error's message, with a fallback text when that message is empty, and
     * finally user_bind_fail. When onPhoneLoginSuccess calls this, code is 0 and error is null, so
     * a null user ends at either the network message or user_bind_fail.
     */
    private void onBindResult(UserInfo user, int code, HttpException error) {
        if (user != null) {
            loginWithUser(user, () -> onBindSuccess());
        } else {
            switch (code) {
                case 200301:
                    ToastUtils.showToastRes(R.string.phone_number_notSupport);
                    break;
                case 200337:
                    ToastUtils.showToastRes(R.string.check_code_timeout);
                    break;
                case 200338:
                case 200359:
                    ToastUtils.showToastRes(R.string.check_code_fail);
                    break;
                default:
                    if (!NetCheckUtils.isNetworkAvailable(this)) {
                        ToastUtils.showToastOnUiThread("请检查网络");
                        break;
                    }
                    if (error != null) {
                        String errMsg = error.message;
                        ToastUtils.showToastOnUiThread(TextUtils.isEmpty(errMsg) ? "用户绑定失败" : errMsg);
                        break;
                    }
                    ToastUtils.showToastRes(R.string.user_bind_fail);
                    break;
            }
        }
    }


    public void requestPhoneLogin(String mobile, String authCode) {
        progressDialog.setMessageResId(R.string.check_mobile_and_send_sms);
        progressDialog.show();
        mTitleBar.setProgressVisible(true);
        // An empty string is sent as the second request argument, between the number and the code.
        RxHttp.callItem(this, "phone_login", UserInfo.class, this::onPhoneLoginSuccess, this::onPhoneLoginError, mobile, "", authCode);
    }

    private void onPhoneLoginError(boolean isFromCache, HttpException error) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        mTitleBar.setProgressVisible(false);
        // Only code -1 produces a message. Every other error just stops the progress indicators
        // without a message.
        if (error.code == -1) {
            ToastUtils.showToastRes(R.string.no_network_info);
        }
    }

    private void onPhoneLoginSuccess(UserInfo user, Map header) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        mTitleBar.setProgressVisible(false);
        // The event is posted before onBindResult runs, even when the returned user is null.
        BusProvider.post(new InitUserDataEvent());
        onBindResult(user, 0, null);
    }
}
