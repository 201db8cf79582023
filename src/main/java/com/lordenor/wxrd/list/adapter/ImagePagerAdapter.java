/*
 * Pages through a set of image URLs, one zoomable PhotoView per page, with a circular progress
 * view driven by Glide download progress. instantiateItem inflates each page and registers this
 * adapter as the page's tap listener. Taps on or outside the photo go to the single
 * View.OnClickListener. Images load without a disk cache, and destroyItem detaches pages as the
 * pager discards them.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.CircleProgressView;
import cn.callerio.school.ui.weight.glide.GlideImageLoader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

public class ImagePagerAdapter extends PagerAdapter implements OnPhotoTapListener, OnOutsidePhotoTapListener {
    private Context context;
    private String[] urls;
    private View.OnClickListener clickListener;
    private final SparseArray<View> views = new SparseArray<>();

    public ImagePagerAdapter(Context context, String[] urls, int index) {
        super();
        this.context = context;
        this.urls = urls;
    }

    @Override
    public void onPhotoTap(ImageView imageView, float x, float y) {
        if (clickListener != null) clickListener.onClick(imageView);
    }

    @Override
    public void onOutsidePhotoTap(ImageView imageView) {
        if (clickListener != null) clickListener.onClick(imageView);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        views.remove(position);
    }

    @Override
    public int getCount() {
        // A null URL array gives zero pages.
        return urls != null ? urls.length : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final View view = LayoutInflater.from(context).inflate(R.layout.image_pager_item, container, false);
        final CircleProgressView progressView = view.findViewById(R.id.progressView);
        final PhotoView imageView = view.findViewById(R.id.photoView);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnPhotoTapListener(this);
        imageView.setOnOutsidePhotoTapListener(this);
        try {
            String url = urls[position];
            if (TextUtils.isEmpty(url)) return view;
            Uri uri = Uri.parse(url);
            String noParamUrl = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
            // gif 图片去掉参数后加载
            if (noParamUrl.endsWith(".gif")) {
                url = noParamUrl;
            }

            // The progress listener is registered under the same url string that is later passed
            // to load. It hides the spinner once loading completes and otherwise shows the current
            // percentage.
            GlideImageLoader glideImageLoader = GlideImageLoader.create(imageView).setOnProgressListener(url,
                    (isComplete, percentage, bytesRead, totalBytes) -> {
                        if (isComplete) {
                            progressView.setVisibility(View.GONE);
                        } else {
                            progressView.setVisibility(View.VISIBLE);
                            progressView.setProgress(percentage);
                        }
                    });
            // With DiskCacheStrategy.NONE, Glide stores nothing on disk for these images.
            glideImageLoader.requestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            glideImageLoader.load(url)
                    .into(imageView);

            // The page fills the pager in both directions.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception x) {
            x.printStackTrace();
        }

        return view;
    }

    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check matches a
        // page to its key.
        return (view == object);
    }

}
