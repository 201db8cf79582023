// Stand-in for Android-RTEditor's RTHtml (unserved library); own code written from the callers.
package com.onegravity.rteditor.api.format;

/** Rich text held as HTML. */
public class RTHtml {
    private final String html;

    public RTHtml(String html) {
        this.html = html;
    }

    /** The HTML text (never null). */
    public String getText() {
        return html == null ? "" : html;
    }

    @Override
    public String toString() {
        return getText();
    }
}
