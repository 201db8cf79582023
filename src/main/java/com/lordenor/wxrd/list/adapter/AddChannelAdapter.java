/*
 * Adapter that shows a plain list of channel names in the same tile layout ChannelAdapter uses,
 * without any editing controls. createView builds each tile with a ViewHolder, and bindView fills
 * that holder from the row's ChannelItem.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callerio.school.R;

import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.bean.ChannelItem;

import java.util.ArrayList;

public class AddChannelAdapter extends MyBaseAdapter<ChannelItem> {

	public AddChannelAdapter(Context context, ArrayList<ChannelItem> list) {
		super(context, list);
	}

	@Override
	public void bindView(int viewType, int position, View convertView, ViewGroup parent) {
		// The cast assumes the view's tag holds the ViewHolder passed to createItemView; bindView
		// never sets the tag itself.
		final ViewHolder holder = (ViewHolder) convertView.getTag();
		ChannelItem item = getItem(position);
		holder.name.setText(item.name);
		// The delete icon and circle are hidden on every bind, so a reused view never keeps them
		// from another row.
		holder.deleteIcon.setVisibility(View.GONE);
		holder.circle.setVisibility(View.GONE);
	}

	@Override
	public View createView(int viewType, int position, View convertView, ViewGroup parent) {
		return createItemView(parent, R.layout.subscribe_category_item, new ViewHolder());
	}

	public static class ViewHolder {
		@ID(id = R.id.tv_name)
		TextView name;
		@ID(id = R.id.iv_delete_icon)
		View deleteIcon;
		@ID(id = R.id.view_circle)
		View circle;
	}
}
