/*
 * Lays out a zero-height header label above a child view made by the subclass, and turns a
 * downward drag that begins while the child is at its top into a refresh request.
 * onInterceptTouchEvent decides when to take over the gesture; onTouchEvent grows the header with
 * the finger and, on release, either calls setRefreshing or collapses the header. The refreshing
 * flag blocks new gestures until onRefreshComplete clears it. Subclasses call startPullUpRefresh
 * for loads at the end of the content.
 */
package com.lordenor.wxrd.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical container holding a header label above a refreshable view. Pulling down past the
 * header height starts a refresh at the start; subclasses start a refresh at the end.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerView;
    private final int headerHeight;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 56 dp in pixels; at density 2.0 that is 112 px. It is both the header height while
        // refreshing and the pull distance needed to trigger a refresh.
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(0xFF666666);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Called from this constructor, before subclass field initializers run; a subclass field
        // assigned inside it must have no initializer, or the initializer resets it afterwards.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first item at the top. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the header as refreshing and asks the listener for new content. */
    public void setRefreshing(boolean doScroll) {
        // A second call while a refresh is running is ignored, so the listener is asked once per
        // refresh.
        if (refreshing) {
            return;
        }
        refreshing = true;
        setHeaderHeight(headerHeight);
        headerView.setText("正在刷新…");
        // The callback is posted so the header change is applied first. The flag is checked again
        // because onRefreshComplete may run before the posted call.
        post(() -> {
            if (refreshing && onRefreshListener != null) {
                onRefreshListener.onPullDownToRefresh(this);
            }
        });
    }

    /** Starts a refresh at the end (load more), used by subclasses. */
    protected boolean startPullUpRefresh() {
        // Returns false without calling the listener when a refresh is showing, the mode excludes
        // the end, or no listener is set; callers use the result to learn whether a load started.
        // It does not set the refreshing flag.
        if (refreshing || !mode.permitsPullFromEnd() || onRefreshListener == null) {
            return false;
        }
        onRefreshListener.onPullUpToRefresh(this);
        return true;
    }

    public void onRefreshComplete() {
        refreshing = false;
        dragging = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, or in a mode without pull from start, the children always get the
        // gesture.
        if (refreshing || !mode.permitsPullFromStart()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging starts only for a downward move beyond the touch slop while the child
                // reports its top is showing; an upward move never sets it.
                if (ev.getY() - downY > touchSlop && isReadyForPullStart()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once this is true, the gesture is taken from the child and the remaining events arrive
        // in onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        // Half the finger travel, never negative: a 250 px drag gives a 125 px header, past the
        // 112 px threshold at density 2.0.
        int pulled = (int) Math.max(0, (event.getY() - downY) / 2);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(pulled);
                headerView.setText(pulled >= headerHeight ? "松开刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancel collapses the header even when it was pulled far enough; only a real
                // release triggers the refresh.
                if (pulled >= headerHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setRefreshing(true);
                } else {
                    setHeaderHeight(0);
                }
                return true;
            default:
                return true;
        }
    }
}
