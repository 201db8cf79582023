/*
 * Application class that prepares process-wide state at launch and hands it out through static
 * accessors. onCreate sets appContext first, because the context and resource getters depend on
 * it. It then caches screen size and user id, becomes the uncaught-exception handler, and runs
 * data migration only in the main process. Analytics and push start only after privacy consent is
 * "yes", and the class registers with EventBus so onAuthErrorEvent can receive auth errors. Login
 * state is spread over preferences, SP2Util and an encrypted external token file: getUserInfo
 * reads and rebuilds it, while clearLoginState and the auth-error handlers wipe it and route to
 * the login or main screen.
 */
package cn.callerio.school;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.multidex.MultiDex;

import cn.callerio.core.BaseApp;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.core.control.preference.reader.AppConfigReader;
import cn.callerio.core.control.util.IOUtils;
import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.core.model.entity.DebugConfig;
import cn.callerio.league.LeagueSingleton;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.utils.NotificationColorUtils;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.util.AuthErrorEvent;
import cn.callerio.school.wxapi.AppLifecycleHandler;

import com.bumptech.glide.Glide;
import com.meituan.android.walle.WalleChannelReader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.message.inapp.InAppMessageManager;
import com.lordenor.wxrd.ActivityManager;
import com.lordenor.wxrd.activity.LoginByWechatActivity;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.bean.ad.AdConfigNew;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.event.LoginOutEvent;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.receive.UmengNotificationHandler;
import com.lordenor.wxrd.util.DeviceUtils;
import com.lordenor.wxrd.util.ExceptionUtils;
import com.lordenor.wxrd.util.ImageUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.SecurityHelper;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.util.UmengManager;
import com.lordenor.wxrd.util.UserServerUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

import timber.log.Timber;

public class App extends Application implements Thread.UncaughtExceptionHandler, LifecycleDelegate {

    public final static String PATCH_MANAGER_TAG = "PatchManager";
    public final static String ABC_TAG = "abc";

    //渠道
    private static final String DEFAULT_CHANNEL = "c1002";
    //小米
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

    public static final String SECRET_KEY_ONE = "YOUR_SECRET_KEY_ONE";
    public static final String SECRET_KEY_TWO = "YOUR_SECRET_KEY_TWO";
    public static boolean appVisible;
    //静态变量
    private static String deviceUuid;
    /**
     * Set in onCreate before anything else; every static getter that reaches resources or the
     * content resolver dereferences it, so calling them before onCreate fails.
     */
    private static Context appContext;
    /**
     * Pixel sizes read once in onCreate; getContentHeight derives from screenWidth, so it is only
     * meaningful after onCreate.
     */
    public static float screenWidth;
    public static float screenHeight;
    private static UserInfo userInfo;
    private static String cachedPrefValue3;
    private static String userId;
    private static String inviteCode;
    private static String channelName;
    private static DebugConfig debugConfig;
    private static boolean debugMode;
    private static boolean runInfoEnabled;
    /**
     * Launch moment in whole epoch seconds; 0 means not yet set, and the elapsed-time getters fill
     * it in lazily.
     */
    private static long launchTimeSeconds;
    /**
     * 0 means not computed; getContentHeight fills it on first use.
     */
    public static float contentHeight;
    /**
     * The four flags make each auth error code act at most once per process: onAuthErrorEvent sets
     * them and nothing in this class resets them.
     */
    private static boolean tokenInvalidHandled;
    private static boolean accountFrozenHandled;
    private static boolean wechatLoginRequiredHandled;
    private static boolean userTokenExpiredHandled;
    /**
     * Written by stop and read by start to measure time spent in the background.
     */
    private long backgroundStartTime;
    private long currentTime;
    private long elapsedSeconds;


    /**
     * Lazily loads preference 3 and caches it; an empty value counts as not loaded, so an empty
     * preference is read again on every call.
     */
    public static String getCachedPrefValue3() {
        if (TextUtils.isEmpty(App.cachedPrefValue3)) {
            App.cachedPrefValue3 = PrefernceUtils.getString(3);
        }
        return App.cachedPrefValue3;
    }

