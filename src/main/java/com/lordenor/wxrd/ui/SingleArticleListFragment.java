/*
 * Shows the articles of one channel in a pull-to-refresh list and lets the user subscribe to that
 * channel. Every load first reads the local article table. Only when that read finds nothing does
 * it ask the network, and after a successful fetch it reads the local table again. The adapter is
 * built by the first non-empty read, and later reads add to it. While the adapter exists,
 * pull-down asks for rows with a larger oid than the first one and pull-up asks for rows with a
 * smaller oid than the last one. onDestroyView nulls the adapter and cancels the delayed
 * auto-refresh, so late callbacks find no adapter.
 */
package com.lordenor.wxrd.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callerio.school.R;

import com.squareup.otto.Subscribe;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.ChannelItem;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.event.ChannelSubscribeEvent;
import com.lordenor.wxrd.event.ListLoadCompleteEvent;
import com.lordenor.wxrd.event.RecordArticleEvent;
import com.lordenor.wxrd.event.StartDownEvent;
import com.lordenor.wxrd.list.adapter.HomeListAdapter;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.util.ArticleUtils;
import com.lordenor.wxrd.util.ExceptionUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.DismissListView;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 某个分栏下的文章列表
 */
public class SingleArticleListFragment extends TitleBarFragment implements PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {

    /**
     * The refresh modes below are the values that refreshMode is set to: none for a manual
     * pull-down, the adapter's refresh action, and the delayed auto-refresh.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_REFRESH = 1;
    private static final int MODE_AUTO_REFRESH = 2;
    /**
     * Delay between building the adapter and checking whether the first screen is out of date.
     */
    private static final long REFRESH_DELAY_MS = 1000;

    @ID(id = R.id.fv_frame)
    private FrameView frameView;

    @ID(id = com.quavanor.wxkd.R.id.lv_home_list)
    private PullToRefreshListView listView;

    //底部的导航条
    @ID(id = R.id.ll_bottom_panel)
    private View bottomPanel;

    /**
     * Channel id as a string; loadData does nothing while it is empty.
     */
    private String channelId;
    private String channelName;//栏目名称
    private HomeListAdapter adapter;
    private ChannelItem channel; //当前的栏目

    /**
     * Passed to the adapter and stamped on clicked articles as their "from" value; onCreate sets
     * it and nothing else changes it.
     */
    private int sourceType;
    /**
     * Passed on unchanged in ChannelSubscribeEvent after a successful subscribe.
     */
    private boolean needsUpdate;
    /**
     * Set in loadData's network step to true only for an initial load (both times -1), which
     * happens only when the local table was empty.
     */
    private boolean initialLoad;//是否启动后初次加载标志
    private Runnable pendingRefresh;//刷新任务
    /**
     * Last oid sent in a pull-up request, so that a repeated pull-up with the same oid just ends
     * the refresh.
     */
    private String lastPullUpTag;//最后一次上拉请求的tag
    private int refreshMode;//刷新模式
    /**
     * Index where the update marker row is inserted. It defaults to 0, pull-down resets it to 0,
     * and a negative value would skip the marker.
     */
    private int refreshPosition;// 刷新列表的位置
    /**
     * Marker row that is currently in the list, kept so that the next update can remove it and the
     * list holds at most one.
     */
    private Article footerArticle;

    /**
     * Packs the channel and the update flag into the arguments under "item" and "update", the same
     * keys that onCreate reads back.
     */
    public static SingleArticleListFragment newInstance(ChannelItem item, boolean needsUpdate) {
        SingleArticleListFragment articleListFragment = new SingleArticleListFragment();
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        args.putBoolean("update",needsUpdate);
        articleListFragment.setArguments(args);
        return articleListFragment;
    }

