/*
 * Generic BaseAdapter over its own ArrayList copy of items, with helpers to insert, append,
 * prepend, remove, replace and swap. Most of these helpers call notifyDataSetChanged. getView
 * calls the subclass's createView only when no recycled view is passed, and calls bindView every
 * time, so subclasses build rows in one and fill them in the other. createItemView inflates a
 * layout, lets ViewHelper.init fill the given holder from it, and stores the holder as the tag.
 * filterItems needs a subclass to override getFilter, which returns null here.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.lordenor.wxrd.annotation.util.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public abstract class MyBaseAdapter<T> extends BaseAdapter implements Filterable {
    protected LayoutInflater inflater;
    protected ArrayList<T> items;
    protected Context context;
    private final HashMap<View, Object> viewTags;

    public MyBaseAdapter(final Context context, ArrayList<T> items) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // The adapter keeps its own list, so adding to or removing from the caller's list later
        // does not change the adapter's contents.
        this.items = new ArrayList<T>();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        viewTags = new HashMap<View, Object>();
    }

    public void insertItem(int index, T item) {
        // An index equal to size appends, and any index out of range is ignored without notifying.
        if (index < 0 || index > items.size()) {
            return;
        }
        this.items.add(index, item);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        insertItem(getCount(), item);
    }

    public void insertItems(int index, ArrayList<T> items) {
        if (index < 0 || index > this.items.size() || items == null) {
            return;
        }
        this.items.addAll(index, items);
        notifyDataSetChanged();
    }

    public void addItems(final ArrayList<T> items) {
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the given order at the top; for example, [c, d] with [a, b] added becomes [a, b, c,
     * d].
     */
    public void addItemsToFront(final ArrayList<T> items) {
        if (items != null && !items.isEmpty()) {
            insertItems(0, items);
        }
    }

    /**
     * Does not notify, so the view shows old rows until notifyDataSetChanged is called.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    public boolean containsItem(T item) {
        return items.contains(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        T item = null;
        try {
            // A position out of range makes get throw, and the catch turns that into a null
            // return.
            item = items.get(position);
        } catch (Exception x) {
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever items are inserted or removed above.
        return position;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final int type = getItemViewType(position);
        // A recycled view is bound as-is, which relies on the list passing back a view of the same
        // type.
        if (convertView == null) {
            view = createView(type, position, convertView, parent);
        }
        bindView(type, position, view, parent);
        return view;
    }

    protected View inflateView(ViewGroup parent, int layout) {
        return inflater.inflate(layout, parent, false);
    }

    protected View createItemView(ViewGroup parent, int layout, Object viewTag) {
        return createItemViewWithInit(parent, layout, viewTag, false);
    }

    protected View createItemViewWithInit(ViewGroup parent, int layout, Object viewTag, boolean needInit) {
        View view = inflater.inflate(layout, parent, false);
        ViewHelper.init(viewTag, view, needInit);
        view.setTag(viewTag);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public T removeItemAt(int position) {
        // A bad position throws here, unlike insertItem, which ignores one.
        final T item = items.remove(position);
        notifyDataSetChanged();
        return item;
    }

    public T removeItem(final T item) {
        // Matches by equals and removes only the first equal item; returns null when none matches.
        int position = items.indexOf(item);
        if (-1 != position)
            return removeItemAt(position);
        return null;
    }

    public void removeItems(final ArrayList<T> items) {
        if (items != null) {
            // Removes every element equal to one in the given list, and does not notify.
            this.items.removeAll(items);
        }
    }

    protected View createItemViewAt(int layout, ViewGroup parent, Object viewTag) {
        return createItemViewAtWithInit(layout, parent, viewTag, false);
    }

    protected View createItemViewAtWithInit(int layout, ViewGroup parent, Object viewTag, boolean needInit) {
        View view = inflater.inflate(layout, parent, false);
        ViewHelper.init(viewTag, view, needInit);
        view.setTag(viewTag);
        return view;
    }

    public void swapItems(int fromPos
            , int toPos) {
        // The inner set stores from's value at toPos and returns toPos's old value, which the
        // outer set stores at fromPos. For example, [a, b, c] with swap(0, 2) becomes [c, b, a];
        // this does not notify.
        items.set(fromPos, items.set(toPos, items.get(fromPos)));
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    public void setItemAndNotify(int position, T item) {
        if (item == null || items == null || position >= items.size()) {
            return;
        }
        items.set(position, item);
        notifyDataSetChanged();
    }

    public void replaceItemAndNotify(T newItem) {
        // The item is located by equals, so newItem must be equal to the element it replaces.
        int position = items.indexOf(newItem);
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        items.set(position, newItem);
        notifyDataSetChanged();
    }

    public void setItemSilently(int position, T item) {
        // Same checks as setItemAndNotify, but it does not notify.
        if (item == null || items == null || position >= items.size()) {
            return;
        }
        items.set(position, item);
    }

    public void replaceItems(ArrayList<T> items) {
        if (this.items != null) {
            this.items.clear();
        }
        // The argument must not be null, because addAll throws on a null collection.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public abstract View createView(int type, int position, View convertView, ViewGroup parent);

    /**
     * Binds the item at the given position to its view.
     *
     * @param type     view type of the item
     * @param position item position
     * @param view     view created by createView or recycled
     * @param parent   parent of the adapter view
     */
    public abstract void bindView(int type, int position, View view, ViewGroup parent);

    public void filterItems(CharSequence constraint) {
        Filter filter = getFilter();
        // Throws a NullPointerException with this message when getFilter has not been overridden.
        Objects.requireNonNull(filter, "过滤器对象不能为空!请复写getFilter()方法~");
        filter.filter(constraint);
    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