    /**
     * Content width is screen width minus 60dp. For example, a 1080px-wide screen at density 3
     * gives 1080 - 180 = 900. If the result is 0, it is recomputed on each call.
     */
    public static float getContentHeight() {
        if (App.contentHeight == 0) {
            App.contentHeight = App.screenWidth - UnitUtils.dpToPx(appContext, 60);
        }
        return App.contentHeight;
    }

    /**
     * Full logout used for code 100012. It wipes login state, marks the user as logged out and
     * resets the three article guides so they show again. It also drops both tokens, tells
     * subscribers through LoginOutEvent and clears the current league before opening the WeChat
     * login screen.
     */
    private void logoutAndOpenLogin() {
        App.clearLoginState();
        PrefernceUtils.setBoolean(ConfigName.LOGGED_OUT, true);
        //跳转进入登陆页面
        SP2Util.putBoolean("ARTICLE_SCROLL_GUIDE", false);
        SP2Util.putBoolean("ARTICLE_FIRST_GUIDE", false);
        SP2Util.putBoolean("ARTICLE_SHARE_GUIDE", false);
        SP2Util.putString("USER_REAL_TOKEN", null);
        SP2Util.putString("USER_TOKEN", null);
        BusProvider.post(new LoginOutEvent());
        LeagueSingleton.INSTANCE.setCurrent(null);
        Intent logoutIntent = new Intent(this.getApplicationContext(), LoginByWechatActivity.class);
        // An activity started from the application context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no existing task to attach it to.
        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(logoutIntent);
    }

