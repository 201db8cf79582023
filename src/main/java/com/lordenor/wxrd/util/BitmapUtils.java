package com.lordenor.wxrd.util;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import cn.callerio.school.App;

/**
 * Bitmap and image file helpers.
 */
public class BitmapUtils {

    /** The bitmap scaled to width x height (null stays null). */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null) return null;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** File path of a picked image (a file: uri or a media content: uri), or null. */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = App.getAppContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
