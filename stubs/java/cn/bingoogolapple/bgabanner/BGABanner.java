// Stand-in for BGABanner (the served 2.1.7 is written against the old support ViewPager, which this androidx app
// does not carry); own code written from the callers: an androidx ViewPager of image pages that a caller's adapter
// fills and its delegate hears taps on, turning every few seconds when auto-play is on.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends RelativeLayout {
    private static final long AUTO_PLAY_MILLIS = 3000;

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> models = new ArrayList<>();
    private Adapter adapter;
    private Delegate delegate;
    private boolean autoPlayAble = true;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % models.size(), true);
                handler.postDelayed(this, AUTO_PLAY_MILLIS);
            }
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    /**
     * This stub passes XML attributes only to RelativeLayout, so BGABanner's own banner attributes
     * in a layout have no effect here, unlike the library, which reads them.
     */
    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // No page indicator dots are added, unlike BGABanner, which shows them with the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView itemView = new ImageView(getContext());
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Object model = models.get(position);
                if (adapter != null) adapter.fillBannerItem(BGABanner.this, itemView, model, position);
                itemView.setOnClickListener(v -> {
                    if (delegate != null) delegate.onBannerItemClick(BGABanner.this, itemView, model, position);
                });
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        restartAutoPlay();
    }

    /** Shows one page per model; the tips are not shown. */
    public void setData(List<?> models, List<String> tips) {
        this.models.clear();
        if (models != null) this.models.addAll(models);
        viewPager.getAdapter().notifyDataSetChanged();
        restartAutoPlay();
    }

    private void restartAutoPlay() {
        handler.removeCallbacks(autoPlay);
        if (autoPlayAble && models.size() > 1) handler.postDelayed(autoPlay, AUTO_PLAY_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
