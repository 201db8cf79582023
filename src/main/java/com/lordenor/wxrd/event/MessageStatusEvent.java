package com.lordenor.wxrd.event;

import com.lordenor.wxrd.bean.MessageReadBean;

/**
 * Unread message counts arrived from the server.
 */
public class MessageStatusEvent {
    public final MessageReadBean readBean;

    public MessageStatusEvent(MessageReadBean readBean) {
        this.readBean = readBean;
    }
}
