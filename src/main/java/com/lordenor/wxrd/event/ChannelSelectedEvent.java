package com.lordenor.wxrd.event;

/**
 * Asks the home screen to show the channel with this id.
 */
public class ChannelSelectedEvent {
    public final int channelId;

    public ChannelSelectedEvent(int channelId) {
        this.channelId = channelId;
    }
}
