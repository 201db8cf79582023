/*
 * Runs a screen where the user enters someone's invite code once, or sees the code they already
 * entered. The current user's state comes from App.getUserInfo(), and showInviteState shows either
 * the input panel or the already-entered panel. Submitting sends the trimmed code through
 * userInvitePut. On success the shared user info is updated in place, the screen is redrawn, a
 * reward screen opens with the returned amount, and InitUserDataEvent is posted so other parts
 * reload user data. The share button opens the invite web page in a WebViewFragment.
 */
package com.lordenor.wxrd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.news.net.ApiError;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;

import com.flyco.roundview.RoundTextView;
import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.RewardBean;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.event.InitUserDataEvent;
import cn.callerio.league.model.LeaguePromptModel;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.share.ShareInfo;
import com.lordenor.wxrd.share.impl.TencentQQImpl;
import com.lordenor.wxrd.share.impl.WeixinImpl;
import com.lordenor.wxrd.ui.dialog.CustomDialog;
import com.lordenor.wxrd.util.TextFontUtils;
import com.lordenor.wxrd.util.ToastUtils;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;

public class InviteCodeNewFragment extends TitleBarFragment {
    @BindView(R.id.ll_have_input)
    LinearLayout llHaveInput;
    @BindView(R.id.invited_textView)
    TextView invited_textView;
    @BindView(R.id.ev_input)
    EditText evInput;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.tv_sure)
    RoundTextView tvSure;
    @BindView(R.id.tv_share)
    RoundTextView tvShare;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.invite_reward_msg)
    TextView inviteRewardMsg;
    /**
     * Any value read from the arguments is replaced in onActivityCreated, because showInviteState
     * recomputes it from the user info.
     */
    private boolean invited;
    private boolean fromInvite;
    private ShareInfo shareInfo;
    private String inviteUrl;
    private String inviteCode;
    /**
     * The success callback reads this field when the reply arrives, not the text box. A later tap
     * that overwrites it changes the code stored in user info.
     */
    private String inputCode;
    private WeixinImpl weixinShare;
    private TencentQQImpl qqShare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        inviteUrl = NetWorkConfig.getInviteUrl();
        // Without arguments both flags stay false.
        if (args != null) {
            invited = getArguments().getBoolean("isInvite");
            fromInvite = getArguments().getBoolean("form_invite");
        }
        shareInfo = new ShareInfo(inviteUrl, PrefernceUtils.getString(ConfigName.INVITE_SHARE_TITLE), null, PrefernceUtils.getString(ConfigName.INVITE_SHARE_DESCRIPTION));
    }

    @Override
    public View createContentView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_invitecode_new, container, false);
        ViewHelper.init(this, v);
        // Fills the @BindView fields through InviteCodeNewFragment_ViewBinding. It must run before
        // onActivityCreated touches any view.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("输入邀请码");
        // showInviteState dereferences its argument, so App.getUserInfo() must not be null here.
        showInviteState(App.getUserInfo());
        TextFontUtils.setFirstColorKeyword(tvInfo, App.getAppColor(R.color.cff6633),
                new Object[]{"“0.5元”", "源源不断赚金币", "额外获得现金奖励"});
        // Uses the configured reward text, or "0.5元" when the preference gives none, as the format
        // argument.
        inviteRewardMsg.setText(App.getAppString(R.string.invite_reward_msg, PrefernceUtils.getStringOrDefault(ConfigName.INVITE_CODE_REWARD, "0.5元")));
        tvInfo.setText(App.getAppString(R.string.invite_reward_msg_1, PrefernceUtils.getStringOrDefault(ConfigName.INVITE_FRIEND_REWARD, "3元")));
        tvSure.setOnClickListener(view -> {
            inputCode = evInput.getText().toString().trim();
            // The input was trimmed, so text made only of spaces counts as empty and shows the
            // prompt without sending a request.
            if (TextUtils.isEmpty(inputCode)) {
                CustomDialog.create(getActivity()).showPrompt(new LeaguePromptModel("请输入邀请码"));
                return;
            }
            // Both the success and the error callbacks hide this progress again.
            getTitleBar().setProgressVisible(true);
            RestApi.getApiService()
                    .userInvitePut(inputCode)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxActionSubscriber<BaseResponseModel<RewardBean>>(model -> {
                        getTitleBar().setProgressVisible(false);
                        // The shared UserInfo object is changed directly, so readers of
                        // App.getUserInfo() see the invited state before the posted refresh
                        // finishes.
                        App.getUserInfo().is_invited = 1;
                        App.getUserInfo().beinvit_code = inputCode;
                        showInviteState(App.getUserInfo());
                        // For example, null items or an empty money field keeps "0.5". Items with
                        // money "1.2" pass "1.2" on.
                        String money = "0.5";
                        if (model.getItems() != null && !TextUtils.isEmpty(model.getItems().money)) {
                            money = model.getItems().money;
                        }
                        RedPacketFirstActivity.start(this, money, 3);
                        BusProvider.post(new InitUserDataEvent());
                    }, e -> {
                        getTitleBar().setProgressVisible(false);
                        // An ApiError with a non-empty message is shown as a toast, and one with
                        // an empty message is ignored. Any other throwable is only logged, so the
                        // user sees nothing.
                        if (e instanceof ApiError) {
                            ApiError apiError = (ApiError) e;
                            if (!TextUtils.isEmpty(apiError.getMessage())) {
                                ToastUtils.showToast(apiError.getMessage());
                            }
                        } else {
                            Logcat.error(e, "");
                        }
                    }));
        });
        tvShare.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "邀请好友");
            // Builds the page URL from the "/user/invite" path, not from the inviteUrl field used
            // for shareInfo.
            bundle.putString("url", NetWorkConfig.getUrl("/user/invite"));
            MoreActivity.startFragmentClass(getActivity(), WebViewFragment.class, bundle);
        });
        inviteCode = PrefernceUtils.getString(ConfigName.INVITE_CODE);
    }

    /**
     * For example, is_invited 1 with an empty code shows fixed text, and with code "AB12" shows
     * invited_hint formatted with "AB12". Any is_invited other than 1 clears the text and shows
     * the input panel.
     */
    private void showInviteState(UserInfo info) {
        invited = info.is_invited == 1;
        if (TextUtils.isEmpty(info.beinvit_code)) {
            invited_textView.setText(1 == info.is_invited ? "您已输入邀请码" : "");
        } else {
            invited_textView.setText(1 == info.is_invited ? App.getAppString(R.string.invited_hint, info.beinvit_code) : "");
        }
        llHaveInput.setVisibility(invited ? View.VISIBLE : View.GONE);
        llInput.setVisibility(!invited ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK triggers a user-data refresh and closes the host
        // activity.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            BusProvider.post(new InitUserDataEvent());
            getActivity().finish();
        }
    }
}
