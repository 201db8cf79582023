/*
 * A Universal Image Loader displayer that wraps the loaded bitmap in a circular
 * RoundedBitmapDrawable and hands that drawable to the ImageAware target.
 */
package com.lordenor.wxrd.widget.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Displays the loaded picture cut to a circle (e.g. user avatars).
 */
public class CircleBitmapDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        View view = imageAware.getWrappedView();
        // The view's resources give the drawable the view's display density; system resources are
        // the fallback when there is no wrapped view.
        Resources resources = view != null ? view.getResources() : Resources.getSystem();
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
        drawable.setCircular(true);
        imageAware.setImageDrawable(drawable);
    }
}
