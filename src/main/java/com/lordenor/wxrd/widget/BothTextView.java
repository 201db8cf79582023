/*
 * Draws a second string near the right edge, over the normal text of a DivideTextView. The
 * constructor reads styled attributes for size, colour, padding, a string resource and a flag. On
 * each draw, onDraw copies either the view's own text colour and size or the configured right-text
 * ones into a private Paint. It then draws the string vertically centred, inset from the right
 * edge. Text and colour setters invalidate, while size, padding and the flag apply on the next
 * draw.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.StringRes;

import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.school.R;

public class BothTextView extends DivideTextView {

	private static final int DEFAULT_RES_ID = -1;
	private static final int DEFAULT_TEXT_SIZE_DP = 15;
	private Paint paint;
	private String rightText;
	private int rightTextColor;
	private int rightTextSize;
	private float rightPadding;
	private boolean bothDefault;

	public BothTextView(Context context) {
		this(context, null);
	}

	public BothTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BothTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// In the layout editor rightText stays null, so onDraw returns before using the unset
		// paint.
		if (isInEditMode()) {
			return;
		}

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BothTextView);
		// Default is 15sp converted to pixels; the numeric arguments are styleable attribute
		// indices.
		setRigthTextSize(typedArray.getDimensionPixelSize(4,
				UnitUtils.spToPx(context, DEFAULT_TEXT_SIZE_DP)));
		setRightTextColor(typedArray.getColorStateList(3));
		// The int overload is the one that stores the colour; the default is opaque black.
		setRightTextColor(typedArray.getColor(3, 0xFF000000));
		setRightPadding(typedArray.getDimension(1, UnitUtils.dpToPx(context, 10)));
		// The -1 default leaves rightText unset, and nothing is drawn.
		setRightText(typedArray.getResourceId(2, DEFAULT_RES_ID));
		setBothDefault(typedArray.getBoolean(0, true));
		typedArray.recycle();
	}

	public String getRightText() {
		return rightText;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (TextUtils.isEmpty( rightText)) {
			return;
		}
		// Redone on every draw, so changes to the view's own paint are followed while bothDefault
		// is true.
		setTextValue(bothDefault);
		Rect bounds = new Rect(0, 0, getWidth(), getHeight());
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		// Centres the glyph box vertically: with height 100, top -30, bottom 8 gives (100 - 8 -
		// 30) / 2 = 31, and baseline 31 + 30 = 61, so the text spans 31 to 69.
		int baseline = bounds.top + (bounds.bottom - bounds.top - fontMetrics.bottom + fontMetrics.top) / 2
				- fontMetrics.top;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		// With CENTER alignment, x is the text's middle: half its width plus rightPadding in from
		// getWidth().
		canvas.drawText(rightText,
				getWidth() - paint.measureText(rightText) / 2 - rightPadding, baseline, paint);

	}

	public void setBothDefault(boolean bothDefault) {
		this.bothDefault = bothDefault;
	}

	public void setRightPadding(float rightPadding) {
		// A fixed 10dp is added to any value, so the constructor's 10dp default ends up 20dp from
		// the right edge.
		this.rightPadding = rightPadding + UnitUtils.dpToPx(getContext(), 10);
	}

	public void setRightText(@StringRes int rightText) {
		// A -1 resource id is ignored and the previous text is kept.
		if (DEFAULT_RES_ID != rightText) {
			this.rightText = getContext().getString(rightText);
			invalidate();
		}
	}

	public void setRightTextColor(ColorStateList rightTextColor) {
	}

	public void setRightTextColor(int rightTextColor) {
		this.rightTextColor = rightTextColor;
		invalidate();
	}

	public void setRigthTextSize(int rightTextSize) {
		this.rightTextSize = rightTextSize;
	}

	public void setTextValue(boolean bothDefault) {
		TextPaint textPaint = getPaint();
		paint.reset();
		// Falls back to the configured colour and size when the view has no text paint or
		// bothDefault is false.
		if (textPaint == null || !bothDefault) {
			paint.setColor(rightTextColor);
			paint.setTextSize(rightTextSize);
		} else {
			paint.setColor(textPaint.getColor());
			paint.setTextSize(textPaint.getTextSize());
		}
	}

	public void setRightText(String rightText) {
		this.rightText = rightText;
		invalidate();
	}
}
