/*
 * Per-app download controller that owns one notification and one DownInfo and drives
 * OkDownloadManager directly. refresh(cancel) is the entry point: an existing APK opens the
 * installer, cancel pauses the task, and otherwise a running task is paused while a paused or
 * stopped one is enqueued on the .wkd path. The holder also listens on the bus for network
 * changes, pausing when the network is lost or on mobile data and enqueueing again on Wi-Fi.
 * LifeCallBack.onCompleted tells the owner the task is over; release unregisters from the bus and
 * clears app, after which refresh returns at once.
 */
package com.lordenor.wxrd.download;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.squareup.otto.Subscribe;
import com.lordenor.wxrd.bean.SpreadApp;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.event.NetEvent;
import com.lordenor.wxrd.event.StartDownEvent;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.network.download.OkDownloadEnqueueListener;
import com.lordenor.wxrd.network.download.OkDownloadEnqueueListenerAdapter;
import com.lordenor.wxrd.network.download.OkDownloadError;
import com.lordenor.wxrd.network.download.OkDownloadManager;
import com.lordenor.wxrd.network.download.OkDownloadRequest;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.receive.NetStatusReceiver;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.RunUtils;

import java.io.File;
import java.text.NumberFormat;

/**
 * Description : Notification管理类
 */
public class DownTaskHolder {

    private boolean started = false;
    /**
     * Per-holder counter for PendingIntent request codes; the pause, cancel, content and delete
     * intents differ only in extras, so distinct codes keep FLAG_CANCEL_CURRENT from cancelling
     * one another.
     */
    private int requestCode;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private OkDownloadManager downloadManager;
    /**
     * Created by the first enqueue only; later enqueues keep this object, with its request,
     * listener and callback.
     */
    private DownInfo downInfo;
    private SpreadApp app;
    private final Context context;
    private final LifeCallBack lifeCallBack;

    public DownTaskHolder(Context context, NotificationManager notificationManager, OkDownloadManager downloadManager,
                          SpreadApp app, LifeCallBack lifeCallBack) {
        // Registering here means network events reach the holder even before refresh is first
        // called.
        BusProvider.register(this);
        this.context = context;
        this.notificationManager = notificationManager;
        this.downloadManager = downloadManager;
        this.app = app;
        this.lifeCallBack = lifeCallBack;
        // One builder per holder, reused for every notification update posted under app.id.
        notificationBuilder = new NotificationCompat.Builder(context);
    }

    /**
     * Called when the holder's work ends: after the download finishes, when the APK already
     * exists, or after a cancel.
     */
    public interface LifeCallBack {
        void onCompleted();
    }

    private void addActions(Context context, SpreadApp app, NotificationCompat.Builder builder,
                            int defRes) {
        // Clearing the builder's action list first makes repeated calls replace the pair of
        // buttons instead of stacking more.
        builder.mActions.clear();
        // Apps that cannot resume get no actions at all.
        if (app.support_resume_break_point) {
            builder.addAction(defRes, context.getString(R.string.down_parse),
                    createActionIntent(context, app, false));
            builder.addAction(R.drawable.ic_cab_done_cancel, context.getString(R.string.cancel),
                    createActionIntent(context, app, true));
        }
    }


