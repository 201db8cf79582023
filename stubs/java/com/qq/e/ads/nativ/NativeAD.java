// Stand-in for the Tencent GDT ads SDK NativeAD (unserved library); own code written from the callers.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.List;

/** Native ad loader. The stand-in has no ad network: every request reports no fill. */
public class NativeAD {
    /** Error code for "no ad to show". */
    public static final int ERROR_NO_FILL = 5004;

    private final NativeAdListener listener;

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> ads);

        void onNoAD(AdError error);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, AdError error);
    }

    public NativeAD(Context context, String appId, String positionId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAD(int count) {
        if (listener != null) {
            listener.onNoAD(new AdError(ERROR_NO_FILL, "no ad fill"));
        }
    }
}
