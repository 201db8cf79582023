/*
 * An ImageView that paints a cartoon face over its image: a bordered circle, two lidded eyes with
 * pupils, and a mouth with a tongue. After the first global layout a runnable starts that reposts
 * itself every 5 seconds, each run playing a set of animators that blink the eyes, slide the
 * pupils and open or close the mouth. The animators write progress fields and invalidate; onDraw
 * reads those fields to size and place each shape. Colours and border width come from styled
 * attributes or the setters, and detaching removes the pending runnable.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.quavanor.wxkd.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

public class FaceView extends ImageView {
    private int mouthColor;
    private int borderColor;
    private int faceColor;
    private int eyeColor;
    private int eyeBallColor;
    private int tongueColor;
    private float borderWidth;
    /**
     * 0 leaves the eyes fully open; 1 shrinks the lid to a tenth of the eye size.
     */
    private float blinkProgress;
    /**
     * From 0 to 1, moving each pupil across one eyeSize.
     */
    private float pupilOffset;
    private float pupilScale = 1f;
    /**
     * At 1 the mouth is widest open, with the smallest half-height and the largest circle radius.
     */
    private float mouthProgress;

    /**
     * Flipped when each pupil slide ends, so the next run slides back.
     */
    private boolean lookingRight = true;
    /**
     * Flipped when the blink animator ends, so the next run plays the mouth the other way.
     */
    private boolean mouthOpen;

    private Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            AnimatorSet blinkAnim = new AnimatorSet();
            // Four passes with alternating direction, so the lids close and open twice and end
            // where they began.
            ValueAnimator blinkValueAnim = ValueAnimator.ofFloat(1f);
            blinkValueAnim.setRepeatCount(3);
            blinkValueAnim.setRepeatMode(ValueAnimator.REVERSE);
            blinkValueAnim.addUpdateListener((ValueAnimator v) -> {
                blinkProgress = v.getAnimatedFraction();
                invalidate();
            });
            blinkValueAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    pupilScale = 1f;
                    invalidate();
                }
            });

            ValueAnimator positionAnim = ValueAnimator.ofFloat(1f);
            // 400 ms; the other two animators keep the library default duration.
            positionAnim.setDuration(400L);
            positionAnim.addUpdateListener((ValueAnimator v) -> {
                float fraction = v.getAnimatedFraction();
                // Direction comes from lookingRight, so the pupils run 0 to 1 one time and 1 to 0
                // the next.
                pupilOffset = lookingRight ? fraction : 1f - fraction;
                invalidate();
            });
            positionAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    lookingRight = !lookingRight;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    pupilScale = 1f;
                    invalidate();
                }
            });

            ValueAnimator mouthOpenAnim = ValueAnimator.ofFloat(1f);
            mouthOpenAnim.addUpdateListener((ValueAnimator valueAnimator) -> {
                float progress = valueAnimator.getAnimatedFraction();
                mouthProgress = mouthOpen ? progress : 1f - progress;
                invalidate();
            });
            // Attached to the blink animator, so the mouth flag flips when the blinking finishes.
            blinkValueAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mouthOpen = !mouthOpen;
                }
            });
            // All three animators start together.
            blinkAnim.play(blinkValueAnim).with(positionAnim).with(mouthOpenAnim);
            blinkAnim.start();
            // Reposts from the start of the run, not the end of the animation; only
            // removeCallbacks ends the loop.
            postDelayed(this, 5000);
        }
    };

    private Paint paint;
    private PorterDuffXfermode clearMode;
    private PorterDuffXfermode maskMode;

    public FaceView(Context context) {
        this(context, null);
    }

    public FaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT erases layer pixels under the drawn shape; SRC_IN draws only where the layer
        // already has pixels.
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        maskMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        // Attributes are read by index in styleable order, each with a default colour or zero
        // width.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FaceView);
        setBorderColor(a.getColor(0, Color.WHITE));
        setBorderWidth(a.getDimension(1, 0));
        setFaceColor(a.getColor(2, 0xff89b9eb));
        setMonthColor(a.getColor(3, 0xff3a4650));
        setEyeColor(a.getColor(4, 0xff3a4650));
        setEyeBallColor(a.getColor(5, 0xff89b9eb));
        setTongueColor(a.getColor(6, 0xffb5d4f3));
        a.recycle();

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so later layouts start no further loops.
                FaceView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                startBlinkLoop();
            }
        });
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setMonthColor(int color) {
        mouthColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setFaceColor(int color) {
        faceColor = color;
        invalidate();
    }

    public void setEyeColor(int color) {
        eyeColor = color;
        invalidate();
    }

    public void setEyeBallColor(int color) {
        eyeBallColor = color;
        invalidate();
    }

    public void setTongueColor(int color) {
        tongueColor = color;
        invalidate();
    }

    public void startBlinkLoop() {
        // The first run comes 5 seconds after this call.
        postDelayed(blinkRunnable, 5000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(blinkRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();
        final int centerX = width / 2;
        final int centerY = height / 2;
        // Radius is half the shorter side: 200x300 gives centre (100, 150) and radius 100.
        final int radius = Math.min(centerX, centerY);

        //Draw border
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        // A stroke is centred on its path, so radius - borderWidth/2 keeps it inside the view:
        // width 10 gives a circle of 95, with the stroke from 90 to 100.
        canvas.drawCircle(centerX, centerY, radius - borderWidth / 2, paint);

        //Draw face
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(faceColor);
        // The face fills up to the inner edge of the stroke.
        canvas.drawCircle(centerX, centerY, radius - borderWidth, paint);

        //Draw eyes
        int eyeSize = radius / 2 / 3;
        //left eye
        float lidHeight;
        // Eyes sit at fixed angles on a circle of half the radius about the centre, 50 px out for
        // radius 100.
        int leftEyeX = (int) (centerX + Math.cos(0.4363323338045284) * (radius - radius / 2));
        int leftEyeY = (int) (centerY - Math.sin(0.4363323338045284) * (radius - radius / 2));
        paint.setColor(eyeColor);
        // Lid half-height runs from eyeSize when blinkProgress is 0 to a tenth of it at 1: 16 to
        // 1.6.
        lidHeight = (eyeSize * 0.1f) + (1 - blinkProgress) * eyeSize * 0.9f;
        canvas.drawArc(new RectF(leftEyeX - eyeSize, leftEyeY - lidHeight, leftEyeX + eyeSize, leftEyeY + lidHeight), 0, 360, false, paint);
        paint.setColor(eyeBallColor);
        // Pupil x runs from eyeX - eyeSize/2 to eyeX + eyeSize/2 as pupilOffset goes 0 to 1; its
        // radius is eyeSize/6 in integers, 2 px for eyeSize 16.
        canvas.drawCircle(leftEyeX - eyeSize / 2 + pupilOffset * eyeSize, leftEyeY, (eyeSize / 6) * pupilScale, paint);
        //right eye
        int rightEyeX = (int) (centerX + Math.cos(-3.5779248001408073) * (radius - radius / 2));
        int rightEyeY = (int) (centerY - Math.sin(-3.5779248001408073) * (radius - radius / 2));
        paint.setColor(eyeColor);
        lidHeight = (eyeSize * 0.1f) + (1 - blinkProgress) * eyeSize * 0.9f;
        canvas.drawArc(new RectF(rightEyeX - eyeSize, rightEyeY - lidHeight, rightEyeX + eyeSize, rightEyeY + lidHeight), 0, 360, false, paint);
        paint.setColor(eyeBallColor);
        canvas.drawCircle(rightEyeX - eyeSize / 2 + pupilOffset * eyeSize, rightEyeY, (eyeSize / 6) * pupilScale, paint);

        //Draw mouth (DST_OUT cuts the top off, SRC_IN keeps the tongue inside the mouth)
        int mouthX = (int) (centerX + Math.cos(-Math.PI / 2) * (radius - radius / 2));
        float mouthY = (int) (centerY - Math.sin(-Math.PI / 2) * (radius - radius / 2));
        // Half-height runs from radius/2/4 when open to twice that when shut: 12 to 24 for radius
        // 100.
        float mouthHalfHeight = (radius / 2 / 4) + (1 - mouthProgress) * (radius / 2 / 4);
        int mouthTop = (int) (mouthY - mouthHalfHeight);
        // 16 + 4 = 20 for eyeSize 16.
        int mouthHalfWidth = eyeSize + eyeSize / 4;
        // Integer half of the half-width scaled by progress: 10 * mouthProgress here.
        float mouthCircleRadius = mouthHalfWidth / 2 * mouthProgress;
        // An offscreen layer makes the blend modes act only on the mouth shapes, not on the face
        // beneath; restoreToCount composites it back.
        int layerId = canvas.saveLayer(0f, 0f, width, height, null, Canvas.ALL_SAVE_FLAG);
        paint.setColor(mouthColor);
        canvas.drawCircle(mouthX, mouthTop, mouthHalfWidth + mouthCircleRadius, paint);
        //mouth oval
        RectF mouthLeft = new RectF(
                mouthX - mouthHalfWidth - mouthCircleRadius - mouthHalfWidth / 2,
                mouthTop - mouthHalfWidth - mouthCircleRadius,
                mouthX + mouthHalfWidth + mouthCircleRadius + mouthHalfWidth / 2,
                mouthTop + mouthHalfWidth + mouthCircleRadius
        );
        // The oval reaches half a half-width further left and right than the circle.
        canvas.drawArc(mouthLeft, 0, 360, false, paint);
        paint.setColor(tongueColor);
        //Cut off
        paint.setXfermode(clearMode);
        paint.setColor(Color.WHITE);
        RectF rectCutOff = new RectF(
                mouthLeft.left,
                mouthLeft.top,
                mouthLeft.right,
                mouthTop - eyeSize / 4
        );
        canvas.drawRect(rectCutOff, paint);
        //Mask off
        paint.setXfermode(maskMode);
        paint.setColor(tongueColor);
        // Oval centred below mouthTop whose height is 2 * mouthCircleRadius, so it has no height
        // when the mouth is shut.
        RectF rectTongue = new RectF(
                mouthX - eyeSize - mouthCircleRadius,
                (mouthTop + (mouthHalfWidth / 2 + eyeSize)) - mouthCircleRadius,
                mouthX + eyeSize + mouthCircleRadius,
                (mouthTop + (mouthHalfWidth / 2 + eyeSize)) + mouthCircleRadius
        );
        canvas.drawArc(rectTongue, 0, 360, false, paint);
        // Cleared before restoring so the next frame's border and face draw normally.
        paint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }
}
