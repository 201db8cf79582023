/*
 * Shows the font-size setting screen. After the layout is inflated and bound with ButterKnife,
 * onActivityCreated restores the saved size index, applies it to the sample text and the option
 * group, and starts listening for changes. Each selection saves the index, resizes the sample text
 * and posts a FantSizeChangeEvent on the bus. The Unbinder returned by bind is kept so that
 * onDestroyView can release the view fields.
 */
package cn.callerio.school.ui.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.model.ConfigExplainModel;
import cn.callerio.school.R;

import com.lordenor.wxrd.event.FantSizeChangeEvent;
import com.lordenor.wxrd.model.Constans;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.ui.TitleBarFragment;
import com.lordenor.wxrd.widget.DivideLinearLayout;
import com.lordenor.wxrd.widget.MusicProgressBar;
import com.lordenor.wxrd.widget.OptionGroup;

/**
 * 字体设置
 */
public class SettingFontFragment extends TitleBarFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ImageView02)
    ImageView ImageView02;
    @BindView(R.id.seekbar_textfontpop)
    MusicProgressBar seekbarTextfontpop;
    @BindView(R.id.ImageView03)
    ImageView ImageView03;
    @BindView(R.id.ll_light)
    DivideLinearLayout llLight;
    @BindView(R.id.imageview_textfontpop_zitidaxiao)
    ImageView imageviewTextfontpopZitidaxiao;
    @BindView(R.id.og_font_size)
    OptionGroup ogFontSize;
    @BindView(R.id.tv_setting_dismiss)
    TextView tvSettingDismiss;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.container)
    RelativeLayout container;
    Unbinder unbinder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        llLight.setVisibility(View.GONE);
        // The option's position is used directly, both as the stored preference and as the index
        // into Constans.allowedTypes.
        ogFontSize.setOnCheckListener((position, label) -> applyFontSize(position, label));
        // When no size has been saved yet, this defaults to 0, the first entry of
        // Constans.allowedTypes.
        int index = PrefernceUtils.getInt(ConfigName.FONT_SIZE, 0);
        ConfigExplainModel configExplain = ConfigExplainModel.get();
        // With no config model, the description keeps the layout's own text. With one, its HTML
        // description is used when it is non-empty, and otherwise the bundled string is used.
        if (configExplain != null) {
            if (!TextUtils.isEmpty(configExplain.font_set_describe)) {
                tvContent.setText(Html.fromHtml(configExplain.font_set_describe));
            } else {
                tvContent.setText(R.string.font_setting_content);
            }
        }
        getTitleBar().setTitle(R.string.setting_font_size);

        // setTextSize with a bare number uses sp units. For example, saved index 2 gives the
        // sample text the size Constans.allowedTypes[2].
        tvContent.setTextSize(Constans.allowedTypes[index]);
        ogFontSize.setCheck(index);
        tvSettingDismiss.setOnClickListener(v -> closeSettings(v));
    }

    @Override
    public View createContentView(Context context, LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_font, container, false);
        // The view fields stay null until this bind runs, and onActivityCreated dereferences them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void closeSettings(View v) {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if the bindings were already cleared, and the catch keeps that from
        // crashing the view teardown.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void applyFontSize(int index, String label) {

        // Saving the index lets onActivityCreated restore this choice the next time the screen
        // opens.
        PrefernceUtils.setInt(ConfigName.FONT_SIZE, index);
        tvContent.setTextSize(Constans.allowedTypes[index]);
        BusProvider.post(new FantSizeChangeEvent());
    }
}
