/*
 * Builds a row or column of equal-width, centered TextViews from a string array and keeps one of
 * them selected. The constructor reads the text color, the text size and an optional menu array
 * from XML attributes. The style setters store their values and reapply them to any existing items
 * through refreshTextStyle. setMenu rebuilds the items and resets the selection to the first one.
 * Clicks go to onItemClick, which moves the selected state and reports the new index to the
 * listener.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callerio.school.R;

/**
 * 文本导航条
 */
public class TextMenuLayout extends DivideLinearLayout {
    private ColorStateList textColorStateList;
    private int textSize;
    private int selectedIndex;

    private OnMenuSelectListener onMenuSelectListener;

    public TextMenuLayout(Context context) {
        this(context, null);
    }

    public TextMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        TypedArray config = context.obtainStyledAttributes(attrs, R.styleable.TextMenuLayout);
        int textColor = config.getResourceId(1, -1);
        // The resource type decides between a single color and a color state list; a missing
        // attribute maps to an empty name, which matches no case and leaves the color unset.
        switch (textColor == -1 ? "" : resources.getResourceTypeName(textColor)) {
            case "color":
                setTextColor(resources.getColor(textColor));
                break;
            case "drawable":
                setTextColor(resources.getColorStateList(textColor));
                break;
        }
        // Falls back to 15 pixels when the attribute is absent.
        setTextSize(config.getDimensionPixelOffset(2, 15));
        int menuId = config.getResourceId(0, -1);
        // Builds the menu only when the resource is an array.
        if (menuId != -1 && "array".equals(resources.getResourceTypeName(menuId))) {
            setMenu(resources.getStringArray(menuId));
        }
        config.recycle();
    }

    /**
     * 点击事件处理
     *
     * @param v 被点击视图
     */
    private void onItemClick(View v) {
        int newIndex = indexOfChild(v);
        // Selection changes only when a listener is set. Example: with selectedIndex 0, clicking
        // the third item reports 2 to the listener, selects child 2, deselects child 0 and stores
        // 2.
        if (selectedIndex != newIndex && onMenuSelectListener != null) {
            onMenuSelectListener.onMenuSelect(newIndex);

            View child = getChildAt(newIndex);
            child.setSelected(true);

            View oldChild = getChildAt(selectedIndex);
            oldChild.setSelected(false);

            selectedIndex = newIndex;
        }
    }

    /**
     * 增加菜单
     *
     * @param text 增加菜单项
     */
    public void addMenuItem(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(textColorStateList);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setText(text);
        view.setOnClickListener(this::onItemClick);
        // Only the first item added to an empty layout starts selected, which matches the
        // selectedIndex of 0 set by setMenu.
        boolean first = getChildCount() == 0;
        view.setSelected(first);
        LinearLayout.LayoutParams itemLayoutParams;
        // Zero size along the orientation with weight 1 splits the space evenly.
        if (getOrientation() != VERTICAL) {
            itemLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        itemLayoutParams.gravity = Gravity.CENTER;
        itemLayoutParams.weight = 1;
        addView(view, itemLayoutParams);
    }

    public void refreshTextStyle() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The cast requires every child to be a TextView.
            TextView view = (TextView) getChildAt(i);
            view.setTextColor(textColorStateList);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * 设置菜单
     *
     * @param menu 菜单数据
     */
    public void setMenu(String[] menu) {
        if (menu != null) {
            removeAllViews();
            selectedIndex = 0;
            for (String title : menu) {
                addMenuItem(title);
            }
        }
    }

    public void setOnMenuSelectListener(OnMenuSelectListener onMenuSelectListener) {
        this.onMenuSelectListener = onMenuSelectListener;
    }

    public void setTextColor(int textColor) {
        // A single entry keyed by the empty state set applies the color in every state.
        setTextColor(new ColorStateList(new int[][]{EMPTY_STATE_SET}, new int[]{textColor}));
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColorStateList = textColor;
        refreshTextStyle();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        refreshTextStyle();
    }

    public interface OnMenuSelectListener {
        /**
         * 菜单选中事件
         *
         * @param index 激活菜单索引值
         */
        void onMenuSelect(int index);
    }
}
