package com.lordenor.wxrd.bean;

import java.util.List;

/**
 * A row of comprehensive_search: an article, or a channel block with its channels.
 */
public class SearchInfo extends Article {
    public String decription;
    public List<ChannelsInfo> channels;
    public boolean show_search_bar;
    public String show_search_hint;
}
