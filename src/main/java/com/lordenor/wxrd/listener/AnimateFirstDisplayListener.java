/*
 * Image-loading listener that fades in an image the first time its URI loads and hides an optional
 * progress bar once loading ends, whether it succeeds or fails. On failure, if the error-info
 * preference is on, it makes the view long-pressable. A long press shows the failed URI in a
 * dialog whose OK button opens it in a web view page.
 */
package com.lordenor.wxrd.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.ui.WebViewFragment;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

    /**
     * Static, so all instances share it. It grows by one entry for each distinct loaded URI and
     * nothing here removes entries.
     */
    static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());
    private ProgressBar progressBar;

    public AnimateFirstDisplayListener() {
    }

    public AnimateFirstDisplayListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (loadedImage != null) {
            // A later load of the same URI, in any view, is shown without the fade.
            if (!loadedUrls.contains(imageUri)) {
                // The fade-in lasts 300 ms.
                FadeInBitmapDisplayer.animate(view, 300);
                loadedUrls.add(imageUri);
            }
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // With the preference off, no long-click handler is set on the failed view.
        if (!PrefernceUtils.getBoolean(ConfigName.ERROR_INFO_ENABLED)) return;
        view.setOnLongClickListener(v -> {
            Context context = view.getContext();
            new AlertDialog.Builder(context)
                    .setTitle("加载失败图片地址")
                    .setMessage(imageUri)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "图片加载失败");
                        bundle.putString("url", imageUri);
                        // The cast requires the view's context to be an Activity.
                        MoreActivity.startFragmentClass((Activity) context, WebViewFragment.class, bundle);
                        dialog.dismiss();
                    }).show();
            // Returning true consumes the long press.
            return true;
        });
    }
}
