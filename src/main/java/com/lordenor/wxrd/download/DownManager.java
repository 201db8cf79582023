/*
 * Static helpers that hand download commands to DownSerivce as intents and map a URL to its local
 * files. startDownload checks connectivity first: on Wi-Fi it starts the service at once, on
 * another network it asks the user before starting, and with no network it offers the
 * airplane-mode settings screen. The finished .apk and the in-progress .wkd file both sit in
 * PreferenceManager.downloadDir and are named by url.hashCode(), so one URL always maps to the
 * same pair of paths.
 */
package com.lordenor.wxrd.download;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.callerio.core.control.preference.preference.PreferenceManager;
import cn.callerio.school.R;

import com.lordenor.wxrd.bean.SpreadApp;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.util.PromptUtils;

import java.io.File;

/**
 * Description : 下载管理
 */
public class DownManager {

    private static final String WKD_SUFFIX = ".wkd";

    /**
     * 取消下载
     */
    public static void cancelDownload(Context context, SpreadApp app) {
        // An app with an empty URL is ignored; otherwise the service gets the app with
        // cancel=true, which it handles by pausing the task.
        if (!TextUtils.isEmpty(app.url)) {
            Intent intent = new Intent(context, DownSerivce.class);
            intent.putExtra("app", app);
            intent.putExtra("cancel", true);
            context.startService(intent);
        }
    }

    /**
     * 开始下载
     */
    public static void startDownload(final Context context, final SpreadApp app) {
        if (RxHttp.checkNetWork()) {
            if (RxHttp.isWIFI(context)) {
                enqueueDownload(context, app);
            } else {
                // On a non-Wi-Fi connection the download starts only from the dialog's callback.
                PromptUtils.showAlertDialog(context, R.string.mobel_down_info,
                        (dialog, which) -> enqueueDownload(context, app));
            }
        } else {
            PromptUtils.showAlertDialog(context, R.string.no_network_info, (dialog, which) -> {
                try {
                    // The settings screen may not exist on every device, so a failed launch is
                    // caught and only logged.
                    context.startActivity(
                            new Intent("android.settings.AIRPLANE_MODE_SETTINGS"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    private static void enqueueDownload(Context context, SpreadApp app) {
        if (!TextUtils.isEmpty(app.url)) {
            Intent intent = new Intent(context, DownSerivce.class);
            intent.putExtra("app", app);
            context.startService(intent);
        }
    }

    public static File getApkFile(String url) {
        String apkPath = getApkPath(url);
        return !TextUtils.isEmpty(apkPath) ? new File(apkPath) : null;
    }

    public static String getApkPath(String url) {
        // Example: a URL whose hashCode() is -123 maps to downloadDir/-123.apk, so the file name
        // can be negative.
        return !TextUtils.isEmpty(url) ? new File(PreferenceManager.downloadDir,
                url.hashCode() + ".apk").getAbsolutePath() : null;
    }

    public static File getWkdFile(String url) {
        return !TextUtils.isEmpty(getWkdPath(url)) ? new File(getWkdPath(url)) : null;
    }

    public static String getWkdPath(String url) {
        // Same hash-based name as getApkPath with the .wkd suffix, so the partial file and the
        // finished APK for one URL sit side by side.
        return !TextUtils.isEmpty(url) ? new File(PreferenceManager.downloadDir,
                String.valueOf(url.hashCode()) + WKD_SUFFIX).getAbsolutePath() : null;
    }
}
