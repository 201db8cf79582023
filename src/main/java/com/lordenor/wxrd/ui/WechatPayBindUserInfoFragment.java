/*
 * Lets the user view or edit the WeChat wallet binding used for withdrawals: real name, phone
 * number and an authorised WeChat account. The CheckWechatModel argument sets the starting mode:
 * with a nickname and avatar it opens bound, showing saved values as hints in disabled fields.
 * Pressing the button while bound switches to edit mode and copies the saved values into the
 * fields. In edit mode the button validates the input and submits it. Tapping the WeChat row in
 * edit mode runs WeChat authorisation and stores the result in authInfo, which supplies the
 * openid, avatar and nickname sent with the binding.
 */
package com.lordenor.wxrd.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.callerio.news.helper.ExchangeHelper;
import cn.callerio.news.model.CheckWechatModel;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.share.WxAuthInfo;
import com.lordenor.wxrd.share.config.ShareConstants;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.KeyBoardUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.CircleImageView;
import com.lordenor.wxrd.widget.DivideRelativeLayout;

/**
 * 绑定
 */
public class WechatPayBindUserInfoFragment extends TitleBarFragment {
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_wechat_prompt)
    TextView tvWechatPrompt;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.iv_wechat_cover)
    CircleImageView ivWechatCover;
    //箭头
    @BindView(R.id.tv_arrow)
    TextView tvArrow;
    @BindView(R.id.rl_wechat)
    DivideRelativeLayout rlWechat;
    @BindView(R.id.submit_withdrawal)
    Button submitWithdrawal;
    @BindView(R.id.withdrawal_hint)
    TextView withdrawalHint;

    /**
     * Saved binding read from the arguments; null when none was passed.
     */
    CheckWechatModel checkModel;
    /**
     * WeChat identity to submit, taken from authorisation or, failing that, built from checkModel
     * with only nickname and avatar.
     */
    WxAuthInfo authInfo;
    /**
     * Released in onDestroyView, which clears the bound view fields.
     */
    Unbinder unbinder;
    /**
     * True while in read-only bound mode; both the row click and the submit button branch on it.
     */
    boolean bound;


    @Nullable
    @Override
    public View createContentView(Context context, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_user_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("管理微信钱包");
        // A missing parcel gives null, which leads to the unbound, editable state.
        checkModel = getArguments().getParcelable("CheckWechatModel");
        //已绑定
        bound = checkModel != null && !TextUtils.isEmpty(checkModel.nickname) && !TextUtils.isEmpty(checkModel.avatar);
        setBoundState(bound);
        if (bound) {
            // Nothing is editable in bound mode, so the soft keyboard is hidden.
            KeyBoardUtils.hideKeyboard(etPhone, getContext());
        }
        rlWechat.setOnClickListener(v -> {
            if (bound) {//已绑定
                return;
            }
            // The exchange flag is set before authorising and cleared only when parsed auth info
            // arrives.
            ShareConstants.setIsExchange(true);
            ExchangeHelper exchangeHelper = new ExchangeHelper();
            exchangeHelper.setContext(getActivity());
            exchangeHelper.authorizeWechatCallback(result -> {
                // The callback result is parsed from its string form; when the parse yields null,
                // the views are left unchanged.
                authInfo = JsonUtils.parseObject(result.toString(), WxAuthInfo.class);
                if (authInfo != null) {
                    ImageLoaderHelper.getInstance().displayImage(ivWechatCover, authInfo.headimgurl);
                    ivWechatCover.setVisibility(View.VISIBLE);
                    tvWechat.setText(authInfo.nickname);
                    tvArrow.setText("");
                    ShareConstants.setIsExchange(false);
                }
            });
        });
        submitWithdrawal.setOnClickListener(v -> {
            // Modify only switches to edit mode with no server call; saving happens on the next
            // press.
            if (bound) {//已绑定时修改
                bound = false;
                setBoundState(bound);
            } else {
                submitBinding();
            }
        });
    }

    /**
     * 设置绑定状态
     */
    private void setBoundState(boolean bind) {
        // Bound mode shows saved values as hints in disabled fields; edit mode puts them in as
        // editable text. Empty saved values leave their field untouched.
        submitWithdrawal.setText(bind ? "修改" : "保存");
        //put 数据
        if (checkModel != null) {
            if (!TextUtils.isEmpty(checkModel.username)) {
                if (bind) {
                    etUserName.setHint(checkModel.username);
                } else {
                    etUserName.setText(checkModel.username);
                }
                etUserName.setEnabled(!bind);
            }
            if (!TextUtils.isEmpty(checkModel.mobile)) {
                if (bind) {
                    etPhone.setHint(checkModel.mobile);
                } else {
                    etPhone.setText(checkModel.mobile);
                }
                etPhone.setEnabled(!bind);
            }
            if (!TextUtils.isEmpty(checkModel.nickname)) {
                if (bind) {
                    tvWechat.setHint(checkModel.nickname);
                } else {
                    tvWechat.setText(checkModel.nickname);
                }
                // authInfo is seeded from saved data only when no fresh authorisation exists, so
                // saving without re-authorising reuses the saved nickname and avatar.
                if (authInfo == null) {
                    authInfo = new WxAuthInfo();
                    authInfo.nickname = checkModel.nickname;
                    authInfo.headimgurl = checkModel.avatar;
                }
            }

            // The saved avatar decides whether the row shows the picture or the authorise prompt.
            if (!TextUtils.isEmpty(checkModel.avatar)) {
                ivWechatCover.setVisibility(View.VISIBLE);
                tvArrow.setText("");
                ImageLoaderHelper.getInstance().displayImage(ivWechatCover, checkModel.avatar);
            } else {
                tvArrow.setText("去授权");
                ivWechatCover.setVisibility(View.GONE);
            }
        } else {//无绑定信息
            tvArrow.setText("去授权");
            ivWechatCover.setVisibility(View.GONE);
        }
    }

    /**
     * 提交绑定信息
     */
    private void submitBinding() {
        // Checks run in order and stop at the first failure, each with its own toast.
        String username = etUserName.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToastRes(R.string.wechat_bind_user_name);
            return;
        }
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastRes(R.string.wechat_bind_user_phone);
            return;
        }
        // Requires exactly 11 digits starting with 1: 12345678901 passes, while 1234567890 (ten
        // digits) and 22345678901 fail.
        if (!phone.matches("1\\d{10}")) {
            ToastUtils.showToastRes(R.string.phone_number_error);
            return;
        }
        // Needs a WeChat identity with both avatar and nickname, either authorised now or seeded
        // from saved data.
        if (authInfo == null || TextUtils.isEmpty(authInfo.headimgurl) || TextUtils.isEmpty(authInfo.nickname)) {//微信
            ToastUtils.showToastRes(R.string.wechat_bind_user_wechat);
            return;
        }
        //绑定
        RxHttp.call(getActivity(), "wechat_binding", response -> {
            // On success the hosting activity closes; a failed response shows its message if it
            // has one, otherwise nothing.
            if (response.success) {
                getActivity().finish();
            } else if (!TextUtils.isEmpty(response.message)) {
                ToastUtils.showToast(response.message);
            }

        }, (isSuc, error) -> {
            // Failures fall back to a fixed message when the error carries none.
            if (error != null && !TextUtils.isEmpty(error.message)) {
                ToastUtils.showToast(error.message);

            } else {
                ToastUtils.showToast("保存失败,请输入正确的信息!");
            }
        }, authInfo.openid, authInfo.headimgurl, authInfo.nickname, username, phone, ShareConstants.getWithdrawWxId());
    }
}
