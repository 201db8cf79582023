/*
 * Debug menu that lists entries from the debug_list string array and opens one of four debug pages
 * inside MoreActivity. newInstance stores an is_debug flag in the arguments. onActivityCreated
 * sets the title, hides the title bar when that flag is true and builds a DebugListAdapter from
 * debug_list and debug_info. On item click it passes the clicked row's text as the "title"
 * argument, which the first three target fragments read in onCreate.
 */
package com.lordenor.wxrd.ui.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.list.adapter.DebugListAdapter;
import com.lordenor.wxrd.ui.TitleBarFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class DebugListFragment extends TitleBarFragment {

	@ID(id = R.id.list)
	private ListView listView;

	@Override
	@Nullable
	public View onCreateView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		ViewHelper.init(this, view);
		return view;
	}

	/**
	 * Passing true makes onActivityCreated hide this fragment's own title bar.
	 */
	public static DebugListFragment newInstance(boolean isDebugComment) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_debug",isDebugComment);
		DebugListFragment fragment = new DebugListFragment();
		fragment.setArguments(bundle);
        return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitleRes(R.string.debug_mode);
		// A missing bundle or a false flag leaves the title bar visible.
		if(getArguments() != null && getArguments().getBoolean("is_debug")){
			getTitleBar().setVisibility(View.GONE);
		}
		String[] strs = App.getStringArray(R.array.debug_list);
		String[] infos = App.getStringArray(R.array.debug_info);
		listView.setDividerHeight(0);
		listView.setAdapter(new DebugListAdapter(getActivity(), new ArrayList<String>(Arrays.asList(strs)), infos));
		// Position maps directly to a page: 0 app info, 1 debug toggles, 2 server config, 3 other
		// tools. Any other position does nothing, so the order of debug_list must match this
		// switch.
		listView.setOnItemClickListener((adapterView, view, i, l) -> {
			Bundle bundle = new Bundle();
			// The title comes from the adapter's getItem(i).toString(); e.g. tapping the first row
			// titles the app-info page with that row's text.
			bundle.putString("title",listView.getAdapter().getItem(i).toString());
            switch (i) {
				case 0:
					MoreActivity.start((Activity) getActivity(),DebugAppInfoFragment.class,bundle);
					break;
				case 1:
					MoreActivity.start((Activity) getActivity(),DebugInfoFragment.class,bundle);
					break;
				case 2:
					MoreActivity.start((Activity) getActivity(),DebugConfigFragment.class,bundle);
					break;
				case 3:
					MoreActivity.start((Activity) getActivity(),DebugOtherFragment.class,bundle);
					break;
				default:
			}
		});
	}

}
