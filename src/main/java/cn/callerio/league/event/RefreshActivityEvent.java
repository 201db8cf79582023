package cn.callerio.league.event;

/**
 * Event holding only contributionType; receivers decide what to reload for it.
 */
public class RefreshActivityEvent {
    public int contributionType;
}
