/*
 * IntentService that runs download commands sent as intents carrying a SpreadApp and an optional
 * cancel flag. Each intent either opens the installer when the APK already exists, pauses and
 * forgets a tracked download, pauses a running one, or enqueues a request that writes to the URL's
 * .wkd file. Progress lives in the static downInfos map keyed by app.id, which the
 * OkDownloadManager listener updates and other classes reach through the static accessors; the
 * notification reuses app.id as its id. When a download finishes, the .wkd file is renamed to the
 * .apk path and the installer is launched.
 */
package com.lordenor.wxrd.download;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import cn.callerio.core.base.RxBus;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.bean.SpreadApp;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.event.StartDownEvent;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.network.download.OkDownloadEnqueueListener;
import com.lordenor.wxrd.network.download.OkDownloadEnqueueListenerAdapter;
import com.lordenor.wxrd.network.download.OkDownloadError;
import com.lordenor.wxrd.network.download.OkDownloadManager;
import com.lordenor.wxrd.network.download.OkDownloadRequest;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.RunUtils;


import java.io.File;
import java.text.NumberFormat;

/**
 * Description : 下载服务
 */
public class DownSerivce extends IntentService {

    /**
     * Tracked downloads keyed by app.id; an entry lives from enqueue until the task finishes or is
     * paused through an intent, and every listener callback looks here to reach the caller's
     * callback.
     */
    public static SparseArray<DownInfo> downInfos = new SparseArray<>();
    /**
     * Holders keyed by app id and read by getDownInfo; this class only reads it.
     */
    public static SparseArray<DownTaskHolder> taskHolders = new SparseArray<>();
    /**
     * Listeners registered by callers per app id; DownTaskHolder takes them from here as a task's
     * callback.
     */
    public static SparseArray<OkDownloadEnqueueListener> enqueueListeners = new SparseArray<>();
    private OkDownloadManager downloadManager;
    private NotificationManager notificationManager;
    /**
     * Shared by every instance so each PendingIntent gets a new request code.
     */
    private static int nextRequestCode;
    private Intent intent;

    public DownSerivce() {
        super("DownService");
    }

    /**
     * Both actions send an intent back to this service: the first, drawn with defRes, toggles
     * pause and resume, the second carries cancel=true.
     */
    private void addActions(Context context, SpreadApp app, NotificationCompat.Builder builder,
            int defRes) {
        builder.addAction(defRes, getString(R.string.down_parse),
                createActionIntent(context, app, false));
        builder.addAction(R.drawable.ic_cab_done_cancel, getString(R.string.cancel),
                createActionIntent(context, app, true));
    }

    public static void putEnqueueListener(int id,
            OkDownloadEnqueueListener listener) {
        // For an id already present, append replaces the listener.
        enqueueListeners.append(id, listener);
    }

    /**
     * Reads taskHolders, not downInfos, so it finds only downloads run by a DownTaskHolder stored
     * under that id.
     */
    public static DownInfo getDownInfo(int id) {
        DownTaskHolder holder = taskHolders.get(id);
        if (holder == null) {
            return null;
        }
        return holder.getDownInfo();
    }

    public static OkDownloadEnqueueListener getEnqueueListener(int id) {
        return enqueueListeners.get(id);
    }

