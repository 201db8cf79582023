/*
 * Concrete binding for item_article_history that maps a root FrameLayout and one TextView, which
 * receives the title text, the click listener and a rounded, stroked background. Setters store the
 * value, set a bit in mDirtyFlags, notify observers and request a rebind. executeBindings then
 * snapshots and clears the bits and updates only what they select. The bits are 0x1 for title, 0x2
 * for the click listener and 0x4 for a full rebind, which also covers the background.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.callerio.school.R;
import cn.callerio.school.binding.BindingAdapters;

public class ItemArticleHistoryBindingImpl extends ItemArticleHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  // bits of the bindings still to execute
  private long mDirtyFlags = -1L;

  public ItemArticleHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 is the count of tagged views, indices 0 (root) and 1 (the TextView).
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemArticleHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the layout tag on the bound view so the view's tag is null for other code.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Sets flags to just 0x4, so the first pass applies title, listener and background together.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is set; executeBindings clears them all at once.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // variable ids: 6 clickListener, 14 title
    if (6 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (14 == variableId) {
      setTitle((String) variable);
    } else {
      // Unknown ids return false so the caller knows the variable does not belong to this layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // Bit 0x2 matches only the 0x6 mask below, so only the listener is reapplied.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized (this) {
      // Bit 0x1 matches only the 0x5 mask, so only the text is reset.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under one lock means a setter racing with this pass either is
    // included now or leaves its bit for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = this.title;
    android.view.View.OnClickListener clickListener = this.clickListener;

    // The 0x6 mask covers a listener change or a full rebind; for example, setClickListener alone
    // gives flags 0x2, which reaches this branch and skips the 0x5 text branch.
    if ((dirtyFlags & 0x6L) != 0) {

      this.mboundView1.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView1, title);
    }
    // Only invalidateAll sets 0x4, so the background with corner radius and stroke width from
    // dimension resources is built on the first pass and after full invalidation, never on a title
    // or listener change.
    if ((dirtyFlags & 0x4L) != 0) {

      // rounded background with a stroke on mboundView1
      BindingAdapters
          .bindCornerRadiusStroke(mboundView1,
              mboundView1.getResources().getDimension(R.dimen.corner),
              getColorFromResource(mboundView1, R.color.white),
              getColorFromResource(mboundView1, R.color.line),
              mboundView1.getResources().getDimension(R.dimen.stroke_width));
    }
  }
}
