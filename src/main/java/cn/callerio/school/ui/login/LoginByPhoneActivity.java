/*
 * Logs a user in by phone number and SMS code. Tapping the code label shows a progress dialog and
 * sends the "sms_check_code_2" action. On success the label is disabled and a 60-second countdown
 * runs, then the label is enabled again. The login button checks the code, the number and the
 * agreement checkbox, then sends "phone_login". On success it stores the user and tokens, posts
 * the login events and replaces this screen with MainActivity.
 */
package cn.callerio.school.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.callerio.WebScrentActivity;
import cn.callerio.core.control.anim.AnimationUtils;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.listener.LoginSingleton;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.MyActivity;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.event.LoginEvent;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.HttpException;
import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.dialog.MyProgressDialog;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.KeyBoardUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

public class LoginByPhoneActivity extends MyActivity {
    /**
     * Created in onCreate and started only after a successful code request; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Third value of the code request; sendNodeAuthCode sets it to "sms" before each request.
     */
    private String codeType = "sms";
    /**
     * Mirrors the agreement checkbox and starts false, so login is refused until the box is
     * ticked.
     */
    private boolean agreedPolicy = false;
    private MyProgressDialog progressDialog;
    private TextView authCodeTextView, agreeTextView;
    private EditText authCodeEdit, mobileEdit;
    private Button loginButton;
    private LinearLayout backLayout;
    private CheckBox agreeCheckBox;

    /**
     * Acts only on a successful reply; any other reply leaves the screen as it is.
     */
    private void handleLoginResult(HttpResponse response) {
        if (response.success) {
            ToastUtils.showToastOnUiThread("登录成功");
            UserInfo userInfo = JsonUtils.parseObject(response.itemValue, UserInfo.class);
            // Stores the reply's user item as JSON under USER_INFO; the parsed UserInfo above
            // supplies the token and ids saved below.
            PrefernceUtils.setString(ConfigName.USER_INFO, JsonUtils.toJson(response.itemValue));
            UMUtils.reportEvent("login_success");
            LoginHelper.onLoginSuccess(this, userInfo);
            SP2Util.putString("USER_REAL_TOKEN", userInfo.token);
            SP2Util.putString("USER_TOKEN_ID", userInfo.token_id);
            SP2Util.putString("USER_ID", userInfo.uid);
            SP2Util.putString("false", "true");
            // Binds push messages for this device to the user's uid.
            MiPushClient.setUserAccount(App.getAppContext(), userInfo.uid, null);
            // The user data is stored before these events are posted and the configs reloaded.
            BusProvider.post(new LoginEvent(userInfo, true));
            BusProvider.post(new InitUserDataEvent());
            LoginHelper.reloadSystemAndUserConfig();
            LoginSingleton.getInstance().notifyResult(true);
            // Opens MainActivity and closes this screen; the finish override also hides the
            // keyboard.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * The dialog is dismissed whatever the outcome, because requestSmsCode showed it before the
     * request.
     */
    private void handleSendCodeResult(HttpResponse response) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (response.success) {
            ToastUtils.showCustomToast("发送成功");
            // The label stays disabled until the countdown's onFinish enables it, which blocks
            // repeat requests for 60 seconds.
            authCodeTextView.setEnabled(false);
            countDownTimer.start();
        } else {
            // A failed reply shows the server's message, or nothing when the message is empty.
            String errorMessage = response.message;
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils.showToastOnUiThread(errorMessage);
            }
        }
    }

