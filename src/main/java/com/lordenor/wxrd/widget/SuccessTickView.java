/*
 * Draws a white check mark as two rounded bars on a canvas rotated 45 degrees about the view's
 * centre: a short horizontal bar and a long vertical bar meeting at a corner. Sizes are pixel
 * values derived from dp. playTickAnimation zeroes both lengths and runs a 750 ms Animation after
 * a 100 ms delay. Its applyTransformation updates leftStrokeLength, rightStrokeLength and
 * leftPhase, then invalidates, and draw reads those fields to lay out the bars.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import cn.callerio.school.App;
import cn.callerio.school.R;

public class SuccessTickView extends View {
    /**
     * Declared before the dp-based fields so it already holds -1 when their initializers call dp.
     */
    private float density = -1;
    // basic informations of ticks
    private final float strokeRadius = dp(1.2f);

    // ticks parameters
    private final float gap = dp(2);
    private final float shortBase = dp(15);
    private final float longBase = dp(25);
    private final float minStroke = dp(3.3f);
    private final float fullRightLength = longBase + dp(6.7f);

    private float leftStrokeLength;
    private float rightStrokeLength;
    private Paint paint;
    private boolean leftPhase;
    private float shortStrokeLength;

    public SuccessTickView(Context context) {
        super(context);
        initPaint();
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(App.getAppColor(R.color.white));
        leftStrokeLength = shortBase;
        rightStrokeLength = longBase;
        leftPhase = false;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        // 旋转45°
        canvas.rotate(45, width / 2, height / 2);

        int animWidth = (int) (width / 1.2);
        int animHeight = (int) (height / 1.4);
        // Computed only here, so it is 0 until the first draw. Example: width 120 gives animWidth
        // 100; at density 2 (shortBase 30.5, gap 4.5) it is 130.5 / 2 + 3.5 = 68.75.
        shortStrokeLength = (shortBase + animWidth) / 2 + gap - 1;

        RectF leftBar = new RectF();

        if (leftPhase) {
            // With leftPhase set, the bar is anchored at x=0 and grows rightwards. Otherwise its
            // right end is fixed at the corner and it extends leftwards.
            leftBar.left = 0;
            leftBar.right = leftBar.left + leftStrokeLength;
            leftBar.top = (animHeight + longBase) / 2;
            leftBar.bottom = leftBar.top + gap;
        } else {
            leftBar.right = (shortBase + animWidth) / 2 + gap - 1;
            leftBar.left = leftBar.right - leftStrokeLength;
            leftBar.top = (animHeight + longBase) / 2;
            leftBar.bottom = leftBar.top + gap;
        }
        // left part of the v ticker
        canvas.drawRoundRect(leftBar, strokeRadius, strokeRadius, paint);

        // right part of the v ticker
        RectF rightBar = new RectF();
        // The right bar's bottom is fixed near the corner and it grows upwards by
        // rightStrokeLength.
        rightBar.bottom = (animHeight + longBase) / 2 + gap - 1;
        rightBar.top = rightBar.bottom - rightStrokeLength;
        rightBar.left = (animWidth + shortBase) / 2;
        rightBar.right = rightBar.left + gap;
        canvas.drawRoundRect(rightBar, strokeRadius, strokeRadius, paint);
    }

    public float dp(float n) {
        if (density == -1) {
            density = getResources().getDisplayMetrics().density;
        }
        // The 0.5 offset is added to a float and never truncated. Example: 2 at density 2 gives
        // 4.5.
        return n * density + 0.5f;
    }

    // do the play animation
    public void playTickAnimation() {
        leftStrokeLength = 0;
        rightStrokeLength = 0;
        invalidate();
        Animation tickAnimation = new Animation() {
            protected void applyTransformation(float interpolatedTime,
                                               Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // Before 0.54 both bars stay at length 0. From 0.54 to 0.7 the left bar grows from
                // x=0, reaching half of shortStrokeLength at 0.62. From 0.65 the right bar grows,
                // reaching fullRightLength at 0.84, since (0.84 - 0.65) / 0.19 = 1.
                if (0.54 < interpolatedTime && 0.7 >= interpolatedTime) {
                    leftPhase = true;
                    leftStrokeLength = shortStrokeLength * ((interpolatedTime - 0.54f) / 0.16f);
                    if (0.65 < interpolatedTime) {
                        rightStrokeLength = fullRightLength * ((interpolatedTime - 0.65f) / 0.19f);
                    }
                    invalidate();
                } else if (0.7 < interpolatedTime && 0.84 >= interpolatedTime) {
                    leftPhase = false;
                    // From 0.7 to 0.84 the left bar shrinks towards the corner, but never below
                    // minStroke.
                    leftStrokeLength = shortStrokeLength * (1 - ((interpolatedTime - 0.7f) / 0.14f));
                    leftStrokeLength = leftStrokeLength < minStroke ? minStroke : leftStrokeLength;
                    rightStrokeLength = fullRightLength * ((interpolatedTime - 0.65f) / 0.19f);
                    invalidate();
                } else if (0.84 < interpolatedTime && 1 >= interpolatedTime) {
                    leftPhase = false;
                    // From 0.84 to 1 the left bar grows from minStroke to shortBase and the right
                    // bar shrinks from fullRightLength to longBase. The view ends in the same
                    // resting lengths that initPaint sets.
                    leftStrokeLength = minStroke + (shortBase - minStroke)
                            * ((interpolatedTime - 0.84f) / 0.16f);
                    rightStrokeLength = longBase + (fullRightLength - longBase)
                            * (1 - ((interpolatedTime - 0.84f) / 0.16f));
                    invalidate();
                }
            }
        };
        tickAnimation.setDuration(750);
        tickAnimation.setStartOffset(100);
        startAnimation(tickAnimation);
    }

}
