/*
 * Tints an image's drawable light grey while a touch is down and clears the tint on release or
 * cancel, as press feedback. It acts on the ImageView given to the constructor, or else on the
 * touched view.
 */
package com.lordenor.wxrd.listener;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageViewOnTouchListener implements View.OnTouchListener {

    private ImageView imageView;

    public ImageViewOnTouchListener() {
    }

    public ImageViewOnTouchListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView imageView = this.imageView;
        if (imageView == null) {
            // With no ImageView given, the touched view must be an ImageView, or this cast throws.
            imageView = (ImageView) v;
        }
        if (imageView == null) return false;
        if (imageView.getDrawable() == null) return false;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // SRC_ATOP draws the grey only over the drawable's own pixels, so transparent
                // areas stay clear.
                imageView.getDrawable().setColorFilter(0xffd6d6d6, PorterDuff.Mode.SRC_ATOP);
                imageView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                imageView.getDrawable().clearColorFilter();
                imageView.invalidate();
                break;
        }
        // Always returns false, so the view's own click handling still runs.
        return false;
    }
}
