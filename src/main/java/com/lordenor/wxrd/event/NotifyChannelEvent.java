package com.lordenor.wxrd.event;

import com.lordenor.wxrd.bean.ChannelItem;

import java.util.List;

/**
 * The user's channel list changed; items is the new list in order.
 */
public class NotifyChannelEvent {
    public final List<ChannelItem> items;

    public NotifyChannelEvent(List<ChannelItem> items) {
        this.items = items;
    }
}
