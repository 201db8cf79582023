package com.lordenor.wxrd.download;

import com.lordenor.wxrd.network.download.OkDownloadEnqueueListener;

/**
 * Sticky RxBus event: a screen's listener for the download of url, picked up by DownSerivce.
 */
public class DownloadCallbackEnqueueEvent {
    public final String url;
    public final OkDownloadEnqueueListener listener;

    public DownloadCallbackEnqueueEvent(String url, OkDownloadEnqueueListener listener) {
        this.url = url;
        this.listener = listener;
    }
}
