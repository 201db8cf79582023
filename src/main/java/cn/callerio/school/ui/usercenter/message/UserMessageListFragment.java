/*
 * Shows the user's reply messages in a pull-to-refresh list, backed by a state view for loading,
 * content, empty and network-error screens. Views are bound in onCreateView, page 1 is requested
 * in onActivityCreated, and pull-down or pull-up requests page 1 or the next page through
 * requestMessages. Results come back on the main thread to showMessageList or handleLoadError,
 * which share the pageNumber field and the lazily built adapter. A title-menu tap confirms, then
 * clears reply messages on the server and on screen.
 */
package cn.callerio.school.ui.usercenter.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.news.net.ApiError;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RESTResult;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.ListUtils;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.lordenor.wxrd.list.adapter.SystemMessageAdapter;
import com.lordenor.wxrd.listener.OnTitleMenuSelectListener;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.MyFragment;
import com.lordenor.wxrd.ui.dialog.SnackBar;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class UserMessageListFragment extends MyFragment
        implements OnTitleMenuSelectListener, PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {
    /**
     * Last page appended. Pull-down resets it to 1, and only a non-empty load-more reply advances
     * it.
     */
    private int pageNumber = 1;
    /**
     * Null means no non-empty page has arrived yet, and every guard below relies on that.
     */
    private SystemMessageAdapter messageAdapter;
    @BindView(R.id.lv_list)
    PullToRefreshListView mListview;
    @BindView(R.id.frame_view)
    StateView mFrameView;

    /**
     * Only the pageNumber field matters here; the parameter is not read.
     */
    private void showMessageList(final boolean isPullDown, final int pageNumber,
                                 BaseResponseModel response) {
        if (null == getActivity()) {
            return;
        }
        List items = (List) response.getItems();
        if (!ListUtils.isEmpty(items)) {
            ArrayList list = new ArrayList<>();
            list.addAll(items);
            // The first non-empty page builds the adapter, with an extra true flag unlike the
            // system list, and does not count as a load-more step.
            if (null == messageAdapter) {
                messageAdapter = new SystemMessageAdapter(getActivity(), true, list);
                mListview.setAdapter(messageAdapter);
            } else {
                // Pull-down replaces the items and load-more appends them. For example, with the
                // field at 3 a pull-up asks for page 4, and a non-empty page moves the field to 4.
                if (isPullDown) {
                    messageAdapter.replaceItems(list);
                } else {
                    this.pageNumber++;
                    messageAdapter.addItems(list);
                }
            }
            if (messageAdapter.isEmpty()) {
                mFrameView.showNoMessage();
            }
            // Keeps the footer only while the response reports another page.
            mListview.setFooterShown(response.hasNext());
            mListview.onRefreshComplete();
            mFrameView.showContent();
        } else {
            // An empty pull-down page clears the list. An empty page shows the empty state if
            // nothing is on screen. Otherwise it is the end of the list, so the footer is hidden.
            mListview.onRefreshComplete();
            if (isPullDown && messageAdapter != null) {
                messageAdapter.clearItems();
                messageAdapter.notifyDataSetChanged();
                mListview.setFooterShown(false);
            }
            if (messageAdapter == null || messageAdapter.isEmpty()) {
                showEmptyState();
            } else {
                mListview.setFooterShown(false);
            }
        }
    }

    private void reloadPage(final boolean isPullDown, final int pageNumber) {
        requestMessages(isPullDown, pageNumber);
    }

    /**
     * Shows loading and retries after 1000 ms through a Handler on the current thread's looper.
     * The view argument is ignored.
     */
    private void retryAfterNetworkError(final boolean isPullDown, final int pageNumber, View v) {
        mFrameView.showLoading();
        new Handler().postDelayed(() -> reloadPage(isPullDown, pageNumber), 1000);
    }

    private void retryLoadFooter(final boolean isPullDown, final int pageNumber) {
        requestMessages(isPullDown, pageNumber);
    }

    /**
     * Ends the refresh indicator first. An API error with an empty list shows the empty state.
     * Otherwise the network check chooses between the error screen with a delayed retry and, with
     * network, the empty state or a footer retry for the same page.
     */
    private void handleLoadError(final boolean isPullDown, final int pageNumber, Throwable t) {
        if (null == getActivity()) {
            return;
        }
        mListview.onRefreshComplete();
        if (t instanceof ApiError) {
            if (messageAdapter == null || messageAdapter.isEmpty()) {
                showEmptyState();
                return;
            }
        }
        if (!RxHttp.checkNetWork()) {
            mFrameView.showNetWorkError(v -> retryAfterNetworkError(isPullDown, pageNumber, v));
        } else {
            if (messageAdapter == null || messageAdapter.isEmpty()) {
                showEmptyState();
            } else {
                mListview.setFooterTryListener(() -> retryLoadFooter(isPullDown, pageNumber));
            }
        }
    }

    /**
     * The menu view passed in is cast to ViewGroup for the prompt, so it must be one or the cast
     * throws.
     */
    private void onClearMessageSuccess(View parent, RESTResult result) {
        messageAdapter.clearItems();
        messageAdapter.notifyDataSetChanged();
        mFrameView.showNoMessage();
        mListview.setFooterShown(false);
        PromptUtils.showCroutonInGroup(getActivity(), App.getAppString(R.string.clear_message_complete),
                (ViewGroup) parent);
    }

    private void onClearMessageError(View parent, Throwable t) {
        Logcat.d(t, "clearMessage");
        PromptUtils.showCroutonInGroup(getActivity(), App.getAppString(R.string.clear_message_fail), (ViewGroup) parent);
    }

    /**
     * The second emptiness check covers changes made while the confirmation was showing. The clear
     * request sends "reply" and a millisecond timestamp, while the list request uses seconds.
     */
    private void clearMessages(final View menu, View v) {
        if (messageAdapter == null || messageAdapter.isEmpty()) {
            return;
        }
        RestApi.getApiService()
                .clearMessage("reply", System.currentTimeMillis())
                .compose(RxSchedulers.io_main())
                .subscribe(result -> onClearMessageSuccess(menu, result),
                        t -> onClearMessageError(menu, t));
    }

    /**
     * Captures direction and page so each handler answers its own request.
     */
    private void requestMessages(final boolean isPullDown, final int pageNumber) {
        // the list request takes the timestamp in seconds
        RestApi.getApiService()
                .userMessage(pageNumber, System.currentTimeMillis() / 1000)
                .compose(RxSchedulers.io_main())
                .subscribe(response -> showMessageList(isPullDown, pageNumber, response),
                        t -> handleLoadError(isPullDown, pageNumber, t));
    }

    private void showEmptyState() {
        mFrameView.showNoMessage();
    }


    /**
     * Bound fields are set by now because onCreateView runs earlier. Mode BOTH turns on both pull
     * directions, and the first load is a pull-down of page 1.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mListview.setMode(PullToRefreshBase.Mode.BOTH);
        mListview.setOnRefreshListener(this);
        mListview.getRefreshableView().setDividerHeight(0);
        mFrameView.showLoading();
        pageNumber = 1;
        requestMessages(true, 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshlist_expand, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        pageNumber = 1;
        requestMessages(true, pageNumber);
    }

    /**
     * No prompt when there is nothing to clear, and clearing begins only after the OK action.
     */
    @Override
    public void onMenuSelected(View menu) {
        if (null == getActivity()) {
            return;
        }
        if (messageAdapter == null || messageAdapter.isEmpty()) {
            return;
        }
        new SnackBar(getActivity(), App.getAppString(R.string.clear_message_tip),
                App.getAppString(R.string.ok), v -> clearMessages(menu, v)).show();
    }

    /**
     * Without an adapter there is nothing to extend, so only the pull-up indicator is ended.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        if (messageAdapter != null) {
            requestMessages(false, pageNumber + 1);
        } else {
            mListview.onRefreshComplete();
        }
    }
}
