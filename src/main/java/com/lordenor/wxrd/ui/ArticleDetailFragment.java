/*
 * Shows one article in a JavaScript-bridge web view, with a native bar for back, share, collect
 * and comments, and measures how long a logged-in user actively reads it. onActivityCreated parses
 * the arguments and wires the buttons. loadContent then loads the page and requests article_data,
 * while loadShareUrl fetches a share signature. Those responses fill articleDetail, signature and
 * shareInfo, which the share, comment and reward paths read later and which can still be null when
 * the user acts. Handlers registered on the bridge let the page open screens, share, like,
 * subscribe, reward and post comments. onResume, scroll events and onPause add up totalReadTime,
 * which onDestroy hands to ReadTimeHelper.
 */
package com.lordenor.wxrd.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.event.RedpackageEvent;
import cn.callerio.news.helper.ActionHelper;
import cn.callerio.news.helper.CtHelper;
import cn.callerio.news.helper.ReadTimeHelper;
import cn.callerio.news.helper.RedPackageHelper;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.listener.LoginSingleton;
import cn.callerio.news.model.ConfigExplainModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.news.utils.SPK;
import cn.callerio.news.utils.StatusBarUtil;

import com.github.lzyzsd.jsbridge.SSWebChromeClient;
import com.github.lzyzsd.jsbridge.SSWebView;
import com.github.lzyzsd.jsbridge.WebViewJavascriptBridge;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quavanor.wxkd.R;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.squareup.otto.Subscribe;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.UserMainActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.annotation.ViewClick;
import com.lordenor.wxrd.bean.ApiConfigParamModel;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.ArticleComment;
import com.lordenor.wxrd.bean.ArticleDetail;
import com.lordenor.wxrd.bean.ChannelItem;
import com.lordenor.wxrd.bean.LikeInterace;
import com.lordenor.wxrd.bean.RelevantComment;
import com.lordenor.wxrd.bean.ShareRecord;
import com.lordenor.wxrd.bean.SpreadApp;
import com.lordenor.wxrd.bean.SubscribeItem;
import com.lordenor.wxrd.bean.SubscribeParam;
import com.lordenor.wxrd.download.DownManager;
import com.lordenor.wxrd.event.ButtonStateEvent;
import com.lordenor.wxrd.event.ChannelSelectedEvent;
import com.lordenor.wxrd.event.FantSizeChangeEvent;
import com.lordenor.wxrd.event.FavoriteEvent;
import com.lordenor.wxrd.event.FontSettingEvent;
import com.lordenor.wxrd.event.OpenAccountEvent;
import com.lordenor.wxrd.event.SmallRedpackageEvent;
import com.lordenor.wxrd.event.SubscribeEvent;
import com.lordenor.wxrd.event.UserInfoStatusEvent;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.listener.RunTaskListener;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.project.AbandonModule;
import com.lordenor.wxrd.project.Note;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.share.AuthorizeManager;
import com.lordenor.wxrd.share.ShareEnum;
import com.lordenor.wxrd.share.ShareInfo;
import com.lordenor.wxrd.share.impl.TencentQQImpl;
import com.lordenor.wxrd.share.impl.WeixinImpl;
import com.lordenor.wxrd.share.listener.AuthListener;
import com.lordenor.wxrd.ui.dialog.ArticleSettingDialog;
import com.lordenor.wxrd.ui.dialog.CommentDialog;
import com.lordenor.wxrd.ui.dialog.CustomDialog;
import com.lordenor.wxrd.ui.dialog.MyProgressDialog;
import com.lordenor.wxrd.util.ArticleUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.util.ShareUtils;
import com.lordenor.wxrd.util.StringUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.util.WebViewUtils;
import com.lordenor.wxrd.widget.BadgerImageView;
import cn.callerio.core.control.anim.AnimationUtils;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.netstatus.NetCheckUtils;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import cn.callerio.core.control.util.UnitUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * 文章详情
 */
@ViewClick(ids = {R.id.iv_article_comment})
public class ArticleDetailFragment extends MyFragment implements View.OnClickListener, OperatListener {
    // Tag passed to Logcat.tag for this fragment's log lines.
    public static final String TAG = "ArticleDetail";

