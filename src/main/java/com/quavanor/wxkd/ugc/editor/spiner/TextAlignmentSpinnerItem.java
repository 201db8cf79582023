/*
 * Pairs a drop-down title with the text layout alignment it selects; both stay fixed once
 * constructed.
 */
package com.quavanor.wxkd.ugc.editor.spiner;

import android.text.Layout;

/**
 * A paragraph alignment choice.
 */
public class TextAlignmentSpinnerItem extends SpinnerItem {

    private final Layout.Alignment alignment;

    public TextAlignmentSpinnerItem(String title, Layout.Alignment alignment) {
        super(title);
        this.alignment = alignment;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }
}
