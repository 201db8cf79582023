package cn.callerio.core.control.anim;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

/**
 * A new set is created for each show and hide call, so nothing added to an earlier set carries
 * over to later calls.
 */
public abstract class BaseEffect {

    public long duration = 700;
    private AnimatorSet animatorSet = new AnimatorSet();

    /**
     * the set holding the effect's animators, useful to add more listeners to it
     */
    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    /**
     * total duration of the whole effect
     */
    public long getTotalDuration() {
        // The result depends entirely on the subclass. duration defaults to 700 ms.
        return computeDuration(duration);
    }

    /**
     * Start the show animation on the target
     *
     * @param target view
     */
    public void show(View target) {
        // The centre comes from the current width and height. A view that has not been laid out
        // yet has 0 for both, which puts it at 0,0.
        setPivotCenter(target);
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        // Runs after setPivotCenter, so values a subclass sets while animating replace the centre.
        animateIn(target);
        animatorSet.start();
    }

    /**
     * Start the hide animation on the target
     *
     * @param target view
     */
    public void hide(View target) {

        setPivotCenter(target);
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        animateOut(target);
        animatorSet.start();
    }

    public void setPivotCenter(View target) {
        ViewHelper.setPivotX(target, target.getWidth() / 2.0f);
        ViewHelper.setPivotY(target, target.getHeight() / 2.0f);
    }

    /**
     * call before start, changes the duration used to compute the total duration of the set
     */
    public BaseEffect setDuration(long duration) {
        // This only changes what getTotalDuration reports. Subclasses that read duration earlier,
        // as ThumbSlider does in its constructor, keep their old values.
        this.duration = duration;
        return this;
    }

    /**
     * Compute the total duration of the effect
     */
    protected abstract long computeDuration(long duration);

    /**
     * Here you should append the show animations that you want.
     *
     * @param target the view at which the animations should be applied
     */
    protected abstract void animateIn(View target);

    /**
     * Here you should append the hide animations that you want.
     *
     * @param target the view at which the animations should be applied
     */
    protected abstract void animateOut(View target);
}
