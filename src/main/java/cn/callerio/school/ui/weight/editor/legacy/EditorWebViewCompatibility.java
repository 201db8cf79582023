package cn.callerio.school.ui.weight.editor.legacy;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

/**
 * Editor WebView that runs scripts through evaluateJavascript where available, else through a
 * javascript: URL.
 */
public class EditorWebViewCompatibility extends EditorWebViewAbstract {

    public EditorWebViewCompatibility(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void execJavaScriptFromString(String javaScript) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(javaScript, null);
        } else {
            loadUrl("javascript:" + javaScript);
        }
    }
}
