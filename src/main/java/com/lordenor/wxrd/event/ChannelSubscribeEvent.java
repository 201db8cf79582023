package com.lordenor.wxrd.event;

import com.lordenor.wxrd.bean.ChannelItem;

/**
 * A channel was added to (subscribed) or removed from the user's channels.
 */
public class ChannelSubscribeEvent {
    public final ChannelItem item;
    public final boolean subscribed;

    public ChannelSubscribeEvent(ChannelItem item, boolean subscribed) {
        this.item = item;
        this.subscribed = subscribed;
    }
}
