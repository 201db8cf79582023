package cn.callerio.core.widget.headerscroll;

import android.view.View;

/**
 * Tells HeaderViewPager which view scrolls inside the current page, and whether it is at its top.
 */
public class HeaderScrollHelper {
    private ScrollableContainer container;

    /** A page under the header: hands over the view that scrolls its content. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /** True when the page's content can't scroll further up (or there is none). */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
