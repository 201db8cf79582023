package com.lordenor.wxrd.bean;

/**
 * A hot search word; ishot "1" marks it hot.
 */
public class HotSearchInfo {
    public String name;
    public String word;
    public String ishot;
}
