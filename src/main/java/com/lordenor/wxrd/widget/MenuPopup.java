/*
 * A dropdown menu popup built from a layout resource whose root must be a ViewGroup. Each direct
 * child of the root gets this popup as its click listener. A click is forwarded to the caller's
 * listener, then the popup dismisses itself 100 ms later. An optional action receives the root for
 * setup, and an optional dismiss callback is attached when shown with offsets.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.core.listener.ITask;

public class MenuPopup extends PopupWindow implements View.OnClickListener {

    private View.OnClickListener clickListener;

    private ViewGroup menuContainer;
    private Runnable dismissCallback;

    public MenuPopup(Context context, int menuLayoutResId, View.OnClickListener clickListener, ITask<View> actionListener) {
        // Default width is 200dp with no dismiss callback.
        this(context, menuLayoutResId, UnitUtils.dpToPx(context, 200.0F), clickListener, actionListener, null);
    }

    public View getMenuContainer() {
        return menuContainer;
    }

    @Override
    public void onClick(final View v) {
        if (null != clickListener) {
            clickListener.onClick(v);
        }
        // Dismissal waits 100 ms after the listener runs; the no-argument Handler uses the looper
        // of the thread delivering the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 100);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public MenuPopup(Context context, int menuLayoutResId, int menuWidth, View.OnClickListener clickListener, ITask<View> actionListener, Runnable dismissCallback) {
        super(View.inflate(context, menuLayoutResId, null), menuWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the window dismiss it; the
        // background is fully transparent.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.clickListener = clickListener;
        this.dismissCallback = dismissCallback;
        // The cast fails unless the inflated root is a ViewGroup.
        menuContainer = (ViewGroup) getContentView();
        if (null != actionListener) {
            // Receives a one-element array holding the root, before any child gets its click
            // listener.
            actionListener.run(new View[]{menuContainer});
        }

        // Only direct children of the root get this listener, so nested views do not trigger
        // dismissal.
        for (int i = 0; i < menuContainer.getChildCount(); ++i) {
            menuContainer.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // The callback is attached only through this overload, replacing any dismiss listener set
        // earlier.
        if (dismissCallback != null) {
            setOnDismissListener(dismissCallback::run);
        }
    }
}
