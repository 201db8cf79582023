/*
 * Shows the first view and hides the second with GONE, so it takes no space; nothing changes
 * unless both views are non-null.
 */
package cn.callerio.news.helper;

import android.view.View;

public class ActionHelper {

    public static void switchVisibility(View fristView, View endView) {
        if (fristView != null && endView != null) {
            fristView.setVisibility(View.VISIBLE);
            endView.setVisibility(View.GONE);
        }
    }
}
