/*
 * Abstract binding for item_activity_banner that exposes its IconPageIndicator and UltraViewPager
 * and holds three bindable inputs: the current page, the scroll interval and the PagerAdapter.
 * Each input has a getter returning the stored field and an abstract setter that the concrete
 * binding implements to flag the change. The two view fields are assigned once in the constructor
 * from views the subclass maps. Inflate and bind overloads without a component fill in
 * DataBindingUtil's default and pass R.layout.item_activity_banner to ViewDataBinding.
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
import androidx.viewpager.widget.PagerAdapter;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.IconPageIndicator;

import com.tmall.ultraviewpager.UltraViewPager;

public abstract class ItemActivityBannerBinding extends ViewDataBinding {
  @NonNull
  public final IconPageIndicator indicator;

  @NonNull
  public final UltraViewPager pager;

  /**
   * Boxed so it can be null; the subclass passes it to the indicator binder without unboxing.
   */
  @Bindable
  protected Integer mCurrentPage;

  /**
   * Boxed and nullable; the subclass converts null to 0 with safeUnbox before handing it to the
   * pager.
   */
  @Bindable
  protected Integer mScrollInterval;

  @Bindable
  protected PagerAdapter mAdapter;

  /**
   * The subclass passes indicator and pager in that order, which is the reverse of their slots in
   * its mapped array (2 and 1).
   */
  protected ItemActivityBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconPageIndicator indicator, UltraViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.pager = pager;
  }

  public abstract void setCurrentPage(@Nullable Integer currentPage);

  public abstract void setScrollInterval(@Nullable Integer scrollInterval);

  /**
   * Abstract, like the other two setters, so the concrete binding can mark its own dirty bit for
   * the adapter.
   */
  public abstract void setAdapter(@Nullable PagerAdapter adapter);

  @Nullable
  public Integer getCurrentPage() {
    return mCurrentPage;
  }

  @Nullable
  public Integer getScrollInterval() {
    return mScrollInterval;
  }

  @Nullable
  public PagerAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_activity_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_activity_banner, null, false, component);
  }

  public static ItemActivityBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActivityBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_activity_banner.
    return (ItemActivityBannerBinding)ViewDataBinding.bind(component, view, R.layout.item_activity_banner);
  }
}
