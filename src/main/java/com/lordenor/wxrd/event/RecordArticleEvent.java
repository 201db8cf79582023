package com.lordenor.wxrd.event;

/**
 * Posted when the read articles' counts should be sent; the lists submit what they collected.
 */
public class RecordArticleEvent {
}