    // 使用系统默认的证书与主机名校验
    public static void initDefaultSsl() {
        // Installs a TLS context with the platform's default key and trust managers as the default
        // for HttpsURLConnection; if setup throws, the earlier default factory stays in place.
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    /**
     * Used for code 100014. It clears login state and tokens, then picks the screen from the
     * message text: only the exact string "token已失效" opens the login screen, and any other message
     * opens the main activity. The message must be non-null, since equals is called on it.
     */
    private void handleTokenError(String chineseReason) {
        App.clearLoginState();
        PrefernceUtils.setBoolean(ConfigName.LOGGED_OUT, true);
        SP2Util.putString("USER_REAL_TOKEN", null);
        SP2Util.putString("USER_TOKEN", null);
        LeagueSingleton.INSTANCE.setCurrent(null);
        if (chineseReason.equals("token已失效")) {
            Intent i = new Intent(getApplicationContext(), LoginByWechatActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    /**
     * Used for code 100011. It clears in-memory and stored login data plus both tokens, then lets
     * UserServerUtils pick up the now-empty user id.
     */
    private void clearUserTokens() {
        App.clearLoginState();
        SP2Util.putString("USER_TOKEN", null);
        SP2Util.putString("USER_REAL_TOKEN", null);
        SP2Util.putString("USER_ID", null);
        UserServerUtils.syncUserId();
    }

    /**
     * Used for code 100013. It has the same effects as clearUserTokens with the stored keys
     * cleared in a different order, and it ends with the same user-id sync.
     */
    private void clearUserAccount() {
        App.clearLoginState();
        SP2Util.putString("USER_ID", null);
        SP2Util.putString("USER_TOKEN", null);
        SP2Util.putString("USER_REAL_TOKEN", null);
        UserServerUtils.syncUserId();
    }

    //数据库迁移
    private void migrateLocalData() {
        // Runs once per launch in the main process only. It resets preferences in one legacy case,
        // creates the install UUID, wipes cached tables after a version-name change, then applies
        // one migration step keyed by the last migrated version code.
        ExceptionUtils.setRecordEnabled(getDebugConfig().recordEnabled);
        int versionCode = PackageUtils.getVersionCode();
        String storedConfig = PrefernceUtils.getStoredConfig();
        // A non-empty legacy stored config on version code 203 or later triggers a full preference
        // reset.
        if (!TextUtils.isEmpty(storedConfig) && 203 <= versionCode) {
            PrefernceUtils.reset(appContext);
        }

        //提供属性存储
        String uuid = PrefernceUtils.getString(ConfigName.INSTALL_UUID);
        // The install UUID is 32 hex characters, because the dashes are removed. Note that uuid
        // still holds the value read before this write, so the log below shows it empty on first
        // launch.
        if (TextUtils.isEmpty(uuid)) {
            PrefernceUtils.setString(ConfigName.INSTALL_UUID, UUID.randomUUID().toString().replaceAll("-", ""));
        }


        String appVersion = PrefernceUtils.getString(ConfigName.LAST_VERSION_NAME);
        String newAppVersion = PackageUtils.getVersionName();
        Loger.info("uuid:" + uuid + " appVersion:" + appVersion + "进程名称：" + PackageUtils.isMainProcess(App.getAppContext()));

        // Also true on first install, when no version name is stored. In that case the privacy
        // dialog must be confirmed again, and the cached column and article tables are emptied.
        if (TextUtils.isEmpty(appVersion) || !appVersion.equals(newAppVersion)) {
            PrefernceUtils.setString(ConfigName.LAST_VERSION_NAME, newAppVersion);
            PrefernceUtils.setBoolean(ConfigName.PRIVACY_DIALOG_CONFIRMED, false);
            ContentResolver resolver = getAppContentResolver();
            resolver.delete(MyTable.CONTENT_URI_COLUMN, null, null);
            resolver.delete(MyTable.CONTENT_URI_ARTICLE, null, null);
        }

        // Comparing with the current version code makes the switch run once per upgrade, because
        // the new code is saved after it.
        int version = PrefernceUtils.getInt(ConfigName.MIGRATED_VERSION_CODE);
        if (version != versionCode) {
            final ContentResolver resolver = getAppContentResolver();
            // 200 and 203 need no migration. The listed older versions, and -1, get their a=-1
            // articles rewritten. Any other stored value makes the local data be cleared.
            switch (version) {
                case 200:
                case 203:
                    break;
                case 14:
                case 150:
                case 160:
                case 161:
                case 162:
                case 170:
                case 180:
                case 181:
                case 182:
                case 190:
                case -1:
                    PrefernceUtils.setBoolean(58, true);
                    // Fills date_info from the ct timestamp as yyyy-MM-dd, for example 2020-01-31,
                    // and writes each article back to the hotspot table matched by both id and a.
                    DbHelper.queryList(new Article(), "a=-1", null, null, articles -> {
                        if (articles != null) {
                            int size = articles.size();
                            Article article;
                            ContentValues values;
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            for (int i = 0; i < size; i++) {
                                article = articles.get(i);
                                article.date_info = format.format(article.ct);
                                values = article.getContentValues();
                                resolver.update(MyTable.CONTENT_URI_HOTSPOT, values, "id=? AND a=?", new String[]{article.id, article.a});
                            }
                        }
                    });
                    break;
                default:
                    //清理数据
                    ServerUtils.clearLocalData(true, null);
                    break;
            }

            // Recorded regardless of which branch ran, so the same migration does not repeat on
            // the next launch.
            PrefernceUtils.setInt(ConfigName.MIGRATED_VERSION_CODE, versionCode);
        }
    }

    /**
     * Returns a random per-process UUID that is generated once and cached. Passing true forces a
     * new UUID and also records the current time as the last launch time.
     */
    public static String getAppUuid(boolean isRestart) {
        if (isRestart || TextUtils.isEmpty(deviceUuid)) {
            try {
                deviceUuid = UUID.randomUUID().toString();
                if (isRestart) {
                    long currentTime = System.currentTimeMillis();

                    PrefernceUtils.getLong(ConfigName.LAST_LAUNCH_TIME);
                    PrefernceUtils.setLong(ConfigName.LAST_LAUNCH_TIME, currentTime);
                    Loger.debug("应用启动");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceUuid;
    }


    /**
     * 初始化 通用相关
     */
    private void initUmengCommon() {

        // Initializes analytics with the Walle channel (or the default channel) and sets sessions
        // to continue if the app returns within 60 seconds. Debug logging follows the debugMode
        // flag.
        UMConfigure.init(getAppContext(), "YOUR_UMENG_APP_KEY", getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        UMUtils.setChannel(getAppContext(), getChannel());
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        //设置调试
        MobclickAgent.setDebugMode(isDebugMode());
        //设置 SessionID 间隔时长,单位：毫秒
        MobclickAgent.setSessionContinueMillis(60 * 1000);
        UMUtils.setChannel(getAppContext(), getChannel());
        Logcat.log("initUmengCommen channel %s", UMUtils.getChannel(getAppContext()));
    }

    /**
     * 初始化 消息推送
     */
    private void initUmengPush() {

        //初始化组件化基础库

        UMConfigure.init(getAppContext(), "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        // Configures the push agent. Notifications are muted from 23:00 to 05:00 and at most 2 are
        // shown at once.
        PushAgent pushAgent = PushAgent.getInstance(appContext);

        pushAgent.setResourcePackageName("com.quavanor.wxkd");

        InAppMessageManager messageManager = InAppMessageManager.getInstance(appContext);
        messageManager.setInAppMsgDebugMode(BuildConfig.DEBUG);
        pushAgent.setPushCheck(false);
        //设置通知声音
        pushAgent.setNotificationPlaySound(1);
        pushAgent.setNotificationPlaySound(2);
        pushAgent.setNotificationPlaySound(0);

        pushAgent.setNoDisturbMode(23, 0, 5, 0);
        pushAgent.setDisplayNotificationNumber(2);
        pushAgent.setNotificationPlayLights(2);
        pushAgent.setNotificationPlayVibrate(2);
        // Two callbacks are overridden: custom messages are only tracked as clicked and logged,
        // and regular messages are drawn with a custom notification layout.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Handler() binds to the looper of the thread that delivers the message, so the
                // tracking runs on that thread.
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        UTrack.getInstance(context).trackMsgClick(msg);
                        Logcat.log("messageHandler dealWithCustomMessage msg.custom %s", msg.custom);
                    }
                });

            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                Notification.Builder builder = new Notification.Builder(context);
                // Title and text go into the custom layout. When no title color can be found, a
                // background color is set instead of text colors, so the text stays readable.
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                int textColor = NotificationColorUtils.getTitleColor(context);


                //设置标题
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                //设置内容
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                //区别消息背景色
                if (textColor == NotificationColorUtils.NO_COLOR) {

                    myNotificationView.setInt(R.id.massage_bg, "setBackgroundColor", -1);
                } else {
                    myNotificationView.setTextColor(R.id.notification_title, textColor);
                    myNotificationView.setTextColor(R.id.notification_text, textColor);
                }

                Drawable dr = context.getResources().getDrawable(R.drawable.ic_launcher);
                Bitmap largeIcon = ImageUtils.drawableToBitmap(dr);
                //设置Lagrge icon
                if (largeIcon != null) {
                    myNotificationView.setImageViewBitmap(R.id.notification_large_icon, largeIcon);
                }

                myNotificationView.setImageViewResource(R.id.notification_small_icon, R.drawable.ic_launcher);
                builder.setContent(myNotificationView)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);
                return builder.getNotification();
            }
        };
        pushAgent.setMessageHandler(messageHandler);

        //设置通知点击处理
        pushAgent.setNotificationClickHandler(new UmengNotificationHandler());

        //小米通道
        MiPushRegistar.register(getAppContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        //魅族通道
        MeizuRegister.register(getAppContext(), "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        // After registration succeeds, the push alias is refreshed so the device token gets bound
        // to the account.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onFailure(String s, String s1) {
                Timber.d("register failed: %s,%s", s, s1);
            }

            @Override
            public void onSuccess(String deviceToken) {
                Timber.d("device token: %s", deviceToken);
                /**绑定账号*/
                UmengManager.getInstance().refreshAlias();

            }
        });


    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /** Hands the session cookie the network layer keeps (c_value) to the WebView cookie store of the server host. */
    public static void syncCookie() {
        // Nothing is written when no cookie is stored.
        String cookie = SP2Util.getString("c_value");
        if (!TextUtils.isEmpty(cookie)) {
            android.webkit.CookieManager.getInstance().setCookie(PrefernceUtils.getString(ConfigName.SERVER_HOST), cookie);
        }
    }

    /**
     * Goes through getUserInfo, so each call re-reads preferences and may fall back to the
     * encrypted token file.
     */
    public static boolean isUserLoggedIn() {
        return getUserInfo() != null;
    }

    public static boolean isDebugServerEnabled() {
        return PrefernceUtils.getBoolean(ConfigName.DEBUG_SERVER_ENABLED);
    }

    public App() {
    }

    private void registerLifecycleHandler(AppLifecycleHandler lifecycleHandler) {
        registerActivityLifecycleCallbacks(lifecycleHandler);
        registerComponentCallbacks(lifecycleHandler);
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
        ToastUtils.setDebugMode(enabled);
    }

    public static void setRunInfoEnabled(boolean enabled) {
        runInfoEnabled = enabled;
    }

    public static void resetLaunchTime() {
        launchTimeSeconds = System.currentTimeMillis() / 1000;
    }

    public static boolean isRunInfoEnabled() {
        return runInfoEnabled;
    }

    public static void requireLoggedInUser(Action1<UserInfo> callback) {
        // With no user, a dialog that cannot be dismissed is shown on the top activity, and its OK
        // button opens login. If there is no top activity, nothing happens.
        runWithUserOrElse(callback, () -> {
            Activity activity = ActivityManager.getInstance().getTopActivity();
            if (activity != null) {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.user_error_info)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, (dialog, which) -> LoginHelper.startLoginActivity(activity))
                        .show();
            }
        });
    }

    /**
     * The callback runs synchronously on the caller's thread. noUserCallback may be null, in which
     * case a missing user is ignored.
     */
    public static void runWithUserOrElse(Action1<UserInfo> userCallback, Runnable noUserCallback) {
        UserInfo user = getUserInfo();
        if (user != null) {
            userCallback.call(user);
        } else if (noUserCallback != null) {
            noUserCallback.run();
        }
    }

    /**
     * Clears the in-memory caches only, so the next reads come from the stored login.
     */
    public static void clearUserInfo() {
        userId = null;
        inviteCode = null;
        userInfo = null;
    }

    /**
     * Unlike clearUserInfo, this also wipes the persisted user JSON, the stored user id, the
     * cookie and the encrypted token file. After it runs, getUserInfo returns null until the user
     * logs in again.
     */
    public static void clearLoginState() {
        userId = null;
        inviteCode = null;
        userInfo = null;
        PrefernceUtils.setString(ConfigName.USER_INFO, null);
        SP2Util.putString("USER_ID", null);
        SP2Util.putString("c_value", null);
        IOUtils.deleteExternalFile("league_token.dat");
    }

    /**
     * The result is truncated, not rounded. For example, 10dp at density 2.75 is 27.5, which
     * becomes 27.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.getResources().getDisplayMetrics());
    }

    /**
     * Returns null when no ad config is stored; otherwise it parses the stored JSON on every call.
     */
    public static AdConfigNew getAdConfig() {
        String adConfigJson = PrefernceUtils.getString(ConfigName.AD_CONFIG);
        Loger.log(null, "广告配置项数据:" + adConfigJson);
        return !TextUtils.isEmpty(adConfigJson) ? JsonUtils.parseObject(adConfigJson, AdConfigNew.class) : null;
    }

    public static ColorStateList getAppColorStateList(@DrawableRes int resId) {
        return appContext.getResources().getColorStateList(resId);
    }

    /**
     * Loaded lazily. If reading fails, it stays null and the read is tried again on the next call.
     */
    public static DebugConfig getDebugConfig() {
        if (debugConfig == null) {
            try {
                debugConfig = (new AppConfigReader()).read(getAppContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return debugConfig;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static ContentResolver getAppContentResolver() {
        return getAppContext().getContentResolver();
    }

    public static Resources getAppResources() {
        return getAppContext().getResources();
    }

    /**
     * Uses the Walle channel when present and falls back to DEFAULT_CHANNEL, so it never returns
     * empty. The value is cached after the first call.
     */
    public static String getChannel() {
        if (TextUtils.isEmpty(channelName)) {
            channelName = WalleChannelReader.getChannel(appContext);
        }
        if (TextUtils.isEmpty(channelName)) {
            channelName = DEFAULT_CHANNEL;
        }
        return channelName;
    }

    /**
     * A stored device-id override takes precedence over the hardware-derived id.
     */
    public static String getAppDeviceId() {
        String id = PrefernceUtils.getString(ConfigName.DEVICE_ID_OVERRIDE);
        if (!TextUtils.isEmpty(id)) {
            return id;
        } else {
            return DeviceUtils.getDeviceId();
        }
    }

    public static float getAppDimension(int resId) {
        return getAppResources().getDimension(resId);
    }

    public static int getAppInteger(@IntegerRes int idRes) {
        return appContext.getResources().getInteger(idRes);
    }

    public static int[] getIntArrayValues(int resId) {
        return getAppContext().getResources().getIntArray(resId);
    }


    /**
     * Cached lazily from preferences; an empty value counts as not loaded, so it is read again
     * each time.
     */
    public static String getInviteCode() {
        if (TextUtils.isEmpty(inviteCode)) {
            inviteCode = PrefernceUtils.getString(ConfigName.INVITE_CODE);
        }
        return inviteCode;
    }

    public static String getUuid() {
        return getAppUuid(false);
    }

    public static int getAppColor(int colorRes) {
        return getAppContext().getResources().getColor(colorRes);
    }


    public static String getAppString(int resId, Object... formatArgs) {
        return getAppContext().getString(resId, formatArgs);
    }

    public static String[] getAppStringArray(int stringArrayId) {
        return getAppContext().getResources().getStringArray(stringArrayId);
    }

    /**
     * onCreate preloads this; clearLoginState and clearUserInfo null it so the next call reads
     * SP2Util again.
     */
    public static String getAppUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = SP2Util.getStringOrNull("USER_ID");
        }
        return userId;
    }


    /**
     * Whole seconds since launch. If launch was never recorded, it is set now and the result is 0.
     */
    public static long getElapsedSeconds() {
        if (0L == launchTimeSeconds) {
            launchTimeSeconds = System.currentTimeMillis() / 1000;
        }
        return System.currentTimeMillis() / 1000 - launchTimeSeconds;
    }

    public static long getElapsedMillis() {
        if (0L == launchTimeSeconds) {
            launchTimeSeconds = System.currentTimeMillis() / 1000;
        }
        // The start is stored in whole seconds, so the fraction is counted too. A launch at
        // 1000.7s stored as 1000, read at 1002.0s, gives 2000 ms.
        return System.currentTimeMillis() - launchTimeSeconds * 1000;
    }


    /**
     * Re-parses the stored JSON on every call. If nothing is stored, it falls back to the
     * encrypted token file, and after that to whatever userInfo already holds in memory.
     */
    public static UserInfo getUserInfo() {
        String userInfoCacheJson = PrefernceUtils.getString(ConfigName.USER_INFO);
        if (!TextUtils.isEmpty(userInfoCacheJson)) {
            //缓存信息不为空
            userInfo = JsonUtils.parseObject(userInfoCacheJson, UserInfo.class);
        } else {
            String token = (String) IOUtils.readObjectFromExternal("league_token.dat");
            if (TextUtils.isEmpty(token)) {
                return userInfo;
            } else {
                // Decrypts the token file into user JSON. An empty result leaves the cached
                // userInfo unchanged.
                String userInfoUncryptJson = token != null ? SecurityHelper.decrypt("YOUR_LEAGUE_TOKEN_KEY", token) : null;
                if (TextUtils.isEmpty(userInfoUncryptJson)) {
                    return userInfo;
                }
                userInfo = JsonUtils.parseObject(userInfoUncryptJson, UserInfo.class);
                if (userInfo != null) {
                    // Written before the nested getUserInfo calls below, so they take the
                    // stored-JSON branch and do not repeat the decryption.
                    PrefernceUtils.setString(ConfigName.USER_INFO, userInfoUncryptJson);
                    LoginHelper.saveUserPrefs(userInfo);
                    // Preference 0 defaults to true. The push alias is the uid when present;
                    // without a uid it is the device id when privacy consent is "yes", and null
                    // otherwise.
                    if (PrefernceUtils.getBoolean(0, true)) {
                        String alias;
                        if (getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().uid)) {
                            alias = getUserInfo().uid;
                        } else {
                            alias = PrefernceUtils.getString(ConfigName.PRIVACY_CONSENT).equals("yes") ? getAppDeviceId() : null;
                        }
                        PushAgent.getInstance(getAppContext()).setAlias(alias, "uid", (success, message) -> {
                            Logcat.tag(App.PATCH_MANAGER_TAG).log("add Alias--> %s", message);
                        });
                    }
                }
            }
        }
        // Copies the user's cookie into c_value, where syncCookie later passes it to the WebView
        // cookie store.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.user_cookie)) {
            SP2Util.putString("c_value", userInfo.user_cookie);
        }
        return userInfo;
    }

    /**
     * Delivered on the main thread because onCreate registers this object with EventBus. The code
     * must be non-null, because it is used in a String switch. Codes other than these four are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthErrorEvent(AuthErrorEvent event) {
        String code = event.getCode();
        String message = event.getMessage();
        switch (code) {
            case "100014":
                if (!tokenInvalidHandled) {
                    tokenInvalidHandled = true;
                    handleTokenError(message);
                }
                break;
            case "100013":
                if (!accountFrozenHandled) {
                    accountFrozenHandled = true;
                    clearUserAccount();
                }
                break;
            case "100012":
                if (!wechatLoginRequiredHandled) {
                    wechatLoginRequiredHandled = true;
                    logoutAndOpenLogin();
                }
                break;
            case "100011":
                if (!userTokenExpiredHandled) {
                    userTokenExpiredHandled = true;
                    clearUserTokens();
                }
                break;
        }
    }


    @Override
    public void start() {
        // Stores the whole seconds since stop ran. For example, a stop at 10000 ms and a start at
        // 12500 ms give 2.
        this.currentTime = System.currentTimeMillis();
        this.elapsedSeconds = (this.currentTime - this.backgroundStartTime) / 1000;
        if (this.elapsedSeconds < 1L) {
            return;
        }

        return;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void stop() {
        // Marks the moment the app went to the background; start measures from it.
        this.backgroundStartTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come first, because the static getters used below (getChannel, getAppContext) read
        // appContext.
        appContext = this;
        BaseApp.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        debugMode = PrefernceUtils.getBoolean(ConfigName.DEBUG_MODE, false);

        Timber.e("App");

        //log 初始化
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // 隐藏线程信息按钮
                .methodCount(0)
                .methodOffset(7)
                .tag("league") // 全局标记tag
                .build();

        // isLoggable returns false for every message, so output sent through Logger is suppressed.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });


        screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
        screenHeight = appContext.getResources().getDisplayMetrics().heightPixels;
        userId = SP2Util.getStringOrNull("USER_ID");
        cachedPrefValue3 = PrefernceUtils.getString(3);
        runInfoEnabled = PrefernceUtils.getBoolean(ConfigName.RUN_INFO_ENABLED);
        // From here on, crashes in any thread go to uncaughtException instead of the previous
        // default handler.
        Thread.setDefaultUncaughtExceptionHandler(this);

        // Migration touches the content provider and shared preferences, so it runs only in the
        // main process to avoid doing it twice.
        if (PackageUtils.isMainProcess(App.getAppContext())) {
            Logcat.tag(App.PATCH_MANAGER_TAG).info("只在主进程中进行数据初始化操作");
            this.migrateLocalData();
        }

        getPackageName();

        UMConfigure.preInit(getAppContext(), "YOUR_UMENG_APP_KEY", getChannel());
        // Full analytics and push setup happens only when privacy consent is exactly "yes";
        // otherwise only the pre-init above has run.
        if ("yes".equals(PrefernceUtils.getString(ConfigName.PRIVACY_CONSENT))) {
            initUmengCommon();
            initUmengPush();
        }

        registerLifecycleHandler(new AppLifecycleHandler(this));
        initDefaultSsl();
        // 注册 EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes memory pressure on to Glide so it can drop cached images.
        Glide.get(appContext).onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(appContext).onTrimMemory(level);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logs the full stack trace, reports the process end to analytics, finishes every tracked
        // activity, then kills the process.
        StringWriter stackTrace = new StringWriter();
        ex.printStackTrace(new PrintWriter(stackTrace));
        Loger.info(stackTrace.toString());
        MobclickAgent.onKillProcess(getAppContext());
        ActivityManager.getInstance().finishAll();
        Process.killProcess(Process.myPid());
    }
}
