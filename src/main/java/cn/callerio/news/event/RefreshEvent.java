package cn.callerio.news.event;

/**
 * Asks the list to refresh (refresh = true).
 */
public class RefreshEvent {
    public final boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
