/*
 * Fills the user header row from one SxxUser: avatar image, nickname, school, article count, gold
 * bean amount, and two formatted lines for read times and rank. setUser stores the user, sets bit
 * 0 and requests a rebind. executeBindings snapshots and clears the flags, reads each getter once,
 * formats the two resource strings, parses them as HTML and writes all seven views. Both bits
 * share the single mask 0x3, so any change rewrites the whole row rather than a subset.
 */
package cn.callerio.school.databinding;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.callerio.school.R;

public class ItemSxxUserDetailsHeaderBindingImpl extends ItemSxxUserDetailsHeaderBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout llRoot;

  @NonNull
  private final TextView tvGoldBean;

  @NonNull
  private final TextView tvRank;

  @NonNull
  private final TextView tvReadTimes;

  @NonNull
  private final TextView tvSchool;

  // bit 0: user, bit 1: full rebind
  private long mDirtyFlags = -1L;

  public ItemSxxUserDetailsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the bindings array size: slots 0 to 7 hold the root and the seven bound views, and
    // slots 1, 5 and 2 are handed to the parent constructor as avatar, article count and nickname.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemSxxUserDetailsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lordenor.wxrd.widget.CircleImageView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        );
    // The parent already stored these three views, so here only their tags are reset, while the
    // other views are assigned to local fields.
    this.ivAvatar.setTag(null);
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvGoldBean = (TextView) bindings[4];
    this.tvGoldBean.setTag(null);
    this.tvReadTimes = (TextView) bindings[6];
    this.tvReadTimes.setTag(null);
    this.tvRank = (TextView) bindings[7];
    this.tvRank.setTag(null);
    this.tvArticleAmount.setTag(null);
    this.tvNickname.setTag(null);
    this.tvSchool = (TextView) bindings[3];
    this.tvSchool.setTag(null);
    setRootTag(root);
    // Called last so the first pass finds every view field assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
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
    // Only id 29 is accepted, matching the id setUser notifies with; any other id returns false.
    if (29 == variableId) {
      setUser((cn.callerio.school.model.SxxUser) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable cn.callerio.school.model.SxxUser User) {
    this.mUser = User;
    // This lock pairs with the snapshot in executeBindings, so a user set while a pass runs leaves
    // bit 0 set for the next pass.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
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
    cn.callerio.school.model.SxxUser user = mUser;
    java.lang.String userGoldBeanAmount = null;
    Spanned tvReadTimesAndroidStringSxxUserReadTimesUserReadTimesTvReadTimesAndroidStringSxxUserReadTimesUserReadTimes = null;
    java.lang.String userRank = null;
    java.lang.String userNickname = null;
    java.lang.String userAvatar = null;
    Spanned tvRankAndroidStringSxxUserRankUserRankTvRankAndroidStringSxxUserRankUserRank = null;
    java.lang.String userReadTimes = null;
    java.lang.String tvRankAndroidStringSxxUserRankUserRank = null;
    java.lang.String userArticleAmount = null;
    java.lang.String userSchool = null;
    java.lang.String tvReadTimesAndroidStringSxxUserReadTimesUserReadTimes = null;

    // Either bit triggers the same work: after setUser the flags are 1 and after invalidateAll
    // they are 2, and both give a nonzero result with 0x3.
    if ((dirtyFlags & 0x3L) != 0) {



      // With a null user every value stays null, so the text views get null text and the format
      // calls below receive null arguments.
      if (user != null) {
        // read user.goldBeanAmount
        userGoldBeanAmount = user.getGoldBeanAmount();
        // read user.rank
        userRank = user.getRank();
        // read user.nickname
        userNickname = user.getNickname();
        // read user.avatar
        userAvatar = user.getAvatar();
        // read user.readTimes
        userReadTimes = user.getReadTimes();
        // read user.articleAmount
        userArticleAmount = user.getArticleAmount();
        // read user.school
        userSchool = user.getSchool();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        // Each getter result is inserted as the format argument of its resource string before the
        // HTML parsing below.
        tvReadTimesAndroidStringSxxUserReadTimesUserReadTimes = tvReadTimes.getResources().getString(R.string.sxx_user_read_times, userReadTimes);
        tvRankAndroidStringSxxUserRankUserRank = tvRank.getResources().getString(R.string.sxx_user_rank, userRank);
      }

      // Html.fromHtml turns any markup in the formatted strings into styled Spanned text for the
      // rank and read-times views.
      tvRankAndroidStringSxxUserRankUserRankTvRankAndroidStringSxxUserRankUserRank = Html.fromHtml(tvRankAndroidStringSxxUserRankUserRank);
      tvReadTimesAndroidStringSxxUserReadTimesUserReadTimesTvReadTimesAndroidStringSxxUserReadTimesUserReadTimes = Html.fromHtml(tvReadTimesAndroidStringSxxUserReadTimesUserReadTimes);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // ImageBinder.setImageUrl receives the avatar string as it is, including null.
      cn.callerio.school.ui.binder.ImageBinder.setImageUrl(this.ivAvatar, userAvatar);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArticleAmount, userArticleAmount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoldBean, userGoldBeanAmount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, userNickname);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReadTimes, tvReadTimesAndroidStringSxxUserReadTimesUserReadTimesTvReadTimesAndroidStringSxxUserReadTimesUserReadTimes);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRank, tvRankAndroidStringSxxUserRankUserRankTvRankAndroidStringSxxUserRankUserRank);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSchool, userSchool);
    }
  }
}
