package com.lordenor.wxrd.bean.ad;

/**
 * One ad slot of an AdStrategyItem: which source serves it, with its ids, and when its queue refills.
 */
public class AdPosition {
    public int adCount;
    public String appId;
    public String source;
    public String mode;
    public String positionId;
    public int minLimit;
    public int simple_img;
    public int big_img;
}
