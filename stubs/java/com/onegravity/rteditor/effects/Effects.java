// Stand-in for Android-RTEditor's Effects (unserved library); own code written from the callers.
package com.onegravity.rteditor.effects;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.onegravity.rteditor.spans.ForegroundColorSpan;

/** The formatting the editor toolbar can apply. */
public final class Effects {
    /**
     * This stub offers only bold, italic, underline, font size, font colour and alignment; the
     * library's Effects also has strikethrough, superscript, subscript, background colour,
     * bullets, numbering and typeface.
     */
    private Effects() {
    }

    /** Bold (Boolean). */
    public static final Effect BOLD = style(Typeface.BOLD);
    /** Italic (Boolean). */
    public static final Effect ITALIC = style(Typeface.ITALIC);
    /** Underline (Boolean). */
    public static final Effect UNDERLINE = new Effect(false) {
        @Override
        protected boolean matches(Object span) {
            return span instanceof UnderlineSpan;
        }

        @Override
        protected Object valueOf(Object span) {
            return Boolean.TRUE;
        }

        @Override
        protected Object newSpan(Object value) {
            return new UnderlineSpan();
        }
    };
    /** Font size in pixels (Integer). */
    public static final Effect FONTSIZE = new Effect(false) {
        @Override
        protected boolean matches(Object span) {
            return span instanceof AbsoluteSizeSpan;
        }

        @Override
        protected Object valueOf(Object span) {
            return ((AbsoluteSizeSpan) span).getSize();
        }

        @Override
        protected Object newSpan(Object value) {
            return new AbsoluteSizeSpan((Integer) value);
        }
    };
    /** Text colour (Integer, null clears it). */
    public static final Effect FONTCOLOR = new Effect(false) {
        @Override
        protected boolean matches(Object span) {
            return span instanceof android.text.style.ForegroundColorSpan;
        }

        @Override
        protected Object valueOf(Object span) {
            return ((android.text.style.ForegroundColorSpan) span).getForegroundColor();
        }

        @Override
        protected Object newSpan(Object value) {
            return new ForegroundColorSpan((Integer) value);
        }
    };
    /** Paragraph alignment (Layout.Alignment). */
    public static final Effect ALIGNMENT = new Effect(true) {
        @Override
        protected boolean matches(Object span) {
            return span instanceof AlignmentSpan;
        }

        @Override
        protected Object valueOf(Object span) {
            return ((AlignmentSpan) span).getAlignment();
        }

        @Override
        protected Object newSpan(Object value) {
            return new AlignmentSpan.Standard((Layout.Alignment) value);
        }
    };

    private static Effect style(final int style) {
        return new Effect(false) {
            @Override
            protected boolean matches(Object span) {
                return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == style;
            }

            @Override
            protected Object valueOf(Object span) {
                return Boolean.TRUE;
            }

            @Override
            protected Object newSpan(Object value) {
                return new StyleSpan(style);
            }
        };
    }
}
