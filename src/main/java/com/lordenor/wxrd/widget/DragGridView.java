/*
 * A GridView whose items can be reordered by a long press and drag. onItemLongClick copies the
 * pressed cell into a bitmap and enters STATE_PREPARE. Touch events reach handleTouch through both
 * onInterceptTouchEvent and onTouchEvent. Each time the finger enters another allowed cell,
 * handleDragMove slides the cells in between with TranslateAnimation, and after the last slide
 * shiftItems reorders the adapter data. dispatchDraw paints the bitmap on top at the touch point,
 * grown or shrunk by the two animator fractions. Filtered positions can't be dragged, dropped on
 * or clicked, and the adapter must be a DragAdapter.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import cn.callerio.school.R;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.lordenor.wxrd.list.adapter.MyBaseAdapter;
import com.lordenor.wxrd.util.Loger;

import java.util.ArrayList;

/**
 * 可拖动式的GridView。
 * 必须使用com.lordenor.wxrd.list.adapter.MyBaseAdapter的子类<DragAdapter>作为适配器。
 * 属性：
 * <li>item长按后动画过渡</li>
 * <li>拖动item到gridview以外的位置动画过渡</li>
 */
public class DragGridView extends GridView implements AdapterView.OnItemLongClickListener {

    /**
     * Set only in setAdapter. It receives the filter list and every drag state change, and methods
     * that need it return early while it is null.
     */
    private DragAdapter dragAdapter;
    private int         dragColumns;
    // 当前拖动的Item位置
    public         int  dragPosition;

    private final static int MODE_NONE   = 0;
    private final static int MODE_ACTIVE = 1;
    // 绘制Bitmap动画缩放比例
    private float          dragScale;
    // 长按拖动状态颜色
    private int            dragColor;
    // 长按拖动状态颜色边距
    private int            dragPadding;
    /**
     * While non-null, dispatchDraw paints this copy of the dragged cell, and handleDragMove only
     * reorders items while it exists.
     */
    private Bitmap         dragBitmap;
    /**
     * Holds one of the STATE_ constants and starts at 0, which is STATE_IDLE.
     */
    private int            dragState;
    /**
     * Hit rect of the pressed cell at long-press time. Its width and height are the base size of
     * the floating bitmap.
     */
    private Rect           dragRect;
    /**
     * Last touch point in this view's coordinates, used as the centre of the floating bitmap.
     */
    private int            touchY;
    private int            touchX;
    private int            dragOffset;
    /**
     * Read from the styled attributes and applied once in setAdapter. Calls to setDragEnable do
     * not change it.
     */
    private boolean        dragEnabled;
    private Paint          dragPaint;
    // 过滤拖动的ITEM位置
    private final ArrayList<Integer> filterPositions;
    /**
     * Each entry keeps the last fraction its animator reported until the next drag's animator
     * overwrites it.
     */
    private float[]            animFractions;

    /**
     * Rejects any other adapter type. Because setFilterPosition(0) only appends, position 0 stays
     * filtered once an adapter is set, so the first item can't be dragged, dropped on or clicked.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!(adapter instanceof DragAdapter)) {
            throw new IllegalArgumentException("mAdapter 必须继承DragAdapter");
        }
        dragAdapter = (DragAdapter) adapter;
        super.setAdapter(adapter);
        setDragEnable(dragEnabled);
        setFilterPosition(0);
    }

    /**
     * 设置拖动开关
     */
    public void setDragEnable(boolean enable) {
        // Before an adapter exists this is a no-op; setAdapter later applies dragEnabled instead.
        if (dragAdapter == null) {
            return;
        }
        if (enable) {
            setOnItemLongClickListener(this);
        } else {
            setOnItemLongClickListener(null);
        }
        invalidate();
    }

    /**
     * 获取指定位置的View
     */
    public View getChildForPosition(int position) {
        //获取第一个可见的View
        int firstPosition = getFirstVisiblePosition();
        //获取最后一个可见的View
        int endPosition = getLastVisiblePosition();
        // Maps an adapter position to a child index by subtracting the first visible position,
        // e.g. first visible 6 and position 8 give child 2. Off-screen positions give null.
        return position >= firstPosition && position <= endPosition ? getChildAt(position - firstPosition) : null;
    }

    /**
     * onItemMoved fires once per accepted move, before the slide animations finish and the data is
     * swapped. onComplete fires on every up or cancel that arrives while not already ending,
     * including touches that never started a drag.
     */
    public interface OnDragListener {
        /**
         * 项位置改变监听器
         */
        void onItemMoved(int newPosition, int fromPosition);

        /**
         * 拖动完成监听器
         */
        void onComplete();
    }

    private OnDragListener dragListener;

