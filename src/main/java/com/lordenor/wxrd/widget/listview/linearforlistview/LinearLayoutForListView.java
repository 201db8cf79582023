/*
 * A LinearLayout that adds one child per adapter item instead of recycling views. setAdapter
 * registers this layout's DataSetObserver on the adapter and builds the children. Each later
 * notifyDataSetChanged removes every child and recreates it from getView. Each child gets a click
 * handler that reads the item-click listener only at click time, so the listener may be set before
 * or after the adapter.
 */
package com.lordenor.wxrd.widget.listview.linearforlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, Object o, int position);
    }

    private LinearLayoutBaseAdapter adapter;
    private OnItemClickListener itemClickListener;
    private boolean ready = false;

    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshViews();
        }

        @Override
        public void onInvalidated() {
        }
    };

    public LinearLayoutForListView(Context context) {
        super(context);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 添加 items
     */
    private void addItemViews() {
        if (adapter == null)
            return;

        // getCount is reread on each pass. Each child captures its item and position, so a click
        // reports the values from the last rebuild.
        for (int cursor = 0; cursor < adapter.getCount(); cursor++) {
            final View child = adapter.getView(cursor);
            final Object o = adapter.getItem(cursor);
            final int position = cursor;
            child.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, o, position);
                    }
                }
            });
            addView(child);
        }
    }

    /**
     * 刷新 listview
     */
    private synchronized void refreshViews() {
        removeAllViews();
        addItemViews();
    }

    /**
     * 移除 listview 特定位置 item
     *
     * @param position
     */
    public void removeItemAt(final int position) {
        if (adapter == null)
            return;
        try {
            // This only detaches whatever view getView returns for that position and leaves the
            // adapter data alone, so the next refresh shows the item again. Any exception here is
            // ignored.
            removeView(adapter.getView(position));
        } catch (Exception e) {
        }
    }

    /**
     * 设置 adapter
     *
     * @param adapter
     */
    public void setAdapter(LinearLayoutBaseAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setObserver(observer);
        refreshViews();
    }

    /**
     * 设置 listview 的点击事件
     *
     * @param l
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        this.itemClickListener = l;
    }
}
