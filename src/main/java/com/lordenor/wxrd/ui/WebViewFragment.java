/*
 * Shows a web page in an SSWebView and registers dozens of named bridge handlers that let the page
 * open native screens, share content, download apps, copy text and ask about the login state.
 * onActivityCreated reads the fragment arguments, sets up the WebView and its two clients,
 * registers every handler in bindJsHandlers, and then loads the URL once the network check passes.
 * Handlers that send the user out of the app set flags such as weappJumped, callbackName and
 * needReload. onResume reads those flags to notify the page or reload it when the user comes back.
 * Network work is held in disposables and timerSubscription, and onDestroy releases both along
 * with the WebView and the singleton listeners.
 */
package com.lordenor.wxrd.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.core.base.RxBus;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.netstatus.NetCheckUtils;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.core.model.annotation.NotProguard;
import cn.callerio.league.LeaguePlanActivity;
import cn.callerio.league.LeagueSingleton;
import cn.callerio.league.MagicIndicatorActivity;
import cn.callerio.league.TeamArticleActivity;
import cn.callerio.league.common.Constants;
import cn.callerio.league.event.RefreshCollectEvent;
import cn.callerio.league.manager.PersonAppraiseActivity;
import cn.callerio.league.manager.ReviewTeamListActivity;
import cn.callerio.league.manager.TeamAppraiseActivity;
import cn.callerio.league.model.ApplyModel;
import cn.callerio.league.model.CollectModel;
import cn.callerio.league.model.LeaguePromptModel;
import cn.callerio.league.model.TeamModel;
import cn.callerio.news.event.CheckTapEvent;
import cn.callerio.news.helper.CtHelper;
import cn.callerio.news.listener.CallBackSingleton;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.listener.LoginSingleton;
import cn.callerio.news.model.MiniProgram;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.AndroidBug5497Workaround;
import cn.callerio.news.utils.ListUtils;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.api.ApiService;
import cn.callerio.school.model.DialogModel;
import cn.callerio.school.model.GoodArticleRequest;
import cn.callerio.school.model.RankShare;
import cn.callerio.school.ui.sxx.activity.GoodArticleListFragment;
import cn.callerio.school.ui.sxx.activity.SxxSchoolTeamDetailsFragment;
import cn.callerio.school.ui.sxx.activity.SxxTeamDetailsFragment;
import cn.callerio.school.ui.sxx.activity.SxxUserDetailsFragment;
import cn.callerio.school.ui.usercenter.FeedbackFragment;
import cn.callerio.school.ui.usercenter.UserInfoActivity;
import cn.callerio.school.ui.usercenter.team.MyTeamListActivity;
import cn.callerio.school.ui.usercenter.team.TeamChoiceActivity;
import cn.callerio.school.ui.weight.StateView;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.SSWebChromeClient;
import com.github.lzyzsd.jsbridge.SSWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavanor.wxkd.moudle.db.UgcArticleModel;
import com.quavanor.wxkd.ugc.PublishArticleActivity;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.SpreadApp;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.download.DownManager;
import com.lordenor.wxrd.download.DownloadCallbackEnqueueEvent;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.event.LoginEvent;
import com.lordenor.wxrd.event.RefreshWebviewEvent;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.network.NetUtils;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.network.download.OkDownloadEnqueueListenerAdapter;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.share.AuthorizeManager;
import com.lordenor.wxrd.share.ShareInfo;
import com.lordenor.wxrd.share.config.ShareConstants;
import com.lordenor.wxrd.share.impl.TencentQQImpl;
import com.lordenor.wxrd.share.impl.WeixinImpl;
import com.lordenor.wxrd.share.listener.AuthListener;
import com.lordenor.wxrd.ui.dialog.CommonDialogFragment;
import com.lordenor.wxrd.ui.dialog.CustomDialog;
import com.lordenor.wxrd.ui.dialog.SavePicDialog;
import com.lordenor.wxrd.util.ArticleUtils;
import com.lordenor.wxrd.util.CopyUtils;
import com.lordenor.wxrd.util.FileUtils;
import com.lordenor.wxrd.util.ImageUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.NotificationsUtils;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.util.ShareUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.util.WebViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

/**
 * Implements OperatListener so the host can forward a back action through onOperate, which runs
 * the same handleBack logic as the on-screen back arrow.
 */
