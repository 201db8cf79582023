// Stand-in for Walle's WalleChannelReader (unserved library); own code written from the callers.
package com.meituan.android.walle;

import android.content.Context;

/** Reads the channel written into the APK; this build carries none, so the answer is null. */
public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
