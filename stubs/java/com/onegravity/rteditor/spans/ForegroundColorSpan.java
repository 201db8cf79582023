// Stand-in for Android-RTEditor's ForegroundColorSpan (unserved library); own code written from the callers.
package com.onegravity.rteditor.spans;

/** Text colour span of the rich text editor. */
public class ForegroundColorSpan extends android.text.style.ForegroundColorSpan {
    public ForegroundColorSpan(int color) {
        super(color);
    }
}
