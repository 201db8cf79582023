/*
 * Draws a drawable "flag" over a DivideTextView, sized and placed from XML attributes or the
 * setters. dispatchDraw first draws the normal content, then chooses a rectangle. When mode is
 * MODE_OUTSIDE_TEXT, the rectangle is fitted around the measured text, which is positioned by
 * padding and compound drawables. For every other mode it is fitted to a corner of the view. A
 * flag width or height of 0 falls back to the drawable's intrinsic size. Setters only store the
 * value and invalidate, so the flag never affects measurement.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.school.R;

import com.lordenor.wxrd.util.Loger;

public class FlagTextView extends DivideTextView {
    /**
     * Default flag width and height in dp, converted to pixels in the constructor, so the flag is
     * 6dp square unless an attribute sets its size.
     */
    private static final int DEFAULT_FLAG_SIZE = 6;
    public static final int GRAVITY_TOP_LEFT = 0;
    public static final int GRAVITY_BOTTOM_LEFT = 1;
    public static final int GRAVITY_TOP_RIGHT = 2;
    public static final int MODE_INSIDE_TEXT = 0;
    public static final int MODE_OUTSIDE_TEXT = 1;
    public static final int MODE_OVERLAY = 2;
    /**
     * 描边角标 图标
     */
    private Drawable flagDrawable;
    /**
     * 描边角标 宽度 ， 不指定宽度则使用Drawable资源的原始宽度
     */
    public int flagWidth;
    public static final int FLAG_DRAWABLE_POSITION_START = 0;
    public static final int FLAG_DRAWABLE_POSITION_CENTER = 1;
    public static final int FLAG_DRAWABLE_POSITION_END = 3;
    /**
     * Side whose compound drawable the text is assumed to follow when fitting the flag around the
     * text; any value other than START and END centres the text horizontally.
     */
    private int drawablePosition;
    /**
     * Selects the placement in dispatchDraw: only MODE_OUTSIDE_TEXT anchors to the text, and every
     * other value anchors to the view corners.
     */
    private int mode;

    /**
     * 描边角标 高度
     */
    private int flagHeight;

    /**
     * 描边绘制的起点
     *
     * @see Gravity
     */
    private int flagGravity;
    /**
     * Pixel offsets, truncated to int when drawn; around the text they are subtracted from the
     * corner rectangle, at the view corners they move the flag inward from the chosen edges.
     */
    public float flagOffsetX;
    public float flagOffsetY;


    /**
     * Member-less annotation that only labels the int parameter of setMode.
     */
    public @interface Mode {
    }

    public @interface Gravity {
    }

    public FlagTextView(Context context) {
        this(context, null, 0);
    }

    public FlagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        int defaultSize = UnitUtils.dpToPx(context, DEFAULT_FLAG_SIZE);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlagTextView);

        // Attributes are read by index into the styleable array; missing sizes fall back to the
        // 6dp default and missing offsets to 0.
        flagWidth = (int) typedArray.getDimension(3, defaultSize);

        flagHeight = (int) typedArray.getDimension(0, defaultSize);
        mode = typedArray.getInt(6, MODE_INSIDE_TEXT);
        drawablePosition = typedArray.getInt(7, FLAG_DRAWABLE_POSITION_START);
        flagGravity = typedArray.getInt(5, GRAVITY_TOP_LEFT);
        flagOffsetX = typedArray.getDimension(4, 0);
        flagOffsetY = typedArray.getDimension(1, 0);
        // -1 marks a missing drawable attribute; flagDrawable then stays null and nothing is drawn
        // until setFlagRes is called.
        int resourceId = typedArray.getResourceId(2, -1);
        if (-1 != resourceId) {
            flagDrawable = getResources().getDrawable(resourceId);
        }
        typedArray.recycle();
        invalidate();
    }

    /**
     * 清除角标资源
     */
    public void clearFlagRes() {
        // With no drawable, dispatchDraw returns right after drawing the content, so the flag
        // disappears on the next redraw.
        flagDrawable = null;
        invalidate();
    }

    /**
     * 根据文字位置计算描边绘制区域
     *
     * @param width      文本框总体宽度
     * @param height     文本框总体高度
     * @param flagWidth  描边宽度
     * @param flagHeight 描边高度
     * @param offsetX    描边偏移量X
     * @param offsetY    描边偏移量Y
     * @return 描边绘制位置矩形
     */
    @NonNull
    private Rect computeFlagRectInline(int width, int height, int flagWidth, int flagHeight, int offsetX, int offsetY) {
        // The text box is estimated from measureText for its width and the tight glyph bounds for
        // its height, then centred vertically; its horizontal start depends on drawablePosition.
        String textStr = getText().toString();
        Rect rect = new Rect();
        TextPaint paint = getPaint();
        int textWidth = (int) paint.measureText(textStr);
        paint.getTextBounds(textStr, 0, textStr.length(), rect);
        int textHeight = rect.height();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // When the text cannot fit between the paddings, its width is capped to leave room for the
        // flag: width 200, paddings 10 and 10, and flagWidth 12 give 200 - 10 - 10 - 12 = 168.
        if (textWidth > width || textWidth + paddingLeft + paddingRight > width) {
            textWidth = width - paddingLeft - paddingRight - flagWidth;
        }
        Loger.debug("textWidth:" + textWidth + " textHeight:" + textHeight);
        int left, top;
        Drawable[] compoundDrawables = getCompoundDrawables();
        switch (drawablePosition) {
            case FLAG_DRAWABLE_POSITION_START:
                Drawable leftDrawable = compoundDrawables[0];
                // The text starts after the left padding, the drawable padding and the left
                // compound drawable's intrinsic width; the drawable padding is added even when
                // there is no drawable.
                left = paddingLeft + getCompoundDrawablePadding() + (leftDrawable != null
                        ? leftDrawable.getIntrinsicWidth() : 0);
                top = (height - textHeight) / 2;
                break;
            case FLAG_DRAWABLE_POSITION_END:
                Drawable rightDrawable = compoundDrawables[2];
                // The text's right end sits before the right padding, drawable padding and right
                // compound drawable, so its left edge is that end minus textWidth.
                left = width - textWidth - paddingRight - getCompoundDrawablePadding() - (rightDrawable != null
                        ? rightDrawable.getIntrinsicWidth() : 0);
                top = (height - textHeight) / 2;
                break;
            default:
                left = (width - textWidth) / 2;
                top = (height - textHeight) / 2;

        }
        Rect flagRect;
        // Each case puts the flag just outside the matching corner of the text box, then subtracts
        // the offsets; for top-left with left 20, top 30, a 12 by 12 flag and no offset, the rect
        // is (8, 18, 20, 30).
        switch (flagGravity) {
            case GRAVITY_BOTTOM_LEFT:
                flagRect = new Rect(left - flagWidth - offsetX, top + textHeight - offsetY, left - offsetX, top + textHeight + flagHeight - offsetY);
                break;
            case GRAVITY_TOP_RIGHT:
                flagRect = new Rect(left + textWidth - offsetX, top - flagHeight - offsetY, left + flagWidth + textWidth - offsetX, top - offsetY);
                break;
            // Value 3 has no named constant; it places the flag past the text's right end and
            // below its bottom.
            case 3:
                flagRect = new Rect(left + textWidth - offsetX, top + textHeight - offsetY, left + flagWidth + textWidth - offsetX, top + flagHeight + textHeight - offsetY);
                break;
            case GRAVITY_TOP_LEFT:
            default:
                flagRect = new Rect(left - flagWidth - offsetX, top - flagHeight - offsetY, left - offsetX, top - offsetY);
                break;

        }
        return flagRect;
    }

    /**
     * 根据控件边界计算描边绘制区域
     *
     * @param width      文本框总体宽度
     * @param height     文本框总体高度
     * @param flagWidth  描边宽度
     * @param flagHeight 描边高度
     * @param offsetX    描边偏移量X
     * @param offsetY    描边偏移量Y
     * @return 描边绘制位置矩形
     */
    @NonNull
    private Rect computeFlagRectOutside(int width, int height, int flagWidth, int flagHeight, int offsetX, int offsetY) {
        Rect flagRect;
        // Corners of the view itself, with the offsets pushing inward; for top-right with width
        // 100, flagWidth 12 and offsetX 4, the flag spans x 84 to 96.
        switch (flagGravity) {
            case GRAVITY_BOTTOM_LEFT:
                flagRect = new Rect(offsetX, height - offsetY - flagHeight, flagWidth + offsetX, height - offsetY);
                break;
            case GRAVITY_TOP_RIGHT:
                flagRect = new Rect(width - flagWidth - offsetX, offsetY, width - offsetX, flagHeight + offsetY);
                break;
            // Value 3 anchors to the bottom-right corner of the view.
            case 3:
                flagRect = new Rect(width - flagWidth - offsetX, height - flagHeight - offsetY, width - offsetX, height - offsetY);
                break;
            case GRAVITY_TOP_LEFT:
            default:
                flagRect = new Rect(offsetX, offsetY, flagWidth + offsetX, flagHeight + offsetY);
                break;

        }
        return flagRect;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the content puts the flag on top of the text.
        super.dispatchDraw(canvas);
        if (null == flagDrawable) {
            return;
        }
        //获取控件宽高
        int width = getWidth();
        int height = getHeight();

        // Size 0 means the drawable's intrinsic size; since the constructor defaults to 6dp, 0
        // only comes from an attribute or setter that gives 0.
        int flagWidth = this.flagWidth == 0 ? flagDrawable.getIntrinsicWidth() : this.flagWidth;
        int flagHeight = this.flagHeight == 0 ? flagDrawable.getIntrinsicHeight() : this.flagHeight;
        int offsetX = (int) flagOffsetX;
        int offsetY = (int) flagOffsetY;

        Rect flagRect;
        switch (mode) {
            case MODE_OUTSIDE_TEXT:
                flagRect = computeFlagRectInline(width, height, flagWidth, flagHeight, offsetX, offsetY);
                break;
            default:
                flagRect = computeFlagRectOutside(width, height, flagWidth, flagHeight, offsetX, offsetY);
                break;
        }
        // Bounds are recomputed on every draw, so changes to text, padding or size take effect on
        // the next redraw.
        flagDrawable.setBounds(flagRect);
        flagDrawable.draw(canvas);
    }

    /**
     * 设置Gravity
     *
     * @param flagGravity 绘制起点
     */
    public void setFlagGravity(@Gravity int flagGravity) {
        // Like the other setters, this only invalidates; because no relayout is requested, a
        // bigger flag is not given extra space.
        this.flagGravity = flagGravity;
        invalidate();
    }

    /**
     * 设置描边角标高度
     *
     * @param flagHeight 描边高度
     */
    public void setFlagHeight(int flagHeight) {
        this.flagHeight = flagHeight;
        invalidate();
    }

    /**
     * 设置描边资源
     *
     * @param resId 描边资源ID
     */
    public void setFlagRes(@DrawableRes int resId) {
        this.flagDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    /**
     * 设置描边角标宽度
     *
     * @param flagWidth 描边角标宽度
     */
    public void setFlagWidth(int flagWidth) {
        this.flagWidth = flagWidth;
        invalidate();
    }

    /**
     * 设置描边绘制模式
     *
     * @param mode 描边绘制模式
     */
    public void setMode(@Mode int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
    }
}
