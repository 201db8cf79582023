package com.lordenor.wxrd.rxhttp.helper;

import com.lordenor.wxrd.rxhttp.HttpException;

/**
 * What a NetStatusSubscriber hands on: the value, an HttpException, or a retry request.
 */
public interface NetStatusSubscriberListener<T> {

    void onNext(T value);

    void onError(HttpException error);

    /** The user asked to load again (retry button of the empty or no-network view). */
    void onRefresh();
}
