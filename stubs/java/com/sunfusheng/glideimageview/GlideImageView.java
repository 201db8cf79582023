// Stand-in for GlideImageView (unserved library); own code written from the callers.
package com.sunfusheng.glideimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** An ImageView that loads pictures from a url with Glide. */
public class GlideImageView extends ImageView {
    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Options that show placeholderResId while loading and if loading fails. */
    public RequestOptions requestOptions(int placeholderResId) {
        return new RequestOptions().placeholder(placeholderResId).error(placeholderResId);
    }

    /** Loads url into this view with options. */
    public void load(String url, RequestOptions options) {
        Glide.with(getContext()).load(url).apply(options).into(this);
    }
}
