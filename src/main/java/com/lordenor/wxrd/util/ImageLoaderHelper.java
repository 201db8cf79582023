/*
 * Singleton around Universal Image Loader that prebuilds placeholder drawables and
 * DisplayImageOptions once. It also lazily provides a Glide4Engine as an ImageEngine. Each display
 * method routes through displayImageSetting, which decides via OnDisplayImageListener whether to
 * load or just show a placeholder. Here it always answers true synchronously, so the placeholder
 * branches run only if that method changes. The options share memory and disk caching, EXIF
 * handling and RGB_565 decoding; argb4444Options is the one that decodes ARGB_4444.
 */
package com.lordenor.wxrd.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;

import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.ui.weight.glide.Glide4Engine;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lordenor.wxrd.listener.AnimateFirstDisplayListener;
import com.lordenor.wxrd.widget.drawable.CircleBitmapDisplayer;
import com.zhihu.matisse.engine.ImageEngine;

public class ImageLoaderHelper {

    /**
     * defaultDrawable and placeholderDrawable are loaded from the same img_default resource.
     */
    private final Drawable defaultDrawable;
    private final Drawable placeholderDrawable;
	private final Drawable defaultUserCoverDrawable;
	/**
	 * Has no loading, empty or failure images, so the view keeps whatever it showed before while
	 * loading or after a failure.
	 */
	private final DisplayImageOptions plainOptions;
    /**
     * Built exactly like defaultOptions; the two differ only in which methods use them.
     */
    private final DisplayImageOptions progressOptions;
    private final DisplayImageOptions defaultOptions;
    private final DisplayImageOptions roundedOptions;
    private final DisplayImageOptions circleOptions;
	private final DisplayImageOptions userCoverOptions;
    /**
     * One listener instance is shared by every display call that does not supply its own.
     */
    private final AnimateFirstDisplayListener animateListener;
	/**
	 * Used by FileUtils.loadImageFile for its synchronous loads.
	 */
	private final DisplayImageOptions argb4444Options;


    /**
     * Built eagerly when the class loads, so App.getAppResources() must already work at that point.
     */
    private static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

