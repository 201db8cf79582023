// Stand-in for the JsBridge (SSWebView fork) WebViewJavascriptBridge (unserved library); own code written from the callers.
package com.github.lzyzsd.jsbridge;

/** Something the page can call native handlers through. */
public interface WebViewJavascriptBridge {
    /** Registers handler under name, replacing any earlier one. */
    void registerHandler(String name, BridgeHandler handler);
}
