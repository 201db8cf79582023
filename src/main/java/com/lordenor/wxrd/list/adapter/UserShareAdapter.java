/*
 * Feeds a grid of share platforms, where each cell shows a UserShareModel's icon, loaded through
 * the image loader, and its title. The adapter holds the list it is given and reads it directly.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.callerio.news.model.UserShareModel;
import cn.callerio.school.R;

import com.lordenor.wxrd.util.ImageLoaderHelper;

import java.util.List;

/**
 * The user centre's share grid: one cell per share platform, its icon over its title.
 */
public class UserShareAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<UserShareModel> items;

    public UserShareAdapter(Context context, List<UserShareModel> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public UserShareModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the order of the list and not the items
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when one is given, but the icon and title views are looked up
        // again on each call because no holder is kept.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_user_share, parent, false);
        UserShareModel item = getItem(position);
        ImageLoaderHelper.getInstance().displayImage((ImageView) view.findViewById(R.id.iv_icon), item.icon);
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.title);
        return view;
    }
}
