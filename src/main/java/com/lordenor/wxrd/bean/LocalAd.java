package com.lordenor.wxrd.bean;

/**
 * An ad the app's own server hands out.
 */
public class LocalAd {
    public boolean isDownloadApp;
}
