// Stand-in for the Baidu Map SDK SDKInitializer (unserved library); own code written from the callers.
package com.baidu.mapapi;

import android.content.Context;

/** Prepares the map SDK; the stand-in needs nothing prepared. */
public final class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
