/*
 * Makes sure the app holds a server-assigned user id and tells each registered OnInitListener the
 * result. syncUserId reads USER_ID from SP2Util. If it is present, the listeners get onSuccess at
 * once without a request. If it is empty, the method sends register_user through RxHttp with the
 * device id (twice), MAC, screen size and brand, then stores the returned uid, token and token id.
 * Listeners collect in a static list until clearInitListeners, so each sync notifies every
 * listener added so far, and later syncs notify them again.
 */
package com.lordenor.wxrd.util;

import android.os.Build;
import android.text.TextUtils;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;

import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.listener.OnInitListener;
import com.lordenor.wxrd.rxhttp.RxHttp;

import java.util.ArrayList;
import java.util.Map;

public class UserServerUtils {

    /**
     * Shared static list; notifying the listeners does not remove them.
     */
    private static final ArrayList<OnInitListener> initListeners = new ArrayList<>();
    public static boolean initFinished;

    /**
     * 清除初始化监听
     */
    public static void clearInitListeners() {
        if (null != initListeners) {
            initListeners.clear();
        }
    }

    public static void addInitListener(OnInitListener listener) {
        // Null listeners are ignored, but duplicates are not: a listener added twice is notified
        // twice.
        if (null != listener) {
            initListeners.add(listener);
        }
    }

    /**
     * 处理服务器初始化的流程
     */
    public static void syncUserId() {
        String uid = SP2Util.getStringOrNull("USER_ID");
        // A null uid turns into the text "null" here; uidStr is only used for logging.
        String uidStr = "" + uid;
        Loger.log("初始化uid:" + uid);
        // TextUtils.isEmpty is true for both null and "", so either one starts registration.
        if (TextUtils.isEmpty(uid)) {
            String deviceId = App.getAppDeviceId();
            String mac = DeviceUtils.getMacAddress();
            // Each dimension is cast to int first, so widths of 1080.0 and 2340.0 give
            // "1080x2340".
            String screen = (int) App.screenWidth + "x" + (int) App.screenHeight;
            Logcat.i("请求uid注册");
            Loger.log("初始device_id===>:" + deviceId);
            // The array order is the argument order sent with register_user; deviceId fills the
            // first two slots.
            Object[] objects = {deviceId, deviceId, mac, screen, Build.BRAND};
            RxHttp.call("register_user", response -> {
                Logcat.i("请求uid注册");
                Map<String, String> params = response.params;
                String serverUid = params.get("uid");
                String device_id = params.get("device_id");
                String installId = params.get("install_id");
                Loger.log("初始化uid===>:" + serverUid);
                Logcat.i("记录uid:" + serverUid + " deviceId:" + device_id + " installId:" + installId);
                // A response without a uid goes to onError(null), even though the request itself
                // succeeded.
                if (!TextUtils.isEmpty(serverUid)) {
                    // The uid is written both to the database config and to SP2Util's USER_ID,
                    // which later syncs read.
                    DbHelper.saveConfig("uid", serverUid);
                    SP2Util.putString("USER_ID", serverUid);
                    String uidstring = "" + SP2Util.getStringOrNull("USER_ID");
                    // The device_id returned by the server is stored as given and may be null.
                    PrefernceUtils.setString(ConfigName.REGISTER_DEVICE_ID, device_id);
                    String token = params.get("token");
                    SP2Util.putString("USER_TOKEN", token);
                    String token_id = params.get("token_id");
                    SP2Util.putString("USER_TOKEN", token);
                    SP2Util.putString("USER_TOKEN_ID", token_id);
                    Logcat.i("token received:" + !TextUtils.isEmpty(token));
                    Logcat.i("token_id received:" + !TextUtils.isEmpty(token_id));
                    if (!initListeners.isEmpty()) {
                        for (OnInitListener listener : initListeners) {
                            listener.onSuccess();
                        }
                    }
                } else {
                    if (!initListeners.isEmpty()) {
                        for (OnInitListener listener : initListeners) {
                            listener.onError(null);
                        }
                    }
                }
            }, (isShowDialog, t) -> {
                // Network-failure path: the warning is logged only when isShowDialog is true, and
                // each listener gets onError("Net error").
                Logcat.i("请求uid失败:" + App.getAppUserId());
                if (isShowDialog) {
                    ExceptionUtils.logWarning("同步用户id失败:" + (t == null ? "No message" : t.getMessage()), "同步用户id失败");
                }

                if (!initListeners.isEmpty()) {
                    for (OnInitListener listener : initListeners) {
                        listener.onError("Net error");
                    }
                }
            }, objects);
        } else {
            // A uid is already stored, so no request is made and the listeners succeed at once.
            if (!initListeners.isEmpty()) {
                Loger.log("Uid:" + uidStr);
                for (OnInitListener listener : initListeners) {
                    listener.onSuccess();
                }
            }
        }
    }
}
