package cn.callerio.news.event;

/**
 * The red packet was opened (opened = true): its entry is hidden.
 */
public class RedpackageEvent {
    public final boolean opened;

    public RedpackageEvent(boolean opened) {
        this.opened = opened;
    }
}
