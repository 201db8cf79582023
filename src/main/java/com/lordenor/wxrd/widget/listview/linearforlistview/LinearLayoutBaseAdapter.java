/*
 * Base adapter for LinearLayoutForListView that holds a list of items. Subclasses supply getView,
 * while this class answers getCount and getItem from the list. notifyDataSetChanged is forwarded
 * to the single observer the layout registers, which then rebuilds its children.
 */
package com.lordenor.wxrd.widget.listview.linearforlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class LinearLayoutBaseAdapter<T> implements LinearLayoutInterface {
    private List<T> items;
    private Context context;
    private DataSetObserver observer;

    public LinearLayoutBaseAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public LayoutInflater getInflater() {
        if (context != null) {
            return LayoutInflater.from(context);
        }
        return null;
    }

    public void notifyDataSetChanged() {
        if (observer != null) {
            observer.onChanged();
        }
    }

    public void setObserver(DataSetObserver observer) {
        this.observer = observer;
    }

    /**
     * 替换 item
     *
     * @param items
     */
    public void replaceItems(ArrayList<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        // The copy is skipped when the same list is passed, because clearing it first would empty
        // the source before addAll.
        if (this.items != items) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the layout builds no children.
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items != null ? items.get(position) : null;
    }

}
