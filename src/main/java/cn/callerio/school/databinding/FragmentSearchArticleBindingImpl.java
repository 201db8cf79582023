/*
 * Shows the clear button only while the search field holds text. On a full rebind, executeBindings
 * attaches a text watcher whose InverseBindingListener sets dirty bit 0 and requests a rebind on
 * each text change. Each later pass rereads the EditText and sets ivClear to VISIBLE or GONE.
 * mDirtyFlags is the only shared state, guarded by the binding's lock, and the watcher is present
 * only after the first full pass.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;

public class FragmentSearchArticleBindingImpl extends FragmentSearchArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps six id'd views to slots 3–8; R.id.search lands in slot 4, which the constructor hands
     * to the base as etSearch.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_search_icon, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.mStateView, 5);
        sViewsWithIds.put(R.id.mSwipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.recyclerView2, 7);
        sViewsWithIds.put(R.id.recyclerView1, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rlSearch;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // re-evaluates the clear button visibility whenever the search text changes
    private androidx.databinding.InverseBindingListener etSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text edit but only records the change and schedules a pass, leaving the
        // emptiness check to executeBindings. For example, typing "a" into an empty field sets bit
        // 0, and the next pass finds the text non-empty and shows ivClear.
        @Override
        public void onChange() {
            synchronized(FragmentSearchArticleBindingImpl.this) {
                mDirtyFlags |= 0x1L;
            }
            FragmentSearchArticleBindingImpl.this.requestRebind();
        }
    };

    // dirty flags: bit 0 = search text changed, bit 1 = full rebind requested
    private long mDirtyFlags = -1L;

    public FragmentSearchArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: ivClear in slot 2, rlSearch in slot 1 and the root in slot 0 come from layout
        // tags, and the rest come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSearchArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[8]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (cn.callerio.school.ui.weight.StateView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        this.ivClear.setTag(null);
        this.rlSearch = (android.widget.RelativeLayout) bindings[1];
        this.rlSearch.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit is 0x2; the emptiness check runs under mask 0x3, while the
                // background and watcher setup run under 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so an edit that arrives during the pass sets
        // bit 0 again and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean etSearchTextEmpty = false;
        int androidVisibilityVISIBLE = 0;

        // Reached on a text change or a full rebind; TextUtils.isEmpty treats null and "" alike,
        // so a field cleared to nothing hides the button.
        if ((dirtyFlags & 0x3L) != 0) {
                // read TextUtils.isEmpty(etSearch.text)
                etSearchTextEmpty = android.text.TextUtils.isEmpty(this.etSearch.getText());
            if((dirtyFlags & 0x3L) != 0) {
                if(etSearchTextEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read TextUtils.isEmpty(etSearch.text) ? View.GONE : View.VISIBLE
            androidVisibilityVISIBLE = ((etSearchTextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Text changes never reach this block, so the watcher is not reattached on each edit;
        // setTextWatcher removes the watcher it installed earlier on this view, so repeated
        // invalidateAll calls do not stack watchers.
        if ((dirtyFlags & 0x2L) != 0) {

            cn.callerio.school.binding.BindingAdapters.bindCornerRadius(this.rlSearch, this.rlSearch.getResources().getDimension(R.dimen.search_bg_corner_radius), androidx.databinding.ViewDataBinding.getColorFromResource(this.rlSearch, R.color.article_search_bg));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch
                , (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , (androidx.databinding.InverseBindingListener) etSearchandroidTextAttrChanged);
        }
        // Written under the same mask as the computation above, so ivClear always reflects the
        // text read in this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivClear.setVisibility(androidVisibilityVISIBLE);
        }
    }
}
