/*
 * Shows banners as pages of images and, when a page is tapped, opens a destination chosen by that
 * banner's jump type. instantiateItem inflates one image per position, loads its picture with
 * Glide, captures the banner's article and activity data for the click handler, and adds the view
 * to the container. destroyItem removes it, and isViewFromObject matches because the page object
 * is the view itself. On click the context is cast to Activity or FragmentActivity, so it must be
 * one of those.
 */
package cn.callerio.school.ui.sxx.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import cn.callerio.school.R;
import cn.callerio.school.model.ActivityBanner;
import cn.callerio.school.model.SxxActivity;
import cn.callerio.school.ui.weight.glide.GlideApp;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.ui.MyFragment;
import com.lordenor.wxrd.ui.WebViewFragment;
import com.lordenor.wxrd.widget.RoundCornerImageView;

import java.util.List;

public class SlideshowPagerAdapter extends PagerAdapter {
    private Context context;
    private List<ActivityBanner> banners;
    /**
     * When false, instantiateItem sets the round height and width to zero.
     */
    private boolean roundCorners;

    public SlideshowPagerAdapter(Context context, List<ActivityBanner> banners, boolean round) {
        this.context=context;
        this.banners = banners;
        this.roundCorners = round;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    /**
     * Branches on the banner's jump type. 0 opens its url in a web view, and 4 launches
     * WebViewActivity with the article. 23 opens the activity's url with its title and a converted
     * article model. 21 opens WebViewFragment in MoreActivity with the url and the share fields.
     * Any other value, or a null article for 4 or activity for 23, does nothing.
     */
    private void onBannerClick(int position, Article article, SxxActivity sxxActivity, View view) {

        if (banners.get(position).getJump_type() == 0) {
            MyFragment.openWebView((Activity) context, "", banners.get(position).getUrl());
        } else if (banners.get(position).getJump_type() == 4) {
            if (article == null) return;
            Bundle bundle = new Bundle();
            bundle.putParcelable("item", article);
            WebViewActivity.launch((FragmentActivity) context, bundle);
        } else if (banners.get(position).getJump_type() == 23) {

            if (sxxActivity == null) return;
            MyFragment.openLeagueWebView((Activity) context, sxxActivity.getTitle(), sxxActivity.getUrl(), SxxActivity.Companion.convertToUgcArticleModel(sxxActivity));

        } else if (banners.get(position).getJump_type() == 21) {
            ActivityBanner activityBanner = banners.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("url", activityBanner.getUrl());
            bundle.putString("from", "message");
            bundle.putString("title", activityBanner.getShare_title());
            bundle.putString("image", activityBanner.getShare_img());
            bundle.putString("description", activityBanner.getShare_desc());
            MoreActivity.startFragmentClass((Activity) context, WebViewFragment.class, bundle);
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the view is attached only by the addView below.
        RoundCornerImageView imageView = (RoundCornerImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.banner, null);
        if (!roundCorners) {
            imageView.setRoundHeight(0);
            imageView.setRoundWidth(0);
        }

        // The article and activity are read here, so the click listener uses the data the banner
        // held when this page was built.
        SxxActivity sxxActivity = banners.get(position).getActivitysData();

        Article article = banners.get(position).getArticledata();
        imageView.setOnClickListener(view -> onBannerClick(position, article, sxxActivity, view));
        GlideApp.with(context)
                .load(banners.get(position).getImageUrl())
                .placeholder(R.drawable.img_default)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
