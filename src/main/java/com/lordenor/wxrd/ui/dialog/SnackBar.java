/*
 * Shows a message bar, with an optional action button, inside a full-screen translucent dialog
 * over an activity. showDialog plays the show animation and, unless persistent is set, posts
 * hideRunnable after duration milliseconds. dismiss cancels that post, plays the hide animation
 * and only does the real dismissal when the animation ends, relying on snackBarView, which exists
 * only after onCreate. onCreate applies message, textSize and colors once, the color setters also
 * update existing views, and touches on the dialog are passed through to the activity.
 */
package com.lordenor.wxrd.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.callerio.school.R;

import com.lordenor.wxrd.util.RunUtils;

/**
 * SnackBar全屏显示
 */

public class SnackBar extends Dialog {


    OnHideListener hideListener;
    Activity activity;
    String message;
    float textSize = 14;
    String actionText;
    int backgroundColor = Color.parseColor("#FF22292C");
    int actionColor = Color.parseColor("#FF45C018");                    //ACTION颜色
    View.OnClickListener actionListener;
    View snackBarView;
    private boolean persistent = false;
    /**
     * Milliseconds before the automatic hide; the default 3000 closes the bar 3 s after it is
     * shown.
     */
    private int duration = 3000;
    TextView actionButton;
    /**
     * A single shared instance, so removeCallbacks in dismiss removes exactly the Runnable that
     * showDialog posted.
     */
    private final Runnable hideRunnable = this::hideAndNotify;


    /**
     * Dismiss starts first, so the listener runs while the hide animation is still playing.
     */
    private void onActionClick(View view) {
        dismiss();
        actionListener.onClick(view);
    }

    public int getDuration() {
        return duration;
    }

    public boolean isPersistent() {
        return persistent;
    }

    private void showDialog() {
        super.show();
        // The slide-in animation and the hide timer start right after the dialog is shown.
        snackBarView.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.snackbar_show_animation);
        snackBarView.startAnimation(anim);
        if (!persistent) {
            snackBarView.postDelayed(hideRunnable, duration);
        }
    }

    @Override
    public void show() {
        RunUtils.runOnUiThread(this::showDialog);
    }

    /**
     * Only the timed hide notifies hideListener; dismissals from the action button or the back key
     * do not.
     */
    private void hideAndNotify() {
        dismiss();
        if (hideListener != null) {
            hideListener.onHide();
        }
    }

    /**
     * Left empty because onKeyDown already dismisses on back. Dialog calls onBackPressed on the
     * key-up, which would otherwise start a second close.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void dismiss() {
        snackBarView.removeCallbacks(hideRunnable);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.snackbar_hide_animation);
        anim.setAnimationListener(new Animation.AnimationListener() {

            private void dismissDialog() {
                SnackBar.super.dismiss();
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting the final dismissal through RunUtils keeps it on the UI thread after the
                // animation ends.
                RunUtils.runOnUiThread(this::dismissDialog);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        snackBarView.startAnimation(anim);
    }


    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // Before onCreate the view is null, so only the field is set and onCreate applies it
        // later.
        if (snackBarView != null) {
            snackBarView.setBackgroundColor(backgroundColor);
        }
    }

    public void setActionColor(int actionColor) {
        this.actionColor = actionColor;
        if (actionButton != null) {
            actionButton.setBackgroundColor(actionColor);
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void setTextSize(float textSize) {
        // Applied only in onCreate, so a change made after the dialog was first created does not
        // reach the text view.
        this.textSize = textSize;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //remove titlebar
        setContentView(R.layout.snackbar);
        setCanceledOnTouchOutside(false);
        TextView textView = findViewById(R.id.text);
        textView.setText(message);
        textView.setTextSize(textSize);
        actionButton = findViewById(R.id.buttonflat);
        // The action button is shown only when both message and a listener are present; otherwise
        // it is GONE and the bar holds just the text.
        if (message != null && actionListener != null) {
            actionButton.setText(actionText);
            actionButton.setBackgroundColor(actionColor);
            actionButton.setOnClickListener(this::onActionClick);
        } else {
            actionButton.setVisibility(View.GONE);
        }
        snackBarView = findViewById(R.id.snackbar);
        snackBarView.setBackgroundColor(backgroundColor);
    }

    public SnackBar(Activity activity, String message, String actionText, View.OnClickListener onClickListener) {
        super(activity, android.R.style.Theme_Translucent);
        this.activity = activity;
        this.message = message;
        this.actionText = actionText;
        actionListener = onClickListener;
    }

    public SnackBar(Activity activity, String message) {
        super(activity, android.R.style.Theme_Translucent);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //Dispatch touch event to the host activity, prevent this touch event be interception by dialog
        return activity.dispatchTouchEvent(event);
    }

    public void setOnhideListener(OnHideListener listener) {
        hideListener = listener;
    }

    public interface OnHideListener {

        void onHide();
    }


}
