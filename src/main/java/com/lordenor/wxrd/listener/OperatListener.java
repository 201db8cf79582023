package com.lordenor.wxrd.listener;

import android.os.Bundle;

/**
 * Operation callback: the action codes are declared below, and any extra data comes in the
 * bundle.
 */
public interface OperatListener {
    /** A channel page was selected; the bundle carries its "id" and "name". */
    int ACTION_SELECT_CHANNEL = 1;
    /** The network changed; lists reset their state and then act as on ACTION_SELECT_CHANNEL. */
    int ACTION_NETWORK_CHANGED = 2;
    /** Scroll the list to the top and refresh it. */
    int ACTION_SCROLL_TOP_REFRESH = 3;
    /** Refresh the list. */
    int ACTION_REFRESH = 4;
    /** Back was pressed (device or title bar): the screen goes back a step or closes. */
    int ACTION_BACK = 5;

    void onOperate(int type, Bundle bundle);
}
