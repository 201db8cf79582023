/*
 * Shows one article in a row: the cover image loads the article's cover_img URL, and three text
 * views show its title, author and time_desc. The outer ConstraintLayout receives the click
 * listener. Article fields are read directly rather than through getters, and only when the
 * article or a full invalidate has marked the binding dirty. The setters mark bit 0x1 for the
 * article and 0x2 for the listener under the lock, then request a rebind.
 */
package cn.callerio.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemArticleBindingImpl extends ItemArticleBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView authorText;
    @NonNull
    private final android.widget.TextView timeText;

    public ItemArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views are mapped. Slot 1 is the cover image, which is passed up to the base
        // class and becomes the public coverImage field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // coverImage is assigned only by the super call, so its tag can be cleared only after that
        // call returns.
        this.coverImage.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.authorText = (android.widget.TextView) bindings[3];
        this.authorText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[4];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 matches both 0x5 and 0x6, so a full invalidate rewrites the listener and
                // every content view.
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
        // Ids 3 and 6 are the ones the setters below notify with; any other id returns false.
        if (3 == variableId) {
            setArticle((com.quavanor.wxkd.moudle.db.UgcArticleModel) variable);
        }
        else if (6 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable com.quavanor.wxkd.moudle.db.UgcArticleModel Article) {
        this.mArticle = Article;
        synchronized(this) {
            // Only bit 0x1 is added, so setting the article again reloads the cover and texts but
            // leaves the click listener untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so no observable change reaches this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during the pass marks its bit for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavanor.wxkd.moudle.db.UgcArticleModel article = mArticle;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String articleAuthor = null;
        java.lang.String articleTime_desc = null;
        java.lang.String articleCover_img = null;
        java.lang.String articleTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null article leaves all four values null, which clears the texts and passes
                // null to the image loader. Fields are read once per pass, so changes made in
                // place to the same article show only after setArticle or invalidateAll.
                if (article != null) {
                    // read article.author
                    articleAuthor = article.author;
                    // read article.time_desc
                    articleTime_desc = article.time_desc;
                    // read article.cover_img
                    articleCover_img = article.cover_img;
                    // read article.title
                    articleTitle = article.title;
                }
        }
        // Example: if setArticle and then setClickListener run before a pass, the flags are 0x3.
        // Both the 0x5 and 0x6 tests pass, so everything is rebound in one pass.
        if ((dirtyFlags & 0x6L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            cn.callerio.school.ui.binder.ImageBinder.setImageUrl(this.coverImage, articleCover_img);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, articleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, articleAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, articleTime_desc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: article
        0x2L: clickListener
        0x4L: null
    flag mapping end*/
}
