package com.lordenor.wxrd.bean;

/**
 * Where a channel's cached list ends: the newest behot_time, the oid to continue from and the
 * step; -1, null, -1 when the channel has no cached rows.
 */
public class LastArticleConfig {
    public long behot_time;
    public String oid;
    public int step;

    public LastArticleConfig(long behot_time, String oid, int step) {
        this.behot_time = behot_time;
        this.oid = oid;
        this.step = step;
    }
}
