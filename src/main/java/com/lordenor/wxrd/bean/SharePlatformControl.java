package com.lordenor.wxrd.bean;

/**
 * Which share channels are offered (preference 86): 0 hides a channel, 1 (default) shows it.
 */
public class SharePlatformControl {
    public int qq_haoyou = 1;
    public int qq_kongjian = 1;
    public int weixin_haoyou = 1;
    public int weixin_pengyou = 1;
}
