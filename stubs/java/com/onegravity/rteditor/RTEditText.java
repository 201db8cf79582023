// Stand-in for Android-RTEditor's RTEditText (unserved library); own code written from the callers.
package com.onegravity.rteditor;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.onegravity.rteditor.api.format.RTFormat;
import com.onegravity.rteditor.api.format.RTHtml;

import java.util.ArrayDeque;
import java.util.Deque;

/** An EditText holding rich text: read and written as HTML, with undo and redo of text changes. */
public class RTEditText extends EditText {
    private final Deque<CharSequence> undo = new ArrayDeque<>();
    private final Deque<CharSequence> redo = new ArrayDeque<>();
    private boolean restoring;
    private RTManager manager;

    public RTEditText(Context context) {
        super(context);
        init();
    }

    public RTEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RTEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!restoring) {
                    undo.push(new SpannableStringBuilder(s));
                    redo.clear();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    void setManager(RTManager manager) {
        this.manager = manager;
    }

    /** The text in format (HTML). */
    public RTHtml getRichText(RTFormat format) {
        // The format argument is ignored, so the result is always HTML from Html.toHtml; the
        // library converts the text to whichever format is asked for.
        return new RTHtml(Html.toHtml(getText()));
    }

    /** Shows the given HTML as rich text. */
    public void setText(RTHtml html) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html.getText()));
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        setText(text, BufferType.SPANNABLE);
    }

    void undo() {
        if (!undo.isEmpty()) {
            redo.push(new SpannableStringBuilder(getText()));
            restore(undo.pop());
        }
    }

    void redo() {
        if (!redo.isEmpty()) {
            undo.push(new SpannableStringBuilder(getText()));
            restore(redo.pop());
        }
    }

    private void restore(CharSequence text) {
        restoring = true;
        setText(text, BufferType.EDITABLE);
        setSelection(getText().length());
        restoring = false;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (manager != null) {
            manager.onSelectionChanged(this);
        }
    }
}
