package com.lordenor.wxrd.rxhttp;

/**
 * Failure callback of RxHttp and RxNet requests.
 */
public interface HttpAction {

    /** noNetwork is true when there was no connection or no reply. */
    void call(boolean noNetwork, HttpException exception);
}
