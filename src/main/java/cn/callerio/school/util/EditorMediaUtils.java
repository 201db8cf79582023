/*
 * Media helpers for the editor. One turns a drawable resource into a BitmapDrawable of a requested
 * pixel size; the other derives a square media size from the display.
 */
package cn.callerio.school.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import org.wordpress.android.util.DisplayUtils;
import org.wordpress.android.util.ImageUtils;

public class EditorMediaUtils {
    /**
     * Vector drawables are rasterized into a size-by-size ARGB_8888 bitmap. Bitmap drawables go
     * through ImageUtils.getScaledBitmapAtLongestSide with size. Any other drawable type throws
     * IllegalArgumentException.
     */
    public static BitmapDrawable toBitmapDrawable(Context context, @DrawableRes int resId, int size) {
        Drawable d = ContextCompat.getDrawable(context, resId);
        Bitmap bitmap;

        if (d instanceof BitmapDrawable) {
            bitmap = ImageUtils.getScaledBitmapAtLongestSide(((BitmapDrawable) d).getBitmap(), size);
        } else if (d instanceof VectorDrawableCompat
                  || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && d instanceof VectorDrawable)
                  ) {
            // A vector has no bitmap of its own, so it is drawn into a size-by-size canvas with
            // bounds covering all of it; a vector whose aspect ratio is not square is therefore
            // scaled unevenly to fill the square.
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            d.draw(canvas);
        } else {
            throw new IllegalArgumentException("Unsupported Drawable Type: " + d.getClass().getName());
        }
        // Marking the bitmap as DENSITY_DEFAULT (160 dpi) makes the BitmapDrawable scale its
        // intrinsic size to the display density; for example, a 100px bitmap reports 275px on a
        // 440 dpi display.
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static int getMediaSize(Context context) {
        Point point = DisplayUtils.getDisplayPixelSize(context);
        // This is the shorter display side minus a 48dp margin on each side; for example, a
        // 1080x2340 display at density 3 gives 1080 - 2*144 = 792.
        return Math.min(point.x, point.y) - 2 * DisplayUtils.dpToPx(context, 48);
    }

}
