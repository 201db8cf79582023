/*
 * Shows the read articles for one day in a list, with a pager of week or month calendar pages
 * above it for picking the day. Reads go through loadReadedArticles. Its first result also fills
 * readArticles with one entry per date, adds the clear button, the header and the list listeners.
 * Later results only swap the list items. refreshCalendarPages rebuilds every calendar page from
 * readArticles, calendarMode and selectedDay. toggleCalendarMode animates the container height,
 * and its animator listener flips calendarMode and calls refreshCalendarPages again.
 */
package com.lordenor.wxrd.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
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

import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.ListUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quavanor.wxkd.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import cn.callerio.school.App;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.list.adapter.ReadAdapter;
import com.lordenor.wxrd.list.adapter.SimpleViewPagerAdapter;
import com.lordenor.wxrd.ui.WebAdFragment;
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

public class MyReadedActivity extends MyActivity implements ViewPager.OnPageChangeListener {

	@BindView(R.id.titlebar_container)
	TitleBar mTitleBar;
	@BindView(cn.callerio.school.R.id.fv_frame)
	FrameView mFrameView;
	@BindView(R.id.vp_pager)
	ViewPager mPager;
	@BindView(R.id.lv_list)
	ListView mListView;
	@BindView(R.id.rl_container)
	View mContainer;

	@BindView(R.id.tv_calendar_info)
	TextView mCalendarInfo;

	@BindView(R.id.tv_last_page)
	View mLastPage;// 上一页
	@BindView(R.id.tv_next_page)
	View mNextPage;// 下一页

	@BindView(R.id.iv_drag)
	ImageView mDrag;// 拖动按键

	/**
	 * All read articles grouped by date_info in ascending ct order, used for the calendar range
	 * and its marked days; after the first load it holds at least one entry.
	 */
	private ArrayList<Article> readArticles;
	/**
	 * Created once by showReadCount; later loads and deletions only change its text.
	 */
	private TextView headerView;
	private ReadAdapter readAdapter;                        // 已读文章adapter
	private CalendarDay selectedDay;// 选中的日期
	private CalendarDay todayDay; // 当前日期
	private int calendarMode;//日历模式（0：周，1：月）
	private SimpleViewPagerAdapter<CalendarView> calendarPagerAdapter;
	private CalendarView selectedCalendarView; // 当前选中的日历片段

	/**
	 * Stays 0 until the first layout pass reports a non-zero container height; the height
	 * animation is computed from it.
	 */
	private int containerHeight;

