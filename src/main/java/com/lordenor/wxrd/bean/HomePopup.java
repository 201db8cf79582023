package com.lordenor.wxrd.bean;

/**
 * A popup of v6/popup/get2: shown on the screen whose type equals show_pos; jump_type 0 opens
 * url, 2 the invite page.
 */
public class HomePopup {
    public int show_pos;
    public String title;
    public String image;
    public String url;
    public int jump_type;
}
