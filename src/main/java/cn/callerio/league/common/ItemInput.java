/*
 * A compound input row that inflates its layout into this LinearLayout, binds its four child views
 * and then reads styled attributes once in the three-argument constructor. Those attributes set
 * the info text and colour, the input's text, hint and enabled state, and whether the state label
 * and the logo image are shown. The other two constructors delegate to it with null attrs and a
 * zero default style.
 */
package cn.callerio.league.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.school.R;

public class ItemInput extends LinearLayout {

    //信息显示的文字
    @BindView(com.quavanor.wxkd.R.id.tv_info)
    TextView tvInfo;
    //输入框
    @BindView(R.id.et_input)
    EditText etInput;

    //文字状态提示
    @BindView(com.quavanor.wxkd.R.id.tv_state)
    TextView tvState;
    //动态图片呈现
    @BindView(com.quavanor.wxkd.R.id.iv_logo)
    ImageView ivLogo;


    public ItemInput(Context context) {
        this(context, null);
    }

    public ItemInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated before ButterKnife.bind, because binding looks the child
        // views up by id inside this view and would not find them earlier.
        LayoutInflater.from(context).inflate(com.quavanor.wxkd.R.layout.line_input, this);
        ButterKnife.bind(this);

        // attrs is null when built through the one-argument constructor, so each getter below then
        // returns the default passed to it.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.quavanor.wxkd.R.styleable.LineInput);

        //帮助信息显示的颜色
        int infoColor = ta.getColor(2,
                getResources().getColor(com.quavanor.wxkd.R.color.second_font_color));
        //帮助信息
        String tips = ta.getString(1);
        tvInfo.setText(tips);
        tvInfo.setTextColor(infoColor);


        //输入框左边的默认显示的信息
        String text = ta.getString(3);
        //输入框是否可以输入信息
        boolean canInput = ta.getBoolean(6, true);
        //输入框显示的hint
        String hint = ta.getString(5);
        etInput.setText(text);
        etInput.setHint(hint);
        // Editing stays enabled unless the attribute is explicitly false.
        etInput.setEnabled(canInput);

        //输入框的文本状态提示
        String state = ta.getString(10);
        int stateColor = ta.getColor(12,
                getResources().getColor(com.quavanor.wxkd.R.color.main_font_color));
        // A non-empty state text shows the label and hides the logo, but the logo block below runs
        // afterwards: with both a state text and a logo resource set, the logo is made visible
        // again and both show.
        if (!TextUtils.isEmpty(state)) {
            tvState.setText(state);
            tvState.setTextColor(stateColor);
            tvState.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(GONE);
        } else {
            tvState.setVisibility(View.GONE);
        }


        //一个示例的logo显示
        int id = ta.getResourceId(0, 0);
        // getResourceId returns the default 0 when no drawable is given, so only a real resource
        // id shows the logo.
        if (id > 0) {
            ivLogo.setImageResource(id);
            ivLogo.setVisibility(VISIBLE);
        } else {
            ivLogo.setVisibility(GONE);
        }

        //输入框的文字长度，暂时用不到
        CharSequence[] lenghts = ta.getTextArray(9);


        // The TypedArray is recycled only after every value has been read; it must not be read
        // after this call.
        ta.recycle();
    }
}
