/*
 * Data-binding adapters that turn layout attributes into view calls: drawn backgrounds, remote
 * images, pager adapter and auto-scroll, plain image sources, and page indicators for a looping
 * pager. Data binding picks an adapter by attribute name and by the bound value's type. So the
 * four android:src methods split by Drawable, int resource, Uri or String, and the two
 * viewPager/count methods split by indicator class. Both indicator adapters share applyPageCount,
 * which ties indicator visibility and pager looping to the page count.
 */
package cn.callerio.school.ui.binder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.IconPageIndicator;
import cn.callerio.school.ui.weight.glide.GlideApp;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rd.PageIndicatorView;
import com.tmall.ultraviewpager.UltraViewPager;

public class ImageBinder {


    @BindingAdapter({"dotColor"})
    public static void setDotColor(View view, int color) {
        // Replaces the whole background with a filled oval of the given color, so any earlier
        // background is dropped.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setShape(GradientDrawable.OVAL);
        view.setBackground(gd);
    }

    @BindingAdapter({"imageUrl"})
    public static void setImageUrl(ImageView view, String url) {
        // A null or empty url loads nothing and leaves the view's current image. Otherwise the
        // placeholder shows until the image arrives, and both the source and the resized image go
        // to disk cache.
        if (!TextUtils.isEmpty(url)) {
            GlideApp.with(view.getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_default)
                    .into(view);
        }
    }

    @BindingAdapter(value = {"cornerRadius", "strokeColor", "strokeWidth"})
    public static void setCornerRadiusStroke(View view, float cornerRadius, int color, float strokeWidth) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(cornerRadius);
        // The stroke width is truncated to whole pixels, e.g. 2.7 becomes 2. All three attributes
        // must be set for this adapter to apply.
        gd.setStroke((int) strokeWidth, color);
        gd.setShape(GradientDrawable.RECTANGLE);
        view.setBackground(gd);
    }

    @BindingAdapter({"pagerAdapter"})
    public static void setPagerAdapter(UltraViewPager pager, PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    @BindingAdapter(value = {"duration"})
    public static void setAutoScrollDuration(UltraViewPager pager, int duration) {
        // The bound value is multiplied by 1000 before being handed over, e.g. 3 becomes 3000.
        pager.setAutoScroll(duration * 1000);
    }

    @BindingAdapter("android:src")
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @BindingAdapter("android:src")
    public static void setImageResourceId(ImageView view, int resource) {
        view.setImageResource(resource);
    }

    @BindingAdapter("android:src")
    public static void setImageUri(ImageView view, Uri uri) {
        view.setImageURI(uri);
    }

    @BindingAdapter("android:src")
    public static void setImageUriString(ImageView view, String uri) {
        // A null string clears the image instead of being parsed.
        if (uri == null) {
            view.setImageURI(null);
        } else {
            view.setImageURI(Uri.parse(uri));
        }
    }

    @BindingAdapter(value = {"viewPager", "count"})
    public static void bindIndicatorCount(IconPageIndicator indicator,
                                    UltraViewPager pager,
                                    Integer count) {
        indicator.setViewPager(pager, count);
        // count is unboxed here, so it must not be null.
        applyPageCount(indicator, pager, count);
    }

    /** With a single page the indicator is hidden and looping is turned off; with more, both are on. */
    private static void applyPageCount(View indicator, UltraViewPager pager, int count) {
        indicator.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
        pager.setInfiniteLoop(count != 1);
    }

    @BindingAdapter(value = {"viewPager", "count"})
    public static void bindPageIndicator(final PageIndicatorView indicator,
                                         final UltraViewPager pager,
                                         final Integer count) {
        applyPageCount(indicator, pager, count);
        indicator.setCount(count);
        indicator.setSelection(0);
        ViewPager viewPager = pager.getViewPager();
        // The listener from the previous binding is kept in the inner ViewPager's tag and removed
        // here, so rebinding replaces it rather than stacking another. A tag that is not a
        // listener is simply overwritten below.
        Object previous = viewPager.getTag();
        if (previous instanceof ViewPager.OnPageChangeListener) {
            viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) previous);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reduces the pager position to a dot index, e.g. position 7 with count 3 selects
                // dot 1.
                indicator.setSelection(position % count);
            }
        };
        viewPager.addOnPageChangeListener(listener);
        viewPager.setTag(listener);
    }


}
