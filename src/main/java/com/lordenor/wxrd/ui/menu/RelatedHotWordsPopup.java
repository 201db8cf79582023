/*
 * A popup anchored below a view that lists items as single text rows and forwards row taps to a
 * listener. Builder collects the items, and build hands that same list to the private constructor,
 * which finds the ListView and passes the list to setList. setList creates the adapter once and
 * installs the click handler. updateData later either goes through setList or refills the
 * adapter's list in place. Rows for items that are not String show empty text, and taps on them
 * are not forwarded.
 */
package com.lordenor.wxrd.ui.menu;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quavanor.wxkd.R;
import com.lordenor.wxrd.widget.basepopup.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class RelatedHotWordsPopup<T> extends BasePopupWindow {

    private ListView listView;
    /**
     * show fills this with the anchor's on-screen x and y; nothing else in this class reads it.
     */
    private int[] location;
    private ListPopupAdapter adapter;
    private OnListPopupItemClickListener listener;

    public static class Builder<T> {
        private List<T> items = new ArrayList<>();
        private Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder add(T item) {
            items.add(item);
            return this;
        }

        public Builder addAll(List<T> items) {
            this.items.addAll(items);
            return this;
        }

        public List<T> getItems() {
            return items;
        }

        /**
         * The popup keeps a reference to the builder's list rather than a copy, so the adapter and
         * builder share one list.
         */
        public RelatedHotWordsPopup build() {
            return new RelatedHotWordsPopup<>(activity, this);
        }

    }

    private RelatedHotWordsPopup(Activity activity, int width, int height) {
        super(activity, width, height);
    }

    private RelatedHotWordsPopup(Activity activity, Builder<T> builder) {
        // Full width, and height wrapped to the list's content.
        this(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // popupView comes from the base class and holds the layout returned by createContentView.
        listView = popupView.findViewById(R.id.popup_list);
        location = new int[2];
        setList(activity, builder.getItems());
    }

    private void setList(Activity activity, List<T> items) {
        // For a null or empty list, no adapter or click handler is installed; adapter stays null,
        // so the next updateData also goes through setList.
        if (items != null && items.size() != 0) {
            if (adapter == null) {
                adapter = new ListPopupAdapter<T>(activity, items);
            }
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                if (listener != null) {
                    // The item is read from the adapter's own list by position, and only String
                    // items reach the listener, matching the blank rows shown for other types.
                    Object item = adapter.getItems().get(position);
                    if (item instanceof String) {
                        listener.onItemClick(position, item);
                    }
                }
            });
        }
    }

    /**
     * Before the first non-empty list, this acts like initial setup; afterwards the existing
     * adapter's list is cleared and refilled, keeping the same list object.
     */
    public void updateData(Activity activity, ArrayList<T> items) {
        if (adapter == null) {
            setList(activity, items);
        } else {
            adapter.updateItems(items);
        }
    }

    @Override
    protected Animation getShowAnimation() {
        // Returning null makes show skip the animation step.
        return null;
    }

    @Override
    protected View getContentView() {
        return this.popupView;
    }

    @Override
    public View createContentView() {
        return createPopupById(R.layout.popup_related_hot_words);
    }

    @Override
    public View getAnimationTarget() {
        return popupView.findViewById(R.id.popup_anima);
    }

    @Override
    public void show(View view) {
        // Any exception while positioning or showing is printed and swallowed, so the popup may
        // just not appear.
        try {
            view.getLocationOnScreen(location);
            popupWindow.showAsDropDown(view);
            if (getShowAnimation() != null && getAnimationTarget() != null) {
                getAnimationTarget().startAnimation(getShowAnimation());
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public OnListPopupItemClickListener getOnListPopupItemClickListener() {
        return listener;
    }

    public void setOnListPopupItemClickListener(OnListPopupItemClickListener itemClickListener) {
        listener = itemClickListener;
    }

    public interface OnListPopupItemClickListener {
        void onItemClick(int position, Object o);
    }

    private class ListPopupAdapter<T> extends BaseAdapter {

        private List<T> items;
        private LayoutInflater inflater;

        ListPopupAdapter(Context context, @NonNull List<T> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        public void updateItems(ArrayList<T> items) {
            // clear and addAll act on the list passed in at construction, which is the builder's
            // list when built through Builder.
            if (this.items != null) this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the display string, so callers get "" for non-String items instead of the
            // raw object.
            return getItemString(position);
        }

        public String getItemString(int position) {
            return items.get(position) instanceof String ? (String) items.get(position) : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;
            // A new row inflates the layout and caches its TextView in a tag; recycled rows reuse
            // the cached holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.item_related_hot_words_popup, parent, false);
                viewHolder.itemText = view.findViewById(R.id.item_tx);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.itemText.setText(getItemString(position));
            return view;
        }

        List<T> getItems() {
            return items;
        }

        class ViewHolder {
            TextView itemText;
        }
    }
}
