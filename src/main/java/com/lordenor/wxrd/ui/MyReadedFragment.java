/*
 * Shows the user's reading history for one day at a time, with a paged calendar above the list for
 * choosing the day. loadArticlesOfDay queries read articles for a 24-hour window and fills the
 * ListView. On the first load it also builds the calendar, the count header, the clear menu and
 * the item listeners; later loads only swap the items. refreshCalendar rebuilds every calendar
 * page from the shared articles, calendarMode and selectedDay state. toggleCalendarMode animates
 * the container height, and the mode flips only when that animation's listener fires, after which
 * refreshCalendar runs again in the new mode.
 */
package com.lordenor.wxrd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quavanor.wxkd.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.list.adapter.ReadAdapter;
import com.lordenor.wxrd.list.adapter.SimpleViewPagerAdapter;
import com.lordenor.wxrd.ui.dialog.SnackBar;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.TextFontUtils;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.TitleBar;
import com.lordenor.wxrd.widget.new_calendar.CalendarDay;
import com.lordenor.wxrd.widget.new_calendar.CalendarUtils;
import com.lordenor.wxrd.widget.new_calendar.CalendarView;
import cn.callerio.core.control.util.DateUtils;
import cn.callerio.core.control.util.UnitUtils;

import java.util.ArrayList;
import java.util.Calendar;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyReadedFragment extends TitleBarFragment implements ViewPager.OnPageChangeListener {

	/**
	 * Switched between its empty state and its content state after every load and after each
	 * single deletion.
	 */
	@BindView(cn.callerio.school.R.id.fv_frame)
	FrameView				mFrameView;

	@BindView(R.id.vp_pager)
	ViewPager				mPager;

	@BindView(R.id.lv_list)
	ListView				mListView;

	/**
	 * Pinned to a fixed height once laid out, then resized by animateContainerHeight when the
	 * calendar opens or closes.
	 */
	@BindView(R.id.rl_container)
	View					mContainer;

	@BindView(R.id.tv_calendar_info)
	TextView				mCalendarInfo;

	@BindView(R.id.tv_last_page)
	View					mLastPage;

	@BindView(R.id.tv_next_page)
	View					mNextPage;

	@BindView(R.id.iv_drag)
	ImageView				mDrag;

	/**
	 * Assigned in onActivityCreated; setupClearMenu adds its menu item to it.
	 */
	TitleBar				titleBar;
	/**
	 * Created once by addCountHeader on the first load; the deletion and reload paths assume it
	 * already exists.
	 */
	private TextView		countHeader;

	/**
	 * Stays null until the first load finishes; loadArticlesOfDay uses that null check to run its
	 * one-time setup.
	 */
	private ReadAdapter		adapter;

	/**
	 * Calendar page that holds the current selection highlight, so the next selection can clear
	 * it.
	 */
	private CalendarView	calendarView;

	/**
	 * Pager height in the collapsed week view; EXPANDED_HEIGHT_DP is used for the month view.
	 */
	private static final float	COLLAPSED_HEIGHT_DP	= 50f;
	private static final int	EXPANDED_HEIGHT_DP	= 200;

	/**
	 * 日历展示模式：0 为展开，1 为收起
	 */
	private int				calendarMode;
	/**
	 * Filled only on the first load and never emptied; refreshCalendar reads its first and last
	 * items for the date range and the marked days.
	 */
	private ArrayList<Article>					articles;
	/**
	 * Day whose list is shown; it starts as today and changes only through onCalendarDaySelected.
	 */
	private CalendarDay						selectedDay;
	private SimpleViewPagerAdapter<CalendarView>	calendarAdapter;

	/**
	 * Zero until the first non-zero layout pass; toggleCalendarMode takes its start and end
	 * heights from this value.
	 */
	private int								containerHeight;

	private CalendarDay						todayDay;

	/**
	 * Read from the "from" argument; stays 0 when there are no arguments.
	 */
	private int								fromType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (null != getArguments()) {
			fromType = getArguments().getInt("from");
		}

		// Starts collapsed, so the first calendar is built from weeks and not from months.
		calendarMode = 1;
		articles = new ArrayList<>();
		selectedDay = new CalendarDay(System.currentTimeMillis());
		todayDay = new CalendarDay(System.currentTimeMillis());
	}

	@Override
	public View onCreateView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.fragment_my_readed, container, false);
		ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBar = getTitleBar();
		titleBar.setTitle(R.string.my_readed);


		// The height is read only after layout, because it is still zero when this method runs.
		mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				int height = mContainer.getHeight();
				// Layout passes that report zero are ignored; removing the listener on the first
				// real height makes the pinning run only once.
				if (height != 0) {
					mContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					// Replaces the layout params with a fixed pixel height aligned to the parent
					// bottom, which gives the height animation a stable base.
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
					lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					mContainer.setLayoutParams(lp);
					containerHeight = height;
				}
			}
		});

		// The first load always shows today; later days come from calendar taps.
		long dayStart = DateUtils.getTodayStart();
		loadArticlesOfDay(dayStart);
	}

	/**
	 * Called only from the first successful load, so the menu item is added once.
	 */
	private void setupClearMenu() {
		if (null == getActivity()) {
			return;
		}

		titleBar.addMenu(R.id.menu_clear, R.string.clear, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap with nothing listed does nothing and shows no SnackBar.
				if (null == adapter || adapter.isEmpty()) {
					return;
				}
				new SnackBar(getActivity(), App.getStr(R.string.clear_readed), App.getStr(R.string.ok),
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (null != adapter) {
									// On confirm, each listed item is marked unread, read rows
									// with a=-1 are deleted, and today is reloaded. The adapter is
									// then emptied and a message is shown.
									ArrayList<Article> list = adapter.getItems();
									int size = list.size();
									for (int i = 0; i < size; i++) {
										list.get(i).is_read = false;
										App.getAppResolver().delete(
												MyTable.ARTICLE_URI,
												"is_read=? and a=?", new String[] { String.valueOf(1), "-1" });
										long dayStart = DateUtils.getTodayStart();
										loadArticlesOfDay(dayStart);
									}
									adapter.clearItems();
									PromptUtils.showMessage(getActivity(), App.getStr(R.string.read_clear_complete), R.id.rl_read_container);
								}
							}
						}).show();
			}
		});
	}

	/**
	 * 异步加载指定时间的阅读列表
	 */
	private void loadArticlesOfDay(@NonNull final long dayStart) {
		// Runs the query inside an Observable and handles the result in the first Action1, which
		// checks getActivity() and updates views. Any error goes to the second Action1.
		Observable.a(new Observable.OnSubscribe<ArrayList<Article>>() {

			@Override
			public void call(Subscriber<? super ArrayList<Article>> subscriber) {
				queryReadedOfDay(subscriber);
			}

			public void queryReadedOfDay(Subscriber<? super ArrayList<Article>> subscriber) {
				long begin = dayStart;
				// The window is one day in milliseconds. For example, dayStart 0 gives end
				// 86,400,000. The ct>? and ct<? bounds are strict, so a row stamped exactly at
				// begin is left out.
				long end = dayStart + 1000l * 60 * 60 * 24;

				ArrayList<Article> list = new Article().getLists("is_read=? and a=? and ct>? and ct<?", //
						new String[] { //
						String.valueOf(1), "-1", String.valueOf(begin), String.valueOf(end) //
						}, " ct DESC"); //

				// A null or empty result skips the loop and is still passed on to onNext.
				if (null != list && !list.isEmpty()) {
					for (int i = 0, size = list.size(); i < size; ++i) {
						list.get(i).is_read = false;
					}
				}
				subscriber.onNext(list);
				subscriber.onCompleted();
			}
		}) //
		.d(Schedulers.e()) //
		.a(AndroidSchedulers.mainThread()) //
		.b(new Action1<ArrayList<Article>>() {

			@Override
			public void call(ArrayList<Article> list) {
				// A result that arrives after the fragment has lost its activity is dropped
				// without touching any views.
				if (null == getActivity()) {
					return;
				}
				// Both null and empty results count as 0.
				int count = null == list || list.isEmpty() ? 0 : list.size();

				if (null == adapter) {
					setupClearMenu();

					// The selection text carries a group by on date_info, so this returns one row
					// per date_info value ordered by ct ascending. These rows feed the calendar
					// marks and its date range.
					ArrayList<Article> d = new Article().getLists("is_read=? and a=?  ) group by(date_info", // 
					new String[] { "1", "-1" }, "ct ASC");
					if (null != d && !d.isEmpty()) {
						articles.addAll(d);
					} else {
						// refreshCalendar reads list.get(0) and the last item, so articles must
						// not be empty. An Article with only ct set keeps it non-empty, and
						// refreshCalendar clears all marks when the first item's id is empty.
						Article item = new Article();
						item.ct = System.currentTimeMillis();
						articles.add(item);
					}
					refreshCalendar();
					// addCountHeader runs before setAdapter, because ListView on older platform
					// versions accepts header views only before an adapter is set.
					addCountHeader(count);
					mListView.setAdapter(adapter = new ReadAdapter(getActivity(), list));
					mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
							// ListView positions include the header rows, so positions inside the
							// header are ignored.
							final int headerCount = mListView.getHeaderViewsCount();
							if (position >= headerCount) {
								PromptUtils.showConfirmDialog(getActivity(), R.string.delete_readed, new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// For example, with one header a long press at position 3
										// removes adapter index 2.
										final int p = position - headerCount;
										Article item = adapter.getItem(p);
										App.getAppResolver().delete(MyTable.ARTICLE_URI, "is_read=? and a=? and id=?", new String[] { //
												"1", "-1", item.id});
										adapter.removeItem(p);
										// The count header is refreshed while items remain; when
										// the last one is removed, the empty state is shown.
										if (!adapter.isEmpty()) {
											countHeader.setText(App.getStr(R.string.read_article_count, adapter.getCount()));
											TextFontUtils.setTextStyle(countHeader, App.getResourcesColor(R.color.green),
													Typeface.BOLD, 1.2f, adapter.getCount());
										} else {
											mFrameView.setEmptyShown(true);
										}
									}
								});
							}
							return true;
						}
					});
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							final int headerCount = mListView.getHeaderViewsCount();
							if (position >= headerCount) {
								Article item = adapter.getItem(position - headerCount);
								Bundle bundle = new Bundle();
								// Types 0 and 2 open WebViewActivity with the whole item and the
								// current time. Any other type opens WebAdFragment with only the
								// title and the url.
								if (item.article_type == 0 || 2 == item.article_type) {
									bundle.putLong("time", System.currentTimeMillis());
									bundle.putParcelable("item", item);
									WebViewActivity.start(getActivity(), bundle);
								} else {
									bundle.putString("title", item.title);
									bundle.putString("url", item.url);
									MoreActivity.start((Activity) getActivity(), WebAdFragment.class, bundle);
								}
							}
						}
					});
				} else {
					// Later loads reuse the adapter, scroll back to the top and rewrite the count.
					adapter.setItems(list);
					mListView.setSelection(0);
					countHeader.setText(App.getStr(R.string.read_article_count, count));
					TextFontUtils.setTextStyle(countHeader, App.getResourcesColor(R.color.green), Typeface.BOLD, 1.2f, count);
				}

				// Runs on both the first and later loads, so the frame always matches the adapter.
				if (adapter.isEmpty()) {
					mFrameView.setEmptyShown(true);
				} else {
					mFrameView.setContainerShown(true);
				}
			}
		} ,new Action1<Throwable>() {

			@Override
			public void call(Throwable throwable) {
				// Failures are only printed, so the list keeps its previous contents.
				ThrowableExtension.printStackTrace(throwable);
			}
		});
	}

	/**
	 * 将统计数据添加到List HeaderView
	 */
	private void addCountHeader(int count) {
		// The header is added only while the list has none. Later count changes go through
		// countHeader.setText with a 1.2f scale.
		if (mListView.getHeaderViewsCount() == 0) {
			countHeader = (TextView) View.inflate(getActivity(), R.layout.my_reader_header, null);
			mListView.addHeaderView(countHeader);
			countHeader.setText(App.getStr(R.string.read_article_count, count));
			TextFontUtils.setTextStyle(countHeader, App.getResourcesColor(R.color.green), Typeface.BOLD, 1.3f, count);
		}
	}

	/**
	 * 重新绘制阅读日历
	 */
	private void refreshCalendar() {
		// articles must hold at least one item, which the first load ensures.
		ArrayList<Article> list = this.articles;
		// The newest and oldest times are taken from the first and last items. Both are handed to
		// CalendarUtils, which builds the list of pages.
		Article maxItem = list.get(0);
		final long maxTime = maxItem.ct;
		final long minTime = list.get(list.size() - 1).ct;

		ArrayList<CalendarDay> showDays; // 需要展示的CalendarDay列表
		// Mode 0 builds month pages and mode 1 builds week pages.
		if (calendarMode == 0) {
			showDays = CalendarUtils.getMonths(maxTime, minTime);
		} else {
			showDays = CalendarUtils.getWeeks(maxTime, minTime);
		}

		final int size = showDays.size();
		final Context context = App.getAppContext();
		final ArrayList<CalendarDay> markedDays = toCalendarDays(list);
		// The first item has an empty id when articles held only the entry made without a row, so
		// no day is marked.
		if (TextUtils.isEmpty(maxItem.id)) {
			markedDays.clear();
		}

		ArrayList<CalendarView> calendarViews = new ArrayList<CalendarView>(size);
		final boolean isDayMode = (calendarMode == 0);
		int selectedPosition = -1;

		for (int i = 0; i < size; i++) {
			final CalendarDay calendarDay = showDays.get(i);

			final CalendarView calendarView = new CalendarView(getActivity());
			calendarView.setMode(calendarMode);
			calendarView.setCalendarDay(calendarDay); // 日历

			calendarView.setDivideColor(Color.TRANSPARENT);
			calendarView.setDayTextColor(Color.BLACK);
			calendarView.setDaySelectColor(App.getResourcesColor(R.color.green));
			calendarView.setDayTextColor(App.getResourcesColor(R.color.main_font_color));
			calendarView.setUnDayTextColor(App.getResourcesColor(R.color.second_font_color));
			calendarView.setDayMaskColor(App.getResourcesColor(R.color.line));
			calendarView.setClickMode(1);
			// In month mode, the page for today's month gets today as its day and the future-day
			// flag.
			if (isDayMode && CalendarUtils.isSameMonth(todayDay, calendarDay)) {
				calendarView.setFutureDayFlag(true);
				calendarView.setCalendarDay(todayDay);
			}
			calendarView.setDayPadding(UnitUtils.dp2px(context, isDayMode ? 2f : 8f));
			calendarView.setMarkedDays(markedDays);
			calendarView.clearSelection();
			calendarView.selectDay(selectedDay);
			calendarView.setFutureDayFlag(true);
			// Each listener captures its own page view and that page's day, which
			// onCalendarDaySelected needs for its range check and for moving the highlight.
			calendarView.setOnCalendarDayClickListener(day -> onCalendarDaySelected(calendarView, calendarDay, day));
			calendarViews.add(calendarView);

			if (isDayMode) {
				// The page containing selectedDay decides the label and the starting page. If
				// several pages match, the last one wins; if none match, selectedPosition stays
				// -1.
				if (CalendarUtils.isInPage(calendarDay, 2, 1, selectedDay)) {
					mCalendarInfo.setText(selectedDay.toString());
					selectedPosition = i;
				}
			} else {
				if (CalendarUtils.isInPage(calendarDay, 6, 6, selectedDay)) {
					mCalendarInfo.setText(selectedDay.toString());
					selectedPosition = i;
				}
			}
		}

		final int calendarSize = calendarViews.size();
		// Both arrows start visible. Then the first page hides "last", a single page hides both,
		// and the last page hides "next". A middle page in week mode hides both. For example, with
		// 3 pages and position 1, mode 1 hides both arrows and mode 0 shows both.
		mLastPage.setVisibility(View.VISIBLE); // 向上翻页键显示
		mNextPage.setVisibility(View.VISIBLE); // 向下翻页键显示
		if (selectedPosition == 0) {
			// 第一页，向上键隐藏
			mLastPage.setVisibility(View.INVISIBLE);
			if (1 == calendarSize) {
				// 并且只有一页，则向下键也隐藏
				mNextPage.setVisibility(View.INVISIBLE);
			}
		} else if (calendarSize - 1 == selectedPosition) {
			// 最后一页，向下键隐藏
			mNextPage.setVisibility(View.INVISIBLE);
		} else if (1 == calendarMode) {
			mLastPage.setVisibility(View.INVISIBLE);
			mNextPage.setVisibility(View.INVISIBLE);
		}

		// A new adapter is built on every rebuild; this fragment listens for page changes so the
		// arrows and the label follow paging.
		calendarAdapter = new SimpleViewPagerAdapter<CalendarView>(calendarViews);
		mPager.setAdapter(calendarAdapter);
		mPager.setOnPageChangeListener(this);
		mPager.setCurrentItem(selectedPosition);
	}

	/**
	 * 选中日历其中的一天，并对已选中日子和将选中的日子进行更新
	 * 
	 * @param calendarView
	 *            被点击日子所在的日历View
	 */
	private void onCalendarDaySelected(CalendarView calendarView, CalendarDay parent, CalendarDay choosed) {
		// A tap is accepted only when the tapped day's hashCode is above
		// parent.year*372+parent.month*12 and at most todayDay's hashCode. Other taps change
		// nothing.
		final CalendarDay maxDay = todayDay;
		if (parent.year * 372 + parent.month * 12 < choosed.hashCode() && choosed.hashCode() < maxDay.hashCode() + 1) {
			selectedDay = choosed;

			final Calendar calendar = Calendar.getInstance();
			// Midnight with milliseconds cleared, so the query window covers that whole day.
			calendar.set(choosed.year, choosed.month, choosed.day, 0, 0, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			loadArticlesOfDay(calendar.getTimeInMillis()); // 加载指定时间的数据列表

			// Picking a day in month view also collapses the calendar.
			if (calendarMode == 0) {
				toggleCalendarMode(); // 切换收起日历
			}
			// Clears the highlight on the previous page before the new page takes it, so only one
			// page shows a selection.
			if (this.calendarView != null) {
				this.calendarView.clearSelection();
				this.calendarView = null;
			}
			calendarView.clearSelection();
			calendarView.selectDay(choosed);
			this.calendarView = calendarView;
		}
	}

	/**
	 * 将最新阅读列表转化为在日历上标记需要的数据
	 * 
	 * @param result
	 *            最新阅读列表
	 */
	private ArrayList<CalendarDay> toCalendarDays(ArrayList<Article> result) {
		// Returns one CalendarDay per article, in list order, and an empty list for null or empty
		// input.
		ArrayList<CalendarDay> list = new ArrayList<CalendarDay>();
		if (null != result && !result.isEmpty()) {
			for (int i = 0, size = result.size(); i < size; i++) {
				list.add(new CalendarDay(result.get(i).ct));
			}
		}
		return list;
	}

	/**
	 * The arrow views move the pager by one page, and the drag handle toggles the calendar mode.
	 */
	@OnClick({ R.id.tv_last_page, R.id.tv_next_page, R.id.iv_drag })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_last_page:
				mPager.setCurrentItem(mPager.getCurrentItem() - 1);
				break;
			case R.id.tv_next_page:
				mPager.setCurrentItem(mPager.getCurrentItem() + 1);
				break;
			case R.id.iv_drag:
				toggleCalendarMode();
				break;
		}
	}

	/**
	 * 切换日历的上下收起和拉开状态
	 */
	private void toggleCalendarMode() {
		// The mode is checked before the animation starts and is flipped only when the animation's
		// listener a fires.
		RunUtils.run(new Runnable() {

			@Override
			public void run() {
				Context context = App.getAppContext();
				ViewGroup.LayoutParams lp = mPager.getLayoutParams();
				if (calendarMode == 0) {
					// Closing animates from containerHeight minus 150dp up to containerHeight. For
					// example, 1000 px with 150dp equal to 300 px goes 700 → 1000, and the pager
					// shrinks to 50dp.
					animateContainerHeight(containerHeight - UnitUtils.dp2px(context, 150f), containerHeight);
					lp.height = UnitUtils.dp2px(getActivity(), COLLAPSED_HEIGHT_DP);

					// Both arrows are hidden in collapsed mode.
					mLastPage.setVisibility(View.INVISIBLE);
					mNextPage.setVisibility(View.INVISIBLE);
					mDrag.setSelected(false);
				} else {
					animateContainerHeight(containerHeight, containerHeight - UnitUtils.dp2px(context, 150f));
					lp.height = UnitUtils.dp2px(getActivity(), EXPANDED_HEIGHT_DP);
					mDrag.setSelected(true);
				}
				// Applies the pager height change made directly on its layout params.
				mPager.requestLayout();
			}
		});
	}

	/**
	 * 日历View的高度切换动画
	 */
	private void animateContainerHeight(int start, int end) {
		// A 200 ms animation between two pixel heights; each update writes the current value into
		// the container's height.
		ValueAnimator anim = ObjectAnimator.b(start, end);
		anim.a(new AccelerateDecelerateInterpolator());
		anim.d(200L);
		anim.a(animation -> {
			// Update Height
			int value = Integer.valueOf(animation.u().toString());
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
			lp.height = value;
			mContainer.requestLayout();
		});
		anim.a(new AnimatorListenerAdapter() {
			@Override
			public void a(Animator animation) {
				// 切换模式
				calendarMode = calendarMode == 1 ? 0 : 1;
				refreshCalendar();
			}
		});
		anim.a();
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Only the first and last pages hide an arrow; the pages between get both arrows back only
		// in month mode.
		final boolean isDayMode = (calendarMode == 0);
		if (position == 0) {
			mLastPage.setVisibility(View.INVISIBLE);
		} else if (calendarAdapter.getCount() - 1 == position) {
			mNextPage.setVisibility(View.INVISIBLE);
		} else if (calendarMode == 0) {
			mLastPage.setVisibility(View.VISIBLE);
			mNextPage.setVisibility(View.VISIBLE);
		}

		CalendarView cv = calendarAdapter.getItem(position);
		CalendarDay cd = cv.getCalendarDay();
		// The label shows the selected day when this page contains it, and otherwise the page's
		// own calendar text.
		if (CalendarUtils.isInPage(cd, (isDayMode ? 2 : 6), (isDayMode ? 1 : 6), selectedDay)) {
			mCalendarInfo.setText(selectedDay.toString());
		} else {
			mCalendarInfo.setText(cv.getCalendarString());
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
