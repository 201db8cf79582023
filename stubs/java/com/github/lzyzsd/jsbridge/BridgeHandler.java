// Stand-in for the JsBridge (SSWebView fork) BridgeHandler (unserved library); own code written from the callers.
package com.github.lzyzsd.jsbridge;

/** Native handler for a call the page makes by name; data is the page's string, function answers it. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
