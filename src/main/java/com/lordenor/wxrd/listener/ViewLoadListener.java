package com.lordenor.wxrd.listener;

/**
 * Told when a view has finished loading, with the loaded views or values.
 */
public interface ViewLoadListener {
    void onLoaded(Object... objects);
}
