/*
 * Runs each enqueued request as an OkHttp call on a pool of three worker threads and streams the
 * body into the target file. A static map from url to its Call is shared by enqueue, pause,
 * removeTask and the worker; it lets only one download per url run at a time and lets pause cancel
 * a running call. A request's status is the second shared state: enqueue sets it to running, pause
 * sets it to paused, and the worker checks it before each write. The worker ends by setting it to
 * finished or stopped. On enqueue, a partial file already on disk becomes the resume offset. Every
 * listener callback goes through post, so it runs later on the main thread.
 */
package com.lordenor.wxrd.network.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.callerio.school.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files with OkHttp on background threads. A paused download keeps its partial file and
 * goes on from there (Range request) when enqueued again. Callbacks run on the main thread.
 */
public class OkDownloadManager {
    /**
     * Created lazily by getInstance, so every caller shares one client, one pool and one
     * main-thread handler.
     */
    private static OkDownloadManager instance;
    /** Running downloads by url. */
    private static final Map<String, Call> tasks = new HashMap<>();

    private final OkHttpClient client = Utils.newClientBuilder().build();
    /**
     * At most three downloads transfer at once; further enqueues wait in the pool's queue with
     * status already set to running.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkDownloadManager() {
    }

    /**
     * Synchronized so two first calls on different threads cannot create two managers.
     */
    public static synchronized OkDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new OkDownloadManager();
        }
        return instance;
    }

    /** Forgets (and stops) the download of url. */
    public static void removeTask(String url) {
        Call call;
        // The lock only covers removing the entry from the map; the cancel below runs outside it.
        synchronized (tasks) {
            call = tasks.remove(url);
        }
        if (call != null) {
            // On the worker, a cancelled call makes execute or the stream read throw, which run's
            // catch handles.
            call.cancel();
        }
    }

    public void enqueue(final OkDownloadRequest request, final OkDownloadEnqueueListener listener) {
        // A missing request, url or file path is reported as BAD_REQUEST and nothing is queued or
        // registered.
        if (request == null || TextUtils.isEmpty(request.getUrl()) || TextUtils.isEmpty(request.getFilePath())) {
            post(listener, l -> l.onError(new OkDownloadError(OkDownloadError.BAD_REQUEST, "no url or file")));
            return;
        }
        final File target = targetFile(request);
        // The length of an existing target file is the resume offset; no file, or an empty one,
        // means starting at byte 0.
        final long done = target.exists() ? target.length() : 0;
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        if (done > 0) {
            // For example, 1000 bytes on disk gives the header bytes=1000-, which asks only for
            // the rest.
            builder.header("Range", "bytes=" + done + "-");
        }
        final Call call = client.newCall(builder.build());
        // The check and the put share one lock, so of two enqueues for the same url only one
        // registers its call. The other gets ALREADY_RUNNING and its call is never executed.
        synchronized (tasks) {
            if (tasks.containsKey(request.getUrl())) {
                post(listener, l -> l.onError(new OkDownloadError(OkDownloadError.ALREADY_RUNNING, "already running")));
                return;
            }
            tasks.put(request.getUrl(), call);
        }
        // Read before the next line overwrites the status. Only a request left paused by pause
        // triggers onRestart; a new request starts as stopped.
        final boolean restart = request.getStatus() == OkDownloadRequest.STATUS_PAUSED;
        request.setStatus(OkDownloadRequest.STATUS_RUNNING);
        if (restart) {
            post(listener, OkDownloadEnqueueListener::onRestart);
        }
        // done travels with the call so run knows the offset the Range header asked for.
        executor.execute(() -> run(request, call, target, done, listener));
    }

    private void run(OkDownloadRequest request, Call call, File target, long done, OkDownloadEnqueueListener listener) {
        try (Response response = call.execute()) {
            final int code = response.code();
            ResponseBody body = response.body();
            // An error status or a missing body ends the task as stopped and reports the HTTP
            // code, and no byte is written.
            if (!response.isSuccessful() || body == null) {
                finishTask(request, OkDownloadRequest.STATUS_STOPPED);
                post(listener, l -> l.onError(new OkDownloadError(OkDownloadError.HTTP_ERROR, "Non-Code:" + code)));
                return;
            }
            post(listener, l -> l.onStart(code));
            // 206 means the server honoured the Range header, so the file is appended to. Any
            // other success code sends the whole file, so it is rewritten from byte 0 and progress
            // counts from 0.
            boolean append = code == 206;
            long current = append ? done : 0;
            long length = body.contentLength();
            // A negative content length means unknown, and total is then 0. Otherwise the resume
            // offset is added: 1000 bytes on disk plus a 206 body of 4000 gives a total of 5000.
            final long total = length < 0 ? 0 : length + current;
            File parent = target.getParentFile();
            // Missing parent folders are created so that the FileOutputStream below can open the
            // file.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            byte[] buffer = new byte[8192];
            int lastProgress = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target, append)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked before each write. Once pause has set the status to paused, the loop
                    // stops without writing this chunk and without any finish or error callback,
                    // and the partial file stays for the next enqueue.
                    if (request.getStatus() != OkDownloadRequest.STATUS_RUNNING) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    current += read;
                    // Percent of the total: 2500 of 5000 bytes gives 50. With an unknown total it
                    // stays 0, so only the first chunk produces a progress callback.
                    final int progress = total > 0 ? (int) (current * 100 / total) : 0;
                    // A callback is posted only when the whole percent changes, so a large file
                    // gets at most about 101 of them rather than one per 8 KB chunk.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        final long now = current;
                        post(listener, l -> l.onProgress(progress, now, total));
                    }
                }
            }
            // Reached after the streams are closed, so the file is complete on disk before
            // onFinish runs.
            finishTask(request, OkDownloadRequest.STATUS_FINISHED);
            post(listener, OkDownloadEnqueueListener::onFinish);
        } catch (Exception e) {
            // A pause cancels the call, and the resulting exception lands here with the status
            // already paused. That case is left silent, so only real failures end as stopped with
            // IO_ERROR.
            if (request.getStatus() != OkDownloadRequest.STATUS_RUNNING) {
                return;
            }
            finishTask(request, OkDownloadRequest.STATUS_STOPPED);
            post(listener, l -> l.onError(new OkDownloadError(OkDownloadError.IO_ERROR, e.toString())));
        }
    }

    /** Stops the download and keeps the partial file; enqueue goes on from there. */
    public void pause(OkDownloadRequest request, OkDownloadEnqueueListener listener) {
        if (request == null) {
            return;
        }
        request.setStatus(OkDownloadRequest.STATUS_PAUSED);
        removeTask(request.getUrl());
        post(listener, OkDownloadEnqueueListener::onPause);
    }

    /**
     * Sets the final status and frees the url, so a later enqueue of the same url is not rejected
     * as already running.
     */
    private void finishTask(OkDownloadRequest request, int status) {
        request.setStatus(status);
        synchronized (tasks) {
            tasks.remove(request.getUrl());
        }
    }

    private static File targetFile(OkDownloadRequest request) {
        File file = new File(request.getFilePath());
        // A file path naming an existing folder gets a file named after the url inside it; any
        // other path is used as the file itself.
        if (file.isDirectory()) {
            String name = fileName(request.getUrl());
            file = new File(file, name);
        }
        return file;
    }

    private static String fileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        // A url whose path ends in a slash has an empty last segment; the hex hash of the whole
        // url is used as the name instead.
        return TextUtils.isEmpty(name) ? Integer.toHexString(url.hashCode()) : name;
    }

    private interface Callback {
        void call(OkDownloadEnqueueListener listener);
    }

    /**
     * A null listener simply gets no callbacks. Callbacks are queued on the main looper in the
     * order they are posted, so onStart always comes before the progress updates of the same run.
     */
    private void post(OkDownloadEnqueueListener listener, Callback callback) {
        if (listener != null) {
            mainHandler.post(() -> callback.call(listener));
        }
    }
}