    // Request code for LoginHelper.loginForResult in onCollectClick; onActivityResult re-runs
    // toggleCollect when the login screen returns result code 100.
    private static final int REQUEST_LOGIN = 1;
    // Operation id handled by onOperate; the back buttons in onClick pass the literal 5, which
    // equals this value, so they reach finishOrExit.
    private static final int ACTION_FINISH = 5;
    // Used only as a case label in onClick, sharing the switch with real view ids.
    private static final int ACTION_FONT_SETTING = 6;
    // Used as a case label in onClick next to R.id.iv_collect, so both lead to onCollectClick.
    private static final int ACTION_COLLECT = 7;
    // Request code given to startActivityForResult when the share screen is opened from
    // openShareActivity.
    private static final int REQUEST_SHARE = 2;
    //界面元素
    @BindView(cn.callerio.school.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_back_white)
    ImageView ivWhiteBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_share_prompt)
    TextView tvSharePrompt;
    @BindView(R.id.iv_comment)
    BadgerImageView ivComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_comment_count)
    TextView mCommentCount;
    @BindView(cn.callerio.school.R.id.tv_title)
    TextView tvTitle;
    // The article web view; loadWebPage casts it to WebViewJavascriptBridge to register the page
    // handlers, and onDestroy destroys it through WebViewUtils.
    @BindView(R.id.bwv_article_detail)
    SSWebView mWebView;
    @BindView(R.id.rl_bottom)
    View mBottomView;
    @BindView(R.id.new_title)
    View mTopView;
    // Load indicator. Alpha 1 marks "still loading": showLoadingProgress sets it directly and
    // hideLoadingProgress fades it to 0, which onLoadTimeout checks.
    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.fl_banner_image)
    FrameLayout mBottomPanel;
    // Font-setting hint that loadContent shows for five seconds on every other article opened.
    @BindView(R.id.iv_setting_font_prompt)
    ImageView ivFontSettingPrompt;

    // Subscription whose emission calls onLoadTimeout so a stalled page does not leave the bar up;
    // it is also added to subscriptions.
    private Subscription timeoutSubscription;
    // Created lazily on the first QQ or QZone share and reused afterwards.
    private TencentQQImpl tencentQQ;
    // Set in onActivityCreated before loadContent registers the bridge handlers, so startWx and
    // the Weixin share handlers can use it without a null check.
    private WeixinImpl weixin;
    // Read from the arguments with default true; finishOrExit finishes only the host activity when
    // true and exits the app when false. Without arguments it keeps the field default false.
    private boolean isRun;
    // Allows exactly one retry of article_data across both the failure and the
    // unsuccessful-response paths. Nothing resets it, so an article loaded later through
    // switchArticle gets no retry.
    private boolean retried;
    // The article on screen; replaced by switchArticle and by loadArticle when the user moves to a
    // related article in place.
    private Article article;
    // Mirrors ivCollect's selected state; set from the favorite flag in article_data and from
    // toggleFavorite results.
    private boolean collected;
    // Sent with the article_data request; defaults to "others" when the argument is missing.
    private String lookFrom = "others";

    // Start time of the current load, used only to log how long the online load took.
    private long loadStartTime;

    // Chrome client built in setupWebChromeClient; loadArticle reuses it when switching articles.
    private SSWebChromeClient webChromeClient;
    // Gates the reflective WebView onResume/onPause calls and the font-size update; it is not
    // reassigned within this class.
    boolean webViewResumable = true;
    // True for ctype 3. Such articles skip read-time tracking and the scroll listener, and related
    // articles always open in place instead of in a new activity.
    boolean isSpecialType = false;

    // Fallback share data that the share paths merge with page-supplied data. It is null until
    // loadShareUrl succeeds or loadArticle builds one.
    private ShareInfo shareInfo;
    // Network-error cover; setupNetErrorView shows it when offline, and tapping it reloads the
    // page.
    @BindView(cn.callerio.school.R.id.fv_frame)
    FrameLayout netError;
    /**
     * 分享链接的签名
     */
    public String signature;
    // Result of article_data. It stays null until the first successful response, so the reward
    // handler, title updates and account opening do nothing before then.
    private ArticleDetail articleDetail;
    // Id returned with article_data; onDestroy reports article_count_time only when it is set.
    private String articleRid;

    // Reads the launch arguments once; it must run before anything that reads article. Without a
    // bundle it returns at once, leaving article null, isRun false and lookFrom "others", so
    // loadContent and loadShareUrl do nothing.
    private void parseArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        isRun = bundle.getBoolean("isRun", true);
        article = bundle.getParcelable("item");
        loadStartTime = System.currentTimeMillis();
        lookFrom = bundle.getString("article_look_from", "others");

        if (article == null) return;
        // ctype 3 marks the special type that changes header styling, read tracking and
        // related-article routing.
        isSpecialType = (article.ctype == 3) || false;

        // Starts caching the thumbnail only when NetWorkConfig.getImageFile reports no local file
        // for it, so shares can use the image later.
        final String thumb = article.thumb;
        if (!TextUtils.isEmpty(thumb) && !NetWorkConfig.getImageFile(thumb).exists()) {
            ArticleUtils.cacheImage(thumb);
        }

        // Registers the URL in the shared openedUrls set. openArticleOrAd uses the set's size to
        // choose between a new activity and an in-place switch, and onDestroy or switchArticle
        // remove the entry again.
        final String url = article.url;
        if (!TextUtils.isEmpty(url)) {
            WebViewUtils.openedUrls.add(url);
        }
    }

    // Inflates and binds the views and sets the default header and translucent status bar. On any
    // exception it prints the trace, finishes the host activity and returns null, so no half-bound
    // view is used.
    @Note(module = AbandonModule.ShareTip, desc = "把‘分享得收益’文案修改成‘分享给好友’", version = "1.5.0")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.fragment_article_detail_native, container, false);
            ButterKnife.bind(this, view);
            // Default header arrangement; bindClickListeners may flip it to the other arrangement
            // for ctype 3 articles once the article is known.
            ActionHelper.switchView(mTopView, ivWhiteBack);
            StatusBarUtil.setColorWithAlpha(getActivity(), App.getResourcesColor(R.color.black_haze), 80);
            return view;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            getActivity().finish();
            return null;
        }
    }

    // Order matters. The arguments are parsed first because every later step reads article, and
    // weixin is set before the bridge handlers exist. readCount is fetched before onResume uses it
    // as the gate for read-time tracking. The click listeners are bound before loading starts.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parseArguments();
        weixin = (WeixinImpl) AuthorizeManager.get().getInstance(getActivity(), WeixinImpl.class, "YOUR_WEIXIN_APP_ID");
        if (article != null) {
            // Read count for this article id; both onResume and updateActiveTime skip tracking
            // once it reaches 5.
            readCount = ReadTimeHelper.getInstance().getReadCount(article.id);
        }
        bindClickListeners();
        loadContent(false);
        loadShareUrl();

        // Built with arguments 15 and SECONDS; its emission calls onLoadTimeout, which hides the
        // bar only if it is still fully visible.
        timeoutSubscription = Observable.b(15, TimeUnit.SECONDS)
                .compose(RxSchedulers.io_main()).subscribe(aLong -> onLoadTimeout());
        subscriptions.add(timeoutSubscription);
        setupNetErrorView();
        // When both debug preferences are true, an emission built with 4 seconds finishes the
        // activity.
        if (SP2Util.getBoolean("DEBUG_STATE_OPEN") && SP2Util.getBoolean("DEBUG_STATE")) {
            Observable.b(4L, TimeUnit.SECONDS).compose(RxSchedulers.io_main())
                    .subscribe(aLong -> finishActivity());
        }

        // Articles with display_type 2 show neither the more button nor the bottom bar.
        if (article != null && article.display_type == 2) {
            ivMore.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
        }
    }

    // Tapping the cover reloads and re-runs this check. Online, the cover is hidden. Offline, the
    // first check shows only the cover; later checks also show a dialog whose button reloads.
    // Example: opening offline gives count 0, so only the cover shows and the count becomes 1;
    // tapping while still offline shows the dialog and the count becomes 2.
    private void setupNetErrorView() {
        netError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWebView.reload();
                setupNetErrorView();
            }
        });
        boolean networkConnected = NetCheckUtils.isConnected(getActivity());
        if (networkConnected) {
            netError.setVisibility(View.GONE);
        } else {
            if (netErrorCount > 0) {
                PromptUtils.showNetErrorDialog(getContext(), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setupNetErrorView();
                        mWebView.reload();
                    }
                });
            }
            netError.setVisibility(View.VISIBLE);
            netErrorCount++;
        }
    }

    // Number of offline checks so far; 0 suppresses the dialog in setupNetErrorView.
    int netErrorCount = 0;

    // Called by the timeout subscription and by the page's onReady handler. It returns if the
    // activity is gone or the views are unbound. It hides the bar only when alpha is exactly 1, so
    // a fade that is already running or finished is left alone.
    private void onLoadTimeout() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressBar == null) return;
        if (mProgressBar.getAlpha() == 1f) {
            hideLoadingProgress();
        }

    }

    // Replaces the article shown by this fragment without a new screen. It resets load timing,
    // caches the thumbnail and requests a fresh signature. shareInfo is rebuilt right away with
    // the signature held now, and loadShareUrl's response replaces it later. The comment count is
    // hidden until article_data returns for the new id.
    private void loadArticle(Article article) {
        if (article == null) return;
        this.article = article;

        this.loadStartTime = System.currentTimeMillis();
        final String thumb = article.thumb;
        if (!TextUtils.isEmpty(thumb) && !NetWorkConfig.getImageFile(thumb).exists()) {
            ArticleUtils.cacheImage(thumb);
        }

        loadShareUrl();
        shareInfo = new ShareInfo(article, NetWorkConfig.getShareUrl(article.id, signature), 0, 4);
        // Fills an empty share thumbnail with the account avatar from articleDetail and copies the
        // account name onto article.
        resolveAvatar(shareInfo);
        ViewCompat.setAlpha(mCommentCount, 0);
        webChromeClient.a(false);
        // true means page settings and bridge handlers are not set up again, because the web view
        // already has them from the first load.
        loadContent(true);
    }



    // Routes all header and bottom buttons to onClick. ctype 3 articles get the alternate header
    // and a solid black status bar. Articles with from == 11 call article_push_start and keep the
    // returned id in pushId so onDestroy can send the matching end call.
    private void bindClickListeners() {
        ivWhiteBack.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        ivMore.setOnClickListener(this);
        ivCollect.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        ivComment.setOnClickListener(this);
        tvComment.setOnClickListener(this);

        ViewCompat.setAlpha(mCommentCount, 0);
        if (article != null) {
            if (article.ctype == 3) {
                ActionHelper.switchView(ivWhiteBack, mTopView);
                StatusBarUtil.setColor(getActivity(), App.getResourcesColor(R.color.black));
            } else {
                ActionHelper.switchView(mTopView, ivWhiteBack);
                StatusBarUtil.setColorWithAlpha(getActivity(), App.getResourcesColor(R.color.black_haze), 80);
            }
            if (article.from == 11) {
                RestApi.getApiService().article_push_start(article.id)
                        .compose(RxSchedulers.io_main())
                        .subscribe(new RxActionSubscriber<>(model -> pushId = model.getItems(),
                                e -> Logcat.error(e, "userConfig error")));
            }
        }
    }

    // Id from article_push_start; onDestroy sends article_push_end only when this is non-empty.
    private String pushId;

    // Installed after article_data succeeds, because skipTitle is computed once from articleDetail
    // at install time. Skipped for ctype 3. Every scroll with a non-zero delta feeds
    // updateActiveTime, so scrolling is what counts as active reading.
    private void setupScrollListener() {
        if (article == null || article.ctype == 3) return;
        // 100dp in pixels; for example, 200px at density 2.
        int titleThreshold = UnitUtils.dip2px(getContext(), 100);
        boolean skipTitle = articleDetail == null || articleDetail.account == null ||
                TextUtils.isEmpty(articleDetail.account.name);
        mWebView.setWebViewOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int dy = Math.abs(oldScrollY - scrollY);
            if (dy > 0) {
                ArticleDetailFragment.this.updateActiveTime(dy);
            }
            updateTitleVisibility(scrollY, skipTitle, titleThreshold);
        });
    }

    // Shows the account name in the title bar once the page scrolls past the threshold and clears
    // it when scrolling back. Text is set only when it changes state. Example with a 200px
    // threshold: scrollY 250 sets the name, and later 150 clears it.
    private void updateTitleVisibility(int scrollY, boolean skipTitle, int titleThreshold) {
        if (skipTitle) return;

        if (scrollY > titleThreshold) {
            if (tvTitle.getText().length() == 0) {
                tvTitle.setText(articleDetail.account.name);
            }
        } else {
            if (tvTitle.getText().length() > 0) {
                tvTitle.setText("");
            }
        }
    }

    // Reads the count from tvComment's tag string, as set by loadArticleData, with null or empty
    // treated as "0". With inc it adds one and stores the new string back. Counts of 10000 or more
    // show in units of 万 with one decimal, rounded half up: 12345 → 1.2345 → "1.2万". A count of
    // "0" leaves the badge untouched.
    private void refreshCommentCount(boolean inc) {
        String commentCount = "0";
        if (tvComment.getTag() != null) {
            commentCount = tvComment.getTag().toString();
        }
        if (TextUtils.isEmpty(commentCount)) {
            commentCount = "0";
        }
        int count = CtHelper.toInt(commentCount);
        if (inc) {
            try {
                commentCount = "" + (++count);
                tvComment.setTag(commentCount);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        if (TextUtils.isEmpty(commentCount) || "0".equals(commentCount)) {
            return;
        }

        if (count >= 10000) {
            double value = new BigDecimal(((double) count) / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            ivComment.setText(value + "万");
        } else {
            ivComment.setText(commentCount);
        }

        // Padding depends on the character length of the raw count string, not of the displayed
        // text; counts under 100 also get 8dp horizontal padding.
        if (commentCount.length() < 3) {
            ivComment.setHorizontalPadding(UnitUtils.dip2px(getActivity(), 8));
            ivComment.setVerticalPadding(UnitUtils.dip2px(getActivity(), 10));
        } else {
            ivComment.setVerticalPadding(UnitUtils.dip2px(getActivity(), 10));
        }

        ivComment.setBadgerEnable(true);

        ivComment.setTextSize(UnitUtils.sp2px(getContext(), 10));
        ivComment.setTextLeftPadding(UnitUtils.dip2px(getContext(), 3));
        ivComment.setTextRightPadding(UnitUtils.dip2px(getContext(), 3));
        ivComment.setTextColor(getResources().getColor(R.color.white));
        ivComment.setBadgerDrawable(getResources().getDrawable(R.drawable.red_oval_filter2));
        ivComment.setBadgerHeight(UnitUtils.dip2px(getActivity(), 7));
    }

    // Does nothing without an article id. It loads the page, then requests article_data. A
    // persisted counter increments on every call, including in-place switches. The font hint shows
    // for 5 seconds when the counter is odd and the hint was never marked prompted. Example: the
    // first article sees 0 and no hint, the second sees 1 and the hint.
    private void loadContent(boolean isSwitch) {

        if (article == null || TextUtils.isEmpty(article.id)) return;

        // formatUrl(…, true) also produces the key that switchArticle and onDestroy remove from
        // loadedUrls.
        final String url = ArticleUtils.formatUrl(article.url, true);
        // load article content
        loadWebPage(mWebView, isSwitch, "", url);
        loadArticleData(article.id);
        final int look_count = SP2Util.getInt("article_look_count", 0);
        if (look_count % 2 != 0 && article != null && article.ctype != 3
                && !SPK.isPrompted("PROMPT_FONT_SETTING")) {
            ivFontSettingPrompt.setVisibility(View.VISIBLE);

            ivFontSettingPrompt.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The delayed hide is skipped once the activity is finishing.
                    if (getActivity() != null && !getActivity().isFinishing())
                        ivFontSettingPrompt.setVisibility(View.GONE);
                }
            }, 5000);
        }
        // Stored before the next call reads it, so the odd/even alternation continues across
        // articles.
        SP2Util.putInt("article_look_count", look_count + 1);
    }

    // The base URL comes from the article URL, not from the page URL passed in. The plain chrome
    // client set first is replaced by setupWebChromeClient, so the SSWebChromeClient is the one in
    // effect. loadOnly is false only on the first load, which also initialises settings and
    // registers the bridge handlers.
    private void loadWebPage(SSWebView webView,
                             boolean loadOnly, String mimeType, String url) {
        webView.setServerUrl(StringUtils.getBaseUrl(article.url));
        setupWebViewClient(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }
        });
        setupWebChromeClient(webView, url, mProgressBar, new Runnable() {
            @Override
            public void run() {
                // Marks the URL as loaded so the online-load log line runs once per URL until the
                // entry is removed.
                WebViewUtils.loadedUrls.put(url, true);
                Loger.log("线上加载:" + url + " \n用时:" + (System.currentTimeMillis() - loadStartTime));
            }
        });
        if (!loadOnly) {
            WebViewUtils.initSettings(webView, true);
            WebViewUtils.initWebView(getActivity(), webView);
            registerJsHandlers((WebViewJavascriptBridge) webView);
        }
        if (!TextUtils.isEmpty(url)) {
            String pageUrl = buildPageUrl(url);
            Loger.log("打开网页的url:" + pageUrl);
            webView.loadUrl(pageUrl);
        }
    }

    // Absolute http URLs are used unchanged unless they contain one particular host. Relative URLs
    // and that host's URLs are resolved with NetWorkConfig.getFullUrl and get an islogin flag
    // appended with ? or &. Example: a logged-in user and a full URL ending "?id=3" give
    // "…?id=3&islogin=1".
    @NonNull
    private String buildPageUrl(String url) {
        if (url.startsWith("http") && !url.contains("cycnet.com")) {
        } else {
            url = NetWorkConfig.getFullUrl(url);
            if (url.contains("?")) {
                url = url + "&islogin=" + (App.isLogin() ? "1" : "0");
            } else {
                url = url + "?islogin=" + (App.isLogin() ? "1" : "0");
            }
        }

        Logcat.tag(TAG).print(url);
        return url;
    }


    // Waits for preference 129 (default 10) in seconds, converted to milliseconds, before showing
    // the share prompt.
    private void scheduleSharePrompt() {
        int share_prompt_delay_seconds = PrefernceUtils.getInt(129, 10);
        ivShare.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSharePrompt();
            }
        }, share_prompt_delay_seconds * 1000);
    }

    /**
     * 是否应该显示分享提示
     */
    private boolean shouldShowSharePrompt() {
        // Preference 124 set to false disables the prompt. With
        // article_share_prompt_show_every_start, only the first call after the stored flag is
        // cleared returns true, and that call sets the flag. Otherwise the prompt is suppressed
        // whenever SPK.isInPeriod(preference 128, default 2) is true.
        if (!PrefernceUtils.getBoolean(124, true))
            return false;
        if (ApiConfigParamModel.get().article_share_prompt_show_every_start) {
            if (!SP2Util.getBoolean("prompt_article_popup")) {
                SP2Util.putBoolean("prompt_article_popup", true);
            } else {
                return false;
            }
        } else {
            if (SPK.isInPeriod(PrefernceUtils.getInt(128, 2))) {
                return false;
            }
        }
        return true;
    }

    // Stores the time shown, then shows the configured HTML text or the built-in default. Tapping
    // the prompt hides it and opens sharing. It scales in from 0, and after preference 125
    // (default 60) seconds a hide is posted back onto the UI thread.
    private void showSharePrompt() {
        SP2Util.putLong("ARTICLE_SHARE_PROMPT", System.currentTimeMillis());
        String sharePromptTips = ConfigExplainModel.get().article_share_desc;
        if (!TextUtils.isEmpty(sharePromptTips)) {
            tvSharePrompt.setText(Html.fromHtml(sharePromptTips));
        } else {
            tvSharePrompt.setText(Html.fromHtml("好文章分享给有需要的朋友,<br>还可以赚积分换礼品~"));
        }
        tvSharePrompt.setVisibility(View.VISIBLE);
        tvSharePrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick();
            }
        });
        animateScaleX(tvSharePrompt, 0, 1);

        final int prompt_dismiss_delay = PrefernceUtils.getInt(125, 60);
        ivShare.postDelayed(new Runnable() {
            @Override
            public void run() {
                RunUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideSharePrompt();
                    }
                });
            }
        }, prompt_dismiss_delay * 1000);
    }

    // Used both by the timed dismissal and by onShareClick, so tapping share also removes an open
    // prompt.
    private void hideSharePrompt() {
        tvSharePrompt.setVisibility(View.GONE);
    }


    // Animates scaleX and copies each animated value into scaleY as well, so the view grows
    // evenly; 300 ms with deceleration.
    private void animateScaleX(final View view, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", values);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setScaleX((Float) animation.getAnimatedValue());
                view.setScaleY((Float) animation.getAnimatedValue());
            }
        });
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    // Drives the loading bar from page start and finish. Every navigation inside the article view
    // is intercepted and returns true: http(s) links open WebAdFragment on a new screen after a
    // report call, and other schemes are dropped. Errors from the base onReceivedError are caught
    // and printed.
    public void setupWebViewClient(SSWebView webView) {
        webView.setWebViewClient(new android.webkit.WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingProgress();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                try {
                    super.onReceivedError(view, request, error);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    Bundle args = new Bundle();
                    args.putString("url", url);
                    ServerUtils.report(7, "click", 2, 0);
                    MoreActivity.startFragment(ArticleDetailFragment.this.getActivity(), WebAdFragment.class, args);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingProgress();

            }


        });
    }

    // Progress and alpha are set directly so the bar is visible at once. The alpha animation to 1
    // takes over from a fade-out that hideLoadingProgress may have started.
    private void showLoadingProgress() {
        mProgressBar.setProgress(0);
        mProgressBar.setAlpha(1.0f);
        ViewCompat.animate(mProgressBar).alpha(1.0f);
    }

    // After this fade alpha ends at 0, so a later onLoadTimeout leaves the bar alone.
    private void hideLoadingProgress() {
        ViewCompat.animate(mProgressBar).alpha(0).setDuration(300);
    }

    // Progress is shown 10 points ahead of the page. Example: newProgress 61 becomes 71, passes 70
    // and runs onLoadOnline if the URL is not yet in loadedUrls; newProgress 80 becomes 90 and
    // hides the bar. New windows are served only for user-gesture, non-dialog requests; others
    // fall back to the default handling.
    public void setupWebChromeClient(SSWebView webView, final String url, final ProgressBar progressBar, final Runnable onLoadOnline) {
        webChromeClient = new SSWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Loger.logTag("onProgressChanged", " -->" + newProgress);
                int progressToSet = newProgress + 10;
                mProgressBar.setProgress(progressToSet);
                if (WebViewUtils.loadedUrls.get(url) == null && progressToSet > 70 && onLoadOnline != null) {
                    onLoadOnline.run();
                }
                if (progressToSet >= 90) {
                    hideLoadingProgress();
                }
            }


            @Override
            public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                if (isDialog || !isUserGesture) {
                    return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
                }
                // Throwaway web view for the popup; its first http(s) navigation opens
                // WebAdFragment and destroys it, and every navigation returns true so it never
                // shows content itself.
                final WebView newWebView = new WebView(webView.getContext());
                newWebView.setWebViewClient(new android.webkit.WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (getActivity() != null && !TextUtils.isEmpty(url) && url.startsWith("http")) {
                            Bundle args = new Bundle();
                            args.putString("url", url);
                            ServerUtils.report(4, "click", 2, 0);
                            MoreActivity.startFragment(ArticleDetailFragment.this.getActivity(), WebAdFragment.class, args);
                            newWebView.destroy();
                        }
                        return true;
                    }

                });

                // Hands the new view back through the message's transport and sends the message,
                // as the onCreateWindow contract requires before returning true.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

        };
        webView.setWebChromeClient(webChromeClient);
    }



    // Each lambda below is given to the bridge under a name the page uses. It receives the page's
    // data string and a callback function whose onCallBack returns a string to the page. Most
    // parse data as JSON and return quietly on null or unparsable input.
    private void registerJsHandlers(WebViewJavascriptBridge bridge) {
        //打开新网页
        bridge.a("openWebUrl", (data, function) -> {
            // Only http(s) URLs open; the URL goes through formatUrl(…, false) and opens
            // WebViewFragment with the title and thumb given.
            Map<String, String> params = JsonUtils.toMap(data);
            if (params == null) {
                return;
            }

            String openUrl = params.get("url");
            String title = params.get("title");
            String thumb = params.get("thumb");
            if (!TextUtils.isEmpty(openUrl) && openUrl.startsWith("http")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", ArticleUtils.formatUrl(openUrl, false));
                bundle.putString("webview_thumb", thumb);
                MoreActivity.startFragment(getActivity(), WebViewFragment.class, bundle);
            }
        });

        //打开公众号
        bridge.a("openAccount", (data, function) -> {
            // Passes the account_id from the JSON map to openAccount when non-empty.
            Map<String, String> params = JsonUtils.toMap(data);
            if (params == null) {
                return;
            }
            String public_id = params.get("account_id");
            if (!TextUtils.isEmpty(public_id)) {
                openAccount(public_id);
            }
        });

        //关注和取消公众号
        bridge.a("attentionAccount", (data, function) -> {
            // The callback gets a JSON map with keys sucess (the result) and is_sub (true when
            // param.action is 1). On failure the page gets no callback.
            if (data == null) {
                return;
            }
            final SubscribeParam param = JsonUtils.fromJson(data, SubscribeParam.class);
            if (param != null) {
                ServerUtils.subscribe(getActivity(), param, new RunTaskListener<Boolean>() {
                    @Override
                    public void onResult(Boolean object) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("sucess", object);
                        map.put("is_sub", param.action == 1);
                        function.onCallBack(JsonUtils.toJson(map));
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }
        });

        // Parsed articles go through openArticle, which decides between ad page, new activity or
        // in-place switch.
        bridge.a("openArticle", (data, function) -> {
            if (data == null) {
                return;
            }
            Article article = JsonUtils.fromJson(data, Article.class);
            if (article != null) {
                openArticle(article);
            }
        });
        // Opens the channel's article list in a new MoreActivity screen.
        bridge.a("openChannel", (data, function) -> {
            if (data == null) {
                return;
            }
            ChannelItem item = JsonUtils.fromJson(data, ChannelItem.class);

            if (item == null)
                return;
            MoreActivity.start(getActivity(), SingleArticleListFragment.newInstance(item, true));
        });
        // Requires data, a current article and a logged-in user. It calls article_read with the
        // article id; failures only print the stack trace.
        bridge.a("rewardRead", (data, function) -> {

            if (data == null || article == null) {
                return;
            }

            if (!App.isLogin()) {
                return;
            }

            RxHttp.call(ArticleDetailFragment.this, "article_read", response -> {
                if (response.success) {
                    bridge.a("showAlert", response.result, null);
                }
            }, (fromCache, e) -> ThrowableExtension.printStackTrace(e), article.id);

        });
        // Tags the app with from = 4. The download toast appears only with a network, but the
        // download and the report always run for a parsed app with a URL.
        bridge.a("downloadApp", (data, function) -> {
            if (data == null) return;
            SpreadApp spreadApp = JsonUtils.fromJson(data, SpreadApp.class);
            if (spreadApp != null && !TextUtils.isEmpty(spreadApp.url)) {
                spreadApp.from = 4;
                if (HttpManager.hasNetwork(getActivity())) {
                    ToastUtils.show(App.getStr(R.string.download_app, spreadApp.title));
                }
                DownManager.download(getActivity(), spreadApp);
                ServerUtils.report(4, "click", 1, spreadApp.id);
            }
        });

        // Shows a reward toast built as action, newline, plus sign, score; for example action
        // "Read" and score "10" give "Read\n+10".
        bridge.a("userAddMoney", (data, function) -> {
            Map<String, String> params = JsonUtils.toMap(data);

            if (params == null) return;
            final String score = params.get("score");

            ToastUtils.showReward(params.get("action") + "\n+" + score);
        });

        // Same pattern as attentionAccount: the callback gets sucess and is_like (true when action
        // is 1), and nothing on failure.
        bridge.a("likeInterace", (data, function) -> {
            if (data == null) return;
            final LikeInterace likeInterace = JsonUtils.fromJson(data, LikeInterace.class);
            if (likeInterace != null) {
                ServerUtils.like(likeInterace, new RunTaskListener<Boolean>() {
                    @Override
                    public void onResult(Boolean object) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("sucess", object);
                        map.put("is_like", likeInterace.action == 1);
                        function.onCallBack(JsonUtils.toJson(map));
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }
        });

        // 页面就绪后隐藏加载进度
        bridge.a("onReady", (data, function) -> onLoadTimeout());
        // Each share lambda passes the page's optional share JSON, which is merged with the
        // fallback shareInfo.
        bridge.a("shareWxf", (data, function) -> shareToWeixinCircle(data));
        bridge.a("shareWxhy", (data, function) -> shareToWeixinFriend(data));
        bridge.a("shareQzone", (data, function) -> shareToQQ(data, ShareEnum.QZONE));
        bridge.a("shareQqhy", (data, function) -> shareToQQ(data, ShareEnum.QQ));
        // Stores the raw string as description; openShareActivity later strips its whitespace and
        // cuts it to 100 characters. A non-empty description from article_data overwrites it, so
        // whichever arrives last wins.
        bridge.a("articleInfo", (data, function) -> description = data);
        // Opens a reply dialog for the given comment and returns the posted comment's items string
        // to the page; a null result is not sent back.
        bridge.a("relevantComment", (data, function) -> {
            if (data == null) return;
            RelevantComment relevantComment = JsonUtils.fromJson(data, RelevantComment.class);
            if (relevantComment != null) {
                showCommentDialog(relevantComment, new RunTaskListener<String>() {
                    @Override
                    public void onResult(String object) {
                        if (object != null)
                            function.onCallBack(object);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }
        });
        // Opens the comment list for the current article id.
        bridge.a("openArticleComment", (data, function) -> openArticleComment(article.id));
        // Needs a non-empty JSON list under "urls"; a missing "pos" means the first image. Any
        // exception is caught and printed, so bad input never closes the screen.
        bridge.a("onImgClick", (data, function) -> {
            try {
                Map<String, String> map = JsonUtils.toMap(data);

                if (map == null) return;

                String imageUrls = map.get("urls");
                ArrayList<String> urlList = JsonUtils.toList(imageUrls, String.class);
                if (urlList == null || urlList.size() <= 0) {
                    return;
                }
                final String[] data1 = urlList.toArray(new String[urlList.size()]);
                final int position;
                if (!map.containsKey("pos")) {
                    position = 0;
                } else {
                    position = CtHelper.toInt(map.get("pos"));
                }

                Bundle bundle = new Bundle(2);
                bundle.putStringArray("urls", data1);
                bundle.putInt("position", position);
                MoreActivity.startFragment(getActivity(), ShowWebImageFragment.class, bundle);
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        });
        // Accepts only a positive catid. It brings MainActivity to the front with CLEAR_TOP, then
        // posts ChannelSelectedEvent so the main screen switches to that channel.
        bridge.a("moreArticle", (data, function) -> {
            Map<String, String> p = JsonUtils.toMap(data);

            if (p == null) return;

            if (!p.containsKey("catid")) return;

            int catid = CtHelper.toInt(p.get("catid"));
            if (catid <= 0) return;
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            BusProvider.post(new ChannelSelectedEvent(catid));
        });
        // Parses a comment and opens its author's profile.
        bridge.a("toUserInfo", (data, function) -> {
            if (data == null) {
                return;
            }
            ArticleComment comment = JsonUtils.fromJson(data, ArticleComment.class);
            if (comment != null) {
                openUserProfile(comment);
            }
        });

        bridge.a("openShare", (data, function) -> shareArticle());
        // Answers "1" when logged in, "0" otherwise.
        bridge.a("islogin", (data, function) -> function.onCallBack(App.isLogin() ? "1" : "0"));
        // Starts login only when logged out; otherwise it shows the already-joined toast.
        bridge.a("login", (data, function) -> {
            if (App.isLogin()) {
                ToastUtils.showRes(R.string.has_join_activity);
                return;
            }
            LoginHelper.login(getActivity());
        });
        // Needs loaded article detail and an article id, and starts login instead when logged out.
        // After an amount is chosen in the reward dialog it calls user_dashang with the article id
        // and amount. The page gets response.code on success or e.code on failure; both paths
        // close the reward dialog and the progress dialog.
        bridge.a("reward", (data, function) -> {
            if (articleDetail == null) return;
            if (article == null || TextUtils.isEmpty(article.id)) return;
            if (!App.isLogin()) {
                LoginHelper.login(getActivity());
                return;
            }

            final MyProgressDialog dialog = new MyProgressDialog(getActivity(), R.string.rewarding);
            CustomDialog.with(getActivity()).showReward(articleDetail, (dialog1, money) -> {
                dialog.show();
                RxHttp.call(ArticleDetailFragment.this, "user_dashang", response -> {
                    function.onCallBack(String.valueOf(response.code));

                    if (TextUtils.isEmpty(response.message)) {
                        ToastUtils.showRes(R.string.dashang_success);
                    } else {
                        ToastUtils.show(response.message);
                    }

                    dialog1.close();
                    dialog.dismiss();

                }, (fromCache, e) -> {
                    function.onCallBack(String.valueOf(e.code));

                    ToastUtils.show(e.message);
                    dialog1.close();
                    dialog.dismiss();
                }, article.id, money);
            });
        });
        // Opens the list of rewards for the current article id.
        bridge.a("rewardList", (data, function) -> {
            if (article == null || TextUtils.isEmpty(article.id)) return;
            Bundle bundle = new Bundle();
            bundle.putString("id", article.id);
            MoreActivity.startFragment(getActivity(), ArticleRewardsFragment.class, bundle);
        });
        // Uses the weixin instance set in onActivityCreated.
        bridge.a("startWx", (data, function) -> weixin.openApp(getActivity()));
        // Starts the wap login only for users who are logged out.
        bridge.a("wap_login", (data, function) -> {
            if (!App.isLogin()) {
                LoginHelper.wapLogin(getActivity());
            }
        });
        // Only http(s) URLs open. type 0, or a missing type, opens WebViewFragment; 1 opens
        // WebAdFragment; 2 sends an ACTION_VIEW intent on the UI thread. Any other type does
        // nothing.
        bridge.a("openSourceUrl", (data, function) -> {
            Map<String, String> params = JsonUtils.toMap(data);
            if (params == null) return;
            final String sourceUrl = params.get("url");
            int type = 0;
            if (params.containsKey("type")) {
                type = CtHelper.toInt(params.get("type"));
            }
            if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.startsWith("http")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("url", sourceUrl);
                if (type == 0) {
                    MoreActivity.startFragment(getActivity(), WebViewFragment.class, bundle);
                } else if (type == 1) {
                    MoreActivity.startFragment(getActivity(), WebAdFragment.class, bundle);
                } else if (type == 2) {
                    RunUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(sourceUrl);
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    });
                }

            }
        });
        // data is a package name. The answer is the reverse of islogin's convention: "0" when
        // installed, "1" when not.
        bridge.a("isInstall", (data, function) -> {
            if (TextUtils.isEmpty(data)) return;
            //1=>未安装
            function.onCallBack(PackageUtils.isInstalled(data) ? "0" : "1");
        });

    }


    // Logged-out users are sent to login when SPK.needLogin asks for it. Otherwise it records the
    // share event and shares with type 2 using the merged share info. The first runnable reports
    // the share, and the second calls shareOneKey with the same info.
    private void shareToWeixinFriend(String data) {
        if (SPK.needLogin("prompt_article_detail_login")) {
            LoginHelper.login(getActivity());
            return;
        }
        reportShareEvent();
        ShareInfo info = buildShareInfo(data);
        weixin.share(getActivity(), 2, info, new Runnable() {
            @Override
            public void run() {
                ArticleUtils.reportShare(article.id, ShareEnum.WEIXIN.name(), article.from, null);
            }
        }, new Runnable() {
            @Override
            public void run() {
                weixin.shareOneKey(getActivity(), 2, info, null);
            }
        });
    }

    // Same login gate and event. The actual share with type 1 runs inside the callback of
    // ShareUtils.requestShare, which gets preferences 112, 116 and 111 (defaults 5, 10, 0), the
    // article id and 1. The success runnable also saves a ShareRecord, which needs entity.uid to
    // be a numeric string for Long.valueOf.
    private void shareToWeixinCircle(String data) {
        if (SPK.needLogin("prompt_article_detail_login")) {
            LoginHelper.login(getActivity());
            return;
        }
        reportShareEvent();
        ShareUtils.requestShare(
                PrefernceUtils.getInt(112, 5),
                PrefernceUtils.getInt(116, 10),
                PrefernceUtils.getInt(111, 0),
                article.id, 1, entity -> {
                    final ShareInfo info = buildShareInfo(data);
                    weixin.share(getActivity(), 1, info, new Runnable() {
                        @Override
                        public void run() {
                            ArticleUtils.reportShare(article.id, ShareEnum.WEIXIN_CIRCLE.name(), article.from, null);
                            ShareRecord record = new ShareRecord(Long.valueOf(entity.uid), article.id, 1);
                            record.save();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            weixin.shareOneKey(getActivity(), 1, info, null);
                        }
                    });

                });
    }

    // Merges the page's JSON with the fallback shareInfo field by field. Unlike buildShareInfo it
    // neither caches the thumbnail nor falls back when the URL stays empty. A fresh listener is
    // set before each share so the report names the right target; QQ uses type 5 and QZONE type 4.
    private void shareToQQ(String data, final ShareEnum shareEnum) {
        if (SPK.needLogin("prompt_article_detail_login")) {
            LoginHelper.login(getActivity());
            return;
        }
        reportShareEvent();
        ShareInfo shareInfo = null;

        // 通过js生成的shareInfo
        if (!TextUtils.isEmpty(data)) {
            shareInfo = JsonUtils.fromJson(data, ShareInfo.class);
            if (shareInfo != null) {
                if (ArticleDetailFragment.this.shareInfo != null) {
                    if (TextUtils.isEmpty(shareInfo.title)) {
                        shareInfo.title = ArticleDetailFragment.this.shareInfo.title;
                    }
                    if (TextUtils.isEmpty(shareInfo.description)) {
                        shareInfo.description = ArticleDetailFragment.this.shareInfo.description;
                    }
                    if (TextUtils.isEmpty(shareInfo.thumb)) {
                        shareInfo.thumb = ArticleDetailFragment.this.shareInfo.thumb;
                    }
                    if (TextUtils.isEmpty(shareInfo.url)) {
                        shareInfo.url = ArticleDetailFragment.this.shareInfo.url;
                    }
                }
            }
        }
        if (shareInfo == null) {
            shareInfo = ArticleDetailFragment.this.shareInfo;

        }
        if (tencentQQ == null)
            tencentQQ = (TencentQQImpl) AuthorizeManager.get().getInstance(getActivity(), TencentQQImpl.class, "YOUR_QQ_APP_ID");
        tencentQQ.setAuthListener(new AuthListener() {
            @Override
            public void onComplete(Object o) {
                ArticleUtils.reportShare(article.id, shareEnum.name(), article.from, null);
            }

            @Override
            public void onFail(boolean success, Exception e) {

            }
        });
        tencentQQ.share(getActivity(), shareEnum == ShareEnum.QQ ? 5 : 4, shareInfo, null, null);
    }


    // With page data, parsed fields win and empty ones come from shareInfo; a new thumbnail is
    // cached if it has no local file. If the result still has no URL, or the data was empty,
    // shareInfo is returned as is. Example: {"title":"T"} with shareInfo set gives title T and
    // every other field from shareInfo. The result is null when both sources are null.
    @Nullable
    private ShareInfo buildShareInfo(String data) {
        ShareInfo info = null;
        if (!TextUtils.isEmpty(data)) {
            info = JsonUtils.fromJson(data, ShareInfo.class);
            if (info != null) {
                if (shareInfo != null) {
                    if (TextUtils.isEmpty(info.title)) {
                        info.title = shareInfo.title;
                    }
                    if (TextUtils.isEmpty(info.description)) {
                        info.description = shareInfo.description;
                    }
                    if (TextUtils.isEmpty(info.thumb)) {
                        info.thumb = shareInfo.thumb;
                    } else {
                        final String thumb = info.thumb;
                        if (!TextUtils.isEmpty(thumb) && !NetWorkConfig.getImageFile(thumb).exists()) {
                            ArticleUtils.cacheImage(thumb);
                        }
                    }
                    if (TextUtils.isEmpty(info.url)) {
                        info.url = shareInfo.url;
                    }
                }
            }
        } else {
            info = shareInfo;
        }
        if (info == null || TextUtils.isEmpty(info.url))
            info = shareInfo;
        return info;

    }

    private void openAccount(String public_id) {
        Bundle bundle = new Bundle();
        bundle.putString("title", App.getStr(R.string.public_number_title));
        bundle.putString("account_id", String.valueOf(public_id));
    }

    // Opens the comment list for the given article id.
    private void openArticleComment(String articleId) {
        Bundle bundle = new Bundle();
        bundle.putString("articleid", articleId);
        MoreActivity.startFragment(getActivity(), ArticleCommentFragment.class, bundle);
    }


    // Passes uid, nickname and avatar as extras; it returns when detached, and any exception is
    // printed.
    public void openUserProfile(ArticleComment comment) {
        try {
            if (getActivity() == null)
                return;
            Intent i = new Intent(getActivity(), UserMainActivity.class);
            i.putExtra("uid", comment.uid);
            i.putExtra("name", comment.nickname);
            i.putExtra("cover", comment.avatar);
            getActivity().startActivity(i);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    // An article counts as an ad when ad_label is non-empty.
    private void openArticle(Article mArticle) {
        if (mArticle == null)
            return;
        openArticleOrAd(mArticle, TextUtils.isEmpty(mArticle.ad_label));
    }

    // Ads open WebAdFragment and report their ad_id. Normal articles open a new WebViewActivity
    // (with from set to 4) only when the type is not special and fewer than two URLs are open.
    // Otherwise the article replaces this one. Example: from the first article the set holds 1
    // URL, so a new screen opens; that screen adds its own URL, so its related articles switch in
    // place, and the stack stays at two.
    public void openArticleOrAd(Article item, boolean isArticle) {
        if (!TextUtils.isEmpty(item.ad_label)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", item.title);
            bundle.putString("url", item.url);

            MoreActivity.startFragment(getActivity(), WebAdFragment.class, bundle);
            ServerUtils.report(6, "click", 1, item.ad_id);
        } else {
            if (!isSpecialType && WebViewUtils.openedUrls.size() < 2) {
                Bundle bundle = new Bundle();
                item.from = 4;
                bundle.putParcelable("item", item);
                WebViewActivity.start(getActivity(), bundle);
            } else {
                switchArticle(item);
            }
        }
    }

    // Removes the old URL from both shared sets before adding the new one, so openedUrls keeps its
    // size and the new page logs its online load. It also clears the badge text before loadArticle
    // runs.
    private void switchArticle(Article item) {
        if (article != null && !TextUtils.isEmpty(article.url)) {
            WebViewUtils.openedUrls.remove(article.url);
            WebViewUtils.loadedUrls.remove(ArticleUtils.formatUrl(article.url, true));
        }
        article = item;
        WebViewUtils.openedUrls.add(item.url);
        ivComment.setText("");
        loadArticle(item);
    }

    // Share description, set by the articleInfo handler or by article_data.
    private String description;

    // Builds the dialog on the UI thread and returns if detached. The reply is posted with this
    // comment's id as parent and its uid as at_uid, and the hint names the comment's author.
    private void showCommentDialog(final RelevantComment commentData, final RunTaskListener listener) {
        RunUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                CommentDialog commentDialog = new CommentDialog(getActivity(),
                        (dialog, progressView, content) -> postComment(dialog, progressView, listener, commentData.id, commentData.uid, content));
                commentDialog.setHint(App.getStr(R.string.postcomment) + commentData.nickname);
                commentDialog.show();
            }
        });
    }


    // Requests article_data with the id, catid, lookFrom and 1. On success it stores the detail
    // and rid, sets the collect state, the comment count and tag, and the share fields on article.
    // It then refreshes the badge and installs the scroll listener, which needs the detail. A
    // failure or unsuccessful response triggers at most one retry.
    private void loadArticleData(String id) {
        if (TextUtils.isEmpty(id))
            return;
        RxHttp.call(this, "article_data", response -> {
            if (getActivity() == null)
                return;
            final ArticleDetail data = JsonUtils.fromJson(response.result, ArticleDetail.class);
            if (data == null || !data.success) {
                if (!retried) {
                    retried = true;
                    loadArticleData(id);
                    Loger.logFail(ArticleDetailFragment.this, "onSuccess_加载文章失败重试:" + article.title);
                } else {
                    Loger.logFail(ArticleDetailFragment.this, "加载文章:" + article.title + " 相关数据_失败");
                }
                return;

            }
            articleDetail = data;
            articleRid = data.rid;
            Loger.logFor(ArticleDetailFragment.this, "加载文章相关数据成功:" + article.title + " id:" + id);
            if (!TextUtils.isEmpty(data.description)) {
                description = data.description;
            }


            // Only the flag "1" means collected; anything else, including no favorite block,
            // clears the state.
            if (data.favorite != null
                    && "1".equals(data.favorite.flag)) {
                ivCollect.setSelected(collected = true);
            } else {
                ivCollect.setSelected(collected = false);
            }

            if (data.cmt != null) {
                if (!"0".equals(data.cmt.cmt_num)) {
                    mCommentCount.setText(data.cmt.cmt_num);
                    ViewCompat.animate(mCommentCount).alpha(1.0f).setDuration(300);
                }
            }

            // The tag holds the count as a string for refreshCommentCount; a missing or "0" count
            // stores "0", so the badge stays unchanged.
            if (articleDetail.cmt != null && !TextUtils.isEmpty(articleDetail.cmt.cmt_num)
                    && !"0".equals(articleDetail.cmt.cmt_num)) {
                tvComment.setTag(articleDetail.cmt.cmt_num);
            } else {
                tvComment.setTag("0");
            }
            final String share_url = articleDetail.share_url;
            article.share_url = share_url;
            article.share_way = data.share_way;
            article.share_way_wechat = data.share_way_wechat;
            refreshCommentCount(false);

            setupScrollListener();

        }, (fromCache, e) -> {
            if (!retried) {
                retried = true;
                loadArticleData(id);
                Loger.logFail(ArticleDetailFragment.this, "onSuccess_加载文章失败重试:" + article.title);
            } else {
                Loger.logFail(ArticleDetailFragment.this, "加载文章:" + article.title + " 相关数据_失败");
            }
        }, id, article.catid, lookFrom, 1);

    }

    // Needs a user id and an article. It reads "signature" from the response's itemValue map and
    // rebuilds shareInfo with it. Any parsing exception is caught, leaving the previous signature
    // and shareInfo in place.
    private void loadShareUrl() {
        String uid = App.getUid();
        if (TextUtils.isEmpty(uid) || article == null)
            return;
        RxHttp.call(this, "article_geturl", response -> {
            if (getActivity() == null)
                return;
            try {
                Map<String, String> map = JsonUtils.toMap(response.itemValue);
                signature = map.get("signature");
                shareInfo = new ShareInfo(article, NetWorkConfig.getShareUrl(article.id, signature), 0, 4);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }, (fromCache, e) -> ThrowableExtension.printStackTrace(e), article.id, uid);
    }

    // Only ACTION_FINISH is handled; other ids are ignored.
    @Override
    public void onOperate(int ID, Bundle data) {
        switch (ID) {
            case ACTION_FINISH:
                finishOrExit();
                break;
        }
    }

    // Finishes the host activity when launched as part of a running app (isRun), otherwise exits
    // the whole app.
    private void finishOrExit() {
        Loger.logDebug("isRun:" + isRun);
        if (isRun) {
            if (getActivity() != null)
                getActivity().finish();
        } else {
            PackageUtils.exitApp();
        }
    }

    // How many times this article has been read, from ReadTimeHelper; tracking stops at 5.
    int readCount;
    // Timing state in milliseconds; 0 in either means no reading session is being timed.
    long lastActiveTime, resumeTime;
    Subscription activeSubscription;

    // Starts a session when the read count is under 5; special articles stop before the periodic
    // check. Each emission checks idle time. Example with a 10-second period, resume at t=0 and
    // last scroll at t=25: the check at t=40 sees 15 idle seconds and adds 40 seconds, counted
    // from resumeTime, then zeroes both times. The next scroll starts a new session.
    @Override
    public void onResume() {
        super.onResume();
        Logcat.tag(TAG).printf("onResume %s", readCount);
        if (readCount < 5) {

            // init data .
            resumeTime = System.currentTimeMillis();
            lastActiveTime = resumeTime;
            if (isSpecialType)
                return;
            final int active_period_seconds = PrefernceUtils.getInt(169, 10);
            if (active_period_seconds > 0) {

                Subscription subscription = Observable.a(active_period_seconds, TimeUnit.SECONDS)
                        .compose(RxSchedulers.io_main())
                        .subscribe(new RxActionSubscriber<>(aLong -> {
                            if (resumeTime <= 0 || lastActiveTime <= 0) {
                                Logcat.tag(TAG).printf("%s s 检查 no", active_period_seconds);
                                return;
                            }
                            final long seconds = (System.currentTimeMillis() - lastActiveTime) / 1000;
                            if (seconds >= active_period_seconds) {
                                accumulateReadTime();
                                resumeTime = 0;
                                lastActiveTime = 0;
                            }
                            Logcat.tag(TAG).printf("%s s 检查 %s", active_period_seconds, seconds);

                        }));
                subscriptions.add(subscription);
            }
        }

    }

    // Closes the session by adding its time, then zeroes both times so the periodic check skips
    // until the next resume or scroll.
    @Override
    public void onPause() {
        super.onPause();
        Logcat.tag(TAG).print("onPause");
        // 加入总阅读时长.
        accumulateReadTime();
        resumeTime = 0;
        lastActiveTime = 0;
    }

    /**
     * 加入总阅读时长.
     */
    private void accumulateReadTime() {
        // Adds whole seconds only for logged-in users with a running session; for example 2999 ms
        // adds 2.
        if (resumeTime > 0 && App.isLogin()) {
            final long read_time_seconds = (System.currentTimeMillis() - resumeTime) / 1000;
            if (read_time_seconds > 0)
                totalReadTime += read_time_seconds;
        }
    }

    // Total active reading seconds for this fragment, handed to ReadTimeHelper in onDestroy.
    long totalReadTime = 0;

    /**
     * 更新活跃时间.
     */
    private void updateActiveTime(int dy) {
        // Skipped for special articles, logged-out users and read counts of 5 or more. The first
        // scroll after a session was closed restarts resumeTime, and every scroll moves
        // lastActiveTime forward so the idle check starts over.
        if (isSpecialType)
            return;
        if (!App.isLogin()) {
            return;
        }
        if (readCount >= 5) {
            return;
        }
        final boolean first_active = dy > 0 && resumeTime == 0;
        if (first_active) {
            resumeTime = System.currentTimeMillis();
            Logcat.tag(TAG).print("过了30s 重新计时");
        }
        lastActiveTime = System.currentTimeMillis();
    }

    // Resumes the web view through reflection when webViewResumable is set; any reflection failure
    // is printed, not thrown. onStop pauses it the same way.
    @Override
    public void onStart() {
        super.onStart();
        try {
            if (webViewResumable)
                mWebView.getClass().getMethod("onResume")
                        .invoke(mWebView, (Object[]) null);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (webViewResumable)
                mWebView.getClass().getMethod("onPause")
                        .invoke(mWebView, (Object[]) null);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    // Read time is handed over and flushed first. The URL leaves both shared sets so other screens
    // see the right count. Preference 26 is set, the read time is reported with articleRid, and
    // the push end call is sent if a push id exists. The web view is destroyed before the
    // superclass call.
    @Override
    public void onDestroy() {
        Logcat.tag(TAG).print("onDestroy");
        ReadTimeHelper.getInstance().addReadTime(totalReadTime);
        ReadTimeHelper.getInstance().flush();
        if (article != null && !TextUtils.isEmpty(article.url)) {
            WebViewUtils.openedUrls.remove(article.url);
            WebViewUtils.loadedUrls.remove(ArticleUtils.formatUrl(article.url, true));
        }
        PrefernceUtils.setBoolean(26, true);
        // articleRid is set only by a successful article_data response, and by then article is
        // set.
        if (!TextUtils.isEmpty(articleRid))
            RxHttp.call(this, "article_count_time", articleRid, article.id);
        if (article != null && article.from == 11 && !TextUtils.isEmpty(pushId)) {
            RestApi.getApiService().article_push_end(article.id, pushId)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxActionSubscriber<>(model -> {
                    }, e -> Logcat.error(e, "userConfig error")));
        }
        WebViewUtils.destroy(mWebView);
        super.onDestroy();
    }

    // Case labels mix view ids with the ACTION constants. Every back button goes through
    // onOperate(5), that is finishOrExit. The more, comment and share paths report contact_data
    // for articles with an account, each with its own final argument.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 1:
                if (!TextUtils.isEmpty(article.account_id)) {
                    RxHttp.call(this, "contact_data", article.account_id, article.id, 5, 3);
                }
                shareArticle();
                break;
            case 5:
            case R.id.iv_more:
                if (article != null && !TextUtils.isEmpty(article.account_id)) {
                    RxHttp.call(this, "contact_data", article.account_id, article.id, 5, 1);
                }
                shareSource = 0;
                shareArticle();
                break;
            case ACTION_FONT_SETTING:
                showFontSettingDialog();
                break;
            case ACTION_COLLECT:
            case R.id.iv_collect:
                onCollectClick();
                break;
            // All back-button ids end in finishOrExit, so the isRun choice applies to each.
            case R.id.titlebar_back:
            case R.id.titlebar_home:
            case cn.callerio.school.R.id.iv_back:
            case R.id.iv_back_white:
                onOperate(5, null);
                break;
            // Opening the comment input needs a logged-in user; LoginHelper.checkLogin decides.
            case R.id.iv_article_comment:
            case R.id.tv_comment:
                if (LoginHelper.checkLogin(getActivity())) {
                    showCommentInput();
                }
                break;
            // Opens the full comment list and reports it when the article has an account.
            case R.id.iv_comment:
                if (LoginHelper.checkLogin(getActivity()) && article != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("articleid", article.id);
                    MoreActivity.startFragment(getActivity(), ArticleCommentFragment.class, bundle);
                    if (!TextUtils.isEmpty(article.account_id)) {
                        RxHttp.call(this, "contact_data", article.account_id, article.id, 5, 2);
                    }
                }
                break;
            case R.id.iv_share:
                shareSource = 3;
                onShareClick();
                break;
            default:
                break;
        }
    }

    // 4 for a normal share, 10 when the share sheet opens right after a successful collect.
    int shareType = 4;
    int shareSource = 0;

    private void onShareClick() {
        hideSharePrompt();
        shareArticle();
    }

    // Top-level comment: the parent is "-1" and the mentioned user is the current uid. On success
    // the returned items string is passed to mWebView with the name addCommentNew, so the page can
    // show the new comment.
    private void showCommentInput() {
        new CommentDialog(getActivity(), (dialog, progressView, content) -> postComment(dialog, progressView, new RunTaskListener() {
            @Override
            public void onResult(Object object) {
                if (object != null) {
                    mWebView.a("addCommentNew", object.toString(), null);
                }

            }

            @Override
            public void onFailure() {
            }
        }, "-1", App.getUid(), content)).show();
    }

    // Saves the font level in preference 10, applies it to the web view and posts
    // FantSizeChangeEvent. The day-mode callback runs article.setDayMode with 0 for day and 1 for
    // night.
    private void showFontSettingDialog() {
        if (getActivity() == null)
            return;
        new ArticleSettingDialog(getActivity(),
                (fontLevel, nightMode) -> {
                    PrefernceUtils.putInt(10, fontLevel);
                    if (webViewResumable)
                        WebViewUtils.setFontSize(mWebView, fontLevel);
                    BusProvider.post(new FantSizeChangeEvent());
                }, isDayMode -> mWebView.loadUrl(String.format("javascript:article.setDayMode(%d);",
                        isDayMode ? 0 : 1))).show();

    }

    /**
     * 发表评论
     */
    private void postComment(final Dialog dialog, final ProgressBar progressView, final RunTaskListener listener,
                             String parent, String at_uid, String content) {
        // On success it shows the score toast, closes the dialog, passes the items string to the
        // listener and adds one to the badge. A rejected post sends null to the listener,
        // re-enables the button and keeps the dialog open. A request failure keeps the dialog open
        // when served from cache (no network) and closes it otherwise.
        HttpManager.request(this, "post_comment",
                new HttpManager.ResponseParamsListener() {

                    @Override
                    public void onSuccess(boolean success, int type,
                                          Map<String, String> ret, String url) {
                        if (getActivity() == null)
                            return;
                        if (progressView != null)
                            progressView.setVisibility(View.GONE);

                        if (success) {
                            int score = JsonUtils.parseInt(ret.get("score"));
                            ToastUtils.showScore(getActivity(), score);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (listener != null)
                                listener.onResult(ret.get("items"));
                            refreshCommentCount(true);
                        } else {
                            if (listener != null) {
                                listener.onResult(null);
                            }
                            BusProvider.post(new ButtonStateEvent(1, true));
                            ToastUtils.showRes(R.string.comment_fail);
                        }
                    }

                    @Override
                    public void onFail(boolean cache, Exception e) {
                        if (progressView != null)
                            progressView.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onFailure();
                        }
                        if (cache) {
                            BusProvider.post(new ButtonStateEvent(1, true));
                            ToastUtils.show(App.getStr(R.string.no_network));
                        } else {
                            ToastUtils.show(App.getStr(R.string.comment_post_fail));
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }
                }, article.id, parent, content, 1, "");

    }


    /**
     * 收藏.
     */
    private void onCollectClick() {
        // Logged-out users go to login for result, and onActivityResult completes the toggle.
        if (App.isLogin()) {
            toggleCollect();
        } else {
            LoginHelper.loginForResult(this, REQUEST_LOGIN);
        }
    }

    // Plain share, so shareType becomes 4.
    private void shareArticle() {
        openShareActivity(false);

    }

    // Logged-out users are sent to login, and a successful login calls shareArticle again, so a
    // retried collect share goes out as type 4. The description drops all whitespace and keeps at
    // most 100 characters, for example "a b\nc" becomes "abc". articleDetail goes along as
    // SHARE_CONFIG even if it is still null.
    private void openShareActivity(final boolean isCollect) {
        if (article == null)
            return;
        shareType = isCollect ? 10 : 4;

        if (SPK.needLogin("prompt_article_detail_login")) {
            LoginHelper.login(getActivity());
            LoginSingleton.getInstance().setCallback(success -> shareArticle());
            return;
        }
        reportShareEvent();
        String url = NetWorkConfig.getShareUrl(article.id, signature);
        Logcat.log(url, new Object[0]);
        ShareInfo info = new ShareInfo(article, url, 0, shareType);
        final String finalContent = description;
        if (!TextUtils.isEmpty(finalContent)) {
            String info_true_des = finalContent.replaceAll(" ", "");
            info_true_des = info_true_des.replaceAll("\\s+", "").trim();
            if (info_true_des.length() > 100) {
                info_true_des = info_true_des.substring(0, 100);
            }
            info.description = info_true_des;
            Logcat.log(info_true_des, new Object[0]);
        }
        Intent intent = ShareActivity.newIntent(getActivity(), info);
        intent.putExtra("SHARE_CONFIG", articleDetail);
        startActivityForResult(intent, REQUEST_SHARE);
        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);

    }

    /**
     * 获取公众号头像, 分享信息缺少缩略图时用作缩略图
     */
    @Nullable
    private String resolveAvatar(ShareInfo shareInfo) {
        // Returns the account avatar, or null before article_data succeeds.
        String avatar = null;
        if (articleDetail != null && articleDetail.account != null) {
            avatar = articleDetail.account.avatar;
            if (!TextUtils.isEmpty(articleDetail.account.name)) {
                article.account_name = articleDetail.account.name;
            }
        }
        if (TextUtils.isEmpty(shareInfo.thumb) && !TextUtils.isEmpty(avatar)) {
            shareInfo.thumb = avatar;
        }
        return avatar;
    }

    // Records home_share with the category name as its value when the article has one.
    private void reportShareEvent() {
        if (article != null && !TextUtils.isEmpty(article.catname)) {
            UMUtils.onEventWithValue("home_share", article.catname);
        } else {
            UMUtils.onEvent("home_share");
        }
    }

    // After a login request the activity result is always set to REQUEST_LOGIN; result code 100
    // also toggles the collect state.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN: // 登录
                getActivity().setResult(REQUEST_LOGIN);
                if (resultCode == 100) { // 收藏
                    toggleCollect();
                }
                break;
        }

    }

    // The callback result is taken as the new state. Becoming collected shows a toast and opens
    // the share sheet as type 10; un-collecting only shows a toast. A FavoriteEvent(true) is
    // posted in both cases, and favoriteEvent below toggles only for events whose fromDetail is
    // false.
    private void toggleCollect() {
        if (article == null)
            return;
        ArticleUtils.toggleFavorite(article.id, result -> {
            collected = (Boolean) result;
            ivCollect.setSelected(collected);
            if (collected) {
                ToastUtils.showSuccess(App.getStr(R.string.collect_success));
                openShareActivity(true);
            } else {
                ToastUtils.showSuccess(App.getStr(R.string.collect_success_cancle));
            }
            BusProvider.post(new FavoriteEvent(true));
            AnimationUtils.startScale(ivCollect);
        });
    }

    // Used by the debug auto-close timer; it does nothing when detached.
    private void finishActivity() {
        if (getActivity() != null)
            getActivity().finish();

    }

    /**
     * 通知JS层更新关注状态
     *
     * @param item
     */
    private void notifySubscribeState(SubscribeItem item) {
        // Sends is_sub, account_id and id as JSON to mWebView with the name setSubscribeState; it
        // does nothing without an item or an article.
        if (item == null) return;
        if (article == null) return;

        Map<String, Object> params = new HashMap<>();
        params.put("is_sub", item.isSub);
        params.put("account_id", item.account_id);
        params.put("id", item.id);
        mWebView.a("setSubscribeState", JsonUtils.toJson(params), null);

    }

    /**
     * 接受订阅状态修改事件
     *
     * @param event
     */
    @Subscribe
    public void onSubscribeEvent(SubscribeEvent event) {
        // Passes the changed subscription from the bus to the page.
        if (event != null) {
            notifySubscribeState(event.item);
        }
    }

    // Toggles only for events whose fromDetail is false.
    @Subscribe
    public void favoriteEvent(FavoriteEvent event) {
        if (!event.fromDetail) {
            toggleCollect();
        }
    }


    // Opens the font dialog for any non-null event.
    @Subscribe
    public void fontSetting(FontSettingEvent fontSize) {
        if (fontSize != null)
            showFontSettingDialog();
    }


    // Uses the account id from the loaded detail, so it does nothing before article_data succeeds.
    @Subscribe
    public void openAccountById(OpenAccountEvent event) {
        if (articleDetail != null && articleDetail.account != null) {
            openAccount(articleDetail.account.id);
        }
    }

    // Refreshes the red-package state only when the event carries user info.
    @Subscribe
    public void resfreshMessageStatus(UserInfoStatusEvent event) {
        if (event == null)
            return;

        if (event.userInfo == null) {
            return;
        }
        RedPackageHelper.refresh(getActivity());
    }

    // A close event hides the red-package view in the host activity's layout.
    @Subscribe
    public void resfreshRedpackage(RedpackageEvent event) {
        if (event == null)
            return;
        if (event.close) {
            if (getActivity() == null) return;
            getActivity().findViewById(R.id.rl_red_packet).setVisibility(View.GONE);
        }
    }

    // Passes event.info to RedPackageHelper.showSmall.
    @Subscribe
    public void resfreshMessageStatus(SmallRedpackageEvent event) {
        RedPackageHelper.showSmall(getActivity(), event.info);
    }
}
