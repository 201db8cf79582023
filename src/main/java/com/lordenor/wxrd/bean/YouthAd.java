package com.lordenor.wxrd.bean;

import android.text.TextUtils;

/**
 * An ad of the app's own ad queue (splash and feed): a web page (wapUrl) or an app to download
 * (appUrl, appPackage).
 */
public class YouthAd {
    public int id;
    public String title;
    public String desc;
    public String imageUrl;
    public String iconUrl;
    public String wapUrl;
    public String appUrl;
    public String appPackage;
    /** Seconds the splash ad stays. */
    public int stay_time;
    /** 0 list small picture, 1 detail text picture, 2 list card. */
    public int adPatternType;

    public boolean isAPP() {
        return !TextUtils.isEmpty(appUrl);
    }
}
