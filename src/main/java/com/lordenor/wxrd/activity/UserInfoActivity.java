/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, Alipay binding, phone
 * and QQ/WeChat account links, user level and league apply status. Data comes from server requests
 * started in onCreate and onResume. Results fill the bound views and are mirrored into numbered
 * PrefernceUtils keys, which the bind, unbind and edit flows read back to choose their branch and
 * to redraw rows through refreshBindStatus. Edits post InitUserDataEvent on the bus, and the
 * activity's own subscriber then reloads the profile. Avatar changes go from the context menu
 * through TakeGalleryOrCamera, a scaled temp file and an upload request.
 */
package com.lordenor.wxrd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.callerio.league.LeagueSingleton;
import cn.callerio.league.model.ApplyModel;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.ObjectUtils;
import cn.callerio.news.utils.SP2Util;

import com.quavanor.wxkd.R;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import cn.callerio.school.App;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.bean.UserLevel;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.event.LoginOutEvent;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.share.AuthorizeManager;
import com.lordenor.wxrd.share.QQAuthInfo;
import com.lordenor.wxrd.share.impl.TencentQQImpl;
import com.lordenor.wxrd.share.impl.WeixinImpl;
import com.lordenor.wxrd.share.listener.AuthListener;
import com.lordenor.wxrd.ui.WebAdFragment;
import com.lordenor.wxrd.ui.WebViewFragment;
import com.lordenor.wxrd.ui.dialog.EditDialog;
import com.lordenor.wxrd.ui.dialog.SingleChoiceDialog;
import com.lordenor.wxrd.util.BitmapUtils;
import com.lordenor.wxrd.util.FileUtils;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.ImageUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.TakeGalleryOrCamera;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.util.UmengManager;
import com.lordenor.wxrd.widget.BothTextView;
import com.lordenor.wxrd.widget.DivideRelativeLayout;
import com.lordenor.wxrd.widget.TitleBar;
import cn.callerio.core.control.preference.preference.PreferenceManager;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Stays registered on the Otto bus from onCreate to onDestroy. Its View.OnClickListener method is
 * wired to the views by ButterKnife.
 */
public class UserInfoActivity extends MyActivity implements View.OnClickListener {

    /**
     * Request code for CompleteBindPhoneActivity. When a result with this code returns,
     * onActivityResult reloads the profile.
     */
    public static final int REQUEST_BIND_PHONE = 3;
    /**
     * Mode values passed to BindPhoneActivity.newIntent: TYPE_BIND opens it for binding and
     * TYPE_RESET_PWD for a password reset.
     */
    private static final int TYPE_BIND = 0;
    private static final int TYPE_RESET_PWD = 1;

    /**
     * Created once in initViews. Unlike wxAuth, it is also handed every onActivityResult.
     */
    private TencentQQImpl qqAuth;

    /**
     * Created once in initViews. bindWeixin replaces its listeners on each tap.
     */
    private WeixinImpl wxAuth;
    /**
     * Gender currently shown on the sex row: 1 shows the men string and any other value the other
     * string. savedGender holds the value last loaded or sent, and updateGender compares the two.
     */
    private int gender;

    private int savedGender;
    private Unbinder unbinder;
    /**
     * Read from the isShowDialog extra. When true, the league dialog opens as soon as the screen
     * is created.
     */
    private boolean showDialog;
    private String pendingValue;

    @BindView(R.id.bv_level)
    DivideRelativeLayout bvLevel;
    @BindView(R.id.tv_level_name)
    TextView leveName;
    @BindView(R.id.tv_level_value)
    TextView leveValue;

    @BindView(R.id.titlebar_container)
    TitleBar mTitleBar;

    @BindView(R.id.bv_user_alipay)
    BothTextView mBindAlipay;

    @BindView(R.id.fv_bind_phone)
    BothTextView mBindPhone;
    @BindView(R.id.fv_bind_qq)
    BothTextView mBindQQ;
    @BindView(R.id.fv_bind_sina)
    BothTextView mBindSina;
    @BindView(R.id.fv_bind_wx)
    BothTextView mBindWx;
    @BindView(R.id.iv_user_cover)
    ImageView mCover;

    @BindView(R.id.ll_user_cover)
    View mLayout;
    @BindView(R.id.bv_user_name)
    BothTextView mUserName;
    @BindView(R.id.bv_user_sex)
    BothTextView mUserSex;
    @BindView(R.id.bv_user_person)
    BothTextView userPerson;

