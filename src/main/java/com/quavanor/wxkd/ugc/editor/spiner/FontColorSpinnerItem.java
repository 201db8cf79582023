package com.quavanor.wxkd.ugc.editor.spiner;

/**
 * A text colour choice (RGB); empty means "no colour set", custom means a colour the user
 * picked.
 */
public class FontColorSpinnerItem extends SpinnerItem {

    private final int color;
    private final boolean empty;
    private final boolean custom;

    public FontColorSpinnerItem(int color, String title, boolean empty, boolean custom) {
        super(title);
        this.color = color;
        this.empty = empty;
        this.custom = custom;
    }

    public int getColor() {
        return color;
    }

    public boolean isEmpty() {
        return empty;
    }

    public boolean isCustom() {
        return custom;
    }
}
