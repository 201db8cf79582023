/*
 * Shows one small round dot per pager page in a centered horizontal row and highlights the current
 * page's dot. setViewPager rebuilds the dots for the given count and moves its page listener from
 * any earlier pager to the inner ViewPager of the new one. Each page selection then recolors every
 * dot, mapping the position onto the dots with position % count.
 */
package cn.callerio.school.ui.weight;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.tmall.ultraviewpager.UltraViewPager;

/**
 * A row of dots under a banner pager, one per page; the dot of the current page is highlighted.
 * Looping pagers are folded back with position % count.
 */
public class IconPageIndicator extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFFFFFFFF;
    private static final int NORMAL_COLOR = 0x80FFFFFF;

    /**
     * Number of dots; it is zero until setViewPager runs, and while it is zero setCurrentItem does
     * nothing.
     */
    private int count;

    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentItem(position);
        }
    };

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(UltraViewPager pager, int count) {
        this.count = count;
        removeAllViews();
        // Dots are 6 dp square with half that as margin on every side; at density 3 that gives 18
        // px dots whose edges are 18 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        int gap = size / 2;
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(gap, gap, gap, gap);
            addView(dot, lp);
        }
        setCurrentItem(0);
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager.getViewPager();
        viewPager.addOnPageChangeListener(pageListener);
    }

    public void setCurrentItem(int position) {
        if (count <= 0) {
            return;
        }
        // With 5 dots, position 7 selects dot 2.
        int selected = position % count;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
            getChildAt(i).setBackground(dot);
        }
    }
}
