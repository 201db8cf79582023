/*
 * Generic RecyclerView adapter base that owns its item list, leaves row binding to bindItem in
 * subclasses, and routes row clicks and long clicks to optional listeners along with the bound
 * position. Mutators change the list and then notify RecyclerView. When a RecyclerView was passed
 * in, several of them post a delayed refresh or step timed from the item animator's remove
 * duration, so animations finish before every row is rebound. Without a RecyclerView they refresh
 * at once. Delayed tasks run through the view's postDelayed, so they act on whatever the list
 * holds when they fire.
 */
package com.lordenor.wxrd.list.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class MyRecyclerViewAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Copy owned by the adapter. Callers' lists are copied in, never kept, except the list
     * captured by setItemsAnimated's delayed append.
     */
    private final ArrayList<E> items;

    /**
     * Exposed to subclasses so they can inflate row layouts.
     */
    protected final LayoutInflater inflater;

    private OnItemClickListener itemClickListener;
    private OnLongItemClickListener longItemClickListener;
    /**
     * Optional. When it is null, the mutators skip delayed work and call notifyDataSetChanged
     * directly.
     */
    private RecyclerView recyclerView;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLongItemClickListener {
        boolean onItemLongClick(View v, int position);
    }

    public MyRecyclerViewAdapter(Context context, ArrayList<E> items) {
        this(context, items, null);
    }

    public MyRecyclerViewAdapter(Context context, ArrayList<E> items, RecyclerView recyclerView) {
        inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();

        // A null or empty list leaves the adapter empty.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }

        this.recyclerView = recyclerView;
    }

    private void refreshData() {
        notifyDataSetChanged();
    }

    private void refreshAfterRemoval() {
        notifyDataSetChanged();
    }

    private void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    private void appendItems(ArrayList<E> appended) {
        // The old count is read before addAll so the inserted range starts at the old end. With 3
        // items and 2 appended, the insert is announced as the range starting at 3 with 2 items.
        int oldCount = getItemCount();

        items.addAll(appended);
        notifyItemRangeInserted(oldCount, appended.size());
    }

    /**
     * With a RecyclerView attached, the old items are cleared and the removal is announced first. The
     * list is cleared again after one remove-animation delay and the new ones are added after two, so the steps run one after
     * another. Without a RecyclerView, the list is replaced at once.
     */
    public void setItemsAnimated(ArrayList<E> items) {
        // Remove all existing items before adding new ones

        int removedCount = getItemCount();
        this.items.clear();
        // The count is taken before clearing. With 4 items, positions 0 to 3 are reported as
        // removed.
        notifyItemRangeRemoved(0, removedCount);

        if (recyclerView != null) {
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            long itemRemovedDuration = animator.getRemoveDuration();

            // With a remove duration of 120 ms, the list is cleared at 120 ms and the new items
            // are appended at 240 ms. Items added to the adapter in between are wiped by this
            // clear.
            recyclerView.postDelayed(() -> clearItems(), itemRemovedDuration);

            if (items != null && !items.isEmpty()) {
                // The lambda keeps the caller's list reference, so changes the caller makes before
                // the append fires are included.
                recyclerView.postDelayed(() -> appendItems(items), itemRemovedDuration * 2L);
            }
        } else {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }
    }

    public void updateItem(E item) {
        if (item == null) return;

        // indexOf uses equals, so a new instance equal to the stored one replaces it and that row
        // is rebound with the new content.
        int index = items.indexOf(item);
        if (-1 != index) {
            items.set(index, item);

            notifyItemChanged(index);
        }
    }

    public void insertItem(int index, E item) {
        if (item == null) return;

        // index must lie from 0 to the size inclusive, or add throws before anything is notified.
        items.add(index, item);
        notifyItemInserted(index);

        if (null != recyclerView) {
            RecyclerView.ItemAnimator dataAnimator = recyclerView.getItemAnimator();
            // Rows after the insert keep click lambdas bound with their old positions. The full
            // refresh after one animation delay rebinds them with current positions.
            recyclerView.postDelayed(() -> refreshData(), dataAnimator.getRemoveDuration());
        } else {
            notifyDataSetChanged();
        }
    }

    public void addItem(E item) {
        // Appends at the end, with the same animated insert and delayed refresh.
        insertItem(getItemCount(), item);
    }

    public void addItems(List<E> items) {
        if (items == null || items.isEmpty()) return;

        this.items.addAll(items);
        // Unlike addItem, this refreshes everything at once with no insert animation.
        notifyDataSetChanged();
    }

    public E removeItemAt(int index) {
        // An out-of-range index throws here, before any notification.
        E removed = items.remove(index);

        if (null != recyclerView) {
            notifyItemRemoved(index);

            RecyclerView.ItemAnimator dataAnimator = recyclerView.getItemAnimator();

            // Both reads return the same value, so the wait is twice the remove duration, for
            // example 120 + 120 = 240 ms.
            long firstDuration = dataAnimator.getRemoveDuration();
            long secondDuration = dataAnimator.getRemoveDuration();

            // Waits two remove-animation delays before the full refresh that rebinds click positions.
            long totalDuration = firstDuration + secondDuration;
            //Delay the data refresh until after the remove animation finishes

            recyclerView.postDelayed(() -> refreshAfterRemoval(), totalDuration);

        } else {

            notifyDataSetChanged();
        }


        return removed;
    }

    public E removeItem(E item) {
        int index = items.indexOf(item);
        // Removes the first element equal to item, or returns null and changes nothing if none
        // matches.
        return (-1 != index) ? removeItemAt(index) : null;
    }

    public void clear() {
        int removedCount = getItemCount();
        items.clear();
        // No delayed refresh follows. Rows are only announced as removed.
        notifyItemRangeRemoved(0, removedCount);
    }

    public E getItem(int position) {
        // Returns null outside the list, so getLastItem on an empty adapter asks for -1 and gets
        // null.
        return (position >= 0 && position < getItemCount()) ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean contains(E item) {
        // A null item is never reported as contained.
        return item != null && this.items.contains(item);
    }

    public E getLastItem() {
        return getItem(getItemCount() - 1);
    }

    public int indexOf(E item) {
        return items.indexOf(item);
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        final E item = getItem(position);

        // position is fixed when the row is bound and stays until the row is rebound, which is why
        // the mutators schedule full refreshes.
        viewHolder.itemView.setOnClickListener(view -> onItemClicked(position, view));

        viewHolder.itemView.setOnLongClickListener(view -> onItemLongClicked(position, view));

        // bindItem runs after the listeners are set, so a subclass can replace them for its rows.
        bindItem(viewHolder, item, position);
    }

    public abstract void bindItem(VH viewHolder, E item, int position);

    private void onItemClicked(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
    }

    private boolean onItemLongClicked(int position, View view) {
        // Returns false with no listener, so the long press is not consumed.
        return longItemClickListener != null && longItemClickListener.onItemLongClick(view, position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnLongItemClickListener(OnLongItemClickListener longItemClickListener) {
        this.longItemClickListener = longItemClickListener;
    }
}
