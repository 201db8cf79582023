/*
 * Builds rows for a search-history list laid out inside a linear layout. Each call inflates a
 * fresh search_history_item view, fills a ViewHolder from its @ID annotations through ViewHelper,
 * and binds the entry's word. The shared click listener is attached to the icon, and the icon's
 * tag holds the word so one listener can tell the rows apart.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.callerio.school.R;

import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.SearchHistory;
import com.lordenor.wxrd.widget.listview.linearforlistview.LinearLayoutBaseAdapter;

import java.util.List;

public class SearchHistoryAdapter extends LinearLayoutBaseAdapter<SearchHistory> {
    private Context context;
    private View.OnClickListener clickListener;

    public SearchHistoryAdapter(Context context, List<SearchHistory> list, View.OnClickListener listener) {
        super(context, list);
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    public View getView(int position) {
        // A new view is inflated for every position, with no recycling.
        View view = LayoutInflater.from(context).inflate(R.layout.search_history_item, null, false);
        ViewHolder viewHolder = new ViewHolder();
        ViewHelper.init(viewHolder, view, false);
        bindView(position, viewHolder);
        return view;
    }

    /**
     * A null item leaves the row empty. Without a listener, the icon gets no tag and no click
     * handler.
     */
    public void bindView(int position, ViewHolder viewHolder) {
        SearchHistory item = getItem(position);
        if (null != item) {
            viewHolder.titleView.setText(item.word);
            if (null != clickListener) {
                viewHolder.iconView.setTag(item.word);
                viewHolder.iconView.setOnClickListener(clickListener);
            }
        }
    }

    public static class ViewHolder {
        @ID(id = R.id.tv_history_title)
        TextView titleView;
        @ID(id = R.id.iv_history_img)
        ImageView iconView;
    }
}