    /**
     * Reads the channel from the arguments. Later lifecycle steps use channel without a null
     * check, so the arguments must be set through newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            channel = args.getParcelable("item");
            channelId = channel.id + "";
            channelName = channel.name;
            needsUpdate = args.getBoolean("update");
            sourceType = 17;
        }
    }

    @Override
    public View createContentView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.quavanor.wxkd.R.layout.fragment_single_article_list, container, false);
        ViewHelper.init(this, rootView);
        return rootView;
    }

    /**
     * Looks up whether this channel is already in the subscribed-column table, then counts that
     * table. The count becomes the channel's sort and the result becomes is_use. If the channel is
     * already subscribed, the bottom panel is hidden and the add button is disabled.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView addButton = view.findViewById(com.quavanor.wxkd.R.id.tv_add_channel);

        DbHelper.queryExists(MyTable.CONTENT_URI_COLUMN, "id=?", new String[]{channel.id + ""}, subscribed -> {
            if (subscribed) {
                bottomPanel.setVisibility(View.GONE);
            }

            // Nested inside the exists callback so that subscribed is known when the count
            // arrives. The click listener is set in both cases, but a subscribed button is
            // disabled.
            DbHelper.queryCount(MyTable.CONTENT_URI_COLUMN ,null ,null , count -> {
                channel.sort = count;
                channel.is_use = subscribed ? 1 : 0;

                addButton.setEnabled(!subscribed);
                addButton.setText(subscribed ? com.quavanor.wxkd.R.string.already_subscribe : com.quavanor.wxkd.R.string.just_add);
                addButton.setOnClickListener(v -> addChannel(addButton));
            });
        });
    }

    /**
     * Passing -1 for both times marks an initial load. That load shows the frame's progress view
     * and reads the newest 10 local rows.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle(channel.name);

        // BOTH turns on pull-down (newer) and pull-up (older) and sends both to this fragment's
        // listeners.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);

        listView.getRefreshableView().setDividerHeight(0);

        frameView.setEmptyInfo(com.quavanor.wxkd.R.string.empty_channel_list_info);
        frameView.setErrorInfo(null);
        frameView.setErrorIcon(com.quavanor.wxkd.R.drawable.img_default);
        frameView.setRepeatShown(true);

        loadData(-1, -1, null, null);
    }

    /**
     * Sends the add request with the channel id. The button, panel and local table are updated
     * only when onSuccess reports isCache as true.
     */
    private void addChannel(TextView addButton) {
        // 显示加载框
        getTitleBar().setProgressVisible(true);

        HttpManager.request(null, "add_channels", new HttpManager.ResponseParamsListener() {

            @Override
            public void onSuccess(boolean isCache, int error_code, Map<String, String> keyValue, String msg) {
                // The fragment may have been detached while the request was running, and the title
                // bar would then be out of reach.
                if (getActivity() == null) {
                    return;
                }
                getTitleBar().setProgressVisible(false);
                if (isCache) {
                    ToastUtils.showSuccessToast(com.quavanor.wxkd.R.string.add_complete);
                    addButton.setEnabled(false);
                    addButton.setText(com.quavanor.wxkd.R.string.already_subscribe);
                    bottomPanel.setVisibility(View.GONE);
                    channel.is_use = 1;

                    // Runs off the UI thread because it queries the content resolver. The channel
                    // gets the next sort after the current maximum: with MAX(sort) = 7 it gets 8,
                    // and if no row comes back it gets 10001.
                    RunUtils.execute(() -> {
                        int sort = 10000;
                        Cursor cursor = App.getAppContentResolver().query(MyTable.CONTENT_URI_COLUMN, new String[]{"MAX(sort) as sort"}, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                sort = cursor.getInt(0);
                            }
                            cursor.close();
                        }
                        channel.sort = sort + 1;
                        // Upsert is keyed on id, so subscribing a channel that already has a row
                        // updates that row instead of adding a second one.
                        DbHelper.upsert(channel, "id=?", String.valueOf(channel.id));
                        BusProvider.post(new ChannelSubscribeEvent(channel, needsUpdate));
                    });
                }
            }

            // Only hides the progress; the button stays enabled so the user can try again.
            @Override
            public void onFail(boolean isCache, final Exception e) {
                getTitleBar().setProgressVisible(false);
            }
        }, channel.id);
    }

    /**
     * minTime and maxTime use -1 for "unset". Both unset means initial load; maxTime set means
     * pull-up for older items, with down holding the last oid; minTime set means pull-down for
     * newer items, with up holding the first oid. The local read runs first, and the network step
     * below is its fail callback, so it runs only when the local read finds no rows.
     */
    private void loadData(final long minTime, final long maxTime, String up, final String down) {
        Loger.d("loadData_minTime:" + minTime + " maxTime:" + maxTime);

        if (getActivity() == null || TextUtils.isEmpty(channelId)) {
            return;
        }
        // Full-screen progress is shown only for the initial load, so pulls keep the current list
        // visible.
        if (-1 == maxTime && -1 == minTime) {
            frameView.setProgressShown(true);
        }

        if (-1 != maxTime) {
            listView.setFooterShown(true);
        }

        // The local read asks for 10 rows; after a network success the limit becomes the number of
        // fetched articles.
        loadArticles(channelId, up, down, 10, new Runnable() {
            @Override
            public void run() {

                initialLoad = (-1 == minTime && -1 == maxTime);
                if (-1 != maxTime) {
                    listView.setFooterShown(true);
                }

                // Passing this Runnable as the first argument lets ArticleUtils repeat the
                // request; the result handling moves to the UI thread before it touches views.
                ArticleUtils.requestArticles(this, channelId, minTime, maxTime, up, down, (success, articles, statusInfo, error) -> {
                    RunUtils.runOnUiThread(() -> {
                        Loger.e(SingleArticleListFragment.this, "Result_加载内容");
                        if (success) {
                            Loger.e(SingleArticleListFragment.this, "请求成功:success");

                            // Reads back from the local table instead of using the list it was
                            // given. fail is null here, so an empty read cannot start another
                            // network request.
                            loadArticles(channelId, up, down, articles.size(), null);
                        } else if (error != null) {
                            // With a list on screen, only a failed pull-up gets a retry footer; a
                            // failed pull-down just ends the refresh below.
                            if (adapter != null && -1 != maxTime) {
                                listView.setFooterTryListener(() -> {
                                    loadData(minTime, maxTime, up, down);
                                });
                            } else if (adapter == null) { // is empty
                                // With an empty list, the empty view with a tap-to-retry is shown
                                // when the network is up or when the error code is 5 or 4.
                                // Otherwise the frame's repeat view gets the retry.
                                if (RxHttp.checkNetWork() || error.code == 5 || error.code == 4) {
                                    frameView.setEmptyShown(true);
                                    frameView.setEmptyListener(v -> {
                                        frameView.setProgressShown(true);
                                        loadData(minTime, maxTime, up, down);
                                    });
                                    BusProvider.post(new ListLoadCompleteEvent());
                                } else {
                                    frameView.setRepeatRunnable(() -> {
                                        frameView.setProgressShown(true);
                                        loadData(minTime, maxTime, up, down);
                                    });
                                }
                            }
                        } else {
                            // Failed without an error object. On an empty list this follows the
                            // network check above, and on an existing list it only hides the
                            // pull-up footer and logs.
                            if (adapter == null) {
                                // 有网络,无数据
                                if (RxHttp.checkNetWork()) {
                                    frameView.setEmptyShown(true);
                                    frameView.setEmptyListener(v -> {
                                        frameView.setProgressShown(true);
                                        loadData(minTime, maxTime, up, down);
                                    });
                                    BusProvider.post(new ListLoadCompleteEvent());
                                } else {
                                    frameView.setRepeatRunnable(() -> {
                                        frameView.setProgressShown(true);
                                        loadData(minTime, maxTime, up, down);
                                    });
                                }
                            } else {
                                if (-1 != maxTime) {
                                    listView.setFooterShown(false);
                                    ExceptionUtils.logInfo(null, "分栏:" + channelName + " 上拉没有刷新出数据");
                                } else if (-1 != minTime) {
                                    ExceptionUtils.logInfo(null, "分栏:" + channelName + " 下拉没有刷新出数据");
                                }
                            }
                        }
                        // Runs on every path, so the pull indicator is always cleared once the
                        // network step finishes.
                        listView.onRefreshComplete();
                    });
                });
            }
        });
    }

    /**
     * up and down are used only when an adapter already exists; otherwise the newest 10 rows of
     * the channel are read. The initial query repeats the a=? test so that it always binds two
     * arguments, just as the oid queries do.
     */
    private void loadArticles(
            final String channelId,
            final String up,
            final String down,
            final int cnt,
            final Runnable fail) {

        if (!TextUtils.isEmpty(up) && adapter != null) {
            queryArticles(channelId, "a=? and oid>?", up, "oid DESC limit " + cnt + " offset 0", fail);
            Loger.e(this, "加载下拉列表");
        } else if (!TextUtils.isEmpty(down) && adapter != null) {
            Loger.e(this, "加载上拉列表");
            queryArticles(channelId, "a=? and oid<?", down, "oid DESC limit " + cnt + " offset 0", fail);
        } else {
            Loger.e(this, "加载列表");
            queryArticles(channelId, "a=? and a=?", channelId, "oid DESC limit 10 offset 0", fail);
        }


    }

    /**
     * cid is the second bound argument. When it is empty nothing is queried and fail is not
     * called, so the load ends without any callback.
     */
    private void queryArticles(final String channelId, String selection, String cid, String order, final Runnable fail) {
        if (!TextUtils.isEmpty(cid)) {
            DbHelper.queryList(new Article(), selection, new String[]{channelId, cid}, order, articles -> {

                boolean found = false;
                if (articles != null && articles.size() > 0) {
                    found = true;
                    Loger.e(this, "加载内容_loadMoreData");
                    // The first non-empty read builds the adapter, and every later one goes
                    // through appendArticles.
                    if (adapter == null) {
                        initAdapter(articles);
                    } else if (articles != null) {
                        appendArticles(articles);
                    }
                } else {
                    // An empty read with no network clears the footer and indicator here, because
                    // the network step that follows may not reach its own completion.
                    if (!HttpManager.isNetworkAvailable()) {
                        listView.post(() -> {
                            listView.setFooterShown(false);
                            listView.onRefreshComplete();
                        });
                    }
                }

                if (!found && fail != null) {
                    fail.run();
                }
            });
        }
    }

    /**
     * Uses the last oid as the cursor for older items. Example: if the last oid is "500" and the
     * previous pull-up also sent "500", nothing is requested and the refresh just ends. Otherwise
     * the query looks for local rows with oid < 500.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        if (adapter != null) {
            String tag = adapter.getLastOid();

            Loger.d("下拉刷新列表:" + tag);
            if (lastPullUpTag != null && lastPullUpTag.equals(tag)) {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
            } else {
                lastPullUpTag = tag;
                Loger.e(this, "下拉刷新列表");

                loadData(-1, adapter.getLastBehotTime(), null, tag);
            }
        } else {
            if (listView != null) {
                // Posted so that the refresh completes after the pull-to-refresh view has finished
                // starting it.
                listView.post(() -> listView.onRefreshComplete());
            }
        }
    }

    /**
     * Needs both a network and a list. Otherwise the no-network message is shown after 300 ms and
     * the indicator is cleared. Marker rows go back to position 0 before a new read for rows newer
     * than the first oid.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        if (HttpManager.isNetworkAvailable() && adapter != null) {
            refreshPosition = 0;
            refreshMode = MODE_NONE;
            loadData(adapter.getFirstBehotTime(), -1, adapter.getFirstOid(), null);
            Loger.e(this, "上拉刷新列表");
        } else {
            if (listView != null) {
                listView.postDelayed(() -> {
                    PromptUtils.showCroutonInGroup(getActivity(), App.getAppString(com.quavanor.wxkd.R.string.no_network_info), getView().findViewById(com.quavanor.wxkd.R.id.rl_container));
                    listView.onRefreshComplete();
                }, 300);
            }
        }
    }

    /**
     * Decides from the first filtered item whether the rows are newer or older than the list's
     * first item. Example: if the first item's behot_time is 1000, an item with 1200 gives a span
     * of 200, so it goes to the front with a marker; an item with 900 gives -100, so it is added
     * at the end. When the list's first time is 0 or less, neither happens.
     */
    private void appendArticles(final ArrayList<Article> articles) {
        ArticleUtils.filterArticles(articles, (items, hasData) -> {
            if (items == null || items.isEmpty()) {
                Loger.trace("加载更多数据时,无数据:" + articles.size());
            } else {
                Loger.trace("加载更多数据:" + items.size());
                if (adapter != null) {
                    boolean showFooter = false;
                    Article item = items.get(0);
                    long min = adapter.getFirstBehotTime();

                    if (min > 0) {
                        long span = item.behot_time - min;
                        if(span >= 0) {
                            showFooter = true;
                        }
                    }

                    if (showFooter) {
                        // The 300 ms post may run after onDestroyView has nulled the adapter, so
                        // that is checked again inside it.
                        listView.postDelayed(() -> {
                            if (adapter == null) {
                                return;
                            }
                            ArrayList<Article> listItems = adapter.getItems();
                            if (footerArticle != null) {
                                listItems.remove(footerArticle);
                            }
                            Loger.trace("refreshPosition:" + refreshPosition);
                            if (refreshPosition >= 0) {
                                // The marker is inserted into the adapter's own list before the
                                // new items are added to the front.
                                listItems.add(refreshPosition, footerArticle = new Article(9));
                            }
                            adapter.addItemsToFront(items);
                            PromptUtils.showCroutonInGroup(getActivity(), App.getAppString(com.quavanor.wxkd.R.string.update_item, items.size()), getView().findViewById(com.quavanor.wxkd.R.id.rl_container));
                        }, 300);
                    } else if (min > 0) {
                        adapter.addItems(items);
                        Loger.trace("addFootData");
                    }
                }
            }
            // Called on every path, including after a filter that left nothing.
            listView.onRefreshComplete();
        });
    }

    /**
     * Builds the adapter from the filtered first rows, wires swipe-to-dismiss, refresh and click
     * handling, and schedules the delayed staleness check. It then swaps the frame from progress
     * to the list.
     */
    private void initAdapter(ArrayList<Article> articles) {
        ArticleUtils.filterArticles(articles, (items, hasData) -> {
            if (getActivity() == null) {
                return;
            }

            final DismissListView dismissListView = new DismissListView(listView.getRefreshableView());

            adapter = new HomeListAdapter(getActivity(), items, sourceType, 0, channelId, listView.getRefreshableView());
            listView.setAdapter(adapter);

            dismissListView.setOnDismissListener(position -> {
                ToastUtils.showToastRes(com.quavanor.wxkd.R.string.dismiss_info);

                // The item is fetched before removeItemAt shifts the positions, so the background
                // delete removes the row that was swiped.
                Article item = adapter.getItem(position);

                RunUtils.execute( () -> {
                    if (item != null) {
                        App.getAppContext().getContentResolver().delete(MyTable.CONTENT_URI_HOTSPOT, "a=? and id=?", new String[]{channelId, item.id});
                    }
                });

                adapter.removeItemAt(position);
            });

            // The adapter's refresh action starts the same pull-down path as a manual pull, but
            // with refreshMode set to MODE_REFRESH.
            adapter.setOnRefreshListener(() -> {
                refreshMode = MODE_REFRESH;
                listView.setRefreshing(true);
            });

            adapter.setOnArticleClickListener(new HomeListAdapter.OnArticleClickListener() {
                @Override
                public void onHotSearchClick(View view, String id) {

                }


                @Override
                public void onArticleClick(View view, Article article) {
                    // A special_id takes precedence over article_type and opens the special list
                    // instead of a page.
                    if (!TextUtils.isEmpty(article.special_id)) {
                        MoreActivity.startFragment(getActivity(), SpecialListFragment.newInstance(channelId, channelName, article.special_id));
                        return;
                    }

                    // Types 0 and 2 open in WebViewActivity with request code 1, which
                    // onActivityResult handles. Every other type opens WebAdFragment and reports
                    // an ad click.
                    if (article.article_type == 0 || 2 == article.article_type) {
                        Bundle bundle = new Bundle();
                        article.from = sourceType;
                        article.catid = channelId;
                        bundle.putLong("time", System.currentTimeMillis());
                        bundle.putParcelable("item", article);
                        bundle.putString("article_look_from", "special");
                        WebViewActivity.launchForResult(SingleArticleListFragment.this, getActivity(), bundle, 1);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", article.title);
                        bundle.putString("url", article.url);
                        bundle.putString("webview_thumb", article.thumb);
                        MoreActivity.startFragmentClass(getActivity(), WebAdFragment.class, bundle);
                        ServerUtils.reportAdEvent(3, "click", 1, article.ad_id);
                    }
                }

                @Override
                public void onDislikeClick(View view, int position, Article article) {
                    ArticleUtils.dislikeArticle(dismissListView, view, position, article.id);
                }
            });

            // The staleness check uses the first filtered item's time, or the current time when
            // the filter returned nothing.
            long time = items != null && !items.isEmpty() ? items.get(0).behot_time : System.currentTimeMillis();

            // Kept in pendingRefresh so onDestroyView can cancel it. After 1000 ms, it refreshes
            // only when the first screen came from the local table, the network is up and
            // isArticleExpired agrees.
            listView.postDelayed(pendingRefresh = () -> {
                // time is captured when the adapter is built, so the check sees the newest time at
                // that point, not the time after later updates.
                boolean expired = ArticleUtils.isArticleExpired(channelName, time);

                if (!initialLoad && HttpManager.isNetworkAvailable() && expired) { //第一次加载就不要刷新
                    initialLoad = false;
                    refreshMode = MODE_AUTO_REFRESH;
                    Loger.e(this, "首次加载数据时刷新列表:" + channelName + " 刷新时间:" + System.currentTimeMillis());
                    listView.setRefreshing(true);
                }
                Loger.e(this, "准备刷新:" + expired + " 初次刷新:" + initialLoad);
            }, REFRESH_DELAY_MS);


            frameView.setContainerShown(true);
            BusProvider.post(new ListLoadCompleteEvent());
            listView.onRefreshComplete();
        });
    }

    /**
     * Cancels the auto-refresh, then hands the adapter off before super. Because the field is
     * nulled first, any delayed callback that runs later sees no adapter.
     */
    @Override
    public void onDestroyView() {
        removeCallbacks(pendingRefresh);//移除自动刷新的任务
        if (adapter != null) {
            //清空关于Fragment的一切引用
            final HomeListAdapter oldAdapter = adapter;
            adapter = null;
            // Pending stats are reported off the UI thread, and release is posted back to the UI
            // thread afterwards, so it runs after the report.
            RunUtils.execute( () -> {
                oldAdapter.reportPendingStats();
                RunUtils.runOnUiThread(oldAdapter::release);
            });
        }
        super.onDestroyView();
    }

    /**
     * Does nothing if the views were never bound; otherwise each given Runnable is removed from
     * the list view's queue.
     */
    private void removeCallbacks(Runnable... runnables) {
        if (listView != null) {
            Loger.e(this, "移除事件体" + channelName + " 时间:" + System.currentTimeMillis());
            if (runnables != null) {
                for (int i = 0; i < runnables.length; i++) {
                    listView.removeCallbacks(runnables[i]);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one WebViewActivity is started with in onArticleClick; user info
        // is cleared whatever the resultCode is.
        switch (requestCode) {
            case 1:
                App.clearUserInfo();
                break;
        }
    }

    /**
     * Redraws the rows only while the adapter reports it is loading.
     */
    @Subscribe
    public void onStartDownEvent(StartDownEvent event) {
        if (adapter != null && adapter.isLoading()) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports the adapter's pending stats on a background thread; nothing happens before the first
     * adapter exists or after onDestroyView.
     */
    @Subscribe
    public void onRecordArticleEvent(RecordArticleEvent event) {
        if (adapter != null) {
            RunUtils.execute( () -> adapter.reportPendingStats());
        }
    }
}
