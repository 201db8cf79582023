/*
 * Runs a WeChat login for one activity. login() obtains the WeixinImpl and shows a progress
 * dialog, then startWeixinAuth registers two listeners and starts authorization. A granted
 * authorization leads to a user-info request whose "items" JSON is parsed into a UserInfo.
 * handleLoginResult then either opens phone completion or stores the session, registers the push
 * account, reloads configs, notifies LoginSingleton and posts login events. Failures at any stage
 * end in a toast and a dismissed dialog.
 */
package cn.callerio.news.helper;

import android.app.Activity;
import android.content.Intent;

import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.listener.LoginSingleton;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.ui.login.LoginByPhoneActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.event.LoginEvent;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.share.AuthorizeManager;
import com.lordenor.wxrd.share.config.ShareConstants;
import com.lordenor.wxrd.share.impl.WeixinImpl;
import com.lordenor.wxrd.share.listener.AuthListener;
import com.lordenor.wxrd.ui.dialog.LoginProgressDialog;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.util.UmengManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Map;

import rx.Subscriber;

/**
 * 微信登录，可做为工具类使用
 */

public class WeixinLoginHelper {

    /**
     * When true, the activity is finished after a completed login; the one-argument constructor
     * sets it to true.
     */
    private boolean finishOnLogin;
    private Subscriber<? super Boolean> loginSubscriber;
    /**
     * Assigned in login(); startWeixinAuth uses it, so it must only run after that assignment.
     */
    private WeixinImpl wxImpl;
    private LoginProgressDialog progressDialog;
    private Activity activity;
    private boolean userInfoSynced;

    public WeixinLoginHelper(Activity activity) {
        this(activity, true);
    }

    public WeixinLoginHelper(Activity activity, boolean finishOnLogin) {
        this.activity = activity;
        this.finishOnLogin = finishOnLogin;
        // The dialog is created up front and can be cancelled by back or an outside touch, which
        // only hides it and does not stop the login.
        progressDialog = LoginProgressDialog.createDialog(activity);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 使用微信授权
     */
    private void startWeixinAuth() {
        // Receives the authorization result; a non-null response goes on to a user-info request,
        // whose answer arrives in the request listener set below.
        AuthorizeManager.get().setAuthListener(activity, WeixinImpl.class, ShareConstants.DEFAULT_WX_ID,
                new AuthListener<SendAuth.Resp>() {
                    @Override
                    public void onComplete(SendAuth.Resp resp) {
                        if (loginSubscriber != null) {
                            loginSubscriber.onNext(true);
                            loginSubscriber.onCompleted();
                        }
                        if (resp != null) {
                            Loger.log(this, "微信授权成功,根据授权信息请求注册");
                            // The "login" argument is passed through to the user-info request; the
                            // result is delivered to the ResponseParamsListener, not returned
                            // here.
                            wxImpl.requestUserInfo(activity, resp, "login");
                        } else {
                            onLoginFailed();
                        }
                    }

                    @Override
                    public void onFail(boolean isCancel, Exception e) {
                        if (loginSubscriber != null) {
                            loginSubscriber.onNext(true);
                            loginSubscriber.onCompleted();
                        }
                        // Cancel and failure both dismiss the dialog but show different messages.
                        dismissProgress();
                        if (isCancel) {
                            ToastUtils.showToastRes(R.string.auth_cancel);
                        } else {
                            ToastUtils.showToastRes(R.string.auth_fail);
                        }
                    }

                });
        // Must be registered before authorize() so the later user-info response has a receiver.
        wxImpl.setRequestListener(new HttpManager.ResponseParamsListener() {
            @Override
            public void onSuccess(boolean isFromCache, int code, Map<String, String> params, String modelStr) {
                ToastUtils.showToastRes(R.string.wx_login_success);
                Loger.debug("微信登录授权,设置用户地址");
                if (params != null) {
                    // The user JSON is read from the "items" entry; a null map or a parse that
                    // yields no user both end in a failure toast.
                    handleLoginJson(true, params.get("items"));
                } else {
                    onLoginFailed();
                }
            }

            @Override
            public void onFail(boolean noNetwork, Exception e) {
                onLoginFailed();
            }
        });
        wxImpl.authorize(activity);
    }


    private void dismissProgress() {
        try {
            // Skips dismissing while the activity is finishing; any exception from dismiss is
            // caught and printed.
            if (progressDialog != null && !activity.isFinishing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void handleLoginResult(boolean authSuccess, UserInfo userInfo) {
        dismissProgress();
        if (authSuccess && userInfo != null) {
            // When the server asks for completion, only the phone login screen is started. No
            // token is stored, LoginSingleton is not notified and this activity is not finished.
            if (userInfo.require_complete == 1) {
                Intent intent = new Intent(activity, LoginByPhoneActivity.class);
                intent.putExtra("userInfo", userInfo);
                activity.startActivity(intent);
            } else {
                // Order matters: LoginHelper.onLoginSuccess syncs the cookie and saves the user
                // before the tokens and push account are stored and configs reloaded with the new
                // identity.
                UMUtils.reportEvent("login_success");
                LoginHelper.onLoginSuccess(activity, userInfo);
                SP2Util.putString("USER_TOKEN", userInfo.token);
                SP2Util.putString("USER_TOKEN_ID", userInfo.token_id);
                SP2Util.putString("USER_ID", userInfo.uid);

                MiPushClient.setUserAccount(App.getAppContext(), userInfo.uid, null);
                // Result code 1 tells a caller that started this activity for a result that login
                // completed.
                activity.setResult(1);
                UmengManager.getInstance().refreshAlias();
                // This re-syncs the server config and user config for the new session.
                LoginHelper.reloadSystemAndUserConfig();
                // Delivers true to the listener set by launchLoginWithListener, which is then
                // cleared.
                LoginSingleton.getInstance().notifyResult(true);
                if (finishOnLogin && !activity.isFinishing()) {
                    activity.finish();
                }
                // Events are posted after finish() is requested, so subscribers still receive them
                // when the activity closes.
                BusProvider.post(new LoginEvent(userInfo, true));
                BusProvider.post(new InitUserDataEvent());

            }
        } else {
            // A failed authorization or a null parsed user only shows the login-failure toast; the
            // dialog was already dismissed above.
            ToastUtils.showToastRes(R.string.login_fail);
        }
    }


    private void showProgress() {
        progressDialog.show();
    }


    private void onLoginFailed() {
        ToastUtils.showToast(App.getAppString(R.string.wx_login_faile));
        dismissProgress();

    }


    private void handleLoginJson(final boolean authSuccess, String userJson) {
        JsonUtils.parseAsync(userJson, UserInfo.class, (userInfo) -> handleLoginResult(authSuccess, userInfo));
    }

    /**
     * 同步用户订阅/频道信息
     */
    private void syncUserSubscriptions() {
        userInfoSynced = true;
        RunUtils.execute(() -> {
            Loger.info("同步用户订阅/频道信息");
        });
    }


    public void login() {
        // Entry point; this must run before startWeixinAuth because that method calls wxImpl
        // directly.
        wxImpl = (WeixinImpl) AuthorizeManager.get().getInstance(activity,
                WeixinImpl.class, ShareConstants.DEFAULT_WX_ID);
        // The dialog is shown through runOnUiThread so login() can be called from any thread.
        RunUtils.runOnUiThread(() -> showProgress());
        startWeixinAuth();
    }

}
