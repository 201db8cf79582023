/*
 * Shows one news channel's articles in a pull-to-refresh list, loading them from the server or
 * from the local hotspot table and merging each page into a HomeListAdapter. A load starts in
 * loadChannelData, waits 500 ms, waits for user init if needed, then loadWithConfig and
 * loadArticlesForConfig choose a remote request or a local query. Remote pages are bulk-inserted
 * and then re-read locally, so both paths end in onArticlesLoaded, which builds the adapter
 * (setListData) or merges into it (appendListData). The direction is carried by two times:
 * behot_time alone means newer articles, maxBehot_time alone means older ones, both -1 means a
 * first load. Event-bus handlers and onOperate react to network, selection, removal and font
 * events using the shared mLoaded, mRefreshMode and step fields.
 */
package cn.callerio.school.ui.home;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.util.DateUtils;
import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.event.RefreshEvent;
import cn.callerio.news.helper.CtHelper;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.net.NetHelper;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.ListUtils;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.news.utils.SPHelper;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.ChannelItem;
import com.lordenor.wxrd.bean.LastArticleConfig;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.event.FantSizeChangeEvent;
import com.lordenor.wxrd.event.HomeListNotifyEvent;
import com.lordenor.wxrd.event.ListLoadCompleteEvent;
import com.lordenor.wxrd.event.NetEvent;
import com.lordenor.wxrd.event.RemoveActionEvent;
import com.lordenor.wxrd.event.StartDownEvent;
import com.lordenor.wxrd.list.adapter.HomeListAdapter;
import com.lordenor.wxrd.listener.OnDelayedClickListener;
import com.lordenor.wxrd.listener.OnInitListener;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.HttpAction;
import com.lordenor.wxrd.rxhttp.HttpException;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.MyFragment;
import com.lordenor.wxrd.ui.WebAdFragment;
import com.lordenor.wxrd.ui.WebViewFragment;
import com.lordenor.wxrd.util.ArticleUtils;
import com.lordenor.wxrd.util.BasicAbsListViewScrollDetector;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.util.UserServerUtils;
import com.lordenor.wxrd.widget.DismissListView;
import com.lordenor.wxrd.widget.DivideLinearLayout;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action3;
import rx.schedulers.Schedulers;

