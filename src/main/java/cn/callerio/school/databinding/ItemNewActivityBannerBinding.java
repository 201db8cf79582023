/*
 * Declares the typed view fields and bindable state for the activity banner item, which combines a
 * search bar, an auto-scrolling UltraViewPager with its page indicator, and a plain view. The five
 * setters are abstract, so a concrete subclass must store each value, mark it dirty and request a
 * rebind; the getters here only read back the protected fields. The static factories all resolve
 * to inflateInternal or bind with the item_new_activity_banner layout, passing the default binding
 * component where the caller gives none.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import cn.callerio.school.R;
import cn.callerio.school.model.ActivityBanner;

import com.rd.PageIndicatorView;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

public abstract class ItemNewActivityBannerBinding extends ViewDataBinding {
  @Bindable
  protected List<ActivityBanner> mBanners;

  @Bindable
  protected Integer mInterval;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected PagerAdapter mPagerAdapter;

  @Bindable
  protected View.OnClickListener mToSearch;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final TextView searchBar;

  @NonNull
  public final View view;

  @NonNull
  public final UltraViewPager viewPager;

  /**
   * Stores the views handed in by the concrete subclass, which picks each one out of its mapped
   * array by index.
   */
  protected ItemNewActivityBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageIndicatorView pageIndicator, TextView searchBar, View view, UltraViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageIndicator = pageIndicator;
    this.searchBar = searchBar;
    this.view = view;
    this.viewPager = viewPager;
  }

  public abstract void setBanners(@Nullable List<ActivityBanner> banners);

  @Nullable
  public List<ActivityBanner> getBanners() {
    return mBanners;
  }

  public abstract void setInterval(@Nullable Integer interval);

  @Nullable
  public Integer getInterval() {
    return mInterval;
  }

  /**
   * Position is fed to the page indicator together with the view pager on rebind; a null value is
   * passed through as is.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setPagerAdapter(@Nullable PagerAdapter pagerAdapter);

  @Nullable
  public PagerAdapter getPagerAdapter() {
    return mPagerAdapter;
  }

  public abstract void setToSearch(@Nullable View.OnClickListener toSearch);

  @Nullable
  public View.OnClickListener getToSearch() {
    return mToSearch;
  }

  @NonNull
  public static ItemNewActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewActivityBannerBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ItemNewActivityBannerBinding)inflateInternal(inflater, R.layout.item_new_activity_banner, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemNewActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemNewActivityBannerBinding)inflateInternal(inflater, R.layout.item_new_activity_banner, null, false, component);
  }

  @Deprecated
  public static ItemNewActivityBannerBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout through the base class's static bind, then
    // casts the result to this type.
    return (ItemNewActivityBannerBinding)bind(component, view, R.layout.item_new_activity_banner);
  }

  public static ItemNewActivityBannerBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
}
