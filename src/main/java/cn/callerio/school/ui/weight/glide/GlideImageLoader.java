/*
 * Wraps Glide to load a URL into one fixed ImageView and tells an optional listener when that load
 * starts and ends. A URL and a listener are registered first. load reports the start only if its
 * URL equals the registered one, and it attaches a request listener that reports completion on
 * success and on failure. The request builder it returns has not been started yet.
 */
package cn.callerio.school.ui.weight.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Loads one image into an ImageView and reports progress for it. Glide gives no byte counts here,
 * so the listener hears "started" (0%) when load is called and "complete" (100%) when the load
 * ends, successfully or not.
 */
public class GlideImageLoader {

    public interface OnProgressListener {
        void onProgress(boolean isComplete, int percentage, long bytesRead, long totalBytes);
    }

    private final ImageView imageView;
    /**
     * One options object is shared by every load from this loader, so changes made through
     * requestOptions carry over to later loads.
     */
    private final RequestOptions requestOptions = new RequestOptions();
    private String progressUrl;
    private OnProgressListener onProgressListener;

    private GlideImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public static GlideImageLoader create(ImageView imageView) {
        return new GlideImageLoader(imageView);
    }

    /** The options applied to the next load; change them before calling load. */
    public RequestOptions requestOptions() {
        return requestOptions;
    }

    public GlideImageLoader setOnProgressListener(String url, OnProgressListener listener) {
        this.progressUrl = url;
        this.onProgressListener = listener;
        return this;
    }

    public RequestBuilder<Drawable> load(final String url) {
        // Tracking is decided once per load: with "a.png" registered, load("a.png") is tracked and
        // load("b.png") is not. The listener field itself is read again when Glide calls back.
        final boolean tracked = onProgressListener != null && url != null && url.equals(progressUrl);
        if (tracked) {
            onProgressListener.onProgress(false, 0, 0, 0);
        }
        return Glide.with(imageView)
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (tracked) {
                            onProgressListener.onProgress(true, 100, 0, 0);
                        }
                        // Returning false here and below leaves Glide's default handling in place,
                        // so the target still gets its error drawable or the loaded image.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (tracked) {
                            onProgressListener.onProgress(true, 100, 0, 0);
                        }
                        return false;
                    }
                });
    }
}
