// Stand-in for the Baidu Mobads SDK NativeResponse (unserved library); own code written from the callers.
package com.baidu.mobad.feeds;

import android.content.Context;

import java.util.List;

/** One loaded native ad. The stand-in SDK never loads any. */
public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    int getMainPicWidth();

    int getMainPicHeight();

    boolean isDownloadApp();

    int getAdPatternType();

    boolean isAdAvailable(Context context);
}
