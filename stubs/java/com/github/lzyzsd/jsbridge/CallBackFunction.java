// Stand-in for the JsBridge (SSWebView fork) CallBackFunction (unserved library); own code written from the callers.
package com.github.lzyzsd.jsbridge;

/** Carries one answer back to the other side of the bridge. */
public interface CallBackFunction {
    void onCallBack(String data);
}
