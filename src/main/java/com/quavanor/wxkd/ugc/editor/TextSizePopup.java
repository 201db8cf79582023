/*
 * Shows a transparent, focusable popup with three image views for small, default and large text
 * size. Picking one marks it selected, passes the item at the same index in sizeItems to the
 * toolbar's listener and dismisses the popup, which runs the dismiss callback. The static
 * sizeValues array is read once from the size resource. It lets updateButtonImage and selectSize
 * map a pixel size back to an index by converting each sp value with the same helper.
 */
package com.quavanor.wxkd.ugc.editor;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.quavanor.wxkd.ugc.editor.spiner.FontSizeSpinnerItem;
import com.quavanor.wxkd.ugc.editor.spiner.SpinnerItems;
import com.onegravity.rteditor.utils.Helper;

public class TextSizePopup extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.iv_text_editor_size1)
    ImageView ivTextEditorSize1;
    @BindView(R.id.iv_text_editor_size2)
    ImageView ivTextEditorSize2;
    @BindView(R.id.iv_text_editor_size3)
    ImageView ivTextEditorSize3;

    private int[] location;
    TextEditorRTToolbar.DropDownNavListener<FontSizeSpinnerItem> listener;
    SpinnerItems<FontSizeSpinnerItem> sizeItems;
    /**
     * Read when the class is first loaded, so app resources must be available by then; only
     * entries 0 to 2 are used, so at least three are needed.
     */
    static int[] sizeValues = App.getAppResources().getIntArray(R.array.rte_toolbar_fontsizes_values);

    public TextSizePopup(Activity activity,
                         Runnable dismissCallback,
                         SpinnerItems<FontSizeSpinnerItem> sizeItems,
                         TextEditorRTToolbar.DropDownNavListener<FontSizeSpinnerItem> listener) {

        // Inflated with no parent, so the root's layout params are not applied; width and height
        // are set explicitly below.
        super(LayoutInflater.from(activity).inflate(R.layout.text_editor_text_size, null));
        ButterKnife.bind(this, getContentView());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Focusable plus outside-touchable lets a tap outside the popup dismiss it, which fires
        // the dismiss listener.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.sizeItems = sizeItems;
        this.listener = listener;


        location = new int[2];

        ivTextEditorSize1.setOnClickListener(this);
        ivTextEditorSize2.setOnClickListener(this);
        ivTextEditorSize3.setOnClickListener(this);

        setOnDismissListener(() -> dismissCallback.run());
    }

    /**
     * Marks exactly one view for an index from 0 to 2; any other index clears all three.
     */
    private void updateSelection(int index) {
        ivTextEditorSize1.setSelected(index == 0);
        ivTextEditorSize2.setSelected(index == 1);
        ivTextEditorSize3.setSelected(index == 2);
    }

    /**
     * size is in pixels. E.g. if sizeValues[1] is 16 sp and the scaled density is 2, a size of 32
     * picks the default image; a size matching none of the three leaves the image as it was.
     */
    public static void updateButtonImage(ImageView imageView, int size) {
        if (Helper.convertSpToPx(sizeValues[0]) == size) {
            imageView.setImageResource(R.drawable.text_large_small_selector);

        } else if (Helper.convertSpToPx(sizeValues[1]) == size) {
            imageView.setImageResource(R.drawable.text_large_default_selector);

        } else if (Helper.convertSpToPx(sizeValues[2]) == size) {
            imageView.setImageResource(R.drawable.text_large_large_selector);
        }
    }

    public void selectSize(int size) {
        // A size matching none of the three keeps index 0, so the small view is marked.
        int index = 0;
        if (Helper.convertSpToPx(sizeValues[0]) == size) {
            index = 0;

        } else if (Helper.convertSpToPx(sizeValues[1]) == size) {
            index = 1;

        } else if (Helper.convertSpToPx(sizeValues[2]) == size) {
            index = 2;
        }
        ivTextEditorSize1.setSelected(index == 0);
        ivTextEditorSize2.setSelected(index == 1);
        ivTextEditorSize3.setSelected(index == 2);
    }

    public void showAboveView(View view) {
        try {
            view.getLocationOnScreen(location);
            // The top-left corner goes 58 dp above the anchor's top: an anchor at y 1000 px on a
            // density-3 screen puts the popup at y 826.
            showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0], location[1] - UnitUtils.dpToPx(App.getAppContext(), 58f)
            );
        } catch (Exception e) {
            // Any failure to show is logged and swallowed, so callers see no exception.
            Logcat.d(e, "showPopupWindow");
        }
    }

    @Override
    public void onClick(View v) {
        // An unrecognised id keeps index 0. sizeItems must hold at least three entries; the
        // toolbar builds them from the same resource array as sizeValues, so index i refers to the
        // same size in both.
        int index = 0;
        switch (v.getId()) {
            case R.id.iv_text_editor_size1:
                index = 0;
                break;
            case R.id.iv_text_editor_size2:
                index = 1;
                break;
            case R.id.iv_text_editor_size3:
                index = 2;
                break;
        }
        updateSelection(index);
        // The listener runs before dismiss(), so the toolbar's reset and dismiss callback come
        // after the effect is applied.
        listener.onItemSelected(sizeItems.getItems().get(index), index);
        dismiss();
    }
}
