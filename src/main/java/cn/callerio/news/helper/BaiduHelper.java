package cn.callerio.news.helper;

import com.baidu.mobad.feeds.BaiduNative;

/**
 * Sends the Baidu native ad requests.
 */
public class BaiduHelper {

    public static void requestAd(BaiduNative baiduNative) {
        baiduNative.makeRequest();
    }
}
