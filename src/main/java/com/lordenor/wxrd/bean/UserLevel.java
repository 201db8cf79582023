package com.lordenor.wxrd.bean;

/**
 * The user's level (v6/user/level): shown when is_show is 1; level is HTML, url the level page.
 */
public class UserLevel {
    public int is_show;
    public String name;
    public String level;
    public String url;

    @Override
    public String toString() {
        return "UserLevel{is_show=" + is_show + ", name=" + name + ", level=" + level + ", url=" + url + "}";
    }
}
