/*
 * Callback that reports either a failure with a message or a success.
 */
package com.lordenor.wxrd.listener;

public interface OnInitListener {
    void onError(String msg);

    void onSuccess();
}
