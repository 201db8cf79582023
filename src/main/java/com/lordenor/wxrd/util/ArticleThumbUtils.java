/*
 * Sizes ImageViews from the current screen width in three ways: by scaling a design measured on a
 * 720 px wide screen, by filling the width at a given aspect ratio, or by fitting list thumbnails
 * one or three to a row. Each method rewrites the view's existing LayoutParams and calls
 * requestLayout, so the view must already have LayoutParams. Rounding is done by adding 0.5 before
 * truncating to int.
 */
package com.lordenor.wxrd.util;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.school.App;
import cn.callerio.school.R;

public class ArticleThumbUtils {

    /**
     * Each constant's value is the number in its name; suffixed names share a value, e.g.
     * SIZE_660_1 and SIZE_660_2 are both 660.
     */
    public static final float SIZE_216 = 216f;
    public static final float SIZE_141 = 141f;
    public static final float SIZE_325 = 325f;
    public static final float SIZE_220 = 220f;
    public static final float SIZE_660_1 = 660f;
    public static final float SIZE_371_1 = 371f;
    public static final float SIZE_300_1 = 300f;
    public static final float SIZE_660_2 = 660f;
    public static final float SIZE_371_2 = 371f;
    public static final float SIZE_580 = 580f;
    public static final float SIZE_326 = 326f;
    public static final float SIZE_1 = 1f;
    public static final float SIZE_720_1 = 720f;
    public static final float SIZE_300_2 = 300f;
    public static final float SIZE_535 = 535f;
    public static final float SIZE_115 = 115f;
    public static final float SIZE_300_3 = 300f;
    public static final float SIZE_600 = 600f;
    public static final float SIZE_1280 = 1280f;
    public static final float SIZE_720_2 = 720f;
    public static final float SIZE_690 = 690f;
    public static final float SIZE_388 = 388f;
    public static final float SIZE_560 = 560f;
    public static final float SIZE_740 = 740f;
    public static final float SIZE_720_3 = 720f;
    public static final float SIZE_132 = 132f;


    /**
     * 按屏幕宽度铺满，高度按宽高比例计算
     */
    /**
     * Sizes the view from a 720 px wide design: e.g. 560 x 560 becomes 840 x 840 on a 1080 px
     * wide screen.
     */
    public static void setViewSize(ImageView imageView, float width, float height) {
        float scale = App.screenWidth / 720f;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = (int) (width * scale + 0.5f);
        params.height = (int) (height * scale + 0.5f);
        imageView.requestLayout();
    }

    /**
     * Width is the full screen and height keeps widthRatio:heightRatio; e.g. a 1080 px screen at
     * 16:9 gives 1080 x 608, from 607.5 rounded.
     */
    public static void fitWidthWithRatio(ImageView imageView, float widthRatio, float heightRatio) {
        float screenWidth = App.screenWidth;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = (int) (screenWidth + 0.5f);
        params.height = (int) (screenWidth / widthRatio * heightRatio + 0.5f);
        imageView.requestLayout();
    }


    /**
     * 设置缩略图尺寸
     *
     * @param defaultWidth  默认宽度
     * @param defaultHeight 默认高度
     */
    public static void applyThumbSize(ImageView imageView, float defaultWidth, float defaultHeight, float ratio) {
        applyThumbLayout(imageView, defaultWidth, defaultHeight, false, ratio);
    }

    /**
     * Keeps the natural size (ratio 1) and lets the caller choose one-up or three-up, while
     * applyThumbSize is always three-up with a caller-given ratio.
     */
    public static void applyThumbSizeMode(ImageView imageView, float defaultWidth, float defaultHeight, boolean isSingleMode) {
        applyThumbLayout (imageView, defaultWidth, defaultHeight, isSingleMode, 1.0F);
    }

    /**
     * The screen width minus the item paddings, and in three-up mode one 8 dp gap, is split into
     * one or three columns; height keeps defaultHeight:defaultWidth, and both sides are multiplied
     * by displayRatio. E.g. a 1080 px screen with 60 px of padding and a 24 px gap gives
     * (1080-60-24)/3 = 332, so a 216 x 141 default becomes 332 x 217.
     */
    public static void applyThumbLayout(ImageView imageView, float defaultWidth, float defaultHeight, boolean isSingleMode, float displayRatio) {
        final Resources resources = App.getAppResources();
        final int padding = (int) (resources.getDimension(R.dimen.item_left_padding) + resources.getDimension(R.dimen.item_right_padding));
        final int imageGap = isSingleMode ? 0 : UnitUtils.dpToPx(App.getAppContext(), 8);
        float baseWidth = (App.screenWidth - padding - imageGap) / (isSingleMode ? 1 : 3);
        float scaleWidth = baseWidth / defaultWidth;
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int width = (int) ((baseWidth * displayRatio) + 0.5f);
        int height = (int) (scaleWidth * defaultHeight * displayRatio + 0.5f);
        // If both dimensions already match, nothing is changed, including the scale type.
        if (width == params.width && height == params.height) return;
        params.width = width;
        params.height = height;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.requestLayout();
    }

}
