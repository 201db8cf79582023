// Stand-in for the Umeng push Meizu channel receiver (unserved library); own code written from the callers.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives Meizu push broadcasts; there is no Meizu push service here, so none arrive and nothing is done. */
public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
