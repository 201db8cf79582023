/*
 * Lays children out in a grid with a fixed number of columns, left to right and then row by row,
 * with every child measured to the same exact size. onMeasure splits the width inside the padding
 * by the column count and subtracts horizontalPadding to get each child's width. Every child gets
 * itemHeight as its height, and the layout's own height comes from the row count. onLayout places
 * children in index order, stepping by width plus horizontalPadding and wrapping after each full
 * row. addView attaches a delayed click listener that reports the child's position to the item
 * click listener.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.callerio.school.R;

import com.lordenor.wxrd.list.recycler.MyRecyclerViewAdapter;
import com.lordenor.wxrd.listener.OnDelayedClickListener;

public class CenterGridLayout extends ViewGroup {
    /**
     * Used as a divisor in onMeasure, so it must be at least 1; the attribute default is 1.
     */
    private int columns;
    private float itemHeight;
    private float horizontalPadding;
    private float verticalPadding;

    private MyRecyclerViewAdapter.OnItemClickListener onItemClickListener;

    /**
     * 测量子视图，并且确定自身的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // The width inside the padding is divided as an int. For 1080px, 3 columns and
        // horizontalPadding 30, each child is 360 - 30 = 330, and the row uses 3*330 + 2*30 =
        // 1050px.
        int childWidth = (int) ((width - getPaddingLeft() - getPaddingRight()) / columns - horizontalPadding);
        int childHeight = (int) itemHeight;

        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);

        int count = getChildCount();

        // 测量子视图的大小
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }

        // Rounds up: 7 children in 3 columns gives 2 rows, plus 1 for the remainder, so 3.
        int rows = count / columns;
        if (count % columns != 0) {
            rows++;
        }

        // 需要基于padding的大小来计算我们的大小。所以还需要将padding考虑进来。
        int height = (int) ((rows * childHeight) + ((rows - 1) * verticalPadding) + getPaddingTop() + getPaddingBottom());

        // resolveSize applies the parent's EXACTLY or AT_MOST limit to the desired size.
        int heightSpecSize = resolveSize(height, heightMeasureSpec);
        int widthSpecSize = resolveSize(width, widthMeasureSpec);

        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    /**
     * 设置子视图的位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int count = getChildCount();
        // j is the column within the current row; setting it to -1 lets the loop's j++ bring it to
        // 0 for the next child.
        for (int i = 0, j = 0; i < count; i++, j++) {
            View childView = getChildAt(i);
            int measuredWidth = childView.getMeasuredWidth();
            int measuredHeight = childView.getMeasuredHeight();

            childView.layout(x, y, x + measuredWidth, y + measuredHeight);

            if (j >= (columns - 1)) {
                // 需要换行，重置j, 改变x, y坐标
                j = -1;
                // The float gaps are truncated when added to the int coordinates.
                y += measuredHeight + verticalPadding;
                x = getPaddingLeft();
            } else {
                x += measuredWidth + horizontalPadding;
            }
        }
    }

    public CenterGridLayout(Context context) {
        this(context, null);
    }

    public CenterGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CenterGridLayout);
        // The numbers are styleable attribute indices; dimensions default to 0.
        setColumns(a.getInteger(2, 1));
        setItemHeight(a.getDimension(1, 0));
        setHorizontalPadding(a.getDimension(0, 0));
        setVerticalPadding(a.getDimension(3, 0));
        a.recycle();
    }

    private void dispatchItemClick(int itemPosition, View childAt) {
        if (onItemClickListener != null) {
            // The listener is read at click time, so it can be set after children are added.
            onItemClickListener.onItemClick(childAt, itemPosition);
        }
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // Every addView form, and children declared in XML, end here. The position is the child
        // count before adding, so it matches the child's index only when the child is appended at
        // the end.
        int itemPosition = getChildCount();
        super.addView(child, index, params);
        child.setOnClickListener(new OnDelayedClickListener(v -> dispatchItemClick(itemPosition, v)));
    }

    public void setHorizontalPadding(float horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    public void setItemHeight(float itemHeight) {
        this.itemHeight = itemHeight;
        invalidate();
    }

    public void setOnItemClickListener(MyRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * invalidate only redraws; new column, height or gap values take effect at the next measure
     * and layout pass.
     */
    public void setColumns(int columns) {
        this.columns = columns;
        invalidate();
    }

    public void setVerticalPadding(float verticalPadding) {
        this.verticalPadding = verticalPadding;
        invalidate();
    }
}
