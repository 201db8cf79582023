/*
 * An InputFilter that keeps an edit only when the whole resulting text parses as an integer within
 * the configured bounds; returning null accepts the edit and "" discards it.
 */
package cn.callerio.news.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The candidate is the current text with the replaced range swapped for the inserted
            // text. Anything unparsable, such as "" or "-", is rejected by returning "".
            String newText = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            int input = Integer.parseInt(newText);
            if (isInRange(min, max, input,newText.length()))
                return null;
        } catch (NumberFormatException nfe) { }
        return "";
    }

    private boolean isInRange(int min, int max, int value, int len) {
        // With min below max, up to three characters are also allowed, so for 1..100 typing "5"
        // after "10" gives "105" and is rejected. When the bounds are reversed the value must lie
        // between them, with no length check.
        return max > min ? value >= min && value <= max&&len<=3 : value >= max && value <= min;
    }
}
