// Stand-in for Android-RTEditor's Helper (unserved library); own code written from the callers.
package com.onegravity.rteditor.utils;

import android.content.res.Resources;

public final class Helper {
    private Helper() {
    }

    /** Text size in sp converted to pixels (the unit of the editor's font-size effect). */
    public static int convertSpToPx(int sizeSp) {
        return Math.round(sizeSp * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }
}