    private PendingIntent createActionIntent(Context context, SpreadApp app, boolean cancel) {
        intent = new Intent(context, DownSerivce.class);
        intent.putExtra("app", app);
        intent.putExtra("cancel", cancel);
        // These intents differ only in extras, so without a distinct request code
        // FLAG_CANCEL_CURRENT would cancel the earlier PendingIntent and the pause and cancel
        // actions would replace each other.
        return PendingIntent.getService(context, nextRequestCode++, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private void enqueueDownload(final SpreadApp app, String path,
            final NotificationCompat.Builder builder) {
        // The bytes land in the .wkd file until onFinish renames it.
        final File targetFile = new File(path);
        OkDownloadRequest request = new OkDownloadRequest.Builder().url(app.url).filePath(path).build();
        OkDownloadEnqueueListenerAdapter innerListener = new OkDownloadEnqueueListenerAdapter() {

            @Override
            public void onError(OkDownloadError error) {
                super.onError(error);
                // Each callback looks the entry up by app.id instead of capturing it, so once a
                // pause removes the entry the caller's callback stops getting events.
                DownInfo downInfo = downInfos.get(app.id);
                if (downInfo != null && downInfo.callback != null) {
                    downInfo.callback.onError(error);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                DownInfo downInfo = downInfos.get(app.id);
                if (downInfo != null && downInfo.callback != null) {
                    downInfo.callback.onCancel();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (notificationManager != null) {
                    // Removes the progress notification, which uses app.id as its id.
                    notificationManager.cancel(app.id);
                }
                File apkFile = new File(DownManager.getApkPath(app.url));
                if (targetFile != null) {
                    // The .wkd file becomes the .apk, so later intents for this URL take the
                    // already-downloaded branch of onHandleIntent.
                    targetFile.renameTo(apkFile);
                    Intent intent = PackageUtils.buildInstallIntent(app, apkFile.getAbsolutePath());
                    if (intent != null) {
                        builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(),
                                0, intent, 0));
                        startActivity(intent);
                    }
                    DownInfo downInfo = downInfos.get(app.id);
                    if (downInfo != null && downInfo.callback != null) {
                        downInfo.callback.onFinish();
                    }
                    if (!TextUtils.isEmpty(app.pkg)) {
                        // Runs through RunUtils.execute: the package name goes to preferences and
                        // a config row maps the package name's hash to the app id.
                        RunUtils.execute(() -> {
                            // 记录已下载的应用包名
                            PrefernceUtils.setString(ConfigName.DOWNLOADED_APP_PACKAGE, app.pkg);
                            DbHelper.saveConfig(String.valueOf(app.pkg.hashCode()),
                                    String.valueOf(app.id));
                        });
                    }
                    // Dropping the entry also ends the sticky subscription set up in
                    // enqueueDownload, whose takeWhile needs the map to still hold that exact
                    // DownInfo.
                    downInfos.remove(app.id);
                    stopSelf();
                }
            }

            @Override
            public void onProgress(int currentSize, long currentBytes, long totalBytes) {
                super.onProgress(currentSize, currentBytes, totalBytes);
                // Example: 512 of 2048 bytes gives 0.25, which the default-locale percent format
                // shows as 25%.
                String title = getString(R.string.down_info,
                        NumberFormat.getPercentInstance().format(
                                currentBytes * 1.0f / totalBytes));
                builder.setContentText(title);
                // setProgress takes ints, so both byte counts are cast and the bar's scale is the
                // byte count itself.
                builder.setProgress((int) totalBytes, (int) currentBytes, false);
                DownInfo downInfo = downInfos.get(app.id);
                if (downInfo != null) {
                    downInfo.totalBytes = totalBytes;
                    downInfo.currentBytes = currentBytes;
                    if (downInfo.callback != null) {
                        downInfo.callback.onProgress(currentSize, currentBytes, totalBytes);
                    }
                }
                // Posting the notification may throw; the exception is only logged, and the
                // callback has already been told of the progress.
                try {
                    if (notificationManager!= null){
                        notificationManager.notify(app.id, builder.build());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(int speedBytesPerSecond) {
                super.onStart(speedBytesPerSecond);
                // StartDownEvent goes out on the bus before the callback and the notification,
                // both here and on restart.
                BusProvider.post(new StartDownEvent());
                DownInfo downInfo = downInfos.get(app.id);
                if (downInfo != null && downInfo.callback != null) {
                    downInfo.callback.onStart(speedBytesPerSecond);
                }
                if (notificationManager != null) {
                    notificationManager.notify(app.id, builder.build());
                }
            }

            @Override
            public void onRestart() {
                super.onRestart();
                BusProvider.post(new StartDownEvent());
                DownInfo downInfo = downInfos.get(app.id);
                if (downInfo != null && downInfo.callback != null) {
                    downInfo.callback.onRestart();
                }
                if (notificationManager != null) {
                    notificationManager.notify(app.id, builder.build());
                }
            }

            @Override
            public void onPause() {
                super.onPause();
                DownInfo downInfo = downInfos.get(app.id);
                if (downInfo != null && downInfo.callback != null) {
                    downInfo.callback.onPause();
                }
            }
        };
        // The request is handed to the manager before its DownInfo is stored, so an event fired
        // during enqueue finds no entry and skips the caller's callback.
        downloadManager.enqueue(request, innerListener);
        final DownInfo downInfo = new DownInfo(app.url, request, innerListener);
        // Replaces any earlier entry for this app id, and with it the earlier request, listener
        // and callback.
        downInfos.append(app.id, downInfo);
        // 外部稍后注册的回调，补到当前任务上
        RxBus.getInstance().toObservableSticky(DownloadCallbackEnqueueEvent.class)
                .takeWhile(event -> downInfos.get(app.id) == downInfo)
                .filter(event -> app.url.equals(event.url))
                .take(1)
                .subscribe(event -> {
            // A sticky DownloadCallbackEnqueueEvent for this URL, posted before or after enqueue,
            // supplies the callback once; the subscription ends when this DownInfo is replaced or
            // removed, and a callback already set is kept.
            RunUtils.run(() -> {
                if (downInfo.callback == null && app.url.equals(event.url)) {
                    downInfo.callback = event.listener;
                    downInfos.append(app.id, downInfo);
                }
            });
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service instance and used by every intent it handles afterwards.
        downloadManager = OkDownloadManager.getInstance(getApplicationContext());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without an app extra are ignored.
        SpreadApp app = intent.getParcelableExtra("app");
        if (app == null) {
            return;
        }
        Context application = getApplication();
        String apkPath = DownManager.getApkPath(app.url);
        // A finished APK wins over everything else: the installer opens and the service stops,
        // whatever the cancel flag says.
        if (new File(apkPath).exists()) {
            application.startActivity(PackageUtils.buildInstallIntent(app, apkPath));
            stopSelf();
        } else {
            String wkdPath = DownManager.getWkdPath(app.url);
            // Cancel pauses and keeps the .wkd file; the entry is removed before pausing, so the
            // listener's own onPause finds nothing and the caller's onPause is called directly
            // instead.
            if (intent.getBooleanExtra("cancel", false)) {
                notificationManager.cancel(app.id);
                DownInfo downInfo = downInfos.get(app.id);
                if (downInfo != null) {
                    if (downInfo.callback != null) {
                        downInfo.callback.onPause();
                    }
                    downInfos.remove(app.id);
                    downloadManager.pause(downInfo.request, downInfo.innerListener);
                }
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(application);
                if (!TextUtils.isEmpty(app.title)) {
                    builder.setContentTitle(app.title);
                }
                if (!TextUtils.isEmpty(app.image)) {
                    NetWorkConfig.getCacheFile(app.image);
                }
                builder.setSmallIcon(android.R.drawable.stat_sys_download);
                builder.setLargeIcon(
                        BitmapFactory.decodeResource(App.getAppResources(),
                                R.drawable.ic_launcher));
                // Tapping the notification sends a non-cancel intent, the same as the pause
                // action.
                builder.setContentIntent(createActionIntent(application, app, false));
                DownInfo downInfo = downInfos.get(app.id);
                if (downInfo != null) {
                    // A tracked download is toggled: running becomes paused with a paused
                    // notification, paused or stopped is enqueued again; any other status does
                    // nothing.
                    switch (downInfo.request.getStatus()) {
                        case OkDownloadRequest.STATUS_RUNNING:
                            addActions(application, app, builder, R.drawable.ic_cab_done_cont);
                            downInfos.remove(app.id);
                            downloadManager.pause(downInfo.request, downInfo.innerListener);
                            if (downInfo.callback != null) {
                                downInfo.callback.onPause();
                            }
                            builder.setContentText(getString(R.string.down_parse_info,
                                    (int) (downInfo.currentBytes * 1.0f / downInfo.totalBytes * 100)
                                            + "%"));
                            builder.setProgress((int) downInfo.totalBytes, (int) downInfo.currentBytes, false);
                            notificationManager.notify(app.id, builder.build());
                            break;
                        case OkDownloadRequest.STATUS_PAUSED:
                        case OkDownloadRequest.STATUS_STOPPED:
                            addActions(application, app, builder, R.drawable.ic_cab_done_pause);
                            // Re-enqueueing stores a new DownInfo with no callback, so the
                            // caller's callback must arrive again through the sticky event.
                            enqueueDownload(app, wkdPath, builder);
                            break;
                    }
                } else {
                    // First request for this app in this process: enqueue a new download into the
                    // .wkd path.
                    addActions(application, app, builder, R.drawable.ic_cab_done_pause);
                    enqueueDownload(app, wkdPath, builder);
                }

            }
        }
    }

}
