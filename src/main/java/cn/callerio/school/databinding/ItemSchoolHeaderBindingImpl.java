/*
 * Fills a header of ten views from a SchoolInfo: a root LinearLayout and nine text views. Four
 * texts show raw fields: the school name, team, ar and read counts. Five show a field put into a
 * string resource and rendered as HTML: rank, daily score, share, comment and support counts.
 * setSchoolInfo stores the value, sets dirty bit 2 and requests a rebind, and invalidateAll sets
 * bit 4. executeBindings recomputes and rewrites all nine texts whenever either bit is present in
 * the flags it copies and clears.
 */
package cn.callerio.school.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.callerio.school.R;
import cn.callerio.school.model.SchoolInfo;

public class ItemSchoolHeaderBindingImpl extends ItemSchoolHeaderBinding{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final TextView mboundView1;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView3;

    @NonNull
    private final TextView mboundView4;

    @NonNull
    private final TextView mboundView5;

    @NonNull
    private final TextView mboundView6;

    @NonNull
    private final TextView mboundView7;

    @NonNull
    private final TextView mboundView8;

    @NonNull
    private final TextView mboundView9;

    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    public ItemSchoolHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten bound views are mapped, index 0 for the root and 1 to 9 for the text views, so the
        // count must match the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    private ItemSchoolHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Forces a first pass, so every text is set from the null defaults before any SchoolInfo
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 satisfies the 0x6 mask, which is the only mask executeBindings checks.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Copying and clearing under the lock means a setSchoolInfo that runs during this pass
        // sets its bit again for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local, so all nine texts in this pass come from the same object.
        SchoolInfo schoolInfo = this.schoolInfo;
        java.lang.String schoolInfoShare_num = null;
        java.lang.String schoolInfoCmt_num = null;
        // An int, not a String, so it is boxed with Integer.valueOf before it is passed as a
        // format argument.
        int schoolInfoOrderNum = 0;
        java.lang.String schoolInfoSupport_num = null;
        java.lang.String schoolInfoAr_num = null;
        java.lang.String schoolInfoRead_num = null;
        java.lang.String schoolInfoDay_score = null;
        java.lang.String schoolInfoSchool_name = null;
        java.lang.String schoolInfoTeam_num = null;
        Spanned schoolInfoShare_numTimes = null;
        Spanned schoolInfoCmt_numPiece = null;
        Spanned schoolInfoOrderNumRank = null;
        Spanned schoolInfoSupport_numTimes = null;
        Spanned schoolInfoDay_scoreScore = null;

        // Mask 6 covers the schoolInfo bit 2 and the refresh bit. With a null schoolInfo the
        // strings stay null and orderNum stays 0, but the five formatted texts are still built.
        // The resources are then formatted with those defaults, for example the rank resource with
        // Integer 0.
        if ((dirtyFlags & 0x6L) != 0) {
                // All nine getters are read together, so one pass uses a single view of the
                // object's values.
                if (schoolInfo != null) {
                    // read schoolInfo.share_num
                    schoolInfoShare_num = schoolInfo.getShare_num();
                    // read schoolInfo.cmt_num
                    schoolInfoCmt_num = schoolInfo.getCmt_num();
                    // read schoolInfo.orderNum
                    schoolInfoOrderNum = schoolInfo.getOrderNum();
                    // read schoolInfo.support_num
                    schoolInfoSupport_num = schoolInfo.getSupport_num();
                    // read schoolInfo.ar_num
                    schoolInfoAr_num = schoolInfo.getAr_num();
                    // read schoolInfo.read_num
                    schoolInfoRead_num = schoolInfo.getRead_num();
                    // read schoolInfo.day_score
                    schoolInfoDay_score = schoolInfo.getDay_score();
                    // read schoolInfo.school_name
                    schoolInfoSchool_name = schoolInfo.getSchool_name();
                    // read schoolInfo.team_num
                    schoolInfoTeam_num = schoolInfo.getTeam_num();
                }

            // read Html.fromHtml(@string/times with schoolInfo.share_num)
            schoolInfoShare_numTimes = Html.fromHtml(this.mboundView7.getResources().getString(R.string.times, schoolInfoShare_num));
            // read Html.fromHtml(@string/piece with schoolInfo.cmt_num)
            schoolInfoCmt_numPiece = Html.fromHtml(this.mboundView8.getResources().getString(R.string.piece, schoolInfoCmt_num));
            // read Html.fromHtml(@string/rank with schoolInfo.orderNum)
            schoolInfoOrderNumRank = Html.fromHtml(this.mboundView5.getResources().getString(R.string.rank, Integer.valueOf(schoolInfoOrderNum)));
            // read Html.fromHtml(@string/times with schoolInfo.support_num)
            schoolInfoSupport_numTimes = Html.fromHtml(this.mboundView9.getResources().getString(R.string.times, schoolInfoSupport_num));
            // read Html.fromHtml(@string/score with schoolInfo.day_score)
            schoolInfoDay_scoreScore = Html.fromHtml(this.mboundView6.getResources().getString(R.string.score, schoolInfoDay_score));
        }
        // Uses the same mask as the computation above, so every value written here was computed in
        // this pass.
        if ((dirtyFlags & 0x6L) != 0) {

            // Views 1 to 4 get the plain strings, and a null value sets null text.
            TextViewBindingAdapter.setText(this.mboundView1, schoolInfoSchool_name);
            TextViewBindingAdapter.setText(this.mboundView2, schoolInfoTeam_num);
            TextViewBindingAdapter.setText(this.mboundView3, schoolInfoAr_num);
            TextViewBindingAdapter.setText(this.mboundView4, schoolInfoRead_num);
            // Views 5 to 9 get the Spanned results of Html.fromHtml. Each string resource was
            // looked up through the Resources of the view that shows it.
            TextViewBindingAdapter.setText(this.mboundView5, schoolInfoOrderNumRank);
            TextViewBindingAdapter.setText(this.mboundView6, schoolInfoDay_scoreScore);
            TextViewBindingAdapter.setText(this.mboundView7, schoolInfoShare_numTimes);
            TextViewBindingAdapter.setText(this.mboundView8, schoolInfoCmt_numPiece);
            TextViewBindingAdapter.setText(this.mboundView9, schoolInfoSupport_numTimes);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 goes to setClickListener and 20 to setSchoolInfo, which is the id setSchoolInfo passes
        // to notifyPropertyChanged. Any other id returns false.
        if (6 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (20 == variableId) {
            setSchoolInfo((SchoolInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setSchoolInfo(@Nullable SchoolInfo SchoolInfo) {

        this.schoolInfo = SchoolInfo;
        synchronized(this) {
            // Bit 2 alone refreshes the whole header, because every view is updated under the 0x6
            // mask.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the schoolInfo property changed, then schedules the
        // rebind.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {

        this.clickListener = ClickListener;
    }

}
