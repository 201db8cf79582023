/*
 * Static view animation helpers: blending two ARGB colours by a fraction, starting an endless
 * rotation or a shake loaded from resources, and a short pulse that shrinks a view's first
 * drawable and then restores it. The pulse finds that drawable through private helpers. They check
 * a TextView's compound drawables or an ImageView's drawable, either on the view itself or, for a
 * ViewGroup, on its direct children.
 */
package cn.callerio.core.control.anim;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.callerio.school.R;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

public class AnimationUtils {

    public static final int DURATION = 800;

    /**
     * 动态改变View的颜色
     */
    public static int blendColors(float fraction, int startValue, int endValue) {
        // Alpha uses an unsigned shift so it does not sign-extend when alpha is above 0x7f; each
        // channel then moves linearly, e.g. fraction 0.5 from red 0x00 to 0xff gives 0 + (int)(255
        // * 0.5) = 127.
        int startA = startValue >>> 24;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;
        // The channels are shifted back into place and ORed together; fraction 0 gives startValue
        // and fraction 1 gives endValue.
        return (startA + (int) (((endValue >>> 24) - startA) * fraction)) << 24
                | (startR + (int) ((((endValue >> 16) & 0xff) - startR) * fraction)) << 16
                | (startG + (int) ((((endValue >> 8) & 0xff) - startG) * fraction)) << 8
                | (startB + (int) (fraction * ((endValue & 0xff) - startB)));
    }


    private static Drawable findDrawable(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Compound drawables come in left, top, right, bottom order, and the first non-null
            // one wins.
            Drawable[] compounds = textView.getCompoundDrawables();
            for (int i = 0; i < compounds.length; i++) {
                if (compounds[i] != null) {
                    return compounds[i];
                }
            }
        } else if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            return imageView.getDrawable();
        }

        return null;
    }

    /**
     * Returns the first direct child that holds a drawable, or the view itself when none does or
     * it is not a ViewGroup; the pulse invalidates this view on each frame.
     */
    private static View findChildWithDrawable(View viewGroup) {
        if (viewGroup instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) viewGroup).getChildCount(); i++) {
                if (findDrawable(((ViewGroup) viewGroup).getChildAt(i)) != null) {
                    return ((ViewGroup) viewGroup).getChildAt(i);
                }
            }
        }
        return viewGroup;
    }

    /**
     * Searches only one level of children, so a ViewGroup whose drawables sit deeper yields null
     * and the pulse does nothing.
     */
    private static Drawable findFirstDrawable(View view) {

        Drawable result = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                result = findDrawable(((ViewGroup) view).getChildAt(i));
                if (result != null) {
                    return result;
                }
            }
        } else {
            return findDrawable(view);
        }

        return result;
    }

    /**
     * @param pivotX，pivotY:旋转轴心的位置
     * @param toDegrees:旋转结束时的角度（顺时针数值）
     */
    public static void startRotation(View v, float fromDegrees, float toDegrees, int pivotXType, float pivotX, int pivotYType, float pivotY, long durationMillis) {
        // pivotXType and pivotYType are Animation constants such as RELATIVE_TO_SELF that say how
        // pivotX and pivotY are read.
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotX, pivotYType, pivotY);
        rotateAnimation.setDuration(durationMillis);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // The rotation repeats with no end, so the caller must clear the animation to stop it.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        v.startAnimation(rotateAnimation);
    }

    public static void startShake(Context context, View v) {
        Animation shakeAnimation = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.shake);
        v.startAnimation(shakeAnimation);
    }

    public static void pulseDrawable(final View view) {
        final Drawable pulseDrawable = AnimationUtils.findFirstDrawable(view);
        if (pulseDrawable != null) {
            final int width = pulseDrawable.getIntrinsicWidth();
            final int height = pulseDrawable.getIntrinsicHeight();
            // Animates from 0 to 3 over 200 ms, then one REVERSE repeat brings it back to 0, so
            // the pulse lasts about 400 ms.
            ValueAnimator pulseAnimator = ValueAnimator.ofInt(3);
            pulseAnimator.setDuration(200);
            pulseAnimator.setRepeatCount(1);
            pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
            pulseAnimator.setInterpolator(new DecelerateInterpolator());

            final View changeView = AnimationUtils.findChildWithDrawable(view);
            pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animated value is an Integer, read here through its string form.
                    int val = Integer.valueOf(animation.getAnimatedValue().toString());
                    // Insets the bounds by val on every side, e.g. val 2 on a 48×48 drawable gives
                    // Rect(2, 2, 46, 46), so the drawable shrinks toward its centre.
                    pulseDrawable.setBounds(new Rect(val, val, width - val, height - val));
                    changeView.invalidate();
                }
            });

            pulseAnimator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animator) {
                    // At the end the bounds are set to the full intrinsic size, which replaces
                    // whatever bounds the drawable had before the pulse.
                    pulseDrawable.setBounds(new Rect(0, 0, width, height));
                    changeView.invalidate();
                }

            });
            pulseAnimator.start();
        }

    }
}
