/*
 * Concrete binding for item_good_article that fills an article row from three variables. The
 * Article supplies the avatar and cover image URLs, the nickname, the time text, a formatted
 * number line, an HTML title and a vote count. The click listener goes on the whole row, and the
 * vote type decides which of two layouts of time, vote count and vote label is visible. Setters
 * store their value, set a bit (0x1 article, 0x2 listener, 0x4 vote type) and request a rebind,
 * while invalidateAll sets 0x8. executeBindings snapshots and clears the bits, computes values
 * only for the dirty groups, then applies them.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.callerio.school.R;
import cn.callerio.school.binding.BindingAdapters;
import cn.callerio.school.model.Article;
import cn.callerio.school.ui.binder.ImageBinder;

import com.lordenor.wxrd.widget.CircleImageView;

public class ItemGoodArticleBindingImpl extends ItemGoodArticleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final ImageView mboundView4;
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
  // bits of the bindings still to execute
  private long mDirtyFlags = -1L;

  public ItemGoodArticleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the number of tagged views, indices 0 to 9; index 1 is the avatar.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemGoodArticleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 goes to the base class as the public avatar field; the other nine views stay private
    // here.
    super(bindingComponent, root, 0, (CircleImageView) bindings[1]);
    // Clears the layout tag on each bound view so the tag is free for other code.
    this.avatar.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (ImageView) bindings[4];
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
    // Sets flags to only 0x8, so the first pass computes and applies every group.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 sits above the three variable bits and matches every mask in executeBindings: 0x9,
      // 0xa, 0xc and 0x8.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is set; executeBindings clears all of them before applying.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // variable ids: 3 article, 6 clickListener, 27 voteType
    if (3 == variableId) {
      setArticle((Article) variable);
    } else if (6 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (27 == variableId) {
      setVoteType((Integer) variable);
    } else {
      // Ids other than 3, 6 and 27 return false so callers know the variable is not on this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setArticle(@Nullable Article article) {
    this.article = article;
    synchronized (this) {
      // 0x1 matches the 0x9 mask, so an article change refreshes all article text and images but
      // not the visibility set by the vote type.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // 0x2 matches only the 0xa mask, which resets the row listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setVoteType(@Nullable Integer voteType) {
    this.voteType = voteType;
    synchronized (this) {
      // 0x4 matches only the 0xc mask, which recomputes the label and the four visibilities.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and the clear share one lock, so a bit set during this pass is kept for the
    // next one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.callerio.school.model.Article article = this.article;
    android.view.View.OnClickListener clickListener = this.clickListener;
    java.lang.Integer voteType = this.voteType;
    int voteTypeZeroVISIBLEGONE = 0;
    java.lang.String articleCoverImg = null;
    java.lang.String articleTimeStr = null;
    Spanned htmlFromHtmlArticleTitle = null;
    java.lang.String mboundView9VoteNum = null;
    java.lang.String mboundView7VoteNum = null;
    Spanned htmlFromHtmlArticleNo = null;
    java.lang.String articleNickname = null;
    java.lang.String articleAvatar = null;
    int voteTypeZeroGONEVISIBLE = 0;
    java.lang.String voteTypeShareVoteVote = null;

    // The 0x9 mask covers an article change or a full rebind; with a null article every string
    // stays null and the vote count stays 0.
    if ((dirtyFlags & 0x9L) != 0) {
      java.lang.String articleTitle = null;
      int articleVoteNum = 0;
      java.lang.String articleNumbering = null;

      if (article != null) {
        articleCoverImg = article.getCover_img();
        articleTitle = article.getTitle();
        articleVoteNum = article.getVote_num();
        articleNumbering = article.getNumbering();
        articleNickname = article.getNickname();
        articleAvatar = article.getAvatar();
        articleTimeStr = article.getTime_str();
      }
      // Html.fromHtml turns markup in the title, and in the formatted article_no string, into
      // styled Spanned text.
      htmlFromHtmlArticleTitle = Html.fromHtml(articleTitle);
      // Both vote count strings come from the same vote_num format and count, for example a count
      // of 5 fills it with 5 in both. Which one is shown is decided by the vote type.
      mboundView9VoteNum =
          mboundView9.getResources().getString(R.string.vote_num, articleVoteNum);
      mboundView7VoteNum =
          mboundView7.getResources().getString(R.string.vote_num, articleVoteNum);
      htmlFromHtmlArticleNo =
          Html.fromHtml(this.mboundView3.getResources().getString(R.string.article_no,
              articleNumbering));
    }
    // The 0xc mask covers a vote type change or a full rebind; safeUnbox makes a null voteType 0,
    // so null takes the type-0 layout.
    long voteTypeDirty = dirtyFlags & 0xcL;
    if (voteTypeDirty != 0) {
      int voteTypeValue = safeUnbox(voteType);
      // vote type 2 shows the share-vote label, 0 shows the time instead of the vote count
      boolean voteTypeShare = voteTypeValue == 2;
      boolean voteTypeZero = voteTypeValue == 0;

      if (voteTypeDirty != 0) {
        if (voteTypeShare) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 0xcL) != 0) {
        if (voteTypeZero) {
          dirtyFlags |= 0x20L | 0x80L;
        } else {
          dirtyFlags |= 0x10L | 0x40L;
        }
      }
      // Only 2 selects share_vote; every other value, including 0 and 1, selects vote.
      voteTypeShareVoteVote = mboundView8.getResources()
          .getString(voteTypeShare ? R.string.share_vote : R.string.vote);
      // For example, voteType 0 makes mboundView6 and mboundView9 VISIBLE and mboundView7 and
      // mboundView8 GONE, while 1 or 2 does the reverse.
      voteTypeZeroGONEVISIBLE = voteTypeZero ? View.GONE : View.VISIBLE;
      voteTypeZeroVISIBLEGONE = voteTypeZero ? View.VISIBLE : View.GONE;
    }

    // Applies the article group computed above; when the article is null these calls receive null
    // text and null image URLs.
    if ((dirtyFlags & 0x9L) != 0) {

      ImageBinder.setImageUrl(this.avatar, articleAvatar);
      TextViewBindingAdapter.setText(this.mboundView2, articleNickname);
      TextViewBindingAdapter.setText(this.mboundView3, htmlFromHtmlArticleNo);
      ImageBinder.setImageUrl(this.mboundView4, articleCoverImg);
      TextViewBindingAdapter.setText(this.mboundView5, htmlFromHtmlArticleTitle);
      TextViewBindingAdapter.setText(this.mboundView6, articleTimeStr);
      TextViewBindingAdapter.setText(this.mboundView7, mboundView7VoteNum);
      TextViewBindingAdapter.setText(this.mboundView9, mboundView9VoteNum);
    }
    // The 0xa mask fires on a listener change or a full rebind; the listener goes on the root row,
    // so a tap anywhere on the item reaches it.
    if ((dirtyFlags & 0xaL) != 0) {

      this.mboundView0.setOnClickListener(clickListener);
    }
    // The vote label text and all four visibilities are applied together, so the visible set
    // always matches the current vote type.
    if ((dirtyFlags & 0xcL) != 0) {

      this.mboundView6.setVisibility(voteTypeZeroVISIBLEGONE);
      this.mboundView7.setVisibility(voteTypeZeroGONEVISIBLE);
      TextViewBindingAdapter.setText(this.mboundView8, voteTypeShareVoteVote);
      this.mboundView8.setVisibility(voteTypeZeroGONEVISIBLE);
      this.mboundView9.setVisibility(voteTypeZeroVISIBLEGONE);
    }
    // Only invalidateAll sets 0x8, so the rounded label background from the corner dimension and
    // solid_enable_color is built once per full rebind.
    if ((dirtyFlags & 0x8L) != 0) {

      // rounded background on mboundView8
      BindingAdapters
          .bindCornerRadius(mboundView8, mboundView8.getResources().getDimension(R.dimen.corner),
              getColorFromResource(mboundView8, R.color.solid_enable_color));
    }
  }
}
