/*
 * Shows a topic page: a header with image, title and description above an expandable list of
 * article groups, loaded through the "special_info" request and refreshed by pulling down.
 * onCreate reads the arguments, onActivityCreated wires the list and header and calls loadData,
 * whose success path hands the response to bindData, which builds or refills the adapter;
 * setupViews runs only when the adapter is first built. The adapter field is the shared state most
 * branches test: null or empty selects the full-frame progress/empty/retry views, otherwise the
 * list footer carries the retry. Otto subscribers reload when the network returns and pass
 * download and read-record events to the adapter, and onDestroyView detaches the adapter and
 * flushes it in the background.
 */
package com.lordenor.wxrd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.ListUtils;
import cn.callerio.news.utils.SPHelper;

import com.quavanor.wxkd.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.squareup.otto.Subscribe;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.SpecialHeadInfo;
import com.lordenor.wxrd.bean.SpecialInfo;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.event.NetEvent;
import com.lordenor.wxrd.event.RecordArticleEvent;
import com.lordenor.wxrd.event.StartDownEvent;
import com.lordenor.wxrd.list.adapter.SpecialListAdapter;
import com.lordenor.wxrd.listener.AbsListViewScrollDetectorForImageFlat;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.share.ShareInfo;
import com.lordenor.wxrd.util.ArticleThumbUtils;
import com.lordenor.wxrd.util.ArticleUtils;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.DismissExpandableListView;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshExpandableListView;
import cn.callerio.core.control.util.UnitUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class SpecialListFragment extends TitleBarFragment implements View.OnClickListener, OperatListener,
        PullToRefreshBase.OnRefreshListener<ExpandableListView> {
    /**
     * Width and height pair passed to ArticleThumbUtils.setViewSize when the header image is sized
     * in setupViews.
     */
    private static final float THUMB_WIDTH = 720;
    private static final float THUMB_HEIGHT = 150;
    @ID(id = R.id.lv_list)
    private PullToRefreshExpandableListView refreshList;
    /**
     * headImage and detailsText are in the header layout, so they stay null until addHeadView runs
     * its own ViewHelper.init on that layout.
     */
    @ID(id = R.id.iv_img)
    private ImageView headImage;
    @ID(id = R.id.tv_special_details)
    private TextView detailsText;
    /**
     * click = true registers this fragment's onClick for the frame; its id comes from a different
     * R class than the other views.
     */
    @ID(id = cn.callerio.school.R.id.fv_frame, click = true)
    private FrameView frameView;

    /**
     * Stays null until the first response with a non-empty item list, and onDestroyView sets it
     * back to null; null and empty are treated alike when choosing which state view to show.
     */
    private SpecialListAdapter adapter;
    /**
     * Category value from the arguments; it is stamped into each opened article's catid, passed to
     * the adapter, and used with the article id to select rows to delete on dismiss.
     */
    private String action;
    private String specialName;
    private String specialId;
    private String extraInfo;

    /**
     * Set from action in onCreate and copied into each opened article's from field.
     */
    private int sourceType;

    /**
     * Replaced on every successful response before the items are parsed; setupViews and the share
     * button read it, and share is refused while it is null.
     */
    private SpecialHeadInfo headInfo = null;

    /**
     * The three values travel as fragment arguments under the keys "action", "name" and
     * "specialId", which onCreate reads back.
     */
    public static SpecialListFragment newInstance(String action, String name, String specialId) {
        SpecialListFragment fragment = new SpecialListFragment();
        final Bundle args = new Bundle();
        args.putString("action", action);
        args.putString("name", name);
        args.putString("specialId", specialId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            action = bundle.getString("action");
            specialName = bundle.getString("name");
            specialId = bundle.getString("specialId");
            // Example: action "0" gives sourceType 2; any other value, including null, gives 1.
            // With no arguments bundle every field stays at its default.
            sourceType = ("0".equals(action)) ? 2 : 1;
        }
    }

    @Override
    public View createContentView(Context context, LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expandlistview_list, container, false);
        ViewHelper.init(this, view, true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only pull-down refresh is enabled, and the footer stays hidden until a failure or a
        // partial result shows it.
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshList.setOnRefreshListener(this);
        refreshList.getRefreshableView().setDividerHeight(0);
        refreshList.setFooterShown(false);
        getTitleBar().setDisplayHome(true);
        // The back button goes through onOperate so it shares the ACTION_BACK handling, which
        // finishes the activity.
        getTitleBar().setBackListener(v -> onOperate(ACTION_BACK, null));

        // The header is added here, before bindData sets the adapter, which ListView on older
        // platform versions requires.
        addHeadView();
        // The full-frame progress stays up until bindData switches the frame to the container or
        // to the empty view.
        frameView.setProgressShown(true);
        loadData(specialId);
    }

    private void addHeadView() {
        View headView = View.inflate(getActivity(), R.layout.layout_special_headview,
                null);
        ViewHelper.init(this, headView);
        refreshList.getRefreshableView().addHeaderView(headView);
    }

    /**
     * The varargs are captured so every retry runnable below repeats the request with the same
     * parameters, here the topic id.
     */
    private void loadData(final Object... args) {
        getTitleBar().setProgressVisible(true);
        HttpManager.request(this, "special_info",
                new HttpManager.ResponseParamsListener() {

                    @Override
                    public void onFail(boolean isCache, Exception error) {

                        getTitleBar().setProgressVisible(false);

                        // Completion of the pull-to-refresh animation is posted to the UI thread
                        // and skipped when the list view is gone.
                        RunUtils.runOnUiThread(() -> {
                            if (refreshList != null) {
                                refreshList.onRefreshComplete();
                            }
                        });

                        // With nothing on screen the frame shows progress and keeps a runnable
                        // that repeats the load; with items already shown, only the footer offers
                        // a retry.
                        if (adapter == null || adapter.isEmpty()) {
                            frameView.setProgressShown(true);
                            frameView.setRepeatRunnable(() -> loadData(args));
                        } else if (refreshList != null) {
                            refreshList.setFooterShown(true);
                            refreshList.setFooterTryListener(() -> loadData(args));
                        }
                    }

                    @Override
                    public void onSuccess(boolean ok, int id, final Map<String, String> responseMap,
                                          String message) {

                        // The response can arrive after the fragment has detached, so nothing is
                        // touched when there is no activity.
                        if (getActivity() == null) {
                            return;
                        }

                        getTitleBar().setProgressVisible(false);

                        // A response that is not ok shows the empty view with a retry click when
                        // nothing is loaded, or just hides the footer when old items remain.
                        if (ok) {
                            bindData(responseMap);
                        } else  if (adapter == null || adapter.isEmpty()) {
                            frameView.setEmptyShown(true);
                            frameView.setEmptyListener(v -> loadData(args));
                        } else {
                            refreshList.setFooterShown(false);
                        }
                        refreshList.onRefreshComplete();
                    }
                }, args);

    }

    /**
     * headInfo is parsed at once, while the item list is parsed and applied inside RunUtils.run;
     * the activity check there covers the fragment detaching before that block runs.
     */
    private void bindData(Map<String, String> map) {
        headInfo = JsonUtils.parseObject(map.get("info"), SpecialHeadInfo.class);
        RunUtils.run(() -> {
            ArrayList<SpecialInfo> list = JsonUtils.parseList(map.get("items"), SpecialInfo.class);

            if (getActivity() == null) {
                return;
            }

            // An empty or missing item list leaves existing groups in place: with nothing loaded
            // it shows the empty view, otherwise it only hides the footer.
            if (list == null || list.isEmpty()) {
                if (adapter == null || adapter.isEmpty()) {
                    frameView.setEmptyShown(true);
                } else {
                    refreshList.setFooterShown(false);
                }
            } else {
                frameView.setContainerShown(true);
                // The first non-empty list creates and attaches the adapter and runs setupViews
                // once; later responses only replace the groups and scroll to the top, so handlers
                // and header are not set up again.
                if (adapter == null) {
                    adapter = createAdapter(list);
                    refreshList.getRefreshableView().setAdapter(adapter);
                    if (adapter.isEmpty())
                        frameView.setEmptyShown(true);
                    setupViews();
                } else {
                    adapter.replaceGroups(list);
                    refreshList.getRefreshableView().setSelection(0);
                }
                refreshList.setFooterShown(false);
            }
            refreshList.onRefreshComplete();
        });
    }

    /**
     * Fills the header from headInfo and, while the activity exists, attaches the swipe-to-dismiss
     * handler, article click handling, scroll listener and group expansion to the list.
     */
    private void setupViews() {
        if (headInfo != null) {
            getTitleBar().setTitle(headInfo.title);

            // The title from headInfo can be overridden by a saved article whose special_id equals
            // specialId and whose message is non-empty; each match sets the title again, so the
            // last matching article's message wins.
            List<Article> contributeList = SPHelper.getArticleList();
            if(!ListUtils.isEmpty(contributeList) && !TextUtils.isEmpty(specialId)){
                Observable.from(contributeList)
                        .filter(article -> specialId.equals(article.special_id))
                        .compose(RxSchedulers.io_main())
                        .subscribe(article -> {
                            if(article != null && !TextUtils.isEmpty(article.message)){
                                getTitleBar().setTitle(article.message);
                            }
                        });
            }

            ArticleThumbUtils.setViewSize(headImage, THUMB_WIDTH, THUMB_HEIGHT);
            ImageLoaderHelper.getInstance().displayImage(headImage, headInfo.img);
            // The first four characters of the abstract_tag string get a background colour, a 13dp
            // text size and white text, then three spaces and the description follow unstyled.
            SpannableStringBuilder sp = new SpannableStringBuilder(App.getAppString(R.string.abstract_tag));
            sp.setSpan(new BackgroundColorSpan(Color.parseColor("#278cd6")), 0, 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(UnitUtils.dpToPx(App.getAppContext(), 13)), 0, 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 4,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.append("   " + headInfo.description);
            detailsText.setText(sp);
        }

        if (getActivity() != null) {
            // A swipe dismissal shows a toast, deletes the row matching action and the article id
            // from the hotspot table in the background, and removes the child from the adapter.
            final DismissExpandableListView dismissList = new DismissExpandableListView(refreshList.getRefreshableView());
            dismissList.setOnDismissListener((groupPosition, childPosition) -> {
                ToastUtils.showToastRes(R.string.dismiss_info);
                // The article is read before removeChild, while the positions still point at it.
                final Article article = adapter.getChildItem(groupPosition, childPosition);
                RunUtils.execute(() -> {
                    if (article != null)
                        App.getAppContext().getContentResolver().delete(MyTable.CONTENT_URI_HOTSPOT, "a=? and id=?", new String[]{action, article.id});
                });
                adapter.removeChild(groupPosition, childPosition);
            });
            adapter.setOnArticleClickListener(new SpecialListAdapter.OnArticleClickListener() {
                @Override
                public void onArticleClick(View view, Article item) {
                    // Article types 0 and 2 open the reader with catid and from stamped and
                    // request code 1; every other type is treated as an ad: its url opens in
                    // WebAdFragment and a click is reported with the item's ad_id.
                    if (item.article_type == 0 || 2 == item.article_type) {
                        Bundle bundle = new Bundle();
                        item.catid = action;
                        item.from = sourceType;
                        bundle.putParcelable("item", item);
                        bundle.putLong("time", System.currentTimeMillis());
                        bundle.putString("article_look_from", "special");// 从专题进入阅读页
                        WebViewActivity.launchForResult(SpecialListFragment.this, getActivity(), bundle, 1);
                    } else {
                        Bundle arguments = new Bundle();
                        arguments.putString("title", item.title);
                        arguments.putString("url", item.url);
                        MoreActivity.startFragmentClass(getActivity(), WebAdFragment.class, arguments);
                        ServerUtils.reportAdEvent(6, "click", 1, item.ad_id);
                    }
                }

                @Override
                public void onDislike(View v, int groupPosition,
                                      int childPosition, Article article) {
                    // The dislike view gets dismissList, so a confirmed dislike goes through the
                    // same dismiss listener as a swipe.
                    ArticleUtils.showDislikeView(dismissList, v, groupPosition, childPosition, article.id);
                }
            });
            setScrollListener();

            // Every group is expanded once at setup; the group click listener below consumes
            // clicks so they stay open.
            if (adapter != null) {
                for (int i = 0, count = adapter.getGroupCount(); i < count; i++) {
                    refreshList.getRefreshableView().expandGroup(i);
                }
            }
            // group headers are not collapsible
            refreshList.getRefreshableView().setOnGroupClickListener((parent, v, groupPosition, id) -> true);
            refreshList.getRefreshableView().setGroupIndicator(null);
        }
    }

    /**
     * Builds the adapter over the parsed groups, passing the current action and the inner
     * ExpandableListView.
     */
    public SpecialListAdapter createAdapter(ArrayList<SpecialInfo> list) {
        return new SpecialListAdapter(getActivity(), list, action, refreshList.getRefreshableView());
    }

    /**
     * 设置列表滑动监听
     */
    private void setScrollListener() {
        // The PauseOnScrollListener arguments pause image loading while the list is flung but not
        // during an ordinary scroll; the up and down callbacks below do nothing.
        refreshList.setOnScrollListener(new AbsListViewScrollDetectorForImageFlat(
                refreshList.getRefreshableView(), new PauseOnScrollListener(ImageLoader
                .getInstance(), false, true),
                App.getAppDimension(R.dimen.fab_scroll_threshold)) {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }
        });
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ExpandableListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ExpandableListView> refreshView) {
        // A reload happens only when the network is available and an adapter exists; otherwise,
        // after one second, the no-network message is shown in the view_crouton area and the
        // refresh animation ends.
        if (HttpManager.isNetworkAvailable() && adapter != null) {
            loadData(specialId);
            Loger.e(this, "上拉刷新列表");
        } else {
            if (refreshList != null) {
                refreshList.postDelayed(() -> {
                    PromptUtils.showCroutonInGroup(getActivity(), App.getAppString(R.string.no_network_info), getView().findViewById(R.id.view_crouton));
                    refreshList.onRefreshComplete();
                }, 1000);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            // The field is cleared first so later callbacks see no adapter; the old adapter
            // submits its collected articles and clears its groups in the background.
            final SpecialListAdapter oldAdapter = adapter;
            adapter = null;
            RunUtils.execute(() -> {
                oldAdapter.submitCollectedArticles();
                oldAdapter.clearGroups();
            });
        }
        super.onDestroyView();
    }

    /**
     * Removes each given runnable from the list view's message queue; a null array or a missing
     * list view does nothing.
     */
    private void removeCallbacksAll(Runnable... runnable) {
        if (refreshList != null) {
            Loger.e(this, "移除事件体" + specialName + " 时间:" + System.currentTimeMillis());
            if (runnable != null) {
                for (int i = 0; i < runnable.length; i++) {
                    refreshList.removeCallbacks(runnable[i]);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_share:
                // Sharing needs loaded items and headInfo; an empty header image falls back to a
                // fixed share image, whose cover is downloaded before ShareActivity starts.
                if (adapter == null || adapter.isEmpty() || headInfo == null) {
                    return;// 列表空白或者没有数据时不能分享
                }
                String shareImage = headInfo.img;
                if (TextUtils.isEmpty(shareImage)) {
                    shareImage = "http://file.newsreader.example/share.png";
                }
                ArticleUtils.downloadCover(shareImage);
                final Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("share_info",
                        new ShareInfo(headInfo.url, headInfo.title, shareImage, "",
                                3, 5));
                intent.putExtra("hideArrayStr", R.array.hide_share_item);
                startActivity(intent);
                break;
            case R.id.fv_reference:
                // Puts the list into its refreshing state.
                refreshList.setRefreshing(true);
                break;
        }
    }

    @Override
    public void onOperate(int type, Bundle args) {
        // ACTION_SCROLL_TOP_REFRESH scrolls to the top and refreshes, ACTION_REFRESH refreshes on
        // the next UI frame, ACTION_BACK closes the activity and is what the title bar's back
        // button sends.
        switch (type) {
            case ACTION_SCROLL_TOP_REFRESH:
                refreshList.getRefreshableView().setSelection(0);
                refreshList.setRefreshing(true);
                break;
            case ACTION_REFRESH:
                if (refreshList != null) {
                    refreshList.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshList.setRefreshing(true);
                        }
                    });
                }
                break;
            case ACTION_BACK:
                getActivity().finish();
                break;

        }
    }

    /**
     * Reloads only when the network check passes and nothing is loaded yet, so a list already on
     * screen is not replaced when the connection returns.
     */
    @Subscribe
    public void onNetEvent(NetEvent event) {// 网络监听
        if (!RxHttp.checkNetWork())
            return;
        if (adapter == null || adapter.isEmpty()) {
            loadData(specialId);
        }
    }

    @Subscribe
    public void onStartDownEvent(StartDownEvent event) {
        // The adapter is redrawn only once it reports that a download has started.
        if (adapter != null && adapter.isDownloadStarted()) {
            Loger.log("通知刷新下载列表");
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onRecordArticleEvent(RecordArticleEvent event) {
        // Collected articles are submitted in the background on each record event while an adapter
        // exists.
        if (adapter != null) {
            RunUtils.execute(() -> adapter.submitCollectedArticles());
        }
    }
}
