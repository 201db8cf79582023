package com.lordenor.wxrd.network.download;

/**
 * Progress of one download, reported on the main thread.
 */
public interface OkDownloadEnqueueListener {

    /** The server answered; the argument is the HTTP status code. */
    void onStart(int code);

    /** progress in percent, bytes so far and in total (0 when unknown). */
    void onProgress(int progress, long currentBytes, long totalBytes);

    void onPause();

    void onResume();

    void onCancel();

    void onFinish();

    void onError(OkDownloadError error);

    /** A paused download was started again. */
    default void onRestart() {
        onResume();
    }
}
