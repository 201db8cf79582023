package com.lordenor.wxrd.event;

/**
 * The channel with this id left the home tabs.
 */
public class RemoveActionEvent {
    public final int id;

    public RemoveActionEvent(int id) {
        this.id = id;
    }
}
