/*
 * A popup of seven color swatches links swatch positions 0 to 6 with the same indices in a
 * SpinnerItems list of FontColorSpinnerItem. setSelectedColor finds which item's color matches a
 * given int and highlights that swatch. showAtView then places the popup 58dp above an anchor. A
 * swatch tap arrives through the ButterKnife @OnClick binding and dismisses the popup, which runs
 * the caller's dismiss Runnable. It then moves the highlight and sends the item at that index to
 * the DropDownNavListener.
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

import com.quavanor.wxkd.ugc.editor.spiner.FontColorSpinnerItem;
import com.quavanor.wxkd.ugc.editor.spiner.SpinnerItems;

public class TextColorPopup extends PopupWindow {
    
    @BindView(R.id.rl_text_editor_color_1)
    ImageView rlTextEditorColor1;
    @BindView(R.id.rl_text_editor_color_2)
    ImageView rlTextEditorColor2;
    @BindView(R.id.rl_text_editor_color_3)
    ImageView rlTextEditorColor3;
    @BindView(R.id.rl_text_editor_color_4)
    ImageView rlTextEditorColor4;
    @BindView(R.id.rl_text_editor_color_5)
    ImageView rlTextEditorColor5;
    @BindView(R.id.rl_text_editor_color_6)
    ImageView rlTextEditorColor6;
    @BindView(R.id.rl_text_editor_color_7)
    ImageView rlTextEditorColor7;
    /**
     * Must hold seven items in swatch order, because both onViewClicked and setSelectedColor index
     * into it by position.
     */
    SpinnerItems<FontColorSpinnerItem> items;
    TextEditorRTToolbar.DropDownNavListener<FontColorSpinnerItem> listener;
    /**
     * Screen-coordinate buffer, allocated once and refilled by getLocationOnScreen on each show.
     */
    private int[] location;
    
    public TextColorPopup(Activity mActivity, Runnable dismissListener,
                          SpinnerItems<FontColorSpinnerItem> items,
                          TextEditorRTToolbar.DropDownNavListener<FontColorSpinnerItem> listener) {
        super(LayoutInflater.from(mActivity).inflate(R.layout.text_editor_color, null));
        ButterKnife.bind(this, getContentView());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
        this.items = items;
        this.listener = listener;
        this.location = new int[2];
        
        setOnDismissListener(dismissListener::run);
    }
    
    /**
     * Exactly one swatch ends up selected for 0 to 6, and none for any other value.
     */
    private void updateSelection(int position) {
        rlTextEditorColor1.setSelected(position == 0);
        rlTextEditorColor2.setSelected(position == 1);
        rlTextEditorColor3.setSelected(position == 2);
        rlTextEditorColor4.setSelected(position == 3);
        rlTextEditorColor5.setSelected(position == 4);
        rlTextEditorColor6.setSelected(position == 5);
        rlTextEditorColor7.setSelected(position == 6);
    }
    
    // colors are compared by their RGB part, ignoring alpha
    public void setSelectedColor(int color) {
        // Stays 0 when no item matches, so an unknown color highlights the first swatch.
        int position = 0;
        if ((items.getItems().get(0).getColor() & 0xFFFFFF) == color) {
            position = 0;
        } else if ((items.getItems().get(1).getColor() & 0xFFFFFF) == (color & 0xFFFFFF)) {
            position = 1;
        } else if ((items.getItems().get(2).getColor() & 0xFFFFFF) == (color & 0xFFFFFF)) {
            position = 2;
        } else if ((items.getItems().get(3).getColor() & 0xFFFFFF) == (color & 0xFFFFFF)) {
            position = 3;
        } else if ((items.getItems().get(4).getColor() & 0xFFFFFF) == (color & 0xFFFFFF)) {
            position = 4;
        } else if ((items.getItems().get(5).getColor() & 0xFFFFFF) == (color & 0xFFFFFF)) {
            position = 5;
        } else if ((items.getItems().get(6).getColor() & 0xFFFFFF) == (color & 0xFFFFFF)) {
            position = 6;
        }
        updateSelection(position);
    }
    
    public void showAtView(View anchor) {
        try {
            // Example: an anchor at screen y 1200 on a density-2 screen puts the popup's top at
            // 1200 - 116 = 1084, with x at the anchor's left edge; an exception is logged and the
            // popup stays hidden.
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
    
    @OnClick({R.id.rl_text_editor_color_1, R.id.rl_text_editor_color_2, R.id.rl_text_editor_color_3, R.id.rl_text_editor_color_4, R.id.rl_text_editor_color_5, R.id.rl_text_editor_color_6, R.id.rl_text_editor_color_7})
    public void onViewClicked(View view) {
        // Starts at 0, which covers both the first swatch, left out of the switch, and any other
        // id.
        int position = 0;
        switch (view.getId()) {
            case R.id.rl_text_editor_color_2:
                position = 1;
                break;
            case R.id.rl_text_editor_color_3:
                position = 2;
                break;
            case R.id.rl_text_editor_color_4:
                position = 3;
                break;
            case R.id.rl_text_editor_color_5:
                position = 4;
                break;
            case R.id.rl_text_editor_color_6:
                position = 5;
                break;
            case R.id.rl_text_editor_color_7:
                position = 6;
                break;
        }
        dismiss();
        updateSelection(position);
        // Runs after dismiss, so the caller's dismiss Runnable has already run when the color
        // arrives; get throws if the list is shorter than position + 1.
        listener.onItemSelected(
                items.getItems().get(position),
                position
        );
    }
}
