/*
 * Bitmap and gallery helpers. They turn a Drawable into a Bitmap, write a Bitmap as JPEG, and
 * download an image URL into the app's external image folder. When a download finishes,
 * saveImageToGallery inserts the file into MediaStore and broadcasts a media scan. The saving
 * paths check that external storage is mounted and report the outcome with toasts.
 */
package com.lordenor.wxrd.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import cn.callerio.core.control.util.IOUtils;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.network.download.OkDownloadEnqueueListener;
import com.lordenor.wxrd.network.download.OkDownloadError;
import com.lordenor.wxrd.rxhttp.RxHttp;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageUtils {

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Uses the drawable's intrinsic size; a drawable without one (reported as -1) makes
     * createBitmap throw, since width and height must be positive.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        Bitmap bitmap = null;

        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式
        Config config = (drawable.getOpacity() != PixelFormat.OPAQUE) ? Config.ARGB_8888 : Config.RGB_565;

        // 建立对应 bitmap
        bitmap = Bitmap.createBitmap(w, h, config);

        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);

        // Without bounds the drawable would not know where to draw, and the bitmap could stay
        // blank.
        drawable.setBounds(0, 0, w, h);

        // 把 drawable 内容画到画布中
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * The success toast and notification are shown before MediaStore insertion; insertion or
     * broadcast errors are only printed.
     */
    private static void saveImageToGallery(final Context context, final File file, boolean showToastAndNotification) {
        if (ImageUtils.isSdCardMounted()) {
            if (file == null || !file.exists()) {
                if (showToastAndNotification) {
                    ToastUtils.showToastRes(R.string.download_image_faield);
                }
                return;
            }
            if (showToastAndNotification) {
                ToastUtils.showToastOnUiThread(App.getAppString(R.string.download_image_suc));
                ShareUtils.showSaveImageNotification(App.getAppContext(), file);
            }
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToastRes(R.string.sdcard_not_available);
        }
    }


    /**
     * Any existing file is replaced with a JPEG at quality 100. A null bitmap leaves an empty file
     * and returns silently.
     */
    public static void saveBitmap(Bitmap bitmap, File file, String tips) {
        if (isSdCardMounted()) {
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fout = null;
            try {
                file.createNewFile();
                fout = new FileOutputStream(file);
                if (bitmap != null) {
                    // Flushes only when compress reports success; a failed compress still returns
                    // without a failure toast.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout)) {
                        fout.flush();
                    }
                    if (!TextUtils.isEmpty(tips)) {
                        ToastUtils.showToastOnUiThread(tips);
                        ShareUtils.showSaveImageNotification(App.getAppContext(), file);
                    }
                }
                // Returning here means the delete and failure toast below run only after an
                // exception.
                return;
            } catch (Exception e) {
            } finally {
                IOUtils.closeQuietly(fout);
            }
            file.delete();
            ToastUtils.showToastRes(R.string.download_image_faield);
        } else {
            ToastUtils.showToastRes(R.string.sdcard_not_available);
        }
    }

    public static void downloadImage(String url, final boolean showToastAndNotification) {
        try {
            Uri uri = Uri.parse(url);
            String strippedUrl = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
            final boolean isGif = strippedUrl.endsWith(".gif");
            boolean isPng = strippedUrl.endsWith(".png");
            url = isGif ? strippedUrl : url;
            File cacheFile = new File(Environment.getExternalStorageDirectory(), App.getAppString(R.string.app_name) + "/image/");
            if (!cacheFile.exists()) {
                cacheFile.mkdirs();
            }
            // Named by the current millisecond; anything not .gif or .png is saved as .jpg.
            final File file = new File(cacheFile, String.valueOf(System.currentTimeMillis()) + (isGif ? ".gif" : isPng ? ".png" : ".jpg"));
            RxHttp.down(file, url, new OkDownloadEnqueueListener() {

                @Override
                public void onError(OkDownloadError e) {
                    ToastUtils.showToastRes(R.string.save_pic_failed);
                }

                @Override
                public void onFinish() {
                    saveImageToGallery(App.getAppContext(), file, showToastAndNotification);
                }

                @Override
                public void onProgress(int progress, long downloadedLength, long contentLength) {
                }

                @Override
                public void onResume() {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onStart(int responseCode) {
                    ToastUtils.showToastOnUiThread("开始下载");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    

    public static void setBackgroundTint(View v, int color) {
        if (v == null || v.getBackground() == null)
            return;
        v.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

}
