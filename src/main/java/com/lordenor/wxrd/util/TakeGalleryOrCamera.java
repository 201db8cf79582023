/*
 * Starts a gallery pick or a camera capture from the host activity. The host forwards the result
 * to onActivityResult, which turns it into a Selected holding the uri and decoded Bitmap for the
 * listener. The two request codes tell the results apart, and results with other codes are
 * ignored, so the host can pass every result through.
 */
package com.lordenor.wxrd.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import java.io.InputStream;

/**
 * Lets the user pick a picture from the gallery or take one with the camera, and hands it to the
 * listener. The host activity passes its onActivityResult here.
 */
public class TakeGalleryOrCamera<T extends FragmentActivity> {
    public static final int REQUEST_GALLERY = 0x4701;
    public static final int REQUEST_CAMERA = 0x4702;

    public interface OnImageSelectedListener {
        void onImageSelected(Selected selected);
    }

    /** A chosen picture. */
    public static class Selected {
        private final Uri uri;
        private final Bitmap bitmap;

        Selected(Uri uri, Bitmap bitmap) {
            this.uri = uri;
            this.bitmap = bitmap;
        }

        public Uri getUri() {
            return uri;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private final T activity;
    private OnImageSelectedListener listener;

    public TakeGalleryOrCamera(T activity) {
        this.activity = activity;
    }

    public void setOnImageSelectedListener(OnImageSelectedListener listener) {
        this.listener = listener;
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void openCamera() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, missing data or no listener yet drops the result, so the listener must
        // be set before the result arrives.
        if (resultCode != Activity.RESULT_OK || data == null || listener == null) return;
        Bitmap bitmap = null;
        Uri uri = data.getData();
        if (requestCode == REQUEST_GALLERY && uri != null) {
            // The gallery returns a content uri, and the picture is decoded from its stream. A
            // failed read is logged and leaves bitmap null.
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                RunUtils.logError(e);
            }
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // The camera intent carries no output uri, so the picture comes back as a Bitmap in
            // the "data" extra, and uri here may be null.
            bitmap = (Bitmap) data.getExtras().get("data");
        } else {
            return;
        }
        // The listener is not called when no bitmap was obtained.
        if (bitmap != null) listener.onImageSelected(new Selected(uri, bitmap));
    }
}
