/*
 * Shows one news channel as a pull-to-refresh article list, filled from the server when online and
 * a refresh is due, and from the local article table otherwise. Loading starts from
 * onActivityCreated or when onOperate enters the channel; loadPage or checkCacheAndLoad pick
 * remote or local, remote results are bulk inserted and re-read through loadLocalArticles, and
 * queryArticles hands rows to setupAdapter for the first page or to bindArticles afterwards. Calls
 * encode direction in minTime and maxTime: a minTime other than -1 is a pull-down, only maxTime
 * set is a pull-up, and both at -1 is a fresh load. Bus events, a repeating record task and cached
 * header config keep the shared adapter and header in step.
 */
package com.lordenor.wxrd.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.event.RefreshEvent;
import cn.callerio.news.helper.AdHelper;
import cn.callerio.news.helper.AdInsertHelper;
import cn.callerio.news.helper.CtHelper;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.net.NetHelper;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.ListUtils;
import cn.callerio.news.utils.SPHelper;
import cn.callerio.school.R;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.CarChannelInfo;
import com.lordenor.wxrd.bean.ChannelItem;
import com.lordenor.wxrd.bean.StockInfo;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.event.AdLoadCompleteEvent;
import com.lordenor.wxrd.event.FantSizeChangeEvent;
import com.lordenor.wxrd.event.HomeListNotifyEvent;
import com.lordenor.wxrd.event.ListLoadCompleteEvent;
import com.lordenor.wxrd.event.NetEvent;
import com.lordenor.wxrd.event.RecordArticleEvent;
import com.lordenor.wxrd.event.RemoveActionEvent;
import com.lordenor.wxrd.event.StartDownEvent;
import com.lordenor.wxrd.list.adapter.HomeListAdapter;
import com.lordenor.wxrd.listener.OnDelayedClickListener;
import com.lordenor.wxrd.listener.OnInitListener;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.HttpAction;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.theme.event.ThemeChangeEvent;
import com.lordenor.wxrd.util.AdUtils;
import com.lordenor.wxrd.util.ArticleUtils;
import com.lordenor.wxrd.util.BasicAbsListViewScrollDetector;
import com.lordenor.wxrd.util.CheckUtils;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.util.StringUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.util.UserServerUtils;
import com.lordenor.wxrd.widget.DismissListView;
import com.lordenor.wxrd.widget.DivideLinearLayout;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import cn.callerio.core.control.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action3;
import rx.schedulers.Schedulers;

/**
 * Acts as its own click, operation and pull-to-refresh listener, so the frame view, the host and
 * the list all call back into one instance whose fields hold the channel and paging state.
 */
