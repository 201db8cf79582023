/*
 * Typed binding for item_usercenter_banner that exposes a pager and its icon indicator, plus two
 * bindable values: a page index and a pager adapter. Getters return the stored values and setters
 * are abstract. Every inflate and bind overload ends in the base class with this layout id.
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

public abstract class ItemUsercenterBannerBinding extends ViewDataBinding {
  @NonNull
  public final IconPageIndicator indicator;

  @NonNull
  public final UltraViewPager viewPager;

  /**
   * Boxed Integer, so it stays null until an index is set.
   */
  @Bindable
  protected Integer mPageIndex;

  @Bindable
  protected PagerAdapter mPagerAdapter;

  /**
   * The indicator comes before the pager in the parameter list, the reverse of the field order.
   */
  protected ItemUsercenterBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconPageIndicator indicator, UltraViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Nullable
  public Integer getPageIndex() {
    return mPageIndex;
  }

  @Nullable
  public PagerAdapter getPagerAdapter() {
    return mPagerAdapter;
  }

  @NonNull
  public static ItemUsercenterBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUsercenterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root only supplies layout parameters unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUsercenterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUsercenterBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_usercenter_banner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUsercenterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and not attached, the caller must add the returned root view to a container
    // itself.
    return (ItemUsercenterBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_usercenter_banner, null, false, component);
  }

  public static ItemUsercenterBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUsercenterBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUsercenterBannerBinding)ViewDataBinding.bind(component, view, R.layout.item_usercenter_banner);
  }

  /**
   * Implementations decide how and when a new index reaches the views.
   */
  public abstract void setPageIndex(@Nullable Integer pageIndex);

  public abstract void setPagerAdapter(@Nullable PagerAdapter pagerAdapter);
}
