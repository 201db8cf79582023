// Stand-in for the Baidu Mobads SDK AdView (unserved library); own code written from the callers.
package com.baidu.mobads;

import android.content.Context;

/** Holds the app id the ad requests are made for. */
public class AdView {
    private static String appSid;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }
}
