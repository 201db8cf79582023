package com.lordenor.wxrd.event;

/**
 * Posted when an ad source has finished loading and its ads are queued.
 */
public class AdLoadCompleteEvent {
}
