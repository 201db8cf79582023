/*
 * Drives phone-number-and-password login, with an alternative tap that starts WeixinLoginHelper. A
 * login tap is checked by validateInput and sent as a "phone_login" request. A successful response
 * goes to handleLoginResult, which parses it into UserInfo, replaces the stored identity, tokens
 * and login type, and closes the screen with RESULT_OK. If the uid stored before login is
 * non-empty and differs from the new one, syncUserData clears and refetches subscription and
 * channel data on a background task, and its syncing flag makes onBackPressed do nothing until
 * that work ends. The bus is registered in onCreate and unregistered in onDestroy, and bus events
 * such as ThirdCancelEvent reach the activity between those two calls.
 */
package com.lordenor.wxrd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.helper.WeixinLoginHelper;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.listener.LoginSingleton;
import cn.callerio.news.model.ConfigExplainModel;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.news.utils.SPK;

import com.quavanor.wxkd.R;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import cn.callerio.school.App;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.event.LoginEvent;
import com.lordenor.wxrd.event.NotifyChannelEvent;
import com.lordenor.wxrd.event.ThirdCancelEvent;
import com.lordenor.wxrd.listener.SimpleTextWatcher;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.WebViewFragment;
import com.lordenor.wxrd.util.ChannelUtils;
import com.lordenor.wxrd.util.CompatUtils;
import com.lordenor.wxrd.util.ExceptionUtils;
import com.lordenor.wxrd.util.InputMethodUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.util.UmengManager;
import com.lordenor.wxrd.widget.TitleBar;
import com.lordenor.wxrd.widget.swipeback.app.SwipeBackActivity;
import cn.callerio.core.control.anim.AnimationUtils;
import cn.callerio.core.control.preference.preference.PrefernceUtils;

import rx.functions.Action1;

/**
 * 登录页
 */
public class LoginByPhoneActivity extends SwipeBackActivity {

    private int fromSource;

    @BindView(R.id.holder_view) LinearLayout holderView;

    @BindView(R.id.et_login_phone) EditText mPhoneEditor;
    @BindView(R.id.et_login_pwd) EditText mPwdEditor;

    @BindView(R.id.iv_delete_phone) View mDeletePhone;
    @BindView(R.id.iv_delete_pwd) View mDeletePwd;

