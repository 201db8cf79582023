/*
 * Turns loading-state messages into changes on one screen's frame view, title bar and list view,
 * always on the main thread. A caller first runs loadViews to find the views in an Activity and
 * pick a progress mode. NetStatusSubscriber then posts SHOW_PROGRESS, DISMISS_PROGRESS, EMPTY or
 * NO_NETWORK from any thread, and handleMessage applies each one. Retry taps on the empty view,
 * no-network view or list footer call back into the listener set by setNetStatusHandlerListener.
 * That listener must be set before a retry fires. Any of the three views may be missing, so each
 * is null-checked before use.
 */
package com.lordenor.wxrd.rxhttp.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.school.R;

import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.TitleBar;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

public class NetStatusHandler extends Handler {
    /**
     * Values for Message.what. EMPTY and NO_NETWORK also carry a Boolean in obj that says whether
     * the failed request was a refresh.
     */
    public static final int SHOW_PROGRESS = 1;
    public static final int DISMISS_PROGRESS = 2;
    public static final int EMPTY = 3;
    public static final int NO_NETWORK = 4;
    private NetStatusHandlerListener netStatusHandlerListener;
    private PullToRefreshListView mListView;
    private TitleBar mTitleBar;
    private FrameView mFrameView;
    /**
     * Set by loadViews and 0 when no Activity was given. Only the value 3 makes showProgress show
     * anything.
     */
    private int progressMode;

    public NetStatusHandler() {
        // Binding to the main looper runs handleMessage on the UI thread, whichever thread built
        // the handler or sends the message.
        super(Looper.getMainLooper());
    }

    private void onEmptyRetry(View v) {
        netStatusHandlerListener.onRefresh();
    }

    private void onNoNetworkRetry() {
        netStatusHandlerListener.onRefresh();
    }

    private void dataEmpty(Object msg) {
        // obj must be a Boolean. Unboxing a null obj throws a NullPointerException.
        boolean isRefresh = (boolean) msg;
        // An empty result for a request that is not a refresh leaves every view as it is.
        if (isRefresh) {
            if (mFrameView != null) {
                mFrameView.setEmptyShown(true);
            }
            if (mFrameView != null) {
                // Tapping retry on the empty view asks the listener to refresh.
                mFrameView.setEmptyListener(this::onEmptyRetry);
            }
            if (mListView != null) {
                mListView.setFooterShown(false);
            }
        }
    }

    /**
     * Ends the loading state on all present views, including the list's pull-to-refresh.
     */
    private void dismissProgress() {
        if (mFrameView != null) {
            mFrameView.setContainerShown(true);
        }
        if (mTitleBar != null) {
            mTitleBar.setProgressVisible(false);
        }
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
    }

    private void onFooterRetry() {
        netStatusHandlerListener.onRefresh();
    }

    private void noNetwork(Object msg) {
        boolean isRefresh = (boolean) msg;
        // A failed refresh hands the frame view a retry runnable and hides the footer. A failed
        // load-more instead shows the footer with a retry listener, so rows already on screen
        // stay.
        if (isRefresh) {
            if (mFrameView != null) {
                mFrameView.setRepeatRunnable(this::onNoNetworkRetry);
            }
            if (mListView != null) {
                mListView.setFooterShown(false);
            }
        } else {
            if (mListView != null) {
                mListView.setFooterShown(true);
            }
            if (mListView != null) {
                mListView.setFooterTryListener(this::onFooterRetry);
            }
        }
    }

    private void showProgress() {
        // mode 0 means no loading indicator at all
        if (progressMode == 0) return;
        // Only mode 3 shows progress. For example, loadViews(activity, 1) stores 1, and a later
        // SHOW_PROGRESS changes nothing.
        if (progressMode == 3) {
            if (mFrameView != null) {
                mFrameView.setProgressShown(true);
            }
        }
        if (progressMode == 3) {
            if (mTitleBar != null) {
                mTitleBar.setProgressVisible(true);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than the four constants are ignored.
        switch (msg.what) {
            case SHOW_PROGRESS:
                showProgress();
                break;
            case DISMISS_PROGRESS:
                dismissProgress();
                break;
            case EMPTY:
                dataEmpty(msg.obj);
                break;
            case NO_NETWORK:
                noNetwork(msg.obj);
                break;
            default:
                break;
        }
    }

    public void loadViews(Activity activity, int progressMode) {
        // A null Activity only sets the mode to 0. View references from an earlier call are kept,
        // so dismiss, empty and no-network messages still reach them.
        if (activity == null) {
            this.progressMode = 0;
            Logcat.tag("RxNet").debug("没有 给Activity 所以没有loading 效果");
            return;
        }
        this.progressMode = progressMode;
        mFrameView = activity.findViewById(R.id.fv_frame_rx);
        mTitleBar = activity.findViewById(R.id.titlebar_container);
        mListView = activity.findViewById(R.id.lv_home_list_rx);
        // Falls back to the second list id when the first is missing. If both are missing, the
        // list stays null and every list step is skipped.
        if (mListView == null){
            mListView = activity.findViewById(R.id.lv_list_rx);
        }
    }

    public void setNetStatusHandlerListener(NetStatusHandlerListener netStatusHandlerListener) {
        this.netStatusHandlerListener = netStatusHandlerListener;
    }
}