    /**
     * Handles both network and server failures in the same way. It closes the progress dialog and
     * shows the exception's message if there is one.
     */
    private void handleRequestError(boolean isNetworkError, HttpException exception) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        String errorMessage = exception.message;
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showToastOnUiThread(errorMessage);
        }
    }

    /**
     * An empty number is refused before any dialog is shown or request is sent. The number is not
     * checked in any other way.
     */
    private void requestSmsCode() {
        String mobile = mobileEdit.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showCustomToast("手机号不能为空");
            return;
        }
        progressDialog.setMessageText("发送验证码中...");
        progressDialog.show();
        // The parameters are the number, the purpose "login" and codeType, in that order.
        RxHttp.call(this, "sms_check_code_2",
                response -> handleSendCodeResult(response),
                (isNetworkError, exception) -> handleRequestError(isNetworkError, exception),
                new Object[]{mobile, "login", codeType});
    }

    private void setupAgreementText() {
        // The text has 31 characters. The first span covers offsets 18 to 23, the bracketed
        // user-agreement title. The second covers offsets 25 to 30, the bracketed privacy-policy
        // title. Changing the text means recomputing both ranges.
        SpannableString spannableString = new SpannableString("首次登录会自动创建新账号，且代表同意《用户协议》和《隐私政策》");
        // Opens the agreement page in the in-app web screen, with its url and title as extras.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginByPhoneActivity.this, WebScrentActivity.class);
                intent.putExtra("url", "https://www.app-portal.example/about/user_service_agreement.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.bgColor = Color.TRANSPARENT;
                ds.setColor(ContextCompat.getColor(LoginByPhoneActivity.this, R.color.green));
            }
        }, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginByPhoneActivity.this, WebScrentActivity.class);
                intent.putExtra("url", "http://www.app-portal.example/about/privacy.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.bgColor = Color.TRANSPARENT;
                ds.setColor(ContextCompat.getColor(LoginByPhoneActivity.this, R.color.green));
            }
        }, 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeTextView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would not receive taps. The transparent
        // highlight hides the tap highlight.
        agreeTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreeTextView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Checks run in order: code, number, then agreement, and only the first failure is reported. A
     * missing code also shakes the code field.
     */
    public void doPhoneLogin() {
        UMUtils.reportEvent("user_bind_phone_input_code_sure");
        String authCode = authCodeEdit.getText().toString();
        String mobile = mobileEdit.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            ToastUtils.showToastOnUiThread("请输入验证码");
            AnimationUtils.startShake(this, authCodeEdit);
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showCustomToast("手机号不能为空");
        } else if (!agreedPolicy) {
            ToastUtils.showCustomToast("请先阅读并同意隐私政策和用户协议后再进行登录。");
        } else {
            // The request carries the number, an empty second value and the code. Errors only show
            // their message, since no progress dialog is open here.
            RxHttp.call(this, "phone_login", response -> handleLoginResult(response), (isNetworkError, exception) -> {
                String errorMessage = exception.message;
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.showToastOnUiThread(errorMessage);
                }
            }, new Object[]{mobile, "", authCode});
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard for every way this screen closes, both the back row and a successful
        // login.
        KeyBoardUtils.hideKeyboard(authCodeEdit, this);
        super.finish();
    }

    @Override
    @SuppressLint("MissingInflatedId")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        authCodeTextView = findViewById(R.id.node_auth_code_textView);
        agreeTextView = findViewById(R.id.tv_agree);
        authCodeEdit = findViewById(R.id.node_auth_code_edit);
        mobileEdit = findViewById(R.id.mobile_edit);
        loginButton = findViewById(R.id.bt_login);
        backLayout = findViewById(R.id.ll_back);
        // Must run after agreeTextView is found, because it sets that view's text.
        setupAgreementText();
        agreeCheckBox = findViewById(R.id.checkbox);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreedPolicy = isChecked;
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        authCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendNodeAuthCode();
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPhoneLogin();
            }
        });
        UMUtils.reportEvent("user_bind_phone_input_code");
        // Counts down 60 seconds in 1-second ticks. For example, 45000 ms left shows 45 in the
        // resend text.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                // When the count ends, the label shows the get-code text in green and can be
                // tapped again.
                authCodeTextView.setText(R.string.get_check_code);
                authCodeTextView.setEnabled(true);
                authCodeTextView.setTextColor(App.getAppColor(R.color.green));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                authCodeTextView.setText(App.getAppString(R.string.resend_code, millisUntilFinished / 1000));
                authCodeTextView.setTextColor(App.getAppColor(R.color.second_font_color));
            }
        };
        // Created here and reused for each code request; requestSmsCode only changes its message.
        progressDialog = new MyProgressDialog(this, R.string.check_mobile_and_send_sms);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog and cancels the timer so that neither acts on this screen's views
        // after it is destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Resets codeType to "sms" and then requests a code for the number entered.
     */
    public void sendNodeAuthCode() {
        codeType = "sms";
        requestSmsCode();
    }
}
