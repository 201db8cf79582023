// Stand-in for the Baidu Mobads SDK BaiduNative (unserved library); own code written from the callers.
package com.baidu.mobad.feeds;

import android.content.Context;

import java.util.List;

/** Native ad loader. The stand-in has no ad network: every request reports no fill. */
public class BaiduNative {
    private final BaiduNativeNetworkListener listener;

    public interface BaiduNativeNetworkListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(NativeErrorCode error);
    }

    public BaiduNative(Context context, String placeId, BaiduNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeRequest() {
        if (listener != null) {
            listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
        }
    }
}