    /**
     * Public, so extra instances can be made; each reloads the drawables and rebuilds every option
     * set from App resources.
     */
    public ImageLoaderHelper() {
	    Resources res = App.getAppResources();
	    defaultDrawable = res.getDrawable(R.drawable.img_default);
	    placeholderDrawable = res.getDrawable(R.drawable.img_default);
		defaultUserCoverDrawable = res.getDrawable(R.drawable.default_user_cover_filter);
        plainOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        progressOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultDrawable).showImageForEmptyUri(defaultDrawable).showImageOnFail(defaultDrawable).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultDrawable).showImageForEmptyUri(defaultDrawable).showImageOnFail(defaultDrawable).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        roundedOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultDrawable).showImageForEmptyUri(defaultDrawable).showImageOnFail(defaultDrawable).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(20)).bitmapConfig(Bitmap.Config.RGB_565).build();

        circleOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultDrawable).showImageForEmptyUri(defaultDrawable).showImageOnFail(defaultDrawable).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new CircleBitmapDisplayer()).bitmapConfig(Bitmap.Config.RGB_565).build();
		userCoverOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultUserCoverDrawable).showImageForEmptyUri(defaultUserCoverDrawable).showImageOnFail(defaultUserCoverDrawable).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        animateListener = new AnimateFirstDisplayListener();
		argb4444Options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_4444).build();
    }

    /**
     * Holder idiom: the engine is created on the first getImageEngine call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final Glide4Engine engine = new Glide4Engine();
    }

    public static ImageEngine getImageEngine() {
        return SingletonHolder.engine;
    }

    public static ImageLoaderHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Calls back synchronously with true; a null listener is ignored.
     */
    public void displayImageSetting(OnDisplayImageListener listener) {
        if (listener != null)
            listener.onDisplayChecked(true);
    }


    public void displayImage(final ImageView imageView, final String url) {
        displayImageSetting(new OnDisplayImageListener() {

            @Override
            public void onDisplayChecked(boolean isShowImg) {
                if (isShowImg) {
                    ImageLoader.getInstance().displayImage(url, imageView, defaultOptions, animateListener);
                } else {
                    imageView.setImageDrawable(placeholderDrawable);
                }
            }
        });
    }

    public void displayImageWithListener(final ImageView imageView, final String url, final ImageLoadingListener listener) {
        displayImageSetting(new OnDisplayImageListener() {

            @Override
            public void onDisplayChecked(boolean isShowImg) {
                if (isShowImg) {
                    ImageLoader.getInstance().displayImage(url, imageView, defaultOptions, listener);
                } else {
                    imageView.setImageDrawable(placeholderDrawable);
                }
            }
        });
    }

	public void displayCircleImage(final ImageView imageView, final String url) {
        displayImageSetting(new OnDisplayImageListener() {

            @Override
            public void onDisplayChecked(boolean isShowImg) {
                if (isShowImg) {
                    ImageLoader.getInstance().displayImage(url, imageView, circleOptions, animateListener);
                } else {
                    // Falls back to the user-cover drawable rather than img_default.
                    imageView.setImageDrawable(defaultUserCoverDrawable);
                }
            }
        });
	}

	public void displayUserCover(final ImageView imageView, final String url) {
		displayImageSetting(new OnDisplayImageListener() {

			@Override
			public void onDisplayChecked(boolean isShowImg) {
				if (isShowImg) {
					ImageLoader.getInstance().displayImage(url, imageView, userCoverOptions, animateListener);
				} else {
					imageView.setImageDrawable(defaultUserCoverDrawable);
				}
			}
		});
	}

    public void displayImageWithProgress(final ImageView imageView, final ProgressBar progressBar, final String url) {
        displayImageSetting(new OnDisplayImageListener() {

            @Override
            public void onDisplayChecked(boolean isShowImg) {
                if (isShowImg) {
                    // A new AnimateFirstDisplayListener bound to this progress bar is made per
                    // call instead of the shared one.
                    ImageLoader.getInstance().displayImage(url, imageView, progressOptions,
                            new AnimateFirstDisplayListener(progressBar),
                            new ImageLoadingProgressListener() {

                                @Override
                                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                                    // The max changes only when the reported total differs, then
                                    // the bar shows current out of total.
                                    if (total != progressBar.getMax()) progressBar.setMax(total);
                                    progressBar.setProgress(current);
                                }
                            });
                } else {
                    imageView.setImageDrawable(defaultDrawable);
                }
            }
        });
    }

    /**
     * Only exceptions thrown synchronously by displayImage are caught and printed; failures during
     * the asynchronous load still go to the listener.
     */
    public void displayImageSafely(final ImageView imageView, final String url) {
        displayImageSetting(new OnDisplayImageListener() {
            @Override
            public void onDisplayChecked(boolean isShowImg) {
                if (isShowImg) {
                    try {
                        ImageLoader.getInstance().displayImage(url, imageView, progressOptions, animateListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    imageView.setImageDrawable(defaultDrawable);
                }
            }
        });
    }

    /**
     * Uses the caller's options and listener unchanged, so placeholders depend entirely on those
     * options.
     */
    public void displayImageWithOptions(final ImageView imageView, final String url, final ImageLoadingListener listener, final DisplayImageOptions options) {
        displayImageSetting(new ImageLoaderHelper.OnDisplayImageListener() {
            @Override
            public void onDisplayChecked(boolean isShowImg) {
                if (isShowImg) {
                    ImageLoader.getInstance().displayImage(url, imageView, options, listener);
                } else {
                    imageView.setImageDrawable(defaultDrawable);
                }
            }
        });
    }

    public void displayImageSimple(final ImageView imageView, final String url, final SimpleImageLoadingListener listener) {
        displayImageSetting(new OnDisplayImageListener() {
            @Override
            public void onDisplayChecked(boolean isShowImg) {
                if (isShowImg) {
                    ImageLoader.getInstance().displayImage(url, imageView, plainOptions, listener);
                } else {
                    imageView.setImageDrawable(defaultDrawable);
                }
            }
        });
    }

    public void displayRoundedImage(final ImageView iv, final String url) {
        displayImageSetting(new OnDisplayImageListener() {
            @Override
            public void onDisplayChecked(boolean isShowImg) {
                if (isShowImg) {
                    ImageLoader.getInstance().displayImage(url, iv, roundedOptions, animateListener);
                } else {
                    // Falls back to the user-cover drawable, like the circle variant.
                    iv.setImageDrawable(defaultUserCoverDrawable);
                }
            }
        });
    }

    public void displayDrawableResource(final ImageView imageView, @DrawableRes int resId) {
        ImageLoader.getInstance().displayImage("drawable://" + resId, imageView, progressOptions, animateListener);
    }

    /**
     * Fresh builder with the shared base settings and no placeholders, so callers can add their
     * own before build().
     */
    public DisplayImageOptions.Builder newOptionsBuilder() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
    }

	public DisplayImageOptions getArgb4444Options() {
		return argb4444Options;
	}

	public interface OnDisplayImageListener {
        void onDisplayChecked(boolean isShowImg);
    }
}
