/*
 * Shows brief and modal prompts: green croutons built from one shared Style and Configuration, a
 * drop-down list in a single PopupWindow that is kept for the life of the process, and
 * AlertDialogs built from string resources. The dialog helpers chain showConfirmDialog to
 * showMessageDialog to showDialog, each filling in a title, a button or a dismiss listener before
 * the next call. Each dialog is built inside RunUtils.run or RunUtils.call, and a null context
 * returns before anything is built.
 */
package com.lordenor.wxrd.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.StringRes;

import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.listener.ItemListener;
import com.lordenor.wxrd.widget.crouton.Configuration;
import com.lordenor.wxrd.widget.crouton.Crouton;
import com.lordenor.wxrd.widget.crouton.Style;

public class PromptUtils {

    /**
     * Created on the first showDropDown call and never replaced, so every later call reuses the
     * first call's items and listener.
     */
    private static PopupWindow popupWindow;
    /**
     * Shared and mutable: both crouton methods overwrite its text and background colors before
     * each show, so the builder's background value only applies until the first show.
     */
    private static final Style style = new Style.Builder()
            .setBackgroundColorValue(0xff6ccf72)
            .setHeightDimensionResId(R.dimen.croutonSize)
            .build();
    /**
     * One Configuration, with duration 600, is attached to every crouton shown from this class.
     */
    private static final Configuration configuration =
            new Configuration.Builder().setDuration(600).build();
    public static final String TAG = "PromptManager";

    public static void showCrouton(Activity context, String text, int duration) {
        if (context != null) {
            style.setTextColor(App.getAppColor(R.color.crouton_white_color));
            style.setBackgroundColor(App.getAppColor(R.color.crouton_light_green));
            Crouton.makeText(context, text, style, duration).setConfiguration(configuration).show();
        }
    }

    public static void showCroutonInGroup(Activity context, String text, ViewGroup viewGroup) {
        // Same as showCrouton, but the crouton is placed inside viewGroup; if either argument is
        // null, nothing is shown.
        if (context != null && viewGroup != null) {
            style.setTextColor(App.getAppColor(R.color.crouton_white_color));
            style.setBackgroundColor(App.getAppColor(R.color.crouton_light_green));
            Crouton.makeText(context, text, style, viewGroup).setConfiguration(configuration).show();
        }
    }

    /**
     * 显示下拉列表框
     */
    public static void showDropDown(View v, String[] changeType, ItemListener listener) {
        // Only the first call builds the list; changeType and listener from any later call are
        // ignored.
        if (popupWindow == null) {
            ListView lv = new ListView(App.getAppContext());
            lv.setBackgroundColor(Color.GRAY);
            // The ListView asks for 60 by 100 dp, but the popup itself is a quarter of the screen
            // width wide and wraps its content in height.
            lv.setLayoutParams(new AbsListView.LayoutParams(UnitUtils.dpToPx(App.getAppContext(), 60.0F),
                    UnitUtils.dpToPx(App.getAppContext(), 100.0F)));
            lv.setAdapter(new ArrayAdapter<String>(App.getAppContext(),
                    android.R.layout.simple_list_item_1, changeType));
            popupWindow = new PopupWindow(lv, (int) App.screenWidth / 4,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);//触摸PopupWindows外部区域，将会令PopupWindow消失（这里指只要失去了焦点，PopupWindow就会消失）
            popupWindow.setTouchable(true);//PopupWindown可以触摸
            listener.setPopupWindow(popupWindow);
            lv.setOnItemClickListener(listener);
        }
        try {
            // Each call toggles the popup: if it is showing it is dismissed, otherwise it drops
            // down below v; errors from either branch are printed.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAsDropDown(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null context shows nothing.
     */
    public static void showDialog(Context context, @StringRes int title,
                                  @StringRes int message, @StringRes int negative,
                                  @StringRes int positive,
                                  DialogInterface.OnClickListener listener,
                                  DialogInterface.OnClickListener onnegative) {
        if (context == null) return;
        RunUtils.run(()->{
            // negative gets onnegative and positive gets listener; either may be null, which
            // leaves a button that just closes the dialog.
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(negative,onnegative)
                    .setPositiveButton(positive, listener)
                    .create()
                    .show();
        });

    }

    public static void showMessageDialog(Context context,
                                         @StringRes int message,
                                         @StringRes int negative,
                                         @StringRes int positive,
                                         DialogInterface.OnClickListener listener,
                                         DialogInterface.OnClickListener onnegative) {
        // R.string.empty is passed as the title, making this a message-only form of showDialog.
        PromptUtils.showDialog(context, R.string.empty, message, negative,
                positive, listener, onnegative);
    }

    public static void showConfirmDialog(Context context,
                                         @StringRes int message,
                                         @StringRes int positive,
                                         @StringRes int negative,
                                         DialogInterface.OnClickListener listener) {
        // Arguments pass in the order message, positive, negative, which lands in
        // showMessageDialog's negative and positive slots: the text given as positive labels the
        // negative button, which only dismisses, and listener goes to the button labelled by
        // negative.
        PromptUtils.showMessageDialog(context, message, positive, negative, listener, (dialog, which) -> dialog.dismiss());
    }

    public static void showAlertDialog(final Context context,
                                       @StringRes int message,
                                       DialogInterface.OnClickListener listener) {
        if (context == null) return;
        // Cancel only dismisses; listener runs from the OK button.
        RunUtils.run(()->{
            new AlertDialog.Builder(context)
                    .setTitle(R.string.app_alert)
                    .setMessage(message)
                    .setNegativeButton(R.string.cancel,
                            (dialog, which) -> dialog.dismiss())
                    .setPositiveButton(R.string.ok, listener)
                    .create()
                    .show();
        });

    }

    public static void showNetworkErrorDialog(final Context context,
                                              DialogInterface.OnClickListener listener) {
        if (context == null) return;
        // Shown through RunUtils.call, and the returned dialog is not kept; the settings button
        // opens the system settings screen, while repeat_try runs listener so the caller can
        // retry.
        RunUtils.call(()->{
            return new AlertDialog.Builder(context)
                    .setMessage(R.string.no_network_info)
                    .setPositiveButton(R.string.setting,
                            (dialog, which) -> PackageUtils.openSystemSettings(context))
                    .setNegativeButton(R.string.repeat_try, listener)
                    .show();
        });
    }

    public static void showReviewDialog(final Context context,
                                        @StringRes int message,
                                        DialogInterface.OnClickListener listener) {
        if (context == null) return;
        // review_cancel only dismisses; listener is attached to review_ok.
        RunUtils.run(()->{
            new AlertDialog.Builder(context)
                    .setTitle(R.string.app_review_alert)
                    .setMessage(message)
                    .setNegativeButton(R.string.review_cancel,
                            (dialog, which) -> dialog.dismiss())
                    .setPositiveButton(R.string.review_ok, listener)
                    .create()
                    .show();
        });
    }
}
