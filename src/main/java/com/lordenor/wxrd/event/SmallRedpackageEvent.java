package com.lordenor.wxrd.event;

/**
 * The packet screen closed (opened = true), posted beside cn.callerio.news.event.RedpackageEvent.
 */
public class SmallRedpackageEvent {
    public final boolean opened;

    public SmallRedpackageEvent(boolean opened) {
        this.opened = opened;
    }
}
