/*
 * Typed handle for the item_good_article layout that exposes the CircleImageView avatar as a
 * public field and holds an Article, a click listener and a boxed vote type as bindable
 * properties. The setters are abstract, so the subclass maps each change to dirty bits and a
 * rebind, while the getters return the stored fields. Static factories inflate the layout or bind
 * to an inflated view. Each short overload passes DataBindingUtil's default component to its
 * longer overload, which casts the ViewDataBinding result to this type.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;
import cn.callerio.school.model.Article;

import com.lordenor.wxrd.widget.CircleImageView;

public abstract class ItemGoodArticleBinding extends ViewDataBinding {

  /**
   * Public so callers can reach the avatar view directly; the subclass takes it from slot 1 of the
   * mapped views.
   */
  @NonNull
  public final CircleImageView avatar;

  @Bindable
  protected Article article;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Boxed so it may be null; the subclass unboxes null to 0.
   */
  @Bindable
  protected Integer voteType;

  /**
   * The avatar arrives through this constructor, so it is final and set before any binding runs.
   */
  protected ItemGoodArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return article;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setVoteType(@Nullable Integer voteType);

  @Nullable
  public Integer getVoteType() {
    return voteType;
  }

  @NonNull
  public static ItemGoodArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemGoodArticleBinding) ViewDataBinding
        .inflateInternal(inflater, R.layout.item_good_article, null, false, bindingComponent);
  }

  @NonNull
  public static ItemGoodArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemGoodArticleBinding) ViewDataBinding
        .inflateInternal(inflater, R.layout.item_good_article, root, attachToRoot, bindingComponent);
  }

  public static ItemGoodArticleBinding bind(@NonNull View view) {
    // The view must come from item_good_article, the layout id given to bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodArticleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemGoodArticleBinding) ViewDataBinding
        .bind(bindingComponent, view, R.layout.item_good_article);
  }
}
