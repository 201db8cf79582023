/*
 * Adapter for a debug list in which each row shows a title from the main list and a sub-line taken
 * by position from a separate array. Both values are read by row index in bindView.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callerio.school.R;

import com.lordenor.wxrd.annotation.ID;

import java.util.ArrayList;
import java.util.Arrays;

public class DebugListAdapter extends MyBaseAdapter<String> {

	private ArrayList<String> extras = new ArrayList<>();

	public DebugListAdapter(Context context, ArrayList<String> list, String[] extra) {
		super(context, list);
		if (extra != null) {
			// The array is copied into its own list at construction.
			extras.addAll(Arrays.asList(extra));
		}
	}

	@Override
	public void bindView(int viewType, int position, View convertView, ViewGroup parent) {
		final ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.title.setText(getItem(position));
		// The extra array must have an entry for every row; a shorter or null array makes this get
		// throw IndexOutOfBoundsException.
		holder.subInfo.setText(extras.get(position));
	}

	@Override
	public View createView(int viewType, int position, View convertView, ViewGroup parent) {
		return createItemView(parent, R.layout.debug_list_item, new ViewHolder());
	}

	static class ViewHolder {
		@ID(id = R.id.tv_title)
		private TextView title;
		@ID(id = R.id.tv_sub_info)
		private TextView subInfo;
	}
}
