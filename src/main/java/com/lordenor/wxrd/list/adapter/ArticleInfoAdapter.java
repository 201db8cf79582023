/*
 * Adapter that shows a list of text rows and, when a second list of copy texts is given, copies
 * the matching entry on a long press. The two lists are matched by position.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callerio.school.R;

import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.util.CopyUtils;

import java.util.ArrayList;

public class ArticleInfoAdapter extends MyBaseAdapter<String> {

	/**
	 * The copy texts are held apart from the shown rows and matched to them by index, so the two
	 * lists must line up.
	 */
	private final ArrayList<String> extras = new ArrayList<>();

	public ArticleInfoAdapter(Context context, ArrayList<String> list, ArrayList<String> ex) {
		super(context, list);
		if (ex != null) {
			extras.addAll(ex);
		}
	}

	@Override
	public void bindView(int viewType, int position, View convertView, ViewGroup parent) {
		final ViewHolder holder = (ViewHolder) convertView.getTag();

		CharSequence item = getItem(position);

		holder.info.setText(item);

		// The long-press copy is only wired up when copy texts were given.
		if (extras != null && !extras.isEmpty()) {
			holder.info.setOnLongClickListener(v -> copyItem(position, v));
		}
	}

	private boolean copyItem(int position, View v) {
		CopyUtils.copyText(extras.get(position), null);
		// Returning false leaves the long press unconsumed.
		return false;
	}

	@Override
	public View createView(int viewType, int position, View convertView, ViewGroup parent) {
		return createItemView(parent, R.layout.article_info_item, new ViewHolder());
	}

	public class ViewHolder {
		@ID(id = R.id.tv_article_info)
		TextView info;
	}

}
