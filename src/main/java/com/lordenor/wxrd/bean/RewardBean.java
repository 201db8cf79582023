package com.lordenor.wxrd.bean;

/**
 * A reward: the money given, and who gave it (one row of an article's "getDsList" reward list).
 */
public class RewardBean {
    public String money;
    public String nickname;
    public String avatar;
}
