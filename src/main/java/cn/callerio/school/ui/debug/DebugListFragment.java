/*
 * Entry list for the debug screens. It fills a ListView with titles and descriptions from two
 * string arrays. A tap opens one of four debug fragments through MoreActivity, passing the tapped
 * title as the "title" argument those fragments read in onCreate. The flag set by newInstance
 * hides the title bar.
 */
package cn.callerio.school.ui.debug;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.list.adapter.DebugListAdapter;
import com.lordenor.wxrd.ui.TitleBarFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class DebugListFragment extends TitleBarFragment {// 调试模式列表

	@ID(id = R.id.list) private ListView listView;// 调试模式列表

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitleRes(R.string.debug_mode);

		final Bundle bundle = getArguments();
		if (bundle != null && bundle.getBoolean("is_debug")) {
			// The title is set first, and the whole bar is hidden afterwards when is_debug is
			// true.
			getTitleBar().setVisibility(View.GONE);
		}

		final String[] titles = App.getAppStringArray(R.array.debug_list);
		final String[] info = App.getAppStringArray(R.array.debug_info);
		listView.setDividerHeight(0);
		// Titles are wrapped in a new ArrayList rather than passed as the fixed-size list
		// Arrays.asList returns.
		listView.setAdapter(new DebugListAdapter(getActivity(), new ArrayList<>(Arrays.asList(titles)), info));

		listView.setOnItemClickListener((parent, view, position, id) -> onListItemClick(parent, view, position, id));
	}

	@Nullable
	@Override
	public View createContentView(Context context, LayoutInflater inflater, ViewGroup container,
								  Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.fragment_list, container, false);
		ViewHelper.init(this, view);
		return view;
	}

	private void onListItemClick(AdapterView<?> parent, View view, int position, long id) {// 列表item点击

		final Bundle bundle = new Bundle();
		// The title passed on is the adapter item at the tapped position, so each screen shows the
		// row text it was opened from.
		bundle.putString("title", listView.getAdapter().getItem(position).toString());
		// Positions map to screens by the order of R.array.debug_list, so reordering that array
		// changes which fragment each row opens. Positions past 3 open nothing.
		switch (position) {
			case 0:// app信息
				MoreActivity.startFragmentClass(getActivity(), DebugAppInfoFragment.class, bundle);
				break;
			case 1:// 运营数据
				MoreActivity.startFragmentClass(getActivity(), DebugInfoFragment.class, bundle);
				break;
			case 2:// 服务器地址
				MoreActivity.startFragmentClass(getActivity(), DebugConfigFragment.class, bundle);
				break;
			case 3:// 其他
				MoreActivity.startFragmentClass(getActivity(), DebugOtherFragment.class, bundle);
				break;
		}
	}

	/** @param isDebug 是是否是调试模式进入 */
	public static DebugListFragment newInstance(boolean isDebug) {
		// isDebug is stored as "is_debug". When true, the title bar is hidden.
		final Bundle args = new Bundle();
		args.putBoolean("is_debug", isDebug);
		final DebugListFragment fragment = new DebugListFragment();
		fragment.setArguments(args);
		return fragment;
	}

}
