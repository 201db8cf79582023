/*
 * Declares the seven view handles and two bindable inputs, hideSearch and articleCount, for the
 * fragment_good_article layout, and leaves the setters to a concrete subclass that turns them into
 * view updates. Every static inflate and bind overload funnels into inflateInternal or
 * ViewDataBinding.bind with that one layout id. DataBindingUtil's default component is used when
 * none is given.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.airbnb.epoxy.EpoxyRecyclerView;

public abstract class FragmentGoodArticleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last value given to setHideSearch; it is null until set, and getHideSearch returns
   * it as is.
   */
  @Bindable
  protected Boolean mHideSearch;

  /**
   * Holds the last value given to setArticleCount; it is null until set.
   */
  @Bindable
  protected Integer mArticleCount;

  protected FragmentGoodArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSearchIcon, EpoxyRecyclerView recyclerView, StateView stateView,
      SwipeRefreshLayout swipeRefresh, TextView tvSearch, TextView tvCancel, TextView tvTitle) {
    // The local field count is forwarded so the base class knows how many observable fields it
    // must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearchIcon = ivSearchIcon;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.swipeRefresh = swipeRefresh;
    this.tvSearch = tvSearch;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  public abstract void setHideSearch(@Nullable Boolean hideSearch);

  @Nullable
  public Boolean getHideSearch() {
    return mHideSearch;
  }

  public abstract void setArticleCount(@Nullable Integer articleCount);

  @Nullable
  public Integer getArticleCount() {
    return mArticleCount;
  }

  @NonNull
  public static FragmentGoodArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGoodArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to root.
    return inflateInternal(inflater, R.layout.fragment_good_article, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentGoodArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.fragment_good_article, null, false, bindingComponent);
  }

  public static FragmentGoodArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoodArticleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when view is the root of an inflated fragment_good_article layout.
    return (FragmentGoodArticleBinding) bind(bindingComponent, view, R.layout.fragment_good_article);
  }
}
