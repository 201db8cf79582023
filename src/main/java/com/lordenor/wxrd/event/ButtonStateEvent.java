package com.lordenor.wxrd.event;

/**
 * Enables or disables a button of type `type` (1 = the comment dialog's send button).
 */
public class ButtonStateEvent {
    public final int type;
    public final boolean enabled;

    public ButtonStateEvent(int type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }
}