public class HomeListFragment extends MyFragment implements View.OnClickListener, OperatListener,
        PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {
    /**
     * Rows asked for per request and the row limit of each local query.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * The home channel gets channel type 2, the header view, pinned articles and the "home" read
     * origin.
     */
    public static final String HOME_CHANNEL_ID = "0";
    /**
     * mRefreshMode values; onPullRefresh reads them once to place the divider article, then resets
     * to MODE_NONE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_PULL_DOWN = 1;
    private static final int MODE_MANUAL = 2;
    private static final int MODE_FIRST_LOAD = 3;
    /**
     * Channel id that forces mLoaded true, and the fixed category sent for video requests and as
     * the video id otherwise.
     */
    public static final String SENTINEL_ID = "1453";
    public static final String NO_ID = "-1";
    /**
     * Wait before autoRefreshOnFirstLoad runs once cached articles are found expired.
     */
    private static final long REFRESH_DELAY_MS = 1000L;
    private boolean mIsVideo;
    private String mPendingId;
    private HomeListAdapter mAdapter;
    @BindView(R.id.fv_home_reference)
    FrameView mFrameView;
    @BindView(R.id.lv_home_list)
    PullToRefreshListView mListView;

    private String mChannelName;
    private String mChannelId;
    /**
     * behot_time of the last load-more request; a repeated pull with the same time only stops the
     * spinner.
     */
    private long mLastFooterTime;
    /**
     * Gate for loadChannelData; set on channel selection or by SENTINEL_ID, cleared on detach,
     * recomputed on removal events.
     */
    private boolean mLoaded;
    /**
     * True while the last loadArticlePage call was a first load (both times -1);
     * autoRefreshOnFirstLoad skips one refresh then clears it.
     */
    private boolean mInitialLoad;
    /**
     * Adapter index where the divider article goes on the next pull-down merge; -1 means no
     * divider.
     */
    private int mInsertPosition;
    /**
     * 2 for the home channel, 1 otherwise; passed to the adapter and stored in item.from on reads.
     */
    private int mChannelType;
    /**
     * Counts completions that returned no articles; compared with MAX_INITIAL_PAGES to decide on
     * an automatic retry.
     */
    private int mLoadCount;
    /**
     * Sent as the last request parameter; 1 after an empty result or a retry tap, 0 otherwise.
     */
    private int mLoadType = 0;
    private int MAX_INITIAL_PAGES = 2;
    /**
     * The three delayed runnables are kept so cancelTasks and removeActionEvent can remove them
     * from the list view.
     */
    private Runnable mDelayedRefreshTask;
    private Runnable mDelayedInitTask;
    private Runnable mDelayedRetryTask;
    /**
     * Makes the automatic first refresh happen at most once per fragment instance.
     */
    private boolean mFirstRefreshDone;
    private int mRefreshMode;
    /**
     * Group the crouton prompts show in; null until the host calls setPromptContainer.
     */
    private ViewGroup mPromptContainer;
    /**
     * The one header on the list, either the home header or a banner header; its presence blocks
     * adding another.
     */
    private ViewGroup mHeaderView;
    /**
     * The current divider article (item type 9); it is removed before a new one is inserted, so at
     * most one is in the list.
     */
    private Article mFooterArticle;
    /**
     * Server step values for newer and older pages, -1 until a config or response sets them; each
     * is sent back with its direction.
     */
    private int mDownStep = -1;
    private int mUpStep = -1;
    private Article mPlaceholderArticle;

    /**
     * Without the "video" key, onCreate reads mIsVideo as false.
     */
    public static HomeListFragment newInstance(String id, String name) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle bundle = new Bundle();
        // The keys "action", "name" and "video" are read back in onCreate. The channel id is stored
        // under "action".
        bundle.putString("action", id);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A video fragment sends SENTINEL_ID as category with a derived video id, and never posts the
     * scroll RefreshEvent.
     */
    public static HomeListFragment newInstanceWithVideo(String channelId, String name, boolean isVideo) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action", channelId);
        bundle.putString("name", name);
        bundle.putBoolean("video", isVideo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Ignores a null view.
     */
    public static void setTextColor(TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }

    // 为文章设置所属频道并统一发布时间
    static List attachChannel(ArrayList list, String channelId) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Each element is cast to Article and changed in place; the same list object is
            // returned.
            Article article = (Article) list.get(i);
            article.a = channelId;
            article.behot_time = DateUtils.normalizeToMillis(article.behot_time);
        }
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannelId = bundle.getString("action");
            mChannelName = bundle.getString("name");
            mIsVideo = bundle.getBoolean("video", false);
            // Only the exact id "0" gives type 2; a null id gives 1.
            mChannelType = (HOME_CHANNEL_ID.equals(mChannelId) ? 2 : 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshlist, container, false);
        // Binds mFrameView and mListView from the inflated layout; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        mHeaderView = null;
        if (null != mListView) {
            mListView.setOnRefreshListener(
                    (PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView>) null);
        }
        if (null != mFrameView) {
            mFrameView.setEmptyListener(null);
            mFrameView.setErrorListener(null);
        }
        cancelTasks(mDelayedInitTask, mDelayedRefreshTask, mDelayedRetryTask);
        if (mAdapter != null) {
            mAdapter.clearItems();
            mAdapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Clearing mLoaded makes the next channel selection do a full load instead of a freshness
        // check.
        mLoaded = false;
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The header is added before loadChannelData can set an adapter, and the list gets no
        // dividers between rows.
        super.onActivityCreated(savedInstanceState);
        Loger.log("initHeader:" + mChannelId);
        mFrameView.setEmptyInfo(R.string.empty_channel_list_info);
        mFrameView.setEmptySubtitle(R.string.empty_channel_retry);
        mFrameView.setEmptyListener(this);
        mFrameView.setErrorListener(this);
        mFrameView.setProgressShown(true);
        mListView.setOnRefreshListener(this);
        mListView.getRefreshableView().setDividerHeight(0);
        mListView.setOnScrollListener(new BasicAbsListViewScrollDetector() {
            @Override
            public void onScrolled(int position, int displayCount, int last) {
                // mAdapter.pendingPosition of 0 disables this; otherwise reaching that position or
                // the next one posts RefreshEvent(true) on each scroll callback there.
                if (mAdapter != null && mAdapter.pendingPosition != 0
                        && (!mIsVideo)) {
                    if (position == mAdapter.pendingPosition || position == mAdapter.pendingPosition + 1) {
                        BusProvider.post(new RefreshEvent(true));
                    }
                }
            }

            @Override
            public boolean onFlingChanged(boolean isFling) {
                // Returning false leaves fling handling unchanged.
                return false;
            }
        });

        // loadChannelData does nothing here unless mLoaded is already true or the id is
        // SENTINEL_ID; otherwise ACTION_SELECT_CHANNEL starts the first load.
        addHomeHeader();
        loadChannelData(mChannelId);
        startRecordTimer();
        subscribeDownRefreshMode();
        ensureLogin();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // 下拉刷新
        onPullRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // 上拉加载更多
        onPullLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(HomeListFragment.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(HomeListFragment.class.getName());
    }

    /**
     * Load-more uses the oldest shown behot_time as maxBehot_time and the last oid; with last time
     * 5000 and mLastFooterTime 5000 it only stops the spinner, while a time of 0 or less always
     * requests.
     */
    private void onPullLoadMore() {
        if (null != mAdapter) {
            long lastBehotTime = mAdapter.getLastBehotTime();
            Loger.log("上拉加载更多列表:" + lastBehotTime);
            if (lastBehotTime <= 0 || lastBehotTime != mLastFooterTime) {
                mLastFooterTime = lastBehotTime;
                Loger.debug(this, "上拉加载更多列表");
                loadArticlePage(mChannelId, -1, lastBehotTime, null, mAdapter.getLastOid(), PAGE_SIZE, mUpStep, mLoadType);
            } else if (null != mListView) {
                stopListRefresh();
            }
        } else if (null != mListView) {
            stopListRefresh();
        }
    }

    /**
     * Pull-down asks for articles newer than the adapter's first behot_time and first oid, with
     * mDownStep.
     */
    private void onPullRefresh() {
        // 无网络或列表未初始化
        if (!RxHttp.checkNetWork() || null == mAdapter) {
            if (null != mListView) {
                // The retry is kept in a field so onDestroyView can remove it if the view goes away
                // within the 300 ms.
                mDelayedRetryTask = () -> onNoNetworkRefresh();
                mListView.postDelayed(mDelayedRetryTask, 300);
            }
            return;
        }
        if (mRefreshMode != MODE_NONE) {
            if (mRefreshMode == MODE_PULL_DOWN) {
                // Places the divider at the first visible data row: first visible 5 with 1 header
                // gives 4.
                mInsertPosition = mListView.getRefreshableView().getFirstVisiblePosition() - mListView.getRefreshableView().getHeaderViewsCount();
            } else if (mRefreshMode == MODE_FIRST_LOAD) {
                mInsertPosition = -1;
            } else if (mRefreshMode == 4) {
                // Any other non-zero mode, MODE_MANUAL included, matches no branch and keeps the
                // previous mInsertPosition.
                mInsertPosition = 0;
            }
        } else {
            mInsertPosition = 0;
        }
        // Reset so the next plain pull puts the divider at 0 unless a caller sets a mode first.
        mRefreshMode = MODE_NONE;
        long behotTime = mAdapter.getFirstBehotTime();
        String oid = mAdapter.getFirstOid();
        loadArticlePage(mChannelId, behotTime, -1, oid, null, PAGE_SIZE, mDownStep, mLoadType);
        Loger.verbose(this, "下拉刷新列表");
        UMUtils.reportEvent("home_refresh");
        NetHelper.articleTop();
    }

    /**
     * Still updates the channel refresh time, then shows the no-network prompt and stops the
     * spinner, unless detached.
     */
    private void onNoNetworkRefresh() {
        if (!isDetached()) {
            ArticleUtils.refreshChannelTime(mChannelId);
            PromptUtils.showCroutonInGroup(getActivity(), App.getAppString(R.string.no_network_info), mPromptContainer);
            stopListRefresh();
        }

    }

    /**
     * The channel lookup runs via RxSchedulers.io_main and the mode is set from its result; the
     * subscription joins subscriptions for cleanup.
     */
    private void subscribeDownRefreshMode() {
        Subscription subscription = Observable.<Boolean>create(subscriber
                        -> queryChannelRefreshFlag(subscriber)
                )
                .compose(RxSchedulers.io_main())
                .subscribe(this::updatePullMode, Throwable::printStackTrace);
        subscriptions.add(subscription);
    }

    /**
     * Takes the first stored channel row by sort order; down_refresh 1 enables pull-down, any
     * other value disables it, and a missing row defaults to enabled.
     */
    private void queryChannelRefreshFlag(Subscriber subscriber) {
        ChannelItem channelItem = new ChannelItem();
        ArrayList<ChannelItem> lists = channelItem.getLists("id=?", new String[]{mChannelId}, "sort ASC");
        if (!ListUtils.isEmpty(lists)) {
            subscriber.onNext(lists.get(0).down_refresh == 1);
        } else {
            subscriber.onNext(true);
        }
    }

    private void updatePullMode(Boolean pullDownEnabled) {
        // PULL_FROM_END leaves only load-more.
        mListView.setMode(pullDownEnabled ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_END);
    }

    private void startRefreshing() {
        mListView.setRefreshing(true);
    }

    @Override
    public void onOperate(int action, Bundle data) {
        switch (action) {
            case ACTION_NETWORK_CHANGED:
                // 网络变化
                if (mAdapter == null) {
                    // Without an adapter the channel is marked not loaded, so the
                    // ACTION_SELECT_CHANNEL case below reloads it instead of only refreshing.
                    mLoaded = false;
                }
                Loger.trace("网络变化,重置ListView状态");
                if (mListView != null && RxHttp.checkNetWork()) {
                    // Footer reset and spinner stop are posted to the list's message queue.
                    mListView.post(() -> {
                        mListView.setFooterShown(true);
                        stopListRefresh();
                    });
                }
                // 继续执行分栏选中的逻辑
            case ACTION_SELECT_CHANNEL:
                if (null != data) {
                    String name = data.getString("name");
                    String id = data.getString("id");

                    // Only the fragment whose channel id equals the selected id acts; others
                    // ignore the selection.
                    if (null != mChannelId && mChannelId.equals(id)) {
                        Loger.debug(this, "进入分栏:" + name);
                        if (!mLoaded) {
                            Loger.debug(this, "初始化列表:" + name);
                            mLoaded = true;
                            addHomeHeader();
                            loadChannelData(mChannelId);
                        } else {
                            refreshFromLastConfig();
                        }
                    }
                }
                break;
            case ACTION_SCROLL_TOP_REFRESH:
                if (data != null) {
                    // Compares the "action" argument (the channel id) with the event id before
                    // scrolling to the top and refreshing.
                    if (getArguments().getString("action").equals(data.getString("id"))) {
                        mListView.getRefreshableView().setSelection(0);
                        mListView.setRefreshing(true);
                    }
                }
                break;
            case ACTION_REFRESH:
                if (null != mListView) {
                    // MODE_PULL_DOWN makes the merge put the divider at the current first visible
                    // row.
                    mRefreshMode = MODE_PULL_DOWN;
                    mListView.post(this::startRefreshing);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The completion event is posted right away, before the stored time arrives.
     */
    private void refreshFromLastConfig() {
        Observable<Long> observable = ArticleUtils.getArticleTime(mChannelId);
        observable.subscribe((Long time) -> scheduleRefreshIfNeeded(time), e -> e.printStackTrace());
        BusProvider.post(new ListLoadCompleteEvent());
    }

    /**
     * A refresh is scheduled only when the list already holds items and ArticleUtils judges the
     * channel's last time expired; the run is delayed by REFRESH_DELAY_MS.
     */
    private void scheduleRefreshIfNeeded(Long time) {
        if (getActivity() == null) {
            return;
        }
        if (mAdapter == null || mAdapter.isEmpty()) {
            return;
        }
        if (ArticleUtils.isArticleExpired(mChannelName, time)) {
            mDelayedRefreshTask = () -> autoRefreshOnFirstLoad();
            mListView.postDelayed(mDelayedRefreshTask, REFRESH_DELAY_MS);
        } else {
            Loger.debug(this, mChannelName + "手动添加刷新,但未到刷新时间,不刷新");
        }
    }

    /**
     * Loads only when attached, the id is non-empty and mLoaded is true; any pending init is
     * removed first so repeated calls don't stack.
     */
    private void loadChannelData(String channelId) {
        if (!TextUtils.isEmpty(channelId) && channelId.equals(SENTINEL_ID)) {
            mLoaded = true;
        }
        if (getActivity() == null) {
        } else if (!TextUtils.isEmpty(channelId) && mLoaded) {
            Loger.log("加载数据:" + mChannelName);
            if (mDelayedInitTask != null) {
                mListView.removeCallbacks(mDelayedInitTask);
            }
            Observable<LastArticleConfig> observable = ArticleUtils.getLastArticleConfig(channelId);
            observable.subscribe(config -> scheduleDelayedInit(channelId, config), e -> e.printStackTrace());
        }
    }

    /**
     * Does nothing when the view isn't bound.
     */
    private void cancelTasks(Runnable... tasks) {
        if (mListView == null || tasks == null) {
            return;
        }
        for (int i = 0; i < tasks.length; i++) {
            mListView.removeCallbacks(tasks[i]);
        }
    }

    private void scheduleDelayedInit(String id, LastArticleConfig config) {
        mDelayedInitTask = () -> initFromLastConfig(id, config);
        // The task is stored so onDestroyView and removeActionEvent can cancel it before it runs.
        mListView.postDelayed(mDelayedInitTask, 500);
    }

    /**
     * The stored config gives the start time, oid and step; without a user id the load waits for
     * UserServerUtils init.
     */
    private void initFromLastConfig(final String channelId, LastArticleConfig config) {
        String userId = App.getAppUserId();
        if (TextUtils.isEmpty(userId)) {
            UserServerUtils.addInitListener(new OnInitListener() {
                @Override
                public void onSuccess() {
                    loadWithConfig(channelId, config.behot_time, -1, config.oid, null, PAGE_SIZE, config.step);
                }

                @Override
                public void onError(String msg) {
                    // On init failure login is offered again; an empty message shows the empty
                    // view with a click retry, otherwise the frame's repeat action retries. Both
                    // retries show progress and start over in loadChannelData.
                    ensureLogin();
                    if (TextUtils.isEmpty(msg)) {
                        mFrameView.setEmptyShown(true);
                        mFrameView.setEmptyListener(new OnDelayedClickListener(v -> retryWithView(channelId, v)));
                    } else {
                        mFrameView.setRepeatRunnable(() -> retryWithString(channelId));
                    }
                }

                private void retryWithString(String channelId) {
                    mFrameView.setProgressShown(true);
                    loadChannelData(channelId);
                }

                private void retryWithView(String channelId, View v) {
                    mFrameView.setProgressShown(true);
                    loadChannelData(channelId);
                }
            });
        } else {
            loadWithConfig(channelId, config.behot_time, -1, config.oid, null, PAGE_SIZE, config.step);
        }
    }

    /**
     * Opens login when no USER_ID is stored or it is empty.
     */
    private void ensureLogin() {
        if (getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(SP2Util.getStringOrNull("USER_ID"))) {
            LoginHelper.launchLogin(getActivity());
        }
    }

    /**
     * The step is kept for the direction whose time is set; from initFromLastConfig maxBehot_time
     * is -1, so only mDownStep can change here.
     */
    private void loadWithConfig(String channelId, long behot_time, long maxBehot_time, String oid, String maxOid, int pageSize, int step) {
        if (-1 != behot_time) {
            mDownStep = step;
        } else if (-1 != maxBehot_time) {
            mUpStep = step;
        }
        Observable<Long> observable = ArticleUtils.getArticleTime(channelId);
        observable.subscribe(time -> loadArticlesForConfig(channelId, behot_time, maxBehot_time, oid, maxOid, step, pageSize, time), e -> e.printStackTrace());
    }

    /**
     * Expired plus network requests from the server; expired offline, or not expired, reads the
     * local table.
     */
    private void loadArticlesForConfig(String channelId, long behot_time, long maxBehot_time, String oid, String maxOid, int step, int pageSize, Long time) {
        if (getActivity() == null) {
            return;
        }
        if (ArticleUtils.isArticleExpired(mChannelName, time)) {
            if (RxHttp.checkNetWork()) {
                requestRemoteArticles(channelId, behot_time, maxBehot_time, oid, maxOid, step, mLoadType);
            } else {
                loadLocalArticles(channelId, behot_time, maxBehot_time, pageSize, oid, maxOid, step);
            }
        } else {
            loadLocalArticles(channelId, behot_time, maxBehot_time, pageSize, oid, maxOid, step);

        }
    }

    /**
     * Only non-video home channels get this header, and its two entries start hidden.
     */
    private void addHomeHeader() {
        if (getActivity() == null) {
            return;
        }
        if (!mIsVideo && HOME_CHANNEL_ID.equals(mChannelId)) {
            // The header is added once per view. onDestroyView clears mHeaderView, so a recreated
            // view gets a new header.
            if (mHeaderView == null) {
                View header = View.inflate(getActivity(), R.layout.layout_homlist_headview, null);
                TextView hotSearchView = header.findViewById(R.id.textView_hot_search);
                View sanxiaxiangView = header.findViewById(R.id.rl_sanxiaxiang);
                //默认热门搜索不显示
                hotSearchView.setVisibility(View.GONE);
                sanxiaxiangView.setVisibility(View.GONE);
                mListView.getRefreshableView().addHeaderView(header);
                mHeaderView = (ViewGroup) header;
            }
        }
    }

    /**
     * Local-only reads show no prompt and exclude no ids.
     */
    private void loadLocalArticles(String channelId, long minTime, long maxTime, int rowLimit, String sinceId, String maxId, int step) {
        queryLocalArticles(channelId, minTime, maxTime, rowLimit, sinceId, maxId, step, false, null);
    }

    /**
     * Without an adapter every call takes the first-load branch, whatever the times.
     */
    private void queryLocalArticles(String channelId, long minTime, long maxTime, int rowLimit, String sinceId, String
            maxId, int step, boolean showPrompt, String notOn) {
        Loger.log("从本地获取数据：Id:" + channelId + "minTime:" + minTime + " maxTime:" + maxTime + " sinceid:" + sinceId + " maxid:" + maxId + "缓存文章:" + rowLimit + "条，step：" + step);
        if (-1 != minTime && null != mAdapter) { // 下拉刷新
            // notOn is spliced in as a raw comma list, so those ids are left out of the
            // newer-than-minTime query. The limit comes from rowLimit, so 20 gives
            // "limit 20 offset 0".
            String selection = "a=? and behot_time>? " + (TextUtils.isEmpty(notOn) ? "" : "and id not in(" + notOn + ")");
            String limit = "behot_time DESC limit " + rowLimit + " offset 0";
            queryDbArticles(channelId, minTime, maxTime, selection, String.valueOf(minTime), limit, sinceId, maxId, step, showPrompt);
            Loger.debug(this, "下拉刷新列表");
        } else if (-1 != maxTime && null != mAdapter) { // 上拉更多
            Loger.debug(this, "上拉加载列表");
            queryDbArticles(channelId, minTime, maxTime, "a=? and behot_time<?"
                    , String.valueOf(maxTime), "behot_time DESC limit " + rowLimit + " offset 0", sinceId, maxId, step, showPrompt);
        } else { // 首次加载
            Loger.debug(this, "初始化刷新加载列表");
            // The second argument here is the channel id again, so "a=? and a=?" uses up both
            // placeholders.
            queryDbArticles(channelId, minTime, maxTime, "a=? and a=? " + (TextUtils.isEmpty(notOn) ? "" : "and id not in(" + notOn +
                    ")"), channelId, "behot_time DESC limit " + rowLimit + " offset 0", sinceId, maxId, step, showPrompt);
        }
    }

    /**
     * An empty selectionArgs runs no query and no callback, so the list stays as it was.
     */
    private void queryDbArticles(final String channelId, long minTime, long maxTime, String selection, String selectionArgs,
                                 String sortOrder, final String sinceId, final String maxId, final int step, final boolean showPrompt) {
        if (!TextUtils.isEmpty(selectionArgs)) {
            DbHelper.queryList(new Article(), selection, new String[]{channelId, selectionArgs}, sortOrder, list -> onArticlesLoaded(showPrompt, minTime, maxTime, channelId, sinceId, maxId, step, list));
        }
    }

    /**
     * Footer retry for an empty offline load-more; repeats the same request.
     */
    private void retryLoadMore(String channelId, long behot_time, long maxBehot_time, String oid, String maxOid, int step) {
        loadArticlePage(channelId, behot_time, maxBehot_time, oid, maxOid, PAGE_SIZE, step, mLoadType);
    }

    /**
     * Frame retry for an empty offline first load; repeats the same request.
     */
    private void retryLoadRequest(String channelId, long behot_time, long maxBehot_time, String oid, String maxOid, int step) {
        loadArticlePage(channelId, behot_time, maxBehot_time, oid, maxOid, PAGE_SIZE, step, mLoadType);
    }

    private void retryFirstPageOnClick(String channelId, long behot_time, long maxBehot_time, String oid, String maxOid, int step, View v) {
        /**
         * 确保登录
         */
        ensureLogin();
        // Marks the next request as a retry after the empty view was tapped.
        mLoadType = 1;
        loadArticlePage(channelId, behot_time, maxBehot_time, oid, maxOid, PAGE_SIZE, step, mLoadType);
    }

    /**
     * mLoadType records whether this result was empty; non-empty results build the adapter when
     * none exists, else merge into it.
     */
    private void onArticlesLoaded(final boolean showPrompt, final long minTime, final long maxTime, final String channelId, final String sinceId, final String maxId,
                                  final int step, ArrayList list) {
        if (list.size() == 0) {
            mLoadType = 1;
        } else {
            mLoadType = 0;
        }
        if (list != null && list.size() > 0) {
            Loger.debug(this, "加载内容_loadMoreData");
            if (mAdapter == null) {
                showArticlesWithAds(list, showPrompt);
            } else {
                if (list != null) {
                    appendArticles(minTime, maxTime, list, channelId, showPrompt);
                }
            }
        } else {
            // This test is true unless minTime is -1 and maxTime is not, so only an empty
            // load-more page takes the else branch. Pull-down and first loads both come here.
            if (!(-1 == minTime && (-1 != maxTime || -1 != minTime))) {
                if (mAdapter == null) {
                    if (RxHttp.checkNetWork()) {
                        // 如果是在前两页加载
                        if (isInitialLoadPhase()) {
                            loadArticlePage(channelId, minTime, maxTime, sinceId, maxId, PAGE_SIZE, step, mLoadType);
                        } else {
                            mLoadCount = 0;// 重置首页加载页数
                            mFrameView.setEmptyShown(true);
                            mFrameView.setEmptyListener(new OnDelayedClickListener(v -> retryFirstPageOnClick(channelId, minTime, maxTime, sinceId, maxId, step, v)));
                        }
                    } else {
                        // Offline with no adapter, the frame's repeat action reissues the same
                        // request.
                        mFrameView.setRepeatRunnable(() -> retryLoadRequest(channelId, minTime, maxTime, sinceId, maxId, step));
                    }
                } else {
                    // With an adapter already shown, an empty pull-down only prompts: no network
                    // or no new items.
                    mLoadType = 0;
                    if (!RxHttp.checkNetWork()) {
                        PromptUtils.showCroutonInGroup(getActivity(), App.getAppString(R.string.no_network_info), mPromptContainer);
                    } else {
                        PromptUtils.showCroutonInGroup(getActivity(), App.getAppString(R.string.update_no_item), mPromptContainer);
                    }
                }

                // The channel time is updated even when nothing came back.
                ArticleUtils.refreshChannelTime(channelId);
            } else {
                // 上拉加载更多时无数据
                mLoadType = 0;
                if (RxHttp.checkNetWork()) {
                    // Online, an empty older page hides the footer; offline, the footer offers a
                    // retry of the same page.
                    mListView.setFooterShown(false);
                } else {
                    mListView.setFooterTryListener(() -> retryLoadMore(channelId, minTime, maxTime, sinceId, maxId, step));
                }
            }
            stopListRefresh();
            // 刷新次数
            mLoadCount++;
            BusProvider.post(new ListLoadCompleteEvent());
        }
    }

    /**
     * The pair's count becomes the row limit and its id list the exclusions for the local re-read,
     * then ArticleUtils.cleanOldArticles gets the received list.
     */
    private void onLocalArticlesLoaded(final String channelId, final long behot_time, final long maxBehot_time, final String oid, final String maxOid, final int step, ArrayList list, Pair<Integer, String> result) {
        queryLocalArticles(channelId, behot_time, maxBehot_time, result.first, oid, maxOid, step, true, result.second);
        ArticleUtils.cleanOldArticles(list, channelId);
    }

    private void appendArticles(final long behot_time, final long maxBehot_time, ArrayList<Article> list, final String channelId, boolean
            showPrompt) {
        // The filtered list, not the raw one, is what appendListData merges.
        ArticleUtils.filterArticles(list, (showBanners, sumCount) -> appendListData(behot_time, maxBehot_time, channelId, showPrompt, list, showBanners, sumCount));
    }

    /**
     * @param list 总文章数据
     */
    private void showArticlesWithAds(ArrayList<Article> list, boolean showPrompt) {
        // Builds the adapter from the filtered list.
        ArticleUtils.filterArticles(list, (showBanners, sumCount) -> setListData(showPrompt, showBanners, sumCount));
    }

    /**
     * Both times -1 shows the full progress view; a set maxBehot_time shows the footer; the
     * network check picks remote or local.
     */
    private void loadArticlePage(final String channelId, final long behot_time, final long maxBehot_time, final String oid, final String
            maxOid, final int limit, final int step, int loadType) {
        if (-1 == maxBehot_time && -1 == behot_time) {
            mFrameView.setProgressShown(true);
        }
        if (-1 != maxBehot_time) {
            mListView.setFooterShown(true);
        }
        mInitialLoad = behot_time != -1 || maxBehot_time != -1 ? false : true;
        if (RxHttp.checkNetWork()) {
            requestRemoteArticles(channelId, behot_time, maxBehot_time, oid, maxOid, step, loadType);
        } else {
            loadLocalArticles(channelId, behot_time, maxBehot_time, limit, oid, maxOid, step);
        }
    }

    private void requestRemoteArticles(final String channelId, final long behot_time, final long maxBehot_time, final String oid,
                                       final String maxOid, final int step, int loadType) {
        // refresh is false only for load-more (behot_time -1 and maxBehot_time set); first loads
        // and pull-downs count as refresh.
        final boolean refresh = !(-1 == behot_time && (-1 != maxBehot_time || -1 != behot_time));
        String catId = channelId;
        String videoCatId;
        // 视频频道请求固定频道，并附带换算后的分类id
        if (mIsVideo) {
            // Video channels send SENTINEL_ID as category and the id minus 10000 as video id, so
            // "10025" sends "25".
            videoCatId = "" + (CtHelper.toInt(channelId) - 10000);
            catId = SENTINEL_ID;
        } else {
            videoCatId = SENTINEL_ID;
        }
        Action3<ArrayList<Article>, Boolean, Map<String, String>> successAction = (list, hasMore, map) -> onRemoteArticlesLoaded(behot_time, maxBehot_time,
                channelId, refresh, oid, maxOid, step, list, hasMore, map);
        HttpAction failAction = (flag, e) -> onRemoteArticlesFailed(channelId, behot_time, maxBehot_time, oid, maxOid, step, flag, e);
        // Parameters: category, 0 for refresh or 1 for more, the matching time and oid, step,
        // video id, load type.
        Object[] params = new Object[]{catId, refresh ? 0 : 1, refresh ? behot_time : maxBehot_time, refresh ? oid : maxOid,
                step, videoCatId, loadType};
        RxHttp.callItems(this, "new_article_list", Article.class, successAction, failAction, params);
    }

    /**
     * Any failure falls back to a local read of the same page with PAGE_SIZE rows.
     */
    private void onRemoteArticlesFailed(String channelId, long behot_time, long maxBehot_time, String oid, String maxOid, int step,
                                        boolean flag, HttpException e) {
        loadLocalArticles(channelId, behot_time, maxBehot_time, PAGE_SIZE, oid, maxOid, step);
    }

    private void onRemoteArticlesLoaded(long behot_time, long maxBehot_time, final String channelId, boolean showPrompt, String
            sinceId, String maxId, final int step, ArrayList list, Boolean hasMore, Map param) {
        // The response map carries the banner JSON and the new step; the step is stored for the
        // direction that was requested.
        String banner = (String) param.get("banners");
        int serverStep = JsonUtils.parseInt((String) param.get("step"));
        if (-1 != behot_time) {
            mDownStep = serverStep;
            Loger.i(this, "下拉记录step:" + serverStep);
        } else if (-1 != maxBehot_time) {
            mUpStep = serverStep;
            Loger.i(this, "上拉记录step:" + serverStep);
        }
        loadBanners(banner);
        ListAppendCallable listAppendCallable = new ListAppendCallable(list, channelId);
        // The id lookup is supplied only for refreshes; load-more passes null.
        Observable<Pair<Integer, String>> observable = DbHelper.bulkInsertWithResult(MyTable.CONTENT_URI_HOTSPOT, listAppendCallable, showPrompt ? () -> {
            int delCount = 0;
            StringBuilder delIds = new StringBuilder();
            Cursor cursor = null;
            try {
                int size = list.size();
                // One bound placeholder per received id: three articles give "id in (?,?,?)".
                StringBuilder placeholders = new StringBuilder();
                String[] ids = new String[size];
                for (int i = 0; i < size; i++) {
                    placeholders.append(i == 0 ? "" : ",").append("?");
                    ids[i] = String.valueOf(((Article) list.get(i)).id);
                }

                cursor = App.getAppContentResolver().query(MyTable.CONTENT_URI_HOTSPOT, MyTable.HOTSPOT_ID_COLUMNS, "id in (" + placeholders + ")", ids, null);

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // The first column of each matching row is joined with commas, so found
                        // ids 7 and 9 give (2, "7,9").
                        delIds.append(delCount == 0 ? "" : ",").append(cursor.getString(0));
                        delCount++;
                    }

                }
            } catch (Exception e) {
                // On an error the pair holds whatever was counted before it; the cursor is closed
                // in all cases.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return new Pair<>(delCount, delIds.toString());
        } : null);

        observable.subscribe(result -> onLocalArticlesLoaded(channelId, behot_time, maxBehot_time, sinceId, maxId, step, list, result));

        // Posted as soon as the insert is subscribed, not after the local re-read.
        BusProvider.post(new ListLoadCompleteEvent());
    }

    /***
     * 添加轮播图
     * @param banner
     */
    private void loadBanners(String banner) {

        // An empty or null banner string adds nothing.
        if (TextUtils.isEmpty(banner)) {
            return;
        }

        Observable.just(banner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> JsonUtils.parseParams(s))
                .subscribe(map -> addBannerHeader(map), e -> {
                    if (e != null) {
                        Loger.error("HomeListFragment切换报错：" + e.getMessage());
                    }
                });

    }

    private void addBannerHeader(Map map) {

        // Only whether the parsed map is empty matters; its entries aren't read here.
        if (map == null || map.isEmpty()) {
            return;
        }

        // A banner header is added only when no header exists yet. On the home channel
        // addHomeHeader has already set one, so no banner header is added there.
        if (mHeaderView == null) {
            if (getActivity() == null) return;
            DivideLinearLayout divideLinearLayout = (DivideLinearLayout) View.inflate(getActivity(), R.layout.article_horizontal_header, null);
            if (divideLinearLayout != null) {
                mHeaderView = divideLinearLayout;
                mListView.getRefreshableView().addHeaderView(divideLinearLayout);
            }

        }

    }

    private void appendListData(long behot_time, long maxBehot_time, final String channelId, boolean showPrompt, ArrayList list, ArrayList
            showBanners, boolean sumCount) {
        // length counts the filtered batch before pinned articles are added, so the prompt
        // excludes them.
        final int length = showBanners != null ? showBanners.size() : 0;
        // Same test as refresh in requestRemoteArticles, inverted: true only when behot_time is -1
        // and maxBehot_time is set.
        boolean loadMore = (-1 == behot_time && (-1 != maxBehot_time || -1 != behot_time));
        if (length > 0) {
            if (null != mAdapter) {
                if (loadMore) {
                    // Older pages go to the end of the list.
                    mAdapter.addItems(showBanners);
                    Loger.trace("addFootData");
                } else {
                    if (null == mAdapter) {
                        return;
                    }
                    // The old divider is removed from the list getItems returns before the new one
                    // is placed.
                    ArrayList<Article> items = mAdapter.getItems();

                    if (null != mFooterArticle) {
                        items.remove(mFooterArticle);
                    }
                    int insertPosition = mInsertPosition;
                    if (insertPosition >= 0) {
                        mFooterArticle = new Article(9);
                        // With mInsertPosition 0 the divider sits at the front of the old items,
                        // so after the new batch is put in front it separates new from old; -1
                        // adds no divider.
                        items.add(insertPosition, mFooterArticle);
                    }
                    insertTopArticles(showBanners);
                    mAdapter.addItemsToFront(showBanners);
                    ArticleUtils.refreshChannelTime(channelId);
                    if (showPrompt) {
                        PromptUtils.showCroutonInGroup(getActivity(), App.getAppString(R.string.update_item, length), mPromptContainer);
                    }
                }
            }
        } else {
            if (null != mAdapter) {
                // A pull-down with nothing new still updates the channel time and may prompt; an
                // empty load-more only logs.
                if (!loadMore) {
                    ArticleUtils.refreshChannelTime(channelId);
                    if (showPrompt) {
                        PromptUtils.showCroutonInGroup(getActivity(), App.getAppString(R.string.update_no_item), mPromptContainer);
                    }
                } else {
                    Loger.trace("加载更多数据时,无数据:" + list.size());
                }
            }
        }
        stopListRefresh();
    }


    /**
     * Home channel only: stored pinned articles are put at the front of the batch and their copies
     * removed from the shown list.
     */
    private void insertTopArticles(ArrayList<Article> list) {
        // tip置顶
        if (!HOME_CHANNEL_ID.equals(mChannelId)) {
            return;
        }
        List<Article> articleList = SPHelper.getArticleList();
        if (ListUtils.isEmpty(articleList)) {
            return;
        }
        // Walking backwards and inserting at 0 keeps the stored order: pinned [A, B] gives [A, B,
        // ...].
        for (int i = articleList.size() - 1; i >= 0; i--) {
            Article article = articleList.get(i);
            int itemType = ArticleUtils.getItemType(article);
            // The stored Article objects themselves are relabelled with this channel, the pinned
            // label, normalized time and type.
            article.a = mChannelId;
            article.catname = "置顶";
            article.behot_time = DateUtils.normalizeToMillis(article.behot_time);
            article.item_type = itemType;
            article.change_type = itemType;
            list.add(0, article);
        }
        if (mAdapter == null) {
            return;
        }
        ArrayList items = mAdapter.getItems();
        // An item is removed when it shares a non-empty id, or a non-empty special_id, with a
        // pinned article; i-- rechecks the item that shifted into that slot.
        for (int i = 0; i < items.size(); i++) {

            for (int j = 0; j < articleList.size(); j++) {
                Article article = articleList.get(j);
                if (!TextUtils.isEmpty(article.id) && article.id.equals(((Article) items.get(i)).id)) {
                    mAdapter.removeItemAt(i);
                    i--;
                    break;
                } else if (!TextUtils.isEmpty(article.special_id) && !TextUtils.isEmpty(((Article) items.get(i)).special_id) && article
                        .special_id.equals(((Article) items.get(i)).special_id)) {
                    mAdapter.removeItemAt(i);
                    i--;
                    break;
                }
            }
        }

    }

    /**
     * Runs only while attached; builds the adapter, wires dismissal, refresh and click listeners,
     * shows the list and prompts with the count.
     */
    private void setListData(boolean showPrompt, ArrayList list, boolean sumCount) {
        if (null != getActivity()) {
            final DismissListView dismissView = new DismissListView(mListView.getRefreshableView());
            Loger.debug(this, "设置数据,使用广告");
            insertTopArticles(list);
            // Here length is taken after pinned articles are added, so they are counted.
            int length = list != null && list.size() > 0 ? list.size() : 0;
            mAdapter = new HomeListAdapter(getActivity(), list, mChannelType, 0, mChannelId, mListView.getRefreshableView());
            // Video channels tell the adapter there are more items.
            mAdapter.setHasMore(mIsVideo);
            mListView.setAdapter(mAdapter);

            dismissView.setOnDismissListener(this::dismissItem);

            mAdapter.setOnRefreshListener(this::onAdapterRefreshRequested);
            mAdapter.setOnArticleClickListener(new HomeListAdapter.OnArticleClickListener() {
                @Override
                public void onArticleClick(View view, Article item) {
                    // ctype 2 opens the unwrapped url in a web view; an item with a special_id
                    // matches none of the inner branches and opens nothing here.
                    if (item.ctype == 2) {
                        if (!TextUtils.isEmpty(item.url)) {
                            UMUtils.reportEvent("home_read");
                            Bundle bundle = new Bundle();
                            bundle.putString("title", item.title);
                            bundle.putString("url", ArticleUtils.unwrapArticleId(item.url, false));
                            MoreActivity.startFragmentClass(getActivity(), WebViewFragment.class, bundle);
                        }
                    } else if (TextUtils.isEmpty(item.special_id)) {
                        // flag 2 opens the ad page and reports the read with the item id.
                        if (item.flag == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", item.title);
                            bundle.putString("url", item.url);
                            bundle.putString("webview_thumb", item.thumb);
                            MoreActivity.startFragmentClass(getActivity(), WebAdFragment.class, bundle);
                            RxHttp.call(null, "ads_read", item.id);
                        } else if (3 == item.article_type) {
                            if (!TextUtils.isEmpty(item.url)) {
                                UMUtils.reportEvent("home_read");
                                Bundle bundle = new Bundle();
                                bundle.putString("title", item.title);
                                bundle.putString("url", ArticleUtils.unwrapArticleId(item.url, false));
                                MoreActivity.startFragmentClass(getActivity(), WebViewFragment.class, bundle);
                            }
                        } else if (0 == item.article_type || 2 == item.article_type) {
                            UMUtils.reportEvent("home_read");
                            Bundle bundle = new Bundle(3);
                            item.from = mChannelType;
                            bundle.putLong("time", System.currentTimeMillis());
                            bundle.putParcelable("item", item);
                            String articleLookFrom;
                            if (HOME_CHANNEL_ID.equals(mChannelId)) {
                                articleLookFrom = "home";
                            } else {
                                articleLookFrom = "cat";
                            }
                            bundle.putString("article_look_from", articleLookFrom);
                            WebViewActivity.launch(getActivity(), bundle);
                        } else {
                            // 启动广告页
                            Bundle bundle = new Bundle();
                            bundle.putString("title", item.title);
                            bundle.putString("url", item.url);
                            bundle.putString("webview_thumb", item.thumb);
                            MoreActivity.startFragmentClass(getActivity(), WebAdFragment.class, bundle);
                            // Other types open the ad page and report a click, with 2 for home and
                            // 3 for other channels.
                            ServerUtils.reportAdEvent(HOME_CHANNEL_ID.equals(mChannelId) ? 2 : 3, "click", 1, item.ad_id);
                        }
                    }
                }

                @Override
                public void onDislikeClick(View view, int position, Article item) {
                    ArticleUtils.dislikeArticle(dismissView, view, position, item.id);
                }

                @Override
                public void onHotSearchClick(View view, String hotSearch) {
                    Bundle bundle = new Bundle();
                    bundle.putString("word", hotSearch);
                    MoreActivity.startFragmentClass(getActivity(), ComprehensiveSearchFragment.class, bundle);
                }
            });
            mFrameView.setContainerShown(true);
            stopListRefresh();

            if (length > 0) {
                if (showPrompt) {
                    PromptUtils.showCroutonInGroup(getActivity(), App.getAppString(R.string.update_item, length), mPromptContainer);
                }
            } else {
                if (showPrompt) {
                    PromptUtils.showCroutonInGroup(getActivity(), App.getAppString(R.string.update_no_item), mPromptContainer);
                }
            }
            ArticleUtils.refreshChannelTime(mChannelId);
            BusProvider.post(new ListLoadCompleteEvent());
        }

    }

    /**
     * The item is read before removal because positions shift after it.
     */
    private void dismissItem(int adapterPosition) {
        ToastUtils.showToastRes(R.string.dismiss_info);
        final Article item = mAdapter.getItem(adapterPosition);
        RunUtils.execute(() -> deleteArticleFromDb(item));
        // 移除掉
        mAdapter.removeItemAt(adapterPosition);
    }

    /**
     * 删除本地数据库数据
     *
     * @param item
     */
    private void deleteArticleFromDb(Article item) {
        // Deletes only the row of this channel with the item's id; a null item deletes nothing.
        if (null != item) {
            App.getAppContext().getContentResolver().delete(MyTable.CONTENT_URI_HOTSPOT, "a=? and id=?", new
                    String[]{mChannelId, item.id});
        }
    }

    private void onAdapterRefreshRequested() {
        // MODE_MANUAL leaves mInsertPosition unchanged in onPullRefresh.
        mRefreshMode = MODE_MANUAL;
        mListView.setRefreshing(true);
    }

    private void autoRefreshOnFirstLoad() {
        // 第一次不刷新,第一次已经刷新了
        if (!mInitialLoad && !mFirstRefreshDone && RxHttp.checkNetWork()) {
            mFirstRefreshDone = true;
            mRefreshMode = MODE_FIRST_LOAD;
            Loger.i(this, "首次加载数据时刷新列表:" + mChannelName + " 刷新时间:" + System.currentTimeMillis());
            mListView.setRefreshing(true);
        }
        Loger.debug(this, "初次刷新:" + mInitialLoad);
        // Cleared whatever happened, so a later call can refresh.
        mInitialLoad = false;
    }

    private boolean isInitialLoadPhase() {
        return mLoadCount <= MAX_INITIAL_PAGES;
    }

    private void stopListRefresh() {
        // Needs a bound mListView.
        mListView.onRefreshComplete();
    }

    /**
     * Each 60-second tick reports pending stats, then schedules the next one-shot timer.
     */
    private void onRecordTimer(Long tick) {
        if (null != mAdapter) {
            mAdapter.reportPendingStats();
        }
        startRecordTimer();
    }

    /**
     * The current one-shot timer, kept so it can be dropped from subscriptions when replaced.
     */
    private Subscription recordSubscription;

    private void startRecordTimer() {
        // The finished timer is dropped from the composite before the next one is added.
        if (recordSubscription != null) {
            subscriptions.remove(recordSubscription);
        }
        Subscription subscription = Observable.timer(60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onRecordTimer, e -> Logcat.d(e,
                        "sendArticleRecord"));
        recordSubscription = subscription;
        subscriptions.add(subscription);
    }

    public void setPromptContainer(ViewGroup promptContainer) {
        mPromptContainer = promptContainer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty view reloads the channel; tapping the frame view pulls down with the
            // divider at the first visible row.
            case R.id.empty_container:
                mFrameView.setProgressShown(true);
                loadChannelData(mChannelId);
                break;
            case R.id.fv_home_reference:
                mRefreshMode = MODE_PULL_DOWN;
                mListView.setRefreshing(true);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onHomeListNotifyEvent(HomeListNotifyEvent event) {
        // Redraws rows when notified, if an adapter exists.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 当网络状况改变时
     *
     * @param event
     */
    @Subscribe
    public void onNetEvent(NetEvent event) {
        Loger.trace("网络变化:");
        // Acts only once the network is available.
        if (!RxHttp.checkNetWork()) {
            return;
        }
        Loger.log("网络变化:" + mChannelName + " " + (mAdapter == null));
        // Reloads when nothing is shown and the channel is marked loaded.
        if (((null == mAdapter) || mAdapter.isEmpty()) && mLoaded) {
            loadChannelData(mChannelId);
        }

        if (null != mListView) {
            // -1 clears the load-more guard so the next pull is not treated as a repeat.
            mLastFooterTime = -1;
            mListView.setFooterShown(true);
            stopListRefresh();
        }
    }

    @Subscribe
    public void onStartDownEvent(StartDownEvent event) {
        // Redraws only while the adapter reports loading.
        if (mAdapter != null && mAdapter.isLoading()) {
            Loger.trace("通知刷新下载列表");
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void removeActionEvent(RemoveActionEvent event) {
        // The event id is compared as a string with the channel id; matching cancels pending
        // refresh and init tasks.
        if (event != null && !TextUtils.isEmpty(mChannelId) && mChannelId
                .equals(String.valueOf(event.id)) && mListView != null) {
            Loger.debug(this, "移除事件:" + mChannelName + " 时间:" + System.currentTimeMillis());
            mListView.removeCallbacks(mDelayedRefreshTask);
            mListView.removeCallbacks(mDelayedInitTask);
            // mLoaded stays true only if items are shown, so a later selection refreshes instead
            // of reloading.
            mLoaded = mAdapter != null && !mAdapter.isEmpty();
        }
    }

    @Subscribe
    public void fontSetting(FantSizeChangeEvent event) {
        if (event == null) {
            return;
        }
        if (null != mAdapter) {
            // Makes the adapter re-read the text size setting; does nothing before an adapter
            // exists.
            mAdapter.loadTextSizeSetting();
        }
    }
}
