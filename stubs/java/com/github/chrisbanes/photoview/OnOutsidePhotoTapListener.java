// Stand-in for PhotoView 2.x OnOutsidePhotoTapListener (unserved library); own code written from the callers.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** A tap on the view outside the picture. */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
