// Stand-in for Android-RTEditor's RTMediaFactoryImpl (unserved library); own code written from the callers.
package com.onegravity.rteditor.api;

import android.content.Context;

/** Where inserted media would be stored (external storage or app storage). */
public class RTMediaFactoryImpl {
    private final Context context;
    private final boolean externalStorage;

    public RTMediaFactoryImpl(Context context, boolean externalStorage) {
        this.context = context;
        this.externalStorage = externalStorage;
    }
}
