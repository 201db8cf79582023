/*
 * Callback that receives the menu view that was selected.
 */
package com.lordenor.wxrd.listener;

import android.view.View;

public interface OnTitleMenuSelectListener {
    void onMenuSelected(View menu);
}
