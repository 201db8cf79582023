/*
 * A single input row made of a label, an edit field, a status text and a logo, set up from layout
 * attributes and then driven through setters. The constructor inflates the layout and binds the
 * children. It then reads attributes by position to set the label, field text, line mode,
 * editability, status, logo, an optional pick-list and the input type. When a pick-list is
 * attached, the field stops taking focus. Tapping the field or the logo then opens a list dialog,
 * whose chosen entry fills the field and whose index becomes the field's tag. Static data-binding
 * adapters expose the trimmed field text as a two-way "value" attribute.
 */
package cn.callerio.league.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.util.KeyBoardUtils;
import com.lordenor.wxrd.util.TextFontUtils;

public class LineInput extends LinearLayout {
    /**
     * editable is kept after construction because focusInput and setEtValue check it; singleLine
     * is only used inside the constructor.
     */
    boolean editable, singleLine;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_state)
    TextView tvState;
    private Context context;

    public LineInput(Context context) {
        this(context, null);
    }

    public LineInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.line_input, this);
        ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineInput);
        // 是否可修改的输入框
        editable = typedArray.getBoolean(1, true);
        singleLine = typedArray.getBoolean(0, true);
        // Attributes are read by position in the LineInput styleable array, each falling back to
        // the default given here when absent. All of them must be read before the recycle call at
        // the end.
        int infoColor = typedArray.getColor(4, getResources().getColor(R.color.second_font_color));
        String info = typedArray.getString(3);
        tvInfo.setText(info);
        tvInfo.setTextColor(infoColor);
        // Tapping the label moves focus and the keyboard to the field, but only when the row is
        // editable.
        tvInfo.setOnClickListener(v -> focusInput(context, v));
        String etText = typedArray.getString(12);
        boolean etSingleline = typedArray.getBoolean(8, true);
        int etColor = typedArray.getColor(13, getResources().getColor(R.color.main_font_color));
        etInput.setText(etText);
        etInput.setTextColor(etColor);

        // This flag and etSingleline both force a single line, so either one being true is enough.
        if (singleLine) {
            etInput.setEllipsize(TextUtils.TruncateAt.END);
            etInput.setSingleLine();
        }

        // setEnable also sets logo visibility, as do the status branches below, but the logo
        // attribute block further down decides the final logo visibility.
        setEnable(editable);
        if (etSingleline) {
            etInput.setSingleLine();
        }

        /// 状态
        String state_tv = typedArray.getString(9);
        String state = typedArray.getString(10);
        int state_color = typedArray.getColor(11, getResources().getColor(R.color.main_font_color));
        // Explicit status text wins. Failing that, a non-empty status attribute makes the row show
        // the field's initial text through setState2. With neither, the status view is hidden.
        if (!TextUtils.isEmpty(state_tv)) {
            tvState.setText(state_tv);
            tvState.setTextColor(state_color);
            tvState.setVisibility(VISIBLE);
            ivLogo.setVisibility(GONE);
        } else if (!TextUtils.isEmpty(state)) {
            setState2(etText);
            tvState.setTextColor(state_color);
            tvState.setVisibility(VISIBLE);
            ivLogo.setVisibility(GONE);
        } else {
            tvState.setVisibility(GONE);
        }

        int logo = typedArray.getResourceId(7, 0);
        if (logo > 0) {
            ivLogo.setImageResource(logo);
            ivLogo.setVisibility(VISIBLE);
        } else {
            ivLogo.setVisibility(GONE);
        }

        // A pick-list replaces typing: setMore makes the field non-focusable and attaches the
        // dialogs to the field and the logo.
        int more = typedArray.getResourceId(14, 0);
        if (more > 0) {
            String[] items = typedArray.getResources().getStringArray(more);
            setMore(items);
        }

        // Values 1, 2 and 3 select text, number and phone input. 0, or any other value, keeps the
        // layout's own input type.
        int inputType = typedArray.getInt(6, 0);
        if (inputType > 0) {
            if (inputType == 1) {
                etInput.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (inputType == 2) {
                // 纯数字输入模式
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (inputType == 3) {
                etInput.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        }
        typedArray.recycle();
    }

    public EditText  getEtInput(){
        return etInput;
    }

    public String getInfo() {
        return tvInfo.getText().toString().trim();
    }

    public String getEtValue() {
        return etInput.getText().toString().trim();
    }

    /**
     * A list choice stores an Integer index, which comes back here as its decimal string. A tag
     * set through setMyTag comes back unchanged, and no tag gives null.
     */
    public String getMyTag() {
        return etInput.getTag() == null ? null : etInput.getTag() + "";
    }

    public void setMyTag(String tag) {
        etInput.setTag(tag);
    }

    public String getState() {
        return tvState.getText().toString();
    }

    public void hideLogo() {
        ivLogo.setVisibility(GONE);
    }

    /**
     * colorRes is a colour resource id resolved through App, and the whole state text is passed as
     * the keyword to colour.
     */
    public void setHighlightedState(String state, int colorRes) {
        tvState.setText(state);
        tvState.setVisibility(VISIBLE);
        TextFontUtils.setFirstColorKeyword(tvState, App.getAppColor(colorRes), state);
    }

    /**
     * 红色
     */
    public void setStateRed(String greyStatus) {
        tvState.setText(greyStatus);
        tvState.setVisibility(VISIBLE);
        tvState.setTextColor(App.getAppColor(R.color.red));
    }

    /**
     * 指定颜色
     */
    public void setStateColored(String state, int stateColor) {
        if (!TextUtils.isEmpty(state)) {
            tvState.setText(state);
            tvState.setTextColor(getResources().getColor(stateColor));
            tvState.setVisibility(VISIBLE);
            ivLogo.setVisibility(GONE);
        }
    }

    /**
     * 灰色
     */
    public void setGreyStatus(String greyStatus) {
        // Empty or null text leaves the current status unchanged, and unlike setStateColored the
        // logo is not hidden.
        if (!TextUtils.isEmpty(greyStatus)) {
            tvState.setText(greyStatus);
            tvState.setTextColor(getResources().getColor(R.color.second_font_color));
            tvState.setVisibility(VISIBLE);
        }
    }

    /**
     * 蓝色
     */
    public void setState(String state) {
        tvState.setText(state);
        tvState.setVisibility(VISIBLE);
        TextFontUtils.setFirstColorKeyword(tvState, App.getAppColor(R.color.c3997d9), state);
    }

    /**
     * 蓝色
     */
    public void setState2(String state) {
        // The suffix is added only to the displayed text. The keyword passed for colouring is the
        // bare value, so for "12" the view shows 12 plus the suffix, with "12" as the keyword.
        tvState.setText(state + " 位");
        tvState.setVisibility(VISIBLE);
        TextFontUtils.setFirstColorKeyword(tvState, App.getAppColor(R.color.c3997d9), state);
    }

    public void setInfo(String info) {
        tvInfo.setText(info);
    }

    public void setTvInfo(String info) {
        setInfoWithHighlight(info, null);
    }

    /**
     * Turns the row into a read-only label. The edit field is hidden, the label is set to the main
     * colour at size 16, and a non-empty fontInfo is coloured green inside it.
     */
    public void setInfoWithHighlight(String info, String fontInfo) {
        tvInfo.setText(info);
        tvInfo.setTextColor(getResources().getColor(R.color.main_font_color));
        tvInfo.setTextSize(16);
        etInput.setVisibility(GONE);
        if (!TextUtils.isEmpty(fontInfo)) {
            TextFontUtils.setFirstColorKeyword(tvInfo, App.getAppColor(R.color.green), fontInfo);
        }
    }

    /**
     * Changes the enabled state, the logo and the text colour. Unlike setEnable, it leaves the key
     * listener and the cursor alone.
     */
    public void setEnableColor(boolean enable) {
        etInput.setEnabled(enable);
        ivLogo.setVisibility(enable ? VISIBLE : GONE);
        etInput.setTextColor(App.getAppColor(enable ? R.color.main_font_color : R.color.second_font_color));
    }

    public void setEnable(boolean enable) {
        etInput.setEnabled(enable);
        // Removing the key listener blocks typing even if the field still takes focus; restoring
        // the shared TextKeyListener lets typing work again.
        etInput.setKeyListener(enable ? TextKeyListener.getInstance() : null);
        if (!TextUtils.isEmpty(etInput.getText()) && enable) {
            // The cursor goes to the end of the text, e.g. position 3 for "abc".
            etInput.setSelection(etInput.getText().length());
        }
        ivLogo.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setEtValue(String text) {
        etInput.setText(text);
        // The cursor is moved to the end only when the row is editable. A null text clears the
        // field without touching the selection.
        if (text != null && editable) {
            etInput.setSelection(text.length());
        }
    }

    public void setLogoVisible(boolean visible) {
        ivLogo.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMore(String[] items) {
        // Without focus the keyboard does not open, so the field acts as a button for the dialog.
        // focusInput turns focus back on when an editable row's label is tapped.
        etInput.setFocusable(false);
        etInput.setOnClickListener(v -> showItemsDialog(items, v));
        // The logo path opens the dialog only while the field is enabled; the field path has no
        // such check.
        ivLogo.setOnClickListener(v -> showItemsIfEnabled(items, v));
    }

    private void focusInput(Context context, View v) {
        if (!editable) {
            return;
        }
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
        etInput.append("");
        KeyBoardUtils.showKeyboard(etInput, context);

    }

    /**
     * Forwards one listener to the row and its three children. This replaces the label's focus
     * handler and any dialog handlers from setMore, so call setMore after this to keep the
     * dialogs.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        tvInfo.setOnClickListener(l);
        ivLogo.setOnClickListener(l);
        etInput.setOnClickListener(l);
    }

    private void showItemsIfEnabled(String[] items, View view) {
        if (!etInput.isEnabled()) return;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setItems(items, (dialog, which) -> onItemFromLogoChosen(items, dialog, which));
        dialogBuilder.setNegativeButton("取消", null);
        dialogBuilder.show();
    }

    private void showItemsDialog(String[] items, View v) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setItems(items, (dialog, which) -> onItemChosen(items, dialog, which));
        dialogBuilder.setNegativeButton("取消", null);
        dialogBuilder.show();
    }

    /**
     * For items {A, B, C} and which 2, the field shows C and its tag becomes the Integer 2, which
     * getMyTag returns as "2".
     */
    private void onItemFromLogoChosen(String[] items, DialogInterface dialog, int which) {
        etInput.setText(items[which]);
        etInput.setTag(which);
    }

    private void onItemChosen(String[] items, DialogInterface dialog, int which) {
        etInput.setText(items[which]);
        etInput.setTag(which);
    }

    /**
     * The read side of two-way binding for the value attribute. Surrounding spaces are trimmed, so
     * " ab " is reported as "ab".
     */
    @InverseBindingAdapter(attribute = "value")
    public static String getValue(LineInput view) {
        return view.etInput.getText().toString().trim();
    }

    /**
     * The write side of the binding. It goes through setEtValue, so the cursor rule for editable
     * rows applies.
     */
    @BindingAdapter(value = {"value"})
    public static void setValue(LineInput view, String value) {
        view.setEtValue(value);
    }

    /**
     * Each call with a non-null listener adds another watcher, and none is ever removed; a null
     * listener adds nothing. The watcher notifies after every text change, including those made by
     * setValue, setEtValue or a list choice.
     */
    @BindingAdapter(value = {"valueAttrChanged"})
    public static void bindValueChanged(LineInput view, InverseBindingListener listener) {
        if (listener != null) {
            view.etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    listener.onChange();
                }
            });
        }
    }

}
