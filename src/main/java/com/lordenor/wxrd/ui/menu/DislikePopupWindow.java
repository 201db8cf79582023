/*
 * Shows a fixed 94 by 34 dp popup whose text is supplied by the caller, and forwards a tap
 * anywhere on its content to one optional listener. Unlike the comment popup it does not dismiss
 * itself on a tap, so the listener has to close it.
 */
package com.lordenor.wxrd.ui.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.school.R;

/**
 * 不喜欢弹框
 */
public class DislikePopupWindow extends PopupWindow {

    private View.OnClickListener clickListener;

    public DislikePopupWindow(final Context context, String text) {
        super(LayoutInflater.from(context).inflate(R.layout.article_delete_layout, null));
        View view = getContentView();
        if (view != null) {
            TextView textView = view.findViewById(R.id.tv_alert_like);
            textView.setText(text);
            view.setOnClickListener(this::onContentClicked);
        }
        // The size is fixed in dp regardless of how long the text is.
        setWidth(UnitUtils.dpToPx(context, 94));
        setHeight(UnitUtils.dpToPx(context, 34));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void onContentClicked(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnClickLitener(View.OnClickListener onClickLitener) {
        clickListener = onClickLitener;
    }
}
