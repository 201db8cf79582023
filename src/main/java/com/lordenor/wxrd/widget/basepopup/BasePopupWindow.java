package com.lordenor.wxrd.widget.basepopup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: builds the subclass's content view once and holds it in a PopupWindow
 * of the given size.
 */
public abstract class BasePopupWindow {
    protected Activity context;
    protected View popupView;
    protected PopupWindow popupWindow;

    public BasePopupWindow(Activity context, int width, int height) {
        this.context = context;
        popupView = createContentView();
        popupWindow = new PopupWindow(popupView, width, height, true);
    }

    protected abstract Animation getShowAnimation();

    protected abstract View getContentView();

    public abstract View createContentView();

    public abstract View getAnimationTarget();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
