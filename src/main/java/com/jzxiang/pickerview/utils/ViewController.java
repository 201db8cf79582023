/*
 * Lays a full-screen dimming view over an activity's content and animates it in and out. show adds
 * the view to the content container and fades it in. fadeOut plays a fade-out that keeps its end
 * state, and when it finishes the view is removed in a posted runnable. The constructor runs init,
 * so the views and animations exist before show or fadeOut is called.
 */
package com.jzxiang.pickerview.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jzxiang.pickerview.R;

public class ViewController implements Animation.AnimationListener {
    Animation fadeOutAnimation;
    Animation fadeInAnimation;
    View backgroundView;
    ViewGroup container;

    public ViewController(Activity activity) {
        init(activity);
    }

    public void fadeOut() {
        backgroundView.startAnimation(fadeOutAnimation);
    }

    void init(Activity activity) {
        initViews(activity);
        initAnimations(activity);
    }

    void initAnimations(Activity activity) {
        fadeInAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
        // Keeps the view faded once the animation ends, so it does not jump back to full opacity
        // before it is removed.
        fadeOutAnimation.setFillAfter(true);
        // Only the fade-out reports to this listener, so onAnimationEnd runs only after fadeOut.
        fadeOutAnimation.setAnimationListener(this);
    }

    void initViews(Activity activity) {
        container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        backgroundView = new View(activity);
        backgroundView.setBackgroundResource(R.color.timepicker_dialog_bg);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundView.setLayoutParams(params);
    }

    public void show() {
        container.addView(backgroundView);
        backgroundView.startAnimation(fadeInAnimation);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removal is queued on the container instead of done directly inside the animation
        // callback, which runs while the view is still being animated.
        container.post(new Runnable() {
            @Override
            public void run() {
                container.removeView(backgroundView);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Clicks on the dim layer go to the given listener.
     */
    public void setShaderClickListener(View.OnClickListener listener) {
        backgroundView.setOnClickListener(listener);
    }
}
