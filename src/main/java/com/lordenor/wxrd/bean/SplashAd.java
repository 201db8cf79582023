package com.lordenor.wxrd.bean;

/**
 * List item type that JsonUtils.parseList knows (SplashAd); no field is read by the app.
 */
public class SplashAd {
}
