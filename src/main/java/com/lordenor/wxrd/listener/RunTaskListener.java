/*
 * Generic callback that is told when work starts and is given its typed result when it completes.
 */
package com.lordenor.wxrd.listener;

public interface RunTaskListener<T> {
    void onStart();

    void onComplete(T t);
}
