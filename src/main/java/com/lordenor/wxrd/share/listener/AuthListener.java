package com.lordenor.wxrd.share.listener;

/**
 * Result of a third-party sign-in or share: onComplete with the SDK's payload (T), or onFail,
 * where isCancel tells a cancel by the user from a failure.
 */
public interface AuthListener<T> {

    void onComplete(T t);

    void onFail(boolean isCancel, Exception e);
}
