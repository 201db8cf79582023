/*
 * Wraps one ad from one of four sources together with its placement and per-ad counters. Each
 * constructor fills exactly one source field and leaves the other three null, so callers must
 * check which one is set. The single-argument constructors also leave the position null.
 */
package com.lordenor.wxrd.bean;

import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.lordenor.wxrd.bean.ad.AdPosition;

public class AdExpend {
    public YouthAd youthAd;
    public LocalAd localAd;
    public NativeResponse nativeResponse;
    public NativeADDataRef nativeADDataRef;
    public AdPosition adPosition;
    /**
     * These counters start at zero, and nothing in this class changes them.
     */
    public int click;
    public int show;
    public int download;

    public AdExpend(LocalAd localAd, AdPosition adPosition) {
        this.localAd = localAd;
        this.adPosition = adPosition;
    }

    public AdExpend(YouthAd youthAd, AdPosition adPosition) {
        this.youthAd = youthAd;
        this.adPosition = adPosition;
    }

    public AdExpend(NativeADDataRef ad, AdPosition adPosition) {
        this.nativeADDataRef = ad;
        this.adPosition = adPosition;
    }

    public AdExpend(NativeResponse nr, AdPosition adPosition) {
        this.nativeResponse = nr;
        this.adPosition = adPosition;
    }

    /**
     * Returns false for any ad that is not a local one, rather than failing on the null field.
     */
    public boolean isLocalDownload() {
        return localAd == null ? false : localAd.isDownloadApp;
    }

    public AdExpend(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    public AdExpend(NativeADDataRef ad) {
        this.nativeADDataRef = ad;
    }

    public AdExpend(YouthAd youthAd) {
        this.youthAd = youthAd;
    }

    public AdExpend(LocalAd localAd) {
        this.localAd = localAd;
    }

}
