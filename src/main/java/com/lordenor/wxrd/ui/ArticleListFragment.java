/*
 * Shows a paged list of articles for one account id taken from the fragment arguments, and loads
 * more only when the user pulls up at the list end. onCreate reads the title and account id and
 * picks a page size from the id. onActivityCreated builds the adapter and starts the first
 * request, and each pull-up calls loadArticles again with the page field. The reply callback
 * appends items, advances page and shows or hides the load-more footer from the reply's next flag.
 * Tapping an article opens it in WebViewActivity, and a dislike removes its row through
 * DismissListView.
 */
package com.lordenor.wxrd.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.list.adapter.HomeListAdapter;
import com.lordenor.wxrd.rxhttp.RxNet;
import com.lordenor.wxrd.util.ArticleUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.widget.DismissListView;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.TitleBar;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

import java.util.ArrayList;

public class ArticleListFragment extends TitleBarFragment implements PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {

    public static Fragment newInstance() {
        return new ArticleListFragment();
    }

    @ID(id = R.id.lv_list_rx)
    private PullToRefreshListView listView;
    @ID(id = R.id.fv_frame_rx, click = true)
    private FrameView frameView;
    private HomeListAdapter adapter;

    private int page = 1;
    /**
     * Rows per page handed to HomeListAdapter; stays 5 unless onCreate maps the account id to
     * another value.
     */
    private int pageSize = 5;

    private String title;
    private String accountId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) return;
        title = args.getString("title");
        accountId = args.getString("account_id");
        if (TextUtils.isEmpty(accountId)) return;
        // A one-element array lets the lambda store the parsed number; if nothing is stored it
        // stays 0, the switch falls to default and pageSize keeps 5. Example: account id "2" gives
        // pageSize 28.
        int[] parsedAccountId = {0};
        RunUtils.run(() -> parsedAccountId[0] = Integer.parseInt(accountId));
        switch (parsedAccountId[0]) {
            case 1:
                pageSize = 26;
                break;
            case 2:
                pageSize = 28;
                break;
            case 3:
                pageSize = 27;
                break;
            default:
                break;
        }
    }

    @Override
    public View createContentView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sample_list, container, false);
        ViewHelper.init(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final TitleBar titleBar = getTitleBar();
        titleBar.setDisplayHome(true);
        titleBar.setTitle(title);

        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        initAdapter(null);
        frameView.setProgressShown(true);

        // Paging restarts from 0. Each non-empty response adds one: after the first load page is
        // 1, so the next pull-up requests 1.
        page = 0;
        loadArticles(true, 0);
    }

    /**
     * The page argument goes into the request, but the page field only advances when a non-empty
     * batch arrives, so a pull-up after an empty reply asks for the same page again.
     */
    public void loadArticles(boolean refresh, int page) {
        final RxNet helper = RxNet.with().tag(getActivity()).setRefresh(refresh);
        helper.setParamsValue(page, accountId).setProgressMode(1);
        // Whatever arguments this callback receives, it hides the load-more footer.
        helper.setHttpAction((isRefresh, e) -> listView.setFooterShown(false));

        helper.callItems("wei_content_list", Article.class, (articles, next, result) -> {
            // The reply can arrive after the fragment has left its activity; in that case no view
            // is touched.
            if (getActivity() == null) return;

            if (articles == null || articles.isEmpty()) {
                listView.setFooterShown(false);
                return;
            }

            // onActivityCreated normally builds the adapter first, so this branch runs only when
            // that call found no activity.
            if (adapter == null) {
                initAdapter(articles);
                frameView.setContainerShown(false);
            } else {
                ArticleListFragment.this.page++;
                adapter.addItems(articles);
                frameView.setContainerShown(true);
            }
            // Checked after adding, so an adapter that is still empty shows the empty view instead
            // of a blank list.
            if (adapter != null && adapter.isEmpty()) {
                frameView.setEmptyShown(true);
            }
            // The reply's next flag decides whether the footer offers another pull-up.
            listView.setFooterShown(next);
        });
    }

    private void initAdapter(ArrayList<Article> articles) {
        // Keeps one adapter per fragment; a later call, such as from the reply callback, does
        // nothing once one exists.
        if (adapter != null || getActivity() == null) return;
        // Wraps the inner list view so a dislike can remove its row; the click listener below
        // captures this wrapper.
        final DismissListView dismissListView = new DismissListView(listView.getRefreshableView());
        adapter = new HomeListAdapter(getActivity(), articles, pageSize, 4);
        adapter.setOnArticleClickListener(new HomeListAdapter.OnArticleClickListener() {
            @Override
            public void onHotSearchClick(View v, String content) {
            }

            @Override
            public void onArticleClick(View v, Article article) {
                Bundle bundle = new Bundle(3);
                // Sets the source marker on the adapter's own Article object before it is
                // parcelled into the bundle for WebViewActivity.
                article.from = 5;
                bundle.putParcelable("item", article);
                bundle.putLong("time", System.currentTimeMillis());
                WebViewActivity.launch(getActivity(), bundle);
            }

            @Override
            public void onDislikeClick(View v, int position, Article article) {
                ArticleUtils.dislikeArticle(dismissListView, v, position, article.id);
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // Pull-up is ignored until a load has put items in the adapter.
        if (adapter == null || adapter.isEmpty()) return;

        loadArticles(false, page);
    }
}
