/*
 * Connects MyReadedActivity to its layout. The constructor finds each view by id and stores it in
 * the activity's fields. It also sends clicks on the last-page, next-page and drag views to the
 * activity's single onClick method. The binding keeps its own references to those three views so
 * that unbind can remove their listeners after the activity's fields are cleared. unbind can run
 * only once; a second call throws.
 */
package cn.callerio.school.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.lordenor.wxrd.widget.TitleBar;

public class MyReadedActivity_ViewBinding implements Unbinder {
    /**
     * This is non-null only between construction and unbind, so it serves as the flag that the
     * bindings are still live.
     */
    private MyReadedActivity activity;
    private View lastPageView;
    private View nextPageView;
    private View dragView;

    @UiThread
    public MyReadedActivity_ViewBinding(MyReadedActivity activity) {
        // The search starts at the window's decor view, so the activity's content view must
        // already be set, or the required lookups throw.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MyReadedActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mTitleBar = null;
        activity.mFrameView = null;
        activity.mPager = null;
        activity.mListView = null;
        activity.mContainer = null;
        activity.mCalendarInfo = null;
        activity.mLastPage = null;
        activity.mNextPage = null;
        activity.mDrag = null;
        // The listeners are removed through the binding's own references, because the activity's
        // fields were nulled just above.
        lastPageView.setOnClickListener(null);
        lastPageView = null;
        nextPageView.setOnClickListener(null);
        nextPageView = null;
        dragView.setOnClickListener(null);
        dragView = null;
    }

    @UiThread
    public MyReadedActivity_ViewBinding(final MyReadedActivity activity, View view) {
        this.activity = activity;
        // Each required lookup throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        activity.mTitleBar = Utils.findRequiredViewAsType(view, R.id.titlebar_container, "field 'mTitleBar'", TitleBar.class);
        activity.mFrameView = Utils.findRequiredViewAsType(view, R.id.view_frameview, "field 'mFrameView'", StateView.class);
        activity.mPager = Utils.findRequiredViewAsType(view, R.id.vp_pager, "field 'mPager'", ViewPager.class);
        activity.mListView = Utils.findRequiredViewAsType(view, R.id.lv_list, "field 'mListView'", ListView.class);
        activity.mContainer = Utils.findRequiredView(view, R.id.rl_container, "field 'mContainer'");
        activity.mCalendarInfo = Utils.findRequiredViewAsType(view, R.id.tv_calendar_info, "field 'mCalendarInfo'", TextView.class);
        View lastPageTempView = Utils.findRequiredView(view, R.id.tv_last_page, "field 'mLastPage' and method 'onClick'");
        activity.mLastPage = lastPageTempView;
        lastPageView = lastPageTempView;
        // Taps that come too quickly after one another are dropped. All three listeners call the
        // same onClick and pass it the clicked view, so it can tell the three apart.
        lastPageTempView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
        View nextPageTempView = Utils.findRequiredView(view, R.id.tv_next_page, "field 'mNextPage' and method 'onClick'");
        activity.mNextPage = nextPageTempView;
        nextPageView = nextPageTempView;
        nextPageTempView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
        View dragTempView = Utils.findRequiredView(view, R.id.iv_drag, "field 'mDrag' and method 'onClick'");
        // Only the field is cast to ImageView. The stored reference stays a plain View because it
        // is only needed to clear the listener.
        activity.mDrag = Utils.castView(dragTempView, R.id.iv_drag, "field 'mDrag'", ImageView.class);
        dragView = dragTempView;
        dragTempView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
    }
}
