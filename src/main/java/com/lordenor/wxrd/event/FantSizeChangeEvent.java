package com.lordenor.wxrd.event;

/**
 * Bus event without data (see its posters and subscribers).
 */
public class FantSizeChangeEvent {
}
