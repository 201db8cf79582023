/*
 * Adapter that lists ResolveInfo entries, each shown as an app name and icon. createView builds a
 * row with a ViewHolder, and bindView looks up the label and icon through the package manager for
 * each row as it is bound.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.callerio.school.R;

import com.lordenor.wxrd.annotation.ID;

import java.util.ArrayList;

public class AppChooseAdapter extends MyBaseAdapter<ResolveInfo> {

	public AppChooseAdapter(Context context, ArrayList<ResolveInfo> list) {
		super(context, list);
	}

	@Override
	public void bindView(int viewType, int position, View convertView, ViewGroup parent) {
		ViewHolder holder = (ViewHolder) convertView.getTag();
		ResolveInfo info = getItem(position);
		// The context comes from the inflater kept by the superclass, so the adapter has no
		// context field of its own.
		Context context = inflater.getContext();
		// Label and icon are taken from the owning application rather than the matched activity.
		// They are loaded from the package manager again on every bind, with no caching here.
		holder.name.setText(info.activityInfo.applicationInfo.loadLabel(context.getPackageManager())
				.toString());
		holder.icon.setImageDrawable(info.activityInfo.applicationInfo
				.loadIcon(context.getPackageManager()));
	}

	@Override
	public View createView(int viewType, int position, View convertView, ViewGroup parent) {
		return createItemView(parent, R.layout.review_app_layout, new ViewHolder());
	}

	public static class ViewHolder {
		@ID(id = R.id.iv_app_icon)
		ImageView icon;
		@ID(id = R.id.tv_app_name)
		TextView name;
	}

}
