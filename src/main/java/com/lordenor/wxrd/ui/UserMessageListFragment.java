/*
 * Shows the user's reply and comment messages in a pull-to-refresh list inside a FrameView that
 * switches between progress, empty and content views. Setup, a tap on the empty view and pull-down
 * all reload page 1 through loadMessages with isFirst true, which replaces the list. Pull-up
 * requests page + 1 with isFirst false, which appends to it. The page field holds the last page
 * appended and advances only when a later page returns items, so a failed or empty load leaves it
 * unchanged. The title menu action asks for confirmation, then asks the server to clear the
 * messages and empties the local list on success.
 */
package com.lordenor.wxrd.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.callerio.news.net.ApiError;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.ListUtils;

import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.list.adapter.SystemMessageAdapter;
import com.lordenor.wxrd.listener.OnTitleMenuSelectListener;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.dialog.SnackBar;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;
import cn.callerio.core.control.logcat.Logcat;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户问答、评论等消息
 *
 */
public class UserMessageListFragment extends MyFragment implements View.OnClickListener,OnTitleMenuSelectListener, PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {

    /**
     * Frame that switches between progress, empty and content views; taps on its empty view come
     * back to onClick, which reloads page 1.
     */
    @ID(click = true, id = cn.callerio.school.R.id.fv_frame)
    private FrameView frameView;
    @ID(id = R.id.lv_list)
    PullToRefreshListView refreshListView;
    /**
     * Created on the first non-empty response and null until then; pull-up and the empty checks
     * treat null as no data.
     */
    private SystemMessageAdapter messageAdapter;
    /**
     * Last page whose items are in the adapter, reset to 1 before each first-page load. Example:
     * after page 1, pull-up requests 2; if page 2 returns items this becomes 2, so the next
     * pull-up asks for 3.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshlist_expand, container, false);
        ViewHelper.init(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // BOTH enables pull-down (reload page 1) and pull-up (next page), which arrive at the two
        // refresh callbacks below.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(this);
        refreshListView.getRefreshableView().setDividerHeight(0);
        frameView.setEmptyListener(this);
        frameView.setProgressShown(true);
        page = 1;
        loadMessages(true, 1);
    }

    private void showEmptyState() {
        frameView.setEmptyShown(true);
        Drawable drawable = App.getAppResource().getDrawable(R.drawable.news_big_filter);
        frameView.setEmptyDrawable(drawable);
        frameView.setEmptyInfo(R.string.no_message);
    }

    /**
     * Requests one page and updates the list and the frame; isFirst chooses replace versus append,
     * and mPage is the page number sent. The time argument is whole seconds since the epoch.
     */
    private void loadMessages(boolean isFirst, int mPage) {

        RestApi.getApiService().userMessage(mPage, System.currentTimeMillis() / 1000).a(RxSchedulers.io_main()).b(model -> {
            // The result may arrive after the fragment has detached; with no activity the adapter
            // cannot be built, so the result is dropped.
            if (getActivity() == null) {
                return;
            }
            List messageModel = (List) model.getItems();
            if (!ListUtils.isEmpty(messageModel)) {
                ArrayList list = new ArrayList<>();
                list.addAll(messageModel);
                if (messageAdapter == null) {
                    // The first non-empty response creates the adapter whatever isFirst is, and
                    // page is not advanced here.
                    messageAdapter = new SystemMessageAdapter(getActivity(), true, list);
                    refreshListView.setAdapter(messageAdapter);
                } else {
                    if (isFirst) {
                        messageAdapter.replaceItems(list);
                    } else {
                        // page advances only when appended items have arrived, which keeps it in
                        // step with the adapter contents.
                        page++;
                        messageAdapter.addItems(list);
                    }
                }
                if (messageAdapter.isEmpty()) {
                    showEmptyState();
                }
                // The load-more footer follows the server's hasNext flag.
                refreshListView.setFooterShown(model.hasNext());
                refreshListView.onRefreshComplete();
                frameView.setContainerShown(true);
            } else {
                refreshListView.onRefreshComplete();
                // An empty first page means there are no messages now, so items from an earlier
                // load are cleared; an empty later page keeps the current items and only hides the
                // footer.
                if (isFirst && messageAdapter != null) {
                    messageAdapter.clearItems();
                    messageAdapter.notifyDataSetChanged();
                    refreshListView.setFooterShown(false);
                }
                if (messageAdapter == null || messageAdapter.isEmpty()) {
                    showEmptyState();
                } else {
                    refreshListView.setFooterShown(false);
                }
            }
        }, exception -> {
            if (getActivity() == null) {
                return;
            }
            refreshListView.onRefreshComplete();
            // A server ApiError while nothing is shown is treated as an empty list rather than
            // offering a retry.
            if (exception instanceof ApiError && (messageAdapter == null || messageAdapter.isEmpty())) {
                showEmptyState();
                return;
            }
            // Retries reuse the same isFirst and mPage. With no network or no items the
            // frame-level retry is used; otherwise the footer retry is used, so the items already
            // loaded stay visible.
            if (!RxHttp.checkNetWork()) {
                frameView.setRepeatRunnable(() -> loadMessages(isFirst, mPage));
            } else if (messageAdapter == null || messageAdapter.isEmpty()) {
                frameView.setRepeatRunnable(() -> loadMessages(isFirst, mPage));
            } else {
                refreshListView.setFooterTryListener(() -> loadMessages(isFirst, mPage));
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the empty container triggers a full reload, with the progress view shown.
        if (v.getId() == R.id.empty_container) {
            frameView.setProgressShown(true);
            page = 1;
            loadMessages(true, 1);
        }
    }

    @Override
    public void onTitleMenuSelect(final View view) {
        if (getActivity() == null) {
            return;
        }
        // The confirmation is offered only when there is something to clear.
        if (messageAdapter != null && !messageAdapter.isEmpty()) {
            new SnackBar(getActivity(), App.getStr(R.string.clear_message_tip), App.getStr(R.string.ok), v -> {
                // Checked again because the list may have changed between showing the prompt and
                // confirming it.
                if (messageAdapter == null || messageAdapter.isEmpty()) {
                    return;
                }
                // Clears the "reply" messages on the server, passing milliseconds since the epoch.
                // On success the local list is emptied, the empty view is shown and the footer
                // hidden; the prompt appears inside the title menu view, cast to ViewGroup.
                RestApi.getApiService().clearMessage("reply", System.currentTimeMillis()).a(RxSchedulers.io_main()).b(model -> {
                    messageAdapter.clearItems();
                    messageAdapter.notifyDataSetChanged();
                    frameView.setEmptyShown(true);
                    refreshListView.setFooterShown(false);
                    PromptUtils.showPrompt(getActivity(), App.getStr(R.string.clear_message_complete), (ViewGroup) view);
                }, exception -> {
                    Logcat.e(exception, "clearMessage");
                    PromptUtils.showPrompt(getActivity(), App.getStr(R.string.clear_message_fail), (ViewGroup) view);
                });
            }).show();
        }
    }

    /**
     * 加载下一页的加载
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // Without an adapter there is no first page to continue from, so the gesture is simply
        // ended.
        if (messageAdapter != null) {
            loadMessages(false, page + 1);
        } else {
            refreshListView.onRefreshComplete();
        }
    }

    /**
     * 下拉刷新 （第1页的加载）
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        page = 1;
        loadMessages(true, 1);
    }
}
