/*
 * A popup of three alignment buttons (left, middle, right) maps their positions 0, 1 and 2 to
 * Layout.Alignment's ALIGN_NORMAL, ALIGN_CENTER and ALIGN_OPPOSITE. The caller uses
 * selectAlignment to highlight the current value, then showAtView to place the popup above an
 * anchor view. A tap dismisses the popup, which runs the caller's dismiss Runnable. It then moves
 * the highlight and passes the item at the same index of the supplied SpinnerItems to the
 * DropDownNavListener. The static setAlignmentIcon draws the matching icon on a separate toolbar
 * button and needs no instance.
 */
package com.quavanor.wxkd.ugc.editor;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.quavanor.wxkd.ugc.editor.spiner.SpinnerItems;
import com.quavanor.wxkd.ugc.editor.spiner.TextAlignmentSpinnerItem;

public class TextAlignmentPopup extends PopupWindow implements View.OnClickListener {
    
    @BindView(R.id.iv_text_editor_left)
    ImageView ivTextEditorLeft;
    @BindView(R.id.iv_text_editor_mid)
    ImageView ivTextEditorMid;
    @BindView(R.id.iv_text_editor_right)
    ImageView ivTextEditorRight;
    SpinnerItems<TextAlignmentSpinnerItem> items;
    TextEditorRTToolbar.DropDownNavListener<TextAlignmentSpinnerItem> listener;
    /**
     * Screen-coordinate buffer, allocated once and refilled by getLocationOnScreen in showAtView
     * as {x, y}.
     */
    private int[] location;
    
    public TextAlignmentPopup(Activity mActivity, Runnable dismissListener,
                              SpinnerItems<TextAlignmentSpinnerItem> items,
                              TextEditorRTToolbar.DropDownNavListener<TextAlignmentSpinnerItem> listener) {
        // The layout is inflated with a null parent, so its root layout params are ignored and the
        // popup's size comes from the WRAP_CONTENT calls below.
        super(LayoutInflater.from(mActivity).inflate(R.layout.text_editor_alien, null));
        // Fills the three @BindView fields, so it must run before the setOnClickListener calls
        // below, which would otherwise hit null fields.
        ButterKnife.bind(this, getContentView());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a background, here a transparent one, on older Android versions before
        // outside touches and the back key can dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
        this.items = items;
        this.listener = listener;
        this.location = new int[2];
        
        ivTextEditorLeft.setOnClickListener(this);
        ivTextEditorMid.setOnClickListener(this);
        ivTextEditorRight.setOnClickListener(this);
        // The method reference reads dismissListener now, so a null Runnable throws
        // NullPointerException at construction rather than at dismiss time.
        setOnDismissListener(dismissListener::run);
    }
    
    /**
     * Highlights exactly one button for 0 to 2, and clears all three for any other value.
     */
    private void updateSelection(int position) {
        ivTextEditorLeft.setSelected(position == 0);
        ivTextEditorMid.setSelected(position == 1);
        ivTextEditorRight.setSelected(position == 2);
    }
    
    
    /**
     * The icon is set apart from the popup's highlight; a value outside the three cases keeps the
     * old image but still applies currentAlignment as the selected flag.
     */
    public static void setAlignmentIcon(ImageButton alignmentButton, Layout.Alignment editorAlignment, boolean currentAlignment) {
        switch (editorAlignment) {
            case ALIGN_NORMAL:
                //对齐文本到布局文本方向流开始边缘。
                alignmentButton.setImageResource(R.drawable.text_center_default_selector);
                break;
            case ALIGN_CENTER:
                //将文本居中在文本布局中。
                alignmentButton.setImageResource(R.drawable.text_center_center_selector);
                
                break;
            case ALIGN_OPPOSITE:
                //对齐文本到布局文本方向流结束边缘。
                alignmentButton.setImageResource(R.drawable.text_center_right_selector);
                
                break;
        }
        alignmentButton.setSelected(currentAlignment);
    }
    
    /**
     * Only moves the highlight and never calls the listener; a null alignment throws from the
     * switch.
     */
    public void selectAlignment(Layout.Alignment editorAlignment) {
        int selectedPosition = 0;
        switch (editorAlignment) {
            case ALIGN_NORMAL:
                selectedPosition = 0;
                break;
            case ALIGN_CENTER:
                selectedPosition = 1;
                break;
            case ALIGN_OPPOSITE:
                selectedPosition = 2;
                break;
        }
        updateSelection(selectedPosition);
    }
    
    public void showAtView(View anchor) {
        try {
            // Example: with the anchor at screen (40, 900) and 58dp being 174px at density 3, the
            // popup's top-left lands at (40, 726).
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
    
    @Override
    public void onClick(View v) {
        // Starts at 0, so both the left button and any unlisted id pick the first item.
        int position = 0;
        switch (v.getId()) {
            case R.id.iv_text_editor_mid:
                position = 1;
                break;
            case R.id.iv_text_editor_right:
                position = 2;
                break;
        }
        // Dismissing first means the caller's dismiss Runnable runs before the listener receives
        // the new item.
        dismiss();
        updateSelection(position);
        // Needs an item at each index from 0 to 2 in button order, else get throws
        // IndexOutOfBoundsException.
        listener.onItemSelected(
                items.getItems().get(position),
                position
        );
    }
}
