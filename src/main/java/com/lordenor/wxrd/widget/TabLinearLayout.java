package com.lordenor.wxrd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import cn.callerio.school.R;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 可以显示切换效果的选项卡
 */
public class TabLinearLayout extends DivideLinearLayout {
    private final Paint indicatorPaint;
    /**
     * 选中高度
     */
    private float selectHeight;
    /**
     * 选中颜色
     */
    private int selectColor;
    /**
     * 选中的图标
     */
    private BitmapDrawable selectDrawable;
    /**
     * 当前选中位置
     */
    private int selectPosition;
    /**
     * 上个选中位置
     */
    private int lastPosition;
    /**
     * 选中的动画
     */
    private ValueAnimator positionAnimator;
    /**
     * 选中值
     */
    private float indicatorFraction;
    private OnSelectListener onSelectListener;

    public TabLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * Clears the will-not-draw flag a ViewGroup has by default, so this layout is treated as
     * drawing its own content (the indicator).
     */
    public TabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Styleable index 0 is the color (dark gray by default), 2 the bar height (0 means no
        // bar), and 1 the marker image. A missing image gives -1, which setSelectFlag ignores.
        TypedArray config = context.obtainStyledAttributes(attrs, R.styleable.TabLinearLayout);
        setSelectColor(config.getColor(0, Color.DKGRAY));
        setSelectHeight(config.getDimension(2, 0F));
        setSelectFlag(config.getResourceId(1, -1));
        config.recycle();
    }

    /**
     * Tab点击事件
     *
     * @param position 位置
     * @param view     被点击的视图
     */
    private void onTabClick(int position, View view) {
        setSelectPosition(position);
    }

    private void updateIndicatorFraction(ValueAnimator animation) {
        indicatorFraction = animation.getAnimatedFraction();
        invalidate();
    }

    /**
     * The indicator is drawn after the children, so it sits on top of them.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        //获取子View个数
        final int tabCount = getChildCount();
        // Also guards the division by tabCount below.
        if (tabCount == 0) return;

        //获取布局的宽度和高度
        final int height = getHeight();
        final int width = getWidth();
        //获取左右的Padding
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        //计算选中高
        float selectHeight = this.selectHeight;
        //减去左右Padding
        //得到内容的宽度
        int contentWidth = width - paddingLeft - paddingRight;
        //计算每个子View的宽度
        int itemWidth = contentWidth / tabCount;
        // Example: content width 360 with 4 tabs gives itemWidth 90. Moving from tab 0 to tab 2 at
        // fraction 0.5 gives fromLeft 0, toLeft 180 and animLeft 90, so the bar spans
        // paddingLeft+90 to paddingLeft+180. Integer division leaves any remainder pixels
        // uncovered on the right.
        int fromLeft = lastPosition * itemWidth;
        int toLeft = selectPosition * itemWidth;
        float animLeft = (toLeft - fromLeft) * indicatorFraction;
        //设置画笔颜色
        indicatorPaint.setColor(selectColor);
        //设置画笔宽度
        indicatorPaint.setStrokeWidth(selectHeight);
        //绘制选中矩形
        canvas.drawRect(paddingLeft + fromLeft + animLeft, height - selectHeight,
            paddingLeft + fromLeft + itemWidth + animLeft, height, indicatorPaint);

        if (selectDrawable != null) {
            //获取高度
            int drawableWidth = selectDrawable.getIntrinsicWidth();
            int drawableHeight = selectDrawable.getIntrinsicHeight();
            //绘制选中图片
            int drawableLeft = paddingLeft + fromLeft + (int) animLeft + (itemWidth - drawableWidth) / 2;
            int drawableTop = height - (int) selectHeight - drawableHeight;
            selectDrawable.setBounds(drawableLeft, drawableTop, drawableLeft + drawableWidth, drawableTop + drawableHeight);
            selectDrawable.draw(canvas);
        }
    }

    /**
     * Marks only the child at selectPosition as selected. Click handlers are bound to the child
     * count at inflation time, so children added later get none.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //获取子View的数量
        int childCount = getChildCount();
        //设置子View的选中状态和监听
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setSelected(i == selectPosition);
            // The lambda needs an effectively final copy of the index.
            final int position = i;
            child.setOnClickListener(v -> onTabClick(position, v));
        }
    }

    /**
     * 设置选中监听
     *
     * @param listener 默认选中监听对象
     */
    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /**
     * 设置选中色
     *
     * @param color 选中颜色
     */
    public void setSelectColor(int color) {
        selectColor = color;
        invalidate();
    }

    /**
     * 设置选中标记图片
     *
     * @param resId 资源Id
     */
    public void setSelectFlag(int resId) {
        // -1 keeps the current image. Any other id decodes a new bitmap on every call.
        if (-1 != resId) {
            if (this.selectDrawable != null) {
                this.selectDrawable = null;
            }
            Bitmap selectColorBitmap = BitmapFactory.decodeResource(getResources(), resId);
            selectDrawable = new BitmapDrawable(getResources(), selectColorBitmap);
            invalidate();
        }
    }

    /**
     * 设置选中高
     *
     * @param height 默认选中高
     */
    public void setSelectHeight(float height) {
        selectHeight = height;
        invalidate();
    }

    /**
     * 设置默认选中项
     *
     * @param selectPosition 位置
     */
    public void setSelectPosition(int selectPosition) {
        // Choosing the current tab again does nothing: no animation and no callback.
        if (selectPosition != this.selectPosition) {
            if (positionAnimator != null) {
                // Only one animator may drive indicatorFraction at a time.
                positionAnimator.cancel();
            }
            this.selectPosition = selectPosition;
            // A single end value of 1F, so the fraction finishes at 1, where the bar covers the
            // new tab.
            positionAnimator = ValueAnimator.ofFloat(1F);
            positionAnimator.addUpdateListener(this::updateIndicatorFraction);
            positionAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // After this, lastPosition equals selectPosition, so fromLeft equals toLeft and
                    // the bar rests on the selected tab whatever indicatorFraction is.
                    lastPosition = TabLinearLayout.this.selectPosition;
                }
            });
            positionAnimator.start();
            // Child selection state is always updated; the callback runs only when a listener is
            // set. Both rely on lastPosition still holding the previous tab.
            // getChildAt returns null for an index outside the children, hence the checks.
            View currentView = getChildAt(TabLinearLayout.this.selectPosition);
            View lastView = getChildAt(lastPosition);
            if (currentView != null) {
                currentView.setSelected(true);
            }
            if (lastView != null) {
                lastView.setSelected(false);
            }
            if (onSelectListener != null) {
                onSelectListener.onSelect(currentView, TabLinearLayout.this.selectPosition, lastPosition);
            }
        }
    }


    public interface OnSelectListener {
        /**
         * 选中监听
         *
         * @param view     选中的视图
         * @param position 选中的位置
         * @param last     上次选中的位置
         */
        void onSelect(View view, int position, int last);
    }
}
