/*
 * Turns the children of a horizontal LinearLayout into single-choice options. After inflation, it
 * adds four default labels if there are no children and attaches a click handler to each child. A
 * click stores the index in checked, recolours every option through updateOptions and reports the
 * position and label to the listener. setCheck also builds the default options for a group created
 * in code with no children.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.wxrd.listener.OnCheckListener;

/**
 * A row of options of which one is checked. The options are the TextView children given in the
 * layout; without any, four font-size options are shown. Tapping an option checks it and tells
 * the listener its position and label.
 */
public class OptionGroup extends LinearLayout {

    private static final String[] DEFAULT_LABELS = {"小", "标准", "大", "特大"};
    private OnCheckListener onCheckListener;
    /**
     * Index of the checked child. The start value of -1 leaves every option unchecked.
     */
    private int checked = -1;

    public OptionGroup(Context context) {
        this(context, null);
    }

    public OptionGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private void ensureOptions() {
        if (getChildCount() > 0) {
            return;
        }
        // Converts 10 dp of vertical padding to pixels: density 2 gives 20 px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (String label : DEFAULT_LABELS) {
            TextView option = new TextView(getContext());
            option.setText(label);
            option.setGravity(Gravity.CENTER);
            option.setPadding(0, padding, 0, padding);
            // Width 0 with weight 1 splits the row into equal parts.
            addView(option, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureOptions();
        bindOptions();
    }

    private void bindOptions() {
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            // Each handler captures its own index, so the reported position is the child's index
            // at binding time.
            getChildAt(i).setOnClickListener(v -> {
                setCheck(position);
                if (onCheckListener != null) {
                    onCheckListener.onCheck(position, labelOf(v));
                }
            });
        }
        updateOptions();
    }

    private static String labelOf(View view) {
        // A child that is not a TextView reports an empty label.
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
    }

    private void updateOptions() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The selected state drives any state-list background, and for text children the
            // colour also marks the checked one.
            child.setSelected(i == checked);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == checked ? 0xFF2B7BE5 : 0xFF333333);
            }
        }
    }

    /** Checks the option at the position without telling the listener. */
    public void setCheck(int position) {
        // A group built in code has no children until this point. The options are created and
        // bound here so the index refers to real children. An out-of-range position is stored but
        // leaves every option unchecked.
        if (getChildCount() == 0) {
            ensureOptions();
            bindOptions();
        }
        checked = position;
        updateOptions();
    }

    public void setOnCheckListener(OnCheckListener listener) {
        onCheckListener = listener;
    }
}
