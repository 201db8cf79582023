package com.lordenor.wxrd.network;

import android.content.Context;

import cn.callerio.core.control.preference.config.NetConfig;
import cn.callerio.core.control.preference.preference.ConfigManager;
import cn.callerio.school.App;

import com.lordenor.wxrd.network.impl.OKHttp;
import com.lordenor.wxrd.rxhttp.RxHttp;

import java.io.File;
import java.util.Map;

/**
 * Named backend actions over OkHttp with plain callbacks on the main thread. The action's path,
 * method and parameter names come from ConfigManager (assets/net_config.json); values are given
 * in the order of the action's parameter names. The tag is kept for the callers' bookkeeping.
 */
public class HttpManager {
    private static final HttpInterface http = new OKHttp();

    public interface FailListener {
        /** noNetwork is true when the server could not be reached. */
        void onFail(boolean noNetwork, Exception e);
    }

    /** Gets success, error_code and the raw "items" of the reply. */
    public interface ResponseListener extends FailListener {
        void onSuccess(boolean success, int code, String items);
    }

    /** Gets success, error_code, every top-level field of the reply, and the reply text. */
    public interface ResponseParamsListener extends FailListener {
        void onSuccess(boolean success, int code, Map<String, String> params, String result);
    }

    /** Gets the reply text. */
    public interface ResponseResultListener extends FailListener {
        void onSuccess(String result);
    }

    private static NetConfig config(String action) {
        return ConfigManager.getInstance().getConfig(action);
    }

    public static void request(Object tag, String action, ResponseParamsListener listener, Object... values) {
        http.requestWithFiles(config(action), listener, values, null);
    }

    public static void request(Object tag, String action, ResponseListener listener, Object... values) {
        http.requestWithConfig(config(action), listener, values);
    }

    public static void requestWithParams(Object tag, String action, ResponseParamsListener listener, Object... values) {
        request(tag, action, listener, values);
    }

    public static void requestWithOkHttp(Object tag, String action, ResponseListener listener, Object... values) {
        request(tag, action, listener, values);
    }

    /** Sends values and files (form names from the action's uploadNames). */
    public static void uploadWithFiles(Object tag, String action, ResponseParamsListener listener, Object[] values, File... files) {
        http.requestWithFiles(config(action), listener, values, files);
    }

    public static void uploadFiles(Object tag, String action, ResponseParamsListener listener, Object[] values, File... files) {
        uploadWithFiles(tag, action, listener, values, files);
    }

    public static void upload(Object tag, String action, ResponseParamsListener listener, Object[] values, File... files) {
        uploadWithFiles(tag, action, listener, values, files);
    }

    /** Downloads url into file; success is reported with code 0. */
    public static void downloadFile(String url, File file, ResponseParamsListener listener) {
        http.downloadFile(url, file, listener);
    }

    public static boolean isWifiConnected(Context context) {
        return RxHttp.isWIFI(context);
    }

    public static boolean hasNetwork(Context context) {
        return RxHttp.isWIFI(context) || RxHttp.isMoble(context);
    }

    public static boolean isNetworkAvailable() {
        return hasNetwork(App.getAppContext());
    }
}
