// Stand-in for the Baidu Mobads SDK NativeErrorCode (unserved library); own code written from the callers.
package com.baidu.mobad.feeds;

/** Why a native ad request failed. */
public enum NativeErrorCode {
    /** No ad was available. */
    LOAD_AD_FAILED
}
