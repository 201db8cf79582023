/*
 * Shows the WeChat account passed in the "CheckWechatModel" argument, its nickname as text and its
 * avatar image, under a fixed title. Views are bound in createContentView and filled in
 * onActivityCreated, which runs after it.
 */
package com.lordenor.wxrd.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.util.ImageLoaderHelper;

import cn.callerio.news.model.CheckWechatModel;

/**
 * The WeChat wallet that exchanges pay into: the bound WeChat account ("CheckWechatModel") it is
 * opened with.
 */
public class WechatPayFragment extends TitleBarFragment {
    @ID(id = R.id.iv_wechat_cover)
    private ImageView cover;
    @ID(id = R.id.tv_wechat)
    private TextView nickname;

    @Override
    public View createContentView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wechat_pay, container, false);
        // Called with the freshly inflated view, before onActivityCreated reads cover and
        // nickname, whose @ID annotations name views of this layout.
        ViewHelper.init(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.wechat_pay_title));
        // Without arguments or without a parcelable model, the title is still set and the two
        // views keep what the layout gives them.
        CheckWechatModel model = getArguments() != null ? getArguments().getParcelable("CheckWechatModel") : null;
        if (model != null) {
            nickname.setText(model.nickname);
            ImageLoaderHelper.getInstance().displayImage(cover, model.avatar);
        }
    }
}
