// Stand-in for Android-RTEditor's RTApi (unserved library); own code written from the callers.
package com.onegravity.rteditor.api;

import android.content.Context;

/** What the editor may use from its host: context, activity and media storage. */
public class RTApi {
    private final Context context;
    private final RTProxyImpl proxy;
    private final RTMediaFactoryImpl mediaFactory;

    public RTApi(Context context, RTProxyImpl proxy, RTMediaFactoryImpl mediaFactory) {
        this.context = context;
        this.proxy = proxy;
        this.mediaFactory = mediaFactory;
    }
}
