package cn.callerio.news.event;

/**
 * Asks the main screen to show the tab at this index.
 */
public class CheckTapEvent {
    public final int index;

    public CheckTapEvent(int index) {
        this.index = index;
    }
}
