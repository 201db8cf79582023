/*
 * A popup of bold, italic and underline toggle buttons keeps their on/off flags in a static
 * three-element array, so every instance reads and writes the same values. A click arrives through
 * the ButterKnife @OnClick binding and flips one flag. It then dismisses the popup, refreshes all
 * three highlights and passes the array to onStyleChanged. setBold, setItalic and setUnderline
 * write a flag and its button without calling the listener. The static setStyleIcon draws the
 * combined state on a separate toolbar icon.
 */
package com.quavanor.wxkd.ugc.editor;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.school.App;
import cn.callerio.school.R;

public class TextBoldPopup extends PopupWindow {
    
    @BindView(R.id.iv_text_editor_blod)
    ImageView ivTextEditorBlod;
    @BindView(R.id.iv_text_editor_xieti)
    ImageView ivTextEditorXieti;
    @BindView(R.id.iv_text_editor_underline)
    ImageView ivTextEditorUnderline;
    /**
     * Called once per click with the shared states array itself, not a copy, so reading it later
     * also shows any newer toggles.
     */
    onItemClickListener listener;
    // bold, italic, underline
    static Boolean[] states = new Boolean[]{
            false,
            false,
            false,
    };
    private int[] location;
    
    interface onItemClickListener {
        void onStyleChanged(Boolean[] states);
    }
    
    public TextBoldPopup(Activity mActivity, Runnable dismissListener, onItemClickListener listener) {
        // No click listeners are set in this constructor; ButterKnife.bind installs them from the
        // @OnClick method.
        super(LayoutInflater.from(mActivity).inflate(R.layout.text_editor_bold, null));
        ButterKnife.bind(this, getContentView());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        this.listener = listener;
        setOutsideTouchable(true);
        location = new int[2];
        setOnDismissListener(dismissListener::run);
    }
    
    /**
     * Covers all eight on/off combinations, so each state picks exactly one drawable; for example,
     * bold and underline on with italic off falls to text_bold_underline_selector.
     */
    public static void setStyleIcon(ImageView styleIcon) {
        if (!states[0] && !states[1] && !states[2]) {
            styleIcon.setImageResource(R.drawable.text_bold_default_selector);
        } else if (states[0] && states[1] && states[2]) {
            styleIcon.setImageResource(R.drawable.text_bold_italic_underline_selector);
        } else if (states[0] && !states[1] && !states[2]) {
            styleIcon.setImageResource(R.drawable.text_bold_selector);
        } else if (!states[0] && states[1] && !states[2]) {
            styleIcon.setImageResource(R.drawable.text_italic_selector);
        } else if (!states[0] && !states[1] && states[2]) {
            styleIcon.setImageResource(R.drawable.text_underline_selector);
        } else if (states[0] && states[1] && !states[2]) {
            styleIcon.setImageResource(R.drawable.text_bold_italic_selector);
        } else if (states[0] && !states[1] && states[2]) {
            styleIcon.setImageResource(R.drawable.text_bold_underline_selector);
        } else if (!states[0] && states[1] && states[2]) {
            styleIcon.setImageResource(R.drawable.text_italic_underline_selector);
        }
    }
    
    /**
     * Re-reads the shared array, so it also shows changes made through another instance or through
     * the setters.
     */
    public void updateSelection() {
        ivTextEditorBlod.setSelected(states[0]);
        ivTextEditorXieti.setSelected(states[1]);
        ivTextEditorUnderline.setSelected(states[2]);
    }
    
    public void setBold(boolean selected) {
        // Elements are Boolean, so each write autoboxes the flag; none of the setters call
        // onStyleChanged.
        states[0] = selected;
        ivTextEditorBlod.setSelected(states[0]);
    }
    
    public void setItalic(boolean selected) {
        states[1] = selected;
        ivTextEditorXieti.setSelected(states[1]);
    }
    
    public void setUnderline(boolean selected) {
        states[2] = selected;
        ivTextEditorUnderline.setSelected(states[2]);
    }
    
    public void showAtView(View anchor) {
        try {
            anchor.getLocationOnScreen(location);
            showAtLocation(anchor,
                    Gravity.NO_GRAVITY,
                    location[0],
                    location[1] - UnitUtils.dpToPx(App.getAppContext(), 58.0F)
            );
        } catch (Exception e) {
            Logcat.d(e, "showPopupWindow");
        }
    }
    
    @OnClick({R.id.iv_text_editor_blod, R.id.iv_text_editor_underline, R.id.iv_text_editor_xieti})
    public void onViewClicked(View view) {
        // Flags use index 0 for bold, 1 for italic and 2 for underline, so each case names its
        // index explicitly rather than following case order; an id outside the three cases flips
        // nothing but still dismisses and notifies.
        switch (view.getId()) {
            case R.id.iv_text_editor_blod:
                states[0] = !states[0];
                break;
            case R.id.iv_text_editor_underline:
                states[2] = !states[2];
                break;
            case R.id.iv_text_editor_xieti:
                states[1] = !states[1];
                break;
        }
        // Dismissing runs the caller's Runnable before onStyleChanged, and the highlights are
        // refreshed from the flipped flag before the listener reads it.
        dismiss();
        updateSelection();
        listener.onStyleChanged(states);
    }
}
