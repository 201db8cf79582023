// Stand-in for Android-RTEditor's Effect (unserved library); own code written from the callers.
package com.onegravity.rteditor.effects;

import android.text.Editable;
import android.text.Spanned;
import android.widget.EditText;

/**
 * One kind of formatting, held as spans. Applying it to the selection first removes the same
 * kind there (keeping the parts of longer spans outside the selection), then adds a new span
 * unless the value is null or false.
 */
public abstract class Effect {
    private final boolean paragraph;

    protected Effect(boolean paragraph) {
        this.paragraph = paragraph;
    }

    /** Whether span is of this effect's kind. */
    protected abstract boolean matches(Object span);

    /** The value a span of this kind carries. */
    protected abstract Object valueOf(Object span);

    /** A new span carrying value. */
    protected abstract Object newSpan(Object value);

    /** The value of this effect at the start of the selection, or null. */
    public Object valueAt(EditText editor) {
        Editable text = editor.getText();
        int at = Math.max(editor.getSelectionStart(), 0);
        for (Object span : text.getSpans(at, at, Object.class)) {
            if (matches(span)) {
                return valueOf(span);
            }
        }
        return null;
    }

    public void apply(EditText editor, Object value) {
        Editable text = editor.getText();
        int start = Math.max(Math.min(editor.getSelectionStart(), editor.getSelectionEnd()), 0);
        int end = Math.max(Math.max(editor.getSelectionStart(), editor.getSelectionEnd()), 0);
        int flags;
        if (paragraph) {
            start = text.toString().lastIndexOf('\n', start - 1) + 1;
            int newline = text.toString().indexOf('\n', end);
            end = newline < 0 ? text.length() : newline + 1;
            flags = Spanned.SPAN_PARAGRAPH;
        } else {
            flags = start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
        }
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (!matches(span)) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            Object old = valueOf(span);
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(newSpan(old), spanStart, start, paragraph ? flags : Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(newSpan(old), end, spanEnd, paragraph ? flags : Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        if (value != null && !Boolean.FALSE.equals(value) && (paragraph ? end > start || text.length() == 0 : true)) {
            text.setSpan(newSpan(value), start, end, flags);
        }
    }
}
