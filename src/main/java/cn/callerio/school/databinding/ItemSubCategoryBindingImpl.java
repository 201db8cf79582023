/*
 * Binds an ArticleCategory and a click listener onto a row that has a name label and a
 * selected/unselected state badge. Each setter records its value, sets one dirty bit and requests
 * a rebind. executeBindings later snapshots and clears the bits, then updates only the views whose
 * inputs changed. The full-rebind bit, set by invalidateAll during construction, is part of both
 * masks, so the first pass writes every view.
 */
package cn.callerio.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.callerio.school.R;

public class ItemSubCategoryBindingImpl extends ItemSubCategoryBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    // Maps that view id to slot 3 of the bindings array, which the constructor passes up as the
    // RoundCornerImageView.
    sViewsWithIds.put(R.id.iv, 3);
  }
  @NonNull
  private final android.widget.LinearLayout llRoot;

  @NonNull
  private final android.widget.TextView tvName;

  @NonNull
  private final android.widget.TextView tvState;

  // bit 0: click listener, bit 1: category, bit 2: full rebind
  private long mDirtyFlags = -1L;

  public ItemSubCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the bindings array size: slots 0 to 2 are the root, name and state views, and slot 3
    // comes from the id map above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemSubCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lordenor.wxrd.widget.RoundCornerImageView) bindings[3]
        );
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvName = (android.widget.TextView) bindings[1];
    this.tvName.setTag(null);
    this.tvState = (android.widget.TextView) bindings[2];
    this.tvState.setTag(null);
    setRootTag(root);
    // Comes after every view field is assigned, because executeBindings reads them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4L;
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
    // Ids 6 and 5 route to the two setters; any other id returns false, so the caller can tell
    // this binding ignored it.
    if (6 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (5 == variableId) {
      setCategory((cn.callerio.school.model.ArticleCategory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies with the same id that setVariable accepts for this property.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setCategory(@Nullable cn.callerio.school.model.ArticleCategory Category) {
    this.mCategory = Category;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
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
    android.view.View.OnClickListener clickListener = mClickListener;
    java.lang.String categoryName = null;
    cn.callerio.school.model.ArticleCategory category = mCategory;
    java.lang.String tvStateAndroidStringSelectedTvStateAndroidStringUnselected = null;
    int categoryIsSelected = 0;
    java.lang.String tvStateAndroidStringSelected = null;
    int categoryIsSelectedAndroidColorSecondFontColorAndroidColorGreen = 0;
    java.lang.String tvStateAndroidStringUnselected = null;

    // 0x6 covers a category change or a full rebind. Example: after only setClickListener the
    // flags are 1, and 1 & 6 is 0, so this block and the text updates are skipped, while 1 & 5 is
    // 1, so the listener is rebound.
    if ((dirtyFlags & 0x6L) != 0) {



      // With a null category the name stays null and the selected flag stays 0, so the badge falls
      // through to the unselected string in green.
      if (category != null) {
        // read category.name
        categoryName = category.getName();
        // read category.isSelected()
        categoryIsSelected = (category.isSelected()) ? 1 : 0;
      }
      if ((dirtyFlags & 0x6L) != 0) {
        // Selected pairs the selected string with second_font_color, and unselected pairs the
        // unselected string with green; the chosen color feeds both the text color and the outline
        // call below.
        if (categoryIsSelected != 0) {
          tvStateAndroidStringSelected = tvState.getResources().getString(R.string.selected);
          categoryIsSelectedAndroidColorSecondFontColorAndroidColorGreen = getColorFromResource(tvState, R.color.second_font_color);
        } else {
          tvStateAndroidStringUnselected = tvState.getResources().getString(R.string.unselected);
          categoryIsSelectedAndroidColorSecondFontColorAndroidColorGreen = getColorFromResource(tvState, R.color.green);
        }
      }

      // Only one of the two strings was loaded, and this picks that one using the same flag.
      tvStateAndroidStringSelectedTvStateAndroidStringUnselected = ((categoryIsSelected != 0) ? (tvStateAndroidStringSelected) : (tvStateAndroidStringUnselected));
    }
    if ((dirtyFlags & 0x5L) != 0) {

      this.llRoot.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, categoryName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, tvStateAndroidStringSelectedTvStateAndroidStringUnselected);
      this.tvState.setTextColor(categoryIsSelectedAndroidColorSecondFontColorAndroidColorGreen);
      // Passes the corner and line dimensions and the text color to
      // ImageBinder.setCornerRadiusStroke, so the badge styling follows the selection state.
      cn.callerio.school.ui.binder.ImageBinder.setCornerRadiusStroke(this.tvState, this.tvState.getResources().getDimension(R.dimen.corner), categoryIsSelectedAndroidColorSecondFontColorAndroidColorGreen,this.tvState.getResources().getDimension(R.dimen.line));
    }
  }
}
