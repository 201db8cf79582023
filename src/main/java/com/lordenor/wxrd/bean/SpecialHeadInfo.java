package com.lordenor.wxrd.bean;

/**
 * The head of a topic list ("info" of special_info): its title, banner image, description and
 * share URL.
 */
public class SpecialHeadInfo {
    public String title;
    public String img;
    public String description;
    public String url;
}
