// Stand-in for the JsBridge (SSWebView fork) SSWebChromeClient (unserved library); own code written from the callers.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Chrome client that installs the page side of the bridge into an SSWebView while it loads. */
public class SSWebChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (view instanceof SSWebView && newProgress >= 25) {
            ((SSWebView) view).injectBridge();
        }
    }
}
