/*
 * Item count, item lookup and one view per position for the linear layout.
 */
package com.lordenor.wxrd.widget.listview.linearforlistview;

import android.view.View;

public interface LinearLayoutInterface {

    public int getCount();

    public Object getItem(int position);

    public View getView(int position);
}
