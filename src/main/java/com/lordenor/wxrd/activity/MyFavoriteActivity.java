/*
 * Shows the user's favorited articles in a pull-to-refresh list, loaded page by page through
 * RxHttp under the name "user_favorite". onCreate loads page 1, pulling from the end loads the
 * next page, and Otto events for a favorite change or a network change reload from page 1. Every
 * load goes through loadData. Its success callback creates the adapter on the first result,
 * replaces items on refresh and appends them otherwise. Its error callback picks a retry or empty
 * view by error code and by whether any items are shown. The page field advances only after a
 * successful append.
 */
package com.lordenor.wxrd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.school.R;

import com.squareup.otto.Subscribe;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.event.FavoriteEvent;
import com.lordenor.wxrd.event.NetEvent;
import com.lordenor.wxrd.list.adapter.HomeListAdapter;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.util.ArticleUtils;
import com.lordenor.wxrd.widget.DismissListView;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.TitleBar;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

import java.util.ArrayList;

public class MyFavoriteActivity extends MyActivity
        implements PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {
    /**
     * Created by the first successful load and null until then; loadData and onPullUpToRefresh use
     * that null to tell a first load from later ones.
     */
    private HomeListAdapter           adapter;
    @BindView(R.id.fv_frame)
    FrameView                         mFrameView;
    @BindView(com.quavanor.wxkd.R.id.lv_home_list)
    PullToRefreshListView             mListview;
    @BindView(com.quavanor.wxkd.R.id.titlebar_container)
    TitleBar                          mTitleBar;
    /**
     * Number of the last page shown; reset to 1 before every full reload.
     */
    private int                       page;
    /**
     * Passed to the adapter; the request itself carries only the page number.
     */
    private int                       pageSize = 10;

    @Override
    protected boolean isBusProvider() {
        return true;
    }

    /**
     * refresh replaces the list, checkEmpty lets a failure on a nearly empty first page show the
     * empty view, and targetPage is the page requested; every retry listener captures these three
     * values, so a retry repeats this exact request.
     */
    private void loadData(final boolean refresh, final boolean checkEmpty, final int targetPage) {
        this.mTitleBar.setProgressShown(true);
        RxHttp.callItems(this, "user_favorite", Article.class, (items, hasMore, extras) -> {
               MyFavoriteActivity.this. mTitleBar.setProgressShown(false);
                // On the first result the adapter and swipe-to-dismiss helper are built whatever
                // refresh says, and the page counter is not advanced.
                if (MyFavoriteActivity.this. adapter == null) {
                    final DismissListView dismissListView = new DismissListView((ListView) mListview.getRefreshableView());
                    MyFavoriteActivity.this. adapter = new HomeListAdapter(MyFavoriteActivity.this, items,MyFavoriteActivity.this.pageSize,3);
                    mListview.setAdapter(MyFavoriteActivity.this.adapter);
                    // After a row animates away it is dropped from the adapter; removing the last
                    // favorite switches to the empty view.
                    dismissListView.setOnDismissListener(position -> {
                            MyFavoriteActivity.this.adapter.removeItem(position);
                            if (MyFavoriteActivity.this.adapter.isEmpty()) {
                                mFrameView.setEmptyShown(true);
                            }
                    });
                    MyFavoriteActivity.this.adapter.setOnArticleClickListener(new HomeListAdapter.OnArticleClickListener() {
                        @Override
                        public void onArticleClick(View converView, Article item) {
                            // Capacity 3 matches the three extras put below.
                            Bundle bundle = new Bundle(3);
                            item.from = 10;
                            bundle.putParcelable("item", item);
                            bundle.putLong("time", System.currentTimeMillis());
                            bundle.putString("article_look_from", "collect ");
                            WebViewActivity.start(MyFavoriteActivity.this, bundle);
                        }

                        @Override
                        public void onArticleDislike(View converView, int position, Article item) {
                            // Starts the dismiss animation, whose listener removes the row, and
                            // asks ArticleUtils to remove the favorite by id with no callback.
                            dismissListView.dismiss(converView, position);
                            ArticleUtils.removeFavorite(item.id, null);
                        }

						@Override
						public void onArticleTagClick(View converView, String item) {
						}
                    });
                    MyFavoriteActivity.this. mFrameView.setContainerShown(true);
                } else if (refresh) {
                    MyFavoriteActivity.this.adapter.setItems(items);
                } else {
                    // Only an appended next page advances page: with page 1, a pull-up requests 2
                    // and success sets page to 2, while a failure leaves page at 1 so the retry
                    // asks for 2 again.
                    MyFavoriteActivity.this.page++;
                    MyFavoriteActivity.this.adapter.addItems(items);
                }
                // hasMore from the response decides whether the load-more footer shows.
                mListview.setFooterShown(hasMore);
                mListview.onRefreshComplete();
        }, (func, e) -> {
               MyFavoriteActivity.this. mTitleBar.setProgressShown(false);
                // Each branch first checks whether anything is listed: with nothing shown the
                // frame view offers a full-screen retry or empty state, otherwise only the footer
                // changes.
                switch (e.code) {
                    case -1:
                        if (MyFavoriteActivity.this.adapter == null || MyFavoriteActivity.this.adapter.isEmpty()) {
                            mFrameView.setRepeatRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    loadData(refresh, checkEmpty, targetPage);
                                }
                            });
                            break;
                        }
                        break;
                    case 4:
                    case 5:
                        if (MyFavoriteActivity.this.adapter == null || MyFavoriteActivity.this.adapter.isEmpty()) {
                            mFrameView.setEmptyShown(true);
                            mFrameView.setEmptyListener(v -> loadData(refresh, checkEmpty, targetPage));
                            break;
                        }
                        ArrayList<Article> items = MyFavoriteActivity.this.adapter.getItems();
                        // With checkEmpty set, a page-1 list holding fewer than two items counts
                        // as empty, so for example a single remaining item is replaced by the
                        // empty view.
                        if (checkEmpty && MyFavoriteActivity.this.page == 1 && items != null && items.size() < 2) {
                            mFrameView.setEmptyShown(true);
                            mFrameView.setEmptyListener(v -> loadData(refresh, checkEmpty, targetPage));
                            break;
                        }
                        // Otherwise the list stays and the load-more footer is hidden.
                        mListview.setFooterShown(false);
                        break;
                    default:
                        if (MyFavoriteActivity.this.adapter == null || MyFavoriteActivity.this.adapter.isEmpty()) {
                            mFrameView.setRepeatRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    loadData(refresh, checkEmpty, targetPage);
                                }
                            });
                            break;
                        }
                        // With items shown, a failed load is retried from the footer rather than
                        // the full-screen view.
                        mListview.setFooterTryListener(() -> loadData(refresh, checkEmpty, targetPage));
                        break;
                }
                // Runs after every error branch so the pull-to-refresh indicator is released.
                mListview.onRefreshComplete();
        }, new Object[]{Integer.valueOf(targetPage)});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quavanor.wxkd.R.layout.activity_my_favorite_refreshlist);
        ButterKnife.bind(this);
        applyKitKatTranslucency();
        this.mTitleBar.setTitle(com.quavanor.wxkd.R.string.wx_myfavorite_title);
        // Only pull-from-end is enabled, so onPullUpToRefresh loads further pages and
        // onPullDownToRefresh stays empty.
        this.mListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.mListview.setOnRefreshListener(this);
        ((PullToRefreshListView.InternalListView) this.mListview.getRefreshableView()).setDividerHeight(0);
        this.mFrameView.setEmptyIcon(com.quavanor.wxkd.R.drawable.no_favorite_filter);
        this.mFrameView.setEmptyInfo(com.quavanor.wxkd.R.string.no_favorite_info);
        this.mFrameView.setEmptySubtitle(com.quavanor.wxkd.R.string.no_favorite_sub_info);
        // The frame view starts in its progress state; the first successful load calls
        // setContainerShown.
        this.mFrameView.setProgressShown(true);
        this.mTitleBar.setBackListener(v -> finish());
        this.page = 1;
        loadData(true, false, this.page);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // With no adapter yet nothing is loaded, and the refresh is ended at once so the indicator
        // does not hang.
        if (this.adapter != null) {
            loadData(false, false, this.page + 1);
        } else {
            mListview.onRefreshComplete();
        }
    }

    @Subscribe
    public void favoriteEvent(FavoriteEvent event) {
        // Events without needRefresh are ignored; otherwise the list reloads from page 1 with
        // checkEmpty on.
        if (event.needRefresh) {
            this.page = 1;
            loadData(true, true, this.page);
        }
    }

    @Subscribe
    public void onNetEvent(NetEvent event) {
        // Reloads only when the frame view is in state 4 and RxHttp reports a network; other
        // network events are ignored.
        if (this.mFrameView.isStateShown(4) && RxHttp.checkNetWork()) {
            this.page = 1;
            loadData(true, true, this.page);
        }
    }
}
