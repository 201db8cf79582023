package cn.callerio.school.ui.weight.editor.legacy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;

import cn.callerio.school.ui.weight.editor.OnImeBackListener;

/**
 * WebView that hosts the rich-text editor page. Subclasses decide how a script reaches the page.
 * A back key while the soft keyboard is up is reported to the {@link OnImeBackListener}.
 */
public abstract class EditorWebViewAbstract extends WebView {

    private OnImeBackListener onImeBackListener;
    private boolean debugModeEnabled;

    public EditorWebViewAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the given script in the editor page. */
    public abstract void execJavaScriptFromString(String javaScript);

    /** True when this view cannot run the editor and a compatibility view should replace it. */
    public boolean shouldSwitchToCompatibilityMode() {
        return false;
    }

    public void setJsCallbackReceiver(JsCallbackReceiver jsCallbackReceiver) {
        addJavascriptInterface(jsCallbackReceiver, "Android");
    }

    public void setOnImeBackListener(OnImeBackListener listener) {
        onImeBackListener = listener;
    }

    public void setDebugModeEnabled(boolean enabled) {
        debugModeEnabled = enabled;
    }

    public boolean isDebugModeEnabled() {
        return debugModeEnabled;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onImeBackListener != null) {
            onImeBackListener.onImeBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