public class HomeListFragment extends MyFragment implements View.OnClickListener, OperatListener,
        PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {
    /**
     * Page size for the first load, pull-ups and retries; it becomes the SQL limit when a page
     * comes from the local table.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Channel ids with their own behaviour: the home channel gets a search header, pinned articles
     * and fromType 2; the stock and hyperlink channels get a header built from cached config; the
     * special channel loads without waiting for onOperate and is the request channel for video
     * lists.
     */
    public static final String HOME_CHANNEL_ID = "0";
    public static final String STOCK_CHANNEL_ID = "11";
    public static final String HYPERLINK_CHANNEL_ID = "13";
    public static final String SPECIAL_CHANNEL_ID = "1453";

    /**
     * Delay before the automatic refresh that refreshOnFirstLoad schedules.
     */
    private static final long REFRESH_DELAY_MS = 1000L;
    @BindView(R.id.fv_frame)
     FrameView mFrameView;
    @BindView(com.quavanor.wxkd.R.id.lv_home_list)
     PullToRefreshListView mListView;

    /**
     * Read by refreshList to decide where the divider row goes: NONE puts it at the top, PULL_DOWN
     * at the first visible row, RETRY puts none, and SCROLL_TOP keeps the last position.
     */
    private static final int REFRESH_MODE_NONE = 0;
    private static final int REFRESH_MODE_PULL_DOWN = 1;
    private static final int REFRESH_MODE_SCROLL_TOP = 2;
    private static final int REFRESH_MODE_RETRY = 3;

    private HomeListAdapter adapter;
    private String channelId;
    private String channelName;
    private ViewGroup headerContainer;

    /**
     * Counts empty first-load results; canRetry allows another load while it is at most
     * maxRetryCount.
     */
    private int loadFailCount;
    private int maxRetryCount=2;
    private String hotSearchWord;
    private boolean videoChannel;
    /**
     * Oldest time seen at the last pull-up, so a second pull-up that would ask for the same page
     * is stopped.
     */
    private long lastPullUpTime;
    /**
     * Set when this channel may load: the special channel sets it itself, the others wait for
     * onOperate, and onDetach and removeActionEvent can clear it.
     */
    private boolean initialized;
    /**
     * True after loadPage starts a fresh load with both times at -1, which makes
     * refreshOnFirstLoad skip one automatic refresh.
     */
    private boolean initialRefresh;
    private int refreshMode;
    /**
     * Index in the adapter's items where bindArticles places the divider; a negative value means
     * no divider.
     */
    private int insertPosition;
    /**
     * 2 for the home channel and 1 otherwise; passed to the adapter and stamped on articles opened
     * in the reader.
     */
    private int fromType;
    private AdInsertHelper adInsertHelper;
    /**
     * Divider row of type 9 from the last refresh; it is removed before a new one is placed so
     * only one exists.
     */
    private Article dividerArticle;
    /**
     * Ad placeholder added by addAdArticle; once set, no second one is added.
     */
    private Article adArticle;
    /**
     * Pending delayed tasks, kept so removeCallbacks can cancel them when the view is destroyed or
     * the channel is removed.
     */
    private Runnable loadRunnable;
    private Runnable refreshRunnable;
    private Runnable footerRunnable;
    public static final String NONE_ID = "-1";

    /**
     * The channel id is stored under "action", which onCreate and onOperate case 3 read back.
     */
    public static HomeListFragment newInstance(String id, String name) {
        HomeListFragment f = new HomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action", id);
        bundle.putString("name", name);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Same arguments plus the video flag; without it onCreate reads video as false.
     */
    public static HomeListFragment newInstance(String id, String name, boolean video) {
        HomeListFragment f = new HomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action", id);
        bundle.putString("name", name);
        bundle.putBoolean("video", video);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Step values from the server's "step" field, sent back with the next pull-down or pull-up; -1
     * until a response or a saved stamp gives one.
     */
    private int pullDownStep = -1;
    private int pullUpStep = -1;
    /**
     * Container that PromptUtils shows update counts and network notices in, supplied by the host.
     */
    private ViewGroup promptContainer;

    public void setPromptContainer(ViewGroup promptContainer) {
        this.promptContainer = promptContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments channelId stays null and loadArticles returns without loading.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("action");
            channelName = bundle.getString("name");
            videoChannel = bundle.getBoolean("video", false);
            fromType = HOME_CHANNEL_ID.equals(channelId) ? 2 : 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.quavanor.wxkd.R.layout.fragment_refreshlist, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Loger.debug("initHeader:" + channelId);
        // Both the empty and the error state report clicks to onClick, which restarts the load for
        // the empty container and starts a refresh for the reference button.
        mFrameView.setEmptyInfo(com.quavanor.wxkd.R.string.empty_channel_list_info);
        mFrameView.setEmptySubtitle(com.quavanor.wxkd.R.string.empty_channel_retry);
        mFrameView.setEmptyListener(this);
        mFrameView.setErrorListener(this);
        mFrameView.setProgressShown(true);
        mListView.setOnRefreshListener(this);
        mListView.getRefreshableView().setDividerHeight(0);

        // The scroll listener posts RefreshEvent when the first visible row is the adapter's
        // refresh position or the one after it, except in video channels or when that position is
        // 0, and it disables the shared AdHelper while the direction is up.
        mListView.setOnScrollListener(new BasicAbsListViewScrollDetector() {

            @Override
            public void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (adapter != null && adapter.refreshPosition != 0 && !videoChannel
                        && (firstVisibleItem == adapter.refreshPosition || firstVisibleItem == adapter.refreshPosition + 1)) {
                    BusProvider.post(new RefreshEvent(true));
                }
            }

            @Override
            public boolean onScrollDirectionChanged(boolean isUp) {
                AdHelper.getInstance(videoChannel).setDisabled(isUp);
                return false;
            }
        });
        // Order here: header, first load (which returns early unless the channel is initialized),
        // record task, pull mode from the channel table, login check.
        initHeaderView();
        loadArticles(channelId);
        scheduleArticleRecord();
        initRefreshMode();
        checkLogin();
    }

    private void initRefreshMode() {
        // Reads the channel's down_refresh flag: 1 keeps both pull directions, any other value
        // allows pulling from the end only, and a channel with no row keeps both.
        Subscription subscription = Observable.a((Observable.OnSubscribe<Boolean>) s -> {
            ChannelItem channelItem = new ChannelItem();
            boolean enabled = true; //下拉刷新
            ArrayList<ChannelItem> lists = channelItem.getLists("id=?", new String[]{channelId}, "sort ASC");
            if (CheckUtils.isNotEmpty(lists)) {
                enabled = lists.get(0).down_refresh == 1 ? true : false;
            }
            s.onNext(enabled);
        }).compose(RxSchedulers.io_main())
                .subscribe(enabled -> mListView.setMode(enabled ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_END)
                        , ThrowableExtension::printStackTrace);
        subscriptions.a(subscription);
    }

    private Subscription recordSubscription;

    private void scheduleArticleRecord() {
        // The finished timer is dropped from the composite before the next one is added.
        if (recordSubscription != null) {
            subscriptions.remove(recordSubscription);
        }
        // Each emission sends the adapter's article record and then re-arms by calling this method
        // again, which replaces recordSubscription with the new subscription.
        Subscription subscription = Observable.b(60, TimeUnit.SECONDS).d(Schedulers.e()).subscribe(aLong -> {
            // Read once into a local so the null check and the call use the same reference even if
            // onDestroyView clears the field meanwhile.
            HomeListAdapter currentAdapter = adapter;
            if (currentAdapter != null) currentAdapter.sendArticleRecord();
            scheduleArticleRecord();
        }, throwable -> Logcat.logError(throwable, "sendArticleRecord"));
        recordSubscription = subscription;
        subscriptions.a(subscription);
    }


    /**
     * Builds the list header: none in video channels or without an activity; the home channel gets
     * its search header once, guarded by headerContainer; the hyperlink and stock channels read
     * their cached config and pass it to loadHeaderCache, which inflates a header when the parsed
     * map has entries.
     */
    private void initHeaderView() {
        if (getActivity() == null
                || videoChannel) return;
        if (HOME_CHANNEL_ID.equals(channelId)
                && headerContainer == null) { //首页的头部是搜索框
            View parent = View.inflate(getActivity(), com.quavanor.wxkd.R.layout.layout_homlist_headview, null);
            TextView tvHotSearch = (TextView) parent.findViewById(com.quavanor.wxkd.R.id.textView_hot_search);
            View rlsanxiaxiang = parent.findViewById(com.quavanor.wxkd.R.id.rl_sanxiaxiang);
            // Both the hot-search line and the other header row start hidden.
            tvHotSearch.setVisibility(View.GONE);
            rlsanxiaxiang.setVisibility(View.GONE);
            mListView.getRefreshableView().addHeaderView(parent);
            headerContainer = (ViewGroup) parent;
        } else if (HYPERLINK_CHANNEL_ID.equals(channelId)) {
            DbHelper.getConfig("hyperlinks")
                    .a(AndroidSchedulers.mainThread())
                    .subscribe(this::loadHeaderCache, ThrowableExtension::printStackTrace);
        } else if (STOCK_CHANNEL_ID.equals(channelId)) {
            DbHelper.getConfig("stocks")
                    .a(AndroidSchedulers.mainThread())
                    .subscribe(this::loadHeaderCache, ThrowableExtension::printStackTrace);
        }
    }

    /**
     * Shows the default search hint, then replaces it with a hint built around the server's "hot"
     * word when that word is non-empty; the word is also kept in hotSearchWord.
     */
    private void loadHotSearchText(TextView tvHotSearch) {
        tvHotSearch.setText(App.getStr(com.quavanor.wxkd.R.string.search_like));
        RxHttp.callParams(this, "search_hot_text", map -> {
            hotSearchWord = map.get("hot");
            if (!TextUtils.isEmpty(hotSearchWord)) {
                tvHotSearch.setText(App.getStr(com.quavanor.wxkd.R.string.hot_search_hint, hotSearchWord));
            }
        });
    }

    /**
     * Parses a config string with JsonUtils.toMap and renders it: an empty string or map does
     * nothing, the header is inflated and attached only when none exists, and the entry for this
     * channel is rendered and the whole string saved back under its key. The string comes both
     * from the cache and from the "banners" field of a remote list response, so a newer response
     * replaces the cached header.
     */
    private void loadHeaderCache(String conf) {
        if (!TextUtils.isEmpty(conf)) {
            Observable.just(conf)
                    .d(Schedulers.e())
                    .a(AndroidSchedulers.mainThread())
                    .t(JsonUtils::toMap)
                    .subscribe(map -> {
                        if (map == null || map.isEmpty()) return;
                        if (headerContainer == null) {
                            if (getActivity() == null) return;
                            View view = View.inflate(getActivity(), com.quavanor.wxkd.R.layout.article_horizontal_header, null);
                            if (STOCK_CHANNEL_ID.equals(channelId)) {
                                ((DivideLinearLayout) view).setItemDividePadding((int) App.getDimension(com.quavanor.wxkd.R.dimen.item_padding));
                            }
                            if (view != null) {
                                headerContainer = (ViewGroup) view;
                                mListView.getRefreshableView().addHeaderView(headerContainer);
                            }
                        }
                        final String hyperlinks = map.get("hyperlinks");
                        final String stocks = map.get("stocks");
                        // Only the entry matching this channel is used; a stock entry arriving in
                        // the hyperlink channel is ignored.
                        if (HYPERLINK_CHANNEL_ID.equals(channelId) && !TextUtils.isEmpty(hyperlinks)) {
                            showCarHeader(hyperlinks);
                            DbHelper.saveConfig("hyperlinks", conf);
                        } else if (STOCK_CHANNEL_ID.equals(channelId) && !TextUtils.isEmpty(stocks)) {
                            showStockHeader(stocks);
                            DbHelper.saveConfig("stocks", conf);
                        }
                        //缓存hyperlinks,stocks
                    }, error -> {
                        if (error != null) {
                            Loger.error("HomeListFragment切换报错：" + error.getMessage());
                        }
                    });
        }
    }

    /**
     * Parses the stock list and fills the header one child per entry: existing children are reused
     * by index and more are inflated, so with 3 children and 5 entries, indices 3 and 4 are new;
     * children past the end of the list keep their old content.
     */
    private void showStockHeader(final String stocks) {
        Observable.just(stocks).d(Schedulers.e()).a(AndroidSchedulers.mainThread())
                .t(s -> JsonUtils.toList(stocks, StockInfo.class))
                .subscribe(list -> {
                    if (list == null) return;
                    ViewGroup layout = headerContainer;
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    int childCount = layout.getChildCount();
                    View childView = null;
                    for (int i = 0; i < list.size(); i++) {
                        if (i < childCount) {
                            childView = layout.getChildAt(i);
                        } else {
                            childView = inflater.inflate(com.quavanor.wxkd.R.layout.item_gold_header, layout, false);
                            layout.addView(childView);
                        }
                        TextView tv_stock = (TextView) childView.findViewById(com.quavanor.wxkd.R.id.tv_stock);
                        TextView tv_stock_info = (TextView) childView.findViewById(com.quavanor.wxkd.R.id.tv_stock_info);
                        TextView tv_stock_value = (TextView) childView.findViewById(com.quavanor.wxkd.R.id.tv_stock_value);
                        final StockInfo info = list.get(i);
                        tv_stock.setText(info.name);
                        tv_stock_info.setText(info.index);
                        tv_stock_value.setText(info.change_index + "  " + info.change_percent);
                        // A positive change_index shows all three texts in red, zero or negative
                        // in green; tapping an entry opens its stock_url in WebAdFragment titled
                        // with its name.
                        setTextColorSafely(tv_stock, App.getResourcesColor(0f < info.change_index ? com.quavanor.wxkd.R.color.red : com.quavanor.wxkd.R.color.green));
                        setTextColorSafely(tv_stock_info, App.getResourcesColor(0f < info.change_index ? com.quavanor.wxkd.R.color.red : com.quavanor.wxkd.R.color.green));
                        setTextColorSafely(tv_stock_value, App.getResourcesColor(0f < info.change_index ? com.quavanor.wxkd.R.color.red : com.quavanor.wxkd.R.color.green));
                        childView.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", info.name);
                            bundle.putString("url", info.stock_url);
                            MoreActivity.start(getActivity(), WebAdFragment.class, bundle);
                        });
                    }
                }, ThrowableExtension::printStackTrace);
    }

    public static void setTextColorSafely(TextView text, int color) {
        if (text == null)
            return;
        text.setTextColor(color);
    }


    /**
     * Same reuse-by-index fill as showStockHeader, for hyperlink entries with an icon and a name;
     * a tap opens the entry's url.
     */
    private void showCarHeader(final String carConf) {
        Observable.just(carConf).d(Schedulers.e()).a(AndroidSchedulers.mainThread())
                .t(s -> JsonUtils.toList(carConf, CarChannelInfo.class))
                .subscribe(list -> {
                    if (list == null) return;
                    ViewGroup layout = headerContainer;
                    int childCount = layout.getChildCount();
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View childView = null;
                    for (int i = 0; i < list.size(); i++) {
                        if (i < childCount) {
                            childView = layout.getChildAt(i);
                        } else {
                            childView = inflater.inflate(com.quavanor.wxkd.R.layout.item_car_header, layout, false);
                            layout.addView(childView);
                        }
                        final CarChannelInfo info = list.get(i);
                        ImageView iv_header_icon = (ImageView) childView.findViewById(com.quavanor.wxkd.R.id.iv_header_icon);
                        TextView tv_header_text = (TextView) childView.findViewById(com.quavanor.wxkd.R.id.tv_header_text);
                        ImageLoaderHelper.getInstance().displayImage(iv_header_icon, info.icon);
                        tv_header_text.setText(info.name);
                        childView.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", info.name);
                            bundle.putString("url", info.url);
                            MoreActivity.start(getActivity(), WebAdFragment.class, bundle);
                        });
                    }
                }, ThrowableExtension::printStackTrace);
    }

    /**
     * Starts the first load of a channel. The special channel marks itself initialized; any other
     * channel needs onOperate to set initialized first, else nothing happens. A pending load is
     * cancelled, the last saved stamp is read, and 500 ms later the load runs with its time, oid
     * and step. Without a user id it first waits for user init: success loads, and failure shows
     * the empty view with a tap to retry when there is no message, or the frame's repeat action
     * when there is one.
     */
    private void loadArticles(final String channel) {
        if (!TextUtils.isEmpty(channel)) {
            if (channel.equals(SPECIAL_CHANNEL_ID)) {
                initialized = true;
            }
        }
        if (getActivity() == null || TextUtils.isEmpty(channel)) return;
        if (initialized) {
            Loger.debug("加载数据:" + channelName);
            if (loadRunnable != null) {
                mListView.removeCallbacks(loadRunnable);
            }
            ArticleUtils.getLastArticleConfig(channel).subscribe(stamp -> {
                loadRunnable = () -> {
                    if (TextUtils.isEmpty(App.getUid())) {
                        UserServerUtils.addInitListener(new OnInitListener() {

                            @Override
                            public void onSuccess() {
                                // stamp.behot_time goes in as minTime, so a saved time other than
                                // -1 makes this a pull-down from that time rather than a fresh
                                // load.
                                checkCacheAndLoad(channel, stamp.behot_time, -1, stamp.oid, null, PAGE_SIZE, stamp.step);
                            }

                            @Override
                            public void onError(String msg) {
                                checkLogin();
                                if (TextUtils.isEmpty(msg)) {
                                    mFrameView.setEmptyShown(true);
                                    mFrameView.setEmptyListener(new OnDelayedClickListener(v -> {
                                        mFrameView.setProgressShown(true);
                                        loadArticles(channel);
                                    }));
                                } else {
                                    mFrameView.setRepeatRunnable(() -> {
                                        mFrameView.setProgressShown(true);
                                        loadArticles(channel);
                                    });
                                }
                            }
                        });
                        UserServerUtils.init();
                    } else {
                        checkCacheAndLoad(channel, stamp.behot_time, -1L, stamp.oid, null, PAGE_SIZE, stamp.step);
                    }
                };
                // Posting on the list view delays the task 500 ms and lets removeCallbacks drop it
                // later.
                mListView.postDelayed(loadRunnable, 500);
            }, ThrowableExtension::printStackTrace);

        }
    }

    /**
     * Used by pulls and retries: the full progress view shows only for a fresh load and the footer
     * only for a pull-up, then the page comes from the server when online and from the table
     * otherwise, without the refresh-time check that checkCacheAndLoad makes.
     */
    private void loadPage(final String channel, final long minTime, final long maxTime, final String minOid, final String maxOid, final int limit, int step) {
        if (-1 == maxTime && -1 == minTime) {
            mFrameView.setProgressShown(true);
        }
        if (-1 != maxTime) {
            mListView.setFooterShown(true);
        }
        // Set before loading so refreshOnFirstLoad can see that the list was just loaded fresh.
        initialRefresh = (-1 == minTime && -1 == maxTime);
        if (RxHttp.checkNetWork()) {
            loadRemoteArticles(channel, minTime, maxTime, minOid, maxOid, step);
        } else {
            loadLocalArticles(channel, minTime, maxTime, limit, minOid, maxOid, step);
        }
    }

    /**
     * Stores the step for the direction, then loads from the server only when online and
     * ArticleUtils.needRefresh reports a refresh is due for the channel's last refresh time;
     * otherwise it reads the local table.
     */
    private void checkCacheAndLoad(final String channel, final long minTime, final long maxTime, final String minOid, final String maxOid, final int limit, int step) {
        if (-1 != minTime) {
            pullDownStep = step;
        } else if (-1 != maxTime) {
            pullUpStep = step;
        }
        ArticleUtils.getLastRefreshTime(channel).subscribe(l -> {
            // The answer can arrive after the fragment is detached; then nothing is loaded.
            if (getActivity() == null) return;
            if (ArticleUtils.needRefresh(channelName, l)) {
                if (RxHttp.checkNetWork()) {
                    loadRemoteArticles(channel, minTime, maxTime, minOid, maxOid, step);
                } else {
                    loadLocalArticles(channel, minTime, maxTime, limit, minOid, maxOid, step);
                }
            } else {
                loadLocalArticles(channel, minTime, maxTime, limit, minOid, maxOid, step);
            }
        }, ThrowableExtension::printStackTrace);
    }

    private void loadLocalArticles(final String channel, final long minTime, final long maxTime, int size, final String minOid, final String maxOid, int step) {
        loadLocalArticles(channel, minTime, maxTime, size, minOid, maxOid, step, false, null);
    }

    /**
     * Builds one of three local queries ordered by behot_time DESC with size as the limit. A
     * pull-down with an adapter takes rows newer than minTime minus the comma-separated ids in
     * notOn; a pull-up takes rows older than maxTime; anything else, including a pull-down before
     * the adapter exists, takes the channel's newest rows.
     */
    private void loadLocalArticles(final String channel, final long minTime, final long maxTime, int size, final String minOid, final String maxOid, int step, final boolean isShow, String notOn) {
        Loger.debug("从本地获取数据：Id:" + channel + "minTime:" + minTime + " maxTime:" + maxTime + " sinceid:" + minOid + " maxid:" + maxOid + "缓存文章:"
                + size + "条，step：" + step);
        if (-1 != minTime && adapter != null) {
            // For notOn "x,y" the args become [channel, minTime, "x", "y"] and the selection ends
            // with "and id not in(?,?)"; with no ids no clause is added.
            String[] notOnIds = TextUtils.isEmpty(notOn) ? new String[0] : notOn.split(",");
            String[] downArgs = new String[notOnIds.length + 2];
            downArgs[0] = channel;
            downArgs[1] = String.valueOf(minTime);
            System.arraycopy(notOnIds, 0, downArgs, 2, notOnIds.length);
            queryArticles(channel, minTime, maxTime, "a=? and behot_time>? " + (notOnIds.length == 0 ? "" : "and id not in(" + placeholders(notOnIds.length) + ")"), downArgs, "behot_time DESC limit " + size + " offset 0", minOid,
                    maxOid, step, isShow);
            Loger.errorWith(this, "下拉刷新列表");
        } else if (-1 != maxTime && adapter != null) {
            Loger.errorWith(this, "上拉加载列表");
            // This overload puts the value given as orderBy, here maxTime, second in the selection
            // args, while the argument named limit carries the order and limit clause.
            queryArticles(channel, minTime, maxTime, "a=? and behot_time<?", String.valueOf(maxTime), "behot_time DESC limit " + size + " offset 0",
                    minOid, maxOid, step, isShow);
        } else {
            Loger.errorWith(this, "初始化刷新加载列表");
            // The channel is passed twice with "a=? and a=?" because queryArticles returns early
            // unless a non-empty second selection arg exists.
            String[] excludedIds = TextUtils.isEmpty(notOn) ? new String[0] : notOn.split(",");
            String[] selectionArgs = new String[excludedIds.length + 2];
            selectionArgs[0] = channel;
            selectionArgs[1] = channel;
            System.arraycopy(excludedIds, 0, selectionArgs, 2, excludedIds.length);
            queryArticles(channel, minTime, maxTime, "a=? and a=? " + (excludedIds.length == 0 ? "" : "and id not in(" + placeholders(excludedIds.length) + ")"), selectionArgs, "behot_time DESC limit " + size + " offset 0", minOid,
                    maxOid, step, isShow);
        }
    }

    /**
     * Requests one page from "new_article_list". flag is 1 for a pull-down or fresh load and 0 for
     * a pull-up; the request gets flag ^ 1 as its direction value, plus minTime and minOid for
     * flag 1 or maxTime and maxOid for flag 0. On success the step is stored, the "banners" config
     * refreshes the header, and the articles are stamped and bulk inserted before the table is
     * read again; on failure the table is read with a limit of 10.
     */
    private void loadRemoteArticles(final String channel, final long minTime, final long maxTime, final String minOid, final String maxOid, int step) {
        int type = 0;
        //是否是下拉刷新
        if ((-1 != minTime) || ((-1 == maxTime) && (-1 == minTime))) {
            type = 1;// 下拉刷新1
        }
        String _channelId = SPECIAL_CHANNEL_ID;
        String requestChannel = channel;
        if (videoChannel) {
            // Video channels send CtHelper.parseInt(channel) minus 10000 as the channel argument
            // and put the special channel id in the request's channel slot.
            _channelId = CtHelper.parseInt(channel) - 10000 + "";
            requestChannel = SPECIAL_CHANNEL_ID;
        }
        final int flag = type;
        Action3<ArrayList, Boolean, Map> success = (list, hasNext, ext) -> {
            String conf = (String) ext.get("banners");
            // The response's step replaces the one for the matching direction, so the next pull
            // that way sends it back.
            int _step = JsonUtils.toInt((String) ext.get("step"));
            if (-1 != minTime) {
                pullDownStep = _step;
                Loger.debugWith(this, "下拉记录step:" + _step);
            } else if (-1 != maxTime) {
                pullUpStep = _step;
                Loger.debugWith(this, "上拉记录step:" + _step);
            }
            loadHeaderCache(conf);
            DbHelper.bulkInsert(MyTable.ARTICLE_URI, () -> {
                        int len = list.size();
                        Article article = null;
                        for (int i = 0; i < len; i++) {
                            article = (Article) list.get(i);
                            article.a = channel;
                            // Each row gets this channel in field a, which every local query
                            // filters on, and its behot_time passed through DateUtils.convertTime.
                            article.behot_time = DateUtils.convertTime(article.behot_time);
                        }
                        return list;
                    },
                    flag == 0 ? null : () -> {
                        Cursor query = null;
                        StringBuilder ids = new StringBuilder();
                        int length = 0;
                        try {
                            int size = list.size();
                            String[] idArgs = new String[size];
                            for (int i = 0; i < size; i++) {
                                idArgs[i] = ((Article) list.get(i)).id;
                            }
                            query = App.getAppResolver().query(MyTable.ARTICLE_URI, MyTable.ARTICLE_PROJECTION, "id in (" + placeholders(size) + ")",
                                    idArgs, null);
                            if (query != null) {
                                length = 0;
                                while (query.moveToNext()) {
                                    String value = query.getString(0);
                                    ids.append(length == 0 ? "" : ",").append(value);
                                    length++;
                                }
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        } finally {
                            if (query != null) {
                                query.close();
                            }
                        }
                        return new Pair<Integer, String>(length, ids.toString());
                    })
                    .g(pair -> {
                        loadLocalArticles(channel, minTime, maxTime, (Integer) pair.first, minOid, maxOid, step, true,
                                (String) pair.second);
                        ArticleUtils.cacheArticles(list, channel);
                    });
            // Posted from the success handler itself, not from the local query that follows.
            BusProvider.post(new ListLoadCompleteEvent());
        };
        HttpAction error = (r, e) -> {
            loadLocalArticles(channel, minTime, maxTime, 10, minOid, maxOid, step);
        };
        // Example: a pull-up with maxTime 1000 sends direction 1, time 1000 and maxOid; a
        // pull-down with minTime 2000 sends direction 0, time 2000 and minOid.
        RxHttp.callItems(this, "new_article_list", Article.class, success, error, requestChannel, flag ^ 1, flag != 0 ? minTime : maxTime,
                flag != 0 ? minOid : maxOid, step, _channelId);
    }

    /**
     * Builds count comma-separated placeholders for "in" and "not in" clauses, e.g. 3 gives
     * "?,?,?" and 0 gives none.
     */
    private static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.toString();
    }

    private void queryArticles(final String channel, final long minTime, final long maxTime, String selection, String orderBy, String limit, final String minOid, final String maxOid, int step, final boolean isShow) {
        queryArticles(channel, minTime, maxTime, selection, new String[]{channel, orderBy}, limit, minOid, maxOid, step, isShow);
    }

    /**
     * Runs the local query and routes the rows: the first non-empty result builds the adapter,
     * later ones go to bindArticles. An empty pull-up hides the footer when online or arms a
     * footer retry when offline; other empty loads without an adapter retry while canRetry allows
     * and then show the empty view, or wait for the frame's repeat action offline; with an adapter
     * they only prompt. Every empty result ends the spinner, counts a failure and posts
     * ListLoadCompleteEvent.
     */
    private void queryArticles(final String channel, final long minTime, final long maxTime, String selection, String[] selectionArgs, String limit, final String minOid, final String maxOid, int step, final boolean isShow) {
        if (selectionArgs.length < 2 || TextUtils.isEmpty(selectionArgs[1])) {
            return;
        }
        DbHelper.queryItems(new Article(), selection, selectionArgs, limit, list -> {
            if (list != null && list.size() > 0) {
                Loger.errorWith(this, "加载内容_loadMoreData");
                if (adapter == null) {
                    setupAdapter(list, isShow);
                } else if (list != null) {
                    bindArticles(minTime, maxTime, list, channel, isShow);
                }
            } else {

                // The test reduces to minTime == -1 and maxTime != -1, the pull-up case.
                if (-1 == minTime && (-1 != maxTime || -1 != minTime)) {
                    if (RxHttp.checkNetWork()) {
                        mListView.setFooterShown(false);
                    } else {
                        mListView.setFooterTryListener(() -> loadPage(channel, minTime, maxTime, minOid, maxOid, PAGE_SIZE, step));
                    }
                } else {
                    if (adapter == null) {
                        if (RxHttp.checkNetWork()) {
                            // Because the increment runs after this block, an empty first load
                            // retries while loadFailCount is 0, 1 or 2; the fourth empty result
                            // resets it to 0 and shows the empty view, and the increment then
                            // leaves it at 1.
                            if (canRetry()) {
                                loadPage(channel, minTime, maxTime, minOid, maxOid, PAGE_SIZE, step);
                            } else {
                                loadFailCount=0;
                                mFrameView.setEmptyShown(true);
                                mFrameView.setEmptyListener(new OnDelayedClickListener(v -> {
                                    checkLogin();
                                    loadPage(channel, minTime, maxTime, minOid, maxOid, PAGE_SIZE, step);
                                }));
                            }
                        } else {
                            mFrameView.setRepeatRunnable(() -> loadPage(channel, minTime, maxTime, minOid, maxOid, PAGE_SIZE, step));
                        }

                    } else {
                        if (!RxHttp.checkNetWork()) {
                            PromptUtils.showPrompt(getActivity(), App.getStr(com.quavanor.wxkd.R.string.no_network_info), promptContainer);
                        } else {
                            PromptUtils.showPrompt(getActivity(), App.getStr(com.quavanor.wxkd.R.string.update_no_item), promptContainer);
                        }
                    }
                    ArticleUtils.updateRefreshTime(channel);
                }
                finishRefreshing();
                loadFailCount++;
                BusProvider.post(new ListLoadCompleteEvent());
            }
        });
    }

    /**
     * Also run after a failed user init and before an empty-view retry, so those paths can offer
     * login again.
     */
    private void checkLogin() {
        if (getActivity() != null && TextUtils.isEmpty(PrefernceUtils.getString(2))) {
            LoginHelper.login(getActivity());
        }
    }

    /**
     * Clearing refreshing lets refreshOnFirstLoad schedule again; the list's spinner is ended with
     * it.
     */
    private void finishRefreshing() {
        refreshing = false;
        mListView.onRefreshComplete();
    }

    /**
     * Loads the page older than the adapter's oldest time, keyed by its last id and pullUpStep. If
     * getMinTime returns 1000 on two pulls in a row, the second only ends the spinner; a time of 0
     * or less is never blocked. Without an adapter the spinner is just ended.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshBase) {
        if (adapter != null) {
            long time = adapter.getMinTime();
            Loger.debug("上拉加载更多列表:" + time);
            // 本次的最小显示时间行和上次的最小显示时间行是一样，禁止加载更多
            if (time > 0 && time == lastPullUpTime) {
                if (mListView == null) return;
                finishRefreshing();
                return;
            }
            lastPullUpTime = time;
            Loger.errorWith(this, "上拉加载更多列表");
            loadPage(channelId, -1, time, null, adapter.getLastId(), PAGE_SIZE, pullUpStep);
        } else {
            if (mListView != null) {
                mListView.onRefreshComplete();
            }
        }

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshBase) {
        refreshList();
    }

    /**
     * Offline or before any adapter exists, no request is made: after 300 ms the refresh time is
     * stored, the no-network prompt shown and the spinner ended, unless the fragment is detached
     * by then. Online, insertPosition is chosen from refreshMode, the mode is reset to NONE, and
     * the page newer than the adapter's max time is loaded with its first id and pullDownStep.
     */
    private void refreshList() {
        if (!RxHttp.checkNetWork() || adapter == null) {
            if (mListView != null) {
                mListView.postDelayed(footerRunnable = () -> {
                    if (isDetached()) {
                        return;
                    }
                    ArticleUtils.updateRefreshTime(channelId);
                    PromptUtils.showPrompt(getActivity(), App.getStr(com.quavanor.wxkd.R.string.no_network_info), promptContainer);
                    finishRefreshing();
                }, 300);
            }
            return;
        }
        switch (refreshMode) {
            case REFRESH_MODE_NONE:
            case 4:
                insertPosition = 0;
                break;
            case REFRESH_MODE_PULL_DOWN:
                // Header rows are subtracted so the index matches the adapter's items; first
                // visible position 5 with one header gives 4.
                insertPosition = mListView.getRefreshableView().getFirstVisiblePosition() - mListView.getRefreshableView().getHeaderViewsCount();
                break;
            case REFRESH_MODE_RETRY:
                insertPosition = -1;
                break;
            default:
                break;
        }
        refreshMode = REFRESH_MODE_NONE;

        loadPage(channelId, adapter.getMaxTime(), -1, adapter.getFirstId(), null, PAGE_SIZE, pullDownStep);
        Loger.infoWith(this, "下拉刷新列表");
        UMUtils.onEvent("home_refresh");
        NetHelper.articleTop();
    }

    /**
     * Adds filtered articles to the existing adapter. A refresh moves the single divider to
     * insertPosition, prepends pinned articles, adds the batch at the head, stores the refresh
     * time and prompts with the count; a pull-up appends. When the filter reports no next page,
     * ads are loaded with the old count and the batch size, 350 ms later on refresh and at once on
     * pull-up, and refreshing is cleared in that task. An empty batch prompts only on refresh.
     */
    private void bindArticles(final long minTime, final long maxTime, final ArrayList<Article> list, String dbCha, final boolean isShow) {
        ArticleUtils.filterArticles(list, (articles, hasNext) -> {
            final boolean isRefresh;
            if (-1 == minTime && (-1 != maxTime || -1 != minTime)) {// 上拉
                isRefresh = false;
            } else {
                isRefresh = true;
            }
            int size = articles != null ? articles.size() : 0;
            if (size > 0) {
                if (adapter != null) {
                    int count = adapter.getCount();
                    if (isRefresh) {
                        if (adapter == null) return;
                        ArrayList<Article> currentList = adapter.getItems();
                        // The old divider is taken out first so repeated refreshes never leave
                        // two.
                        if (dividerArticle != null) {
                            currentList.remove(dividerArticle);
                        }
                        if (insertPosition >= 0) {
                            // insertPosition indexes the list as it is before the new batch goes
                            // in at the head.
                            currentList.add(insertPosition, dividerArticle = new Article(9));
                        }
                        mergePinnedArticles(articles);
                        adapter.addHeaderData(articles);
                        ArticleUtils.updateRefreshTime(dbCha);
                        if (isShow) {
                            PromptUtils.showPrompt(getActivity(), App.getStr(com.quavanor.wxkd.R.string.update_item, size),
                                    promptContainer);
                        }
                    } else {
                        adapter.addFooterData(articles);
                        Loger.info("addFootData");
                    }
                    // count is the size before this batch; loadAdsAt receives it together with the
                    // batch size.
                    mListView.postDelayed(footerRunnable = () -> {
                        if (!hasNext) {// 需要加广告
                            adInsertHelper.loadAdsAt(count, size, dbCha, isRefresh, getActivity());
                        }
                        refreshing = false;
                    }, isRefresh ? 350 : 0);
                }
            } else if (adapter != null) {
                if (isRefresh) {
                    ArticleUtils.updateRefreshTime(dbCha);
                    if (isShow) {
                        PromptUtils.showPrompt(getActivity(), App.getStr(com.quavanor.wxkd.R.string.update_no_item),
                                promptContainer);
                    }
                } else {
                    Loger.info("加载更多数据时,无数据:" + list.size());
                }
            }
            finishRefreshing();
        });
    }

    /**
     * 添加底部广告
     */
    private void addAdArticle(ArrayList<Article> articles) {
        // Adds the ad row only for the home channel with more than five articles, no earlier ad
        // row and PrefernceUtils.getString(99) equal to "1"; it goes two before the end, e.g.
        // index 6 of 8.
        int size = articles != null && articles.size() > 0 ? articles.size() : 0;
        if (size > 5 && adArticle == null && StringUtils.isEqual("1", PrefernceUtils.getString(99))
            && HOME_CHANNEL_ID.equals(channelId)) {
            adArticle = new Article(12);
            articles.add(size - 2, adArticle);
        }

    }


    /**
     * For the home channel, puts SPHelper's pinned articles at the head of currentList, tagged
     * with this channel, the pinned label, a converted time and their item type, then removes
     * adapter items that share a pinned id or special_id so each pinned article shows once.
     */
    private void mergePinnedArticles(ArrayList<Article> currentList) {
        if (!HOME_CHANNEL_ID.equals(channelId)) return;
        List<Article> pinned = SPHelper.getTopArticles();
        if (ListUtils.isEmpty(pinned)) return;
        Article item;
        // Walking backwards while inserting at 0 keeps their order: pinned [P1, P2] end up as P1,
        // P2 at the top.
        for (int i = pinned.size() - 1; i >= 0; i--) {
            item = pinned.get(i);
            int type = ArticleUtils.getItemType(item);
            item.a = channelId;
            item.catname = "置顶";
            item.behot_time = DateUtils.convertTime(item.behot_time);
            item.item_type = type;
            item.change_type = type;
            currentList.add(0, item);
        }
        if (adapter == null) return;
        ArrayList<Article> list = adapter.getItems();
        Article pinnedArticle;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < pinned.size(); j++) {
                pinnedArticle = pinned.get(j);
                if (!TextUtils.isEmpty(pinnedArticle.id) && pinnedArticle.id.equals(list.get(i).id)) {
                    adapter.removeItem(i);
                    // Stepping i back after a removal checks the item that moved into this index.
                    i--;
                    break;
                } else if (!TextUtils.isEmpty(pinnedArticle.special_id) && !TextUtils.isEmpty(list.get(i).special_id) && pinnedArticle.special_id.equals(list.get(i).special_id)) {
                    adapter.removeItem(i);
                    i--;
                    break;
                }
            }
        }
    }

    /**
     * 清理重复文章
     */
    private void clearDuplicateCache() {
        Logcat.log("检查有重复的文章，就清空缓存");
        if (adapter == null) return;

        ArrayList<Article> list = adapter.getItems();
        int size = list.size();
        // Compares up to 25 items with the first 10; lists of 20 or fewer are skipped, and with 30
        // items indices 5 to 24 are checked. Five or more id matches delete the channel's cached
        // rows and call onOperate(4), which starts a refresh.
        int length = size > 25 ? 25 : list.size();
        if (length <= 20) return;
        List<Article> subList = list.subList(0, 10);
        int total = 0;
        Article article;
        Article articleSingle;
        for (int i = size - length; i < length; i++) {
            article = list.get(i);
            if (!TextUtils.isEmpty(article.id)) {
                for (int j = 0; j < subList.size(); j++) {
                    articleSingle = subList.get(j);
                    if (!TextUtils.isEmpty(articleSingle.id) && article.id.equals(articleSingle.id)) {
                        total++;
                    }
                }
            }
        }
        if (total >= 5) {
            Logcat.log("发现重复的5 开始清理");
            App.getAppContext().getContentResolver().delete(MyTable.ARTICLE_URI, "a=?", new String[]{channelId});
            onOperate(4, null);
        }
    }

    /**
     * After ads finish loading, new ads are inserted only if AdUtils finds none among the current
     * items.
     */
    @Subscribe
    public void onAdLoadComplete(AdLoadCompleteEvent adLoadCompleteEvent) {
        if (adapter == null) return;
        AdUtils.checkAds(adapter.getItems(), hasAd -> {
            if (hasAd) return;
            adInsertHelper.loadAds(adapter.getCount(), channelId, true, getActivity());
        });
    }

    /**
     * Builds the adapter from the first local result: filters the list, prepends pinned articles,
     * creates the adapter and its AdInsertHelper, and loads ads for the whole batch when there is
     * no next page. It then wires swipe dismiss, scroll-to-top refresh and article clicks, shows
     * the list, reloads the hyperlink header, prompts with the count, stores the refresh time and
     * posts ListLoadCompleteEvent.
     */
    private void setupAdapter(ArrayList<Article> list, final boolean isShow) {

        ArticleUtils.filterArticles(list, (list1, hasNext) -> {
            if (getActivity() == null) return;
            DismissListView dismissListView = new DismissListView(mListView.getRefreshableView());

            Loger.errorWith(this, "设置数据,使用广告");
            mergePinnedArticles(list1);
            int length = list1 != null && list1.size() > 0 ? list1.size() : 0;
            adapter = new HomeListAdapter(getActivity(), list1, fromType, 0, channelId,
                    mListView.getRefreshableView());
            adapter.setVideo(videoChannel);
            mListView.setAdapter(adapter);
            adInsertHelper = new AdInsertHelper(adapter, videoChannel);
            if (!hasNext) {// 需要加广告
                adInsertHelper.loadAdsAt(length, length, channelId, true, getActivity());
            }

            // The item is read before it leaves the adapter; its row for this channel is deleted
            // from the table off the main flow.
            dismissListView.setOnDismissListener(position -> {
                ToastUtils.show(com.quavanor.wxkd.R.string.dismiss_info);
                Article item = adapter.getItem(position);
                RunUtils.runAsync(() -> {
                    if (item != null) {
                        App.getAppContext().getContentResolver().delete(MyTable.ARTICLE_URI, "a=? and id=?", new String[]{channelId, item.id});
                    }
                });
                adapter.removeItem(position);
            });
            // A refresh asked for by the adapter uses SCROLL_TOP, which keeps the current
            // insertPosition.
            adapter.setOnRefreshListener(() -> {
                refreshMode = REFRESH_MODE_SCROLL_TOP;
                mListView.setRefreshing(true);
            });
            adapter.setOnArticleClickListener(new HomeListAdapter.OnArticleClickListener() {

                // Checks in order: ctype 2 opens the formatted url in a web view, a special_id
                // opens the special list, flag 2 opens an ad page and reports "ads_read",
                // article_type 3 opens an outside link, types 0 and 2 open the reader with the
                // article and open time, and anything else opens as an ad with a click report of 2
                // for home and 3 otherwise.
                @Override
                public void onArticleClick(View v, Article article) {
                    if (article.ctype == 2) {
                        if (!TextUtils.isEmpty(article.url)) {
                            UMUtils.onEvent("home_read");
                            Bundle bundle = new Bundle();
                            bundle.putString("title", article.title);
                            bundle.putString("url", ArticleUtils.formatUrl(article.url, false));
                            MoreActivity.start(getActivity(), WebViewFragment.class, bundle);
                        }
                    } else if (!TextUtils.isEmpty(article.special_id)) {
                        MoreActivity.startFragment(getActivity(),
                                SpecialListFragment.newInstance(channelId, channelName, article.special_id));
                    } else if (2 == article.flag) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", article.title);
                        bundle.putString("url", article.url);
                        bundle.putString("webview_thumb", article.thumb);
                        MoreActivity.start(getActivity(), WebAdFragment.class, bundle);
                        RxHttp.call(null, "ads_read", article.id);
                    } else if (3 == article.article_type) {// 外链文章
                        if (!TextUtils.isEmpty(article.url)) {
                            UMUtils.onEvent("home_read");
                            Bundle bundle = new Bundle();
                            bundle.putString("title", article.title);
                            bundle.putString("url", ArticleUtils.formatUrl(article.url, false));
                            MoreActivity.start(getActivity(), WebViewFragment.class, bundle);
                        }
                    } else if (0 == article.article_type || 2 == article.article_type) {
                        UMUtils.onEvent("home_read");
                        Bundle bundle = new Bundle(3);
                        // fromType travels with the article into the reader, and the look-from
                        // value tells home from category.
                        article.from = fromType;
                        bundle.putLong("time", System.currentTimeMillis());
                        bundle.putParcelable("item", article);
                        //点击来源
                        bundle.putString("article_look_from", HOME_CHANNEL_ID.equals(channelId) ? "home" : "cat");
                        WebViewActivity.start(getActivity(), bundle);
                    } else {// 广告
                        Bundle bundle = new Bundle();
                        bundle.putString("title", article.title);
                        bundle.putString("url", article.url);
                        bundle.putString("webview_thumb", article.thumb);
                        MoreActivity.start(getActivity(), WebAdFragment.class, bundle);
                        ServerUtils.report(HOME_CHANNEL_ID.equals(channelId) ? 2 : 3, "click", 1, article.ad_id);
                    }
                }

                @Override
                public void onDismissClick(View v, int position, Article article) {
                    ArticleUtils.showDismiss(dismissListView, v, position, article.id);
                }

                @Override
                public void onKeywordClick(View v, String keyWord) {
                    Bundle bundle = new Bundle();
                    bundle.putString("word", keyWord);
                    MoreActivity.start(getActivity(), ComprehensiveSearchFragment.class,
                            bundle);
                }

            });
            mFrameView.setContainerShown(true);

            finishRefreshing();

            if (HYPERLINK_CHANNEL_ID.equals(channelId)) {
                DbHelper.getConfig("hyperlinks").d(Schedulers.e()).a(AndroidSchedulers.mainThread()).g(this::loadHeaderCache);
            }

            if (length > 0) {
                if (isShow) {
                    PromptUtils.showPrompt(getActivity(), App.getStr(com.quavanor.wxkd.R.string.update_item, length),
                            promptContainer);
                }
            } else {
                if (isShow) {
                    PromptUtils.showPrompt(getActivity(), App.getStr(com.quavanor.wxkd.R.string.update_no_item),
                            promptContainer);
                }
            }
            ArticleUtils.updateRefreshTime(channelId);
            BusProvider.post(new ListLoadCompleteEvent());
        });
    }


    /**
     * Clears listeners and pending tasks, sends the last record and releases the adapter. With
     * headerContainer and adapter null, a recreated view builds a new header and goes through
     * setupAdapter again.
     */
    @Override
    public void onDestroyView() {
        headerContainer = null;
        if (mListView != null) {
            mListView.setOnRefreshListener(null);
        }
        if (mFrameView != null) {
            mFrameView.setEmptyListener(null);
            mFrameView.setErrorListener(null);
        }

        removeCallbacks(loadRunnable, refreshRunnable, footerRunnable);
        if (adapter != null) {
            adapter.sendArticleRecord();
            adapter.release();
            adapter = null;
        }
        super.onDestroyView();
    }

    private void removeCallbacks(Runnable... runnables) {
        // Skips when the list view is gone, since the tasks were posted on it.
        if (mListView == null || runnables == null) return;
        for (int i = 0; i < runnables.length; i++) {
            mListView.removeCallbacks(runnables[i]);
        }
    }


    @Override
    public void onDetach() {
        // Cleared so a channel other than the special one waits for onOperate again after it is
        // reattached.
        initialized = false;
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // The reference button refreshes in PULL_DOWN mode, placing the divider at the first
        // visible row; the empty container restarts the first load.
        int id = v.getId();
        if (id == com.quavanor.wxkd.R.id.fv_home_reference) {
            refreshMode = REFRESH_MODE_PULL_DOWN;
            mListView.setRefreshing(true);
        } else if (id == com.quavanor.wxkd.R.id.empty_container) {
            mFrameView.setProgressShown(true);
            loadArticles(channelId);
        }
    }

    private boolean canRetry() {
        // With maxRetryCount 2, counts 0 to 2 allow another try.
        return loadFailCount <= maxRetryCount;
    }


    @Override
    public void onOperate(int action, Bundle bundle) {
        // Case 2 ends the spinner and shows the footer when online, then runs case 1; case 1 acts
        // only when the bundle's id equals this channel; case 3 jumps to the top and refreshes;
        // case 4 refreshes in PULL_DOWN mode.
        switch (action) {
            case 2:
                // Without an adapter the channel is marked uninitialized, so the fall-through into
                // case 1 starts the first load again.
                if (adapter == null) {
                    initialized = false;
                }
                Loger.info("网络变化,重置ListView状态");
                if (mListView != null && RxHttp.checkNetWork()) {
                    mListView.post(() -> {
                        mListView.setFooterShown(true);
                        finishRefreshing();
                    });
                }
                // fall through
            case 1:
                if (bundle != null) {
                    String name = bundle.getString("name");
                    String id = bundle.getString("id");
                    if (channelId != null && channelId.equals(id)) {
                        Loger.errorWith(this, "进入分栏:" + name);
                        // The first entry builds the header and loads; later entries only ask
                        // refreshOnFirstLoad for an automatic refresh.
                        if (!initialized) {
                            Loger.errorWith(this, "初始化列表:" + name);
                            initialized = true;
                            initHeaderView();
                            loadArticles(channelId);
                        } else {
                            refreshOnFirstLoad();
                        }
                    }
                }
                break;
            case 3:
                if (bundle != null) {
                    String name = bundle.getString("id");
                    // Compares with the "action" argument, while the bundle carries the channel
                    // under "id".
                    if (getArguments().getString("action").equals(name)) {
                        mListView.getRefreshableView().setSelection(0);
                        mListView.setRefreshing(true);
                    }
                }
                break;
            case 4:
                if (mListView != null) {
                    // Posting defers setRefreshing to the list's message queue; PULL_DOWN makes
                    // refreshList place the divider at the first visible row.
                    refreshMode = REFRESH_MODE_PULL_DOWN;
                    mListView.post(() -> mListView.setRefreshing(true));
                }
                break;
        }
    }

    /**
     * True from the start of an automatic refresh until finishRefreshing or the bind task clears
     * it.
     */
    private boolean refreshing;

    /**
     * Schedules one automatic refresh 1 s later when the list has items and needRefresh says it is
     * due. The task does nothing while a fresh load just ran, another refresh is running or the
     * device is offline, and it always clears initialRefresh so a later entry can refresh. RETRY
     * mode means that refresh places no divider.
     */
    private void refreshOnFirstLoad() {
        ArticleUtils.getLastRefreshTime(channelId)
                .subscribe(l -> {
                    if (getActivity() == null) return;

                    if (adapter != null && !adapter.isEmpty()) {
                        if (ArticleUtils.needRefresh(channelName, l)) {
                            mListView.postDelayed(refreshRunnable = () -> {
                                if (!initialRefresh && !refreshing && RxHttp.checkNetWork()) {
                                    refreshing = true;
                                    refreshMode = REFRESH_MODE_RETRY;
                                    Loger.debugWith(this, "首次加载数据时刷新列表:" + channelName + " 刷新时间:"
                                            + System.currentTimeMillis());
                                    mListView.setRefreshing(true);
                                }
                                Loger.errorWith(this, "初次刷新:" + initialRefresh);
                                initialRefresh = false;
                            }, REFRESH_DELAY_MS);
                        } else {
                            Loger.errorWith(this, channelName + "手动添加刷新,但未到刷新时间,不刷新");
                        }
                    }
                }, ThrowableExtension::printStackTrace);
        BusProvider.post(new ListLoadCompleteEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported to analytics under this class name.
        MobclickAgent.onPageStart(HomeListFragment.class.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(HomeListFragment.class.getName());
    }

    @Subscribe
    public void onNetEvent(NetEvent event) {
        // Offline changes are ignored. Online, an initialized channel with a missing or empty list
        // reloads, and lastPullUpTime is reset so the pull-up guard lets the same page be asked
        // for again.
        Loger.info("网络变化:");
        if (!RxHttp.checkNetWork()) return;
        Loger.debug("网络变化:" + channelName + " " + (adapter == null));
        if ((adapter == null || adapter.isEmpty()) && initialized) {
            loadArticles(channelId);
        }
        if (mListView != null) {
            lastPullUpTime = -1;
            mListView.setFooterShown(true);
            finishRefreshing();
        }
    }

    @Subscribe
    public void removeActionEvent(RemoveActionEvent event) {
        // For the matching channel, pending refresh and load tasks are cancelled, and initialized
        // stays true only if the list has items.
        if (event == null || TextUtils.isEmpty(channelId)) return;
        if (channelId.equals(String.valueOf(event.id))) {
            if (mListView != null) {
                Loger.errorWith(this, "移除事件:" + channelName + " 时间:" + System.currentTimeMillis());
                mListView.removeCallbacks(refreshRunnable);
                mListView.removeCallbacks(loadRunnable);
                initialized = adapter != null && !adapter.isEmpty();
            }
        }
    }

    @Subscribe
    public void onStartDownEvent(StartDownEvent event) {
        // Redraws only while the adapter reports a download in progress.
        if (adapter != null) {
            if (adapter.isDownloading()) {
                Loger.info("通知刷新下载列表");
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Subscribe
    public void onRecordArticleEvent(RecordArticleEvent event) {
        HomeListAdapter currentAdapter = adapter;
    }

    @Subscribe
    public void onHomeListNotifyEvent(HomeListNotifyEvent event) {
        // Redraws the rows when another screen asks for it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 切换主题，刷新顶部栏状态
     */
    @Subscribe
    public void onThemeChangeEvent(ThemeChangeEvent event) {
        // For the stock channel the cached config is rendered again, so the red and green colors
        // are read anew under the new theme.
        if (headerContainer == null) return;
        if (STOCK_CHANNEL_ID.equals(channelId)) {
            DbHelper.getConfig("stocks")
                    .a(AndroidSchedulers.mainThread())
                    .g(this::loadHeaderCache);
        } else if (HOME_CHANNEL_ID.equals(channelId)) {
        }
    }

    @Subscribe
    public void fontSetting(FantSizeChangeEvent event) {
        // Lets the adapter apply the new font size to its rows.
        if (event == null || adapter == null) return;
        adapter.onFontSizeChanged();
    }
}
