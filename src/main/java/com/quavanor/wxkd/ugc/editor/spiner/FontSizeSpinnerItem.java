/*
 * An immutable font size option: the size, a title handed to SpinnerItem, and a flag marking the
 * entry that sets no size.
 */
package com.quavanor.wxkd.ugc.editor.spiner;

/**
 * A font size choice; empty means "no size set".
 */
public class FontSizeSpinnerItem extends SpinnerItem {

    private final int fontSize;
    private final boolean empty;

    public FontSizeSpinnerItem(int fontSize, String title, boolean empty) {
        super(title);
        this.fontSize = fontSize;
        this.empty = empty;
    }

    public int getFontSize() {
        return fontSize;
    }

    public boolean isEmpty() {
        return empty;
    }
}