    private PendingIntent createActionIntent(Context context, SpreadApp app, boolean cancel) {
        Intent intent = new Intent(context, DownSerivce.class);
        intent.putExtra("app", app);
        intent.putExtra("cancel", cancel);
        return PendingIntent.getService(context, requestCode++, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private void enqueueDownload(final SpreadApp app, String path,
                                 final NotificationCompat.Builder builder) {
        final File targetFile = new File(path);
        OkDownloadRequest request = new OkDownloadRequest.Builder().url(app.url).filePath(path).build();
        OkDownloadEnqueueListenerAdapter innerListener = new OkDownloadEnqueueListenerAdapter() {

            @Override
            public void onError(OkDownloadError error) {
                super.onError(error);
                if (downInfo != null && downInfo.callback != null) {
                    // ALREADY_RUNNING leaves the task registered while any other error removes it
                    // from the manager by URL; both happen only when a callback is attached.
                    if (OkDownloadError.ALREADY_RUNNING != error.getCode()) {
                        OkDownloadManager.removeTask(downInfo.url);
                    }
                    downInfo.callback.onError(error);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (downInfo != null && downInfo.callback != null) {
                    downInfo.callback.onCancel();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (notificationManager != null) {
                    notificationManager.cancel(app.id);
                }
                File apkFile = new File(DownManager.getApkPath(app.url));
                // The .wkd file becomes the .apk, so a later refresh takes the already-downloaded
                // branch.
                targetFile.renameTo(apkFile);
                Intent intent = PackageUtils.buildInstallIntent(app, apkFile.getAbsolutePath());
                if (intent != null && builder != null) {
                    builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
                    context.startActivity(intent);
                }
                if (downInfo != null && downInfo.callback != null) {
                    downInfo.callback.onFinish();
                }
                if (!TextUtils.isEmpty(app.pkg)) {
                    RunUtils.execute(() -> {
                        // 记录已下载的应用包名
                        PrefernceUtils.setString(ConfigName.DOWNLOADED_APP_PACKAGE, app.pkg);
                        DbHelper.saveConfig(String.valueOf(app.pkg.hashCode()),
                                String.valueOf(app.id));
                    });
                }
                // The owner is told last, after the installer, the callback and the package
                // record.
                if (lifeCallBack != null) {
                    lifeCallBack.onCompleted();
                }
            }

            @Override
            public void onProgress(int currentSize, long currentBytes, long totalBytes) {
                super.onProgress(currentSize, currentBytes, totalBytes);
                // Progress is stored on downInfo so a later pause can show the last percentage.
                if (downInfo != null) {
                    downInfo.totalBytes = totalBytes;
                    downInfo.currentBytes = currentBytes;
                    if (downInfo.callback != null) {
                        downInfo.callback.onProgress(currentSize, currentBytes, totalBytes);
                    }
                }
                if (builder != null && notificationManager != null) {
                    // Example: 750 of 1000 bytes gives 0.75, shown as 75% by the default-locale
                    // percent format.
                    String title = context.getString(R.string.down_info,
                            NumberFormat.getPercentInstance().format(
                                    currentBytes * 1.0f / totalBytes));
                    builder.setContentText(title);
                    builder.setProgress((int) totalBytes, (int) currentBytes, false);
                    notificationManager.notify(app.id, builder.build());
                }
            }

            @Override
            public void onStart(int speedBytesPerSecond) {
                super.onStart(speedBytesPerSecond);
                BusProvider.post(new StartDownEvent());
                if (downInfo != null && downInfo.callback != null) {
                    downInfo.callback.onStart(speedBytesPerSecond);
                }
                if (notificationManager != null && builder != null) {
                    notificationManager.notify(app.id, builder.build());
                }
            }

            @Override
            public void onRestart() {
                super.onRestart();
                BusProvider.post(new StartDownEvent());
                if (downInfo != null && downInfo.callback != null) {
                    downInfo.callback.onRestart();
                }
                if (notificationManager != null && builder != null) {
                    notificationManager.notify(app.id, builder.build());
                }
            }

            @Override
            public void onPause() {
                super.onPause();
                if (downInfo != null && downInfo.callback != null) {
                    downInfo.callback.onPause();
                }
            }
        };
        // Unlike the service, these callbacks read the holder's field, so they keep reaching
        // downInfo after a later enqueue, until release sets it to null.
        downloadManager.enqueue(request, innerListener);
        if (downInfo == null) {
            downInfo = new DownInfo(app.url, request, innerListener);
        }
        // A listener registered through DownSerivce.putEnqueueListener becomes the callback only
        // if none is set yet.
        OkDownloadEnqueueListener listener = DownSerivce.getEnqueueListener(app.id);
        if (listener != null) {
            if (downInfo.callback == null) {
                downInfo.callback = listener;
            }
        }
    }

    /**
     * After this, network events are no longer delivered and refresh returns at once because app
     * is null.
     */
    public void release() {
        BusProvider.unregister(this);
        notificationManager.cancel(app.id);
        this.downInfo = null;
        app = null;
        this.notificationBuilder = null;
    }

    public DownInfo getDownInfo() {
        return downInfo;
    }

    protected void refresh(boolean cancel) {
        if (app == null) {
            return;
        }
        // Picks up a listener registered after the first enqueue.
        OkDownloadEnqueueListener listener = DownSerivce.getEnqueueListener(app.id);
        if (listener != null) {
            if (downInfo != null && downInfo.callback == null) {
                downInfo.callback = listener;
            }
        }
        String apkPath = DownManager.getApkPath(app.url);
        // APK already present: open the installer and report completion without touching the
        // download.
        if (new File(apkPath).exists()) {
            context.startActivity(PackageUtils.buildInstallIntent(app, apkPath));
            lifeCallBack.onCompleted();
        } else {
            String wkdPath = DownManager.getWkdPath(app.url);
            // Cancel pauses the task, keeps the .wkd file and reports completion to the owner.
            if (cancel) {
                if (downInfo != null) {
                    if (downInfo.callback != null) {
                        downInfo.callback.onPause();
                    }
                    downloadManager.pause(downInfo.request, downInfo.innerListener);
                }
                if (lifeCallBack != null) {
                    lifeCallBack.onCompleted();
                }
            } else {
                if (!TextUtils.isEmpty(app.title)) {
                    notificationBuilder.setContentTitle(app.title);
                }
                if (!TextUtils.isEmpty(app.image)) {
                    NetWorkConfig.getCacheFile(app.image);
                }
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
                notificationBuilder.setLargeIcon(
                        BitmapFactory.decodeResource(App.getAppResources(),
                                R.drawable.ic_launcher));
                // Only resumable apps get a content intent, which toggles the download, and a
                // delete intent, so swiping the notification away sends cancel.
                if (app.support_resume_break_point) {
                    notificationBuilder.setContentIntent(
                            createActionIntent(context, app, false));
                    notificationBuilder.setDeleteIntent(createActionIntent(context, app, true));
                }
                if (downInfo != null) {
                    // Running tasks are paused and shown with their last progress; paused or
                    // stopped tasks are enqueued again; any other status does nothing.
                    switch (downInfo.request.getStatus()) {
                        case OkDownloadRequest.STATUS_RUNNING:
                            addActions(context, app, notificationBuilder,
                                    R.drawable.ic_cab_done_cont);
                            downloadManager.pause(downInfo.request, downInfo.innerListener);
                            if (downInfo.callback != null) {
                                downInfo.callback.onPause();
                            }
                            notificationBuilder.setContentText(context.getString(R.string.down_parse_info,
                                    (int) (downInfo.currentBytes * 1.0f / downInfo.totalBytes * 100) + "%"));
                            notificationBuilder.setProgress((int) downInfo.totalBytes, (int) downInfo.currentBytes, false);
                            notificationManager.notify(app.id, notificationBuilder.build());
                            break;
                        case OkDownloadRequest.STATUS_PAUSED:
                        case OkDownloadRequest.STATUS_STOPPED:
                            addActions(context, app, notificationBuilder,
                                    R.drawable.ic_cab_done_pause);
                            enqueueDownload(app, wkdPath, notificationBuilder);
                            break;
                    }
                } else {
                    addActions(context, app, notificationBuilder, R.drawable.ic_cab_done_pause);
                    enqueueDownload(app, wkdPath, notificationBuilder);
                }
            }
        }
    }

    @Subscribe
    public void onNetEvent(NetEvent event) {
        // Reads the receiver's static status, not the event, so the action follows the state
        // current when the event is handled.
        switch (NetStatusReceiver.currentStatus) {
            // Network lost: pause the task and switch the notification to a paused state with a
            // resume action and the last percentage.
            case NetStatusReceiver.STATUS_DISCONNECTED:
                if (downInfo != null && downloadManager != null) {
                    downloadManager.pause(downInfo.request, downInfo.innerListener);
                    if (downInfo.callback != null) {
                        downInfo.callback.onPause();
                    }
                }
                if (notificationBuilder != null && notificationManager != null && downInfo != null) {
                    addActions(context, app, notificationBuilder, R.drawable.ic_cab_done_cont);
                    notificationBuilder.setContentText(context.getString(R.string.down_parse_info,
                            (int) (downInfo.currentBytes * 1.0f / downInfo.totalBytes * 100) + "%"));
                    notificationBuilder.setProgress((int) downInfo.totalBytes, (int) downInfo.currentBytes, false);
                    notificationManager.notify(app.id, notificationBuilder.build());
                }
                break;
            case NetStatusReceiver.STATUS_MOBILE:
                // Mobile data is handled like a lost network, so downloads run on only while on
                // Wi-Fi here.
                if (downInfo != null && downloadManager != null) {
                    downloadManager.pause(downInfo.request, downInfo.innerListener);
                    if (downInfo != null) {
                        if (downInfo.callback != null) {
                            downInfo.callback.onPause();
                        }
                    }
                }
                if (notificationBuilder != null && notificationManager != null && downInfo != null) {
                    addActions(context, app, notificationBuilder, R.drawable.ic_cab_done_cont);
                    notificationBuilder.setContentText(context.getString(R.string.down_parse_info,
                            (int) (downInfo.currentBytes * 1.0f / downInfo.totalBytes * 100) + "%"));
                    notificationBuilder.setProgress((int) downInfo.totalBytes, (int) downInfo.currentBytes, false);
                    notificationManager.notify(app.id, notificationBuilder.build());
                }
                break;
            case NetStatusReceiver.STATUS_WIFI:
                // On Wi-Fi the download is enqueued again on the .wkd path whenever app is still
                // set, whatever its current status.
                if (app != null) {
                    enqueueDownload(app, DownManager.getWkdPath(app.url), notificationBuilder);
                }
                if (notificationBuilder != null && notificationManager != null) {
                    // The notification then shows the pause action again.
                    addActions(context, app, notificationBuilder, R.drawable.ic_cab_done_pause);
                    notificationManager.notify(app.id, notificationBuilder.build());
                }
                break;
            default:
                break;
        }
    }
}
