/*
 * Shows a paged list of rewards for the item id passed in the arguments, loaded page by page as
 * the user pulls up at the end. onActivityCreated creates an empty adapter and requests page 0.
 * loadRewards appends each non-empty reply and advances page, and onPullUpToRefresh requests the
 * next page once something is shown. Both the HTTP action and an empty reply switch to the empty
 * view when nothing has been loaded yet.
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
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.RewardBean;
import com.lordenor.wxrd.list.adapter.ArticleRewardsAdapter;
import com.lordenor.wxrd.rxhttp.RxNet;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.TitleBar;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

import java.util.ArrayList;

public class ArticleRewardsFragment extends TitleBarFragment implements PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {

    public static Fragment newInstance() {
        return new ArticleRewardsFragment();
    }

    @ID(id = R.id.lv_list_rx)
    private PullToRefreshListView listView;
    @ID(id = R.id.fv_frame_rx, click = true)
    private FrameView frameView;
    private ArticleRewardsAdapter adapter;

    /**
     * Reset to 0 in onActivityCreated before any request, then raised by one for each non-empty
     * reply.
     */
    private int page = 1;
    private String itemId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) return;
        itemId = args.getString("id");
        if (TextUtils.isEmpty(itemId)) return;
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
        titleBar.setTitle("打赏列表");

        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        initAdapter(null);
        frameView.setProgressShown(true);

        page = 0;
        loadRewards(true, 0);
    }

    public void loadRewards(boolean refresh, int page) {
        final RxNet helper = RxNet.with().tag(getActivity()).setRefresh(refresh);
        // Unlike the article list, the request takes the item id first and the page second.
        helper.setParamsValue(itemId, page).setProgressMode(1);
        // Besides hiding the footer, this shows the empty view when no rewards have been loaded
        // yet.
        helper.setHttpAction((isRefresh, e) -> {
            listView.setFooterShown(false);
            if (adapter == null || adapter.isEmpty()) {
                frameView.setEmptyShown(true);
            }
        });

        helper.callItems("getDsList", RewardBean.class, (rewards, next, result) -> {
            if (getActivity() == null) return;
            if (rewards == null || rewards.isEmpty()) {
                listView.setFooterShown(false);
                // An empty page after earlier pages keeps the current rows; only a list with
                // nothing loaded switches to the empty view.
                if (adapter == null || adapter.isEmpty()) {
                    frameView.setEmptyShown(true);
                }
                return;
            }

            if (adapter == null) {
                initAdapter(rewards);
                frameView.setContainerShown(false);
            } else {
                // The adapter is empty only on the first batch, so the container is made visible
                // once, before the rows are added.
                if (adapter.isEmpty()) {
                    frameView.setContainerShown(true);
                }
                // Counts this batch so the next pull-up requests the following page.
                ArticleRewardsFragment.this.page++;
                adapter.addItems(rewards);
            }
            listView.setFooterShown(next);
        });
    }

    private void initAdapter(ArrayList<RewardBean> rewards) {
        if (adapter != null || getActivity() == null) return;
        adapter = new ArticleRewardsAdapter(getActivity(), rewards);
        listView.setAdapter(adapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // No further page is requested until at least one reward is shown.
        if (adapter == null || adapter.isEmpty()) return;
        loadRewards(false, page);
    }
}
