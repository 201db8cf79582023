// Stand-in for the Xiaomi MiPush SDK MiPushClient (unserved library); own code written from the callers.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** Binds the signed-in account to the device's Xiaomi push; there is no Xiaomi push service here, so nothing is sent. */
public final class MiPushClient {
    private MiPushClient() {
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
    }
}
