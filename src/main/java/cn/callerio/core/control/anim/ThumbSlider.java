/*
 * Pairs a content view with a thumb view. On show, the thumb pops in with a bouncing scale, then
 * the content stretches out from its right edge while fading in. On hide, the content collapses
 * first, then the thumb shrinks and fades. Phases are timed from the base duration, with
 * overlapDuration as the gap between them, and a start listener makes the views visible when each
 * set begins.
 */
package cn.callerio.core.control.anim;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class ThumbSlider extends BaseEffect {

    private View thumb;
    private long showDuration;
    private long overlapDuration ;
    private long hideDuration;

    /**
     * duration still holds the base default of 700 here, so showDuration and hideDuration are (700
     * - 200) / 2 = 250; a later setDuration changes only the total from computeDuration, not these
     * phase lengths.
     */
    public ThumbSlider(View thumb) {
        overlapDuration = 200;
        showDuration = (duration-overlapDuration)/2;
        hideDuration = (duration-overlapDuration)/2;
        this.thumb = thumb;
    }

    @Override
    protected void animateIn(final View target) {
        // With no thumb nothing is added, so the show set starts empty and neither view is
        // changed.
        if (thumb == null || target == null) return;
        // Content waits showDuration + overlap (250 + 200 = 450 ms by default), then its scaleX
        // runs 2.5 × 250 = 625 ms, overshooting to 1.1 before settling at 1.
        ValueAnimator contentScaleX = ObjectAnimator.ofFloat(target, "scaleX", 0, 0.5f, 1f, 1.1f, 1).setDuration((int) (showDuration * 2.5));
        ValueAnimator contentAlpha = ObjectAnimator.ofFloat(target, "alpha", 1).setDuration(showDuration * 2);
        contentScaleX.setStartDelay(showDuration + overlapDuration);
        contentAlpha.setStartDelay(showDuration +  overlapDuration);
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(thumb, "alpha", 1f).setDuration(showDuration), ObjectAnimator.ofFloat(thumb, "scaleX", 0, 0.5f, 1f, 0.9f,1,1.2f,1).setDuration(showDuration)
                , ObjectAnimator.ofFloat(thumb, "scaleY", 0, 0.5f, 1f, 1.2f,1,0.9f,1).setDuration(showDuration), contentScaleX, contentAlpha);
        // A new listener is added on every call, to the fresh set BaseEffect makes for each call.
        getAnimatorSet().addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // This runs as the set starts, before the delayed content animators, so the
                // content begins at alpha 0 and scales from its right edge, vertically centred.
                target.setVisibility(View.VISIBLE);
                thumb.setVisibility(View.VISIBLE);
                ViewHelper.setAlpha(target, 0f);
                ViewHelper.setPivotX(target, target.getMeasuredWidth());
                ViewHelper.setPivotY(target, target.getMeasuredHeight() * 0.5f);
            }
        });
    }

    @Override
    protected void animateOut(final View target) {
        if (target == null) return;
        if (thumb != null){
            // The thumb shrinks and fades over 2 × hideDuration = 500 ms, starting after the
            // content's 250 ms collapse plus the 200 ms gap.
            ValueAnimator thumbScaleX = ObjectAnimator.ofFloat(thumb, "scaleX", 1, 1.2f, 1, 0.9f, 1, 0.5f, 0).setDuration(hideDuration * 2);
            ValueAnimator thumbScaleY = ObjectAnimator.ofFloat(thumb, "scaleY", 1,0.9f,1,1.2f,1,0.5f, 0).setDuration(hideDuration * 2);
            ValueAnimator thumbAlpha = ObjectAnimator.ofFloat(thumb, "alpha", 1, 0).setDuration(hideDuration * 2);
            thumbScaleX.setStartDelay(hideDuration + overlapDuration);
            thumbScaleY.setStartDelay(hideDuration + overlapDuration);
            thumbAlpha.setStartDelay(hideDuration + overlapDuration);
            getAnimatorSet().playTogether(ObjectAnimator.ofFloat(target, "scaleX", 1,1.1f,1, 0.5f, 0).setDuration(hideDuration), thumbScaleX, thumbScaleY, thumbAlpha);
            getAnimatorSet().addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    target.setVisibility(View.VISIBLE);
                    thumb.setVisibility(View.VISIBLE);
                    ViewHelper.setPivotX(target, target.getMeasuredWidth());
                    ViewHelper.setPivotY(target, target.getMeasuredHeight() * 0.5f);
                }
            });
        }else{
            // Without a thumb only the content collapses, over 1.5 × hideDuration = 375 ms by
            // default.
            getAnimatorSet().playSequentially(ObjectAnimator.ofFloat(target, "scaleX", 1, 1.1f, 1, 0.5f, 0).setDuration((int)(hideDuration*1.5)));
            getAnimatorSet().addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    target.setVisibility(View.VISIBLE);
                    ViewHelper.setPivotX(target, target.getMeasuredWidth());
                    ViewHelper.setPivotY(target, target.getMeasuredHeight() * 0.5f);
                }
            });
        }
    }

    @Override
    protected long computeDuration(long duration) {
        // With the default 700 ms this gives 2 × 700 + 200 = 1600 ms.
        return (2 * duration + overlapDuration);
    }
}
