package com.lordenor.wxrd.bean;

/**
 * A channel in search results.
 */
public class ChannelsInfo {
    public String id;
    public String name;
    public String sname;
    public String pic;
    public String tag;
}