    @BindView(R.id.ll_container1) View mContainer1;
    @BindView(R.id.ll_container2) View mContainer2;
    @BindView(R.id.pb_progress) ProgressBar mProgressBar;
    @BindView(R.id.titlebar_container) TitleBar mTitleBar;
    @BindView(R.id.rl_container) RelativeLayout rlContainer;
    @BindView(R.id.tv_contact_service) TextView tvContactService;
    @BindView(R.id.tv_forgot_pwd) TextView tvForgotPwd;
    @BindView(R.id.tv_wechat) TextView tvWechat;

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone);
        applyKitKatTranslucency();

        BusProvider.register(this);
        ButterKnife.bind(this);
        initViews();

        ConfigExplainModel configExplain = ConfigExplainModel.get();
        // When the config supplies a wechat_login_msg it is rendered as HTML into tvWechat; an
        // empty or null value leaves the text from the layout.
        if (!TextUtils.isEmpty(configExplain.wechat_login_msg)) {
            tvWechat.setText(Html.fromHtml(configExplain.wechat_login_msg));
        }
    }

    @Override public void finish() {
        // Every finish() call in the code shown goes through this override, so the bottom slide
        // animation is applied after super.finish().
        super.finish();
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    private void initViews() {
        fromSource = getIntent().getIntExtra("from", 4);

        mTitleBar.setBackListener(v -> finish());
        mTitleBar.setTitle(R.string.login_app);
        mTitleBar.setDisplayHome(true);

        bindClearButton(mPhoneEditor, mDeletePhone);
        bindClearButton(mPwdEditor, mDeletePwd);

        tvForgotPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvContactService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Ties a clear icon to an editor. The watcher shows the icon only while the text is non-empty,
     * and tapping it sets the text to null, which empties the editor, fires the watcher and hides
     * the icon again. Before the first edit, the icon keeps whatever visibility the layout gives
     * it.
     */
    private void bindClearButton(EditText editor, View clearButton) {

        editor.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                CompatUtils.setVisible(clearButton, !TextUtils.isEmpty(s));
            }
        });

        clearButton.setOnClickListener(v -> {
            editor.setText(null);
        });
    }

    /**
     * The response is parsed into UserInfo and handled in the callback. On success with non-null
     * info the stored session is replaced; otherwise LoginSingleton is told of the failure and
     * login_fail is shown. loginType goes into int preference 29, and loginKey names the boolean
     * preference set to true; the phone path passes 0 and 62.
     */
    private void handleLoginResult(final boolean isSucc, final int loginType, final int loginKey, final String result) {
        Action1<UserInfo> action = info -> {
            if (isSucc && info != null) {
                // In-memory and SPK user state is wiped before the new account's values are
                // written.
                App.clearUserInfo();
                SPK.clear();
                // Read before preference 2 is overwritten with the new uid just below; it is the
                // only record of the previous account, used for the change_user call and the
                // account-switch check.
                String lastUid = PrefernceUtils.getString(2);
                DbHelper.putValue("uid", info.uid);
                PrefernceUtils.setString(2, info.uid);
                PrefernceUtils.setString(18, info.invite_code);
                // The full raw response string is stored as well as the parsed fields.
                PrefernceUtils.setString(102, result);
                SP2Util.putString("USER_TOKEN", info.token);
                SP2Util.putString("USER_TOKEN_ID", info.token_id);
                // An empty mobile in the response leaves any previously stored mobile untouched.
                if (!TextUtils.isEmpty(info.mobile)) {
                    PrefernceUtils.setString(11, info.mobile);
                }
                PrefernceUtils.setInt(29, loginType);
                PrefernceUtils.setBoolean(loginKey, Boolean.valueOf(true));
                // Provisional result 1. Every branch below replaces it with -1 (RESULT_OK) before
                // finishing, but in the dialog branch that happens only when the user taps the
                // button.
                setResult(1);
                UmengManager.getInstance().refreshAlias();
                // Both old and new uid are sent, so the old one may be empty on a first login.
                RxHttp.call(null, "change_user", lastUid, info.uid);
                ServerUtils.refreshUserData((Runnable) null);
                // Switch case: lastUid is non-empty and different, e.g. stored "1001" and login as
                // "1002". A first login (empty lastUid) or a re-login as the same uid takes the
                // else branch and finishes at once without resyncing.
                if (!TextUtils.isEmpty(lastUid) && !lastUid.equals(info.uid)) {
                    // another account than before: reload its subscriptions and channels
                    if (PrefernceUtils.getBoolean(67)) {
                        // With boolean preference 67 set, the user has to acknowledge a dialog,
                        // built on the UI thread via RunUtils, before the screen closes.
                        RunUtils.runOnUiThread(() -> {
                            new AlertDialog.Builder(this).setMessage(R.string.change_user_info)
                                    .setPositiveButton(R.string.i_know, (dialog, which) -> {
                                        dialog.dismiss();
                                        setResult(-1);
                                        finish();
                                    }).show();
                        });
                    } else {
                        setResult(-1);
                        finish();
                    }
                    // Started in both sub-branches, after the close has been requested or the
                    // dialog queued.
                    syncUserData();
                } else {
                    setResult(-1);
                    finish();
                }
                // These notifications go out on every successful login, switched account or not,
                // after the close was requested.
                BusProvider.post(new InitUserDataEvent());
                BusProvider.post(new LoginEvent(info, true));
                LoginHelper.notifyLogin();
                LoginSingleton.getInstance().onLoginResult(true);
            } else {
                // Reached when the parsed info is null as well as when isSucc is false.
                LoginSingleton.getInstance().onLoginResult(false);
                ToastUtils.toast(R.string.login_fail);
            }
        };
        JsonUtils.parseObject(result, UserInfo.class, action);
    }

    private void syncUserData() {
        // The flag is reset once the channels are fetched. Until then, onBackPressed ignores back.
        syncing = true;
        RunUtils.execute(() -> {
            Loger.log("\u540c\u6b65\u7528\u6237\u8ba2\u9605/\u9891\u9053\u4fe1\u606f");
            ContentResolver appResolver = App.getAppResolver();
            // All subscription rows are deleted and preference 44 set to -1 before
            // updateMySubscribe is called.
            appResolver.delete(MyTable.SUBSCRIBE_URI, null, null);
            PrefernceUtils.setLong(44, -1L);
            ServerUtils.updateMySubscribe(null);
            // Channel rows are deleted except the one whose id is "0", and only then is
            // fetchChannels called.
            appResolver.delete(MyTable.CHANNEL_URI, "id!=?", new String[]{"0"});
            ChannelUtils.fetchChannels(list -> {
                // A failure while posting the channel list is only logged as a warning and does
                // not stop syncing from being reset below.
                try {
                    BusProvider.post(new NotifyChannelEvent(list));
                } catch (Exception e) {
                    ExceptionUtils.logWarning(e.getMessage(),
                            "\u7528\u6237\u767b\u9646\u6210\u529f\u540e\uff0c\u901a\u77e5\u684c\u9762\u5207\u6362\u9891\u9053\u5217\u8868\u6570\u636e\u3002\u6b64\u5904\u5f02\u5e38\uff5e");
                }
                Loger.log("\u540c\u6b65\u5b8c\u6210,\u767b\u5f55\u7528\u6237\u6210\u529f!");
                // Reset on the UI thread, where onBackPressed reads the flag.
                RunUtils.runOnUiThread(() -> syncing = false);
            });
        });
    }

    @OnClick({R.id.tv_login, R.id.register_layout, R.id.tv_forgot_pwd, R.id.tv_contact_service}) public void onViewClicked(final View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                if (validateInput()) {
                    // Runs only after validation passes; the phone and password texts become the
                    // request arguments, and the soft keyboard is hidden only on a successful
                    // response.
                    HttpManager.request(this, "phone_login", new HttpManager.ResponseListener() {
                        @Override public void onResponse(final boolean isSucc, int resultCode, final String result) {
                            if (isSucc) {
                                InputMethodUtils.hideSoftInput(LoginByPhoneActivity.this);
                                handleLoginResult(isSucc, 0, 62, result);
                            } else {
                                // Result code 200364 gets the pwd_error message; any other failed
                                // response shows login_fail.
                                if (resultCode != 200364) {
                                    ToastUtils.toast(R.string.login_fail);
                                } else {
                                    ToastUtils.toast(R.string.pwd_error);
                                }
                            }
                        }

                        @Override public void onFail(final boolean noNetwork, final Exception e) {
                            // Transport failure: noNetwork picks no_network_info, every other
                            // failure shows login_fail.
                            if (noNetwork) {
                                ToastUtils.toast(R.string.no_network_info);
                            } else {
                                ToastUtils.toast(R.string.login_fail);
                            }
                        }
                    }, mPhoneEditor.getText().toString(), mPwdEditor.getText().toString());
                }
                break;
            case R.id.register_layout:
                // 点击微信登录
                UMUtils.onEvent("login");
                // A new helper is created on each tap with this activity as its argument.
                WeixinLoginHelper weixinLoginHelper = new WeixinLoginHelper(this);
                weixinLoginHelper.login();

                break;
            case R.id.tv_forgot_pwd:
                UserInfoActivity.startResetPwdActivity(this);
                break;
            case R.id.tv_contact_service:
                Bundle bundle = new Bundle();
                bundle.putString("title", App.getStr(R.string.wx_setting_aboutus));
                // Opens the about page in WebViewFragment hosted by MoreActivity, with a localized
                // title and a URL that NetWorkConfig builds from the path.
                bundle.putString("url", NetWorkConfig.getUrl("/about/about.html"));
                MoreActivity.start((Activity) this, WebViewFragment.class, bundle);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each toasting and shaking the
     * container of the failing field: empty phone, empty password, phone format, password length.
     */
    private boolean validateInput() {
        Editable phone = mPhoneEditor.getText();
        Editable pwd = mPwdEditor.getText();
        boolean isValid;
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast(R.string.phone_empty_info);
            AnimationUtils.startErrorAnimation(this, mContainer1);
            isValid = false;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.toast(R.string.pwd_empty_info);
            AnimationUtils.startErrorAnimation(this, mContainer2);
            isValid = false;
        } else {
            // matches() needs the whole text to fit: exactly 11 digits starting with 1.
            // "13800000000" passes, while "1380000000" (10 digits) and "23800000000" fail.
            isValid = phone.toString().matches("1\\d{10}");
            if (!isValid) {
                ToastUtils.toast(R.string.phone_number_error);
                AnimationUtils.startErrorAnimation(this, mContainer1);
            } else {
                // Bounds are inclusive, so 6 and 20 characters pass while 5 or 21 fail; the
                // characters themselves are not checked.
                isValid = 6 <= pwd.length() && 20 >= pwd.length();
                if (!isValid) {
                    ToastUtils.toast(R.string.pwd_format_error);
                    AnimationUtils.startErrorAnimation(this, mContainer2);
                }
            }
        }
        return isValid;
    }

    @Override public void onResume() {
        super.onResume();
        // Analytics session start, paired with the onPause call.
        MobclickAgent.onResume(this);
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Only syncUserData sets it, and only onBackPressed reads it.
     */
    private boolean syncing;

    @Override public void onBackPressed() {
        if (!syncing) {
            finish();
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        }
    }

    @Override protected void onDestroy() {
        // Unregistered before super.onDestroy, so bus delivery to this activity stops before
        // teardown.
        BusProvider.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onThirdCancelEvent(ThirdCancelEvent event) {
        // Views are bound after the bus registration in onCreate, so the progress bar can still be
        // null if an event arrives in between.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
