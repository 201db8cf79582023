/*
 * Builds one tab per ViewPager page and keeps the tabs in step with the pager. setViewPager
 * replaces all children with new tabs, and tapping a tab moves the pager to that page. It also
 * registers a page-change listener that calls select. select records the index, recolours the tabs
 * and invalidates, so onDraw paints the underline below the selected tab. The load listener is
 * called afterwards from the view's message queue.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lordenor.wxrd.listener.ViewLoadListener;

/**
 * A row of tabs, one per page of a ViewPager, titled with the adapter's page titles. The current
 * page's tab is highlighted and underlined; a tap on a tab shows its page. Each tab can show a dot.
 */
public class PagerStrip extends LinearLayout {

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewLoadListener onViewLoadListener;
    /**
     * Index of the highlighted tab; onDraw reads it to place the underline.
     */
    private int selected;

    public PagerStrip(Context context) {
        this(context, null);
    }

    public PagerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout without a background skips onDraw; clearing this flag lets the underline
        // be drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFF2B7BE5);
    }

    public void setOnViewLoadListener(ViewLoadListener listener) {
        onViewLoadListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Old tabs are dropped, so a repeat call rebuilds the strip from the pager's current
        // adapter.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter produces no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes empty text.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            // Leaves a 3 dp gap between the title and any dot set by showDot.
            tab.setCompoundDrawablePadding((int) (3 * getResources().getDisplayMetrics().density));
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Page changes from swipes, as well as from tab taps, arrive here and move the highlight.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Highlights the pager's current page right away, since no page-change event fires for a
        // page that is already current.
        select(pager.getCurrentItem());
        // The callback runs later from the view's message queue, not during this call.
        post(() -> {
            if (onViewLoadListener != null) {
                onViewLoadListener.onLoaded(this);
            }
        });
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? 0xFF2B7BE5 : 0xFF333333);
            }
        }
        invalidate();
    }

    /** Shows the given drawable as a dot beside the title of the tab at index. */
    public void showDot(int index, @DrawableRes int drawableRes) {
        // getChildAt gives null for an index out of range. Null fails the instanceof test, so such
        // a call does nothing.
        View child = getChildAt(index);
        if (child instanceof TextView) {
            ((TextView) child).setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
        }
    }

    public void hideDot(int index) {
        // Clears every compound drawable of the tab, not only the right-side dot.
        View child = getChildAt(index);
        if (child instanceof TextView) {
            ((TextView) child).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before setViewPager, or when there are no tabs, there is no child at selected, so
        // nothing is drawn.
        View child = getChildAt(selected);
        if (child == null) {
            return;
        }
        // The underline is 2 dp thick along the strip's bottom edge, inset by a quarter of the tab
        // width on each side. A 200 px tab gets a 100 px line centred under it.
        float height = 2 * getResources().getDisplayMetrics().density;
        float inset = child.getWidth() / 4f;
        canvas.drawRect(child.getLeft() + inset, getHeight() - height, child.getRight() - inset, getHeight(), indicatorPaint);
    }
}
