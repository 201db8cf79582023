package com.lordenor.wxrd.rxhttp.helper;

/**
 * Called by NetStatusHandler when its views ask to load again or to stop.
 */
public interface NetStatusHandlerListener {

    void onRefresh();

    void onCancel();
}
