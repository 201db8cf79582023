/*
 * Static, non-instantiable entry point that must be initialized once with an application context
 * and app key before wake-up, install or register-event calls are accepted; those calls throw
 * IllegalStateException until then. Initialization runs under a class lock and publishes through a
 * volatile flag. Wake-up intents are checked for a data URI whose host belongs to openinstall.io
 * or openlink.cc and are recorded in a set so the same intent is not handled twice. A first-launch
 * flag is kept in the "FM_config" SharedPreferences; install parameters are requested only while
 * it is still true.
 */
package com.fm.openinstall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.text.TextUtils;

import com.fm.openinstall.a.b;
import com.fm.openinstall.d.a;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpListener;

import java.util.HashSet;
import java.util.regex.Pattern;

/**
 * <p>OpenInstall SDK常用API</p>
 */
public class OpenInstall {
    /**
     * Every member is static, so no instances are ever created.
     */
    private OpenInstall() {
    }

    /**
     * 已处理过的intent
     */
    private static HashSet d = new HashSet();

    /**
     * Application context缓存
     */
    private static Context c;

    /**
     * 应用appKey配置信息的缓存
     */
    private static b_2 a_4;

    /**
     * 初始化标记
     */
    private static volatile boolean b_3;

    /**
     * 通过 com.openinstall.APP_KEY 取得AppKey后初始化
     *
     * @param context Activity或Application
     */
    public static void a(Context context) {
        // Looks up the key named com.openinstall.APP_KEY through b_2.a and delegates to the
        // two-argument overload, so the same argument checks apply.
        OpenInstall.a(context, b_2.a(context, "com.openinstall.APP_KEY"));
    }

    /**
     * 使用传入的AppKey初始化
     *
     * @param context Activity或Application
     * @param appKey  AppKey值
     */
    public static void a(Context context, String appKey) {
        // The argument checks run before the lock is taken, so bad arguments throw even after a
        // successful initialization.
        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }

        if (!(context instanceof Activity) && !(context instanceof Application)) {
            throw new IllegalArgumentException("context不是Activity/Application的实例");
        }

        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("appKey不能为空");
        }

        synchronized (OpenInstall.class) {
            // Only the first successful call takes effect: after init(ctx, "k1"), a later
            // init(ctx, "k2") leaves the configuration built from "k1" in place.
            if (!b_3) {
                // The application context is stored rather than the passed Activity, so this
                // static field does not keep an Activity alive.
                c = context.getApplicationContext();
                if (a_4 == null) {
                    a_4 = new b_2(c, appKey);
                }

                // The volatile flag is written after c and a_4, so any thread that reads it as
                // true also sees both assigned.
                b_3 = true;
            }
        }
    }

    /**
     * 处理唤醒时获取的intent
     *
     * @param intent   包含用户来源参数的intent
     * @param listener 参数获取回调方法
     */
    public static void a(Intent intent, AppWakeUpListener listener) {
        if (!b_3) {
            throw new IllegalStateException("请先调用 init(Context) 初始化");
        }

        // The intent is added to d before the hand-off, so a second call with the same intent
        // fails validation with "intent has handled".
        if (a(intent)) {
            Uri data = intent.getData();
            d.add(intent);
            new StringBuilder().append("uri : ").append(data.toString());
            b.a().a(data, new c_2(data, listener));
        } else {
            // An invalid intent is reported through the listener with a null result and Error.d
            // rather than by throwing.
            listener.b(null, new com.fm.openinstall.model.Error(com.fm.openinstall.model.Error.d, "the intent is invalid"));
        }
    }

    /**
     * 首次启动时获取安装参数
     *
     * @param listener 参数获取回调方法
     */
    public static void a(AppInstallListener listener) {
        if (!b_3) {
            throw new IllegalStateException("请先调用 init(Context) 初始化");
        }

        // Once b() has stored false, every later call ends in the Error.c branch instead of making
        // a request.
        if (a()) {
            b.a().a(new d_2(listener));
        } else {
            listener.a(null,
                    new com.fm.openinstall.model.Error(com.fm.openinstall.model.Error.c, "AppData has been destory"));
        }
    }

    /**
     * 设置日志是否显示（调试模式）
     *
     * @param enable 是否显示
     */
    public static void a(boolean enable) {
        // Takes effect immediately and does not require initialization.
        a.a = enable;
    }

    /**
     * 判断是否首次启动App
     *
     * @return 是否为true
     */
    public static boolean a() {
        // Uses the stored application context, so init must already have run.
        Context context = c;
        StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
        // Disk access is allowed only for this preferences read and the previous policy is
        // restored afterwards, so a call on the main thread does not raise a StrictMode violation.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(oldPolicy).permitDiskWrites().permitDiskReads().build());
        // A missing key defaults to true, so a fresh install counts as a first launch.
        boolean first = context.getSharedPreferences("FM_config", Context.MODE_PRIVATE)
                .getBoolean("FM_first", true);
        StrictMode.setThreadPolicy(oldPolicy);
        return first;
    }

    /**
     * 标记已经启动过app
     */
    public static void b() {
        // apply() writes asynchronously; after this, a() returns false and install-parameter
        // requests fail with Error.c.
        c.getSharedPreferences("FM_config", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("FM_first", false)
                .apply();
    }

    /**
     * 上报用户注册事件
     */
    public static void c() {
        if (!b_3) {
            throw new IllegalStateException("请先调用 init(Context) 初始化");
        }

        b.a().b(new e_2());
    }

    /**
     * 如果是有效的Intent返回true
     *
     * @param intent 判断的intent
     * @return 是否是有效的intent
     */
    public static boolean a(Intent intent) {
        // The checks run in order and the first failing one sets the logged message; valid stays
        // false unless every check passes.
        String msg = null;
        boolean valid = false;
        if (intent == null) {
            msg = "intent is null";
        } else if (d.contains(intent)) {
            msg = "intent has handled";
        } else {
            Uri uri = intent.getData();
            if (uri == null) {
                msg = "intent.getData() is null";
            } else {
                // The host must equal openinstall.io or openlink.cc, or end in one of them after a
                // dot, ignoring case: "app.OpenLink.cc" matches, while "myopenlink.cc" and
                // "openlink.cc.example.com" do not.
                boolean find = uri.getHost() != null && Pattern.compile("^(.+\\.)?(openinstall\\.io|openlink\\.cc)$", Pattern.CASE_INSENSITIVE)
                        .matcher(uri.getHost())
                        .find();

                if (find) {
                    msg = "intent is valid, uri = " + uri.toString();
                    valid = true;
                } else {
                    msg = "this scheme host is " + uri.getHost() + ", OpenInstall don't parse it";
                }
            }
        }

        // The message is passed to a.a for every outcome, valid or not.
        a.a(msg);
        return valid;
    }
}
