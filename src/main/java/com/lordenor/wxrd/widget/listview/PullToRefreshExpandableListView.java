/*
 * Supplies an ExpandableListView with a non-selectable footer label to PullToRefreshBase, and
 * reports it ready for a pull when it is empty or scrolled to its top. The footer is hidden at
 * first. setFooterShown toggles a loading label, and setFooterTryListener turns it into a retry
 * prompt whose click runs the stored action once. Scroll listeners are set straight on the list,
 * and no load at the end is started here.
 */
package com.lordenor.wxrd.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

/**
 * A pull-to-refresh ExpandableListView, with the same footer as PullToRefreshListView: a failed
 * load can put a retry action on it.
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    /**
     * No initializer: createRefreshableView assigns it during the super constructor, and an
     * initializer would reset it afterwards.
     */
    private TextView footerView;
    private Runnable footerTryListener;

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView listView = new ExpandableListView(context);
        listView.setId(android.R.id.list);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(0xFF666666);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setText("正在加载…");
        footerView.setVisibility(View.GONE);
        // The action is cleared before it runs, so a second tap does nothing unless the action
        // installs a new retry.
        footerView.setOnClickListener(v -> {
            Runnable retry = footerTryListener;
            if (retry != null) {
                footerTryListener = null;
                footerView.setText("正在加载…");
                retry.run();
            }
        });
        listView.addFooterView(footerView, null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ExpandableListView listView = getRefreshableView();
        if (listView.getChildCount() == 0) {
            return true;
        }
        // Ready only when the first item is showing and its top has not scrolled above the list's
        // top padding.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    /** Shows or hides the "loading more" footer at the end of the list. */
    public void setFooterShown(boolean shown) {
        // Showing or hiding the footer drops any pending retry action.
        footerTryListener = null;
        footerView.setText("正在加载…");
        footerView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Shows a retry prompt on the footer; a click on it runs the given action. */
    public void setFooterTryListener(Runnable listener) {
        footerTryListener = listener;
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("加载失败，点击重试");
    }
}
