/*
 * Lets the user pick a font size from an option group and previews it on sample text. The chosen
 * index is stored under preference key 10 and indexes Constans.FONT_SIZES; each change saves it,
 * resizes the preview and posts a FantSizeChangeEvent. ButterKnife binds the views in createView,
 * onActivityCreated restores the saved choice, and onDestroyView unbinds them.
 */
package com.lordenor.wxrd.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.callerio.news.model.ConfigExplainModel;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quavanor.wxkd.R;
import com.lordenor.wxrd.event.FantSizeChangeEvent;
import com.lordenor.wxrd.model.Constans;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.widget.DivideLinearLayout;
import com.lordenor.wxrd.widget.MusicProgressBar;
import com.lordenor.wxrd.widget.OptionGroup;
import cn.callerio.core.control.preference.preference.PrefernceUtils;

public class SettingFontFragment extends TitleBarFragment{
    @BindView(cn.callerio.school.R.id.tv_title)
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
    /**
     * Kept so that onDestroyView can release the bound views.
     */
    Unbinder binder;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_font, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The light section of the layout is never shown on this screen.
        llLight.setVisibility(View.GONE);
        ogFontSize.setOnCheckListener((i, s) -> {
            // The index i must be within Constans.FONT_SIZES, since the next line uses it as an
            // array index.
            PrefernceUtils.setInt(10, i);
            tvContent.setTextSize(Constans.FONT_SIZES[i]);
            BusProvider.post(new FantSizeChangeEvent());
        });
        // With no stored value the preview and the checked option below both use index 0.
        int size = PrefernceUtils.getInt(10, 0);
        ConfigExplainModel model = ConfigExplainModel.get();
        // With no config model the text from the layout stays; an empty description falls back to
        // the string resource.
        if(model!=null){
            if(!TextUtils.isEmpty(model.font_set_describe)){
                tvContent.setText(Html.fromHtml(model.font_set_describe));
            } else {
                tvContent.setText(R.string.font_setting_content);
            }
        }
        getTitleBar().setTitle(R.string.setting_font_size);
        // Restores the saved size on the preview and marks the matching option as checked.
        tvContent.setTextSize(Constans.FONT_SIZES[size]);
        ogFontSize.setCheck(size);
        // Closes the whole host activity, not just this fragment.
        tvSettingDismiss.setOnClickListener(v -> getActivity().finish());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind() throws if the bindings are already cleared, so the exception is caught and
        // printed here.
        try {
            if(binder!=null){
                binder.unbind();
            }
        } catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }
}
