/*
 * Lists system notices in a pull-to-refresh list that pages in both directions, with an empty
 * state and a server-side clear. loadMessages requests one page by number plus a timestamp in
 * seconds; isClear chooses between replacing the adapter's items and appending, and the page
 * counter only moves forward after an appended page arrives. Pull-down and a click on the empty
 * view reset to page 1, while pull-up asks for page + 1. onClearMessages asks for confirmation in
 * a SnackBar, then clears the notices on the server and empties the list.
 */
package com.lordenor.wxrd.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

public class SystemMessageListFragment extends MyFragment implements View.OnClickListener,OnTitleMenuSelectListener,
        PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {
    @ID(id = R.id.lv_list)
    PullToRefreshListView listView;
    @ID(id = cn.callerio.school.R.id.fv_frame, click = true)
    private FrameView frameView;
    
    private SystemMessageAdapter adapter;
    /**
     * Number of the last page shown. Example: with page 1 loaded, a pull-up requests page 2 and a
     * non-empty result sets page to 2; if that request fails, page stays 1 and the retry asks for
     * page 2 again.
     */
    private int  page = 1;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshlist_expand, container, false);
        ViewHelper.init(this, view);
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // Both directions are enabled: pull-down reloads from page 1, pull-up fetches the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setDividerHeight(0);
        // The empty view's click comes back to onClick as empty_container, which reloads from page
        // 1.
        frameView.setEmptyListener(this);
        frameView.setProgressShown(true);
        page = 1;
        loadMessages(true, page);
    }
    
    private void showEmptyState(){
        frameView.setEmptyShown(true);
        Drawable empty = App.getAppResource().getDrawable(R.drawable.news_big_filter);
        frameView.setEmptyDrawable(empty);
        frameView.setEmptyInfo(R.string.no_systemt_notice);
        frameView.setEmptySubtitle(R.string.sub_no_systemt_notice);
    }
    
    private void loadMessages(final boolean isClear, final int refPage){
        // The timestamp sent with the request is in seconds.
        RestApi.getApiService().systemNoticeList(refPage, System.currentTimeMillis()/1000)
                .a(RxSchedulers.io_main())
                .b(result -> {
                    // Both the result and error lambdas return early once the fragment has no
                    // activity.
                    if(getActivity() == null) return;

                    // The items come back untyped and are copied into a new list before they go to
                    // the adapter.
                    List infoList = (List) result.getItems();
                    if(!ListUtils.isEmpty(infoList)) {
                        ArrayList messageList = new ArrayList<>();
                        messageList.addAll(infoList);
                        // The first non-empty result creates the adapter whatever isClear is, and
                        // page is not advanced then, which fits the initial load of page 1.
                        if(adapter == null){
                            adapter = new SystemMessageAdapter(getActivity(), messageList);
                            listView.setAdapter(adapter);
                        }else if(isClear){
                            adapter.setItems(messageList);
                        }else{
                            page ++;
                            adapter.addItems(messageList);
                        }

                        if (adapter.isEmpty()) {
                            showEmptyState();
                        }

                        // The footer is shown only when the result reports a next page.
                        listView.setFooterShown(result.hasNext());
                        listView.onRefreshComplete();
                        frameView.setContainerShown(true);
                    } else {
                        listView.onRefreshComplete();
                        // A refresh that returns no items clears the items already shown, then the
                        // empty state decides what remains visible.
                        if (isClear && adapter != null) {
                            adapter.clearItems();
                            adapter.notifyDataSetChanged();
                            listView.setFooterShown(false);
                        }
                        if (adapter == null || adapter.isEmpty()) {
                            showEmptyState();
                        } else {
                            listView.setFooterShown(false);
                        }
                    }
                }, error -> {
                    if(getActivity() == null) return;
                    listView.onRefreshComplete();
                    // An ApiError with nothing on screen shows the empty state; any other failure
                    // sets a full-frame retry when the network is down or nothing is shown, and a
                    // footer retry when items remain and the network is up.
                    if (error instanceof ApiError && (adapter == null || adapter.isEmpty())) {
                        showEmptyState();
                    } else {
                        if(!RxHttp.checkNetWork()){
                            frameView.setRepeatRunnable(() -> loadMessages(isClear, refPage));
                        } else {
                            if (adapter == null || adapter.isEmpty()) {
                                frameView.setRepeatRunnable(() -> loadMessages(isClear, refPage));
                            } else {
                                listView.setFooterTryListener(() -> loadMessages(isClear, refPage));
                            }
                        }
                    }
                });
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_container:
                frameView.setProgressShown(true);
                page = 1;
                loadMessages(true, page);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onClearMessages(View v) {
        if(getActivity() == null) return;

        // With no notices shown there is nothing to clear, so no confirmation is offered.
        if(adapter == null || adapter.isEmpty()) return;
        SnackBar bar = new SnackBar(getActivity(), App.getStr(R.string.clear_message_tip),App.getStr(R.string.ok),v1 -> {
            // Checked again on confirm because the list may have emptied while the SnackBar was
            // showing.
            if(adapter == null || adapter.isEmpty()) return;
            // Unlike the list request, this timestamp is in milliseconds.
            RestApi.getApiService().clearMessage("system", System.currentTimeMillis())
                    .a(RxSchedulers.io_main())
                    .b(result -> {
                        adapter.clearItems();
                        adapter.notifyDataSetChanged();
                        frameView.setEmptyShown(true);
                        listView.setFooterShown(false);
                        // The prompt is placed in v cast to ViewGroup, so v must be a ViewGroup or
                        // the cast throws.
                        PromptUtils.showPromptIn(getActivity(), App.getStr(R.string.clear_message_complete), (ViewGroup)v);
                    }, error -> {
                        Logcat.logError(error, "clearMessage");
                        PromptUtils.showPromptIn(getActivity(), App.getStr(R.string.clear_message_fail), (ViewGroup)v);
                    });
        });
        bar.show();
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // A pull-up before the first page has loaded just ends the refresh animation.
        if (adapter == null) {
            listView.onRefreshComplete();
            return;
        }
        loadMessages(false, page+1); //上拉
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        page = 1;
        loadMessages(true, page); //下拉刷新
    }
    
}
