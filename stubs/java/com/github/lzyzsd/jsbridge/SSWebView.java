// Stand-in for the JsBridge (SSWebView fork) SSWebView (unserved library); own code written from the callers.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a two-way bridge. The page calls
 * {@code WebViewJavascriptBridge.callHandler(name, data, callback)} to reach a handler registered
 * with {@link #registerHandler}; native code calls page handlers (registered in the page with
 * {@code WebViewJavascriptBridge.registerHandler(name, fn)}) with {@link #callHandler}. Messages
 * travel as JSON through a JavaScript interface; the page side is installed by
 * {@link #injectBridge}.
 */
public class SSWebView extends WebView implements WebViewJavascriptBridge {
    private static final String NATIVE_NAME = "SSBridgeNative";
    private static final String PAGE_SCRIPT = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},seq=0;"
            + "function send(m){" + NATIVE_NAME + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:data};"
            + "if(cb){var id='js_'+(++seq);callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var h=handlers[m.handlerName];if(!h)return;"
            + "h(m.data,function(r){if(m.callbackId)send({responseId:m.callbackId,responseData:r});});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private int nextCallbackId;
    private String serverUrl;
    private WebViewOnScrollChangeListener scrollChangeListener;

    /** Told of every scroll of the page. */
    public interface WebViewOnScrollChangeListener {
        void onScrollChanged(WebView webView, int left, int top, int oldLeft, int oldTop);
    }

    public SSWebView(Context context) {
        super(context);
        init();
    }

    public SSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        setWebChromeClient(new SSWebChromeClient());
    }

    /** Base address of the server whose pages this view shows. */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setWebViewOnScrollChangeListener(WebViewOnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public void registerHandler(String name, BridgeHandler handler) {
        if (name != null && handler != null) {
            handlers.put(name, handler);
        }
    }

    /** Calls the page's handler name with data; callback (may be null) receives its answer. */
    public void callHandler(String name, String data, CallBackFunction callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", name);
            if (data != null) {
                message.put("data", data);
            }
            if (callback != null) {
                String id = "native_" + (++nextCallbackId);
                responseCallbacks.put(id, callback);
                message.put("callbackId", id);
            }
        } catch (JSONException e) {
            return;
        }
        postToPage(message);
    }

    /** Installs the page side of the bridge; does nothing if the page already has it. */
    public void injectBridge() {
        loadUrl(PAGE_SCRIPT);
    }

    private void postToPage(JSONObject message) {
        final String script = "javascript:window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative("
                + message.toString() + ");";
        mainHandler.post(() -> loadUrl(script));
    }

    /** Runs on the UI thread: an answer to an earlier native call, or a call of a native handler. */
    private void receive(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            CallBackFunction callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(message.optString("responseData", null));
            }
            return;
        }
        BridgeHandler handler = handlers.get(message.optString("handlerName"));
        if (handler == null) {
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        handler.handler(message.optString("data", null), answer -> {
            if (callbackId == null) {
                return;
            }
            JSONObject response = new JSONObject();
            try {
                response.put("responseId", callbackId);
                response.put("responseData", answer == null ? JSONObject.NULL : answer);
            } catch (JSONException e) {
                return;
            }
            postToPage(response);
        });
    }

    private class NativeSide {
        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(() -> receive(json));
        }
    }
}
