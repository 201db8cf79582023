/*
 * Shows reading history one day at a time under a calendar pager. onCreate queries today's read
 * rows in an Rx stream, and onReadArticlesLoaded, on its first run, loads the days that have
 * reads, builds the calendar pages, adds the count header and the adapter; later runs only swap
 * the list. Tapping a calendar day reloads the list for that day, a long press deletes one record,
 * and the title-bar clear action deletes the read records after a confirmation. The drag handle
 * animates the container height and, when the animation ends, flips calendarMode between week and
 * month pages and rebuilds the pager.
 */
package cn.callerio.school.ui.usercenter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.callerio.core.control.util.DateUtils;
import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.news.event.CheckTapEvent;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.ListUtils;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.MyActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.list.adapter.ReadAdapter;
import com.lordenor.wxrd.list.adapter.SimpleViewPagerAdapter;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.ui.WebAdFragment;
import com.lordenor.wxrd.ui.dialog.SnackBar;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.TextFontUtils;
import com.lordenor.wxrd.widget.TitleBar;
import com.lordenor.wxrd.widget.new_calendar.CalendarDay;
import com.lordenor.wxrd.widget.new_calendar.CalendarUtils;
import com.lordenor.wxrd.widget.new_calendar.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;

import rx.Observable;

/**
 * 阅读历史记录Activity
 */

public class MyReadedActivity extends MyActivity implements ViewPager.OnPageChangeListener {

