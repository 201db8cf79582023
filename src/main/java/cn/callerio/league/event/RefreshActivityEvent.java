package cn.callerio.league.event;

/**
 * Event holding only activityId; receivers decide what to reload for it.
 */
public class RefreshActivityEvent {
    public int activityId;
}
