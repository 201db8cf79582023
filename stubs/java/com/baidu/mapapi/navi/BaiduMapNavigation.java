// Stand-in for the Baidu Map SDK BaiduMapNavigation (unserved library); own code written from the callers.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class BaiduMapNavigation {
    private BaiduMapNavigation() {
    }

    /**
     * Hands the route's end point to whatever map app the device has (a geo: link). Throws
     * ActivityNotFoundException when there is none.
     */
    public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
        String point = option.endPoint.latitude + "," + option.endPoint.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
