// Stand-in for the Baidu Map SDK GeoCoder (unserved library); own code written from the callers.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

/** Looks up places at a point. There is no map service here: every answer (on the main thread) lists no places. */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult());
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
