/*
 * Implements every OkDownloadEnqueueListener callback as a no-op, so a listener can extend it and
 * override only what it needs. Because onRestart is overridden with an empty body as well, a
 * paused download that starts again reaches onResume only if a subclass forwards it.
 */
package com.lordenor.wxrd.network.download;

/**
 * An OkDownloadEnqueueListener that does nothing; override what is needed.
 */
public class OkDownloadEnqueueListenerAdapter implements OkDownloadEnqueueListener {

    @Override
    public void onStart(int code) {
    }

    @Override
    public void onProgress(int progress, long currentBytes, long totalBytes) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(OkDownloadError error) {
    }

    @Override
    public void onRestart() {
    }
}
