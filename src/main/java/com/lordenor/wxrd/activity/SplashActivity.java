/*
 * Runs the app's launch screen. After setting the layout, it either shows a first-run privacy
 * consent dialog or, once consent is stored, reports the device id and loads system config before
 * routing. Routing reads a PushAction from the launch intent. With one present, a logged-in user
 * goes through a phone-binding check that leads to LoginByPhoneActivity or MainActivity, and a
 * logged-out user goes straight to MainActivity; without one, SplashFragment is shown. On first
 * consent, a missing user id is registered with the server before the same login check runs, and
 * each hand-off to LoginByPhoneActivity or MainActivity passes pushAction along and finishes this
 * activity.
 */
package com.lordenor.wxrd.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callerio.WebScrentActivity;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.league.model.PushAction;
import cn.callerio.news.model.ConfigExplainModel;
import cn.callerio.news.model.SystemInitModel;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.ui.login.LoginByPhoneActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.onegravity.rteditor.spans.ForegroundColorSpan;
import com.lordenor.wxrd.ActivityManager;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.SplashFragment;
import com.lordenor.wxrd.ui.dialog.ScrentDialog;
import com.lordenor.wxrd.util.DeviceUtils;
import com.lordenor.wxrd.util.ExceptionUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ServerUtils;

import java.util.Map;

public class SplashActivity extends MyActivity {

    /**
     * Set from the launch intent's "action" extra in navigateByAction and forwarded to whichever
     * screen comes next; it stays null until that runs, so on the first-consent path it is
     * forwarded as null.
     */
    public PushAction pushAction;
    public static final int REQUEST_CODE = 1;
    /**
     * Filled from the stored USER_INFO JSON in initData and handed to LoginByPhoneActivity when
     * the phone is unbound; null when nothing is stored.
     */
    private UserInfo userInfo;

    @Override
    public void onBackPressed() {
        // Back just closes the splash screen without routing anywhere.
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and routing start from onDelayedInit, scheduled through RunUtils.post rather than
        // run inline here.
        RunUtils.post(this::onDelayedInit);
    }

    private void onDelayedInit() {
        initData();
    }

