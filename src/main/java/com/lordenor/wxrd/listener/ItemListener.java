/*
 * Adapter-view item click handler that passes the position and view to the subclass and then
 * closes an attached popup, if one was set.
 */
package com.lordenor.wxrd.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

public abstract class ItemListener implements AdapterView.OnItemClickListener {

    private PopupWindow popupWindow = null;

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The subclass handles the item before the popup is dismissed.
        onItemSelected(position, view);

        if (null != this.popupWindow) {
            this.popupWindow.dismiss();
        }
    }

    public abstract void onItemSelected(int index, View view);
}
