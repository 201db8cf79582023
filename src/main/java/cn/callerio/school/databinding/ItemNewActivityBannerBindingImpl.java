/*
 * Concrete banner binding that turns the five variables into view calls on rebind. Each setter
 * stores its value, ORs in its own dirty bit under the instance lock, notifies listeners of the
 * property id and requests a rebind. executeBindings later snapshots and clears the bits, reads
 * all fields, and reapplies only the adapters whose bits are set. The 0x20 bit stands for a full
 * rebind and is part of every mask tested there, so invalidateAll, which the constructor calls,
 * makes every adapter run once.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;

public class ItemNewActivityBannerBindingImpl extends ItemNewActivityBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the plain view is located by id, in slot 5. The root and slots 1 to 4 are found
        // through their layout tags by mapBindings, which is why the array size is 6.
        sViewsWithIds.put(R.id.view, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final cn.callerio.school.ui.weight.ForegroundLinearLayout mboundView1;

    public ItemNewActivityBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemNewActivityBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.rd.PageIndicatorView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (com.tmall.ultraviewpager.UltraViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags on the root and on each view with an expression leaves those tags
        // without layout markers; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (cn.callerio.school.ui.weight.ForegroundLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.pageIndicator.setTag(null);
        this.searchBar.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Dispatches by numeric property id. An unknown id returns false so the caller can tell
        // the value was not taken, and a value of the wrong type fails in the cast with
        // ClassCastException.
        if (4 == variableId) {
            setBanners((java.util.List<cn.callerio.school.model.ActivityBanner>) variable);
        }
        else if (7 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (24 == variableId) {
            setToSearch((android.view.View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setInterval((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setPagerAdapter((androidx.viewpager.widget.PagerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBanners(@Nullable java.util.List<cn.callerio.school.model.ActivityBanner> Banners) {
        this.mBanners = Banners;
        synchronized(this) {
            // Bit 0x1 on its own makes only the bindBanners step run on the next rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setInterval(@Nullable java.lang.Integer Interval) {
        this.mInterval = Interval;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setPagerAdapter(@Nullable androidx.viewpager.widget.PagerAdapter PagerAdapter) {
        this.mPagerAdapter = PagerAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setToSearch(@Nullable android.view.View.OnClickListener ToSearch) {
        this.mToSearch = ToSearch;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside one synchronized block means a setter that runs
        // during the rebind sets a fresh bit, which a later pass handles instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<cn.callerio.school.model.ActivityBanner> banners = mBanners;
        java.lang.Integer position = mPosition;
        android.view.View.OnClickListener toSearch = mToSearch;
        java.lang.Integer interval = mInterval;
        int intervalValue = 0;
        androidx.viewpager.widget.PagerAdapter pagerAdapter = mPagerAdapter;

        // Each test pairs one variable's bit with 0x20. For example, after setInterval alone the
        // flags are 0x8, so only the 0x28 step runs and the other adapters keep their previous
        // state.
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView1.setOnClickListener(toSearch);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            cn.callerio.school.ui.binder.ImageBinder.bindPageIndicator(this.pageIndicator, this.viewPager, position);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // the rounded backgrounds only depend on resources, so they are set on a full rebind
            cn.callerio.school.binding.BindingAdapters.bindCornerRadius(this.pageIndicator, this.pageIndicator.getResources().getDimension(R.dimen.search_bg_corner_radius), getColorFromResource(this.pageIndicator, R.color.alpha_25p_black));
            cn.callerio.school.binding.BindingAdapters.bindCornerRadius(this.searchBar, this.searchBar.getResources().getDimension(R.dimen.search_bg_corner_radius), getColorFromResource(this.searchBar, R.color.activity_search_bg));
        }
        if ((dirtyFlags & 0x28L) != 0) {
                // A null interval unboxes to 0 before it reaches setAutoScrollDuration.
                intervalValue = safeUnbox(interval);
            cn.callerio.school.ui.binder.ImageBinder.setAutoScrollDuration(this.viewPager, intervalValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            cn.callerio.school.ui.binder.ImageBinder.setPagerAdapter(this.viewPager, pagerAdapter);
        }
        // This step runs after the adapter step within a pass, so when both bits are set the pager
        // already holds the new adapter by the time the banners are bound.
        if ((dirtyFlags & 0x21L) != 0) {
            cn.callerio.school.binding.BindingAdapters.bindBanners(this.viewPager, this.view, banners);
        }
    }
    // dirty flag: 0x1 banners, 0x2 position, 0x4 toSearch, 0x8 interval, 0x10 pagerAdapter, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
