/*
 * Binds an ActivityMenu and a click listener to a row of four views. The root layout gets the
 * listener and the image view gets the menu's image URL through ImageBinder. One text view shows
 * the subtitle rendered as HTML and is hidden when the subtitle is empty, and another shows the
 * title. Each setter stores its value, sets a dirty bit under the object's lock and requests a
 * rebind: bit 1 for the menu, bit 2 for the listener. executeBindings then takes and clears those
 * bits and updates only the views whose inputs changed. invalidateAll sets bit 4, which both view
 * checks include, so it forces a full refresh.
 */
package cn.callerio.school.databinding;

import android.text.Html;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.callerio.school.model.ActivityMenu;
import cn.callerio.school.ui.binder.ImageBinder;

public class ItemNewActivityMenuBindingImpl extends ItemNewActivityMenuBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final ImageView mboundView1;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView3;

    /**
     * Starts with every bit set, but the constructor replaces that through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemNewActivityMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the four bound views at indexes 0 to 3,
        // so the count 4 must match the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private ItemNewActivityMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each mapped view has its tag reset to null once its field holds it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Ties this binding to its root view.
        setRootTag(root);
        // Makes the first executeBindings fill every view before any setter runs. With the menu
        // still null, the image gets a null URL, the subtitle is hidden and both texts are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, and bit 4 alone satisfies both the 5 and 6 masks in
            // executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and true again after
            // each setter.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int colFlag) {
        // The local field count is 0, so no observable fields are registered and there is nothing
        // to react to here.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets its
        // bit again and triggers a later pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String videoadlogoMenuItemImageUrl = null;
        String menuItemSubTitle = null;
        String menuItemTitle = null;
        // The fields are read once into locals, so every view in this pass sees the same menu and
        // listener.
        ActivityMenu menu = this.menu;
        boolean menuItemSubTitleEmpty = false;
        View.OnClickListener clickListener = this.clickListener;
        int menuItemSubTitleMenuModelVLowQualityModeVisibleVISIBLEMenuModelVLowQualityModeGONE = 0;
        java.lang.CharSequence menuItemSubTitleMenuModelVLowQualityModeBoolean0 = null;

        // Mask 5 covers the menu bit 1 and the refresh bit 4. A null menu leaves all three strings
        // null. TextUtils.isEmpty treats null and "" alike: a subTitle of "" gives GONE and an
        // empty HTML span, while "<b>New</b>" gives VISIBLE and bold text. Html.fromHtml is
        // skipped only when the subtitle is null.
        if ((dirtyFlags & 5) != 0) {



                if (menu != null) {
                    // read menu.imageUrl
                    videoadlogoMenuItemImageUrl = menu.getImageUrl();
                    // read menu.subTitle
                    menuItemSubTitle = menu.getSubTitle();
                    // read menu.title
                    menuItemTitle = menu.getTitle();
                }


                // read TextUtils.isEmpty(menu.subTitle)
                menuItemSubTitleEmpty = TextUtils.isEmpty(menuItemSubTitle);
            if((dirtyFlags & 5) != 0) {
                if(menuItemSubTitleEmpty) {
                        dirtyFlags |= 16;
                }
                else {
                        dirtyFlags |= 8;
                }
            }


                // read Html.fromHtml(menu.subTitle)
                menuItemSubTitleMenuModelVLowQualityModeBoolean0 = (menuItemSubTitle == null) ? null : Html.fromHtml(menuItemSubTitle);
            // read TextUtils.isEmpty(menu.subTitle) ? View.GONE : View.VISIBLE
                menuItemSubTitleMenuModelVLowQualityModeVisibleVISIBLEMenuModelVLowQualityModeGONE = ((menuItemSubTitleEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 6 covers the listener bit 2 and the refresh bit, so setting only the listener
        // leaves the image and texts untouched.
        if ((dirtyFlags & 6) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 5) != 0) {

            // The URL is passed on even when it is null, which happens after a null menu.
            ImageBinder.setImageUrl(mboundView1, videoadlogoMenuItemImageUrl);
            // Visibility and text both come from the same subtitle value read in this pass.
            this.mboundView2.setVisibility(menuItemSubTitleMenuModelVLowQualityModeVisibleVISIBLEMenuModelVLowQualityModeGONE);
            TextViewBindingAdapter.setText(this.mboundView2, menuItemSubTitleMenuModelVLowQualityModeBoolean0);
            TextViewBindingAdapter.setText(this.mboundView3, menuItemTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged: 16 for the menu and
        // 6 for the listener. Any other id returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (16 == variableId) {
            setMenu((ActivityMenu) variable);
        }
        else if (6 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setMenu(@Nullable ActivityMenu Menu) {

        this.menu = Menu;
        synchronized(this) {
            // Bit 1 limits the next pass to the views driven by the menu.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the menu property changed, then schedules the
        // rebind.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {

        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 2 limits the next pass to setting the root's click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

}