    /**
     * Pager heights for the two calendar modes; their difference, 200 - 50 = 150 dp, is the
     * distance animateDragHeight moves the container.
     */
    private static final int EXPANDED_HEIGHT_DP = 200;
    private static final float COLLAPSED_HEIGHT_DP = 50;
    @BindView(R.id.frame_view)
    StateView mFrameView;
    @BindView(R.id.titlebar_container)
    TitleBar mTitleBar;
    /**
     * 0 builds one pager page per month and 1 one per week; it starts at 1 and is flipped only
     * when the drag animation ends.
     */
    private int calendarMode;
    @BindView(R.id.tv_calendar_info)
    TextView mCalendarInfo;
    @BindView(R.id.vp_pager)
    ViewPager mPager;
    @BindView(R.id.tv_last_page)
    View mLastPage;
    @BindView(R.id.tv_next_page)
    View mNextPage;
    @BindView(R.id.iv_drag)
    ImageView mDrag;
    @BindView(R.id.rl_container)
    View mContainer;
    @BindView(R.id.lv_list)
    ListView mListView;
    /**
     * The page holding the current selection, so a tap on another page can clear it first.
     */
    private CalendarView selectedCalendarView;
    private CalendarDay selectedDay;
    private TextView headerCountView;
    /**
     * Days that have reads, oldest first, used to span and mark the calendar, not as the list's
     * rows.
     */
    private ArrayList<Article> articles;
    private ReadAdapter readAdapter;
    /**
     * Container height measured after the first layout, the base for the drag animation.
     */
    private int calendarHeight;
    private SimpleViewPagerAdapter<CalendarView> calendarPagerAdapter;
    private CalendarDay todayDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_readed);
        ButterKnife.bind(this);
        calendarMode = 1;
        articles = new ArrayList<>();
        selectedDay = new CalendarDay(System.currentTimeMillis());
        todayDay = new CalendarDay(System.currentTimeMillis());
        mTitleBar.setTitle(R.string.my_readed);
        mTitleBar.setBackListener(this::onBackClick);
        // The listener waits until the container has a nonzero height, then removes itself and
        // pins that height with bottom alignment, so later height changes come from
        // onExpandAnimationUpdate and the params are the RelativeLayout ones that method casts to.
        mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int measuredHeight = mContainer.getHeight();
                if (measuredHeight != 0) {
                    mContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, measuredHeight);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    mContainer.setLayoutParams(layoutParams);
                    calendarHeight = measuredHeight;
                }
            }
        });
        loadReadArticles(DateUtils.getTodayStartMillis());
    }

    /**
     * Loads read rows whose ct lies strictly between dayStartMillis and one day later. For example,
     * midnight M gives M < ct < M + 86,400,000. Results come newest first. Errors are only
     * printed.
     */
    private void loadReadArticles(@NonNull long dayStartMillis) {
        Observable.<ArrayList<Article>>create(e -> {
            ArrayList<Article> list = new Article().getLists("is_read=? and a=? and ct>? and ct<?",
                    new String[]{String.valueOf(1),
                            "-1",
                            String.valueOf(dayStartMillis), String.valueOf(dayStartMillis + android.text.format.DateUtils.DAY_IN_MILLIS)},
                    " ct DESC");
            // The read mark is cleared only on the returned objects; the stored rows are not
            // updated here.
            if (list != null && !list.isEmpty()) {
                //不显示已读标记
                for (int i = 0, size = list.size(); i < size; i++) {
                    list.get(i).is_read = false;
                }
            }
            e.onNext(list);
            e.onCompleted();
        }).compose(RxSchedulers.io_main()).subscribe(this::onReadArticlesLoaded, e -> e.printStackTrace());

    }

    private void onReadArticlesLoaded(ArrayList list) {

        // A null or empty list counts as 0 for the header.
        final int size = ListUtils.isEmpty(list) ? 0 : list.size();
        // A null adapter marks the first load: the clear menu, calendar, header and listeners are
        // set up here. Later loads only replace items, scroll to the top and rewrite the header
        // count.
        if (readAdapter == null) {

            setupClearMenu();
            // 初始化日历
            ArrayList<Article> readDays = new Article().getLists("is_read=? and a=?  ) group by(date_info",
                    new String[]{"1", "-1"},
                    "ct ASC");

            // With no read days, a placeholder stamped with the current time keeps articles
            // non-empty, which refreshCalendarPager needs for get(0); its empty id later clears
            // the marked days.
            if (readDays != null && !readDays.isEmpty()) {
                articles.addAll(readDays);
            } else {
                Article article = new Article();
                article.ct = System.currentTimeMillis();
                articles.add(article);
            }

            refreshCalendarPager();

            addReadCountHeader(size);

            mListView.setAdapter(readAdapter = new ReadAdapter(this, list));
            mListView.setOnItemLongClickListener((parent, view, position, id) -> onItemLongClick(parent, view, position, id));
            mListView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        } else {
            readAdapter.replaceItems(list);
            mListView.setSelection(0);
            headerCountView.setText(App.getAppString(R.string.read_article_count, size));
            TextFontUtils.setStyledKeywords(headerCountView, App.getAppColor(R.color.green),
                    1, 1.2f, size);
        }

        if (readAdapter.isEmpty()) {
            mFrameView.showHistoryEmpty(this::onLoadEmptyBack);
        } else {
            mFrameView.showContent();
        }
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //点击cell进入 文章
        int count = mListView.getHeaderViewsCount();
        if (position < count) {
            return;
        }
        Article item = readAdapter.getItem(position - count);
        Bundle bundle = new Bundle(3);
        // Types 0 and 2 open in WebViewActivity with the article parceled; other types open their
        // url in WebAdFragment.
        switch (item.article_type) {
            case 2:
            case 0:
                bundle.putLong("time", System.currentTimeMillis());
                bundle.putParcelable("item", item);
                WebViewActivity.launch(this, bundle);
                break;
            default:
                bundle.putString("title", item.title);
                bundle.putString("url", item.url);
                MoreActivity.startFragmentClass(this, WebAdFragment.class, bundle);
                break;
        }

    }

    private void onLoadEmptyBack(View v) {
        finish();
        BusProvider.post(new CheckTapEvent(0));
    }

    private boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        //删除历史记录
        int count = mListView.getHeaderViewsCount();
        if (position < count) {
            return true;
        }
        // The position and header count are captured now and used only if the dialog is confirmed.
        PromptUtils.showAlertDialog(MyReadedActivity.this, R.string.delete_readed, (dialog, which) -> deleteReadItem(position, count, dialog, which));
        return true;
    }

    private void deleteReadItem(int position, int count, DialogInterface dialog, int which) {
        Article item = readAdapter.getItem(position - count);
        // The stored row is deleted by id first, then the same item is dropped from the adapter,
        // and then the header count is rewritten or the empty page shown.
        App.getAppContentResolver().delete(MyTable.CONTENT_URI_HOTSPOT, "is_read=? and a=? and id=?", new String[]{"1", "-1", item.id});
        readAdapter.removeItemAt(position - count);
        if (!readAdapter.isEmpty()) {
            headerCountView.setText(App.getAppString(R.string.read_article_count, readAdapter.getCount()));
            TextFontUtils.setStyledKeywords(headerCountView, App.getAppColor(R.color.green),
                    1, 1.2f, readAdapter.getCount());

        } else {
            mFrameView.showHistoryEmpty(this::onDeleteEmptyBack);
        }
    }

    private void onDeleteEmptyBack(View v) {
        finish();
        BusProvider.post(new CheckTapEvent(0));
    }

    private void onClearClick(View v) {
        // When no list has loaded or it is empty, no confirmation is shown.
        if (readAdapter == null || readAdapter.isEmpty()) {
            return;
        }
        new SnackBar(this, App.getAppString(R.string.clear_readed), App.getAppString(R.string.ok),
                this::clearReadHistory).show();
    }

    private void clearReadHistory(View v) {

        //清除读取历史记录
        if (readAdapter != null) {
            // For each shown item the read flag is cleared in memory, the rows matching is_read
            // and a are deleted, and today's list is requested again; after the loop the adapter
            // is emptied and a completion notice is shown.
            ArrayList<Article> items = readAdapter.getItems();
            for (int i = 0, size = items.size(); i < size; i++) {
                items.get(i).is_read = false;
                App.getAppContentResolver().delete(MyTable.CONTENT_URI_HOTSPOT,
                        "is_read=? and a=?",
                        new String[]{String.valueOf(1),
                                "-1"});
                loadReadArticles(DateUtils.getTodayStartMillis());
            }
            readAdapter.clearItems();
            PromptUtils.showCrouton(this, App.getAppString(R.string.read_clear_complete),
                    R.id.rl_read_container);
        }
    }

    private void addReadCountHeader(int size) {
        // The header is added only once; later count changes go through headerCountView directly.
        if (mListView.getHeaderViewsCount() == 0) {
            headerCountView = (TextView) View.inflate(this, R.layout.my_reader_header, null);
            mListView.addHeaderView(headerCountView);
            headerCountView.setText(App.getAppString(R.string.read_article_count, size));
            TextFontUtils.setStyledKeywords(headerCountView, App.getAppColor(R.color.green),
                    1, 1.3f, size);
        }
    }

    /**
     * One CalendarDay per article timestamp, used as the marked days; a null or empty list gives
     * an empty result.
     */
    private ArrayList<CalendarDay> toCalendarDays(ArrayList<Article> articles) {

        ArrayList<CalendarDay> days = new ArrayList<>();
        if (articles != null && !articles.isEmpty()) {
            for (int i = 0, size = articles.size(); i < size; i++) {
                Article article = articles.get(i);
                days.add(new CalendarDay(article.ct));
            }
        }
        return days;
    }

    private void setupClearMenu() {
        mTitleBar.addMenuGreenText(R.id.menu_clear, R.string.clear, this::onClearClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onExpandAnimationUpdate(ValueAnimator animation) {
        // The animated int is read back through its string form before it is set as the container
        // height.
        int height = Integer.valueOf(animation.getAnimatedValue().toString());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
        layoutParams.height = height;
        mContainer.requestLayout();
    }

    private void updateDragLayout() {
        Context context = App.getAppContext();
        // 月模式
        ViewGroup.LayoutParams params = mPager.getLayoutParams();
        // Mode 0 collapses: the container animates from calendarHeight minus 150 dp back to
        // calendarHeight, and the pager shrinks to 50 dp with its arrows hidden. Mode 1 does the
        // reverse, growing the pager to 200 dp and raising the container by 150 dp.
        if (calendarMode == 0) {
            // 从大变小
            animateDragHeight(calendarHeight - UnitUtils.dpToPx(context, 150),
                    calendarHeight);
            params.height = UnitUtils.dpToPx(MyReadedActivity.this, COLLAPSED_HEIGHT_DP);
            mLastPage.setVisibility(View.INVISIBLE);
            mNextPage.setVisibility(View.INVISIBLE);
            mDrag.setSelected(false);
        } else {
            // 从小变大
            animateDragHeight(calendarHeight, calendarHeight - UnitUtils.dpToPx(context, 150));
            params.height = UnitUtils.dpToPx(MyReadedActivity.this, EXPANDED_HEIGHT_DP);
            mDrag.setSelected(true);
        }
        mPager.requestLayout();
    }

    private void onCalendarDaySelected(CalendarView calendarView, CalendarDay fromDay, CalendarDay toDay) {
        selectDay(calendarView, fromDay, toDay);
    }

    private void selectDay(CalendarView calendarView, CalendarDay fromDay, CalendarDay toDay) {
        // Only when this check passes is toDay selected and its list loaded.
        if (fromDay.year * 372 + fromDay.month * 12 < toDay.hashCode() && toDay.hashCode() < todayDay.hashCode() + 1) {
            selectedDay = toDay;
            // The list for toDay starts at that day's local midnight, with milliseconds zeroed so
            // the range begins exactly on the day boundary.
            Calendar calendar = Calendar.getInstance();
            calendar.set(toDay.year, toDay.month, toDay.dayOfMonth, 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            loadReadArticles(calendar.getTimeInMillis());

            // Picking a day in month mode runs the drag toggle, which flips back to week pages
            // when its animation ends.
            if (calendarMode == 0) {
                toggleDrag();
            }

            // One page at a time shows a selection: the previous holder is cleared before the
            // tapped page marks toDay.
            if (selectedCalendarView != null) {
                selectedCalendarView.clearSelection();
                selectedCalendarView = null;
            }

            calendarView.clearSelection();
            calendarView.setSelectedDay(toDay);
            selectedCalendarView = calendarView;
        }
    }

    private void animateDragHeight(int fromHeight, int toHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(200);
        animator.addUpdateListener((animation) -> onExpandAnimationUpdate(animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The mode flips and the pages are rebuilt only after the height animation ends,
                // so the new page set appears at the final height.
                calendarMode = calendarMode == 1 ? 0 : 1;
                refreshCalendarPager();
            }
        });
        animator.start();
    }

    private void toggleDrag() {
        RunUtils.run(() -> {
            updateDragLayout();
        });
    }

    private void refreshCalendarPager() {

        // Needs at least one entry: articles is ordered by ct ascending, so its first and last
        // entries bound the week or month pages.
        ArrayList<Article> daysWithArticle = articles;
        Article article = daysWithArticle.get(0);
        long fromDate = article.ct;
        long toDate = daysWithArticle.get(daysWithArticle.size() - 1).ct;
        ArrayList<CalendarDay> daysInRange;
        if (calendarMode == 0) {
            daysInRange = CalendarUtils.getMonthsInRange(fromDate, toDate);
        } else {
            daysInRange = CalendarUtils.getWeeksInRange(fromDate, toDate);
        }

        int selectPosition = -1;
        int size = daysInRange.size();
        Context context = App.getAppContext();

        ArrayList<CalendarDay> calendarDays = toCalendarDays(daysWithArticle);

        // An empty id marks the placeholder from onReadArticlesLoaded, so no day is marked when
        // nothing has been read.
        if (TextUtils.isEmpty(article.id)) {
            calendarDays.clear();
        }

        ArrayList<CalendarView> pages = new ArrayList<>(size);
        boolean isMonthMode = calendarMode == 0;
        // 遍历所有的月份和星期
        for (int i = 0; i < size; i++) {
            CalendarDay calendarDay = daysInRange.get(i);
            CalendarView calendarView = new CalendarView(this);
            calendarView.setMode(calendarMode);
            calendarView.setCalendarDay(calendarDay);
            calendarView.setDivideColor(Color.TRANSPARENT);
            calendarView.setDayTextColor(Color.BLACK);
            calendarView.setDaySelectColor(App.getAppColor(R.color.green));
            calendarView.setDayTextColor(App.getAppColor(R.color.main_font_color));
            calendarView.setUnDayTextColor(App.getAppColor(R.color.second_font_color));
            calendarView.setDayMaskColor(App.getAppColor(R.color.line));
            //设置点击模式
            calendarView.setClickMode(1);

            // In month mode the page for the current month is set to today's day.
            if (isMonthMode) {
                if (CalendarUtils.isSameMonth(todayDay, calendarDay)) {
                    calendarView.setFutureDayFlag(true);
                    calendarView.setCalendarDay(todayDay);
                }
            }

            calendarView.setDayPadding(UnitUtils.dpToPx(context, isMonthMode ? 2
                    : 8));
            calendarView.setMarkedDays(calendarDays);
            calendarView.clearSelection();
            calendarView.setSelectedDay(selectedDay);
            calendarView.setFutureDayFlag(true);
            calendarView.setOnCalendarDayClickListener((fromDay, toDay)
                    -> onCalendarDaySelected(calendarView, fromDay, toDay));
            pages.add(calendarView);

            // The page for which isWithinRange, given these counts, holds selectedDay becomes the
            // start page and sets the info text; if several match, the last wins, and if none
            // match, selectPosition stays -1.
            int startMonths = isMonthMode ? 2 : 6;
            int lastMonths = isMonthMode ? 1 : 6;
            if (CalendarUtils.isWithinRange(calendarDay, startMonths, lastMonths, selectedDay)) {
                mCalendarInfo.setText(selectedDay.toString());
                selectPosition = i;
            }
        }

        // Both arrows start visible. The first page hides previous, and next as well when it is
        // the only page. The last page hides next. Any other start position in week mode hides
        // both.
        int pageSize = pages.size();
        mLastPage.setVisibility(View.VISIBLE);
        mNextPage.setVisibility(View.VISIBLE);
        if (selectPosition == 0) {
            mLastPage.setVisibility(View.INVISIBLE);
            if (1 == pageSize) {
                mNextPage.setVisibility(View.INVISIBLE);
            }
        } else if (pageSize - 1 == selectPosition) {
            mNextPage.setVisibility(View.INVISIBLE);
        } else {
            if (1 == calendarMode) {
                mLastPage.setVisibility(View.INVISIBLE);
                mNextPage.setVisibility(View.INVISIBLE);
            }
        }

        calendarPagerAdapter = new SimpleViewPagerAdapter<CalendarView>(pages);
        mPager.setAdapter(calendarPagerAdapter);
        mPager.setOnPageChangeListener(this);
        mPager.setCurrentItem(selectPosition);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 设置箭头
        boolean isMonthMode = calendarMode == 0;

        // Arrows are hidden at the ends and shown again only in month mode, so in week mode an
        // arrow hidden earlier stays hidden.
        if (position == 0) {
            mLastPage.setVisibility(View.INVISIBLE);
        } else if (calendarPagerAdapter.getCount() - 1 == position) {
            mNextPage.setVisibility(View.INVISIBLE);
        } else {
            if (0 == calendarMode) {
                mLastPage.setVisibility(View.VISIBLE);
                mNextPage.setVisibility(View.VISIBLE);
            }
        }

        CalendarView pagerItem = calendarPagerAdapter.getItemAt(position);
        int startMonths = isMonthMode ? 2 : 6;
        int lastMonths = isMonthMode ? 1 : 6;
        // The info text shows the selected day when this page covers it, and the page's own label
        // otherwise.
        if (CalendarUtils.isWithinRange(pagerItem.getCalendarDay(),
                startMonths, lastMonths, selectedDay)) {

            mCalendarInfo.setText(selectedDay.toString());
        } else {
            mCalendarInfo.setText(pagerItem.getCalendarString());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.tv_last_page, R.id.tv_next_page, R.id.iv_drag})
    public void onClick(View v) {
        // Previous and next move the pager by one page; the drag handle toggles between the week
        // and month layouts.
        switch (v.getId()) {
            case R.id.tv_last_page:
                mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                break;
            case R.id.tv_next_page:
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                break;

            case R.id.iv_drag:
                toggleDrag();
                break;
        }
    }
}
