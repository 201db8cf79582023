/*
 * Drives a list header from two inputs: articleCount fills a formatted count text, and hideSearch
 * switches three search-related views between VISIBLE and GONE. Each setter stores its value, sets
 * its own dirty bit and requests a rebind. executeBindings later snapshots and clears the bits and
 * updates only the views whose input changed. Bit 2, set by invalidateAll, forces every update,
 * including the corner-radius backgrounds that depend only on resources.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;

public class FragmentGoodArticleBindingImpl extends FragmentGoodArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five id'd views fill slots 6–10; slots 0–5 are located by layout tag and cover the root and
     * every view this class writes to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_search_icon, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.mStateView, 8);
        sViewsWithIds.put(R.id.mSwipeRefreshLayout, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout rlSearch;
    @NonNull
    private final android.widget.TextView tvArticleCount;
    @NonNull
    private final android.view.View viewDivider;

    // dirty flags: bit 0 = articleCount, bit 1 = hideSearch, bit 2 = full rebind requested
    private long mDirtyFlags = -1L;

    public FragmentGoodArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentGoodArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[10]
            , (cn.callerio.school.ui.weight.StateView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlSearch = (android.widget.RelativeLayout) bindings[2];
        this.rlSearch.setTag(null);
        this.tvArticleCount = (android.widget.TextView) bindings[3];
        this.tvArticleCount.setTag(null);
        this.viewDivider = (android.view.View) bindings[5];
        this.viewDivider.setTag(null);
        // tvSearch and tvCancel belong to the base type but are tag-located and bound here, so
        // their tags are cleared too.
        this.tvSearch.setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind is 0x4 alone, and each mask in executeBindings (0x5, 0x6, 0x4)
                // includes it, so all three update groups run on the first pass.
                mDirtyFlags = 0x4L;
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
        // 7 maps to articleCount and 12 to hideSearch; any other id returns false, and a value of
        // the wrong type throws ClassCastException at its cast.
        if (7 == variableId) {
            setArticleCount((java.lang.Integer) variable);
        }
        else if (12 == variableId) {
            setHideSearch((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticleCount(@Nullable java.lang.Integer ArticleCount) {
        this.mArticleCount = ArticleCount;
        synchronized(this) {
            // Bit 0 marks only the count text for refresh; the lock pairs with the snapshot in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setHideSearch(@Nullable java.lang.Boolean HideSearch) {
        this.mHideSearch = HideSearch;
        synchronized(this) {
            // Bit 1 marks only the three visibilities for refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a setter call made during the pass
        // schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer articleCount = mArticleCount;
        java.lang.Boolean hideSearch = mHideSearch;
        boolean hideSearchBoolean = false;
        int hideSearchRlSearchVISIBLEViewGONE = 0;
        int hideSearchTvSearchVISIBLEViewGONE = 0;
        java.lang.String articleCountTvArticleCountAndroidStringArticleCountArticleCount = null;
        int hideSearchViewDividerVISIBLEViewGONE = 0;

        // 0x5 means articleCount changed or a full rebind. For example, setArticleCount(12) alone
        // leaves flags at 0x1, so only this text is rebuilt from the article_count string with 12
        // as its argument, and the visibility block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                // read @string/article_count
                articleCountTvArticleCountAndroidStringArticleCountArticleCount = tvArticleCount.getResources().getString(R.string.article_count, articleCount);
        }
        // safeUnbox turns a null hideSearch into false, so until it is set the search box, divider
        // and search text stay VISIBLE; true makes all three GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read safeUnbox(hideSearch)
            hideSearchBoolean = androidx.databinding.ViewDataBinding.safeUnbox(hideSearch);
                if((dirtyFlags & 0x6L) != 0) {
                    if(hideSearchBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // read hideSearch ? View.GONE : View.VISIBLE
            hideSearchRlSearchVISIBLEViewGONE = ((hideSearchBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read hideSearch ? View.GONE : View.VISIBLE
            hideSearchTvSearchVISIBLEViewGONE = ((hideSearchBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read hideSearch ? View.GONE : View.VISIBLE
            hideSearchViewDividerVISIBLEViewGONE = ((hideSearchBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Uses the same mask as the block that computed the three values, so they are never
        // written before being computed.
        if ((dirtyFlags & 0x6L) != 0) {

            this.rlSearch.setVisibility(hideSearchRlSearchVISIBLEViewGONE);
            this.viewDivider.setVisibility(hideSearchViewDividerVISIBLEViewGONE);
            this.tvSearch.setVisibility(hideSearchTvSearchVISIBLEViewGONE);
        }
        // Written only when the text was rebuilt above under the same mask.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArticleCount, articleCountTvArticleCountAndroidStringArticleCountArticleCount);
        }
        // Only a full rebind reaches here, because the radius and colour come from fixed resources
        // and never change with the inputs.
        if ((dirtyFlags & 0x4L) != 0) {

            // The radius is read in pixels from search_bg_corner_radius and the colour is resolved
            // through each view's context; both go to bindCornerRadius with the view.
            cn.callerio.school.binding.BindingAdapters.bindCornerRadius(this.tvSearch, this.tvSearch.getResources().getDimension(R.dimen.search_bg_corner_radius), androidx.databinding.ViewDataBinding.getColorFromResource(this.tvSearch, R.color.article_search_bg));
            cn.callerio.school.binding.BindingAdapters.bindCornerRadius(this.tvCancel, this.tvCancel.getResources().getDimension(R.dimen.search_bg_corner_radius), androidx.databinding.ViewDataBinding.getColorFromResource(this.tvCancel, R.color.article_search_bg));
        }
    }
}
