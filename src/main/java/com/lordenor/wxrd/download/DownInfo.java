package com.lordenor.wxrd.download;

import com.lordenor.wxrd.network.download.OkDownloadEnqueueListener;
import com.lordenor.wxrd.network.download.OkDownloadRequest;

/**
 * A running app download: its request, the service's own listener, the screen's callback (set
 * later) and the bytes so far.
 */
public class DownInfo {
    public final String url;
    public final OkDownloadRequest request;
    public final OkDownloadEnqueueListener innerListener;
    /** The listener of the screen that shows this download, or null. */
    public OkDownloadEnqueueListener callback;
    public long currentBytes;
    public long totalBytes;

    public DownInfo(String url, OkDownloadRequest request, OkDownloadEnqueueListener innerListener) {
        this.url = url;
        this.request = request;
        this.innerListener = innerListener;
    }
}
