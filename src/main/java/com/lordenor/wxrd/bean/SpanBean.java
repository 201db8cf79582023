/*
 * Describes one styled text run: its text, color, size, style flags and an optional Runnable. The
 * setters return this, so a run can be configured in one chained expression starting from a create
 * factory.
 */
package com.lordenor.wxrd.bean;

import android.text.TextUtils;

public class SpanBean {
    public String text;
    public int color;
    public int size;
    public boolean isBold;
    public boolean isItalic;
    public boolean isMiddleLineSpan;
    public boolean isUnderlineSpan;

    /**
     * Stored as given, possibly null; nothing in this class runs it.
     */
    public Runnable runnable;

    public SpanBean() {

    }

    public static SpanBean create() {
        return new SpanBean();
    }

    public SpanBean(String text) {
        this.text = text;
    }

    public SpanBean(String text, int size) {
        // Null or empty text becomes "" here; the one-argument constructor and setText store text
        // as given, null included.
        this.text = TextUtils.isEmpty(text) ? "" : text;
        this.size = size;
    }

    public static SpanBean create(String text) {
        // Defaults the size to 15, whereas create() and the no-argument constructor leave size at
        // 0.
        return new SpanBean(text, 15);
    }

    public static SpanBean create(String text, int size) {
        return new SpanBean(text, size);
    }

    public SpanBean setBold(boolean bold) {
        isBold = bold;
        return this;
    }

    public SpanBean setColor(int color) {
        this.color = color;
        return this;
    }

    public SpanBean setItalic(boolean italic) {
        isItalic = italic;
        return this;
    }

    public SpanBean setMiddleLineSpan(boolean middleLineSpan) {
        isMiddleLineSpan = middleLineSpan;
        return this;
    }

    public SpanBean setRunnable(Runnable runnable) {
        this.runnable = runnable;
        return this;
    }

    public SpanBean setSize(int size) {
        this.size = size;
        return this;
    }

    public SpanBean setText(String text) {
        this.text = text;
        return this;
    }

    public SpanBean setUnderlineSpan(boolean underlineSpan) {
        isUnderlineSpan = underlineSpan;
        return this;
    }
}
