/*
 * Bottom-sheet activity that shows a grid of share channels for a ShareInfo passed in its intent
 * and carries out the chosen share. The static start* helpers first fetch a signature from the
 * server, build a signed share.url, then launch this activity for result with request code 2
 * through createIntent. onCreate places the window at the bottom, and initViews reads the intent
 * extras and filters the channel list. onShareItemClick dispatches the picked channel to
 * WeixinImpl, TencentQQImpl, an ACTION_SEND intent, the clipboard or a report call. Successful
 * shares go through markArticleShared, which reports to the server according to the ShareInfo type
 * and then finishes.
 */
package com.lordenor.wxrd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.model.ConfigExplainModel;
import cn.callerio.league.model.SigntureModel;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.umeng.analytics.MobclickAgent;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.ArticleDetail;
import com.lordenor.wxrd.bean.SharePlatformControl;
import com.lordenor.wxrd.bean.ShareRecord;
import com.lordenor.wxrd.bean.ShareViewItem;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.event.FontSettingEvent;
import com.lordenor.wxrd.list.adapter.ShareAdapter;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.HttpAction;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.share.AuthorizeManager;
import com.lordenor.wxrd.share.ShareEnum;
import com.lordenor.wxrd.share.ShareInfo;
import com.lordenor.wxrd.share.config.ShareConstants;
import com.lordenor.wxrd.share.impl.TencentQQImpl;
import com.lordenor.wxrd.share.impl.WeixinImpl;
import com.lordenor.wxrd.share.listener.AuthListener;
import com.lordenor.wxrd.util.ArticleThumbUtils;
import com.lordenor.wxrd.util.ArticleUtils;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.util.ShareUtils;
import com.lordenor.wxrd.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 分享的activity
 */
public class ShareActivity extends FragmentActivity {
    /**
     * Intent extra key for an ArticleDetail whose course fields decide whether onCreate shows a
     * course banner or the prompt title.
     */
    public static final String EXTRA_SHARE_CONFIG = "SHARE_CONFIG";
    private static final String TAG = "ShareActivity";
    @ID(id = R.id.gv_share)
    GridView shareGrid;
    @ID(id = R.id.tv_title)
    TextView titleView;
    @ID(id = R.id.iv_course)
    ImageView courseImage;
    private ShareInfo shareInfo;
    private ShareAdapter shareAdapter;
    /**
     * Grid column count, read from the "numcolumns" extra with a default of 4.
     */
    private int numColumns;
    /**
     * 隐藏的分享渠道
     */
    private int hideArrayRes;
    /**
     * 分享的类型
     */
    private int shareType;
    /**
     * Holds a deferred completion for a WEIXIN_CIRCLE share; onResume runs it, and onPendingShared
     * clears it so it fires once.
     */
    public Runnable pendingRunnable;

    /**
     * Both SDK wrappers are obtained from AuthorizeManager in initViews and stay null until then,
     * which onActivityResult checks for.
     */
    private TencentQQImpl qqImpl;
    private WeixinImpl weixinImpl;

