// Stand-in for UltraViewPager (the served build is written against the old support ViewPager, which this androidx app
// does not carry); own code written from the callers: a looping, optionally auto-scrolling androidx ViewPager in a frame.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends RelativeLayout {

    /** Pages shown in loop mode: enough to scroll both ways from the middle. */
    private static final int LOOP_SPAN = 1000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PagerAdapter adapter;
    private boolean infiniteLoop = true;
    private int autoScrollMillis;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next % viewPager.getAdapter().getCount(), true);
            }
            // The next step is posted even while the user is dragging the pager. The library stops
            // its timer on touch-down and starts it again on release.
            handler.postDelayed(this, autoScrollMillis);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        applyAdapter();
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        if (this.infiniteLoop != infiniteLoop) {
            this.infiniteLoop = infiniteLoop;
            applyAdapter();
        }
    }

    /** Moves to the next page every {@code millis} ms; 0 or less stops. */
    public void setAutoScroll(int millis) {
        autoScrollMillis = millis;
        handler.removeCallbacks(autoScroll);
        if (millis > 0) handler.postDelayed(autoScroll, millis);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing here restarts auto-scroll when the view is attached again, while the library
        // restarts its timer on attach.
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    private void applyAdapter() {
        if (adapter == null) return;
        if (!infiniteLoop || adapter.getCount() <= 1) {
            viewPager.setAdapter(adapter);
            return;
        }
        viewPager.setAdapter(new LoopAdapter(adapter));
        int middle = LOOP_SPAN / 2;
        viewPager.setCurrentItem(middle - middle % adapter.getCount(), false);
    }

    /** Repeats the real adapter's pages; position p shows page p % count. */
    private static final class LoopAdapter extends PagerAdapter {
        private final PagerAdapter real;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
        }

        @Override
        public int getCount() {
            return LOOP_SPAN;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, position % real.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, position % real.getCount(), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }
    }
}