    public void setOnDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * 追加过滤的Item位置
     */
    public void setFilterPosition(int... positions) {
        if (positions == null) {
            return;
        }
        for (int i = 0; i < positions.length; i++) {
            filterPositions.add(positions[i]);
        }
        if (dragAdapter != null) {
            dragAdapter.setFilterList(filterPositions);
        }

    }

    public DragGridView(Context context) {
        this(context, null, 0);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Clears the will-not-draw flag so the view draws itself and not only its children.
        setWillNotDraw(false);
        animFractions = new float[2];
        dragPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        filterPositions = new ArrayList<>();
        // Attributes are read by their index in the DragGridView styleable. Defaults are scale 0
        // (no growth), color 0, padding 0, offset 0, 3 columns and drag enabled.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragGridView);
        dragScale = a.getFloat(2, 0);
        dragColor = a.getColor(0, 0);
        dragPadding = (int) a.getDimension(3, 0);
        dragOffset = (int) a.getDimension(5, 0);
        dragColumns = a.getInteger(4, 3);
        dragEnabled = a.getBoolean(1, true);
        a.recycle();
    }

    /**
     * 分发项点击监听器，允许项不被交互
     */
    private void dispatchItemClick(OnItemClickListener listener, AdapterView<?> parent, View view, int position, long id) {
        // A click on a filtered position is dropped, checked at click time so later filter
        // additions take effect.
        if (listener != null && !filterPositions.contains(position)) {
            listener.onItemClick(parent, view, position, id);
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Even a null listener installs this wrapper; dispatchItemClick then ignores the click.
        super.setOnItemClickListener((parent, view, position, id) -> dispatchItemClick(listener, parent, view, position, id));
    }

    /**
     * 执行动画过渡
     */
    private void updateAnimFraction(int fractionKey, ValueAnimator animator) {
        // fractionKey indexes animFractions: 0 for the grow fraction, 1 for the shrink fraction;
        // other values are out of range.
        animFractions[fractionKey] = animator.getAnimatedFraction();
        // Each animator frame redraws, so dispatchDraw picks up the new fraction.
        invalidate();
    }

    private void shiftItems(int dragPosition, int dropPosition) {
        // Moves the item at dragPosition to dropPosition through adjacent swaps. For 2→5 the swaps
        // (2,3), (3,4), (4,5) carry it to 5 and shift items 3–5 up by one; at distance 1 a single
        // swap does the same.
        if (dragPosition < dropPosition) {
            if (1 < dropPosition - dragPosition) {
                for (int i = dragPosition; i < dropPosition; i++) {
                    dragAdapter.swapItems(i, i + 1);
                }
            } else {
                // 一般向下拖动
                dragAdapter.swapItems(dragPosition, dropPosition);
            }
        } else if (dragPosition > dropPosition) {
            if (1 < dragPosition - dropPosition) {
                for (int i = dragPosition; i > dropPosition; i--) {
                    dragAdapter.swapItems(i, i - 1);
                }
            } else {
                //一般向上拖动
                dragAdapter.swapItems(dragPosition, dropPosition);
            }
        }
        // The dragged item now sits at dropPosition, so later moves start from there.
        DragGridView.this.dragPosition = dropPosition;
        // Reopens handleDragMove for the next move. If the finger was lifted during the animation,
        // STATE_ENDING is left in place.
        if (dragState == STATE_MOVING) {
            dragState = STATE_PREPARE;
        }
        dragAdapter.notifyDataSetChanged();
    }

    /**
     * Slides the child at startPosition to the cell of endPosition in 200 ms, staying there until
     * the end. Both positions must be on screen, since getChildForPosition returns null otherwise.
     */
    private void animateItemMove(int startPosition, int endPosition, boolean last, Runnable run) {
        View fromView = getChildForPosition(startPosition);
        View toView = getChildForPosition(endPosition);
        Rect fromRect = new Rect();
        fromView.getHitRect(fromRect);
        Rect toRect = new Rect();
        toView.getHitRect(toRect);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, toRect.left - fromRect.left, 0,
                toRect.top - fromRect.top);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing snaps the view back to its own cell just before the data swap redraws
                // the contents. Only the call marked last runs the callback, so shiftItems runs
                // once per move.
                fromView.clearAnimation();
                if (last && run != null) {
                    run.run();
                }
            }
        });
        fromView.startAnimation(translateAnimation);
    }

    /**
     * 移动拖动的Item
     */
    private void handleDragMove(int x, int y) {
        touchY = y;
        touchX = x;
        // The touch point is always stored and the view redrawn, so the bitmap follows the finger
        // even while a move is animating; reordering only happens in STATE_PREPARE.
        if (STATE_PREPARE == dragState && dragBitmap != null && dragPosition != -1) {
            int fromPosition = dragPosition;
            int position = pointToPosition(x, y);
            // pointToPosition gives INVALID_POSITION when the point is on no cell.
            if (INVALID_POSITION != position && !filterPositions.contains(position) && fromPosition != position) {
                // MOVING blocks further moves until shiftItems sets PREPARE again.
                dragState = STATE_MOVING;
                int startPosition;
                int endPosition = position;
                // Slides the dragged cell straight to the target cell.
                animateItemMove(fromPosition, endPosition, false, null);
                Loger.debug("dragPosition:" + fromPosition + " position:" + position);
                int direction;
                // Direction 1 means moving toward smaller positions.
                if (fromPosition > endPosition) {
                    // 向上拖动
                    direction = 1;
                } else {
                    // 向下拖动
                    direction = 0;
                }
                // Every cell between target and source slides one step toward the source. For 2→5
                // that is 5→4, 4→3 and 3→2, with 3 marked last; for 5→2 it is 2→3, 3→4 and 4→5,
                // with 4 last. All slides start together and take the same time.
                for (int i = position; direction == 1 ? i < fromPosition : i > fromPosition; i = direction == 1 ? i + 1 : i - 1) {
                    startPosition = i;
                    endPosition = startPosition - 1;
                    if (direction == 1) {
                        endPosition = startPosition + 1;
                    }
                    boolean last = false;
                    if (direction == 1) {
                        if (startPosition == fromPosition - 1) {
                            last = true;
                        } else {
                            last = false;
                        }
                    } else {
                        if (startPosition - 1 == fromPosition) {
                            last = true;
                        } else {
                            last = false;
                        }
                    }
                    animateItemMove(startPosition, endPosition, last, () -> shiftItems(fromPosition, position));
                }
                if (dragListener != null) {
                    // 回调监听器
                    dragListener.onItemMoved(position, fromPosition);
                }
            }
        }
        invalidate();
    }

    /**
     * 结束拖动并且回收Bitmap
     */
    private void endDrag() {
        // Guards against repeated up or cancel events. The shrink animator uses fraction slot 1
        // and resets the state when it finishes.
        if (STATE_ENDING != dragState) {
            dragState = STATE_ENDING;
            startFractionAnimator(1, DragGridView.this::resetDragState);
            //恢复父视图拦截事件
            requestDisallowInterceptTouchEvent(false);
            if (dragListener != null) {
                dragListener.onComplete();
            }
        }

    }

    /**
     * 重置拖动状态
     */
    private void resetDragState() {
        recycleDragBitmap();
        dragState = STATE_IDLE;
        // Uses dragPosition directly as a child index.
        View selectView = getChildAt(dragPosition);
        if (selectView != null) {
            selectView.setSelected(false);
        }
        // Position -1 tells the adapter that no item is being dragged.
        dragAdapter.setDragState(dragState, -1);
    }

    /**
     * 回收Bitmap，一定要确保Bitmap已经没有绘制了
     */
    private void recycleDragBitmap() {
        if (dragBitmap != null && !dragBitmap.isRecycled()) {
            dragBitmap.recycle();
            // Nulling the field stops dispatchDraw from painting the bitmap.
            dragBitmap = null;
            invalidate();
        }
    }


    /**
     * 开始执行拖动动画
     */
    public void startFractionAnimator(int fractionKey, Runnable onAnimationEnd) {
        // Only the animated fraction is used: 0 to 1 over 100 ms with ease-in-out. The optional
        // Runnable runs when the animator ends.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F);
        animator.setDuration(100);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(a -> updateAnimFraction(fractionKey, a));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (onAnimationEnd != null) {
                    onAnimationEnd.run();
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercept sees events before the children, so downs and moves reach handleTouch even
        // when a child holds the touch. Returning super's result means dragging doesn't itself
        // take the gesture.
        handleTouch(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A down always passes through onInterceptTouchEvent first, so it is skipped here.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            handleTouch(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 处理事件
     */
    private void handleTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // A down is treated like a move so the touch point is current before any drag starts.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                //处理移动
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                handleDragMove(x, y);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //结束拖动
                endDrag();
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Loger.debug("position:" + position);
        // Refused while another drag is active, on filtered positions, or with no position.
        // Returning false lets the press go on as a normal touch.
        if (dragState != STATE_IDLE || filterPositions.contains(position) || position == -1) {
            return false;
        }
        dragPosition = position;
        view.setSelected(true);
        dragRect = new Rect();
        view.getHitRect(dragRect);
        // Destroying the cache first makes the next cache build a fresh image of the cell.
        // createBitmap copies it, so later cache changes don't touch the drag image.
        view.destroyDrawingCache();
        //启用绘制缓存
        view.setDrawingCacheEnabled(true);
        dragBitmap = Bitmap.createBitmap(view.getDrawingCache());
        // Starts the grow animation in fraction slot 0.
        startFractionAnimator(0, null);
        dragState = STATE_PREPARE;
        dragAdapter.setDragState(dragState, position);
        // Keeps scrolling parents from stealing the following moves; endDrag releases this.
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    /**
     * Transitions: IDLE→PREPARE on long press, PREPARE→MOVING on an accepted move, MOVING→PREPARE
     * in shiftItems, any→ENDING on up or cancel, ENDING→IDLE after the shrink animation.
     */
    public static final int STATE_IDLE    = 0;
    public static final int STATE_PREPARE = 1;
    public static final int STATE_MOVING  = 2;
    public static final int STATE_ENDING  = 3;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height this large lets the grid measure as tall as all its rows.
        // Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * 限制Bitmap的中心点在正确的位置
     */
    private Point clampCenter(int centerX, int centerY, int width, int height) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        Point center = new Point(centerX, centerY);
        // centerX + width/2 < width is the same as the left edge being below 0. With width 200 and
        // centerX 50, the centre moves to 100 so the rect spans 0–200. The right and bottom checks
        // come second, so they win when the rect is larger than the view.
        if (centerX + width / 2 < width) {
            center.x = width / 2;
        }
        if (centerY + height / 2 < height) {
            center.y = height / 2;
        }
        if (centerX + width / 2 > viewWidth) {
            center.x = viewWidth - width / 2;
        }
        if (centerY + height / 2 > viewHeight) {
            center.y = viewHeight - height / 2;
        }
        return center;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Painted after the children, so the floating bitmap sits on top.
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            int left = touchX;
            int top = touchY;
            Rect outRect = dragRect;
            int bitmapWidth = outRect.width();
            int bitmapHeight = outRect.height();
            Rect bitmapRect = null;
            switch (dragState) {
                case STATE_ENDING:
                    // The growth margin fades as the shrink fraction rises. Each edge then moves
                    // linearly from the floating rect to the hit rect of the cell at dragPosition,
                    // reaching the cell when the fraction is 1. That cell must be on screen.
                    int deltaWidth = (int) (dragRect.width() * dragScale * (1 - animFractions[1])) / 2;
                    int deltaHeight = (int) (dragRect.height() * dragScale * (1 - animFractions[1])) / 2;
                    Point center = clampCenter(left, top, bitmapWidth + deltaWidth, bitmapHeight + deltaHeight);
                    // 收缩动画过渡
                    bitmapRect = new Rect(center.x - bitmapWidth / 2 - deltaWidth,
                            center.y - bitmapHeight / 2 - deltaHeight,
                            center.x + bitmapWidth / 2 + deltaWidth,
                            center.y + bitmapHeight / 2 + deltaHeight);
                    // 矫正到实际位置
                    View dragView = getChildForPosition(dragPosition);
                    Rect rect = new Rect();
                    dragView.getHitRect(rect);
                    int offsetLeft = (int) (bitmapRect.left - (bitmapRect.left - rect.left) * animFractions[1]);
                    int offsetRight = (int) (bitmapRect.right - (bitmapRect.right - rect.right) * animFractions[1]);
                    int offsetTop = (int) (bitmapRect.top - (bitmapRect.top - rect.top) * animFractions[1]);
                    int offsetBottom = (int) (bitmapRect.bottom - (bitmapRect.bottom - rect.bottom) * animFractions[1]);
                    bitmapRect.left = offsetLeft;
                    bitmapRect.right = offsetRight;
                    bitmapRect.top = offsetTop;
                    bitmapRect.bottom = offsetBottom;
                    break;

                default:
                    // Each side grows by width × scale × fraction / 2. With a 200-px cell, scale
                    // 0.2 and fraction 1, that is 20 px, giving a 240-px-wide bitmap around the
                    // touch point.
                    int delWidth = (int) (dragRect.width() * dragScale * animFractions[0]) / 2;
                    int delHeight = (int) (dragRect.height() * dragScale * animFractions[0]) / 2;
                    Point point = clampCenter(left, top, bitmapWidth + delWidth, bitmapHeight + delHeight);
                    // 放大动画过渡
                    bitmapRect = new Rect(point.x - bitmapWidth / 2 - delWidth,
                            point.y - bitmapHeight / 2 - delHeight,
                            point.x + bitmapWidth / 2 + delWidth,
                            point.y + bitmapHeight / 2 + delHeight);
                    break;
            }
            canvas.drawBitmap(dragBitmap, null, bitmapRect, dragPaint);
        }
    }

    /**
     * setFilterList receives the grid's own list. setDragState receives each state change with the
     * dragged position, or -1 on reset.
     */
    public static abstract class DragAdapter<T> extends MyBaseAdapter<T> {

        public DragAdapter(Context context, ArrayList<T> list) {
            super(context, list);
        }

        /**
         * 设置过滤的INDEX
         */
        public abstract void setFilterList(ArrayList<Integer> filterList);

        /**
         * 设置拖动的位置
         */
        public abstract void setDragState(int dragState, int position);
    }
}
