/*
 * Builds one TextView tab per adapter page inside a horizontal strip. Tapping a tab sets the
 * pager's page. A page-change listener moves the selected state, and that state chooses each tab's
 * colour from one shared ColorStateList.
 */
package cn.callerio.core.widget.smarttablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page title of a ViewPager: a tap shows that page, and the shown page's
 * tab is the selected one.
 */
public class SmartTabLayout extends HorizontalScrollView {
    private final LinearLayout tabStrip;
    /** The selected tab's title stands out from the others. */
    private final ColorStateList tabColors = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}},
            new int[]{Color.parseColor("#FF6633"), Color.parseColor("#333333")});

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the scroll view's width, so the weighted tabs share the full
        // width.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager viewPager) {
        // Every call rebuilds the tabs from scratch, so the tabs match the adapter as it is at
        // call time.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter, the strip is left empty and no listener is added.
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(tabColors);
            // Each tab's position is captured when it is built. Later adapter changes need another
            // setViewPager call.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Zero width with weight 1 gives every tab an equal share. For example, four tabs each
            // take a quarter.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the current page right away, because onPageSelected fires only on later changes.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // Exactly one tab is selected, and it takes the first colour of tabColors. The rest
            // match the empty state set and take the second. A position outside the strip leaves
            // none selected.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }
}