    // 点击分享渠道
    private void onShareItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (shareInfo == null) {
            return;
        }
        // Adapter items store ShareEnum.name(), so valueOf maps each one straight back to the
        // constant that initViews built it from.
        final ShareEnum shareEnum = ShareEnum.valueOf(shareAdapter.getItem(position).getEnumName());
        switch (shareEnum) {
            case WEIXIN:
                // Uses way 2 when shareType is 0 and 6 otherwise; the first callback marks the
                // share, and the second runs shareWeixinOneKey.
                int shareWay = 2;
                if (shareType != 0) {
                    shareWay = 6;
                }
                weixinImpl.share(this, shareWay, shareInfo, () -> recordShareSuccess(shareEnum), () -> shareWeixinOneKey());
                break;
            case WEIXIN_CIRCLE:
                // Passes two preference values with default 5, the article limit (default 10), the
                // share id and 1 to checkShareQuota. Its callback receives a UserInfo and starts
                // the share through shareWeixinWithUser.
                ShareUtils.checkShareQuota(PrefernceUtils.getInt(111, 5), PrefernceUtils.getInt(ConfigName.SHARE_ARTICLE_LIMIT, 10), PrefernceUtils.getInt(112, 5), shareInfo.id, 1, info -> shareWeixinWithUser(shareEnum, info));
                // Only when share_way is 2 and shareType is 0 is the marking deferred to
                // pendingRunnable, so it runs when this activity resumes after the share.
                if (shareInfo.share_way == 2 && shareType == 0) {
                    pendingRunnable = () -> onPendingShared(shareEnum);
                }
                break;
            case QQ:
                // The QQ listener is replaced on every click, so only the latest channel's
                // onComplete marks the share; failures and cancels are ignored. QQ uses way 5 when
                // shareType is 0 and 10 otherwise; QZONE below uses 4 and 9.
                qqImpl.setAuthListener(new AuthListener() {
                    @Override
                    public void onComplete(Object obj) {
                        markArticleShared(shareEnum.name());
                    }

                    @Override
                    public void onFail(boolean cancel, Exception e) {
                        //分享失败，这里可以增加些场景
                    }
                });
                if (shareType == 0) {
                    qqImpl.share(this, 5, shareInfo, null, null);
                } else {
                    qqImpl.share(this, 10, shareInfo, null, null);
                }

                break;
            case QZONE:
                qqImpl.setAuthListener(new AuthListener() {
                    @Override
                    public void onComplete(Object obj) {
                        markArticleShared(shareEnum.name());
                    }

                    @Override
                    public void onFail(boolean cancel, Exception e) {
                        //分享失败，这里可以增加些场景
                    }
                });
                if (shareType == 0) {
                    qqImpl.share(this, 4, shareInfo, null, null);
                } else {
                    qqImpl.share(this, 9, shareInfo, null, null);
                }
                break;
            // FONT posts a FontSettingEvent on the bus and closes the sheet without sharing
            // anything.
            case FONT:// 字体
                BusProvider.post(new FontSettingEvent());
                finish();
                break;
            case SYSTEM: // 系统
                try {
                    if (shareInfo != null) {
                        // The body is the description, or the title when the description is empty,
                        // then a space and the url. A launch failure, such as no app handling
                        // ACTION_SEND, is caught and printed, and the sheet closes either way.
                        startActivity(createShareIntent(shareInfo.title, (TextUtils.isEmpty(shareInfo.description) ? shareInfo.title : shareInfo.description) + " " + shareInfo.url));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case COPY: // 复制
                copyLink();
                finish();
                break;
            case REPORT: // 举报
                // REPORT leaves the sheet open until onReportResult finishes it.
                reportContent();
                break;
        }
    }

    private void recordShareSuccess(ShareEnum shareEnum) {
        markArticleShared(shareEnum.name());
    }

    private void shareWeixinOneKey() {
        weixinImpl.shareOneKey(ShareActivity.this, 2, this.shareInfo, null);
    }


    private void recordShareWithUser(ShareEnum shareEnum, UserInfo userInfo) {
        markArticleShared(shareEnum.name());
        // After marking the share, saves a ShareRecord with the user's uid parsed as a long, the
        // share id and 1; Long.valueOf throws NumberFormatException on a non-numeric uid.
        new ShareRecord(Long.valueOf(userInfo.uid), shareInfo.id, 1).save();
    }

    private void onReportResult(Map item) {
        // The "name" value parsed as 1 shows the report-success text; any other value shows the
        // already-reported text. Both go through showSuccessMessage, and the sheet closes in
        // either case.
        if (JsonUtils.parseInt((String) item.get("name")) == 1) {
            ToastUtils.showSuccessMessage(App.getAppString(R.string.report_suc));
        } else {
            ToastUtils.showSuccessMessage(App.getAppString(R.string.already_feed_back));
        }
        finish();
    }

    /**
     * These three callbacks end the server reports started in markArticleShared, and each one
     * closes the sheet.
     */
    private void onArticleShared() {
        finish();
    }

    private void onServerShareDone() {
        finish();
    }

    private void onServerShareCollected() {
        finish();
    }

    private void onCancelClick(View v) {
        finish();
    }

    /**
     * Course type 1 opens the embedded course article and closes the sheet; otherwise a non-empty
     * course_url opens in a web view while the sheet stays open.
     */
    private void onCourseClick(final ArticleDetail articleDetail, View v) {
        if (articleDetail.course_type == 1) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("item", articleDetail.course_article);
            WebViewActivity.launch(this, bundle);
            finish();
        } else if (!TextUtils.isEmpty(articleDetail.course_url)) {
            MyFragment.openWebView(this, "", articleDetail.course_url);
        }
    }

