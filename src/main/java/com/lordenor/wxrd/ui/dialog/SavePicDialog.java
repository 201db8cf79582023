/*
 * Offers a single save-picture action for an image path: tapping it closes the dialog and passes
 * the path to ImageUtils.downloadImage. The clickable id is declared in the @ViewClick annotation,
 * ViewHelper.init is given this dialog in onCreate, and onClick handles that id. Show and dismiss
 * go through RunUtils to the UI thread.
 */
package com.lordenor.wxrd.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.annotation.ViewClick;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.util.ImageUtils;
import com.lordenor.wxrd.util.RunUtils;

@ViewClick(ids = R.id.tv_save_pic)
public class SavePicDialog extends Dialog implements View.OnClickListener {

    private String imagePath;

    public SavePicDialog(Activity context, String imagePath) {
        super(context, R.style.dialog_Theme);
        this.imagePath = imagePath;
    }

    private void showDialog() {
        super.show();
    }

    @Override
    public void show() {
        RunUtils.runOnUiThread(this::showDialog);
    }

    private void dismissDialog() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        RunUtils.runOnUiThread(this::dismissDialog);
    }

    private void saveImage() {
        if (isShowing()) {
            dismiss();
        }
        ImageUtils.downloadImage(imagePath, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save_pic:
                if (isShowing()) {
                    dismiss();
                }
                saveImage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_pic);
        ViewHelper.init(this);
        // The window width is 80% of the screen width, truncated to int: a display 1080 px wide
        // gives 864 px. The height follows the content.
        final int width = (int) (0.8 * App.getAppResources().getDisplayMetrics().widthPixels);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