    private void reportDeviceId(String deviceId) {
        Logcat.debug("deviceID:" + deviceId);
        // Reports the launch with the device id and current user id; the default
        // RxActionSubscriber takes the response, which nothing here reads.
        RestApi.getApiService().countStart(deviceId, App.getAppUserId())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>());
    }

    private void initDevice() {
        // A stored device id is reused; only a run without one asks the server's init endpoint,
        // and onInitResult stores the returned id so later launches take this branch.
        String deviceId = PrefernceUtils.getString(ConfigName.DEVICE_ID);
        if (!TextUtils.isEmpty(deviceId)) {
            reportDeviceId(deviceId);
        } else {
            // 请求device_id
            RestApi.getApiService().init()
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxActionSubscriber<BaseResponseModel<SystemInitModel>>(model -> {
                        onInitResult(model);
                    }));
        }
    }

    private void initData() {
        // The layout is set before any branch, since navigateByAction later replaces the contents
        // of R.id.fragment_container.
        setContentView(R.layout.activity_main);
        boolean isShowPrivacy = PrefernceUtils.getBoolean(ConfigName.PRIVACY_DIALOG_CONFIRMED);
        String userJson = PrefernceUtils.getString(ConfigName.USER_INFO);
        if (!TextUtils.isEmpty(userJson)) {
            userInfo = JsonUtils.parseObject(userJson, UserInfo.class);
            userInfo.toString();
        }
        // Without stored consent nothing is reported or loaded until the dialog's confirm button
        // runs initDevice and registerUserIfNeeded; with consent, routing waits for
        // ServerUtils.loadSystemConfig to call navigateByAction.
        if (!isShowPrivacy) {
            showPrivacyDialog();
        } else {
            initDevice();
            ServerUtils.loadSystemConfig(this::navigateByAction);
        }
        // Records the first start time once: a stored value above zero means it was already
        // written, so later launches leave it unchanged. It runs through RunUtils.execute, apart
        // from the UI work above.
        RunUtils.execute(() -> {
            if (SP2Util.getLong("first_start_time") > 0) {
                return;
            }
            SP2Util.putLong("first_start_time", System.currentTimeMillis());
        });
    }

    private void onPhoneBindResult(final HttpResponse httpResponse) {
        // On a failed response the user goes on to MainActivity.
        if (httpResponse.success) {
            // The result is JSON; require_complete equal to "1" means the phone number still has
            // to be bound, and any other value counts as bound.
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObject = jsonParser.parse(httpResponse.result).getAsJsonObject();
            String requireComplete = jsonObject.get("require_complete").getAsString();
            //判断返回结果
            if (requireComplete.equals("1")) {
                //手机号未绑定
                Intent intent = new Intent(SplashActivity.this, LoginByPhoneActivity.class);
                // LoginByPhoneActivity receives the cached user, this screen's name as its source
                // and the pending push action.
                intent.putExtra("userInfo", userInfo);
                intent.putExtra("activity", "SplashActivity");
                intent.putExtra("action", pushAction);
                startActivity(intent);
                finish();
                // Fades replace the no-animation transition that the startActivity override sets.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                //手机号已绑定
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.putExtra("action", pushAction);
                startActivity(intent);
                finish();
            }
        } else {
            gotoMain();
        }
    }

    private void onInitResult(BaseResponseModel model) {
        // Items are cast to SystemInitModel, matching the type the init request in initDevice
        // subscribes with.
        SystemInitModel systemInitModel = (SystemInitModel) model.getItems();
        Logcat.i("device_id" + systemInitModel.device_id);
        // Stored before reporting, so the next initDevice call finds it and skips the init
        // request.
        PrefernceUtils.setString(ConfigName.DEVICE_ID, systemInitModel.device_id);
        reportDeviceId(systemInitModel.device_id);
    }

    private void navigateByAction() {
        // Reads the newest intent, which onNewIntent keeps current; a non-null action skips the
        // splash fragment and routes at once.
        pushAction = getIntent().getParcelableExtra("action");
        if (pushAction != null) {
            String loginState = "" + App.isUserLoggedIn();
            if (App.isUserLoggedIn()) {
                //判断是否登录手机号
                checkPhoneBind();
            } else {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.putExtra("action", pushAction);
                startActivity(intent);
                finish();
            }
            return;
        }
        // With no push action, SplashFragment fills the screen with pushAction, which is null on
        // this branch, and this activity stays open.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, SplashFragment.newInstance(pushAction)).commitAllowingStateLoss();
    }

    @Override
    protected boolean shouldRunPushCheck() {
        return false;
    }

    private void onRegisterResult(HttpResponse response) {
        Logcat.i("请求uid注册");
        // Registration results come back as a flat string map, from which uid, device_id,
        // install_id, token and token_id are read.
        final Map<String, String> params = response.params;
        String uid = params.get("uid");
        String deviceId = params.get("device_id");
        String installId = params.get("install_id");
        // Credentials are saved only when a uid came back: uid to DbHelper's config and SP2Util,
        // the device id under REGISTER_DEVICE_ID, then token and token id. With an empty uid
        // nothing is stored, but routing still continues below.
        if (!TextUtils.isEmpty(uid)) {
            DbHelper.saveConfig("uid", uid);
            SP2Util.putString("USER_ID", uid);
            PrefernceUtils.setString(ConfigName.REGISTER_DEVICE_ID, deviceId);

            String token = params.get("token");
            SP2Util.putString("USER_TOKEN", token);
            String tokenId = params.get("token_id");
            SP2Util.putString("USER_TOKEN", token);
            SP2Util.putString("USER_TOKEN_ID", tokenId);
        }
        String loginState = "" + App.isUserLoggedIn();
        // Routing does not depend on whether registration stored anything; App.isUserLoggedIn
        // alone picks the phone-binding check or MainActivity.
        if (App.isUserLoggedIn()) {
            //判断是否登录手机号
            checkPhoneBind();
        } else {
            gotoMain();
        }
    }

    private void showPrivacyDialog() {
        ScrentDialog dialog = new ScrentDialog(SplashActivity.this, R.style.CommonDialogStyle);
        LinearLayout rlLayout = dialog.findViewById(R.id.rb_layout);// 获取布局
        Button btnConfirm = dialog.findViewById(R.id.btn_confirm);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView content = dialog.findViewById(R.id.tv_content);

        // Character ranges 8–14 and 15–21 are the two bracketed titles including their 《》 marks,
        // and each gets a green color span plus a ClickableSpan that opens the matching web page.
        // Changing this text means recounting those offsets.
        SpannableStringBuilder builder = new SpannableStringBuilder("请充分阅读并理解《隐私政策》和《用户协议》，点击同意按钮代表您已同意前述协议以及内容约定。");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GREEN);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.GREEN);
        builder.setSpan(colorSpan, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        PrivacyPolicyClick privacyPolicyClick = new PrivacyPolicyClick();
        builder.setSpan(privacyPolicyClick, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan2, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UserAgreementClick userAgreementClick = new UserAgreementClick();
        builder.setSpan(userAgreementClick, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        content.setTextSize(16);
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // stops a colored box being drawn over a tapped link.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setHighlightColor(Color.TRANSPARENT);
        content.setText(builder);

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The dialog body width is 70% of the display width, truncated to int; a 1080-pixel-wide
        // display gives 756.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (display.getWidth() * 0.7), // 宽度设置为屏幕的0.7
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rlLayout.setLayoutParams(params);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consent is stored in two forms; PRIVACY_DIALOG_CONFIRMED is the flag initData
                // checks, so the dialog is not shown on later launches.
                PrefernceUtils.setString(ConfigName.PRIVACY_CONSENT, "yes");
                PrefernceUtils.setBoolean(ConfigName.PRIVACY_DIALOG_CONFIRMED, true);
                // Confirming runs the same device setup as a consented launch, but routing then
                // comes from registerUserIfNeeded instead of navigateByAction.
                initDevice();
                registerUserIfNeeded();//隐私确认后，检查userid是否为空，初始化userid
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Declining ends the whole process, so the app cannot be used without consent.
                System.exit(0);
            }
        });

        // Not cancelable, so back or a tap outside cannot close it; only the two buttons leave.
        dialog.setCancelable(false);
        dialog.show();
    }

    private class PrivacyPolicyClick extends ClickableSpan {
        @Override
        public void onClick(View view) {
            // Opens the privacy policy in WebScrentActivity with a URL that NetWorkConfig builds
            // from a relative path; the dialog stays open behind it.
            Intent intent = new Intent(SplashActivity.this, WebScrentActivity.class);
            intent.putExtra("url", NetWorkConfig.getUrl("/about/privacy.html"));
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Replaces the default link styling with green text and no underline.
            ds.setColor(Color.GREEN);
            ds.setUnderlineText(false);
        }
    }

    private class UserAgreementClick extends ClickableSpan {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(SplashActivity.this, WebScrentActivity.class);
            intent.putExtra("url", NetWorkConfig.getUrl("/about/user_service_agreement.html"));
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.GREEN);
            ds.setUnderlineText(false);
        }
    }

    private void gotoMain() {
        // A stored font size of -1 is replaced with 1 before MainActivity opens.
        if (-1 == PrefernceUtils.getInt(ConfigName.FONT_SIZE)) {
            PrefernceUtils.setInt(ConfigName.FONT_SIZE, 1);
        }

        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        intent.putExtra("action", pushAction);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current, so a re-delivered intent's action extra is the one
        // navigateByAction reads.
        setIntent(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every launch from this activity, including the privacy pages, starts with no transition
        // animation; callers that want fades call overridePendingTransition again after finish().
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While MainActivity is running, back is consumed here and never reaches onBackPressed, so
        // it cannot close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && ActivityManager.getInstance().isMainActivityRunning()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkPhoneBind() {
        // A failed check goes on to MainActivity.
        RxHttp.call(this, "check_phone_bind", response -> {
            onPhoneBindResult(response);
        }, (isCancel, e) -> {
            gotoMain();
        }, "");
    }


    private void fetchConfigExplain() {
        // Caches the config explanation as JSON under CONFIG_EXPLAIN; on error the key is
        // overwritten with an empty string, so no earlier value remains.
        RestApi.getApiService().configExplain()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<BaseResponseModel<ConfigExplainModel>>(model -> {
                    PrefernceUtils.setString(ConfigName.CONFIG_EXPLAIN, JsonUtils.toJson(model.getItems()));
                }, e -> {
                    PrefernceUtils.setString(ConfigName.CONFIG_EXPLAIN, "");
                }));
    }

    /**
     * 判断是否需要同步userId到中心
     */
    public void registerUserIfNeeded() {
        // A stored USER_ID means registration already happened, so only the login check remains.
        final String uid = SP2Util.getStringOrNull("USER_ID");
        Loger.log("初始化uid:" + uid);
        if (TextUtils.isEmpty(uid)) {
            String deviceId = App.getAppDeviceId();
            String macAddress = DeviceUtils.getMacAddress();
            // Resolution is width x height with fractions dropped; 1080.0 by 2340.0 gives
            // "1080x2340".
            String resolution = (int) App.screenWidth + "x" + (int) App.screenHeight;
            Logcat.i("请求uid注册");
            // register_user gets the device id twice, then the MAC address, resolution and device
            // brand, and its response goes to onRegisterResult.
            RxHttp.call("register_user", response -> {
                onRegisterResult(response);
            }, (isCancel, e) -> {
                Logcat.i("请求uid失败:" + App.getAppUserId());
                // Only cancellations are logged as warnings. Every failure goes on to MainActivity.
                if (isCancel) {
                    ExceptionUtils.logWarning("同步用户id失败:" + ((e == null) ? "No message" : e.getMessage()), "同步用户id失败");
                }
                gotoMain();
            }, deviceId, deviceId, macAddress, resolution, Build.BRAND);
        } else {
            String loginState = "" + App.isUserLoggedIn();
            // Same routing as after registration: a logged-in user gets the phone-binding check,
            // and others go to MainActivity.
            if (App.isUserLoggedIn()) {
                //判断是否登录手机号
                checkPhoneBind();
            } else {
                gotoMain();
            }
        }
    }
}
