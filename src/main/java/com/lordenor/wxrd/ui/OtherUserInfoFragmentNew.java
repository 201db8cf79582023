/*
 * Lists another user's posts or comments in a pull-to-refresh list, showing the one tab chosen by
 * the position argument. onCreate reads the newInstance arguments and sets up per-tab state: the
 * next page to request, whether more pages exist, and the cached articles. onActivityCreated
 * configures the list for pull-up only, creates the adapter and calls loadTab. loadTab shows
 * cached articles or calls requestPage, which sends the tab key, the page number and uid as
 * "user_page_data" request parameters. Each pull-up requests the next page of the same tab, and
 * every success appends to the cache and re-renders the whole list.
 */
package com.lordenor.wxrd.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.callerio.school.R;

import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.list.adapter.HomeListAdapter;
import com.lordenor.wxrd.list.adapter.UserPageAdapter;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;
import cn.callerio.core.widget.headerscroll.HeaderScrollHelper;

import java.util.ArrayList;

/**
 * 其他用户界面
 */
public class OtherUserInfoFragmentNew extends MyFragment
        implements PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView>,
        HeaderScrollHelper.ScrollableContainer {
    @ID(id = R.id.fv_frame)
    private FrameView frameView;
    @ID(id = com.quavanor.wxkd.R.id.rl_list_view)
    private PullToRefreshListView listView;
    private UserPageAdapter adapter;

    /**
     * 发表
     */
    private final static int TAB_SHARE = 0;

    /**
     * 评论
     */
    private final static int TAB_COMMENT = 1;

    /**
     * 当前页签标题
     */
    private String[] tabs;
    /**
     * 当前页签页数
     */
    private SparseIntArray pages;
    /**
     * 当前页签是否存在更多
     */
    private boolean[] tabsMore;

    /**
     * 当前页签数据
     */
    private SparseArray<ArrayList<Article>> tabItems;
    /**
     * Sent as the last request parameter. name and cover go to UserPageAdapter.
     */
    private int uid;
    private String name;
    private String cover;
    /**
     * Tab index used for both the first load and pull-ups; it must be 0 or 1 because tabs and
     * tabsMore hold two entries.
     */
    private int position;

    public static Fragment newInstance(final int uid, final String name, final String cover, final int position) {
        Fragment fragment = new OtherUserInfoFragmentNew();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putString("name", name);
        args.putString("cover", cover);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Without arguments uid and position stay 0, so the share tab is loaded, and name and cover
     * stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getInt("uid");
            name = bundle.getString("name");
            cover = bundle.getString("cover");
            position = bundle.getInt("position");
        }
        pages = new SparseIntArray();
        // Both tabs start out assumed to have more pages.
        tabsMore = new boolean[]{true, true};
        tabItems = new SparseArray<ArrayList<Article>>();
        tabs = new String[]{"share", "comment"};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(com.quavanor.wxkd.R.layout.fragment_other_user, container, false);
        ViewHelper.init(this, root);
        return root;
    }

    /**
     * PULL_FROM_END means only pull-up triggers loads; onPullDownToRefresh is empty. The adapter
     * null check limits adapter creation and the first load to one per fragment instance.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        final PullToRefreshListView.InternalListView internalListView =
                listView.getRefreshableView();
        internalListView.setDividerHeight(0);
        listView.setOnRefreshListener(this);
        if (adapter == null) {
            adapter = new UserPageAdapter(getActivity(), null, cover, name);
            listView.setAdapter(adapter);
            loadTab(position);
        }
    }

    private void loadTab(final int index) {
        // SparseIntArray.get returns 0 for an unseen tab, so the first request passes page 0 and
        // asks the server for page 1.
        final int page = pages.get(index);
        ArrayList<Article> cached = tabItems.get(index);
        if (cached == null || cached.isEmpty()) {
            requestPage(index, page);
        } else {
            showArticles(cached);
        }
    }

    /**
     * Page numbering: currentPage 0 requests page 1, and on success pages stores 1; the next
     * pull-up passes 1 and requests page 2. A failed request leaves the stored page unchanged.
     */
    private void requestPage(final int updateIndex, final int currentPage) {
        RxHttp.callItems(this, "user_page_data", Article.class, (articles, more, params) -> {
            if (getActivity() == null) return;
            // 评论item_type设置为0
            if (TAB_COMMENT == updateIndex) {
                // Comment-tab articles get item_type 0 before they are cached and shown.
                for (Article article : articles) {
                    article.item_type = 0;
                }
            }

            ArrayList<Article> tabArticles = tabItems.get(updateIndex);

            // The first page creates the tab's cache list; later pages are appended to it, so
            // showArticles always receives the whole accumulated list.
            if (tabArticles == null || tabArticles.isEmpty()) {
                tabArticles = new ArrayList<>();
                tabArticles.addAll(articles);
                tabItems.append(updateIndex, tabArticles);
            } else {
                tabArticles.addAll(articles);
            }
            showArticles(tabArticles);
            pages.append(updateIndex, currentPage + 1);
            tabsMore[updateIndex] = more;
            listView.setFooterShown(more);
            listView.onRefreshComplete();

            frameView.setContainerShown(true);
        }, (ignored, error) -> {
            // Every error stops paging for this tab and hides the footer. Code 4 shows the empty
            // view and clears the adapter only when nothing is cached, and otherwise keeps the
            // list. Code 5 always shows the empty view.
            switch (error.code) {
                case 4:
                    ArrayList<Article> cached = tabItems.get(updateIndex);
                    if (cached == null || cached.isEmpty()) {
                        frameView.setEmptyShown(true);
                        tabsMore[updateIndex] = false;
                        listView.setFooterShown(false);
                        adapter.clearItems();
                        adapter.notifyDataSetChanged();
                    } else {
                        frameView.setContainerShown(true);
                        tabsMore[updateIndex] = false;
                        listView.setFooterShown(false);
                    }
                    break;
                case 5:
                    frameView.setEmptyShown(true);
                    tabsMore[updateIndex] = false;
                    listView.setFooterShown(false);
                    break;
                default:
                    // 通用错误
                    tabsMore[updateIndex] = false;
                    listView.setFooterShown(false);
                    break;
            }

            // Ends the refresh indicator on every error path.
            listView.onRefreshComplete();

        }, tabs[updateIndex], currentPage + 1, uid);
    }

    /**
     * Replaces the adapter contents with the given list and sets a new click listener on each
     * call. A click opens a special list when special_id is set, otherwise an ad page plus an ad
     * click report when article_type is neither 0 nor 2, and otherwise the article activity with
     * from set to 16 and the current time.
     */
    private void showArticles(ArrayList<Article> articles) {
        if (adapter == null) {
            adapter = new UserPageAdapter(getActivity(), articles, cover, name);
        } else {
            adapter.clearItems();
            adapter.addItems(articles);
        }
        adapter.setOnArticleClickListener(new HomeListAdapter.OnArticleClickListener() {
            @Override
            public void onArticleClick(View view, Article item) {
                if (!TextUtils.isEmpty(item.special_id)) {
                    MoreActivity.startFragment(getActivity(), SpecialListFragment.newInstance(item.catid, item.title, item.special_id));
                } else if (item.article_type != 0 && 2 != item.article_type) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.title);
                    bundle.putString("url", item.url);
                    MoreActivity.startFragmentClass(getActivity(), WebAdFragment.class, bundle);
                    ServerUtils.reportAdEvent(6, "click", 1, item.ad_id);
                } else {
                    Bundle bundle = new Bundle();
                    item.from = 16;
                    bundle.putParcelable("item", item);
                    bundle.putLong("time", System.currentTimeMillis());
                    WebViewActivity.launch(getActivity(), bundle);
                }
            }

            @Override
            public void onDislikeClick(View view, int position, Article item) {

            }

            @Override
            public void onHotSearchClick(View view, String type) {

            }
        });
        frameView.setContainerShown(true);
        listView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // Continues paging the tab being shown. tabsMore is not checked here, since the footer is
        // already hidden once a tab has no more pages.
        final int page = pages.get(position);
        requestPage(position, page);
    }

    @Override
    public View getScrollableView() {
        // Null before the list view is bound, so callers must handle a missing scrollable view.
        if (listView == null) {
            return null;
        }
        return listView.getRefreshableView();
    }
}