	private static final int DURATION_MS = 200; // 动画持续时间ms
	private static final float COLLAPSED_HEIGHT_DP = 50f;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_readed);

		ButterKnife.bind(this);
		// The pages start in month mode (1).
		calendarMode = 1;
		readArticles = new ArrayList<>();
		selectedDay = new CalendarDay(System.currentTimeMillis());
		todayDay = new CalendarDay(System.currentTimeMillis());
		mTitleBar.setTitle(R.string.my_readed);
		mTitleBar.setBackListener(view -> finish());
		//计算容器的total height
		mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The first layout passes can report 0. The listener stays registered until a real
				// height arrives, then removes itself so this runs once. It pins that height into
				// explicit bottom-aligned params so the animation can later resize the container.
				int h = mContainer.getHeight();
				if (h != 0) {
					mContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, h);
					lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					mContainer.setLayoutParams(lp);
					containerHeight = h;
				}
			}
		});
		loadReadedArticles(DateUtils.getTodayMillis());


	}

	/**
	 * @Title: loadReadedArticles
	 * @Description: 加载成功读取文章
	 * @param toDayMills
	 */
	private void loadReadedArticles(@NonNull  long toDayMills) {
		Observable.a((Subscriber<? super ArrayList<Article>> subscriber) -> {
			// Selects rows with is_read 1, column a equal to "-1", and ct strictly between
			// toDayMills and toDayMills plus 86400000 ms (one day), newest first; for a midnight
			// value that covers that calendar day.
			ArrayList<Article> lists = new Article().getLists("is_read=? and a=? and ct>? and ct<?",
					new String[] { String.valueOf(1), "-1", String.valueOf(toDayMills), String.valueOf(toDayMills + 86400000L) }, " ct DESC");
			if (null != lists && !lists.isEmpty()) {
				int size = lists.size();
				for (int i = 0; i < size; i++) {
					lists.get(i).is_read = false;//此处只是显示用
				}
			}
			subscriber.onNext(lists);
			subscriber.onCompleted();
		}).compose(RxSchedulers.io_main()).subscribe(list -> {

			// A null or empty result counts as 0 for the header text.
			int size = ListUtils.isEmpty(list) ? 0 : list.size();
			// readAdapter is null only for the first result, so the setup below runs once per
			// activity.
			if (null == readAdapter) {
				// 绑定清空按钮
				bindClearButton();
				// The selection text also carries a group by date_info clause, ordered by ct
				// ascending, so readArticles gets one article per date_info value.
				ArrayList<Article> newArticles = new Article().getLists("is_read=? and a=?  ) group by(date_info"
						, new String[] { "1", "-1" }, "ct ASC");
				if (null != newArticles && !newArticles.isEmpty()) {
					readArticles.addAll(newArticles);
				} else {
					// This placeholder has the current time and no id. It keeps readArticles
					// non-empty for refreshCalendarPages, which reads its first and last entries
					// and drops all marks when the first id is empty.
					Article a = new Article();
					a.ct = System.currentTimeMillis();
					readArticles.add(a);
				}
				// 初始化日历
				refreshCalendarPages();
				// 显示阅读数量
				showReadCount(size);

				mListView.setAdapter(readAdapter = new ReadAdapter(this, list));
				// 删除成功读取的文章
				mListView.setOnItemLongClickListener((AdapterView<?> parent, View view, int position, long id) -> {

					// List positions count the header views, so the adapter index is position
					// minus that count; presses on the header do nothing.
					int realFirstPos = mListView.getHeaderViewsCount();
					if (position >= realFirstPos) {
						PromptUtils.showConfirmDialog(MyReadedActivity.this, R.string.delete_readed, (DialogInterface dialog, int which) -> {
							int pos = position - realFirstPos;
							Article a = readAdapter.getItem(pos);
							// The row is deleted from the provider by id before the adapter item
							// goes, then either the header count is refreshed or the empty view is
							// shown.
							App.getAppResolver().delete(MyTable.ARTICLE_URI, "is_read=? and a=? and id=?", new String[] { "1", "-1", a.id });
							readAdapter.removeItem(pos);
							if (!readAdapter.isEmpty()) {
								headerView.setText(App.getStr(R.string.read_article_count, readAdapter.getCount()));
								TextFontUtils.setWordStyle(headerView, App.getResourcesColor(R.color.green), Typeface.BOLD, 1.2f, readAdapter.getCount());
							} else {
								mFrameView.setEmptyShown(true);
							}
						});
					}
					// Returning true consumes the long press, including on the header.
					return true;
				});
				mListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
					int realFirstPos = mListView.getHeaderViewsCount();
					if (position >= realFirstPos) {
						int pos = position - realFirstPos;
						Article item = readAdapter.getItem(pos);
						{
							Bundle b = new Bundle(3);
							// Types other than 0 and 2 open their url with title in WebAdFragment;
							// types 0 and 2 pass the whole article and a timestamp to
							// WebViewActivity.
							if (0 != item.article_type && 2 != item.article_type) {
								b.putString("title", item.title);
								b.putString("url", item.url);
								MoreActivity.toActivity(this, WebAdFragment.class, b);
							} else {
								b.putLong("time", System.currentTimeMillis());
								b.putParcelable("item", item);
								WebViewActivity.toActivity(this, b);
							}
						}
					}

				});
			} else {
				// Later loads replace the items, scroll back to the top and rewrite the header
				// with the new count.
				readAdapter.setItems(list);
				mListView.setSelection(0);
				headerView.setText(App.getStr(R.string.read_article_count, size));
				TextFontUtils.setWordStyle(headerView, App.getResourcesColor(R.color.green), Typeface.BOLD, 1.2f, size);
			}
			if (readAdapter.isEmpty()) {
				mFrameView.setEmptyShown(true);
			} else {
				mFrameView.setContainerShown(true);
			}
		} , ThrowableExtension::printStackTrace);
	}

	/**
	 * @Title: showReadCount
	 * @Description: 显示阅读文章数量
	 */
	private void showReadCount(int count) {
		// The header is added only when the list has none, so a second call does not stack
		// headers.
		if (mListView.getHeaderViewsCount() == 0) {
			headerView = (TextView) View.inflate(this, R.layout.my_reader_header, null);
			mListView.addHeaderView(headerView);
			headerView.setText(App.getStr(R.string.read_article_count, count));
			TextFontUtils.setWordStyle(headerView, App.getResourcesColor(R.color.green), Typeface.BOLD, 1.3f, count);
		}
	}

	/**
	 * @Title: refreshCalendarPages
	 * @Description: 刷新日历数据
	 */
	private void refreshCalendarPages() {
		ArrayList<Article> as = this.readArticles;
		// readArticles is in ascending ct order, so this spans the earliest to the latest read
		// date; the list must not be empty.
		long start = as.get(0).ct;
		long end = as.get(as.size() - 1).ct;
		ArrayList<CalendarDay> days = calendarMode == 0 ? CalendarUtils.getWeeks(start, end) : CalendarUtils.getMonths(start, end);
		int size = days.size();
		Context context = App.getAppContext();
		ArrayList<CalendarDay> milliss = toCalendarDays(as);
		// An empty id on the first entry means only the placeholder is present, so no day is
		// marked.
		if (TextUtils.isEmpty(as.get(0).id)) {
			milliss.clear();
		}
		boolean isWeek = calendarMode == 0;

		ArrayList<CalendarView> calendarViews = new ArrayList<>(size);
		int currentIndex = -1;
		for (int i = 0; i < size; i++) {
			CalendarDay d = days.get(i);
			CalendarView view = new CalendarView(this);
			view.setMode(calendarMode);
			view.setCalendarDay(d);
			view.setDivideColor(Color.TRANSPARENT);
			view.setDayTextColor(Color.BLACK);
			view.setDaySelectColor(App.getResourcesColor(R.color.green));
			view.setDayTextColor(App.getResourcesColor(R.color.main_font_color));
			view.setUnDayTextColor(App.getResourcesColor(R.color.second_font_color));
			view.setDayMaskColor(App.getResourcesColor(R.color.line));
			view.setClickMode(1);
			// 让指定的时间显示为当前日期
			if (isWeek && CalendarUtils.isSameWeek(todayDay, d)) {
				view.setFutureDayFlag(true);
				view.setCalendarDay(todayDay);
			}
			view.setDayPadding(UnitUtils.dip2px(context, isWeek ? 2 : 8));
			view.setMarkDays(milliss);
			view.clearSelectDay();
			view.setSelectDay(selectedDay);
			view.setFutureDayFlag(true);
			// The listener captures this page and its start day so the handler can check bounds
			// and move the selection mark.
			view.setOnCalendarDayClickListener((CalendarDay day) -> onCalendarDaySelected(view, d, day));
			calendarViews.add(view);
			// The page holding selectedDay becomes current and sets the info text; if no page
			// matches, currentIndex stays -1.
			if (CalendarUtils.isDayInRange(d, isWeek ? 2 : 6, isWeek ? 1 : 6, selectedDay)) {
				mCalendarInfo.setText(selectedDay.toString());
				currentIndex = i;
			}
		}

		// Example: week mode, 5 pages, currentIndex 4 hides only next; month mode, 3 pages,
		// currentIndex 1 hides both.
		int pageSize = calendarViews.size();
		mLastPage.setVisibility(View.VISIBLE);
		mNextPage.setVisibility(View.VISIBLE);
		if (currentIndex == 0) {
			mLastPage.setVisibility(View.INVISIBLE);
			if (1 == pageSize) {
				mNextPage.setVisibility(View.INVISIBLE);
			}
		} else if (pageSize - 1 == currentIndex) {
			mNextPage.setVisibility(View.INVISIBLE);
		} else {
			if (1 == calendarMode) {
				mLastPage.setVisibility(View.INVISIBLE);
				mNextPage.setVisibility(View.INVISIBLE);
			}
		}

		mPager.setAdapter(calendarPagerAdapter = new SimpleViewPagerAdapter<CalendarView>(calendarViews));
		mPager.setOnPageChangeListener(this);
		mPager.setCurrentItem(currentIndex);

	}


	private void bindClearButton() {
		// The confirmation only appears when the list has items.
		mTitleBar.addMenuItem(R.id.menu_clear, R.string.clear, (View v) -> {
			if (null != readAdapter && !readAdapter.isEmpty()) {
				new SnackBar(MyReadedActivity.this, App.getStr(R.string.clear_readed), App.getStr(R.string.ok), (View view) -> {
					if (null != readAdapter) {
						ArrayList<Article> arrayList = readAdapter.getItems();
						int size = arrayList.size();
						for (int i = 0; i < size; i++) {
							arrayList.get(i).is_read = false;
							// The delete removes every row with is_read 1 and a equal to "-1",
							// across all days, not only the rows of the shown day.
							App.getAppResolver().delete(MyTable.ARTICLE_URI, "is_read=? and a=?", new String[] { String.valueOf(1), "-1" });
							loadReadedArticles(DateUtils.getTodayMillis());
						}
						readAdapter.clearItems();
						PromptUtils.showPrompt(MyReadedActivity.this, App.getStr(R.string.read_clear_complete), R.id.rl_read_container);
					}
				}).show();
			}
		});
	}

	private void onCalendarDaySelected(CalendarView view, CalendarDay currentDay, CalendarDay selectedDay) {
		CalendarDay minDay = todayDay;
		// 只能选择当前页之后、今天及以前的日期
		if ((currentDay.year * 372 + currentDay.month * 12) < selectedDay.hashCode() && selectedDay.hashCode() < (minDay.hashCode() + 1)) {
			this.selectedDay = selectedDay;
			Calendar c = Calendar.getInstance();
			// Builds local midnight of the chosen day, with milliseconds zeroed, as the start of
			// the query window.
			c.set(selectedDay.year, selectedDay.month, selectedDay.day, 0, 0, 0);
			c.set(Calendar.MILLISECOND, 0);
			loadReadedArticles(c.getTimeInMillis());
			// Picking a day while in week mode also toggles the calendar.
			if (calendarMode == 0) {
				toggleCalendarMode();
			}
			// Clears the mark on the previously picked page so only one page shows a selection.
			if (selectedCalendarView != null) {
				selectedCalendarView.clearSelectDay();
				selectedCalendarView = null;
			}
			view.clearSelectDay();
			view.setSelectDay(selectedDay);
			this.selectedCalendarView = view;
		}
	}

	/**
	 * Returns an empty list for null or empty input, otherwise one CalendarDay per article, with
	 * duplicates kept.
	 */
	private ArrayList<CalendarDay> toCalendarDays(ArrayList<Article> milliss) {
		ArrayList<CalendarDay> days = new ArrayList<>();
		if (null != milliss && !milliss.isEmpty()) {
			int size = milliss.size();
			for (int i = 0; i < size; i++) {
				days.add(new CalendarDay(milliss.get(i).ct));
			}
		}
		return days;

	}

	@OnClick({ R.id.tv_last_page, R.id.tv_next_page, R.id.iv_drag })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_last_page:// 上一页
			// Moving the pager fires onPageSelected, which updates the buttons and the info text.
			mPager.setCurrentItem(mPager.getCurrentItem() - 1);
			break;
		case R.id.tv_next_page:// 下一页
			mPager.setCurrentItem(mPager.getCurrentItem() + 1);
			break;
		case R.id.iv_drag:// 拖动日历
			toggleCalendarMode();
			break;
		}

	}

	private void toggleCalendarMode() {
		RunUtils.run(() -> {
			Context context = App.getAppContext();
			ViewGroup.LayoutParams vp = mPager.getLayoutParams();
			if (MyReadedActivity.this.calendarMode == 0) {//（周模式）
				// Example: containerHeight 1200 px at density 2 makes 150 dp equal 300 px, so this
				// animates 900 to 1200 and sets the pager to the 50 dp collapsed height.
				animateContainerHeight(containerHeight - UnitUtils.dip2px(context, 150), containerHeight);
				vp.height = UnitUtils.dip2px(MyReadedActivity.this, COLLAPSED_HEIGHT_DP);
				mLastPage.setVisibility(View.INVISIBLE);
				mNextPage.setVisibility(View.INVISIBLE);
				mDrag.setSelected(false);
			} else {//（月模式）
				// Shrinks the container by 150 dp and gives the pager 200 dp.
				animateContainerHeight(containerHeight, containerHeight - UnitUtils.dip2px(context, 150));
				vp.height = UnitUtils.dip2px(MyReadedActivity.this, 200f);
				mDrag.setSelected(true);
			}
			// The pager height is changed in place, so a layout request is needed for it to apply.
			mPager.requestLayout();
		});

	}

	private void animateContainerHeight(int start, int end) {
		ValueAnimator a = ObjectAnimator.ofInt(start, end);
		a.setInterpolator(new AccelerateDecelerateInterpolator());
		a.d(DURATION_MS);
		// This callback parses the animated value and writes it as the container height, then
		// requests a layout.
		a.a((ValueAnimator animation) -> {
			int value = Integer.valueOf(animation.u().toString());
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
			params.height = value;
			mContainer.requestLayout();
		});

		a.a(new AnimatorListenerAdapter() {
			@Override
			public void a(Animator animation) {
				// Flips calendarMode between 0 and 1 and rebuilds all pages in the new mode.
				MyReadedActivity.this.calendarMode = MyReadedActivity.this.calendarMode == 1 ? 0 : 1;
				// 重新生成日历
				refreshCalendarPages();
			}

		});
		a.a();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		boolean isWeek = calendarMode == 0;

		// Visibility is only reset for the first and last pages; middle pages show both buttons
		// only in week mode.
		if (position == 0) {
			mLastPage.setVisibility(View.INVISIBLE);
		} else if (calendarPagerAdapter.getCount() - 1 == position) {
			mNextPage.setVisibility(View.INVISIBLE);
		} else {
			if (MyReadedActivity.this.calendarMode == 0) {//（周模式）
				mLastPage.setVisibility(View.VISIBLE);
				mNextPage.setVisibility(View.VISIBLE);
			}
		}
		CalendarView view = calendarPagerAdapter.getItem(position);
		// 确保currentDay在startDay和endDay之间
		if (CalendarUtils.isDayInRange(view.getCalendarDay(), isWeek ? 2 : 6, isWeek ? 1 : 6, selectedDay)) {
			mCalendarInfo.setText(selectedDay.toString());
		} else {
			mCalendarInfo.setText(view.getCalendarString());
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
