// Stand-in for Android-RTEditor's RTProxyImpl (unserved library); own code written from the callers.
package com.onegravity.rteditor.api;

import android.app.Activity;

/** Gives the editor the activity it works in. */
public class RTProxyImpl {
    private final Activity activity;

    public RTProxyImpl(Activity activity) {
        this.activity = activity;
    }
}
