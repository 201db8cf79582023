/*
 * Fills a user-center row from a UserCenterModel and a click listener. Each setter stores a value,
 * sets a dirty bit (0x1 model, 0x2 listener) and requests a rebind, and invalidateAll sets 0x4 for
 * a full refresh. executeBindings snapshots and clears the bits under the lock and reads the
 * model's fields once. It then derives the dot visibility and an HTML-parsed subtitle and writes
 * images, text, visibility and colour to the views, plus the listener to the root row.
 */
package cn.callerio.school.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.callerio.school.R;
import cn.callerio.school.model.UserCenterModel;
import cn.callerio.school.ui.binder.ImageBinder;

import com.lordenor.wxrd.widget.DivideRelativeLayout;

public class ItemUsercenterBottomBindingImpl extends ItemUsercenterBottomBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // ll_title is found by id alone and lands in slot 6, which becomes contentLayout.
        viewsWithIds.put(R.id.ll_title, 6);
    }

    /**
     * The one view kept only by this class; it shows the model's sub image.
     */
    @NonNull
    private final ImageView subImageView;

    private long dirtyFlags = -1L;

    public ItemUsercenterBottomBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Seven slots: 0 the root row, 1 the icon, 2 the name, 3 the dot, 4 the subtitle, 5 the
        // sub image, 6 the title layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private ItemUsercenterBottomBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[1], (DivideRelativeLayout)bindings[0],
                (TextView)bindings[4], (LinearLayout)bindings[6], (TextView)bindings[2],
                (View)bindings[3]);
        this.iconImage.setTag(null);
        this.dividerLayout.setTag(null);
        this.subTitleView.setTag(null);
        this.subImageView = (ImageView)bindings[5];
        this.subImageView.setTag(null);
        this.nameView.setTag(null);
        this.dotView.setTag(null);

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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when the model is null: no text, no images, dot colour 0, and the
        // dot GONE because showDot stays false.
        int mModelDotVisibility = 0;
        boolean mModelShowDot = false;
        String mModelImage = null;
        final UserCenterModel model = mModel;
        String mModelSubTitle = null;
        String mModelName = null;
        int mModelDotColor = 0;
        String mModelSubImage = null;
        View.OnClickListener clickListener = mClickListener;
        Spanned mModelSubTitleSpanned = null;

        // 0x5 is the model bit plus full refresh; setModel alone gives 0x1 & 0x5 = 1 and refreshes
        // the content, while 0x1 & 0x6 = 0 leaves the listener as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                mModelShowDot = model.showDot();
                mModelDotColor = model.getDotColor();
                mModelImage = model.getImage();
                mModelSubTitle = model.getSubTitle();
                mModelName = model.getName();
                mModelSubImage = model.getSubImage();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // records which branch of showDot was taken
                if (mModelShowDot) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            mModelDotVisibility = mModelShowDot ? View.VISIBLE : View.GONE;
            // Parses the subtitle as HTML into styled text; a null subtitle stays null and is
            // passed on to setText as null.
            mModelSubTitleSpanned = mModelSubTitle != null ? Html.fromHtml(mModelSubTitle) : null;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            ImageBinder.setImageUrl(this.iconImage, mModelImage);
            TextViewBindingAdapter.setText(this.subTitleView, mModelSubTitleSpanned);
            ImageBinder.setImageUrl(this.subImageView, mModelSubImage);
            TextViewBindingAdapter.setText(this.nameView, mModelName);
            // Visibility and dot colour are both written only inside this masked block, so a
            // listener-only change leaves the dot as it was.
            this.dotView.setVisibility(mModelDotVisibility);
            ImageBinder.setDotColor(this.dotView, mModelDotColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The listener goes on the divider layout, which is the row's root view, so it stays
            // in place when only the model changes.
            this.dividerLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 17 goes to setModel and 6 to setClickListener; any other id returns false.
        if (17 == variableId) {
            setModel((UserCenterModel)variable);
        } else if (6 == variableId) {
            setClickListener((View.OnClickListener)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable UserCenterModel Model) {
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
