/*
 * Base for list screens that page through server data. A subclass carries the Action annotation,
 * which gives the request URL and the layout; onCreateView inflates that layout and binds the
 * annotated views. Once the activity is created the first load starts, pull-down reloads page one,
 * pull-up asks for page + 1, and each successful response goes to the subclass's onLoadData.
 * switchTab keeps a snapshot of each tab's items, page and scroll position in cache, keyed by key
 * plus index, so returning to a tab can restore it instead of reloading.
 */
package com.lordenor.wxrd.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.ActivityManager;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.ListCacheData;
import com.lordenor.wxrd.list.adapter.MyBaseAdapter;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;
import com.lordenor.wxrd.widget.swipeback.app.SwipeBackActivity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public abstract class AbsListFragmentCompat<T extends MyBaseAdapter> extends MyFragment implements OperatListener, PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {

	@ID(id = R.id.lv_home_list)
	protected PullToRefreshListView listView;
	@ID(id = cn.callerio.school.R.id.fv_frame)
	protected FrameView frameView;
	protected T adapter;

	/**
	 * Current page number; it is reset to 1 on pull-down and on a switch to an uncached tab, while
	 * pull-up requests page + 1 without advancing it in this class.
	 */
	protected int page;
	protected int index;
	/**
	 * Per-tab snapshots keyed by key.toString() followed by index, e.g. key 3 and index 2 give
	 * "32".
	 */
	protected HashMap<String, ListCacheData> cache;
	/**
	 * Starts at -1, so with index 1 the first tab saved by switchTab is stored under "-11".
	 */
	protected Object key;
	public static final String KEY_SHOW_TITLE = "showTitle";
	public static final String KEY_SHUTCAT = "shutcat";
	private boolean shutCat;
	private boolean multiActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.key = -1;
		this.page = 1;
		this.index = 1;
		this.cache = new HashMap<String, ListCacheData>();
		Bundle bundle = getArguments();
		if (bundle != null) {
			shutCat = bundle.getBoolean(KEY_SHUTCAT);
			// Only computed when arguments exist; it records whether other activities were open at
			// creation, which onOperate uses to choose between finishing and going home.
			multiActivity = ActivityManager.getInstance().getActivityCount() > 1 ? true : false;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The concrete fragment class must carry Action, since getAnnotation returns null without
		// it.
		int layoutId = this.getClass().getAnnotation(Action.class).layoutId();
		View mLayoutView = inflater.inflate(layoutId, container, false);
		ViewHelper.init(this, mLayoutView, true);
		return mLayoutView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// BOTH enables pull-down and pull-up, and both are routed to this fragment's refresh
		// callbacks.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		listView.getRefreshableView().setDividerHeight(0);
		if (shutCat) {
			FragmentActivity activity = getActivity();
			if (activity != null && activity instanceof SwipeBackActivity) {
				((SwipeBackActivity) activity).setSwipeBackEnable(false);
			}
		}
		frameView.setProgressShown(true);
		loadData(false);
	}

	/**
	 * Sends the request to the Action url with args passed through; refresh and args are captured
	 * so any retry repeats exactly the same request.
	 */
	protected void loadData(final boolean refresh, final Object... args) {
		final String url = this.getClass().getAnnotation(Action.class).url();
		HttpManager.request(this, url, new HttpManager.ResponseListener() {
			@Override
			public void onFail(boolean free, Exception e) {
				// A response can arrive after the fragment has detached, in which case no view is
				// touched.
				if (getActivity() == null) {
					return;
				}
				// With no items yet the whole frame offers a retry; otherwise the content stays
				// visible and the list footer offers the retry.
				if (adapter == null || adapter.isEmpty()) {
					frameView.setRepeatRunnable(() -> {
						frameView.setProgressShown(true);
						loadData(refresh, args);
					});
				} else if (listView != null) {
					frameView.setContainerShown(true);
					listView.setFooterTryListener(() -> loadData(refresh, args));
				}
				listView.onRefreshComplete();
			}
			@Override
			public void onSuccess(boolean free, int status, String response) {
				if (getActivity() == null) {
					return;
				}
				// When free is true the response goes to onLoadData; when false, an empty list
				// shows the empty state with a reload listener and a non-empty list just hides the
				// footer.
				if (free) {
					onLoadData(refresh, response);
					frameView.delayShowContainer(true);
				} else {
					if (adapter == null || adapter.isEmpty()) {
						frameView.setEmptyShown(true);
						frameView.setEmptyListener(view -> loadData(refresh, args));
					} else {
						listView.setFooterShown(false);
					}
				}
				listView.onRefreshComplete();
			}
		}, args);
	}

	public abstract void onLoadData(boolean refresh, String data);

	public void switchTab(Object key, int index) {
		if (getActivity() == null) {
			return;
		}
		// With nothing shown there is nothing to save, so the new tab loads page one straight
		// away.
		if (adapter == null || adapter.isEmpty()) {
			frameView.setProgressShown(true);
			listView.setFooterShown(true);
			page = 1;
			loadData(true, key, index, 1, 1);
			this.key = key;
			this.index = index;
		} else {
			// Saves the outgoing tab under its old key and index; the fields are overwritten only
			// at the end, after this lookup.
			String cacheKey = this.key.toString() + this.index;
			ListCacheData cacheData = this.cache.get(cacheKey);
			if (cacheData == null) {
				cacheData = new ListCacheData();
				this.cache.put(cacheKey, cacheData);
			}
			ArrayList list = adapter.getItems();
			// The stored snapshot of the current tab is replaced with the adapter's items.
			if (cacheData.datas.isEmpty()) {
				cacheData.datas.addAll(list);
			} else {
				cacheData.datas.clear();
				cacheData.datas.addAll(list);
			}
			cacheData.page = this.page;
			cacheData.position = listView.getRefreshableView().getFirstVisiblePosition();
			adapter.clearItems();
			// Looks up the incoming tab: a cached entry restores its page and then either its
			// items and scroll position, or reloads from that page when it holds no list.
			cacheKey = key.toString() + index;
			ListCacheData entry = this.cache.get(cacheKey);
			listView.setFooterShown(true);
			if (entry != null) {
				page = entry.page;
				if (entry.datas == null) {
					frameView.setProgressShown(true);
					loadData(true, key, index, entry.page, 1);
				} else {
					adapter.addItems(entry.datas);
					listView.getRefreshableView().setSelection(entry.position);
				}
			} else {
				frameView.setProgressShown(true);
				page = 1;
				loadData(true, key, index, 1, 1);
			}
			this.key = key;
			this.index = index;
		}
	}

	@Override
	public void onOperate(int type, Bundle args) {
		switch (type) {
		// ACTION_BACK closes the page; when shutCat is set and this is the only activity, it goes
		// home instead of finishing.
		case ACTION_BACK:
			if (!shutCat || multiActivity) {
				getActivity().finish();
			} else {
				PackageUtils.goHome();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
		// Asks for the next page; page itself is left unchanged here.
		loadData(false, key, index, page + 1, 1);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
		// Pull-down starts over from page one and shows the footer again in case an earlier load
		// had hidden it.
		page = 1;
		listView.setFooterShown(true);
		loadData(true, key, index, page, 1);
	}

	/**
	 * Read at runtime by onCreateView and loadData, so it has to be kept at runtime and placed on
	 * the concrete fragment class.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ ElementType.TYPE })
	static @interface Action {
		String url();

		int layoutId();
	}

}
