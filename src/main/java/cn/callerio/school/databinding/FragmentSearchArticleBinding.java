/*
 * Exposes the seven views of the fragment_search_article layout, among them two Epoxy recycler
 * views, a search EditText and a clear button, with no bindable variables; all binding logic sits
 * in the concrete subclass. The static inflate and bind overloads all resolve to the one layout id
 * and fall back to DataBindingUtil's default component.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.airbnb.epoxy.EpoxyRecyclerView;

public abstract class FragmentSearchArticleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final EpoxyRecyclerView recyclerView1;

  @NonNull
  public final EpoxyRecyclerView recyclerView2;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  protected FragmentSearchArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSearchIcon, ImageView ivClear, EpoxyRecyclerView recyclerView1,
      EpoxyRecyclerView recyclerView2, EditText etSearch, StateView stateView,
      SwipeRefreshLayout swipeRefresh) {
    // The local field count is forwarded so the base class knows how many observable fields to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearchIcon = ivSearchIcon;
    this.ivClear = ivClear;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.etSearch = etSearch;
    this.stateView = stateView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentSearchArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to root.
    return inflateInternal(inflater, R.layout.fragment_search_article, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.fragment_search_article, null, false, bindingComponent);
  }

  public static FragmentSearchArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchArticleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when view is the root of an inflated fragment_search_article layout.
    return (FragmentSearchArticleBinding) bind(bindingComponent, view, R.layout.fragment_search_article);
  }
}
