/*
 * Concrete binding for item_activity_banner that forwards its three inputs to ImageBinder static
 * methods acting on the pager and the indicator. Setters store their value, set one bit in
 * mDirtyFlags (current page 0x1, adapter 0x2, scroll interval 0x4), notify their property id and
 * request a rebind; invalidateAll sets 0x8. executeBindings snapshots and clears the mask under
 * the lock. It then calls bindIndicatorCount, setAutoScrollDuration and setPagerAdapter in that
 * order, each only when its own bit or 0x8 is set.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import cn.callerio.school.ui.binder.ImageBinder;
import cn.callerio.school.ui.weight.IconPageIndicator;

public class ItemActivityBannerBindingImpl extends ItemActivityBannerBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.FrameLayout frameLayout;

  /**
   * Starts at -1 so all bits read dirty until the constructor's invalidateAll narrows the mask to
   * 0x8.
   */
  private long mDirtyFlags = -1L;

  public ItemActivityBannerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: root FrameLayout at 0, pager at 1 and indicator at 2, matching the casts in the
    // private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemActivityBannerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0 ,(IconPageIndicator) bindings[2]
      ,(com.tmall.ultraviewpager.UltraViewPager) bindings[1]
      );
    this.indicator.setTag(null);
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.pager.setTag(null);
    // Stores this binding as a tag on the root so DataBindingUtil can find it from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is included in every mask executeBindings tests, so all three binder calls run on the
      // next pass.
      this.mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Ids 7, 19 and 9 are those notified by setCurrentPage, setAdapter and setScrollInterval; a
      // value of the wrong type fails the cast, and unknown ids return false.
      if (7 == variableId) {
        setCurrentPage((Integer) variable);
      }
      else if (19 == variableId) {
        setAdapter((PagerAdapter) variable);
      }
      else if (9 == variableId) {
        setScrollInterval((Integer) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setCurrentPage(@Nullable Integer CurrentPage) {
    this.mCurrentPage = CurrentPage;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setScrollInterval(@Nullable Integer ScrollInterval) {
    this.mScrollInterval = ScrollInterval;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setAdapter(@Nullable PagerAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer currentPage = mCurrentPage;
    PagerAdapter adapter = mAdapter;
    java.lang.Integer scrollInterval = mScrollInterval;
    int scrollIntervalValue = 0;

    // Masks pair each input's bit with 0x8: 0x9 page, 0xa adapter, 0xc interval. After
    // setScrollInterval(3000) alone the flags are 0x4: 0x4 & 0xc = 4 runs only
    // setAutoScrollDuration with 3000, while 0x4 & 0x9 and 0x4 & 0xa are both 0.
    long dirtyFlagsM9 = dirtyFlags & 0x9L;
    long dirtyFlagsM10 = dirtyFlags & 0xaL;
    long dirtyFlagsM12 = dirtyFlags & 0xcL;
    // A null interval unboxes to 0 instead of throwing, so the binder then receives 0.
    if (dirtyFlagsM12 != 0) {
      // read safeUnbox(scrollInterval)
        scrollIntervalValue = ViewDataBinding.safeUnbox(scrollInterval);
    }
    // On a full pass this runs before setPagerAdapter, so moving it changes which adapter the
    // pager holds when the indicator is bound.
    if (dirtyFlagsM9 != 0) {
      ImageBinder.bindIndicatorCount(this.indicator, this.pager, currentPage);
    }
    if (dirtyFlagsM12 != 0) {
      ImageBinder.setAutoScrollDuration(this.pager, scrollIntervalValue);
    }
    if (dirtyFlagsM10 != 0) {
      ImageBinder.setPagerAdapter(this.pager, adapter);
    }
  }
  /* flag mapping
      flag 0 (0x1L): currentPage
      flag 1 (0x2L): adapter
      flag 2 (0x4L): scrollInterval
      flag 3 (0x8L): null
    flag mapping end*/
}
