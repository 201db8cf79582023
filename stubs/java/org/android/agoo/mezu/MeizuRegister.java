// Stand-in for the Umeng push Meizu channel registrar (unserved library); own code written from the callers.
package org.android.agoo.mezu;

import android.content.Context;

/** Registers the Meizu vendor push channel; there is no Meizu push service here, so nothing is registered. */
public final class MeizuRegister {
    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
