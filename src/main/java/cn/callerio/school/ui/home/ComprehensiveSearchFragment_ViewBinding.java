/*
 * Connects the fragment's fields to views in the inflated layout and routes the cancel button to
 * the fragment's onClick. The constructor looks up each required id and assigns it to the matching
 * field, failing if a view is missing or of the wrong type. unbind reverses this by nulling every
 * field and the listener, and it may be called only once.
 */
package cn.callerio.school.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.flyco.roundview.RoundTextView;
import com.lordenor.wxrd.widget.SearchView;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;
import com.lordenor.wxrd.widget.listview.linearforlistview.LinearLayoutForListView;

public class ComprehensiveSearchFragment_ViewBinding implements Unbinder {
    private ComprehensiveSearchFragment target;

    private View cancelView;

    @UiThread
    public ComprehensiveSearchFragment_ViewBinding(final ComprehensiveSearchFragment target, View source) {
        this.target = target;

        View view;
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
        target.mFrameView = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'mFrameView'", StateView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mListView'", PullToRefreshListView.class);
        target.mSearchHeader = Utils.findRequiredView(source, R.id.in_search_header, "field 'mSearchHeader'");
        target.mHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'mHistoryTitle'", TextView.class);
        target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.ll_history_records, "field 'mLayoutListView'", LinearLayoutForListView.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.ll_hot_header = Utils.findRequiredViewAsType(source, R.id.ll_hot_container, "field 'll_hot_header'", LinearLayout.class);
        target.tvLocalSearchh = Utils.findRequiredViewAsType(source, R.id.tv_local_search, "field 'tvLocalSearchh'", RoundTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        // The debouncing listener drops a click that arrives before its reset runs, so a rapid
        // double tap on cancel reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ComprehensiveSearchFragment target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchView = null;
        target.mFrameView = null;
        target.mListView = null;
        target.mSearchHeader = null;
        target.mHistoryTitle = null;
        target.mLayoutListView = null;
        target.ll_header = null;
        target.ll_hot_header = null;
        target.tvLocalSearchh = null;

        // The listener is detached so the cancel view no longer refers to the fragment through
        // this binding.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
