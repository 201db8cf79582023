/*
 * Pushes a page index and a pager adapter into a banner. Each setter stores its value, sets a
 * dirty bit and requests a rebind, and executeBindings takes the bits under the lock and calls
 * ImageBinder for the indicator and the pager. Bit 0x1 is the page index, 0x2 the adapter and 0x4
 * a full refresh set by invalidateAll.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.PagerAdapter;

import cn.callerio.school.ui.binder.ImageBinder;
import cn.callerio.school.ui.weight.IconPageIndicator;

import com.tmall.ultraviewpager.UltraViewPager;

public class ItemUsercenterBannerBindingImpl extends ItemUsercenterBannerBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final FrameLayout root;

    private long dirtyFlags = -1L;

    public ItemUsercenterBannerBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Three slots: 0 the FrameLayout root, 1 the pager, 2 the indicator; no view is mapped by
        // id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private ItemUsercenterBannerBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (IconPageIndicator)bindings[2],
                (UltraViewPager)bindings[1]);
        this.indicator.setTag(null);
        this.root = (FrameLayout)bindings[0];
        this.root.setTag(null);
        this.viewPager.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under one lock, so a setter that runs after this point starts a new pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Integer mPageIndex = this.mPageIndex;
        PagerAdapter mPagerAdapter = this.mPagerAdapter;

        // 0x5 is the index bit plus full refresh; setPageIndex alone gives 0x1 & 0x5 = 1 and runs
        // bindIndicatorCount, while 0x1 & 0x6 = 0 skips the adapter.
        if ((dirtyFlags & 0x5L) != 0) {
            // Also receives the pager, and a null index is passed through unchanged.
            ImageBinder.bindIndicatorCount(this.indicator, this.viewPager, mPageIndex);
        }
        // On a full refresh (0x4) both masks match, and the indicator call runs before the adapter
        // is set.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBinder.setPagerAdapter(this.viewPager, mPagerAdapter);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 goes to setPageIndex and 19 to setPagerAdapter; any other id returns false.
        if (7 == variableId) {
            setPageIndex((Integer)variable);
        } else if (19 == variableId) {
            setPagerAdapter((PagerAdapter)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPageIndex(@Nullable Integer PageIndex) {
        this.mPageIndex = PageIndex;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setPagerAdapter(@Nullable PagerAdapter PagerAdapter) {
        this.mPagerAdapter = PagerAdapter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
