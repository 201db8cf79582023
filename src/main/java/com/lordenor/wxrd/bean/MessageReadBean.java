/*
 * Holds the user's three unread counts, one per message kind.
 */
package com.lordenor.wxrd.bean;

/**
 * Unread counts (v6/user/unread).
 */
public class MessageReadBean {
    public int unread_message;
    public int unread_notice;
    public int unread_reply;
}
