/*
 * Binds MyReadedActivity's view fields by id from a source view and routes clicks on the previous,
 * next and drag views to its onClick through debouncing listeners. It keeps its own references to
 * those three views so unbind can remove their listeners. unbind clears every bound field and
 * listener, and calling it a second time throws IllegalStateException.
 */
package com.lordenor.wxrd.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.TitleBar;

public class MyReadedActivity_ViewBinding implements Unbinder {

	private MyReadedActivity target;

	private View lastPageView;

	private View nextPageView;

	private View dragView;

	@UiThread
	public MyReadedActivity_ViewBinding(MyReadedActivity target) {
		// Uses the window's decor view as the source, so the activity's content must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyReadedActivity_ViewBinding(final MyReadedActivity target, View source) {
		this.target = target;

		View view;
		// Each findRequired call fails with an exception naming the field when the id is missing
		// or has the wrong type.
		target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar_container, "field 'mTitleBar'", TitleBar.class);
		target.mFrameView = Utils.findRequiredViewAsType(source, cn.callerio.school.R.id.fv_frame, "field 'mFrameView'", FrameView.class);
		target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mPager'", ViewPager.class);
		target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mListView'", ListView.class);
		target.mContainer = Utils.findRequiredView(source, R.id.rl_container, "field 'mContainer'");
		target.mCalendarInfo = Utils.findRequiredViewAsType(source, R.id.tv_calendar_info, "field 'mCalendarInfo'", TextView.class);
		// The same view is stored on the target and kept here so its listener can be cleared in
		// unbind.
		view = Utils.findRequiredView(source, R.id.tv_last_page, "field 'mLastPage' and method 'onClick'");
		target.mLastPage = view;
		lastPageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_next_page, "field 'mNextPage' and method 'onClick'");
		target.mNextPage = view;
		nextPageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_drag, "field 'mDrag' and method 'onClick'");
		// The drag view is cast to ImageView for the field, while the uncast view keeps the click
		// listener.
		target.mDrag = Utils.castView(view, R.id.iv_drag, "field 'mDrag'", ImageView.class);
		dragView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MyReadedActivity target = this.target;
		// A null target means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.mTitleBar = null;
		target.mFrameView = null;
		target.mPager = null;
		target.mListView = null;
		target.mContainer = null;
		target.mCalendarInfo = null;
		target.mLastPage = null;
		target.mNextPage = null;
		target.mDrag = null;

		lastPageView.setOnClickListener(null);
		lastPageView = null;
		nextPageView.setOnClickListener(null);
		nextPageView = null;
		dragView.setOnClickListener(null);
		dragView = null;
	}
}