public class WebViewFragment extends MyFragment implements OperatListener {
    /**
     * When the "from" argument equals this value, initLeagueView shows the bottom action bar and
     * reads the UgcArticleModel argument.
     */
    public static final String FROM_LEAGUE = "LEAGUE";
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.llBottom)
    View llBottom;
    @BindView(R.id.tv_right_title)
    TextView mRightTitle;
    /**
     * Bridge-capable WebView: registerHandler exposes native handlers to the page, and callHandler
     * invokes named handlers inside the page.
     */
    @BindView(R.id.bwv_article_detail)
    SSWebView mWebView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_title)
    TextView txtTitle;
    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;
    /**
     * Switches between page content, a loading state and a network-error state with a retry
     * action, driven by loadWithNetworkCheck and onRetryClick.
     */
    @BindView(R.id.frameView)
    StateView mFrameView;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Hint bar that refreshBindHints shows or hides on every resume, depending on the "from"
     * argument and the stored binding state.
     */
    @BindView(R.id.rl_bind_hint)
    View rl_bind_hint;
    @BindView(R.id.rl_wechat_hint)
    View rl_wechat_hint;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.tvSure)
    TextView tvSure;

    /**
     * Kept in a field after setChromeClient builds it, so the same client instance stays attached
     * for the fragment's lifetime.
     */
    private SSWebChromeClient chromeClient;
    private WeixinImpl weixinImpl;
    private TencentQQImpl qqImpl;
    /**
     * Taken from the "url" argument. It must be non-null when onActivityCreated runs, because
     * isCashPage calls contains on it. An empty value disables loading and the event-driven
     * reloads.
     */
    private String url;
    /**
     * When set, the more button appears and shares the ranking strategy stored in preferences
     * through onShareMoreClick.
     */
    private boolean isTeamRank;
    /**
     * When set, the right title becomes a rules link that opens the rule page through showRule.
     */
    private boolean isUserRank;
    /**
     * Optional activity id. vote puts it into the GoodArticleListFragment request when it is not
     * empty.
     */
    private String activityId;
    /**
     * Cover image passed to ArticleUtils.downloadCover. A fixed default image replaces an empty
     * argument.
     */
    private String thumbUrl;
    /**
     * Set by jumpToWeapp and cleared in onResume after the page receives "webOnResume", so the
     * page hears about the return exactly once per jump.
     */
    private boolean weappJumped;
    private boolean weappAdJumped;
    /**
     * Name and value saved by the needCallBack handler. On every onResume while the name is
     * non-empty, the page handler with that name is called with the value. Nothing here clears
     * them, so the call repeats on each resume.
     */
    private String callbackValue;
    private String callbackName;
    private SavePicDialog savePicDialog;
    /**
     * Arguments read in onActivityCreated. A "from" of "message", "phone", "alipay" or FROM_LEAGUE
     * changes the toolbar or the hint bar. taskId, recordTime and startTime drive the task timer.
     */
    String from = "";
    String taskId = "";
    String id = "";
    /**
     * Delay in seconds before reportTaskRecord fires. A value of zero or less disables the timer
     * in startTimer.
     */
    int recordTime;
    String startTime = "";
    /**
     * RxJava 1 timer from startTimer. onDestroy unsubscribes it if it is still pending, so no
     * report fires after the fragment is gone.
     */
    private Subscription timerSubscription;
    /**
     * Collects the RxJava 2 requests for dialogs and popups. onDestroy disposes it, which cancels
     * pending requests and also disposes anything added afterwards.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True when the URL contains "cash/index". It triggers requestSign on creation and the
     * retention popup in handleBack.
     */
    private boolean isCashPage = false;
    /**
     * Makes handleBack request the retention popup only once per fragment. The next back press on
     * the root page finishes the activity.
     */
    private boolean popupShown = false;
    /**
     * Set only in league mode from the "UgcArticleModel" argument. While it is null, the share
     * buttons show a "nothing to share" toast.
     */
    UgcArticleModel article = null;
    /**
     * Set by bindPhone. onResume reloads the page once and then clears it.
     */
    private boolean needReload = false;

    /**
     * Runs after the login requirement from activityTakeIn. If the phone is already bound, the
     * page callback is answered with null at once. Otherwise a CallBackSingleton listener is
     * stored that answers the page callback later. The bind-phone screen opens only when the user
     * is logged in. A logged-out user gets the stored listener and nothing else.
     */
    private void checkLoginThen(CallBackFunction callback, boolean loggedIn) {
        if (!PrefernceUtils.getBoolean(ConfigName.PHONE_BOUND)) {
            CallBackSingleton.getInstance().setListener(o -> {
                if (callback != null) {
                    callback.onCallBack(null);
                }
            });
            if (!App.isUserLoggedIn()) {
                return;
            }
            UserInfoActivity.openBindPhone(getActivity(), true);
        } else {
            callback.onCallBack(null);
        }
    }

    /**
     * Each of these three notifiers sends "shareCallback" with empty data and no response
     * callback. They are the success callbacks passed to weixinImpl.share by the WeChat share
     * handlers.
     */
    private void notifyShareCallbackTimeline() {
        mWebView.callHandler("shareCallback", "", null);
    }

    private void notifyShareCallbackImage() {
        mWebView.callHandler("shareCallback", "", null);
    }

    private void notifyShareCallbackFriends() {
        mWebView.callHandler("shareCallback", "", null);
    }

    /**
     * The flag is set before parsing, so even a payload that fails to parse still makes the next
     * onResume send "webOnResume". A null parse result skips the jump, and exceptions are only
     * printed.
     */
    private void jumpToWeapp(String data, CallBackFunction function) {
        Timber.e("jumpToWeapp %s", data);
        try {
            weappJumped = true;
            MiniProgram miniProgram = JsonUtils.parseObject(data, MiniProgram.class);
            if (miniProgram != null) {
                weixinImpl.jumpToWeapp(miniProgram);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty description with a non-empty title gets the title as its description. For example,
     * a title "Hello" with no description is shared with description "Hello". It uses the one-key
     * path with scene value 1 and no callback.
     */
    private void shareWeChatTimelineOneKey(String data, CallBackFunction function) {
        ShareInfo shareInfo = parseShareInfo(data);
        if (shareInfo != null) {
            if (TextUtils.isEmpty(shareInfo.description) && !TextUtils.isEmpty(shareInfo.title)) {
                shareInfo.description = shareInfo.title;
            }
            weixinImpl.shareOneKey(getActivity(), 1, shareInfo, null);
        }
    }

    /**
     * Second callback given to weixinImpl.share in shareWxf. It repeats the same share through
     * shareOneKey with scene value 1.
     */
    private void shareOneKeyTimeline(ShareInfo shareInfo) {
        weixinImpl.shareOneKey(getActivity(), 1, shareInfo, null);
    }

    /**
     * Second callback given to weixinImpl.share in shareImageToWxf. It repeats the share through
     * shareOneKey with scene value 8.
     */
    private void shareOneKeyImageTimeline(ShareInfo shareInfo) {
        weixinImpl.shareOneKey(getActivity(), 8, shareInfo, null);
    }

    /**
     * Chooses between two share paths based on how many thumbnails the payload carries.
     */
    private void shareWxf(String data, CallBackFunction function) {
        ShareInfo shareInfo = parseShareInfo(data);
        if (shareInfo != null) {
            // Two or more thumbs go through downloadShareImagesAndShare and the system share
            // screen. For example, three thumbs are downloaded before anything opens. Zero or one
            // thumb uses the SDK share with scene value 1.
            if (!ListUtils.isEmpty(shareInfo.thumbs) && shareInfo.thumbs.size() != 1) {
                downloadShareImagesAndShare(shareInfo, shareInfo.thumbs);
            } else {
                weixinImpl.share(getActivity(), 1,
                        shareInfo, () -> notifyShareCallbackTimeline(),
                        () -> shareOneKeyTimeline(shareInfo));
            }
        }
    }

    /**
     * Stores the name and value for onResume to send back to the page. A null payload leaves the
     * earlier pair in place. A payload without those keys stores nulls, which stops the resume
     * callback.
     */
    private void saveCallbackValue(String params, CallBackFunction function) {
        Timber.e("needCallBack %s", params);
        if (params == null) {
            return;
        }
        Map<String, String> map = JsonUtils.parseParams(params);
        callbackName = map.get("name");
        callbackValue = map.get("value");
    }

    /**
     * Launches a mini program described by the JSON string under "miniprogram". Each call builds a
     * new API object for the appId in that payload.
     */
    private void jumpToWeappAd(String params, CallBackFunction function) {
        Timber.e("jumpToWeappAd %s", params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        Map<String, String> map = JsonUtils.parseParams(params);
        String miniProgramJson = map.get("miniprogram");
        try {
            // Set before parsing, like weappJumped. A missing or malformed "miniprogram" value
            // throws inside the try and is only printed.
            weappAdJumped = true;
            MiniProgram miniProgram = JsonUtils.parseObject(miniProgramJson, MiniProgram.class);
            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), miniProgram.appId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = miniProgram.miniprogramId;
            req.path = miniProgram.path;
            req.miniprogramType = miniProgram.miniprogramType;
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the raw payload as the chat user id. openQqChat falls back to a fixed id when it is
     * empty.
     */
    private void chatWithQq(String params, CallBackFunction function) {
        openQqChatAsync(params);
    }

    /**
     * The payload is used as the group key and appended to a fixed intent URI. Empty payloads are
     * ignored.
     */
    private void joinQqGroup(String data, CallBackFunction function) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        joinQqGroupByKey(data);
    }

    /**
     * Only payloads starting with "http" are downloaded. The true flag is passed through to
     * ImageUtils.downloadImage.
     */
    private void savePic(String url, CallBackFunction function) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            ImageUtils.downloadImage(url, true);
        }
    }

    /**
     * Only payloads with no thumb or exactly one thumb are shared, using scene value 8.
     * Multi-thumb payloads are ignored here.
     */
    private void shareImageToWxf(String data, CallBackFunction function) {
        ShareInfo shareInfo = parseShareInfo(data);
        if (shareInfo != null && (ListUtils.isEmpty(shareInfo.thumbs) || shareInfo.thumbs.size() == 1)) {
            weixinImpl.share(getActivity(), 8,
                    shareInfo, () -> notifyShareCallbackImage(),
                    () -> shareOneKeyImageTimeline(shareInfo));
        }
    }

    /**
     * Finishes the host activity, so every fragment in it closes, not only this page.
     */
    private void jumpUpper(String data, CallBackFunction function) {
        getActivity().finish();
    }

    /**
     * Opens the URL under "cash_red" in a new web page through MyFragment.openWebView, with an
     * empty title.
     */
    private void cashRed(String params, CallBackFunction function) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        Map<String, String> map = JsonUtils.parseParams(params);
        if (map == null) {
            return;
        }
        String url = map.get("cash_red");
        MyFragment.openWebView(getActivity(), "", url);
    }

    private void showFeedback(String data, CallBackFunction function) {
        MoreActivity.startFragmentClass(getActivity(), FeedbackFragment.class, null);
    }

    /**
     * Gson maps the whole payload to an Article, which goes to WebViewActivity under "item". A
     * malformed payload throws from fromJson, because nothing here catches it.
     */
    private void openArticleDetails(String data, CallBackFunction function) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Article article = new Gson().fromJson(data, Article.class);
        if (article != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("item", article);
            WebViewActivity.launch(getActivity(), bundle);
        }
    }

    /**
     * Maps "team_id" to the "id" argument of SxxTeamDetailsFragment. A missing key passes null.
     */
    private void openTeamCoinInfo(String data, CallBackFunction function) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Map<String, String> map = JsonUtils.parseParams(data);
        if (map == null) {
            return;
        }
        String teamId = map.get("team_id");
        Bundle bundle = new Bundle();
        bundle.putString("id", teamId);
        MoreActivity.startFragmentClass(getActivity(), SxxTeamDetailsFragment.class, bundle);
    }

    /**
     * Maps "school_id" to the "id" argument of SxxSchoolTeamDetailsFragment.
     */
    private void openSchoolScoreInfo(String data, CallBackFunction function) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Map<String, String> map = JsonUtils.parseParams(data);
        if (map == null) {
            return;
        }
        String schoolId = map.get("school_id");
        Bundle bundle = new Bundle();
        bundle.putString("id", schoolId);
        MoreActivity.startFragmentClass(getActivity(), SxxSchoolTeamDetailsFragment.class, bundle);
    }

    /**
     * Ignores the payload and opens SxxSchoolTeamDetailsFragment with the stored "USER_ID" under
     * "uid" instead of "id".
     */
    private void openMyTeamOrderCoin(String data, CallBackFunction function) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", SP2Util.getStringOrNull("USER_ID"));
        MoreActivity.startFragmentClass(getActivity(), SxxSchoolTeamDetailsFragment.class, bundle);
    }

    /**
     * Opens the URL under "wap_url" in a new web page.
     */
    private void openMySelfOrderCoin(String data, CallBackFunction function) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Map<String, String> map = JsonUtils.parseParams(data);
        if (map == null) {
            return;
        }
        String url = map.get("wap_url");
        MyFragment.openWebView(getActivity(), "", url);
    }

    /**
     * Opens "wap_url" in a new web page unless it equals one fixed address, which is skipped.
     */
    private void openSxxGoodList(String params, CallBackFunction function) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        Map<String, String> map = JsonUtils.parseParams(params);
        if (map == null) {
            return;
        }
        String url = map.get("wap_url");
        if (url.equals("https://app.school-portal.example/index.php")) return;
        Timber.e("url is %s", url);
        MyFragment.openWebView(getActivity(), "", url);
    }

    /**
     * Passes "uid" from the payload to SxxUserDetailsFragment.
     */
    private void openSelfCoinInfo(String params, CallBackFunction function) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        Map<String, String> map = JsonUtils.parseParams(params);
        if (map == null) {
            return;
        }
        String uid = map.get("uid");
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        MoreActivity.startFragmentClass(getActivity(), SxxUserDetailsFragment.class, bundle);
    }

    /**
     * Routes a task button by "action_name". Many branches finish the host and post a
     * CheckTapEvent with an index for other screens to act on. Other branches open a screen
     * without closing this one.
     */
    private void jumpTask(String params, CallBackFunction function) {
        Map<String, String> data = JsonUtils.parseParams(params);
        if (data == null) {
            return;
        }
        String actionName = data.get("action_name");
        Log.e(WebViewFragment.class.getSimpleName(), "action_name" + actionName);
        // "reward_feedback" opens the feedback screen and keeps this page open.
        if ("reward_feedback".equals(actionName)) {
            MoreActivity.startFragmentClass(getActivity(), FeedbackFragment.class, null);
        } else {
            // "novice_red" returns with no action, before the branch chain below.
            if ("novice_red".equals(actionName)) {
                return;
            }
            // These three names, "good_comment", and any name not listed below all finish the host
            // and post CheckTapEvent(0).
            if ("first_cmt_article".equals(actionName) || "was_comment_like".equals(actionName) || "read_article".equals(actionName)) {
                getActivity().finish();
                BusProvider.post(new CheckTapEvent(0));
            } else if ("good_comment".equals(actionName)) {
                getActivity().finish();
                BusProvider.post(new CheckTapEvent(0));
            } else if ("invite".equals(actionName) || "first_apprentice_reward".equals(actionName)) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("url", NetWorkConfig.getRecordUrl("/user/invite"));
                MoreActivity.startFragmentClass(getActivity(), WebViewFragment.class, bundle);
            } else if ("fill_invite_code".equals(actionName)) {
            } else if ("bind_phone_number".equals(actionName)) {
                UserInfoActivity.openBindPhone(getActivity(), false);
            } else if ("beread".equals(actionName)) {
                getActivity().finish();
                BusProvider.post(new CheckTapEvent(2));
            } else if ("jumpToSearch".equals(actionName)) {
                openSearch();
            } else if ("perfect_userinfo".equals(actionName)) {
                getActivity().finish();
                BusProvider.post(new CheckTapEvent(1));
            } else if ("attend_activity".equals(actionName)) {
                getActivity().finish();
                BusProvider.post(new CheckTapEvent(1));
            } else if ("publish_article".equals(actionName)) {
                MagicIndicatorActivity.Companion.startActivity(getActivity(), Constants.Companion.getPageArticles());
            } else if ("byread".equals(actionName)) {
                MagicIndicatorActivity.Companion.startActivity(getActivity(), Constants.Companion.getPageArticles());

            } else if ("guide_user".equals(actionName)) {

            } else {
                getActivity().finish();
                BusProvider.post(new CheckTapEvent(0));
            }
        }
    }

    /**
     * Parses a SpreadApp from the payload. Null, empty or unparseable input does nothing.
     * Otherwise the download starts and a click event is reported with the app's id after
     * startDownload, which may have replaced a non-positive id.
     */
    private void downloadApp(String data, CallBackFunction function) {
        if (data == null) return;
        if (TextUtils.isEmpty(data)) return;
        SpreadApp app = null;
        try {
            app = JsonUtils.parseObject(data, SpreadApp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (app == null) return;
        startDownload(app);
        ServerUtils.reportAdEvent(4, "click", 1, app.id);
    }

    /**
     * Without a network, the error view is shown with onRetryClick as its retry action. With a
     * network, the content view is shown and loading starts.
     */
    private void loadWithNetworkCheck() {
        if (!NetCheckUtils.isNetworkAvailable(getActivity())) {
            mFrameView.showNetWorkError(this::onRetryClick);
        } else {
            mFrameView.showContent();
            loadUrlAsync();
        }
    }

    /**
     * An empty URL does nothing. The load is posted through RunUtils.runOnUiThread because WebView
     * calls have to run on the UI thread.
     */
    private void loadUrlAsync() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RunUtils.runOnUiThread(() -> loadFinalUrl());
    }

    /**
     * Loads the URL, then adds the "listener" JavaScript interface and applies
     * AndroidBug5497Workaround to the activity. onResume can call this again on goods-list pages,
     * which repeats all three steps.
     */
    private void loadFinalUrl() {
        Timber.e("finalLoadUrl");
        mWebView.loadUrl(url);
        mWebView.addJavascriptInterface(new JavaSpriptInterface(), "listener");
        AndroidBug5497Workaround.assistActivity(getActivity());
    }

    /**
     * Requires a non-empty "ac_id" and opens ReviewTeamListActivity with it and the fixed type
     * "3".
     */
    private void openTeamList(String params, CallBackFunction function) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        Map<String, String> map = JsonUtils.parseParams(params);
        if (map == null) {
            return;
        }
        String acId = map.get("ac_id");
        if (TextUtils.isEmpty(acId)) {
            return;
        }
        Intent intent = ReviewTeamListActivity.Companion.newIntent(getActivity(), acId, "3");
        startActivity(intent);
    }

    /**
     * Opens the plan screen for "join_id". A missing key passes null.
     */
    private void submitPlan(String params, CallBackFunction function) {
        Map<String, String> map = JsonUtils.parseParams(params);
        if (map == null) {
            return;
        }
        String id = map.get("join_id");
        LeaguePlanActivity.Companion.start(getActivity(), id);
    }

    /**
     * Opens "plan_url" in a new web page.
     */
    private void lookPlan(String params, CallBackFunction function) {
        Map<String, String> map = JsonUtils.parseParams(params);
        if (map == null) {
            return;
        }
        String url = map.get("plan_url");
        MyFragment.openWebView(getActivity(), "", url);
    }

    /**
     * Shares with scene value 2. There is no success callback, and shareOneKeyWx is the second
     * callback.
     */
    private void shareWxhy(String data, CallBackFunction function) {
        ShareInfo shareInfo = parseShareInfo(data);
        if (shareInfo != null) {
            weixinImpl.share(getActivity(), 2, shareInfo, null, () -> shareOneKeyWx(shareInfo));
        }
    }

    /**
     * Sets a new auth listener on the shared qqImpl before each share, replacing any earlier one.
     * Only failures are reported, as a toast. The share uses type 4 with no callbacks.
     */
    private void shareQzone(String data, CallBackFunction function) {
        ShareInfo shareInfo = parseShareInfo(data);
        if (shareInfo != null) {
            qqImpl.setAuthListener(new AuthListener() {
                @Override
                public void onComplete(Object doc) {
                }

                @Override
                public void onFail(boolean cancel, Exception e) {
                    ToastUtils.showToastRes(R.string.share_fail);
                }
            });
            qqImpl.share(getActivity(), 4, shareInfo, null, null);
        }
    }

    /**
     * Same as shareQzone, but with share type 5.
     */
    private void shareQhy(String data, CallBackFunction function) {
        ShareInfo shareInfo = parseShareInfo(data);
        if (shareInfo != null) {
            qqImpl.setAuthListener(new AuthListener() {
                @Override
                public void onComplete(Object doc) {

                }

                @Override
                public void onFail(boolean cancel, Exception e) {
                    ToastUtils.showToastRes(R.string.share_fail);
                }
            });
            qqImpl.share(getActivity(), 5, shareInfo, null, null);
        }
    }

    /**
     * Logged-in users get a new instance of this fragment on the invite URL. Others are sent to
     * the login screen.
     */
    private void jumpInvite(String params, CallBackFunction function) {
        if (App.isUserLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "邀请好友");
            bundle.putString("url", NetWorkConfig.getRecordUrl("/user/invite"));
            MoreActivity.startFragmentClass(getActivity(), WebViewFragment.class, bundle);
        } else {
            LoginHelper.startLoginActivity(getActivity());
        }
    }

    /**
     * Uses the exchange-record URL stored in preferences, or a fixed default.
     * startActivityIfLoggedIn decides whether the page opens.
     */
    private void openRecord(String data, CallBackFunction function) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "兑换记录");
        bundle.putString("url", PrefernceUtils.getStringOrDefault(ConfigName.EXCHANGE_RECORD_URL,
                "https://app.school-portal.example/exchange/record"));
        startActivityIfLoggedIn(WebViewFragment.class, true, bundle);
    }

    /**
     * Requires a non-empty "goods_id". For example, goods_id 42 builds the path
     * "/exchange/detail?goods_id=42", which NetWorkConfig.getFullUrl turns into the full address
     * before the logged-in check.
     */
    private void jumpGoodsDetail(String params, CallBackFunction function) {
        Map<String, String> data = JsonUtils.parseParams(params);
        if (data == null) {
            return;
        }
        String goodsId = data.get("goods_id");
        if (TextUtils.isEmpty(goodsId)) {
            return;
        }
        String url = "/exchange/detail?goods_id=" + goodsId;
        Bundle bundle = new Bundle();
        bundle.putString("title", "详情");
        bundle.putString("url", NetWorkConfig.getFullUrl(url));
        startActivityIfLoggedIn(WebViewFragment.class, true, bundle);
    }

    /**
     * Opens UserInfoActivity with its dialog flag set. It also marks needReload, so the page
     * reloads once when the user returns.
     */
    private void bindPhone(String data, CallBackFunction function) {
        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        intent.putExtra("isShowDialog", true);
        startActivity(intent);
        needReload = true;
    }

    /**
     * Guards against a detached fragment, where getActivity returns null.
     */
    private void closeWindow(String data, CallBackFunction function) {
        Activity activity = getActivity();
        if (activity != null)
            activity.finish();
    }

    /**
     * Stops early when LoginHelper reports no login. Otherwise it opens the article editor and
     * then closes this window.
     */
    private void publishArticle(String data, CallBackFunction function) {
        if (LoginHelper.isNotLoggedIn(getActivity())) {
            return;
        }
        PublishArticleActivity.openNewEditor(getActivity(), 30, 1, true);
        getActivity().finish(); //关闭当前窗口
    }

    /**
     * Starts MainActivity with position 0 and finishes the current host.
     */
    private void openHomeIndex(String data, CallBackFunction function) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("position", 0);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Parses the payload as a map of string keys to integers. A vote_num of 0 shows a prompt whose
     * two buttons do nothing beyond closing it. Any other number opens the article list to vote
     * on.
     */
    private void vote(String data, CallBackFunction function) {
        if (data == null) return;
        Gson gson = new Gson();
        Map<String, Integer> map = gson.fromJson(data, new TypeToken<Map<String, Integer>>() {
        }.getType());
        int vote = map.get("vote_num");
        if (vote == 0) {
            LeaguePromptModel model = new LeaguePromptModel(R.drawable.no_chance,
                    "今日投票机会已经用完\n完成任务获得大量投票机会", "", "去做任务", "明日再来",
                    () -> {
                    }, () -> {
            });
            CustomDialog.create(getActivity()).showPrompt(model);
        } else {
            // With an activityId, the list is filtered through a GoodArticleRequest. Without one,
            // a plain GoodArticleListFragment opens.
            if (!TextUtils.isEmpty(activityId)) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("request", new GoodArticleRequest(activityId, "", ""));
                MoreActivity.startFragmentClass(getActivity(), GoodArticleListFragment.class, bundle);
            } else {
                MoreActivity.startFragment(getActivity(), new GoodArticleListFragment());
            }
        }
    }

    /**
     * Opens the exchange record page from preferences, or a fixed default, with a fixed "from"
     * marker and an empty title, and only for logged-in users.
     */
    private void toExchangeRecord(String data, CallBackFunction function) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "duiba");
        bundle.putString("title", "");
        bundle.putString("url", PrefernceUtils.getStringOrDefault(ConfigName.DUIBA_RECORD_URL,
                "https://app.school-portal.example/duiba/callback?dbredirect=https%3a%2f%2ftrade.m.duiba.com.cn%2fcrecord%2frecord"));
        startActivityIfLoggedIn(WebViewFragment.class, true, bundle);
    }

    /**
     * The payload only has to be non-empty. Its content is not passed on.
     */
    private void grabRedPacket(String data, CallBackFunction function) {
        if (!TextUtils.isEmpty(data)) {
            grabRedEnvelope(mWebView);
        }
    }

    /**
     * Claims the notice reward. Success goes to onNoticeRedReceived. Failure shows a toast from
     * the UI thread.
     */
    private void receiveNewRed(String data, CallBackFunction function) {
        RestApi.getApiV2Service().userNoticeRed().compose(RxSchedulers.io_main()).subscribe(new RxActionSubscriber<BaseResponseModel>(model -> onNoticeRedReceived(model), e -> ToastUtils.showToastOnUiThread("领取失败")));
    }

    /**
     * Sends the whole response to the page as JSON, then posts InitUserDataEvent so other screens
     * refresh the user data.
     */
    private void onNoticeRedReceived(BaseResponseModel model) {
        mWebView.callHandler("receive_new_red_callback", JsonUtils.toJson(model), null);
        BusProvider.post(new InitUserDataEvent());
    }

    /**
     * Opens login only for logged-out users. The page gets no reply either way.
     */
    private void wapLogin(String data, CallBackFunction function) {
        if (!App.isUserLoggedIn()) {
            LoginHelper.launchLogin(getActivity());
        }
    }

    /**
     * Starts MainActivity and posts CheckTapEvent(2). Unlike jumpTask, this page is not finished.
     */
    private void toHotArticle(String data, CallBackFunction function) {
        startActivity(new Intent(getActivity(), MainActivity.class));
        BusProvider.post(new CheckTapEvent(2));
    }

    /**
     * Starts MainActivity and posts CheckTapEvent(0), keeping this page open.
     */
    private void toHomePage(String data, CallBackFunction function) {
        startActivity(new Intent(getActivity(), MainActivity.class));
        BusProvider.post(new CheckTapEvent(0));
    }

    private void jumpToSearch(String data, CallBackFunction function) {
        openSearch();
    }

    private void startWx(String data, CallBackFunction function) {
        weixinImpl.openApp(getActivity());
    }

    /**
     * Builds a TeamModel from "join_id" and "team_id". Request code 300 makes onActivityResult
     * reload the page when the rating screen returns RESULT_OK.
     */
    private void openTeamRate(String params, CallBackFunction function) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        Map<String, String> map = JsonUtils.parseParams(params);
        if (map == null) {
            return;
        }
        String joinId = map.get("join_id");
        String teamId = map.get("team_id");
        TeamModel team = new TeamModel();
        team.id = joinId;
        team.team_id = teamId;
        Intent intent = TeamAppraiseActivity.Companion.createIntent(getActivity(), team, 2);
        startActivityForResult(intent, 300);

    }

    /**
     * Opens the person rating screen for "join_id" with mode 2. No result is awaited, so the page
     * is not reloaded afterwards.
     */
    private void openPersonRate(String params, CallBackFunction function) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        Map<String, String> map = JsonUtils.parseParams(params);
        if (map == null) {
            return;
        }
        String joinId = map.get("join_id");

        Intent intent = PersonAppraiseActivity.Companion.createIntent(getActivity(), joinId, 2);
        startActivity(intent);

    }

    /**
     * Opens the team article list for "join_id" with an empty first argument.
     */
    private void openActivityList(String params, CallBackFunction function) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        Map<String, String> map = JsonUtils.parseParams(params);
        if (map == null) {
            return;
        }
        String joinId = map.get("join_id");
        TeamArticleActivity.Companion.start(getActivity(), "", joinId);
    }

    /**
     * Opens a task page and forwards the timing arguments, so the new WebViewFragment can run its
     * own startTimer.
     */
    private void openSourceUrl(String params, CallBackFunction function) {
        Map<String, String> map = JsonUtils.parseParams(params);
        if (map == null) {
            return;
        }
        String sourceUrl = map.get("url");
        String sourceTaskId = map.get("task_id");
        String sourceRecordTime = map.get("record_time");
        String start = map.get("start");
        // Only a need_param of exactly 1 becomes true. Missing or unparsable values give whatever
        // CtHelper.parseInt returns for them, which is not 1 in the usual case.
        int needParamValue = CtHelper.parseInt(map.get("need_param"));
        int type = 0;
        boolean needParam = 1 == needParamValue;
        // A missing "type" key keeps 0, which opens an in-app page. Types other than 0, 1 and 2
        // open nothing.
        if (map.containsKey("type")) {
            type = CtHelper.parseInt(map.get("type"));
        }
        // Only URLs starting with "http" are followed. Other schemes are ignored silently.
        if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.startsWith("http")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "");
            bundle.putString("url", sourceUrl);
            bundle.putBoolean("need_param", needParam);
            bundle.putString("task_id", sourceTaskId);
            // This becomes recordTime in the new fragment. For example, "30" there reports the
            // task after 30 seconds.
            bundle.putInt("record_time", CtHelper.parseInt(sourceRecordTime));
            bundle.putString("start_time", start);
            // 0: 内部页面, 1: 广告页面, 2: 外部浏览器
            if (type == 0) {
                MoreActivity.startFragmentClass(getActivity(), WebViewFragment.class, bundle);
            } else if (type == 1) {
                MoreActivity.startFragmentClass(getActivity(), WebAdFragment.class, bundle);
            } else if (type == 2) {
                RunUtils.runOnUiThread(() -> openUrlInBrowser(sourceUrl));
            }
        }
    }

    /**
     * Runs after the view is bound. The order matters: clients and bridge handlers are attached
     * before loadWithNetworkCheck starts the load, and the timer starts right after the load is
     * requested.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        url = getArguments().getString("url");
        isTeamRank = getArguments().getBoolean("isTeamRank");
        isUserRank = getArguments().getBoolean("isUserRank");
        activityId = getArguments().getString("activity_id");
        thumbUrl = getArguments().getString("webview_thumb");
        from = getArguments().getString("from");
        taskId = getArguments().getString("task_id");
        id = getArguments().getString("id");
        recordTime = getArguments().getInt("record_time");
        startTime = getArguments().getString("start_time");
        // Decides the cash-page behaviour once, from the initial URL. Later in-page navigation
        // does not change it.
        isCashPage = url.contains("cash/index");
        if (isUserRank) {
            mRightTitle.setText("规则");
            mRightTitle.setOnClickListener(this::showRule);
        }
        if (TextUtils.isEmpty(thumbUrl)) {
            thumbUrl = "https://file.share-assets.example/share.png";
        }
        ArticleUtils.downloadCover(thumbUrl);
        long loadStartTime = System.currentTimeMillis();
        // Both share implementations come from AuthorizeManager, keyed by class and app id. They
        // are stored for the share handlers.
        qqImpl = (TencentQQImpl) AuthorizeManager.get().getInstance(getActivity(), TencentQQImpl.class, "YOUR_QQ_APP_ID");
        weixinImpl = (WeixinImpl) AuthorizeManager.get().getInstance(getActivity(), WeixinImpl.class, ShareConstants.DEFAULT_WX_ID);
        WebViewUtils.setupWebView(mWebView);
        setChromeClient(mWebView, loadStartTime);
        setPageClient(mWebView);
        WebViewUtils.bindDownloadListener(getActivity(), mWebView);
        ivBack.setOnClickListener(this::onBackClick);
        tvClose.setOnClickListener(this::onCloseClick);
        bindJsHandlers();
        loadWithNetworkCheck();
        // Does nothing unless taskId is set and recordTime is positive.
        startTimer();
        if (isTeamRank) {
            iv_more.setVisibility(View.VISIBLE);
            iv_more.setOnClickListener(this::onShareMoreClick);
        }
        // Pages opened from a message get a share button that uses the title, image and
        // description arguments.
        if (from != null && from.equals("message")) {
            iv_more.setVisibility(View.VISIBLE);
            iv_more.setOnClickListener(this::onMessageShareClick);
        }

        // May install league-specific click listeners, including a new one for iv_more that
        // replaces those set above.
        initLeagueView();
        // The sign dialog request is only made for cash pages.
        if (isCashPage) {
            requestSign();
        }
    }

    /**
     * Activates the league layout only when "from" equals FROM_LEAGUE. Without a parcelable
     * article, no league listeners are installed and the bottom bar stays without handlers.
     */
    public void initLeagueView() {
        if (!TextUtils.isEmpty(from) && from.equals(FROM_LEAGUE) && getArguments() != null) {
            iv_more.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            txtTitle.setText("活动详情");
            article = getArguments().getParcelable("UgcArticleModel");
        }
        if (article == null) {
            return;
        }
        iv_more.setOnClickListener(this::onShareClick);
        tvShare.setOnClickListener(this::onTvShareClick);
        // The collect button starts selected when the article's is_collect equals 1.
        tvCollection.setSelected(article.is_collect == 1);
        tvCollection.setOnClickListener(this::onCollectClick);
        // 报名按钮判断
        if ("1".equals(article.button_type)) {
            // "1" and "2" disable the button with a fixed label. Any other value, including null,
            // makes the button visible and clickable for sign-up.
            tvSure.setText("已参加活动");
            tvSure.setEnabled(false);
        } else if ("2".equals(article.button_type)) {
            tvSure.setText("已过期");
            tvSure.setEnabled(false);
        } else {
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setText("立即报名");
            tvSure.setOnClickListener(this::onSignUpClick);
        }
    }

    /**
     * Requires login, then asks the server about the user's teams for this article. A success
     * opens team choice. Failures go to the dialog logic in handleTeamJoinResult, and network
     * errors are only logged.
     */
    private void onSignUpClick(View view) {
        if (LoginHelper.isNotLoggedIn(getActivity())) {
            return;
        }
        RestApi.getApiLeagueService()
                .myTeams(article.id + "")
                .compose(RxSchedulers.io_main())
                .subscribe(model -> handleTeamJoinResult(model),
                        error -> Logcat.d(error, ""));
    }

    /**
     * Chooses the prompt's buttons from the server error code. Codes not listed keep the
     * message-only prompt built first.
     */
    private void handleTeamJoinResult(BaseResponseModel model) {
        if (model.success) {
            TeamChoiceActivity.Companion.start(getActivity(), article.id + "");
        } else {
            LeaguePromptModel promptModel;
            promptModel = new LeaguePromptModel(model.message);

            // Each listed group gets a button that opens a different screen. For example, 600015
            // offers a single action that runs openProfileEdit.
            switch (model.error_code) {
                case 600010:
                case 600014:
                case 600016:
                    promptModel = new LeaguePromptModel(model.message, "确定", "我的团队", this::openMyTeamList);
                    break;
                case 600015:
                case 600020:
                    promptModel = new LeaguePromptModel(model.message, "完善资料", this::openProfileEdit);
                    break;
                case 600013:
                case 600017:
                    promptModel = new LeaguePromptModel(model.message, "确定", "我的活动", this::openActivityManager);
                    break;
                case 600019:
                    promptModel = new LeaguePromptModel(model.message, "确定", "活动管理", this::openMyActivity);
                    break;
            }
            CustomDialog.create(getContext()).showPrompt(promptModel);
        }
    }

    /**
     * These four prompt actions each open their screen and then finish the current host.
     */
    private void openMyTeamList() {
        startActivity(new Intent(getActivity(), MyTeamListActivity.class));
        getActivity().finish();
    }

    /**
     * Continues through LeagueSingleton with its current ApplyModel, so the next screen depends on
     * that shared state.
     */
    private void openProfileEdit() {
        LeagueSingleton instance = LeagueSingleton.INSTANCE;
        ApplyModel current = instance.getCurrent();
        instance.navigate(getActivity(), current);
        getActivity().finish();
    }

    private void openActivityManager() {
        MagicIndicatorActivity.Companion.startActivity(getActivity(), Constants.Companion.getPageMyActivities());
        getActivity().finish();
    }

    private void openMyActivity() {
        MagicIndicatorActivity.Companion.startActivity(getActivity(), Constants.Companion.getPageActivityManage());
        getActivity().finish();
    }

    /**
     * Toggles collection for the league article. Logged-out users are stopped by LoginHelper, and
     * a null article is ignored.
     */
    private void onCollectClick(View view) {
        if (LoginHelper.isNotLoggedIn(getActivity())) {
            return;
        }
        if (article == null) return;
        RestApi.getApiLeagueService()
                .activitysCollect(article.id)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<BaseResponseModel<CollectModel>>(model -> onCollectResult(model)));
    }

    /**
     * The response flag decides the new state. A flag of 1 means collected, with the success toast
     * and the button selected. Any other value shows the cancel toast and deselects. The flag is
     * copied to the article, and RefreshCollectEvent tells other lists to refresh.
     */
    private void onCollectResult(BaseResponseModel<CollectModel> model) {
        boolean success = model.getItems().flag == 1;
        ToastUtils.showSuccessMessage(success ? App.getAppString(R.string.collect_success) : App.getAppString(R.string.collect_success_cancle));
        tvCollection.setSelected(success);
        article.is_collect = model.getItems().flag;
        BusProvider.post(new RefreshCollectEvent());
    }

    /**
     * Checks the UserInfo captured when the hint was shown. If it still has no alipayinfo, the
     * bind page opens using a relative path.
     */
    private void onBindAlipayClick(UserInfo userInfo, View v) {
        if (userInfo.alipayinfo == null) {
            MyFragment.openWebView(getActivity(), getString(R.string.bind_alipay), "/user/bindalipay");
        }
    }

    /**
     * Reads the ranking share strategy as JSON from preferences and shares it with type 3. If the
     * preference is missing, fromJson can return null and the getters throw.
     */
    private void onShareMoreClick(View view) {
        String strategy = PrefernceUtils.getString(ConfigName.RANK_SHARE);
        RankShare rankShare = new Gson().fromJson(strategy, RankShare.class);
        ShareInfo shareInfo = new ShareInfo(rankShare.getUrl(), rankShare.getTitle(), rankShare.getImage(), rankShare.getDesc());
        shareInfo.type = 3;
        Intent intent = ShareActivity.createIntent(getActivity(), shareInfo);
        startActivity(intent);
    }

    /**
     * Shares the league article with type 5 and the article id, through the signed share entry of
     * ShareActivity.
     */
    private void onShareClick(View view) {
        if (article == null) {
            ToastUtils.showCustomToast("没有分享的内容");
            return;
        }
        ShareInfo shareInfo = new ShareInfo(article.url, article.title,
                article.cover_img, null);
        shareInfo.id = article.id + "";
        shareInfo.type = 5;
        ShareActivity.startShareSigned(getActivity(), shareInfo);
    }

    /**
     * Does the same as onShareClick, for the bottom-bar share text.
     */
    private void onTvShareClick(View view) {
        if (article == null) {
            ToastUtils.showCustomToast("没有分享的内容");
            return;
        }
        ShareInfo shareInfo = new ShareInfo(article.url, article.title,
                article.cover_img, null);
        shareInfo.id = article.id + "";
        shareInfo.type = 5;
        ShareActivity.startShareSigned(getActivity(), shareInfo);
    }

    /**
     * Builds the share from the current URL plus the message arguments, with type 3.
     */
    private void onMessageShareClick(View v) {
        String messageTitle = getArguments().getString("title");
        String image = getArguments().getString("image");
        String description = getArguments().getString("description");
        ShareInfo shareInfo = new ShareInfo(url, messageTitle, image, description);
        shareInfo.type = 3;
        Intent intent = ShareActivity.createIntent(getActivity(), shareInfo);
        startActivity(intent);
    }

    private void onBackClick(View view) {
        handleBack();
    }

    private void handleBack() {
        // 提现页已无法后退时，先请求挽留弹窗，弹过后再关闭
        if (isCashPage && mWebView != null && !mWebView.canGoBack()) {
            if (!popupShown) {
                popupShown = true;
                requestPopup();
                return;
            }
            getActivity().finish();
            return;
        }
        // Going back inside the WebView also shows the close button, so the user can leave with
        // one tap instead of stepping back page by page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            tvClose.setVisibility(View.VISIBLE);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void onCloseClick(View view) {
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * Shows the loading state, then checks the network again after 1000 ms on the main thread's
     * handler.
     */
    private void onRetryClick(View view) {
        mFrameView.showLoading();
        new Handler().postDelayed(() -> retryLoad(), 1000);
    }

    private void retryLoad() {
        loadWithNetworkCheck();
    }

    private void onBindPhoneClick(View view) {
        UserInfoActivity.openBindPhone(getActivity(), false);
    }

    /**
     * Builds the rule address from NetUtils.getBaseHost and opens it in a new page.
     */
    private void showRule(View v) {
        MyFragment.openWebView(getActivity(), "", NetUtils.getBaseHost() + "/about/rule.html");
    }

    /**
     * Hides both hints first so that every resume starts clean. The phone hint returns only while
     * "from" is "phone" and the phone is unbound. The payment hint returns only for "alipay" when
     * the current user has no payment info bound. A logged-out user has a null userInfo and gets
     * no hint.
     */
    private void refreshBindHints() {
        rl_bind_hint.setVisibility(View.GONE);
        rl_wechat_hint.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(from) && from.equals("phone") && !PrefernceUtils.getBoolean(ConfigName.PHONE_BOUND)) {
            tvName.setText(" ※绑定手机号才能冲话费");
            rl_bind_hint.setVisibility(View.VISIBLE);
            rl_bind_hint.setOnClickListener(this::onBindPhoneClick);
        }
        if (!TextUtils.isEmpty(from) && from.equals("alipay")) {
            UserInfo userInfo = App.getUserInfo();
            if (userInfo != null && userInfo.alipayinfo == null) {
                tvName.setText(" ※绑定支付宝账号才能提现");
                rl_bind_hint.setVisibility(View.VISIBLE);
                rl_bind_hint.setOnClickListener(view -> onBindAlipayClick(userInfo, view));
            }
        }
    }

    /**
     * Maps each page-side handler name to a native method. The names must match what the page
     * calls exactly, including case, for example "JumpTask" and "JumpGoodsDetail".
     */
    private void bindJsHandlers() {
        mWebView.registerHandler("submitPlan", (data, function) -> submitPlan(data, function));
        mWebView.registerHandler("lookPlan", (data, function) -> lookPlan(data, function));
        mWebView.registerHandler("teamList", (data, function) -> openTeamList(data, function));
        mWebView.registerHandler("jumpToWeapp", (data, function) -> jumpToWeapp(data, function));
        mWebView.registerHandler("needCallBack", (data, function) -> saveCallbackValue(data, function));
        mWebView.registerHandler("jumpToWeappAd", (data, function) -> jumpToWeappAd(data, function));
        mWebView.registerHandler("teamCoinInfo", (data, function) -> openTeamCoinInfo(data, function));
        mWebView.registerHandler("schoolScoreInfo", (data, function) -> openSchoolScoreInfo(data, function));
        mWebView.registerHandler("myTeamOrderCoin", (data, function) -> openMyTeamOrderCoin(data, function));
        mWebView.registerHandler("mySelfOrderCoin", (data, function) -> openMySelfOrderCoin(data, function));
        mWebView.registerHandler("sxxGoodList", (data, function) -> openSxxGoodList(data, function));
        mWebView.registerHandler("openArticleDetails", (data, function) -> openArticleDetails(data, function));
        mWebView.registerHandler("selfCoinInfo", (data, function) -> openSelfCoinInfo(data, function));
        mWebView.registerHandler("openMap", (data, function) -> {
            Map<String, String> params = JsonUtils.parseParams(data);
            if (params == null) {
                return;
            }

        });
        mWebView.registerHandler("personRate", (data, function) -> openPersonRate(data, function));
        mWebView.registerHandler("getAcList", (data, function) -> openActivityList(data, function));
        mWebView.registerHandler("teamRate", (data, function) -> openTeamRate(data, function));

        mWebView.registerHandler("cashRed", (data, function) -> cashRed(data, function));
        // The plain copy handler uses the default prompt. The variant below passes false to
        // CopyUtils.copyText to copy without it.
        mWebView.registerHandler("copyText", (data, function) -> {
            if (!TextUtils.isEmpty(data)) {
                CopyUtils.copyText(data);
            }
        });
        mWebView.registerHandler("copyTextWithoutPrompt", (data, function) -> {
            if (!TextUtils.isEmpty(data)) {
                CopyUtils.copyText(data, false);
            }
        });
        mWebView.registerHandler("downloadApp", (data, function) -> downloadApp(data, function));
        mWebView.registerHandler("openSourceUrl", (data, function) -> openSourceUrl(data, function));
        mWebView.registerHandler("activityTakeIn", (data, function) -> activityTakeIn(data, function));
        mWebView.registerHandler("shareWxf", (data, function) -> shareWxf(data, function));
        mWebView.registerHandler("shareImgWxf", (data, function) -> shareImageToWxf(data, function));
        mWebView.registerHandler("shareImgWx", (data, function) -> shareImageToWx(data, function));
        mWebView.registerHandler("shareWxhy", (data, function) -> shareWxhy(data, function));
        mWebView.registerHandler("shareQzone", (data, function) -> shareQzone(data, function));
        mWebView.registerHandler("shareQhy", (data, function) -> shareQhy(data, function));
        mWebView.registerHandler("jumpUpper", (data, function) -> jumpUpper(data, function));
        mWebView.registerHandler("jumpInvite", (data, function) -> jumpInvite(data, function));
        mWebView.registerHandler("openRecord", (data, function) -> openRecord(data, function));
        mWebView.registerHandler("JumpGoodsDetail", (data, function) -> jumpGoodsDetail(data, function));
        mWebView.registerHandler("bindPhoneNumber", (data, function) -> bindPhone(data, function));
        mWebView.registerHandler("closeWindow", (data, function) -> closeWindow(data, function));
        mWebView.registerHandler("publishArticle", (data, function) -> publishArticle(data, function));
        mWebView.registerHandler("homeIndex", (data, function) -> openHomeIndex(data, function));
        mWebView.registerHandler("vote", (data, function) -> vote(data, function));
        mWebView.registerHandler("toExchangeRecord", (data, function) -> toExchangeRecord(data, function));
        mWebView.registerHandler("grab_red_envelope", (data, function) -> grabRedPacket(data, function));
        // Only logged-in users trigger InitUserDataEvent. The page gets no reply.
        mWebView.registerHandler("refreshRedPackageStatus", (data, function) -> {
            if (App.isUserLoggedIn()) {
                BusProvider.post(new InitUserDataEvent());
            }
        });
        mWebView.registerHandler("receive_new_red", (data, function) -> receiveNewRed(data, function));
        mWebView.registerHandler("wap_login", (data, function) -> wapLogin(data, function));
        // One of the few handlers that answers the page. It returns "1" when logged in and "0"
        // otherwise.
        mWebView.registerHandler("islogin", (data, function) -> function.onCallBack(App.isUserLoggedIn() ? "1" : "0"));
        mWebView.registerHandler("to_hot_article", (data, function) -> toHotArticle(data, function));
        mWebView.registerHandler("to_home_page", (data, function) -> toHomePage(data, function));
        mWebView.registerHandler("reward_feedback", (data, function) -> showFeedback(data, function));
        mWebView.registerHandler("chat_with_qq", (data, function) -> chatWithQq(data, function));
        mWebView.registerHandler("joinQQGroup", (data, function) -> joinQqGroup(data, function));
        mWebView.registerHandler("JumpTask", (data, function) -> jumpTask(data, function));
        mWebView.registerHandler("share2WeChatTimelineByOneKey", (data, function) -> shareWeChatTimelineOneKey(data, function));
        mWebView.registerHandler("share2WeChatFriendsByOneKey", (data, function) -> shareWeChatFriendsOneKey(data, function));
        mWebView.registerHandler("share2WeChatFriendsPicByOneKey", (data,function) -> shareWeChatFriendsPicOneKey(data,function));
        mWebView.registerHandler("startWx", (data, function) -> startWx(data, function));
        mWebView.registerHandler("saveImage", (data, function) -> {
            if (!TextUtils.isEmpty(data)) {
                ImageUtils.downloadImage(data, true);
            }
        });
        mWebView.registerHandler("savePic", (data, function) -> savePic(data, function));
        // Same check as savePic: only "http"-prefixed URLs are downloaded.
        mWebView.registerHandler("savePicDirect", (data, function) -> {
            if (!TextUtils.isEmpty(data) && data.startsWith("http")) {
                ImageUtils.downloadImage(data, true);
            }
        });
        mWebView.registerHandler("isNotificationEnabled", (data, function) -> isNotificationEnabled(data, function));
        mWebView.registerHandler("startSetting", (data, function) -> startSetting(data, function));
        mWebView.registerHandler("openIntervalBorn", (data, function) -> requestOpenTimeDialog(data, function));
        mWebView.registerHandler("sendSMS", (data, function) -> sendSmsHandler(data, function));
        mWebView.registerHandler("jumpToSearch", (data, function) -> jumpToSearch(data, function));
    }

    /**
     * An empty payload is ignored. Exceptions from starting the SMS intent, such as no messaging
     * app, are caught and printed.
     */
    private void sendSmsHandler(String data, CallBackFunction function) {
        try {
            if (TextUtils.isEmpty(data)) {
                return;
            }

            sendSms(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the dialog on the IO scheduler and handles it on the main thread. Errors are
     * swallowed. The subscription is kept in disposables so onDestroy can cancel it.
     */
    private void requestOpenTimeDialog(String data, CallBackFunction function) {
        Disposable disposable = ApiService.Companion.getInstance()
                .getOpenTimeDialog()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(model -> showDialogAndReload(model), throwable -> {
                });
        disposables.add(disposable);
    }

    /**
     * Requests the popup with fixed type "2". Errors are only logged, so a failed request leaves
     * popupShown set and the next back press finishes the activity.
     */
    private void requestPopup() {
        Disposable disposable = ApiService.Companion.getInstance()
                .getPopUp("2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(model -> showPopup(model), throwable -> Timber.e("error is %s", throwable.getMessage()));
        disposables.add(disposable);
    }

    /**
     * Requests the sign dialog with fixed type "2". Errors are ignored.
     */
    private void requestSign() {
        Disposable disposable = ApiService.Companion.getInstance()
                .sign("2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(model -> showSignDialog(model), throwable -> {
                });
        disposables.add(disposable);
    }

    private void openSearch() {

    }

    /**
     * Shows nothing when the response has no items. The login requirement comes from is_login
     * being "1".
     */
    private void showSignDialog(BaseResponseModel<DialogModel> model) throws Exception {
        DialogModel dialogModel = model.getItems();
        if (dialogModel != null) {
            dialogModel.setNeedLogin("1".equals(model.is_login));
            CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(dialogModel);
            dialogFragment.show(getParentFragmentManager(), CommonDialogFragment.TAG);
        }
    }

    /**
     * Reloads the page before showing the dialog, and only when the response carries dialog data.
     */
    private void showDialogAndReload(BaseResponseModel<DialogModel> model) throws Exception {
        DialogModel dialogModel = model.getItems();
        if (dialogModel != null) {
            mWebView.reload();
            CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(dialogModel);
            dialogFragment.show(getParentFragmentManager(), CommonDialogFragment.TAG);
        }
    }

    /**
     * A pop_num of "1" sets the first flag of newInstanceWithFlags. Dismissing the dialog reloads
     * the page, so the WebView shows fresh content after the popup.
     */
    private void showPopup(BaseResponseModel<DialogModel> model) throws Exception {
        if (model.getItems() != null) {
            DialogModel dialogModel = model.getItems();
            dialogModel.setNeedLogin("1".equals(model.is_login));
            CommonDialogFragment dialogFragment = CommonDialogFragment.newInstanceWithFlags(dialogModel, model.pop_num.equals("1"), true);
            dialogFragment.show(getParentFragmentManager(), CommonDialogFragment.TAG);
            dialogFragment.setOnDismissListener(dialog -> reloadWebView());
        }
    }

    private void reloadWebView() {
        mWebView.reload();
    }

    /**
     * Asks LoginHelper to ensure a login first, then continues in checkLoginThen with the page's
     * callback.
     */
    private void activityTakeIn(String params, CallBackFunction function) {
        LoginHelper.requireLoginWithListener(getActivity(), loggedIn -> checkLoginThen(function, loggedIn));
    }

    /**
     * One-key image share with scene value 6 and no callback.
     */
    private void shareWeChatFriendsPicOneKey(String data, CallBackFunction function) {
        ShareInfo shareInfo = parseShareInfo(data);
        if (shareInfo != null) {
            weixinImpl.shareOneKey(getActivity(), 6, shareInfo, null);
        }
    }

    /**
     * Same description-from-title fallback as the timeline variant, but with scene value 2.
     */
    private void shareWeChatFriendsOneKey(String data, CallBackFunction function) {
        ShareInfo shareInfo = parseShareInfo(data);
        if (shareInfo != null) {
            if (TextUtils.isEmpty(shareInfo.description) && !TextUtils.isEmpty(shareInfo.title)) {
                shareInfo.description = shareInfo.title;
            }
            weixinImpl.shareOneKey(getActivity(), 2, shareInfo, null);
        }
    }

    private void shareOneKeyWx(ShareInfo shareInfo) {
        weixinImpl.shareOneKey(getActivity(), 2, shareInfo, null);
    }

    private void shareOneKeyImage(ShareInfo shareInfo) {
        weixinImpl.shareOneKey(getActivity(), 6, shareInfo, null);
    }

    /**
     * Image share with scene value 6. Multi-thumb payloads are ignored, as in shareImageToWxf.
     */
    private void shareImageToWx(String data, CallBackFunction function) {
        ShareInfo shareInfo = parseShareInfo(data);
        if (shareInfo != null && (ListUtils.isEmpty(shareInfo.thumbs) || shareInfo.thumbs.size() == 1)) {
            weixinImpl.share(getActivity(), 6,
                    shareInfo, () -> notifyShareCallbackFriends(),
                    () -> shareOneKeyImage(shareInfo));
        }
    }

    /**
     * Starts one download per thumb at the same time and collects the file URIs in a shared list.
     * Failures only show a toast with the error message.
     */
    private void downloadShareImagesAndShare(ShareInfo shareInfo, List<String> thumbs) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < thumbs.size(); i++) {
            String thumb = thumbs.get(i);
            FileUtils.loadImageFile(thumb, true, R.string.loading)
                    .subscribe(file -> addShareFile(uris, thumbs, shareInfo, file),
                            error -> {
                                ToastUtils.showToastOnUiThread(error.getMessage());
                            });
        }
    }

    /**
     * Opens the share screen only when the URI count reaches the thumb count. For example, with
     * three thumbs it opens on the third file. If any download fails, the count never reaches
     * three and the share screen never opens. URIs are kept in completion order, not thumb order.
     */
    private void addShareFile(ArrayList<Uri> uris, List<String> thumbs, ShareInfo shareInfo, File file) {
        uris.add(Uri.fromFile(file));
        if (uris.size() == thumbs.size()) {
            ShareUtils.openTimelineUi(getActivity(),
                    shareInfo.title + "\n" + shareInfo.url, uris);
        }
    }

    /**
     * Returns null for empty data or unparsable JSON. A non-empty thumb is passed to
     * ArticleUtils.downloadCover before the result is returned.
     */
    @Nullable
    private ShareInfo parseShareInfo(String data) {
        ShareInfo shareInfo = null;
        if (!TextUtils.isEmpty(data)) {
            shareInfo = JsonUtils.parseObject(data, ShareInfo.class);
            if (shareInfo != null && !TextUtils.isEmpty(shareInfo.thumb)) {
                ArticleUtils.downloadCover(shareInfo.thumb);
            }
        }
        return shareInfo;
    }

    private void startSetting(String data, CallBackFunction function) {
        Logcat.log("startSetting----");
        PackageUtils.openSystemSettings(getActivity());
    }

    /**
     * Needs a non-empty "method" name. When notifications are off, a dialog offers the app
     * settings and the page is not called back. When they are on, the page's method is called with
     * "1".
     */
    private void isNotificationEnabled(String params, CallBackFunction function) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        Map<String, String> map = JsonUtils.parseParams(params);
        if (map == null) {
            return;
        }
        String method = map.get("method");
        if (TextUtils.isEmpty(method)) {
            return;
        }
        boolean enabled = NotificationsUtils.isNotificationEnabled(getActivity());
        if (!enabled) {
            PromptUtils.showDialog(getActivity(), R.string.notification_info_title, R.string.notification_info,
                    R.string.notification_info_cancel, R.string.notification_info_sure,
                    (DialogInterface.OnClickListener) (dialog, which) -> onNotificationSettingsConfirm(dialog, which),
                    (DialogInterface.OnClickListener) (dialog, which) -> dialog.dismiss());
        } else {
            mWebView.callHandler(method, enabled ? "1" : "0", null);
        }
    }

    /**
     * The "smsto:" URI has no recipient, so the messaging app opens with only the body filled in.
     */
    private void sendSms(String smsBody) {
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", smsBody);
        startActivity(intent);
    }

    private void onNotificationSettingsConfirm(DialogInterface dialog, int which) {
        PackageUtils.openAppSettings(getActivity());
    }

    /**
     * Builds the chrome client that drives the progress bar, routes pop-up windows, and shortens
     * page titles.
     */
    private SSWebChromeClient createWebChromeClient(SSWebView webView, long loadStartTime) {
        return new SSWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is shown 10 points ahead of the real progress and fades once the shifted
                // value reaches 60. For example, a real 50 is shown as 60 and starts the 300 ms
                // fade.
                newProgress = newProgress + 10;
                mProgressBar.setProgress(newProgress);
                if (newProgress >= 60) {
                    ViewCompat.animate(mProgressBar).alpha(0.0f).setDuration(300L);
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                if (!isDialog && isUserGesture) {
                    WebView adView = new WebView(view.getContext());
                    adView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                            // The first "http" URL the pop-up tries to load is reported as a
                            // click, opened in WebAdFragment, and the throwaway view is destroyed.
                            // Returning true stops every load in that view.
                            if (WebViewFragment.this.getActivity() != null && !TextUtils.isEmpty(url) && url.startsWith("http")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                ServerUtils.reportAdEvent(4, "click", 2, 0);
                                MoreActivity.startFragmentClass(WebViewFragment.this.getActivity(), WebAdFragment.class, bundle);
                                adView.destroy();
                            }
                            return true;
                        }
                    });
                    ((WebView.WebViewTransport) resultMsg.obj).setWebView(adView);
                    resultMsg.sendToTarget();
                    return true;
                }
                // Other window requests keep the default behaviour of SSWebChromeClient.
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    if (title.length() > 12) {
                        txtTitle.setText(title.substring(0, 12) + "...");
                    } else {
                        txtTitle.setText(title);
                    }
                }
            }
        };
    }

    /**
     * Set by reloadOnLogin and consumed in onPageFinished, which clears the WebView history once
     * the reloaded page has finished.
     */
    boolean clearHistoryPending = false;

    /**
     * Keeps the created client in chromeClient as well as attaching it to the given view.
     */
    public void setChromeClient(SSWebView webView, long loadStartTime) {
        chromeClient = createWebChromeClient(webView, loadStartTime);
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Reloads the original URL on the UI thread after a login, unless the WebView is missing or
     * the URL is empty.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event){
        if (mWebView != null){
            if (TextUtils.isEmpty(url)){
                return;
            }
            RunUtils.runOnUiThread(() -> {
                reloadOnLogin();
            });
        }
    }

    /**
     * Reloads the current page on the UI thread when another screen posts RefreshWebviewEvent.
     */
    @Subscribe
    public void onRefreshWebviewEvent(RefreshWebviewEvent event){
        if (mWebView != null){
            if (TextUtils.isEmpty(url)){
                return;
            }
            RunUtils.runOnUiThread(() -> {
                reloadPage();
            });
        }
    }

    /**
     * Goes back to the initial URL, not the current page. The pending flag makes onPageFinished
     * clear the history, so back cannot return to pages seen before login.
     */
    private void reloadOnLogin() {
        mWebView.loadUrl(url);
        clearHistoryPending = true;
    }

    /**
     * Reloads through JavaScript, so the page currently shown reloads and the history stays as it
     * is.
     */
    private void reloadPage() {
        mWebView.loadUrl("javascript:window.location.reload();");
    }

    /**
     * Hands the URL to any activity that handles ACTION_VIEW for it.
     */
    private void openUrlInBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Replaces the default navigation. The page never navigates inside this WebView: links either
     * open new screens or leave the app.
     */
    public void setPageClient(SSWebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every http or https link opens in a new WebAdFragment and is reported as a click
                // event.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    ServerUtils.reportAdEvent(7, "click", 2, 0);
                    MoreActivity.startFragmentClass(WebViewFragment.this.getActivity(), WebAdFragment.class, bundle);
                } else {
                    // Other schemes become a browsable VIEW intent. Start failures, such as no
                    // matching app, are caught and printed.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector leaves only the URI, action and
                        // category to decide which app handles the link.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        WebViewFragment.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Always true, so the WebView itself never follows the link.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of continuing.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Resets the bar and makes it opaque again, because onProgressChanged fades it out
                // during the previous load.
                mProgressBar.setProgress(0);
                mProgressBar.setAlpha(1.0f);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Clears the history only after the reloaded page finishes, then drops the flag so
                // later loads keep their history.
                if (WebViewFragment.this.clearHistoryPending) {
                    mWebView.clearHistory();
                    WebViewFragment.this.clearHistoryPending = false;
                }
            }
        });
    }

    /**
     * Builds a horizontal 0–100 progress dialog for app downloads.
     */
    private ProgressDialog createDownloadDialog(Runnable runnable) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置水平进度条
        progressDialog.setCancelable(true);//设置进度条是否可以按退回键取消
        progressDialog.setCanceledOnTouchOutside(false);//设置点击进度对话框外的区域对话框不消失
        progressDialog.setTitle("文件下载");
        progressDialog.setMax(100);
        progressDialog.setIndeterminate(false);
        // The positive button only hides the dialog, and the download continues. The negative
        // button also runs the given cancel action.
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "后台下载", (dialog, which) -> progressDialog.dismiss());
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消下载", (dialog, which) -> {
            progressDialog.dismiss();
            if (runnable != null)
                runnable.run();
        });
        return progressDialog;
    }

    /**
     * Object added to the page as "listener" by loadFinalUrl. Its methods run on a WebView worker
     * thread, not the UI thread.
     */
    public class JavaSpriptInterface {

        /**
         * Reports the account string, opens the app through WeixinImpl.openApp, copies a non-empty
         * account string to the clipboard, and shows the copied toast even when nothing was
         * copied.
         */
        @JavascriptInterface
        @NotProguard
        public void toWx(String accountStr) {
            Activity activity = getActivity();
            ServerUtils.collectFlower(accountStr);
            WeixinImpl wxImpl = (WeixinImpl) AuthorizeManager.get().getInstance(WebViewFragment.this.getActivity(), WeixinImpl.class, ShareConstants.DEFAULT_WX_ID);
            wxImpl.openApp(WebViewFragment.this.getActivity());
            // Uses the activity fetched at the start. A detached fragment makes this call throw.
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (!TextUtils.isEmpty(accountStr)) {
                cmb.setText(accountStr);
            }
            ToastUtils.showToastOnUiThread("微信号已复制");
        }
    }

    /**
     * A start failure, for example when no app handles the URI, shows an invite-failure toast.
     */
    public void joinQqGroupByKey(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToastRes(R.string.invite_qq_fail);
        }
    }

    /**
     * Posts to the UI thread, because the bridge handler may run elsewhere.
     */
    private void openQqChatAsync(String userId) {
        RunUtils.runOnUiThread(() -> openQqChat(userId));
    }

    /**
     * An empty user id falls back to a fixed default id. The intent is started without a catch.
     */
    private void openQqChat(String userId) {
        String qqChat = TextUtils.isEmpty(userId) ? "mqqwpa://im/chat?chat_type=wpa&uin=123456789" : "mqqwpa://im/chat?chat_type=wpa&uin=" + userId;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqChat)));
    }

    /**
     * Only ACTION_BACK is handled. Other action types are ignored.
     */
    @Override
    public void onOperate(int type, Bundle bundle) {
        if (type == ACTION_BACK) {
            handleBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jsbridge_webview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 300 comes from openTeamRate, and the page reloads only when that screen
        // returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 300) {
            mWebView.reload();
        }
    }

    /**
     * Clears both singleton listeners so they no longer call into this fragment, destroys the
     * WebView, then stops the task timer and every pending RxJava 2 request.
     */
    @Override
    public void onDestroy() {
        LoginSingleton.getInstance().clearListener();
        CallBackSingleton.getInstance().clearListener();
        WebViewUtils.destroyWebView(mWebView);
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        disposables.dispose();
        super.onDestroy();

    }

    /**
     * A download needs a URL. A non-positive id is replaced by the URL's hash, for example an id
     * of 0 becomes app.url.hashCode().
     */
    private void startDownload(SpreadApp app) {
        if (app == null) return;
        if (TextUtils.isEmpty(app.url)) return;
        if (app.id <= 0) {
            app.id = app.url.hashCode();
        }
        if (!TextUtils.isEmpty(app.pkg)) {
            // Stores the app id under the hash of the package name in SP2Util, so later code can
            // find the download id from the package name.
            SP2Util.putIntByKey(app.pkg.hashCode(), app.id);
        }
        DownManager.startDownload(getActivity(), app);
        // Posted as sticky on RxBus, so the download module gets the progress listener for this
        // URL even if it subscribes after the post.
        RxBus.getInstance().postSticky(new DownloadCallbackEnqueueEvent(app.url, createDownloadListener(app)));
    }

    /**
     * Each listener owns one progress dialog, created in its instance initializer. Cancelling from
     * the dialog calls DownManager.cancelDownload for this app.
     */
    private OkDownloadEnqueueListenerAdapter createDownloadListener(SpreadApp spread) {
        return new OkDownloadEnqueueListenerAdapter() {

            ProgressDialog pd;

            {
                pd = createDownloadDialog(() -> cancelDownload(spread));
            }

            private void cancelDownload(SpreadApp app) {
                DownManager.cancelDownload(WebViewFragment.this.getContext(), app);
            }

            // Shows the dialog on the first progress update if onStart did not.
            @Override
            public void onProgress(int progress, long now, long total) {
                if (!pd.isShowing()) {
                    pd.show();
                }
                // incrementProgressBy moves the bar by the difference, so the bar ends at the
                // reported value. For example, from 30 to 45 adds 15.
                int lastProgress = pd.getProgress();
                // {已下载/总共大小}  {0.00M/7.11M}
                pd.incrementProgressBy(progress - lastProgress);
                pd.setProgressNumberFormat(new StringBuilder().append(FileUtils.formatFileSize(now)).append("/").append(FileUtils.formatFileSize(total)).toString());
            }

            @Override
            public void onStart(int progress) {
                pd.show();
            }

            @Override
            public void onFinish() {
                pd.dismiss();
            }
        };
    }

    // 在webview中获取红包，并把结果回调给页面
    private void grabRedEnvelope(SSWebView webView) {
        long start = System.currentTimeMillis();
        // Sends the result string to the page on success. On failure, the page gets the error
        // message, and nothing is sent when that message is null. Both paths log the elapsed
        // milliseconds.
        RxHttp.call(this, "job_packet", response -> {
            webView.callHandler("grab_red_envelope_callback", response.result, null);
            Log.e("webview", "用时:" + (System.currentTimeMillis() - start));
        }, (isServerError, e) -> {
            String msg = e.getMessage();
            Log.e("webview", "用时:" + (System.currentTimeMillis() - start));
            if (msg != null) webView.callHandler("grab_red_envelope_callback", msg, null);
        });
    }

    /**
     * Runs the return-to-page work: refreshing the hints, reloading goods lists, resuming the
     * WebView, and sending the pending page callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshBindHints();
        // Goods-list URLs are loaded again on every resume, so the list is fresh after returning
        // from a detail page.
        if (!TextUtils.isEmpty(url) && url.contains("/goods/lists")) {
            loadUrlAsync();
        }
        try {
            // Calls the WebView's onResume by reflection. Failures are only printed.
            mWebView.getClass().getMethod("onResume").invoke(mWebView,(Object[])null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reloads once after bindPhone sent the user away, then clears the flag.
        if (needReload) {
            mWebView.reload();
            needReload = false;
        }
        try {
            // Tells the page once that the user came back from a mini program, then clears the
            // flag.
            if (weappJumped) {
                mWebView.callHandler("webOnResume", null, null);
                weappJumped = false;
            }
            // Sends the saved callback on every resume while callbackName is set, and resets
            // weappAdJumped at the same time.
            if (!TextUtils.isEmpty(callbackName)) {
                mWebView.callHandler(callbackName, callbackValue, null);
                weappAdJumped = false;
            }
            mWebView.getClass().getMethod("onResume").invoke(mWebView,(Object[])null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts the analytics page session, which onPause ends with the same class name.
        MobclickAgent.onPageStart(WebViewFragment.class.getName());
    }

    /**
     * Pauses the WebView by reflection and ends the analytics page session started in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            mWebView.getClass().getMethod("onPause").invoke(mWebView,(Object[])null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MobclickAgent.onPageEnd(WebViewFragment.class.getName());
    }

    /**
     * Needs a non-empty taskId and a positive recordTime. For example, 30 fires reportTaskRecord
     * once, 30 seconds later, on the main thread.
     */
    private void startTimer() {
        if (!TextUtils.isEmpty(taskId)) {
            if (recordTime > 0) {
                timerSubscription = Observable.timer(recordTime, TimeUnit.SECONDS)
                        .compose(RxSchedulers.io_main())
                        .subscribe(timeout -> reportTaskRecord(timeout), error -> Logcat.d(error, ""));
            }
        }
    }

    /**
     * Reports the end of the task with taskId, recordTime and startTime. A non-empty result is
     * logged, and errors are only logged.
     */
    private void reportTaskRecord(Long timeout) {
        RxHttp.call(getActivity(), "task_record_end", response -> {
            if (!TextUtils.isEmpty(response.result)) {
                Logcat.log(response.result);
            }
        }, (isServerError, e) -> Logcat.d(e, ""), taskId, recordTime, startTime);
    }
}
