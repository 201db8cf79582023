/*
 * Wraps PackageManager, ActivityManager and Intent calls for package checks, version and process
 * queries, and for starting other screens: app stores, the APK installer, settings, other apps and
 * this app's own main or splash screen. Intents started from the application context carry
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity outside an Activity.
 * openMarket spans several calls: it resolves the store apps, launches one through startMarketApp,
 * and when the user picks from a list it also sends a "review_app" request whose reward is posted
 * on the event bus.
 */
package com.lordenor.wxrd.util;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import cn.callerio.school.App;
import cn.callerio.school.BuildConfig;
import cn.callerio.school.R;

import com.lordenor.wxrd.activity.SplashActivity;
import com.lordenor.wxrd.bean.SpreadApp;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.list.adapter.AppChooseAdapter;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.provider.BusProvider;

import cn.callerio.upload.AppUpdateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PackageUtils {

    /**
     * <p>
     * 判断指定的包名是否安装
     * </p>
     *
     * @param packageName
     */
    public static boolean isInstalled(String packageName) {
        // The flag also matches packages uninstalled with their data kept; a null or empty name, a
        // missing context or NameNotFoundException all give false.
        final Context context = App.getAppContext();
        if (TextUtils.isEmpty(packageName) || context == null) return false;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (applicationInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    /**
     * <p>
     * 打开市场
     * </p>
     */
    public static void openMarket(Context context) {
        RunUtils.run(()->{
            if (context == null)    return;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = buildMarketUri(getPackageName());
            intent.setData(uri);
            List<ResolveInfo> result = App.getAppContext().getPackageManager().queryIntentActivities(intent, 0);

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final ArrayList<ResolveInfo> list = new ArrayList<ResolveInfo>();
            if (result != null)
                list.addAll(result);

            // Zero matches shows a toast; exactly one launches that store directly, with no dialog
            // and no review request; two or more show a picker whose choice launches the store and
            // then sends the review_app request.
            if (result.isEmpty()) {
                ToastUtils.showToastRes(R.string.sorry_no_market);
            } else if (1 == result.size()) {
                startMarketApp(list.get(0), context);
            } else {
                builder.setTitle(R.string.choice_market);
                builder.setAdapter(new AppChooseAdapter(context, list),
                        (dialog, which) -> {
                            dialog.dismiss();
                            startMarketApp(list.get(which), context);
                            HttpManager.requestWithParams(null,
                                    "review_app",
                                    new HttpManager.ResponseParamsListener() {
                                        @Override
                                        public void onSuccess(boolean success,
                                                              int code,
                                                              Map<String, String> params,
                                                              String result) {
                                            if (success) {
                                                // parseInt gives -1 for a missing or non-numeric
                                                // score, so only a positive score refreshes user
                                                // data through InitUserDataEvent and shows the
                                                // reward toast.
                                                int score = JsonUtils.parseInt(params.get("score"));
                                                if (score > 0) {
                                                    BusProvider.post(new InitUserDataEvent());
                                                    ToastUtils.showToast(App.getAppString(R.string.review_success, score));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFail(boolean noNetwork,
                                                           Exception exception) {
                                        }
                            });
                        }).show();
            }
        });
    }

    /**
     * <p>
     * 获取APP版本号
     * </p>
     */
    public static int getVersionCode() {
        int versionCode = -1;
        try {
            final Context context = App.getAppContext();
            // Stays -1 if the package manager can't find this app's own package.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
        }
        return versionCode;
    }

    /**
     * <p>
     * 获取APP版本名
     * </p>
     */
    public static String getVersionName() {
        // Read from the build config at compile time, not from the package manager as
        // getVersionCode is.
        return BuildConfig.VERSION_NAME;
    }

    /**
     * <p>
     * 获取包名
     * </p>
     */
    public static String getPackageName() {
        return App.getAppContext().getPackageName();
    }

    /**
     * 构建安装意图
     *
     * @param app      广告APP
     * @param filePath 文件路径
     */
    public static Intent buildInstallIntent(SpreadApp app,
                                            String filePath) {
        Intent intent = null;
        // An empty path returns null and reports nothing; otherwise app must be non-null, because
        // its from and id fields are read.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            Uri uri = AppUpdateUtils.installUri(App.getAppContext(), file);
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("application/vnd.android.package-archive");
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // setType clears the data and setData clears the type, so the two calls above
            // overwrite each other; this call is what sets both.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // A from value of -1 skips reporting; any other value reports a "down" event with
            // app.id when the intent is built, before anything is installed.
            if (-1 != app.from) {
                ServerUtils.reportAdEvent(app.from, "down",
                        1, app.id);
            }
        }
        return intent;
    }

    /**
     * Gets name of the currently running process.
     *
     * @param context
     * @param pid
     * @return Returns null if there was a problem reading the process name.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // Returns null when the process list is unavailable or no entry has this pid.
        if (processes == null) return null;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    /**
     * 调用系统安装程序安装
     *
     * @param context
     * @param file
     */
    public static void installApk(Context context, File file) {
        // file must be non-null; a null context or a missing file returns without starting the
        // installer.
        if (context == null || !file.exists()) return;
        Uri uri = AppUpdateUtils.installUri(context, file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("application/vnd.android.package-archive");
        intent.setData(uri);
        // READ_URI_PERMISSION grants the installer read access to the Uri from
        // AppUpdateUtils.installUri, and NEW_TASK lets a non-Activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        //启动安装界面
        context.startActivity(intent);
    }

    /**
     * <p>
     * 判断App是否在前台运行
     * </p>
     */
    public static boolean isAppInForeground() {
        List<ActivityManager.RunningTaskInfo> tasks = null;
        try {
            ActivityManager am = (ActivityManager) App.getAppContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Only the topmost task is fetched; a SecurityException leaves tasks null, and the
            // method then returns false.
            tasks = am.getRunningTasks(1);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (tasks == null)
            return false;
        for (ActivityManager.RunningTaskInfo running : tasks) {
            // The app counts as foreground when that task's base activity belongs to this package.
            if (running != null && !TextUtils.isEmpty(running.baseActivity.getPackageName())) {
                if (running.baseActivity.getPackageName().equals(getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isMainProcess(Context context) {
        // Android names the default main process after the package, so any other process name, or
        // null from getProcessName, gives false.
        return context.getPackageName().equals(getProcessName(context, Process.myPid()));
    }

    /**
     * Attempts to launch an APP with a given package name and displays an alternate message if it fails.
     *
     * @param context                    The context.
     * @param packageName                The package name of the APP to launch
     * @param failureMessageResID        The failure message to display, if needed.
     */
    public static void launchApp(Context context, final String packageName, final String failureMessageResID) {
        // failureMessageResID holds the message text itself and is passed to ToastUtils as a
        // String; an empty value means no toast.
        if (context == null)    return;
        final PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        // A package with no launch intent, or whose intent resolves to no activity, gets the toast
        // instead of being started.
        if (intent != null && intent.resolveActivity(packageManager) != null) {
            context.startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(failureMessageResID)) {
                ToastUtils.showToastOnUiThread(failureMessageResID);
            }
        }
    }

    /**
     * Creates an intent to open a URL in the market APP.
     *
     * @param packageName
     */
    private static Uri buildMarketUri(String packageName) {
        return Uri.parse("market://details?id=" + packageName);
    }

    /**
     * 启动手机上的某个market应用
     *
     * @param info
     * @param context
     */
    private static void startMarketApp(final ResolveInfo info, final Context context) {
        RunUtils.run(()->{
            ActivityInfo activity = info.activityInfo;
            // Targets the chosen store's activity explicitly, so the listing opens there without a
            // chooser.
            ComponentName comp = new ComponentName(activity.applicationInfo.packageName,
                    activity.name);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.setComponent(comp);
            intent.setData(buildMarketUri(getPackageName()));
            context.startActivity(intent);
        });
    }

    /**
     * 重启应用程序
     */
    public static void restartApp() {
        Context context = App.getAppContext();
        // Finishes every tracked activity, starts SplashActivity in a new task, and only then
        // kills this process; the start must be requested before killProcess, since nothing after
        // it runs.
        com.lordenor.wxrd.ActivityManager.getInstance().finishAll();
        Intent intent = new Intent(App.getAppContext(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    /**
     * <p>
     * 打开App设置界面
     * </p>
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: Uri naming this app opens the settings screen on this app's details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 启动指定包名的应用
     */
    public static void launchPackage(String packageName) {
        final Context context = App.getAppContext();
        if (context != null) {
            final PackageManager packageManager = context.getPackageManager();
            Intent intent = null;
            try {
                // Lookup errors are printed; a package that isn't installed or has no launcher
                // leaves intent null, and nothing starts.
                intent = packageManager.getLaunchIntentForPackage(packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * <p>打开系统设置界面</p>
     *
     * @param context
     */
    public static void openSystemSettings(Context context) {
        if (context != null) {
            try {
                // No NEW_TASK flag is added, so the caller's context is used as given; a failed
                // start is printed and ignored.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Opens the app's main screen in a new task. */
    public static void goHome() {
        // The application context is used here, which is why NEW_TASK has to be added.
        Intent intent = new Intent(App.getAppContext(), com.lordenor.wxrd.activity.MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getAppContext().startActivity(intent);
    }
}
