package com.lordenor.wxrd.event;

import com.lordenor.wxrd.bean.ChannelItem;

/**
 * A channel was tapped in the channel editor.
 */
public class ChannelClickEvent {
    public final ChannelItem item;

    public ChannelClickEvent(ChannelItem item) {
        this.item = item;
    }
}