    /**
     * Does nothing without a logged-in user id or a share id. It calls "article_geturl" with the
     * share id and uid, reads "signature" from the parsed itemValue, signs share.url, and starts
     * this activity with request code 2 and the slide animation. Parse and launch errors are
     * printed and dropped, and request failures are ignored.
     */
    public static void startShareByUrl(Activity activity, ShareInfo share) {
        String uid = App.getAppUserId();
        if (TextUtils.isEmpty(uid) || share.id == null) {
            return;
        }
        RxHttp.call(activity, "article_geturl", response -> {
            if (activity == null) {
                return;
            }
            try {
                Map map = JsonUtils.parseParams(response.itemValue);
                String signature = (String) map.get("signature");
                share.url = NetWorkConfig.getSignedSpUrl(share.id, signature);
                activity.startActivityForResult(ShareActivity.createIntent(activity, share), 2);
                activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, (cancel, e) -> {
        }, share.id, uid);
    }

    /**
     * 分享活动
     */
    public static void startShareSigned(Activity activity, ShareInfo share) {
        // Uses the same guard as startShareByUrl, but the signature comes from activitysGeturl and
        // the url from getActivitysUrl. A response with no items starts nothing.
        String uid = App.getAppUserId();
        String id = "" + share.id;
        if (TextUtils.isEmpty(uid) || share.id == null) {
            return;
        }
        RestApi.getApiLeagueService().activitysGeturl(share.id)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<BaseResponseModel<SigntureModel>>(response -> {
                    if (activity == null || response.getItems() == null) {
                        return;
                    }
                    try {

                        String signature = response.getItems().signature;
                        share.url = NetWorkConfig.getActivitysUrl(share.id, signature);
                        activity.startActivityForResult(ShareActivity.createIntent(activity, share), 2);
                        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * Uses activitysGeturl2 for the signature and getActivitysUrl for the url; otherwise it
     * behaves like startShareSigned.
     */
    public static void startShareV2(Activity activity, ShareInfo share) {
        String uid = App.getAppUserId();
        if (TextUtils.isEmpty(uid) || share.id == null) {
            return;
        }
        RestApi.getApiLeagueService().activitysGeturl2(share.id)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<BaseResponseModel<SigntureModel>>(response -> {
                    if (activity == null || response.getItems() == null) {
                        return;
                    }
                    try {
                        String signature = response.getItems().signature;
                        share.url = NetWorkConfig.getActivitysUrl(share.id, signature);
                        activity.startActivityForResult(ShareActivity.createIntent(activity, share), 2);
                        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));

    }

    /**
     * 分享活动
     */
    public static void startShareSignedV2(Activity activity, ShareInfo share) {
        // Uses activitysGeturl2 for the signature but builds the url with getActivitySpUrl.
        String uid = App.getAppUserId();
        String id = "" + share.id;
        if (TextUtils.isEmpty(uid) || share.id == null) {
            return;
        }
        RestApi.getApiLeagueService().activitysGeturl2(share.id)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<BaseResponseModel<SigntureModel>>(response -> {
                    if (activity == null || response.getItems() == null) {
                        return;
                    }
                    try {

                        String signature = response.getItems().signature;
                        share.url = NetWorkConfig.getActivitySpUrl(share.id, signature);
                        activity.startActivityForResult(ShareActivity.createIntent(activity, share), 2);
                        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * Sets the ARTICLE_IS_SHARED flag, then reports by shareInfo.type: 0 goes to shareArticle with
     * the source, 1 to reportShareNumber and 5 to submitActivityShare, each finishing in its
     * callback. Any other type finishes at once. With a null ShareInfo, nothing is recorded and
     * the sheet stays open.
     */
    private void markArticleShared(String shareTo) {
        if (shareInfo == null) {
            return;
        }
        SP2Util.putBoolean("ARTICLE_IS_SHARED", true);
        int type = shareInfo.type;
        if (type == 0) {
            ArticleUtils.shareArticle(shareInfo.id, shareTo, shareInfo.from, this::onArticleShared);
        } else if (1 == type) {
            ServerUtils.reportShareNumber(shareInfo.id, shareTo, this::onServerShareDone);
        } else if (5 == type) {
            ServerUtils.submitActivityShare(shareInfo.id, shareTo, this::onServerShareCollected);
        } else {
            finish();
        }
    }

    /**
     * A missing ShareInfo or an empty url shows the copy-error message instead; the sheet closes
     * either way.
     */
    private void copyLink() {
        ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.url)) {
            ToastUtils.showSuccessMessage(App.getAppString(R.string.copy_error));
        } else {
            cm.setText(shareInfo.url);
            ToastUtils.showSuccessMessage(App.getAppString(R.string.copy_suc));
        }
        finish();
    }

    private Intent createShareIntent(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        return intent;
    }

    /**
     * Returns the names in the string-array resource resId. An id of 0 or below (the default is
     * -1) or an unreadable resource yields an empty list instead of failing.
     */
    private ArrayList<String> loadHiddenItems(int resId) {
        ArrayList<String> strings = new ArrayList<>();
        if (resId > 0) {
            List<String> stringList = null;
            try {
                stringList = Arrays.asList(getResources().getStringArray(resId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (stringList != null && !stringList.isEmpty()) {
                strings.addAll(stringList);
            }
        }
        return strings;
    }

    /**
     * Each platform flag equal to 0 hides that channel, and any other value leaves it shown. The
     * returned names are matched against ShareEnum.getName() in initViews.
     */
    private ArrayList<String> getHiddenPlatforms(SharePlatformControl control) {
        ArrayList<String> platforms = new ArrayList<>();
        if (control.qq_haoyou == 0) {
            platforms.add(ShareEnum.QQ.getName());
        }
        if (control.qq_kongjian == 0) {
            platforms.add(ShareEnum.QZONE.getName());
        }
        if (control.weixin_haoyou == 0) {
            platforms.add(ShareEnum.WEIXIN.getName());
        }
        if (control.weixin_pengyou == 0) {
            platforms.add(ShareEnum.WEIXIN_CIRCLE.getName());
        }
        return platforms;
    }


    /**
     * Non-zero share types get the hide_share_item array as "hideArrayStr". Type 0 gets no array
     * and relies on the stored platform control in initViews.
     */
    public static Intent createIntent(Activity activity, ShareInfo share) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("share_info", share);
        if (share.type != 0) {
            intent.putExtra("hideArrayStr", R.array.hide_share_item);
        }
        return intent;
    }

    private void initViews() {
        Intent intent = getIntent();
        // With no intent, this returns before the grid, its adapter or the SDK wrappers are set
        // up.
        if (intent == null)
            return;

        shareInfo = intent.getParcelableExtra("share_info");
        if (shareInfo == null) {
            finish();
            return;
        }

        // A "share_type" of 0, the default, selects the first share way of each pair in
        // onShareItemClick.
        shareType = intent.getIntExtra("share_type", 0);
        numColumns = intent.getIntExtra("numcolumns", 4);
        hideArrayRes = intent.getIntExtra("hideArrayStr", -1);

        qqImpl = (TencentQQImpl) AuthorizeManager.get().getInstance(this,TencentQQImpl.class, "YOUR_QQ_APP_ID");
        weixinImpl = (WeixinImpl) AuthorizeManager.get().getInstance(this,WeixinImpl.class, ShareConstants.DEFAULT_WX_ID);

        final ArrayList<ShareViewItem> shareList = new ArrayList<>();
        final List<String> hiddenList = new ArrayList<>();
        hiddenList.addAll(loadHiddenItems(hideArrayRes));

        // For type 0 shares, the platform control stored in preferences also hides switched-off QQ
        // and WeChat channels. A null parse result falls back to a default SharePlatformControl.
        if (shareInfo.type == 0) {
            SharePlatformControl control = JsonUtils.parseObject(PrefernceUtils.getString(ConfigName.SHARE_PLATFORM_CONTROL), SharePlatformControl.class);
            if (control == null) {
                control = new SharePlatformControl();
            }
            hiddenList.addAll(getHiddenPlatforms(control));
        }

        // The grid follows ShareEnum declaration order; an entry whose getName() appears anywhere
        // in hiddenList is skipped, so duplicate hidden names do no harm.
        ShareEnum[] shareEnums = ShareEnum.class.getEnumConstants();
        for (ShareEnum shareEnum : shareEnums) {
            ShareViewItem shareViewItem = new ShareViewItem();
            shareViewItem.setEnumName(shareEnum.name());
            shareViewItem.setIconRes(shareEnum.getIconRes());
            shareViewItem.setShareItem(shareEnum.getName());
            if (!hiddenList.contains(shareEnum.getName())) {
                shareList.add(shareViewItem);
            }
        }
        shareGrid.setNumColumns(numColumns);
        shareAdapter = new ShareAdapter(this, shareList, numColumns);
        shareGrid.setAdapter(shareAdapter);
        shareGrid.setOnItemClickListener(this::onShareItemClick);
    }

    /**
     * Returns true when the touch lies more than the window touch slop beyond the decor view's
     * bounds. For example, with width 1080 and slop 16, x = 1097 counts as outside but 1096 does
     * not.
     */
    private boolean isTouchOutside(Activity activity, MotionEvent event) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        int width = decorView.getWidth();
        int height = decorView.getHeight();
        return (x < -slop) || (y < -slop) || (x > (width + slop)) || (y > (height + slop));
    }

    private void reportContent() {
        HttpAction params = null;
        // Sends "jubao" with the share id, or an empty string when there is no ShareInfo.
        RxHttp.callParams(this, "jubao", item -> {
            onReportResult(item);
        }, params, shareInfo != null ? shareInfo.id : "");
    }

    private void shareWeixinCircleOneKey() {
        weixinImpl.shareOneKey(ShareActivity.this, 1, shareInfo, null);
    }

    private void shareWeixinWithUser(final ShareEnum shareEnum, final UserInfo userInfo) {
        // Uses way 1 when shareType is 0 and 8 otherwise; success marks the share and saves the
        // user record, and the second callback runs shareWeixinCircleOneKey.
        weixinImpl.share(ShareActivity.this,
                shareType == 0 ? 1 : 8,
                shareInfo,
                () -> recordShareWithUser(shareEnum, userInfo),
                () -> shareWeixinCircleOneKey());
    }

    /**
     * Clearing pendingRunnable after marking stops a later onResume from reporting the same share
     * again.
     */
    private void onPendingShared(ShareEnum shareEnum) {
        markArticleShared(shareEnum.name());
        pendingRunnable = null;
    }

    @Override
    public void finish() {
        // Every finish, including those from share callbacks, plays the slide animation.
        super.finish();
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the QQ wrapper so the listener set in onShareItemClick can fire.
        // It then closes the sheet for any returning result, whatever the request code.
        if (qqImpl != null) {
            qqImpl.onActivityResult(requestCode, resultCode, data);//QQ 授权返回时候作处理
        }
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Full width, content height and bottom gravity make the activity show as a sheet along
        // the bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Must run before initViews, which uses the @ID-bound shareGrid.
        ViewHelper.init(this);
        View cancel = findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(this::onCancelClick);
        initViews();
        Intent intent = getIntent();
        ArticleDetail config = intent.getParcelableExtra(EXTRA_SHARE_CONFIG);
        // The course banner shows only when the config exists, course_show is 1 and course_image
        // is set. Otherwise the title shows the configured prompt, with a prefix when from is 10.
        if (config == null || config.course_show != 1 || TextUtils.isEmpty(config.course_image)) {
            courseImage.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            //非课程分享页面，显示配置文案
            ConfigExplainModel explain = ConfigExplainModel.get();
            if (explain != null && !TextUtils.isEmpty(explain.article_share_prompt)) {
                if (shareInfo != null && shareInfo.from == 10) {//收藏的完成的文章
                    titleView.setText("收藏成功," + explain.article_share_prompt);
                } else {
                    titleView.setText(explain.article_share_prompt);
                }
            }
        } else {
            titleView.setVisibility(View.GONE);
            courseImage.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getInstance().displayImageSafely(courseImage, config.course_image);
            float width = App.screenWidth;
            // The banner height is width × 132 / 720; for example, a screen width of 1080 gives
            // 198.
            ArticleThumbUtils.fitWidthWithRatio(courseImage, width, width * 132f / 720f);
            courseImage.setOnClickListener(v -> onCourseClick(config, v));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ShareActivity.class.getName());
        MobclickAgent.onPause(App.getAppContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ShareActivity.class.getName());
        MobclickAgent.onResume(App.getAppContext());
        // Runs the deferred WEIXIN_CIRCLE marking when the user comes back here after the share.
        if (pendingRunnable != null) {
            pendingRunnable.run();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // A DOWN event outside the window closes the sheet and consumes the event. Any
            // exception is logged and the event is reported as unhandled.
            if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(this, event)) {
                finish();
                return true;
            } else {
                return super.onTouchEvent(event);
            }
        } catch (Exception e) {
            Loger.error(e.getMessage());
            return false;
        }
    }

}
