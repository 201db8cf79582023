/*
 * Receives callbacks from the editor page's script and hands each one to a single listener method
 * chosen by the callback id string. The string constants are the ids the switch matches. Null
 * parameters are passed on as an empty string, and a null id, a null listener or an unmatched id
 * leads to no call at all.
 */
package cn.callerio.school.ui.weight.editor.legacy;

import android.webkit.JavascriptInterface;

/**
 * Bridge object the editor page calls as {@code Android.executeCallback(id, params)}. Each callback
 * id is handed to the matching method of the listener; unknown ids are ignored.
 */
public class JsCallbackReceiver {

    public static final String CALLBACK_DOM_LOADED = "callback-dom-loaded";
    public static final String CALLBACK_GET_CONTENT = "callback-get-content";
    public static final String CALLBACK_GET_TITLE = "callback-get-title";
    public static final String CALLBACK_GET_IMAGE_STATUS = "callback-get-image-status";
    public static final String CALLBACK_IMAGE_TAP = "callback-image-tap";
    public static final String CALLBACK_PASTE = "callback-paste";
    public static final String CALLBACK_SELECTION_CHANGED = "callback-selection-changed";
    public static final String CALLBACK_SELECTION_STYLE = "callback-selection-style";

    private final OnJsEditorStateChangedListener listener;

    public JsCallbackReceiver(OnJsEditorStateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The annotation exposes this method to page script; WebView runs such calls on a thread of
     * its own rather than the UI thread, so the listener methods run there too.
     */
    @JavascriptInterface
    public void executeCallback(String callbackId, String params) {
        if (callbackId == null || listener == null) {
            return;
        }
        // Listener methods that take a value never receive null; a callback sent without
        // parameters gets an empty string.
        String value = params == null ? "" : params;
        switch (callbackId) {
            case CALLBACK_DOM_LOADED:
                listener.onDomLoaded();
                break;
            case CALLBACK_GET_CONTENT:
                listener.onGetContent(value);
                break;
            case CALLBACK_GET_TITLE:
                listener.onGetTitile(value);
                break;
            case CALLBACK_GET_IMAGE_STATUS:
                listener.onGetImageStatus(value);
                break;
            case CALLBACK_IMAGE_TAP:
                listener.onImageTapped(value);
                break;
            case CALLBACK_PASTE:
                listener.onPaste();
                break;
            case CALLBACK_SELECTION_CHANGED:
                listener.onSelectionChanged(value);
                break;
            case CALLBACK_SELECTION_STYLE:
                listener.onSelectionStyleChanged(value);
                break;
            default:
                break;
        }
    }
}
