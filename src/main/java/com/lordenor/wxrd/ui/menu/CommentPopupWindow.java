/*
 * Displays the comment menu layout as a wrap-content popup in which every direct child of
 * ll_comment_layout forwards its click to one optional listener and then closes the popup. Being
 * focusable and outside-touchable with a background set, it also closes on outside taps, and
 * findChildView lets callers reach items inside the layout.
 */
package com.lordenor.wxrd.ui.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.callerio.school.R;

/**
 * 评论弹框
 */
public class CommentPopupWindow extends PopupWindow {

    /**
     * Null means item taps only dismiss the popup.
     */
    private View.OnClickListener clickListener;


    public CommentPopupWindow(final Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.article_comment_layout, null));
        View view = getContentView();
        if (view != null) {
            ViewGroup group = view.findViewById(R.id.ll_comment_layout);
            int count = group.getChildCount();
            // Only direct children get handlers, and the clicked child itself is the view the
            // listener receives.
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                child.setOnClickListener(this::onItemClicked);
            }
        }
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void onItemClicked(final View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        dismiss();
    }

    public View findChildView(int resId) {
        View view = getContentView();
        if (view != null) {
            return view.findViewById(resId);
        }
        return null;
    }

    /**
     * Replaces any earlier listener; pass null to stop forwarding.
     */
    public void setOnClickLitener(View.OnClickListener onClickLitener) {
        clickListener = onClickLitener;
    }
}
