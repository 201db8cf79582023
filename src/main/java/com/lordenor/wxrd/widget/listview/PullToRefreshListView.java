/*
 * Extends PullToRefreshBase with an InternalListView whose footer label also triggers loading
 * more. An internal scroll listener forwards events to the listener given to setOnScrollListener
 * and, once the last row comes into view, asks startPullUpRefresh for more. The loadingMore flag
 * limits this to one request at a time. A data change on the adapter, onRefreshComplete, hiding
 * the footer or a retry prompt clears it. A pending retry action stops automatic loads until the
 * footer is tapped.
 */
package com.lordenor.wxrd.widget.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A pull-to-refresh ListView: pull down to refresh, and reaching the footer at the end loads more.
 * A failed load can put a retry action on the footer.
 */
public class PullToRefreshListView extends PullToRefreshBase<PullToRefreshListView.InternalListView> {

    public static class InternalListView extends ListView {
        public InternalListView(Context context) {
            super(context);
        }

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /**
     * Assigned in createRefreshableView during the super constructor, so it must stay without an
     * initializer.
     */
    private TextView footerView;
    /** Reaching the end loads more until a load hides the footer (no more to come). */
    private boolean footerShown = true;
    private Runnable footerTryListener;
    /**
     * True from the start of an end load until one of the reset points clears it; while it is set,
     * further scrolls do not call the listener again.
     */
    private boolean loadingMore;
    /**
     * The caller's listener. The list's own listener is the internal one, so setting a listener
     * directly on the list would stop loading more.
     */
    private AbsListView.OnScrollListener onScrollListener;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected InternalListView createRefreshableView(Context context, AttributeSet attrs) {
        InternalListView listView = new InternalListView(context);
        listView.setId(android.R.id.list);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(0xFF666666);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setText("正在加载…");
        footerView.setVisibility(View.GONE);
        footerView.setOnClickListener(v -> {
            Runnable retry = footerTryListener;
            if (retry != null) {
                footerTryListener = null;
                footerView.setText("正在加载…");
                retry.run();
            }
        });
        listView.addFooterView(footerView, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // The total includes the footer row: with first 10, visible 8 and total 18, the
                // end is reached and a load starts. A visibleItemCount of 0 never triggers one.
                if (footerShown && !loadingMore && footerTryListener == null && visibleItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Stays false when the base refuses, e.g. during a pull-down refresh, so a
                    // later scroll can try again.
                    loadingMore = startPullUpRefresh();
                }
            }
        });
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        if (listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    public void setAdapter(ListAdapter adapter) {
        loadingMore = false;
        if (adapter != null) {
            // Any change notified by the adapter ends the loading-more state, so the next scroll
            // to the end loads again.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    loadingMore = false;
                }
            });
        }
        getRefreshableView().setAdapter(adapter);
    }

    @Override
    public void onRefreshComplete() {
        loadingMore = false;
        super.onRefreshComplete();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** Shows or hides the "loading more" footer at the end of the list. */
    public void setFooterShown(boolean shown) {
        footerShown = shown;
        if (!shown) {
            // Hiding the footer marks the end of the data, so a pending load is dropped and no
            // further load starts.
            loadingMore = false;
        }
        footerTryListener = null;
        footerView.setText("正在加载…");
        footerView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Shows a retry prompt on the footer; a click on it runs the given action. */
    public void setFooterTryListener(Runnable listener) {
        footerTryListener = listener;
        // The failed load is over; automatic loading stays off until a footer tap clears the retry
        // action.
        loadingMore = false;
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("加载失败，点击重试");
    }
}
