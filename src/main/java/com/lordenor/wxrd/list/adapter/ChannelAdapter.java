/*
 * Grid adapter for channel tiles that a DragGridView can rearrange. Each tile shows its channel
 * name. selectedIndex highlights one tile, and edit mode shows delete icons on every tile whose
 * position is not in disabledPositions, which setFilterList fills. The selection and edit-mode
 * setters each rebind the whole grid.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.callerio.school.R;

import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.bean.ChannelItem;
import com.lordenor.wxrd.widget.DragGridView;

import java.util.ArrayList;

public class ChannelAdapter extends DragGridView.DragAdapter<ChannelItem> {

	private boolean editMode;

	/**
	 * -1 means no tile is selected.
	 */
	private int selectedIndex = -1;

	/**
	 * Tile positions that are disabled and show no delete icon while in edit mode.
	 */
	private final ArrayList<Integer> disabledPositions = new ArrayList<>();

	private View.OnClickListener clickListener;
	private int dragPosition;

	public ChannelAdapter(Context context, ArrayList<ChannelItem> list) {
		super(context, list);
	}

	public void setSelectedIndex(int position) {
		selectedIndex = position;
		notifyDataSetChanged();
	}

	public void setEditMode(boolean edit) {
		editMode = edit;
		notifyDataSetChanged();
	}

	@Override
	public void bindView(int viewType, int position, View convertView, ViewGroup parent) {
		ChannelItem channelItem = getItem(position);
		// A null item leaves the reused view as it was.
		if( null == channelItem ) return;
		final ViewHolder holder = (ViewHolder) convertView.getTag();

		holder.name.setText(channelItem.name);

		if(editMode){
			// contains boxes position to an Integer, so entries match by value.
			if(!disabledPositions.contains(position)){
				holder.itemLayout.setEnabled(true);
				holder.deleteIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
			}else {
				holder.itemLayout.setEnabled(false);
				holder.deleteIcon.setVisibility(View.GONE);
			}
		}else {
			holder.itemLayout.setEnabled(true);
			holder.deleteIcon.setVisibility(View.GONE);
		}
		// The flag and circle are always hidden by this adapter.
		holder.flag.setVisibility(View.GONE);
		holder.circle.setVisibility(View.GONE);
		// Each bind sets the selected state, so a reused tile drops a selection from an earlier
		// row.
		holder.itemLayout.setSelected(selectedIndex == position);
	}

	public static class ViewHolder {
		@ID(id = R.id.rl_subscribe_category)
		public View itemLayout;

		@ID(id = R.id.iv_delete_icon)
		public View deleteIcon;

		@ID(id = R.id.view_circle)
		public View circle;

		@ID(id = R.id.iv_flag)
		public ImageView flag;

		@ID(id = R.id.tv_name)
		public TextView name;
	}

	@Override
	public View createView(int viewType, int position, View convertView, ViewGroup parent) {
		return createItemView(parent, R.layout.subscribe_category_item, new ViewHolder());
	}

	public void setOnClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void setFilterList(ArrayList<Integer> list) {
		if (list != null) {
			disabledPositions.clear();
			disabledPositions.addAll(list);
		}
	}

	@Override
	public void setDragState(int dragPosition, int dropPosition) {
	}

}
