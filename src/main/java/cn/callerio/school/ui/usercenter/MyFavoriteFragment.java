/*
 * Shows favorite articles in a list that loads further pages when pulled up from its end.
 * onActivityCreated requests page 1 of "user_favorite" through RxHttp.callItems. Each success
 * reaches onFavoritesLoaded, which builds the adapter on the first result and afterwards replaces
 * or appends items. Each failure reaches onLoadError, which picks an error or empty state view or
 * arms a footer retry. A FavoriteEvent marked fromArticle reloads from page 1.
 */
package cn.callerio.school.ui.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.news.event.CheckTapEvent;
import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.squareup.otto.Subscribe;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.event.FavoriteEvent;
import com.lordenor.wxrd.list.adapter.HomeListAdapter;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.HttpException;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.MyFragment;
import com.lordenor.wxrd.util.ArticleUtils;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Map;

public class MyFavoriteFragment extends MyFragment
        implements PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {

    @BindView(R.id.lv_home_list)
    PullToRefreshListView mListview;
    @BindView(R.id.frame_view)
    StateView mFrameView;
    private HomeListAdapter listAdapter;
    /**
     * Last page shown. It is reset to 1 on each full reload and raised by one only when an
     * appended page arrives, so a failed pull-up leaves it unchanged and the next pull-up asks for
     * the same page again.
     */
    private int page;
    /**
     * Read from the "from" argument in onCreate, stays 0 when there are no arguments, and is
     * passed to the adapter.
     */
    private int from;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListview.setOnRefreshListener(this);
        mListview.getRefreshableView().setDividerHeight(0);
        mFrameView.showLoading();
        page = 1;
        loadFavorites(true, false, page);
    }

    /**
     * The page parameter shadows the field: it only names the page to request and is handed to the
     * error callback so a retry asks for the same page.
     */
    private void loadFavorites(final boolean refresh, final boolean setPage, final int page) {
        RxHttp.callItems(this, "user_favorite", Article.class,
                (list, hasmore, extra) -> onFavoritesLoaded(refresh, list, hasmore, extra),
                (canRetry, e) -> onLoadError(refresh, setPage, page, canRetry, e),
                page);
    }

    private void onFavoritesLoaded(boolean refresh, ArrayList list, Boolean hasmore, Map extra) {
        // A result that arrives while getActivity() returns null is dropped, so no views are touched.
        if (getActivity() == null) {
            return;
        }
        // The adapter exists only after the first successful result, so that result is shown as it
        // is whatever refresh says, and the state view switches from loading to content here.
        if (listAdapter == null) {
            mListview.setAdapter(listAdapter = new HomeListAdapter(getActivity(), list, from, 3));
            listAdapter.setOnArticleClickListener(new HomeListAdapter.OnArticleClickListener() {
                @Override
                public void onArticleClick(View view, Article item) {
                    Bundle bundle = new Bundle(3);
                    // The item is marked with source 10 before it is parceled into the bundle for
                    // WebViewActivity.
                    item.from = 10;
                    bundle.putLong("time", System.currentTimeMillis());
                    bundle.putParcelable("item", item);
                    WebViewActivity.launch(getActivity(), bundle);
                }

                @Override
                public void onHotSearchClick(View view, String info) {
                }

                @Override
                public void onDislikeClick(View v, int action, Article item) {
                    ArticleUtils.favoriteArticle(item.id, null);
                }
            });
            mFrameView.showContent();
        } else {
            // Refreshes replace the list; pull-ups append and bump the field. For example, with
            // page 2 shown, a pull-up requests 3, and on success page becomes 3.
            if (refresh) {
                listAdapter.replaceItems(list);
            } else {
                page++;
                listAdapter.addItems(list);
            }
        }
        // The footer follows the hasmore flag, and the pull indicator is released after either
        // branch.
        mListview.setFooterShown(hasmore);
        mListview.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // With no adapter the first load has not succeeded, so there is nothing to page past and
        // the pull is just ended.
        if (listAdapter != null) {
            loadFavorites(false, false, page + 1);
        } else {
            mListview.onRefreshComplete();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_favorite, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            from = getArguments().getInt("from");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (mListview != null) {
            mListview.setOnRefreshListener(null);
        }
        // Clearing the adapter makes the next successful load attach a fresh adapter to the new
        // list view, since setAdapter is only called when listAdapter is null.
        listAdapter = null;
        super.onDestroyView();
    }

    @Subscribe
    public void favoriteEvent(FavoriteEvent event) {
        // setPage true lets onLoadError show the short-list empty page when the refreshed list
        // holds fewer than two items.
        if (event.fromArticle) {
            page = 1;
            loadFavorites(true, true, page);
        }
    }

    /**
     * 点击重试按钮
     */
    private void onRetryEmptyClick(boolean refresh, boolean setPage, int page, View v) {
        // Loading is shown at once, and the same request is repeated one second later on the
        // thread that created the Handler.
        mFrameView.showLoading();
        new Handler().postDelayed(() -> reloadFavorites(refresh, setPage, page), 1000);
    }
    /**
     * 空白页返回按钮
     */
    private void onFooterEmptyBack(View v) {
        getActivity().finish();
        BusProvider.post(new CheckTapEvent(0));
    }

    /**
     * shortList 点击空白页 back
     */
    private void onShortListBack(View v) {
        getActivity().finish();
        BusProvider.post(new CheckTapEvent(0));
    }

    /**
     * listEmpty 的空白页
     */
    private void onListEmptyBack(View v) {
        getActivity().finish();
        BusProvider.post(new CheckTapEvent(0));
    }
    private void reloadFavorites(boolean refresh, boolean setPage, int page) {
        loadFavorites(refresh, setPage, page);
    }
    private void retryLoadMore(boolean refresh, boolean setPage, int page) {
        loadFavorites(refresh, setPage, page);
    }

    /**
     * 文章item加载 失败了
     */
    private void onLoadError(boolean refresh, boolean setPage, int page, boolean canRetry, HttpException e) {
        if (getActivity() == null) {
            return;
        }
        // The state view changes only when nothing is listed yet. With items shown, a network
        // error keeps them, an empty or failed-data result hides the footer, and other errors
        // attach a footer retry for the same request.
        switch (e.code) {
            case HttpException.NO_NET_WORK: {
                //显示 网络加载失败
                if (listAdapter == null || listAdapter.isEmpty()) {
                    mFrameView.showExceptionError(e, v -> onRetryEmptyClick(refresh, setPage, page, v));
                }
            }
            break;
            //空列表
            case HttpException.DATA_FAIL:
            case HttpException.DATA_EMPTY:
                if (listAdapter == null || listAdapter.isEmpty()) {
                    mFrameView.showCollectionEmpty(this::onListEmptyBack);
                } else {
                    //是否 有足够的可看文章
                    ArrayList<Article> items = listAdapter.getItems();
                    // After an event-driven reload on page 1, a single remaining item counts as
                    // empty and the collection-empty page is shown instead.
                    if (setPage && this.page == 1 && (items != null && items.size() < 2)) {
                        mFrameView.showCollectionEmpty(this::onShortListBack);
                    } else {
                        mListview.setFooterShown(false);
                    }
                }

                break;
            default:
                if (listAdapter == null || listAdapter.isEmpty()) {
                    mFrameView.showCollectionEmpty(this::onFooterEmptyBack);
                } else {
                    mListview.setFooterTryListener(() -> retryLoadMore(refresh, setPage, page));
                }
                break;
        }
        mListview.onRefreshComplete();
    }
}
