package com.lordenor.wxrd.bean;

/**
 * Reply of favorite_article: flag 1 = now a favorite, 0 = removed.
 */
public class FaveriteBean {
    public boolean success;
    public String message;
    public int flag;
}
