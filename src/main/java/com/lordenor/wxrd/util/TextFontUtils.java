/*
 * Builds styled text on TextViews with Android spans. setSpanBeans assembles text from SpanBean
 * pieces, each with its own size, color, style and click action. The keyword helpers find keywords
 * in the view's current text and add color, style or relative-size spans. The combined helpers
 * call these helpers one after another on the same TextView; each call wraps tv.getText() in a new
 * SpannableStringBuilder, which keeps the spans set by the previous call, so the effects stack.
 */
package com.lordenor.wxrd.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import cn.callerio.school.App;

import com.lordenor.wxrd.bean.SpanBean;

/**
 * 相关字符串字体变色，添加表情 等
 * 
 */
public class TextFontUtils {

	/**
	 * 给控件设置一串文本
	 * 
	 */
	public static void setSpanBeans(TextView tv, SpanBean... values) {
		// A null view or an empty array leaves the text untouched; null or empty beans are skipped
		// and do not advance the offset.
		if (null == tv || values.length == 0) {
			return;
		}
		SpannableStringBuilder ab = new SpannableStringBuilder();
		int start = 0;
		for (SpanBean bean : values) {
			if (null == bean || TextUtils.isEmpty(bean.text)) {
				continue;
			}
			ab.append(bean.text);
			// start marks where the current piece begins; for example, pieces "ab" and "cde" get
			// spans [0,2) and [2,5).
			int end = start + bean.text.length();

			// 设置绝对大小
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(bean.size, true);
			// bean.size is read as dp because the AbsoluteSizeSpan is built with dip set to true.
			ab.setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			// Only a positive color is resolved through App.getAppColor; 0 keeps the view's own
			// color.
			if (bean.color > 0) {
				ab.setSpan(new ForegroundColorSpan(App.getAppColor(bean.color)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			if (bean.isBold) {
				StyleSpan span = new StyleSpan(Typeface.BOLD);
				ab.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			if (bean.isItalic) {
				StyleSpan span = new StyleSpan(Typeface.ITALIC);
				ab.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			if (bean.isUnderlineSpan) {
				UnderlineSpan span = new UnderlineSpan();
				ab.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			if (bean.isMiddleLineSpan) {
				StrikethroughSpan span = new StrikethroughSpan();
				ab.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			if (null != bean.runnable) {

				// The click runs bean.runnable, but a ClickableSpan receives taps only when the
				// TextView has a movement method such as LinkMovementMethod, which this method
				// does not set.
				ClickableSpan span = new ClickableSpan() {

					@Override
					public void onClick(View widget) {
						bean.runnable.run();
					}
				};
				ab.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			start += bean.text.length();
		}
		tv.setText(ab);
	}

	/**
	 * 设置关键字颜色
	 * 
	 */
	public static void setColorKeywords(TextView tv, int color, boolean allMatches, Object[] keywords) {
		CharSequence text = tv.getText();
		// applyColorSpans returns null for empty text or null keywords, and that null is then set
		// as the view's text.
		SpannableStringBuilder builder = applyColorSpans(text, color, allMatches, keywords);
		tv.setText(builder);
	}

	/**
	 * 颜色 设置第一个 关键字的颜色
	 * 
	 */
	public static void setFirstColorKeyword(TextView tv, int color, Object... keywords) {
		setColorKeywords(tv, color, false, keywords);
	}

	/**
	 * @function 颜色
	 * 
	 */
	public static SpannableStringBuilder applyColorSpans(CharSequence text, int color, boolean allMatches, Object[] keywords) {
		SpannableStringBuilder style = null;
		if (!TextUtils.isEmpty(text) && keywords != null) {
			style = new SpannableStringBuilder(text);
			for (int i = 0; i < keywords.length; i++) {
				// Keywords are matched by toString, so any object works. Null and empty entries are skipped.
				if (keywords[i] == null || keywords[i].toString().length() == 0)
					continue;
				// The search restarts at start, which moves to j+1 after each hit, so overlapping
				// matches count: keyword "aa" in "aaa" matches at 0 and at 1.
				for (int j = 0, start = 0; j != -1;) {

					j = text.toString().indexOf(keywords[i].toString(), start);

					if (-1 != j) {
						// INCLUSIVE_INCLUSIVE makes text inserted later at either edge of a match
						// take the color too.
						style.setSpan(new ForegroundColorSpan(color), j, j + keywords[i].toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						start = j + 1;
						// 不查找全部时只设置第一个关键字
						if (!allMatches)
							break;
					}
				}

			}
		}
		return style;
	}

	/**
	 * 设置 给定的关键字的字符串
	 * 
	 */
	public static void setRelativeSizeKeywords(TextView tv, float scale, Object... keywords) {
		CharSequence text = tv.getText();
		if (!TextUtils.isEmpty(text) && keywords != null) {
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			for (int i = 0; i < keywords.length; i++) {
				if (keywords[i] == null)
					continue;
				// Only the first occurrence of each keyword is scaled.
				int j = text.toString().indexOf(keywords[i].toString());
				if (-1 != j) {
					RelativeSizeSpan span = new RelativeSizeSpan(scale);
					style.setSpan(span, j, j + keywords[i].toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				}
			}
			tv.setText(style);
		}
	}

	/**
	 * 设置 给定的关键字的字符串
	 * 
	 * @param value
	 *            加入字体样式 {@link Typeface}
	 */
	public static void setStyleKeywords(TextView tv, int value, Object... keywords) {
		CharSequence text = tv.getText();
		if (!TextUtils.isEmpty(text) && keywords != null) {
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			for (int i = 0; i < keywords.length; i++) {
				if (keywords[i] == null || keywords[i].toString().length() == 0)
					continue;
				// Uses the same overlapping search as applyColorSpans, but always styles every
				// match.
				for (int j = 0, start = 0; j != -1;) {

					j = text.toString().indexOf(keywords[i].toString(), start);

					if (-1 != j) {
						StyleSpan span = new StyleSpan(value);
						style.setSpan(span, j, j + keywords[i].toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						start = j + 1;
					}
				}

			}
			tv.setText(style);
		}
	}

	/**
	 * 设置颜色 和 样式的 关键字
	 * 
	 */
	public static void setColorAndStyleKeywords(TextView tv, int color, int value, Object... keywords) {
		// The color goes to the first match only, while the style covers every match.
		setFirstColorKeyword(tv, color, keywords);
		// 样式 属性
		setStyleKeywords(tv, value, keywords);
	}

	/**
	 * 设置 颜色 粗体 和 放大的 关键字
	 * 
	 */
	public static void setStyledKeywords(TextView tv, int color, int value, float scale, Object... keywords) {
		setFirstColorKeyword(tv, color, keywords);
		// 样式 属性
		setStyleKeywords(tv, value, keywords);
		// Scaling is applied last, and only to the first occurrence of each keyword.
		setRelativeSizeKeywords(tv, scale, keywords);
	}

	/**
	 * @function 禁止添加 下划线
	 * */
	public static class NoUnderlineSpan extends UnderlineSpan {
		@Override
		public void updateDrawState(TextPaint ds) {
			// Paints the span in the paint's link color with the underline turned off.
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(false);// 去掉下划线
		}
	}
}