    private TakeGalleryOrCamera<FragmentActivity> photoPicker;
    /**
     * Null until the first loadUserInfo callback. After that it holds either server data or a
     * fallback built from cached preferences.
     */
    private UserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_userinfo);
        applyKitKatTranslucency();
        // Registers before any request starts, so InitUserDataEvent posted later by this screen
        // reaches onInitUserDataEvent.
        BusProvider.register(this);
        unbinder = ButterKnife.bind(this);
        initViews();
        // loadUserLevel is asynchronous. The cached level below is drawn in the meantime, and the
        // server result later updates both the row and the cache.
        loadUserLevel();
        showDialog = getIntent().getBooleanExtra("isShowDialog", false);
        if(showDialog){
            showLeagueDialog();
        }
        // user_level holds the JSON written by loadUserLevel. An empty value means no level was
        // ever cached, so the row stays as laid out.
        String saveValue = SP2Util.getString("user_level");
        if (!TextUtils.isEmpty(saveValue)) {
            showUserLevel(JsonUtils.parseObject(saveValue, UserLevel.class));
        }
        // Draws whatever apply info LeagueSingleton already holds, then the request below
        // refreshes it. onResume runs right after onCreate and sends the same request, so the
        // first start asks twice.
        refreshLeagueInfo();
        RestApi.getApiLeagueService().getApply().compose(RxSchedulers.io_main()).b(new RxActionSubscriber<BaseResponseModel<ApplyModel>>(
                applyModel -> {
                    // The response can arrive after the activity is destroyed; in that case no
                    // view is touched.
                    if (isDestory()) return;
                    if (applyModel.success) {
                        LeagueSingleton.INSTANCE.setApply(applyModel.getItems());
                        refreshLeagueInfo();
                    }
                }));
    }

    /**
     * The apply text fills the person row. When that text contains one specific unit-type label,
     * the phone bind row is hidden; otherwise it is shown.
     */
    private void refreshLeagueInfo(){
        ApplyModel leagueInfo = LeagueSingleton.INSTANCE.getApply();
        userPerson.setRightText(LeagueSingleton.INSTANCE.getApplyText(leagueInfo));
        mBindPhone.setVisibility(LeagueSingleton.INSTANCE.getApplyText(leagueInfo).contains("社会单位")?View.GONE:View.VISIBLE);
    }

    private void showLeagueDialog(){
        ApplyModel leagueInfo = LeagueSingleton.INSTANCE.getApply();
        LeagueSingleton.INSTANCE.showApplyDialog(mContext,leagueInfo);
    }

    /**
     * Shows the level row only when is_show is 1 and name, level and url are all non-empty.
     * Otherwise the row's visibility is left unchanged, so an earlier level stays visible if a
     * fresh one is incomplete.
     */
    private void showUserLevel(final UserLevel level) {
        if (level == null) {
            return;
        }
        if (level.is_show == 1 && !TextUtils.isEmpty(level.name) && !TextUtils.isEmpty(level.level) && !TextUtils.isEmpty(level.url)) {
            bvLevel.setVisibility(View.VISIBLE);
            leveName.setText(level.name);
            // level holds HTML and is rendered through Html.fromHtml.
            leveValue.setText(Html.fromHtml(level.level));
            bvLevel.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("title", level.name);
                bundle.putString("url", level.url);
                // URLs containing one specific host open in WebViewFragment and all others in
                // WebAdFragment. Both open through MoreActivity with title and url in the bundle.
                if (level.url.contains("cycnet.com")) {
                    MoreActivity.start(UserInfoActivity.this, WebViewFragment.class, bundle);
                } else {
                    MoreActivity.start(UserInfoActivity.this, WebAdFragment.class, bundle);
                }
            });
        }
    }

    private void loadUserLevel() {
        RestApi.getApiService().userLevel()
                .compose(RxSchedulers.io_main())
                .b(new RxActionSubscriber<BaseResponseModel<UserLevel>>(
                        t -> {
                            // The items are cached whether or not showUserLevel displayed them, so
                            // the next onCreate draws the same data before its request returns.
                            UserLevel items = t.getItems();
                            showUserLevel(items);
                            SP2Util.putString("user_level",JsonUtils.toJson(items));
                        }
                ));
    }

    private void initViews() {
        // Must exist before any onActivityResult, which forwards every result to it.
        photoPicker = new TakeGalleryOrCamera<>(this);
        mTitleBar.setTitle(R.string.user_info);
        mTitleBar.setBackListener(v -> finish());

        // Auth helpers come from AuthorizeManager, keyed by implementation class and app id.
        qqAuth = (TencentQQImpl) AuthorizeManager.get().getInstance(this, TencentQQImpl.class, "YOUR_QQ_APP_ID");
        wxAuth = (WeixinImpl) AuthorizeManager.get().getInstance(this, WeixinImpl.class, "YOUR_WX_APP_ID");
        // Long-pressing the cover layout opens the menu from onCreateContextMenu. A tap opens the
        // same menu through onClick.
        registerForContextMenu(mLayout);
        // Progress stays visible until loadUserInfo's success or error callback turns it off.
        mTitleBar.showProgress(true);
        photoPicker.setOnImageSelectedListener(selected -> {
            // Every pick writes to the same shared cover file, which onDestroy deletes.
            final File file = PreferenceManager.coverFile;
            if (FileUtils.createFile(file)) {
                Observable.create((Subscriber<? super Bitmap> subscriber) -> {
                    // Scales the picked image to 120 by 120 and saves that bitmap to the file, so
                    // the upload sends the scaled image, not the original.
                    Bitmap bitmap = BitmapUtils.scale(selected.getBitmap(), 120, 120);
                    ImageUtils.saveBitmap(bitmap, file, null);
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                }).a(AndroidSchedulers.mainThread()).d(Schedulers.e()).subscribe(bitmap -> {
                    // A null bitmap skips both the preview and the upload.
                    if (bitmap != null) {
                        mCover.setImageBitmap(bitmap);
                        uploadCover(file);
                    }
                }, throwable -> {
                    RunUtils.logError(throwable);
                });
            } else {
                // Shown when the temp file cannot be created; nothing is uploaded in that case.
                ToastUtils.showError("临时文件创建失败");
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile on every resume, so returning from another screen shows the current
        // state.
        loadUserInfo();
        RestApi.getApiLeagueService().getApply().compose(RxSchedulers.io_main()).b(new RxActionSubscriber<BaseResponseModel<ApplyModel>>(
                applyModel -> {
                    if (isDestory()) return;
                    if (applyModel.success) {
                        LeagueSingleton.INSTANCE.setApply(applyModel.getItems());
                        refreshLeagueInfo();
                    }
                }));
    }

    private void loadUserInfo() {
        // Both callbacks hide the progress indicator. On error, refreshUserInfo(null) falls back
        // to cached preferences so the screen is still filled.
        RxHttp.callItem("user_center_info", UserInfo.class, (data, params) -> {
            if (isDestory()) return;
            mTitleBar.showProgress(false);
            refreshUserInfo(data);
        }, (isHttpOk, e) -> {
            if (isDestory()) return;
            mTitleBar.showProgress(false);
            refreshUserInfo(null);
        });
    }

    /**
     * Server data also refreshes the preference flags read by the click handlers: key 62 from
     * phone_status, 32 from sina_status, 30 from qq_status and 31 from wx_status. Each flag is
     * true only when its status is 1.
     */
    private void refreshUserInfo(UserInfo data) {
        if (data != null) {
            userInfo = data;
            PrefernceUtils.setBoolean(62, 1 == userInfo.phone_status);
            PrefernceUtils.setBoolean(32, 1 == userInfo.sina_status);
            PrefernceUtils.setBoolean(30, 1 == userInfo.qq_status);
            PrefernceUtils.setBoolean(31, 1 == userInfo.wx_status);

        } else {
            // The fallback takes avatar, gender and nickname from keys 14, 15 and 13. Other fields
            // keep whatever a new UserInfo starts with.
            userInfo = new UserInfo();
            userInfo.avatar = PrefernceUtils.getString(14);
            userInfo.gender = PrefernceUtils.getInt(15);
            userInfo.nickname = PrefernceUtils.getString(13);
        }

        // Keeping both fields equal means updateGender sends nothing until a different value is
        // picked. Example: a loaded gender of 2 shows the wumen string; picking index 0 sets
        // gender to 1 and sends a request.
        savedGender = gender = userInfo.gender;
        ImageLoaderHelper.get().displayImage(mCover, userInfo.avatar);
        mUserSex.setRightText(App.getStr((1 == gender) ? R.string.men : R.string.wumen));
        mUserName.setRightText(userInfo.nickname);
        // The Alipay row text depends only on whether alipayinfo is null. onClick opens the bind
        // page only in that unbound case.
        mBindAlipay.setBothDefault(false);
        if (userInfo.alipayinfo == null) {
            mBindAlipay.setRightText("未绑定");
            mBindAlipay.setRightTextColor(App.getResourcesColor(R.color.cff6666));
        } else {
            mBindAlipay.setRightText("已绑定");
            mBindAlipay.setRightTextColor(App.getResourcesColor(R.color.main_font_color));
        }
        // The number is shown only when phone_status is 1. The right text is the cancel-binding or
        // bind label, chosen by the same status.
        if (userInfo.phone_status == 1) {
            mBindPhone.setText(App.getStr(R.string.phone_number_value, userInfo.mobile));
        }
        mBindPhone.setRightText((userInfo.phone_status == 1) ? R.string.user_thirdbind_cancle : R.string.user_thirdbind);
    }

    /**
     * Redraws the four bind rows from flags. Callers pass keys 62, 32, 30 and 31, read fresh after
     * changing one of them.
     */
    private void refreshBindStatus(final boolean hasPhone, final boolean hasSina, final boolean hasQQ, final boolean hasWX) {
        updateBindItem(mBindPhone, hasPhone, true);
        updateBindItem(mBindSina, hasSina, false);
        updateBindItem(mBindQQ, hasQQ, false);
        updateBindItem(mBindWx, hasWX, false);
    }

    /**
     * Sets the bind label on every row. A bound phone also shows the cached number on the phone
     * row.
     */
    private void updateBindItem(BothTextView item, boolean isBinding, boolean isPhone) {
        // In this branch item is mBindPhone. The number comes from key 11, formatted by
        // ObjectUtils.formatPhone, and the right text is cleared before the label below sets it
        // again.
        if (isBinding && isPhone) {
            String phoneNumber = PrefernceUtils.getString(11);
            mBindPhone.setRightText(null);
            mBindPhone.setText(App.getStr(R.string.phone_number_value, ObjectUtils.formatPhone(phoneNumber)));
        }
        item.setRightText(isBinding ? R.string.user_thirdbind_cancle : R.string.user_thirdbind);
    }

    /**
     * Routes clicks by view id; ButterKnife binds the listed ids to this method. An id with no
     * matching case does nothing.
     */
    @Override
    @OnClick({2131690201, 2131690202, 2131690206, 2131690207, 2131690208, 2131690210, 2131690212, 2131690215,
            2131690214, 2131690216, 2131690209})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ll_user_cover:
                openContextMenu(v);
                break;
            case R.id.bv_user_name:
                // The dialog is prefilled with the cached nickname (key 13). The entered text goes
                // to updateNickname, which validates it.
                EditDialog dialog = EditDialog.newInstance(R.string.edit_name, R.string.input_nickname, R.string.complete, PrefernceUtils.getString(13));
                dialog.setOnInputListener(input -> {
                    updateNickname(input);
                });
                dialog.show(getSupportFragmentManager(), null);
                break;
            case R.id.bv_user_sex:
                int defaultItem = PrefernceUtils.getInt(15);
                // Gender is stored 1-based and the dialog index is 0-based, and a -1 in key 15
                // preselects the first item. Example: a stored 2 preselects index 1, and choosing
                // index 0 sets gender to 1.
                defaultItem = (-1 == defaultItem) ? 0 : defaultItem - 1;
                final String[] genders = App.getStringArray(R.array.sexs);
                SingleChoiceDialog.newInstance(R.string.choice_sex, genders, defaultItem).setOnChoiceListener((ret, which) -> {
                    // Negative which values are ignored, leaving gender and the row unchanged.
                    if (which >= 0) {
                        gender = which + 1;
                        mUserSex.setRightText(genders[which]);
                        updateGender();
                    }
                }).show(getSupportFragmentManager(), null);
                break;
            case R.id.bv_user_person:
                showLeagueDialog();
                break;
            case R.id.bv_user_alipay:
                // Only a loaded, unbound profile opens the bind page. A bound account, or a
                // profile not yet loaded, ignores the tap.
                if (userInfo!=null && userInfo.alipayinfo == null) {
                    WebViewFragment.open(this, getString(R.string.bind_alipay), "/user/bindalipay");
                }

                break;
            case R.id.dl_bind_phone:
                bindPhone();
                break;
            case R.id.tv_reset_pwd:
                startResetPwdActivity(this);
                break;
            case R.id.fv_bind_qq:

                // Key 30 holds the QQ bound flag. When bound, the tap asks to unbind with type
                // "1"; when unbound, it needs network before QQ authorization starts.
                if (PrefernceUtils.getBoolean(30)) {
                    confirmUnbind("1", 30);
                } else if (RxHttp.checkNetWork()) {
                    bindQQ();
                } else {
                    ToastUtils.show(R.string.no_network);
                }
                break;
            case R.id.fv_bind_wx:

                // Key 31 holds the WeChat bound flag. When bound, the tap asks to unbind with type
                // "3"; otherwise it needs network before WeChat authorization starts.
                if (PrefernceUtils.getBoolean(31)) {
                    confirmUnbind("3", 31);
                } else if (RxHttp.checkNetWork()) {
                    bindWeixin();
                } else {
                    ToastUtils.show(R.string.no_network);
                }
                break;
            case R.id.tv_login_out:
                logout();
                break;
        }
    }

    /**
     * With key 62 set (phone_status 1), opens CompleteBindPhoneActivity for a result handled in
     * onActivityResult. Otherwise it shows the league apply dialog.
     */
    public void bindPhone() {
        if (PrefernceUtils.getBoolean(62)) {
            startActivityForResult(new Intent(this, CompleteBindPhoneActivity.class), REQUEST_BIND_PHONE);
        } else {
            showLeagueDialog();
        }
    }

    /**
     * Opens BindPhoneActivity in TYPE_BIND mode from any Activity.
     */
    public static void startBindPhoneActivity(final Activity mContext, boolean hasPhone) {
        PrefernceUtils.getBoolean(62);
        mContext.startActivity(BindPhoneActivity.newIntent(mContext, TYPE_BIND));
    }

    public static void startResetPwdActivity(final Activity mContext) {
        mContext.startActivity(BindPhoneActivity.newIntent(mContext, TYPE_RESET_PWD));
    }

    /**
     * MiPush unregistration reads App.getUid() before App.clearUserInfo runs below, so it still
     * gets the current user's id.
     */
    public void logout() {
        UmengManager.getInstance().refreshAlias();
        MiPushClient.unsetUserAccount(App.getAppContext(), App.getUid(), null);
        PrefernceUtils.setInt(29, 0);
        // Clears the QQ (30), Sina (32) and WeChat (31) bound flags.
        PrefernceUtils.setBoolean(30, false);
        PrefernceUtils.setBoolean(32, false);
        PrefernceUtils.setBoolean(31, false);
        PrefernceUtils.setString(18, null);
        PrefernceUtils.setInt(70, 0);
//        清除当前用户
        App.clearUserInfo();
        // The logout request has no listener, so its result is ignored; the event and finish
        // follow without waiting for it.
        HttpManager.request(this, "third_login_out", (HttpManager.ResponseParamsListener) null);
        PrefernceUtils.setBoolean(67, true);
        // Lets other bus subscribers react to the logout before this activity closes.
        BusProvider.post(new LoginOutEvent());
        finish();
    }

    private void updateGender() {
        if (gender != savedGender) {
            // savedGender is updated before the request is sent. Choosing the same gender again
            // therefore sends nothing while this request is pending; a network failure restores
            // the previous value.
            final int previousGender = savedGender;
            savedGender = gender;
            HttpManager.request(this, "update_user_info", new HttpManager.ResponseParamsListener() {

                @Override
                public void onSuccess(boolean hasError, int errCode, Map<String, String> params, String message) {
                    // Here, as in every request listener in this file, a true hasError is the
                    // confirmed case. The gender is cached under key 15, and InitUserDataEvent
                    // triggers a profile reload.
                    if (hasError) {
                        ToastUtils.showSuccess(App.getStr(R.string.set_sex_complete));
                        PrefernceUtils.setInt(15, gender);
                        BusProvider.post(new InitUserDataEvent());
                    }
                }

                @Override
                public void onFail(boolean isHttpOk, Exception e) {
                    // Rolls both fields back and redraws the row. mUserSex is checked because the
                    // views may already be unbound after onDestroy.
                    savedGender = gender = previousGender;
                    if (mUserSex != null) {
                        mUserSex.setRightText(App.getStr((1 == gender) ? R.string.men : R.string.wumen));
                    }
                }
            }, null, Integer.valueOf(gender));
        }
    }

    /**
     * Listeners are set on the shared wxAuth before authorize. Authorization answers through the
     * auth listener, and the bind request answers through the request listener.
     */
    private void bindWeixin() {
        wxAuth.setAuthListener(new AuthListener() {

            @Override
            public void onFail(boolean has, Exception e) {
            }

            @Override
            public void onComplete(Object values) {
                // The auth result is cast to SendAuth.Resp. A null result only shows the
                // auth-failure error.
                handleAuth((SendAuth.Resp) values);
            }

            private void handleAuth(final SendAuth.Resp values) {
                if (values != null) {
                    Loger.e(this, "微信授权成功,根据授权信息绑定用户");
                    // Sends the bind request; its answer arrives in the request listener below.
                    wxAuth.bindAccount(UserInfoActivity.this, values, "binding");
                } else {
                    ToastUtils.showError(App.getStr(R.string.wx_auth_fail));
                }
            }
        });
        wxAuth.setRequestListener(new HttpManager.ResponseParamsListener() {

            @Override
            public void onSuccess(boolean hasError, int errCode, Map<String, String> params, String message) {
                if (hasError) {
                    PrefernceUtils.setBoolean(31, true);
                    // A score above zero shows a reward toast with the amount appended to the
                    // text. A score of zero or less shows the plain success text.
                    int score = JsonUtils.parseInt(params.get("score"));
                    if (score > 0) {
                        ToastUtils.showReward(App.getStr(R.string.user_bind_ok) + score);
                    } else {
                        ToastUtils.showSuccess(App.getStr(R.string.wx_bind_complete));
                    }
                    BusProvider.post(new InitUserDataEvent());

                    refreshBindStatus(PrefernceUtils.getBoolean(62),
                            PrefernceUtils.getBoolean(32),
                            PrefernceUtils.getBoolean(30),
                            PrefernceUtils.getBoolean(31));
                } else {
                    // handleBindError turns the error code into a message, with the WeChat failure
                    // text as the default.
                    handleBindError(R.string.wx_bind_faile, errCode);
                }
            }

            @Override
            public void onFail(boolean isHttpOk, Exception e) {
                ToastUtils.show(R.string.wx_bind_faile);
            }
        });
        wxAuth.authorize(this);
    }

    /**
     * Same shape as bindWeixin. Here the auth listener also reports failures with a toast.
     */
    private void bindQQ() {
        qqAuth.setAuthListener(new AuthListener() {
            @Override
            public void onFail(boolean has, Exception e) {
                ToastUtils.showError(App.getStr(R.string.qq_auth_fail));
            }

            @Override
            public void onComplete(Object values) {
                handleAuth((JSONObject) values);
            }

            private void handleAuth(JSONObject values) {
                // Parses the JSON into QQAuthInfo. Its access_token and openid go with the app id
                // into the bind request; a null parse result only shows an error.
                QQAuthInfo mAuthInfo = JsonUtils.parseObject(values.toString(), QQAuthInfo.class);
                if (mAuthInfo != null) {
                    Loger.e(this, "QQ授权成功,根据授权信息请求绑定");
                    qqAuth.bindAccount(UserInfoActivity.this, mAuthInfo.access_token, "YOUR_QQ_APP_ID", mAuthInfo.openid, "binding");
                } else {
                    ToastUtils.showError(App.getStr(R.string.qq_auth_fail));
                }
            }
        });
        qqAuth.setRequestListener(new HttpManager.ResponseParamsListener() {

            @Override
            public void onSuccess(boolean hasError, int errCode, Map<String, String> params, String message) {
                if (hasError) {
                    PrefernceUtils.setBoolean(30, true);
                    int score = JsonUtils.parseInt(params.get("score"));
                    if (score > 0) {
                        ToastUtils.showReward(App.getStr(R.string.user_bind_ok) + score);
                    } else {
                        ToastUtils.showSuccess(App.getStr(R.string.qq_bind_complete));
                    }
                    BusProvider.post(new InitUserDataEvent());
                    refreshBindStatus(
                            PrefernceUtils.getBoolean(62),
                            PrefernceUtils.getBoolean(32),
                            PrefernceUtils.getBoolean(30),
                            PrefernceUtils.getBoolean(31));
                } else {
                    handleBindError(R.string.qq_bind_fail, errCode);
                }
            }


            @Override
            public void onFail(boolean isHttpOk, Exception e) {
                ToastUtils.showError(App.getStr(R.string.qq_bind_fail));
            }
        });
        qqAuth.authorize(this);
    }

    /**
     * Maps bind error codes: 200308 and 200309 get fixed toasts, 200345 gets a dialog the user
     * must dismiss, and any other code shows faildStr.
     */
    private void handleBindError(@StringRes final int faildStr, final int errCode) {
        switch (errCode) {
            case 200308:
                ToastUtils.show(R.string.already_bind);
                break;
            case 200309:
                ToastUtils.show(R.string.other_bind);
                break;
            case 200345:
                RunUtils.runOnUiThread(() -> {
                    new AlertDialog.Builder(UserInfoActivity.this)
                            .setTitle(R.string.repeat_bind_info)
                            .setPositiveButton(R.string.i_know, (dialog, which) -> dialog.dismiss())
                            .show();
                });
                break;

            default:
                ToastUtils.show(faildStr);
                break;
        }

    }

    /**
     * A nickname equal to the cached one (key 13) sends nothing. The length must be 1 to 7 String
     * chars, so an 8-char or empty name only shows the length toast.
     */
    private void updateNickname(final String nickname) {
        if (!nickname.equals(PrefernceUtils.getString(13))) {
            if (nickname.length() > 7 || nickname.length() < 1) {
                ToastUtils.show(R.string.length_nickname_error);
            } else {
                HttpManager.request(this, "update_user_info", new HttpManager.ResponseParamsListener() {

                    @Override
                    public void onSuccess(boolean hasError, int errCode, Map<String, String> params, String message) {
                        if (hasError) {
                            // The cache and the row are updated only after the server accepts the
                            // name.
                            PrefernceUtils.setString(13, nickname);
                            mUserName.setRightText(nickname);
                            BusProvider.post(new InitUserDataEvent());
                            ToastUtils.showSuccess(App.getStr(R.string.update_nike_name_complete));
                        } else {
                            // The codes 200316, 200317 and 200367 map to the format,
                            // already-has-nickname and same-nickname toasts; anything else shows
                            // the generic failure.
                            switch (errCode) {
                                case 200316:
                                    ToastUtils.show(R.string.format_nickname_error);
                                    break;
                                case 200317:
                                    ToastUtils.show(R.string.already_has_nickname);
                                    break;
                                case 200367:
                                    ToastUtils.show(R.string.same_nickname);
                                    break;
                                default:
                                    ToastUtils.show(R.string.mod_nickname_fail);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFail(boolean isHttpOk, Exception e) {
                    }
                }, nickname);

            }
        }
    }

    /**
     * type is sent with the unbind request ("1" from the QQ row, "3" from the WeChat row). prefKey
     * is the flag cleared on success.
     */
    private void confirmUnbind(final String type, final int prefKey) {
        RunUtils.runOnUiThread(() -> {
            SpannableStringBuilder ssb = null;
            // Counts bound third-party accounts from keys 32, 30 and 31; the phone flag is not
            // counted. A count of 0 or 1 shows the last-account warning. Example: with only QQ
            // bound the count is 1, so the warning appears.
            final int count = (PrefernceUtils.getBoolean(32) ? 1 : 0)
                    + (PrefernceUtils.getBoolean(30) ? 1 : 0) +
                    (PrefernceUtils.getBoolean(31) ? 1 : 0);
            if (1 >= count) {
                final String info = App.getStr(R.string.is_last_unbind_info);
                final String atr = App.getStr(R.string.is_last_unbind_account, info);

                ssb = new SpannableStringBuilder(atr);
                // info was formatted into atr, so indexOf finds it, and the span colors exactly
                // that part red.
                int fstart = atr.indexOf(info);
                ssb.setSpan(new ForegroundColorSpan(Color.RED), fstart, fstart + info.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                ssb = new SpannableStringBuilder(App.getStr(R.string.is_unbind_account));
            }
            new AlertDialog.Builder(this)
                    .setMessage(ssb)
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // The request starts only after the positive button is pressed; cancel
                        // just closes the dialog.
                        HttpManager.request(UserInfoActivity.this, "third_login_out", new HttpManager.ResponseParamsListener() {

                            @Override
                            public void onSuccess(boolean hasError, int errCode, Map<String, String> params, String message) {
                                if (hasError) {
                                    // Clears just this account's flag, then redraws all rows from
                                    // the preferences.
                                    PrefernceUtils.setBoolean(prefKey, false);
                                    ToastUtils.showToast(R.string.wx_userinfo_unbing_suc);
                                    refreshBindStatus(PrefernceUtils.getBoolean(62),
                                            PrefernceUtils.getBoolean(32),
                                            PrefernceUtils.getBoolean(30),
                                            PrefernceUtils.getBoolean(31));
                                } else {
                                    ToastUtils.showError(App.getStr(R.string.unbind_fail));
                                }
                            }

                            @Override
                            public void onFail(boolean isHttpOk, Exception e) {
                                if (isHttpOk) {
                                    ToastUtils.showError(App.getStr(R.string.no_network));
                                } else {
                                    ToastUtils.showError(App.getStr(R.string.unbind_fail));
                                }
                            }
                        }, type);
                    }).show();
        });
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
        // Item id 1 is camera and id 0 is gallery. onContextItemSelected switches on these same
        // ids.
        menu.setHeaderTitle(R.string.photo_from);
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.camera);
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.gallery);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                RunUtils.runOnUiThread(() -> {
                    photoPicker.openGallery();
                });
                break;
            case 1:
                RunUtils.runOnUiThread(() -> {
                    photoPicker.openCamera();
                });
                break;
        }
        // Returns true for every item, including ids other than 0 and 1.
        return true;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // qqAuth is null only before initViews. Every result also goes to photoPicker, whatever
        // the request code.
        if (qqAuth != null) {
            qqAuth.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // After CompleteBindPhoneActivity returns, the profile is reloaded regardless of
        // resultCode.
        if (requestCode == REQUEST_BIND_PHONE) {
            loadUserInfo();

        }
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Because this activity is registered on the bus, the InitUserDataEvent its own edit handlers
     * post also arrives here. It reloads the profile, but only while logged in.
     */
    @Subscribe
    public void onInitUserDataEvent(InitUserDataEvent event) {
        if (App.isLogin()) {
            loadUserInfo();
        }
    }

    /**
     * Uploads the given file; a missing file only shows a toast.
     */
    private void uploadCover(final File file) {
        if (file.exists()) {
            mTitleBar.showProgress(true);
            HttpManager.request(UserInfoActivity.this, "upload_cover", new HttpManager.ResponseParamsListener() {

                @Override
                public void onSuccess(boolean hasError, int errCode, Map<String, String> params, String message) {
                    if (mTitleBar != null) {
                        mTitleBar.showProgress(false);
                    }
                    if (hasError) {
                        // Deletes the cache file for the old avatar URL (key 14) before the posted
                        // event reloads the profile.
                        final File avatar = NetWorkConfig.getCacheFile(PrefernceUtils.getString(14));
                        if (avatar.exists()) {
                            avatar.delete();// 删除原始的缓存文件
                        }
                        BusProvider.post(new InitUserDataEvent());
                        ToastUtils.showSuccess(App.getStr(R.string.set_cover_complete));
                    } else {
                        // The user can retry, which calls uploadCover again with the same file.
                        // That call re-checks that the file still exists.
                        PromptUtils.showConfirm(UserInfoActivity.this, R.string.photo_uplode_fail, R.string.cancel, R.string.re_upload, (dialog, which) -> {
                            uploadCover(file);
                        });
                    }
                }

                @Override
                public void onFail(boolean isHttpOk, Exception e) {
                    // A network failure only hides the progress indicator; no retry prompt is
                    // shown.
                    if (mTitleBar != null) {
                        mTitleBar.showProgress(false);
                    }
                }
            }, null, new File[]{file});
        } else {
            ToastUtils.show(R.string.choice_photo_info);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus before unbinding views, so no later event reaches them. The
        // cover temp file written by the image listener is deleted here.
        BusProvider.unregister(this);
        unregisterForContextMenu(mLayout);
        unbinder.unbind();
        PreferenceManager.coverFile.delete();
        super.onDestroy();
    }

}
