/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, league identity, level,
 * phone and third-party account bindings, plus a payout-account row and logout. Profile data comes
 * from the user_center_info call on every resume. Each bind, unbind, nickname, gender or avatar
 * change posts InitUserDataEvent, and this activity's own subscriber answers that event by
 * reloading the profile. Bind state lives in boolean preferences (PHONE_BOUND, SINA_BOUND,
 * QQ_BOUND, WEIXIN_BOUND) that are written from the server response, flipped after bind or unbind
 * calls and read back to redraw the rows. League status is kept in LeagueSingleton and refreshed
 * from the cached value first, then from getApply.
 */
package cn.callerio.school.ui.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.callerio.core.control.preference.preference.PreferenceManager;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.league.LeagueSingleton;
import cn.callerio.league.model.ApplyModel;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.ObjectUtils;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.lordenor.wxrd.activity.BindPhoneActivity;
import com.lordenor.wxrd.activity.CompleteBindPhoneActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.MyActivity;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.bean.UserLevel;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.event.LoginOutEvent;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.HttpException;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.share.AuthorizeManager;
import com.lordenor.wxrd.share.QQAuthInfo;
import com.lordenor.wxrd.share.config.ShareConstants;
import com.lordenor.wxrd.share.impl.TencentQQImpl;
import com.lordenor.wxrd.share.impl.WeixinImpl;
import com.lordenor.wxrd.share.listener.AuthListener;
import com.lordenor.wxrd.ui.MyFragment;
import com.lordenor.wxrd.ui.WebAdFragment;
import com.lordenor.wxrd.ui.WebViewFragment;
import com.lordenor.wxrd.ui.dialog.EditDialog;
import com.lordenor.wxrd.ui.dialog.SingleChoiceDialog;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.util.UmengManager;
import com.lordenor.wxrd.widget.BothTextView;
import com.lordenor.wxrd.widget.DivideRelativeLayout;
import com.lordenor.wxrd.widget.TitleBar;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class UserInfoActivity extends MyActivity implements View.OnClickListener {

    /**
     * Request code for the phone-bind screen, passed by onPhoneBindClick.
     */
    public static final int REQUEST_BIND_PHONE = 3;

    private static final int SEX_MALE_CODE = 0;
    private static final int SEX_FEMALE_CODE = 1;
    /**
     * Opens BindPhoneActivity with start type 0; openResetPassword opens the same screen with type
     * 1.
     */
    public static void openBindPhone(Activity activity, boolean isBind) {
        PrefernceUtils.getBoolean(ConfigName.PHONE_BOUND);
        activity.startActivity(BindPhoneActivity.getStartIntent(activity, 0));
    }

    public static void openResetPassword(Activity activity) {
        activity.startActivity(BindPhoneActivity.getStartIntent(activity, 1));
    }

    @BindView(R.id.titlebar_container)
    TitleBar mTitleBar;
    @BindView(R.id.ll_user_cover)
    View mLayout;
    @BindView(R.id.iv_user_cover)
    ImageView mCover;
    @BindView(R.id.bv_user_name)
    BothTextView mUserName;
    @BindView(R.id.bv_user_sex)
    BothTextView mUserSex;
    @BindView(R.id.bv_user_person)
    BothTextView userPerson;
    @BindView(R.id.fv_bind_phone)
    BothTextView mBindPhone;
    @BindView(R.id.fv_bind_sina)
    BothTextView mBindSina;
    @BindView(R.id.fv_bind_qq)
    BothTextView mBindQQ;
    @BindView(R.id.fv_bind_wx)
    BothTextView mBindWx;
    @BindView(R.id.bv_user_alipay)
    BothTextView mBindAlipay;

    @BindView(R.id.bv_level)
    DivideRelativeLayout bvLevel;
    @BindView(R.id.tv_level_name)
    TextView leveName;
    @BindView(R.id.tv_level_value)
    TextView leveValue;

    private String pendingNickname;
    /**
     * selectedGender is the value last picked or shown and savedGender the value last sent or
     * loaded; showUserInfo sets both equal, so a mismatch means a change not yet sent.
     */
    private int selectedGender;
    private int savedGender;
    private Unbinder unbinder;

    private TencentQQImpl qqAuth;
    private WeixinImpl weixinAuth;

    /**
     * Read from the isShowDialog intent extra in onCreate; when true the league apply flow opens
     * straight away.
     */
    private boolean showDialog;
    /**
     * Last profile shown, either the server copy or a fallback built from cached preferences; the
     * payout-account click reads it.
     */
    private UserInfo userInfo;

    /**
     * Hands the host context and the cached current application to LeagueSingleton, which picks
     * the next screen from that state.
     */
    private void showLeagueApply() {
        LeagueSingleton singleton = LeagueSingleton.INSTANCE;
        ApplyModel current = singleton.getCurrent();
        singleton.navigateOrPickIdentity(hostContext, current);
    }

    /**
     * Maps bind error codes to feedback: 200308 shows already_bind, 200309 shows other_bind,
     * 200345 shows the repeat-bind dialog through RunUtils, and any other code shows the caller's
     * messageRes.
     */
    private void handleBindError(@StringRes int messageRes, int errorCode) {
        switch (errorCode) {
            case 200308:
                ToastUtils.showToastRes(R.string.already_bind);
                break;
            case 200309:
                ToastUtils.showToastRes(R.string.other_bind);
                break;
            case 200345:
                RunUtils.run(
                        () -> buildRepeatBindDialog().show()
                );
                break;
            default:
                ToastUtils.showToastRes(messageRes);
                break;
        }
    }

    /**
     * Both listeners are set again on every call, then authorize starts the flow: a parsed
     * QQAuthInfo is sent to the server through bindAccount with its access_token and openid, and
     * the server reply reaches the request listener below.
     */
    private void bindQq() {
        this.qqAuth.setAuthListener(new AuthListener<JSONObject>() {
            @Override
            public void onComplete(JSONObject response) {
                // If the response cannot be parsed into QQAuthInfo, the auth-fail toast is shown
                // and no bind request is sent.
                QQAuthInfo authInfo = JsonUtils.parseObject(response.toString(), QQAuthInfo.class);
                if (authInfo != null) {
                    Loger.log(this, "QQ\u6388\u6743\u6210\u529f,\u6839\u636e\u6388\u6743\u4fe1\u606f\u8bf7\u6c42\u7ed1\u5b9a");
                    qqAuth.bindAccount(UserInfoActivity.this, authInfo.access_token, "QQ_APP_ID", authInfo.openid, "binding");
                    return;
                }
                ToastUtils.showToastOnUiThread(App.getAppString(R.string.qq_auth_fail));
            }

            @Override
            public void onFail(boolean isNetworkError, Exception e) {
                ToastUtils.showToastOnUiThread(App.getAppString(R.string.qq_auth_fail));
            }
        });
        this.qqAuth.setRequestListener(new HttpManager.ResponseParamsListener() {
            @Override
            public void onFail(boolean isNetworkError, Exception e) {
                ToastUtils.showToastOnUiThread(App.getAppString(R.string.qq_bind_fail));
            }

            @Override
            public void onSuccess(boolean success, int code, Map<String, String> params, String response) {
                // For example, a params map with score 10 shows the user_bind_ok text followed by
                // 10; a score of 0 or less shows the plain completion message instead.
                int score = 0;
                if (success) {
                    PrefernceUtils.setBoolean(ConfigName.QQ_BOUND, Boolean.TRUE);
                    score = JsonUtils.parseInt(params.get("score"));
                    if (score > 0) {
                        ToastUtils.showToast(App.getAppString(R.string.user_bind_ok) + score);
                    } else {
                        ToastUtils.showSuccessMessage(App.getAppString(R.string.qq_bind_complete));
                    }
                    BusProvider.post(new InitUserDataEvent());
                    // Rows are redrawn from the preferences, so the QQ_BOUND flag set above shows
                    // at once, before the profile reload started by the event comes back.
                    updateBindStatus(PrefernceUtils.getBoolean(ConfigName.PHONE_BOUND), PrefernceUtils.getBoolean(ConfigName.SINA_BOUND), PrefernceUtils.getBoolean(ConfigName.QQ_BOUND), PrefernceUtils.getBoolean(ConfigName.WEIXIN_BOUND));
                    return;
                }
                // An unsuccessful reply is routed by its code through handleBindError, with
                // qq_bind_fail as the fallback message.
                handleBindError(R.string.qq_bind_fail, code);
            }
        });
        this.qqAuth.authorize(this);
    }

    /**
     * Same flow as bindQq: authorize, then bindAccount with the SendAuth response, then
     * WEIXIN_BOUND is set and the rows are redrawn on success.
     */
    private void bindWeixin() {
        this.weixinAuth.setAuthListener(new AuthListener<SendAuth.Resp>() {
            @Override
            public void onComplete(SendAuth.Resp resp) {
                if (resp != null) {
                    Loger.log(this, "\u5fae\u4fe1\u6388\u6743\u6210\u529f,\u6839\u636e\u6388\u6743\u4fe1\u606f\u7ed1\u5b9a\u7528\u6237");
                    weixinAuth.bindAccount(UserInfoActivity.this, resp, "binding");
                    return;
                }
                ToastUtils.showToastOnUiThread(App.getAppString(R.string.wx_auth_fail));
            }

            @Override
            public void onFail(boolean isNetworkError, Exception e) {
            }
        });
        this.weixinAuth.setRequestListener(new HttpManager.ResponseParamsListener() {
            @Override
            public void onFail(boolean isNetworkError, Exception e) {
                ToastUtils.showToastRes(R.string.wx_bind_faile);
            }

            @Override
            public void onSuccess(boolean success, int code, Map<String, String> params, String response) {
                int score = 0;
                if (success) {
                    PrefernceUtils.setBoolean(ConfigName.WEIXIN_BOUND, Boolean.TRUE);
                    score = JsonUtils.parseInt(params.get("score"));
                    if (score > 0) {
                        ToastUtils.showToast(App.getAppString(R.string.user_bind_ok) + score);
                    } else {
                        ToastUtils.showSuccessMessage(App.getAppString(R.string.wx_bind_complete));
                    }
                    BusProvider.post(new InitUserDataEvent());
                    updateBindStatus(PrefernceUtils.getBoolean(ConfigName.PHONE_BOUND), PrefernceUtils.getBoolean(ConfigName.SINA_BOUND), PrefernceUtils.getBoolean(ConfigName.QQ_BOUND), PrefernceUtils.getBoolean(ConfigName.WEIXIN_BOUND));
                    return;
                }
                handleBindError(R.string.wx_bind_faile, code);
            }
        });
        this.weixinAuth.authorize(this);
    }

    /**
     * Fetches the level and hands it to onUserLevelLoaded, which both displays it and caches it
     * for the next onCreate.
     */
    private void loadUserLevel() {
        RestApi.getApiService()
                .userLevel()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>(
                        model -> onUserLevelLoaded(model)
                ));
    }

    /**
     * Returns early once the activity is destroyed, because the views may already be unbound when
     * a late network reply calls in.
     */
    private void refreshLeagueInfo() {
        if (isActivityDestroyed()) {
            return;
        }
        LeagueSingleton singleton = LeagueSingleton.INSTANCE;
        ApplyModel current = singleton.getCurrent();
        singleton.getStatusText(current).toString();
        userPerson.setRightText(singleton.getStatusText(current));
        // The phone row is hidden when the status text contains a fixed substring and shown
        // otherwise, so this method also decides mBindPhone's visibility.
        boolean isReject = singleton.getStatusText(current).contains("\u793e\u4f1a\u5355\u4f4d");
        mBindPhone.setVisibility(isReject ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the phone row passes isPhone true, which is what makes updateThirdBindView also write
     * the cached mobile number into that row.
     */
    private void updateBindStatus(boolean isBind, boolean isWbSina, boolean isQq, boolean isWx) {
        updateThirdBindView(mBindPhone, isBind, true);
        updateThirdBindView(mBindSina, isWbSina, false);
        updateThirdBindView(mBindQQ, isQq, false);
        updateThirdBindView(mBindWx, isWx, false);
    }

    private void initViews() {
        this.mTitleBar.setTitle(R.string.user_info);
        this.mTitleBar.setBackListener(view -> onBackClick(view));
        // Both auth helpers come from AuthorizeManager and are kept in fields, because bindQq,
        // bindWeixin and onActivityResult all use the same instances.
        this.qqAuth = (TencentQQImpl) AuthorizeManager.get().getInstance(this, TencentQQImpl.class, "QQ_APP_ID");
        this.weixinAuth = (WeixinImpl) AuthorizeManager.get().getInstance(this, WeixinImpl.class, ShareConstants.DEFAULT_WX_ID);
        // Long-pressing the cover row opens the photo-source context menu built in
        // onCreateContextMenu.
        registerForContextMenu(this.mLayout);
        // The progress indicator stays on until onUserInfoLoaded or onUserInfoFailed turns it off.
        this.mTitleBar.setProgressVisible(true);
    }

    private void showUserInfo(UserInfo userInfo) {
        // A server profile rewrites all four bind flags: phone counts as bound when mobile is
        // non-empty, the others when their status field is exactly 1.
        if (userInfo != null) {
            this.userInfo = userInfo;
            boolean isWxBound = false;
            PrefernceUtils.setBoolean(ConfigName.PHONE_BOUND, !TextUtils.isEmpty(userInfo.mobile));
            PrefernceUtils.setBoolean(ConfigName.SINA_BOUND, 1 == userInfo.sina_status);
            PrefernceUtils.setBoolean(ConfigName.QQ_BOUND, 1 == userInfo.qq_status);
            if (1 == userInfo.wx_status) {
                isWxBound = true;
            }
            PrefernceUtils.setBoolean(ConfigName.WEIXIN_BOUND, isWxBound);
        } else {
            // The fallback profile holds only avatar, gender and nickname from preferences; the
            // bind flags are left as they are, and alipayinfo stays null, so the payout row shows
            // its unbound state.
            this.userInfo = new UserInfo();
            this.userInfo.avatar = PrefernceUtils.getString(ConfigName.USER_AVATAR);
            this.userInfo.gender = PrefernceUtils.getInt(ConfigName.USER_GENDER);
            this.userInfo.nickname = PrefernceUtils.getString(ConfigName.USER_NICKNAME);
        }
        // Setting both gender fields equal marks no pending change, so updateSex sends nothing
        // until the user picks a different value.
        this.savedGender = this.userInfo.gender;
        this.selectedGender = this.userInfo.gender;
        ImageLoaderHelper.getInstance().displayImage(this.mCover, this.userInfo.avatar);
        // Gender 1 shows the men string; every other value, including 0 or -1, shows wumen.
        this.mUserSex.setRightText(App.getAppString(1 == this.selectedGender ? R.string.men : R.string.wumen));
        this.mUserName.setRightText(this.userInfo.nickname);
        this.mBindAlipay.setBothDefault(false);
        if (this.userInfo.alipayinfo == null) {
            this.mBindAlipay.setRightText("\u672a\u7ed1\u5b9a");
            this.mBindAlipay.setRightTextColor(App.getAppColor(R.color.cff6666));
        } else {
            this.mBindAlipay.setRightText("\u5df2\u7ed1\u5b9a");
            this.mBindAlipay.setRightTextColor(App.getAppColor(R.color.main_font_color));
        }
        // When mobile is empty the row's main text is not touched and keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(this.userInfo.mobile)) {
            this.mBindPhone.setText(App.getAppString(R.string.phone_number_value, this.userInfo.mobile));
        }
        this.mBindPhone.setRightText(TextUtils.isEmpty(this.userInfo.mobile) ? R.string.user_thirdbind : R.string.user_thirdbind_cancle);
    }

    /**
     * The level row is only made visible when is_show is 1 and name, level and url are all
     * non-empty; otherwise it keeps its current visibility.
     */
    private void showUserLevel(UserLevel userLevel) {
        if (userLevel == null) {
            return;
        }
        if (userLevel.is_show == 1 && !TextUtils.isEmpty(userLevel.name) && !TextUtils.isEmpty(userLevel.level) && !TextUtils.isEmpty(userLevel.url)) {
            this.bvLevel.setVisibility(View.VISIBLE);
            this.leveName.setText(userLevel.name);
            // level is parsed as HTML, so markup in the server value is rendered as styled text.
            this.leveValue.setText(Html.fromHtml(userLevel.level));
            this.bvLevel.setOnClickListener(view -> openLevelPage(userLevel, view));
        }
    }

    private AlertDialog.Builder buildRepeatBindDialog() {
        return new AlertDialog.Builder(this).setTitle(R.string.repeat_bind_info).setPositiveButton(R.string.i_know, (dialog, which) -> dialog.dismiss());
    }

    /**
     * The cast assumes getItems holds a UserLevel; the result is cached in SP2Util under
     * user_level even after the activity is destroyed, so the next onCreate can show it before the
     * network replies.
     */
    private void onUserLevelLoaded(BaseResponseModel model) {
        UserLevel userLevel = (UserLevel) model.getItems();
        if (!isActivityDestroyed()) {
            showUserLevel(userLevel);
        }
        SP2Util.putString("user_level", JsonUtils.toJson(userLevel));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * A url containing league.example opens in WebViewFragment; any other url opens in
     * WebAdFragment, with the title and url passed in the bundle.
     */
    private void openLevelPage(UserLevel userLevel, View view) {
        Bundle arg = new Bundle();
        arg.putString("title", userLevel.name);
        arg.putString("url", userLevel.url);
        if (userLevel.url.contains("league.example")) {
            MoreActivity.startFragmentClass(this, WebViewFragment.class, arg);
        } else {
            MoreActivity.startFragmentClass(this, WebAdFragment.class, arg);
        }
    }

    private void onNicknameEdited(String nickname) {
        updateNickname(nickname);
    }

    /**
     * A negative which is ignored; otherwise the gender code is the item index plus one, so item 0
     * gives 1, which showUserInfo shows as men.
     */
    private void onSexSelected(String[] items, DialogInterface dialog, int which) {
        if (which >= 0) {
            this.selectedGender = which + 1;
            this.mUserSex.setRightText(items[which]);
            updateSex();
        }
    }

    /**
     * Only a successful reply replaces the current application in LeagueSingleton before the row
     * is redrawn; a failed one leaves the cached value shown.
     */
    private void onApplyLoaded(BaseResponseModel model) {
        if (model.success) {
            LeagueSingleton.INSTANCE.setCurrent((ApplyModel) model.getItems());
            refreshLeagueInfo();
        }
    }

    private void onApplyLoadedOnResume(BaseResponseModel model) {
        if (model.success) {
            LeagueSingleton.INSTANCE.setCurrent((ApplyModel) model.getItems());
            refreshLeagueInfo();
        }
    }

    /**
     * Skipped once destroyed; otherwise the progress indicator is hidden, the profile is shown and
     * its JSON is stored under USER_INFO.
     */
    private void onUserInfoLoaded(UserInfo userInfo, Map<String, String> param) {
        if (isActivityDestroyed()) {
            return;
        }
        mTitleBar.setProgressVisible(false);
        showUserInfo(userInfo);
        PrefernceUtils.setString(ConfigName.USER_INFO, new Gson().toJson(userInfo));
    }

    /**
     * A failed load falls back to the cached profile by passing null to showUserInfo.
     */
    private void onUserInfoFailed(boolean isNetworkError, HttpException e) {
        if (isActivityDestroyed()) {
            return;
        }
        mTitleBar.setProgressVisible(false);
        showUserInfo(null);
    }

    /**
     * Sends third_login_out with the account type; on success the given preference flag is cleared
     * and all rows are redrawn, so the row flips back to its bind label.
     */
    private void unbindAccount(final int prefKey, final String type, DialogInterface dialog, int which) {
        HttpManager.requestWithParams(this, "third_login_out", new HttpManager.ResponseParamsListener() {
            @Override
            public void onFail(boolean isNetworkError, Exception e) {
                if (isNetworkError) {
                    ToastUtils.showToastOnUiThread(App.getAppString(R.string.no_network));
                } else {
                    ToastUtils.showToastOnUiThread(App.getAppString(R.string.unbind_fail));
                }
            }

            @Override
            public void onSuccess(boolean success, int code, Map<String, String> params, String response) {
                if (success) {
                    PrefernceUtils.setBoolean(prefKey, Boolean.FALSE);
                    ToastUtils.showSuccessToast(R.string.wx_userinfo_unbing_suc);
                    updateBindStatus(PrefernceUtils.getBoolean(ConfigName.PHONE_BOUND), PrefernceUtils.getBoolean(ConfigName.SINA_BOUND), PrefernceUtils.getBoolean(ConfigName.QQ_BOUND), PrefernceUtils.getBoolean(ConfigName.WEIXIN_BOUND));
                    return;
                }
                ToastUtils.showToastOnUiThread(App.getAppString(R.string.unbind_fail));
            }
        }, type);
    }

    private void confirmUnbind(final int prefKey, final String type) {
        SpannableStringBuilder description;
        // Counts only the sina, QQ and Weixin flags; the phone is not counted. With just QQ bound
        // the sum is 1, so the last-account message is used.
        boolean isLastBindedAccount = 1 >= (PrefernceUtils.getBoolean(ConfigName.SINA_BOUND) ? 1 : 0) + (PrefernceUtils.getBoolean(ConfigName.QQ_BOUND) ? 1 : 0) + (PrefernceUtils.getBoolean(ConfigName.WEIXIN_BOUND) ? 1 : 0);
        if (isLastBindedAccount) {
            String more = App.getAppString(R.string.is_last_unbind_info);
            String fullText = App.getAppString(R.string.is_last_unbind_account, more);
            SpannableStringBuilder styled = new SpannableStringBuilder(fullText);
            // The highlight covers the substring from its first occurrence to its end.
            int start = fullText.indexOf(more);
            // Opaque red, applied only to the `more` substring.
            styled.setSpan(new ForegroundColorSpan(Color.RED), start, more.length() + start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            description = styled;
        } else {
            description = new SpannableStringBuilder(App.getAppString(R.string.is_unbind_account));
        }
        new AlertDialog.Builder(this)
                .setMessage(description)
                .setNegativeButton(R.string.cancel, (dialog, which) ->
                        dialog.dismiss()
                )
                .setPositiveButton(R.string.ok, (dialog, which) ->
                        unbindAccount(prefKey, type, dialog, which)
                )
                .show();
    }

    /**
     * Success and failure both go through callbacks that check isActivityDestroyed before they
     * touch any view.
     */
    private void loadUserInfo() {
        RxHttp.callItem("user_center_info", UserInfo.class,
                (userInfo, param) -> onUserInfoLoaded(userInfo, param),
                (isNetworkError, e) -> onUserInfoFailed(isNetworkError, e));
    }

    /**
     * A nickname equal to the cached one sends nothing. Otherwise its length must be 1 to 7 chars,
     * so eight characters are rejected locally before any request is sent.
     */
    private void updateNickname(final String nickname) {
        if (!nickname.equals(PrefernceUtils.getString(ConfigName.USER_NICKNAME))) {
            if (nickname.length() > 7 || nickname.length() < 1) {
                ToastUtils.showToastRes(R.string.length_nickname_error);
                return;
            }
            HttpManager.requestWithParams(this, "update_user_info", new HttpManager.ResponseParamsListener() {
                @Override
                public void onSuccess(boolean success, int code, Map<String, String> params, String response) {
                    if (success) {
                        // The cache is updated only after the server accepts the change, so a
                        // rejected name keeps the old one for the comparison above.
                        PrefernceUtils.setString(ConfigName.USER_NICKNAME, nickname);
                        mUserName.setRightText(nickname);
                        BusProvider.post(new InitUserDataEvent());
                        ToastUtils.showSuccessMessage(App.getAppString(R.string.update_nike_name_complete));
                        return;
                    }
                    // Known rejection codes each get their own message: 200316 format, 200317
                    // already-has-nickname, 200367 same-nickname; anything else shows
                    // mod_nickname_fail.
                    switch (code) {
                        case 200316:
                            ToastUtils.showToastRes(R.string.format_nickname_error);
                            return;
                        case 200317:
                            ToastUtils.showToastRes(R.string.already_has_nickname);
                            return;
                        case 200367:
                            ToastUtils.showToastRes(R.string.same_nickname);
                            return;
                        default:
                            ToastUtils.showToastRes(R.string.mod_nickname_fail);
                            return;
                    }
                }

                @Override
                public void onFail(boolean isNetworkError, Exception e) {
                }
            }, nickname);
        }
    }

    /**
     * Sets the bind label on every row. A bound phone also shows the cached number on the phone
     * row.
     */
    private void updateThirdBindView(BothTextView bothTextView, boolean isBind, boolean isPhone) {
        // The cached USER_MOBILE value is used here rather than the profile field, so a redraw
        // after a bind shows the stored number.
        if (isBind && isPhone) {
            String phone = PrefernceUtils.getString(ConfigName.USER_MOBILE);
            this.mBindPhone.setRightText((String) null);
            this.mBindPhone.setText(App.getAppString(R.string.phone_number_value, ObjectUtils.objectToString(phone)));
        }
        // Every row gets the cancel label when bound and the bind label when not.
        bothTextView.setRightText(isBind ? R.string.user_thirdbind_cancle : R.string.user_thirdbind);
    }

    /**
     * savedGender advances before the response arrives. Picking the same value again sends
     * nothing while this request is pending; a failure restores the previous value.
     */
    private void updateSex() {
        // Equal values mean nothing to send, which also covers picking the current gender again.
        if (this.selectedGender != this.savedGender) {
            final int previousGender = this.savedGender;
            this.savedGender = this.selectedGender;
            HttpManager.requestWithParams(
                    this,
                    "update_user_info",
                    new HttpManager.ResponseParamsListener() {
                        @Override
                        public void onSuccess(boolean success, int code, Map<String, String> params, String response) {
                            if (success) {
                                ToastUtils.showSuccessMessage(App.getAppString(R.string.set_sex_complete));
                                // The value stored is selectedGender as it stands when the reply
                                // arrives.
                                PrefernceUtils.setInt(ConfigName.USER_GENDER, selectedGender);
                                BusProvider.post(new InitUserDataEvent());
                            }
                        }

                        @Override
                        public void onFail(boolean isNetworkError, Exception e) {
                            savedGender = selectedGender = previousGender;
                            // The view field is checked because unbinder.unbind in onDestroy
                            // leaves the bound fields null, and the reply can arrive after that.
                            if (mUserSex != null) {
                                mUserSex.setRightText(App.getAppString(1 == selectedGender ? R.string.men : R.string.wumen));
                            }
                        }
                    },
                    null,
                    this.selectedGender
            );
        }
    }

    /**
     * The confirmation dialog is posted through RunUtils rather than built inside the click
     * handler.
     */
    private void checkUnbind(String thirdType, int prefKey) {
        RunUtils.post(
                () -> confirmUnbind(prefKey, thirdType)
        );
    }

    /**
     * A missing file only shows the choice_photo_info toast. An existing file is uploaded as the
     * single entry of the file array, with the progress indicator shown until a reply comes.
     */
    private void uploadCover(final File file) {
        if (file.exists()) {
            this.mTitleBar.setProgressVisible(true);
            HttpManager.uploadWithFiles(this, "upload_cover", new HttpManager.ResponseParamsListener() {
                @Override
                public void onFail(boolean isNetworkError, Exception e) {
                    if (mTitleBar != null) {
                        mTitleBar.setProgressVisible(false);
                    }
                }

                @Override
                public void onSuccess(boolean success, int code, Map<String, String> params, String response) {
                    if (mTitleBar != null) {
                        mTitleBar.setProgressVisible(false);
                    }
                    if (success) {
                        // The cached copy of the old avatar is deleted so the next image load does
                        // not show the stale picture.
                        File cacheFile = NetWorkConfig.getCacheFile(PrefernceUtils.getString(ConfigName.USER_AVATAR));
                        if (cacheFile.exists()) {
                            cacheFile.delete();
                        }
                        BusProvider.post(new InitUserDataEvent());
                        ToastUtils.showSuccessMessage(App.getAppString(R.string.set_cover_complete));
                        return;
                    }
                    // A reply that is not a success offers a retry, which calls uploadCover again
                    // with the same file; a transport failure in onFail only hides the progress
                    // indicator.
                    PromptUtils.showConfirmDialog(UserInfoActivity.this, R.string.photo_uplode_fail, R.string.cancel, R.string.re_upload, (dialog, which) ->
                            retryUpload(file, dialog, which)
                    );
                }

                private void retryUpload(File file, DialogInterface dialog, int which) {
                    uploadCover(file);
                }

            }, null, new File[]{file});
            return;
        }
        ToastUtils.showToastRes(R.string.choice_photo_info);
    }

    /**
     * With a phone already bound this opens CompleteBindPhoneActivity for a result; without one it
     * goes to the league apply flow instead.
     */
    public void onPhoneBindClick() {
        boolean isPhoneBind = PrefernceUtils.getBoolean(ConfigName.PHONE_BOUND);
        if (isPhoneBind) {
            Intent intent = new Intent(this, CompleteBindPhoneActivity.class);
            startActivityForResult(intent, REQUEST_BIND_PHONE);
        } else {
            showLeagueApply();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, is handed to qqAuth first, before the request
        // code is checked.
        if (this.qqAuth != null) {
            this.qqAuth.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Returning from the phone screen reloads the profile whatever the result code, so the
            // phone row reflects the server state.
            case REQUEST_BIND_PHONE:
                loadUserInfo();
                break;
        }
    }

    @Override
    @OnClick({R.id.ll_user_cover, R.id.bv_user_name, R.id.bv_user_sex, R.id.bv_user_person, R.id.bv_user_address,
            R.id.dl_bind_phone, R.id.tv_reset_pwd, R.id.fv_bind_wx, R.id.fv_bind_qq, R.id.tv_login_out, R.id.bv_user_alipay})
    public void onClick(View view) {
        // The name and sex cases return where the others break; either way the method ends after
        // the case.
        switch (view.getId()) {
            case R.id.dl_bind_phone:
                onPhoneBindClick();
                break;
            case R.id.bv_user_alipay:
                // The bind page opens only when a profile is shown and it has no alipayinfo; a
                // bound account does nothing on click.
                if (this.userInfo != null && this.userInfo.alipayinfo == null) {
                    MyFragment.openWebView(this, getString(R.string.bind_alipay), "/user/bindalipay");
                }
                break;
            case R.id.bv_user_name:
                EditDialog
                        .newInstance(R.string.edit_name, R.string.input_nickname, R.string.complete, PrefernceUtils.getString(ConfigName.USER_NICKNAME))
                        .setOnSubmitListener(text -> onNicknameEdited(text))
                        .show(getSupportFragmentManager(), null);
                return;
            case R.id.bv_user_person:
                showLeagueApply();
                break;
            case R.id.bv_user_sex:
                int current = PrefernceUtils.getInt(ConfigName.USER_GENDER);
                // The stored code is turned back into a dialog index: -1 becomes 0, and any other
                // code c becomes c minus 1, so code 2 preselects item 1.
                current = current == -1 ? 0 : current - 1;
                String[] sexItems = App.getAppStringArray(R.array.sexs);
                SingleChoiceDialog.newInstance(R.string.choice_sex, sexItems, current)
                        .setOnChoiceListener((dialog, which) ->
                                onSexSelected(sexItems, dialog, which)
                        ).show(getSupportFragmentManager(), null);
                return;
            case R.id.tv_reset_pwd:
                openResetPassword(this);
                break;
            case R.id.fv_bind_qq:
                // Bound accounts go to the unbind confirmation with type 1 for QQ; unbound ones
                // start a bind only if RxHttp reports a network, otherwise the no_network toast is
                // shown.
                if (PrefernceUtils.getBoolean(ConfigName.QQ_BOUND)) {
                    checkUnbind("1", ConfigName.QQ_BOUND);
                } else if (RxHttp.checkNetWork()) {
                    bindQq();
                } else {
                    ToastUtils.showToastRes(R.string.no_network);
                }
                break;
            case R.id.fv_bind_wx:
                if (PrefernceUtils.getBoolean(ConfigName.WEIXIN_BOUND)) {
                    // Same decision as QQ, with type 3 and the WEIXIN_BOUND flag.
                    checkUnbind("3", ConfigName.WEIXIN_BOUND);
                } else if (RxHttp.checkNetWork()) {
                    bindWeixin();
                } else {
                    ToastUtils.showToastRes(R.string.no_network);
                }
                break;
            case R.id.tv_login_out:
                logout();
                break;
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                break;
            case 1:
                break;
        }
        // Returns true for every item, so the selection counts as handled.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_userinfo);
        initSystemBar();
        // Bus registration comes before any request, so InitUserDataEvent posted by this screen is
        // received and reloads the profile.
        BusProvider.register(this);
        // Views must be bound before initViews, which uses mTitleBar and mLayout.
        unbinder = ButterKnife.bind(this);
        initViews();
        loadUserLevel();
        this.showDialog = getIntent().getBooleanExtra("isShowDialog", false);
        if (showDialog) {
            showLeagueApply();
        }
        // A cached level from an earlier visit is shown at once; the network result from
        // loadUserLevel replaces it when it arrives.
        String levelInfo = SP2Util.getStringOrNull("user_level");
        if (!TextUtils.isEmpty(levelInfo)) {
            showUserLevel(JsonUtils.parseObject(levelInfo, UserLevel.class));
        }
        // The cached league status is drawn first; the getApply reply then updates it through
        // onApplyLoaded.
        refreshLeagueInfo();
        RestApi.getApiLeagueService()
                .getApply()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>(
                        model -> onApplyLoaded(model)
                ));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle(R.string.photo_from);
        // Item id 1 is camera and id 0 is gallery; onContextItemSelected receives these ids.
        menu.add(0, 1, 0, R.string.camera);
        menu.add(0, 0, 0, R.string.gallery);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops bus events reaching this instance after it is gone.
        BusProvider.unregister(this);
        unregisterForContextMenu(mLayout);
        // After unbind the view fields are null, which is why the late callbacks check
        // isActivityDestroyed or null before touching views.
        unbinder.unbind();
        PreferenceManager.coverFile.delete();
        super.onDestroy();
    }

    @Subscribe
    public void onInitUserDataEvent(InitUserDataEvent event) {
        // The reload is skipped when no user is logged in, so an event posted after logout sends
        // no profile request.
        if (App.isUserLoggedIn()) {
            loadUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile and league status are fetched on every resume, which refreshes them after
        // returning from the phone, bind or web screens.
        loadUserInfo();
        RestApi.getApiLeagueService()
                .getApply()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>(
                        model -> onApplyLoadedOnResume(model)
                ));
    }

    /**
     * Clears push aliases, login type, bind flags and invite code, notifies the server with a
     * listener-less third_login_out request, resets login state and several SP2Util keys, then
     * posts LoginOutEvent before closing this screen.
     */
    public void logout() {
        UmengManager.getInstance().removeAlias();
        MiPushClient.unsetUserAccount(App.getAppContext(), App.getAppUserId(), null);
        PrefernceUtils.setInt(ConfigName.LOGIN_TYPE, 0);
        PrefernceUtils.setBoolean(ConfigName.QQ_BOUND, Boolean.FALSE);
        PrefernceUtils.setBoolean(ConfigName.SINA_BOUND, Boolean.FALSE);
        PrefernceUtils.setBoolean(ConfigName.WEIXIN_BOUND, Boolean.FALSE);
        PrefernceUtils.setString(ConfigName.INVITE_CODE, null);
        PrefernceUtils.setInt(70, 0);
        HttpManager.requestWithParams(this, "third_login_out", null);
        App.clearLoginState();
        // LOGGED_OUT is set after App.clearLoginState, so the flag is written once the login state
        // has been cleared.
        PrefernceUtils.setBoolean(ConfigName.LOGGED_OUT, Boolean.TRUE);
        SP2Util.putBoolean("ARTICLE_SCROLL_GUIDE", false);
        SP2Util.putBoolean("ARTICLE_FIRST_GUIDE", false);
        SP2Util.putBoolean("ARTICLE_SHARE_GUIDE", false);
        SP2Util.putString("USER_REAL_TOKEN", null);
        SP2Util.putString("false", "false");
        BusProvider.post(new LoginOutEvent());
        finish();
    }

}
