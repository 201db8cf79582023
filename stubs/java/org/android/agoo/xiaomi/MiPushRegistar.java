// Stand-in for the Umeng push Xiaomi channel registrar (unserved library); own code written from the callers.
package org.android.agoo.xiaomi;

import android.content.Context;

/** Registers the Xiaomi vendor push channel; there is no Xiaomi push service here, so nothing is registered. */
public final class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
