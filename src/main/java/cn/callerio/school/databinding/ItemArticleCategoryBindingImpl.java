/*
 * Renders one article category row: a picture, name and title from the category, plus either an
 * arrow or a status label depending on whether the category has children. The status label's text,
 * colour and outline follow the selected flag, and the container takes the click listener. The
 * setters mark bit 0x1 for the listener and 0x2 for the category under the lock, then request a
 * rebind. executeBindings clears the bits, computes every derived value once, and writes the
 * content views before the listener.
 */
package cn.callerio.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.callerio.school.R;

public class ItemArticleCategoryBindingImpl extends ItemArticleCategoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView statusText;

    public ItemArticleCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views: slot 0 is the container, 1 the picture, 2 the name, 3 the title, 4 the
        // status label and 5 the arrow. Slots 1 and 5 go to the base class as its public fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemArticleCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lordenor.wxrd.widget.RoundCornerImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        // These two views are assigned inside the super call, so their tags can only be cleared
        // after it returns.
        this.pictureView.setTag(null);
        this.arrowView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks, 0x6 and 0x5, so a full invalidate rewrites every view
                // and the listener.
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
        // Ids 6 and 5 match the setters' notifyPropertyChanged calls; unknown ids return false and
        // a wrong type fails the cast.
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
            // Bit 0x1 reaches only the 0x5 test, so replacing the listener does not rerun the
            // status and visibility logic.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable cn.callerio.school.model.ArticleCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x2 reaches the 0x6 tests, which recompute every category-derived value and
            // leave the listener as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setter called mid-pass sets its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        cn.callerio.school.model.ArticleCategory category = mCategory;
        boolean categorySelected = false;
        java.lang.String categoryName = null;
        java.lang.String categoryTitle = null;
        java.lang.String categoryPic = null;
        boolean categoryHasChild = false;
        int arrowViewVISIBLEGONE = 0;
        java.lang.String statusTextAndroidStringSelectedAndroidStringUnSelected = null;
        int statusTextAndroidColorGreenAndroidColorSecondFontShow = 0;
        int statusTextVISIBLEGONE = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null category counts as not selected and without children. The row then shows
                // the status label with the unselected text in green, hides the arrow and clears
                // the texts.
                if (category != null) {
                    // read category.selected
                    categorySelected = category.isSelected();
                    // read category.name
                    categoryName = category.getName();
                    // read category.title
                    categoryTitle = category.getTitle();
                    // read category.pic
                    categoryPic = category.getPic();
                    // read category.hasChild
                    categoryHasChild = category.hasChild();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(categorySelected) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                if((dirtyFlags & 0x6L) != 0) {
                    if(categoryHasChild) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                // read category.selected ? R.string.selected : R.string.unselected
                statusTextAndroidStringSelectedAndroidStringUnSelected = this.statusText.getResources().getString(((categorySelected) ? (cn.callerio.school.R.string.selected) : (cn.callerio.school.R.string.unselected)));
                // read category.selected ? R.color.second_font_color : R.color.green
                statusTextAndroidColorGreenAndroidColorSecondFontShow = getColorFromResource(this.statusText, ((categorySelected) ? (cn.callerio.school.R.color.second_font_color) : (cn.callerio.school.R.color.green)));
                // read category.hasChild ? View.VISIBLE : View.GONE
                arrowViewVISIBLEGONE = ((categoryHasChild) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read category.hasChild ? View.GONE : View.VISIBLE
                statusTextVISIBLEGONE = ((categoryHasChild) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: selected true with hasChild false gives a visible status label showing the
        // selected string in second_font_color and a hidden arrow. hasChild true hides the label
        // and shows the arrow, whatever the selected value.
        if ((dirtyFlags & 0x6L) != 0) {

            cn.callerio.school.ui.binder.ImageBinder.setImageUrl(this.pictureView, categoryPic);
            this.arrowView.setVisibility(arrowViewVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, categoryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, categoryTitle);
            // The label is filled even when it is GONE, so it already holds correct text and
            // colour if hasChild later turns false.
            this.statusText.setVisibility(statusTextVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextAndroidStringSelectedAndroidStringUnSelected);
            this.statusText.setTextColor(statusTextAndroidColorGreenAndroidColorSecondFontShow);
            // The text colour and the outline use the same resolved colour. Radius and stroke
            // width come from the corner and line dimensions.
            cn.callerio.school.ui.binder.ImageBinder.setCornerRadiusStroke(this.statusText, this.statusText.getResources().getDimension(R.dimen.corner), statusTextAndroidColorGreenAndroidColorSecondFontShow
            , this.statusText.getResources().getDimension(R.dimen.line));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs only for the listener bit or a full invalidate; a null listener is handed to
            // the container unchanged.
            this.container.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: clickListener
        0x2L: category
        0x4L: null
        0x8L, 0x20L: category.hasChild is false
        0x10L, 0x40L: category.hasChild is true
        0x80L, 0x200L: category.selected is false
        0x100L, 0x400L: category.selected is true
    flag mapping end*/
}
