/*
 * Collects log messages and network request/response events in one static recorder. Every call
 * first prints its main text to logcat. Only while the shared recordEnabled flag is on does it
 * also gather screen size, uptime, brand, CPU count and memory, and send them with the event to
 * HttpManager as an "exception_record" request. Nothing leaves the device until
 * setRecordEnabled(true) has been called.
 */
package com.lordenor.wxrd.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.school.App;

import com.lordenor.wxrd.bean.error.ErrorType;
import com.lordenor.wxrd.bean.error.NetMethod;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.rxhttp.RxHttp;

public class ExceptionUtils {

    /**
     * Starts false, so every event before setRecordEnabled(true) is only printed to logcat.
     */
    private static boolean recordEnabled;

    public static void setRecordEnabled(boolean recordEnabled) {
        ExceptionUtils.recordEnabled = recordEnabled;
    }

    public static void logError(String exception) {
        recordException(ErrorType.ERROR, null, null, exception, null, null);
    }

    public static void logInfo(String note, String exception) {
        recordException(ErrorType.INFO, null, null, note, null, exception);
    }

    public static void logWarning(String additionInfo, String exception) {
        recordException(ErrorType.WARNING, null, null, additionInfo, null, exception);
    }

    public static void recordNetRequest(String tag, @NetMethod.Method String method, String api, String params, String cookie) {
        recordException(ErrorType.NET_REQUEST, tag, method, api, params, cookie);
    }

    public static void recordNetResponse(String tag, @NetMethod.Method String method, String api, String response, String code) {
        recordException(ErrorType.NET_RESPONSE, tag, method, api, response, code);
    }

    /**
     * The three string slots change meaning by caller: for requests exception holds the api, ex2
     * the params and ex3 the cookie; for responses ex2 is the body and ex3 the code.
     */
    public static void recordException(@ErrorType.Type int errorType, String tag, @NetMethod.Method String method, String exception, String ex2, String ex3) {
        if (!TextUtils.isEmpty(exception)) {
            // Printed before the flag check, so local logging still happens while recording is
            // off.
            Logcat.i(exception);
        }
        if (!recordEnabled) return;
        Context ctx = App.getAppContext();
        // The casts drop fractions, e.g. 1080.0 and 1920.0 give "1080x1920".
        String widthHeight = (int) App.screenWidth + "x" + (int) App.screenHeight;
        // Seconds since the epoch, not milliseconds.
        long time = System.currentTimeMillis() / 1000L;
        String app = String.valueOf(App.getElapsedSeconds());
        String brand = android.os.Build.BRAND;
        int cpuCount = Runtime.getRuntime().availableProcessors();
        String memory = DeviceUtils.getMemoryInfo(ctx);
        HttpManager.requestWithOkHttp(null, "exception_record", null, errorType, tag, method, exception, ex2, ex3, time, app, brand, widthHeight, cpuCount, memory);
        // This only decides whether a local log line is written; the request above has already
        // been issued either way.
        if (RxHttp.checkNetWork()) {
            Loger.log("请求异常统计:" + errorType + " note:" + ex3);
        }
    }
}
