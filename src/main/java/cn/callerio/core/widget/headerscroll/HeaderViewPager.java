/*
 * Measures its children so the total height exceeds the view by the header's scrollable range,
 * then scrolls itself to move the header. Touch handling decides per gesture whether the layout or
 * the page gets the drag. The layout takes it once the finger moves past the touch slop in a
 * direction canMoveHeader allows, which uses HeaderScrollHelper to ask whether the page is at its
 * top. All scrolling passes through scrollTo, which keeps the position between 0 and maxY. The
 * listener is told each new position.
 */
package cn.callerio.core.widget.headerscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that scrolls away before the page below it
 * scrolls, and comes back once the page is at its top. The last child fills the height left under
 * the other children when the header is scrolled away (less the top offset).
 */
public class HeaderViewPager extends LinearLayout {
    private final HeaderScrollHelper helper = new HeaderScrollHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private int topOffset;
    /**
     * How far the header can scroll: the header height less topOffset, recomputed on every
     * measure.
     */
    private int maxY;
    /**
     * Finger y of the previous event. Positive (lastY − y) means the finger moved up.
     */
    private float lastY;
    private boolean dragging;

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        helper.setCurrentScrollableContainer(container);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        // With fewer than two children there is no header and page pair, so the plain LinearLayout
        // measurement stands.
        if (count < 2) return;
        maxY = getChildAt(0).getMeasuredHeight() - topOffset;
        int others = 0;
        for (int i = 1; i < count - 1; i++) {
            others += getChildAt(i).getMeasuredHeight();
        }
        View last = getChildAt(count - 1);
        // Example: available height 800, topOffset 100 and middle children of 50 in total make the
        // last child exactly 650. Once the header has scrolled by maxY, the middle children and
        // the page exactly fill the view below the offset.
        int lastHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - topOffset - others);
        last.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(lastHeight, MeasureSpec.EXACTLY));
        // The measured height is taller than the view by the header's height, and that extra is
        // what scrolling reveals.
        int total = getChildAt(0).getMeasuredHeight() + others + lastHeight;
        setMeasuredDimension(getMeasuredWidth(), total);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Each gesture starts not taken, so the page receives it until a move qualifies.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                // Once dragging is set, it stays true for the rest of the gesture, so every later
                // event comes to onTouchEvent.
                if (Math.abs(dy) > touchSlop && canMoveHeader(dy)) {
                    dragging = true;
                    // Resets the reference point so the first scroll does not jump by the slop
                    // distance already moved.
                    lastY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Goes through the scrollTo override, so a drag past either end stops at 0 or
                // maxY.
                scrollBy(0, (int) (lastY - ev.getY()));
                lastY = ev.getY();
                return true;
            default:
                // Up, cancel and any other action end the drag, so the next gesture is judged
                // afresh.
                dragging = false;
                return true;
        }
    }

    /** Up moves the header while it shows; down moves it only once the page is at its top. */
    private boolean canMoveHeader(float dy) {
        // Example: with maxY 400 and scrollY 400, an upward drag is left to the page. A downward
        // drag at scrollY 200 is taken only if the page cannot scroll further up.
        return dy > 0 ? getScrollY() < maxY : getScrollY() > 0 && helper.isTop();
    }

    @Override
    public void scrollTo(int x, int y) {
        // If the header is shorter than topOffset, maxY is negative and the position is held at 0.
        int clamped = Math.max(0, Math.min(y, Math.max(0, maxY)));
        super.scrollTo(0, clamped);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // No callbacks are made while the header has no scrollable range.
        if (onScrollListener != null && maxY > 0) {
            onScrollListener.onScroll(t, maxY);
        }
    }
}
