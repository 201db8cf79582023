/*
 * Static login utilities. They check login state, open the WeChat login screen with a one-second
 * guard against repeats, and hand a waiting LoginListener to LoginSingleton. After a login they
 * store the user's profile and reload the server and user configuration.
 */
package cn.callerio.news.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.activity.LoginByWechatActivity;
import com.lordenor.wxrd.bean.UserConfig;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.ServerUtils;

public class LoginHelper {

    /**
     * elapsedRealtime of the last opened login screen, used by the one-second guard below.
     */
    private static long lastLoginTime;
    private static Object tag;
    public static final int REQUEST_INTERVAL_MS = 1000;

    public static void refreshUserConfig() {
        // The request runs on io_main schedulers. Received items are saved through UserConfig, and
        // an error is only logged.
        RestApi.getApiService().userConfig()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>(model -> UserConfig.saveConfig(model.getItems()),
                        e -> Logcat.error(e, "userConfig error")));
    }

    /**
     * 保存用户信息
     */
    public static void saveUserPrefs(UserInfo user) {
        DbHelper.saveConfig("uid", user.uid);
        // Writes login type 2 and marks WeChat as bound. Phone binding is true only when
        // phone_status is 1, and an empty mobile leaves any stored number untouched.
        PrefernceUtils.setInt(ConfigName.LOGIN_TYPE, 2);
        PrefernceUtils.setBoolean(ConfigName.WEIXIN_BOUND, true);
        PrefernceUtils.setString(ConfigName.INVITE_CODE, user.invite_code);
        PrefernceUtils.setBoolean(ConfigName.PHONE_BOUND, user.phone_status == 1);
        if (!TextUtils.isEmpty(user.mobile)) {
            PrefernceUtils.setString(ConfigName.USER_MOBILE, user.mobile);
        }
    }

    /**
     * 登录
     */
    public static boolean requireLogin(Context context) {
        return requireLoginOrShow(context, true);
    }

    /**
     * 登录
     */
    public static boolean requireLoginWithListener(Context context, LoginListener listener) {
        return LoginHelper.checkLogin(context, true, listener);
    }

    /**
     * 登录
     */
    public static boolean requireLoginOrShow(Context context, boolean showLogin) {
        return LoginHelper.checkLogin(context, showLogin, null);
    }

    /**
     * 检查登录状态
     */
    public static boolean checkLogin(Context context, boolean showLogin, LoginListener listener) {
        // A logged-out user gets false. The listener is kept for later only when showLogin is
        // true, and with false it is dropped without a call.
        if (!App.isUserLoggedIn()) {
            if (showLogin) {
                launchLoginWithListener(context, listener);
            }
            return false;
        }
        // For a logged-in user the listener is called at once with true.
        if (listener != null) {
            listener.onResult(true);
        }
        return true;
    }


    /**
     * 登录
     */
    public static boolean isNotLoggedIn(Context context) {
        // Opens the login screen when needed and returns true when the user was not logged in.
        return !requireLoginOrShow(context, true);
    }


    public static void reloadSystemAndUserConfig() {
        ServerUtils.loadSystemConfig(null);
        refreshUserConfig();
    }


    private static void saveUserInfoJson(Activity context, String userJson) {
        Logcat.log("userInfo to Sd");
        PrefernceUtils.setString(ConfigName.USER_INFO, userJson);
    }

    public static void onLoginSuccess(Activity context, UserInfo userInfo) {
        if (userInfo != null) {
            // The cookie is synced first so the "c_value" read next reflects the current session.
            App.syncCookie();
            userInfo.user_cookie = SP2Util.getString("c_value");
            LoginHelper.saveUserPrefs(userInfo);
            LoginHelper.saveUserInfoJson(context, JsonUtils.toJson(userInfo));
        }
    }

    public static void launchLogin(Context context) {
        launchLoginWithListener(context, null);
    }


    public static void launchLoginWithListener(Context context, LoginListener listener) {
        // The listener is stored before the guard, so a repeat call replaces it even when no
        // screen opens. Example: calls at 0 ms and 400 ms open one screen, and only the second
        // listener is notified; a call at 1200 ms opens another.
        LoginSingleton.getInstance().setListener(listener);
        // 间隔内的重复请求忽略
        if ((SystemClock.elapsedRealtime() - lastLoginTime) < REQUEST_INTERVAL_MS) {
            return;
        }
        lastLoginTime = SystemClock.elapsedRealtime();
        startLoginActivity(context);

    }

    public static void startLoginActivity(Context context) {
        Intent loginIntent = new Intent(context, LoginByWechatActivity.class);
        context.startActivity(loginIntent);
    }

    public static void startLoginActivityForResult(Activity activity, int requestCode) {
        if (activity != null) {
            Intent loginIntent = new Intent(activity, LoginByWechatActivity.class);
            // Opens the login screen with the bottom-in and bottom-out transition.
            activity.startActivityForResult(loginIntent, requestCode);
            activity.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
        }
    }

    public static void startLoginFromFragment(Fragment fragment, int requestCode) {
        if (fragment != null) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                Intent loginIntent = new Intent(activity, LoginByWechatActivity.class);
                // Started through the fragment, so its onActivityResult receives the requestCode;
                // the transition still goes through the host activity.
                fragment.startActivityForResult(loginIntent, requestCode);
                activity.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
            }
        }
    }
}
