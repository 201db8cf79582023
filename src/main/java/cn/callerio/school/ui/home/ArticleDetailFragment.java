/*
 * Shows one article in a bridge-enabled SSWebView and runs the native side of its page: share,
 * collect, comment, vote, image viewing, downloads and navigation, plus reading-time accounting.
 * onCreateView inflates and binds the views. onActivityCreated then reads the article from the
 * arguments, prepares the Weixin share object, bumps the per-article read count, requests the
 * share signature, starts a 15 s progress timeout and, when online, loads the page together with
 * the "article_data" metadata request. JavaScript calls reach native code through the handlers in
 * registerJsHandlers, and several results flow back through their callbacks. Reading spans are
 * opened by onResume and by scrolling, closed by idle checks and onPause, and summed in
 * readTimeTotal, which onDestroy hands to ReadTimeHelper.
 */
package cn.callerio.school.ui.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.callerio.core.control.anim.AnimationUtils;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.netstatus.NetCheckUtils;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.league.model.LeaguePromptModel;
import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.event.RedpackageEvent;
import cn.callerio.news.helper.ActionHelper;
import cn.callerio.news.helper.CtHelper;
import cn.callerio.news.helper.ReadTimeHelper;
import cn.callerio.news.helper.RedPackageHelper;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.listener.LoginSingleton;
import cn.callerio.news.net.ApiError;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.Kind;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RetrofitException;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.news.utils.SPK;
import cn.callerio.news.utils.StatusBarUtil;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.api.ApiService;
import cn.callerio.school.model.ReadReward;
import cn.callerio.school.model.VoteResult;
import cn.callerio.school.ui.weight.StateView;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.SSWebChromeClient;
import com.github.lzyzsd.jsbridge.SSWebView;
import com.github.lzyzsd.jsbridge.WebViewJavascriptBridge;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.annotation.ViewClick;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.ArticleDetail;
import com.lordenor.wxrd.bean.FavoriteBean;
import com.lordenor.wxrd.bean.RelevantComment;
import com.lordenor.wxrd.bean.ShareRecord;
import com.lordenor.wxrd.bean.SpreadApp;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.download.DownManager;
import com.lordenor.wxrd.event.ButtonStateEvent;
import com.lordenor.wxrd.event.ChannelSelectedEvent;
import com.lordenor.wxrd.event.FantSizeChangeEvent;
import com.lordenor.wxrd.event.FavoriteEvent;
import com.lordenor.wxrd.event.FontSettingEvent;
import com.lordenor.wxrd.event.UserInfoStatusEvent;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.listener.RunTaskListener;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.HttpException;
import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.share.AuthorizeManager;
import com.lordenor.wxrd.share.ShareEnum;
import com.lordenor.wxrd.share.ShareInfo;
import com.lordenor.wxrd.share.config.ShareConstants;
import com.lordenor.wxrd.share.impl.TencentQQImpl;
import com.lordenor.wxrd.share.impl.WeixinImpl;
import com.lordenor.wxrd.share.listener.AuthListener;
import com.lordenor.wxrd.ui.MyFragment;
import com.lordenor.wxrd.ui.ShareActivity;
import com.lordenor.wxrd.ui.WebAdFragment;
import com.lordenor.wxrd.ui.WebViewFragment;
import com.lordenor.wxrd.ui.dialog.ArticleSettingDialog;
import com.lordenor.wxrd.ui.dialog.CommentDialog;
import com.lordenor.wxrd.ui.dialog.CustomDialog;
import com.lordenor.wxrd.util.ArticleUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.util.ShareUtils;
import com.lordenor.wxrd.util.StringUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.util.WebViewUtils;
import com.lordenor.wxrd.widget.BadgerImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

/**
 * Fragment hosting the article page. It acts as its own click listener for the toolbar views wired
 * in setupViews, and as an OperatListener whose onOperate closes the screen.
 */
@ViewClick(ids = {R.id.iv_article_comment})
public class ArticleDetailFragment extends MyFragment implements OperatListener, View.OnClickListener {
    // The only action code that onOperate reacts to; it routes to closeOrExit. The same value is
    // also sent as an argument of the "contact_data" calls in onClick.
    private static final int ACTION_CLOSE = 5;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    // Bridge-capable web view. setupWebView and setWebClient give it its clients,
    // setScrollListener feeds reading time and the title from it, and onDestroy destroys it
    // through WebViewUtils.
    @BindView(R.id.bwv_article_detail)
    SSWebView mWebView;
    // Comment button that carries a numeric badge; updateCommentCount draws the badge from the
    // count kept in tvComment's tag.
    @BindView(R.id.iv_comment)
    BadgerImageView ivComment;
    public static final String LOG_TAG = "ArticleDetail";
    // Mirrors ivCollect's selected state. It is set from the favorite flag when the metadata
    // loads, and from the favorite call's result in onCollectResult.
    private boolean isCollected;
    // Record id from the loaded ArticleDetail. When it is non-empty, onDestroy reports
    // "article_count_time" with it.
    private String rid;
    // Default share data built once the share URL request succeeds; it stays null until then.
    // parseShareInfo and shareToPlatform fill blank page-supplied fields from it, or fall back to
    // it entirely.
    private ShareInfo shareInfo;
    // Created lazily on the first QQ or Qzone share and reused afterwards.
    private TencentQQImpl qqShareImpl;
    // Obtained in onActivityCreated and used by every Weixin share path and by the startWx bridge
    // handler.
    private WeixinImpl weixinShareImpl;
    private Article article;
    // Set when arguments are read; markPageLoaded logs the page load time measured from it.
    private long startTimeMillis;
    private ArticleDetail articleDetail;
    // Value returned by article_push_start for push-opened articles (from == 11). onDestroy sends
    // it back in article_push_end, and skips that call when it is empty.
    private String pushEndData;
    private Subscription timeoutSubscription;
    Subscription readTimeSubscription;
    // 投票的文章 id，再投一票时使用
    private String voteArticleId;
    // Signature returned by "article_geturl". It becomes part of every share URL built by
    // NetWorkConfig.getShareUrl.
    public String signature;
    // Start of the open reading span in epoch millis; 0 means no span is open. onPause and
    // checkReadTime reset it to 0 after folding the span into readTimeTotal.
    long resumeTimeMillis;
    // Time of the last scroll or resume. checkReadTime measures idleness from it, and 0 means no
    // span is being tracked.
    long lastTimeMillis;
    // Open count returned by ReadTimeHelper.incrementCount for this article. At 5 or more, neither
    // onResume nor recordScrollTime opens reading spans, so no time is counted.
    int readCount;
    // Text used as the share description. It is filled by the Jsoup scrape in setupWebView or by
    // the "articleInfo" bridge call, whichever finishes last.
    private String articleDescription;
    @BindView(2131296703)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_share_prompt)
    TextView tvSharePrompt;
    @BindView(R.id.iv_setting_font_prompt)
    ImageView ivFontSettingPrompt;
    @BindView(R.id.tv_bean_prompt)
    TextView mBeanPrompt;
    @BindView(R.id.fl_banner_image)
    FrameLayout mBottomPanel;
    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_back_white)
    ImageView ivWhiteBack;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_progress)
    LinearLayout mProgressLayout;
    @BindView(R.id.tv_progress)
    TextView mProgressTextView;
    @BindView(R.id.tv_comment_count)
    TextView mCommentCount;
    @BindView(R.id.rl_bottom)
    View mBottomView;
    // State view that switches between network error (with retry), loading and content in
    // checkNetworkAndLoad and onRetryClick.
    @BindView(2131297361)
    StateView netError;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.new_title)
    View mTopView;
    // Chrome client built in setChromeClient. It replaces any chrome client set earlier on the web
    // view.
    private SSWebChromeClient chromeClient;
    // Source label taken from the arguments (default "others") and sent with the "article_data"
    // request.
    private String articleLookFrom = "others";
    // Starts as true. It gates the reflective WebView onResume/onPause calls in onStart/onStop and
    // the text zoom in applyFontSize.
    boolean useNativeWebViewLifecycle = true;
    // True when article.ctype is 3. Such articles skip scroll tracking, the title listener and the
    // read-time interval checks.
    boolean isAdArticle = false;
    private boolean unusedFlag = false;
    // Allows exactly one retry of "article_data", shared by the failure path and the
    // unsuccessful-response path; nothing here resets it.
    private boolean hasRetriedLoad;
    // Created with the looper of the thread that constructs the fragment. It runs the delayed
    // network retry, and onDestroy clears its queue.
    private Handler handler = new Handler();
    // Total counted reading seconds for this screen; onDestroy adds it to ReadTimeHelper.
    long readTimeTotal = 0;
    // Channel code passed into ShareInfo: showShareDialog sets 4 for a normal share and 10 for a
    // share offered right after collecting.
    int shareChannel = 4;
    // Set to 0 by the more button and to 3 by the share button in onClick.
    int shareEntry = 0;
    // From the "isRun" argument, default true. closeOrExit finishes the activity when it is true
    // and restarts the app otherwise.
    private boolean isRunMode;

    // Scroll callback body. The absolute vertical delta feeds the reading timer, and the current
    // top drives the title. Example: oldTop 300 and top 260 give distance 40, so
    // recordScrollTime(40) runs; a purely horizontal move gives 0 and only the title check runs.
    private void handleScrollChange(boolean hideTitle, int threshold, WebView webView, int left, int top, int oldLeft, int oldTop) {
        int distance = Math.abs(oldTop - top);
        if (distance > 0) {
            recordScrollTime(distance);
        }
        updateTitleVisibility(top, hideTitle, threshold);
    }


    // Hands the URL to whatever app handles ACTION_VIEW for it; used by the type 2 branch of
    // handleOpenSourceUrl.
    private void openInBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    // Runs from the dialog's OnShowListener because AlertDialog.getButton returns the buttons only
    // after the dialog has been shown.
    private void styleAlertButtons(AlertDialog alertDialog, DialogInterface dialogInterface) {
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(getResources().getColor(R.color.second_font_color));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
    }

    // Success callback of "article_data". It does nothing once the fragment is detached. A parsed
    // detail with success set becomes articleDetail and drives the collect state, the comment
    // badge, the share fields and the scroll listener. An unparseable response or success == false
    // falls through to the single retry.
    private void onArticleDataLoaded(String id, HttpResponse httpResponse) {
        if (getActivity() == null) {
            return;
        }
        ArticleDetail detail = JsonUtils.parseObject(httpResponse.result, ArticleDetail.class);
        if (detail != null && detail.success) {
            articleDetail = detail;
            rid = detail.rid;
            Loger.info(this, "加载文章相关数据成功:" + article.title + " id:" + id);
            FavoriteBean favorite = detail.favorite;
            // Only a favorite flag of exactly "1" marks the article collected; a missing favorite
            // or any other flag clears the selection.
            if (favorite == null || !"1".equals(favorite.flag)) {
                ivCollect.setSelected(isCollected = false);
            } else {
                ivCollect.setSelected(isCollected = true);
            }
            // Fades in the count label, which setupViews made transparent, only when a count other
            // than "0" arrives.
            if (detail.cmt != null && !"0".equals(detail.cmt.cmt_num)) {
                mCommentCount.setText(this.articleDetail.cmt.cmt_num);
                ViewCompat.animate(mCommentCount).alpha(1f).setDuration(300L);
            }
            // tvComment's tag is the single stored comment count that updateCommentCount reads and
            // increments; a missing, empty or "0" count is stored as "0".
            if (articleDetail.cmt != null && !TextUtils.isEmpty(articleDetail.cmt.cmt_num) && !"0".equals(articleDetail.cmt.cmt_num)) {
                tvComment.setTag(articleDetail.cmt.cmt_num);
            } else {
                tvComment.setTag("0");
            }

            // Copies the server's share URL and share modes onto the article so later shares that
            // use the article object see them.
            article.share_url = this.articleDetail.share_url;
            article.share_way = this.articleDetail.share_way;
            article.share_way_wechat = this.articleDetail.share_way_wechat;
            // Draws the badge without incrementing. setScrollListener must run after articleDetail
            // is assigned because it decides from the account name whether the title may appear.
            updateCommentCount(false);
            setScrollListener();
            return;
        }

        // Reached when parsing failed or success was false: the first time the same request is
        // issued again, and afterwards only a warning is logged.
        if (!hasRetriedLoad) {
            hasRetriedLoad = true;
            requestArticleData(id);
            Loger.warn(this, "onSuccess_加载文章失败重试:" + article.title);
        } else {
            Loger.warn(this, "加载文章:" + article.title + " 相关数据_失败");
        }
    }


    // Bridge "openSourceUrl". It expects JSON with "url" and an optional "type", where a missing
    // type means 0. Type 0 opens WebViewFragment, 1 opens WebAdFragment and 2 opens an external
    // browser on the UI thread; other types, empty URLs and URLs not starting with "http" are
    // ignored.
    private void handleOpenSourceUrl(String json, CallBackFunction callBackFunction) {
        Map<String, String> params = JsonUtils.parseParams(json);
        if (params == null) {
            return;
        }
        String url = params.get("url");
        int type = 0;
        if (params.containsKey("type")) {
            type = CtHelper.parseInt(params.get("type"));
        }

        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "");
            bundle.putString("url", url);
            if (type == 0) {
                MoreActivity.startFragmentClass(getActivity(), WebViewFragment.class, bundle);
            } else if (type == 1) {
                MoreActivity.startFragmentClass(getActivity(), WebAdFragment.class, bundle);
            } else if (type == 2) {
                RunUtils.runOnUiThread(() -> openInBrowser(url));
            }
        }
    }

    // Requires an article with a non-empty id. It unwraps the page URL with the true flag, the
    // same form onDestroy removes from pageFlags, then starts the page load and the metadata
    // request side by side.
    private void loadArticleWeb(boolean reload) {
        if (article != null) {
            String id = article.id;
            if (!TextUtils.isEmpty(id)) {
                String articleUrl = ArticleUtils.unwrapArticleId(article.url, true);
                setupWebView(mWebView, reload, "", articleUrl);
                requestArticleData(article.id);
            }
        }
    }


    // Failure callback of "article_data". It retries once exactly like the unsuccessful-response
    // path; isNetError and the exception do not affect the decision.
    private void onArticleDataFailed(String id, boolean isNetError, HttpException e) {
        if (!hasRetriedLoad) {
            hasRetriedLoad = true;
            requestArticleData(id);
            Loger.warn(this, "onSuccess_加载文章失败重试:" + article.title);
        } else {
            Loger.warn(this, "加载文章:" + article.title + " 相关数据_失败");
        }
    }

    private void openArticleComments(String articleId) {
        Bundle bundle = new Bundle();
        bundle.putString("articleid", articleId);
        MoreActivity.startFragmentClass(getActivity(), ArticleCommentFragment.class, bundle);
    }

    // Plain share entry that uses channel 4.
    private void shareArticle() {
        showShareDialog(false);
    }


    // Success callback of "article_geturl". It pulls "signature" from itemValue and builds the
    // default shareInfo with channel 4. Any exception, such as unparseable params, is printed and
    // leaves shareInfo and signature as they were.
    private void onShareUrlLoaded(HttpResponse httpResponse) {
        if (getActivity() == null) {
            return;
        }
        try {
            signature = JsonUtils.parseParams(httpResponse.itemValue).get("signature");
            shareInfo = new ShareInfo(article, NetWorkConfig.getShareUrl(article.id, signature), 0, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Marks the URL in pageFlags so the chrome client's onLoaded callback fires only once per URL,
    // and logs the time since the arguments were read.
    private void markPageLoaded(String url) {
        WebViewUtils.pageFlags.put(url, Boolean.TRUE);
        Loger.debug("线上加载:" + url + " \n用时:" + (System.currentTimeMillis() - startTimeMillis));
    }


    // Builds and shows the share sheet for the current article. The description is stripped of all
    // whitespace and cut to 100 characters; for example "a b\nc" becomes "abc". ShareActivity
    // starts with request code 2 and gets articleDetail as SHARE_CONFIG.
    private void showShareDialog(boolean fromCollect) {
        if (article == null) {
            return;
        }
        // 10 marks a share offered right after collecting, 4 an ordinary share.
        shareChannel = fromCollect ? 10 : 4;
        // A logged-out user is sent to login only when SPK.consumeOneTimeFlag returns true for
        // this key; otherwise the share continues without login.
        if (!App.isUserLoggedIn() && SPK.consumeOneTimeFlag("prompt_article_detail_login")) {
            LoginHelper.launchLogin(getActivity());
            // Whatever the login outcome, the listener calls shareArticle, so the retried share
            // always uses channel 4.
            LoginSingleton.getInstance().setListener(this::onLoginResult);
            return;
        }
        recordShareEvent();

        String shareUrl = NetWorkConfig.getShareUrl(article.id, signature);
        Logcat.print(shareUrl);
        ShareInfo info = new ShareInfo(article, shareUrl, 0, shareChannel);

        info.toString();
        String description = articleDescription;
        if (!TextUtils.isEmpty(description)) {
            // The first replace removes plain spaces; the regex also removes tabs and line breaks,
            // so the result has no whitespace at all.
            String trimmed = description.replaceAll(" ", "")
                    .replaceAll("\\s+", "").trim();

            if (trimmed.length() > 100) {
                trimmed = trimmed.substring(0, 100);
            }
            info.description = trimmed;
            Logcat.print(trimmed);
        }
        Intent intent = ShareActivity.createIntent(getActivity(), info);
        intent.putExtra("SHARE_CONFIG", articleDetail);
        startActivityForResult(intent, 2);
        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    // Posts a comment, or a reply when replyId is non-null. The call runs on the IO scheduler and
    // the result arrives on the main thread. On an ApiError the listener gets onComplete(null). A
    // RetrofitException calls onStart, then either shows the no-network toast and posts
    // ButtonStateEvent(1, true), keeping the dialog open, or shows the failure toast and dismisses
    // the dialog. Any other error only hides the progress bar.
    private void postComment(Dialog dialog, ProgressBar progressBar, RunTaskListener runTaskListener, String replyId, String content) {
        ApiService.Companion.getInstance().submitComment(article.id, replyId, content, "1", null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        baseResponseModel -> onPostCommentSuccess(progressBar, dialog, runTaskListener, baseResponseModel),
                        e -> {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            if (e instanceof ApiError) {
                                if (runTaskListener != null) {
                                    runTaskListener.onComplete(null);
                                }
                            } else if (e instanceof RetrofitException) {
                                if (runTaskListener != null) {
                                    runTaskListener.onStart();
                                }
                                if (((RetrofitException) e).getKind() == Kind.NETWORK) {
                                    BusProvider.post(new ButtonStateEvent(1, true));
                                    ToastUtils.showToastOnUiThread(App.getAppString(R.string.no_network));
                                } else {
                                    ToastUtils.showToastOnUiThread(App.getAppString(R.string.comment_post_fail));
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            }
                        }
                );

    }

    // Shows the reply dialog through RunUtils.runOnUiThread, because dialogs have to be created on
    // the UI thread.
    private void replyToComment(RelevantComment relevantComment, RunTaskListener runTaskListener) {
        RunUtils.runOnUiThread(() -> showReplyDialog(runTaskListener, relevantComment));
    }


    // Keeps the push-start items as a String for the matching article_push_end call in onDestroy.
    private void onPushStartResult(BaseResponseModel baseResponseModel) {
        pushEndData = (String) baseResponseModel.getItems();
    }

    private void setArticleDescription(String description) {
        articleDescription = description;
    }

    // Shows the account name in the title bar once the page has scrolled past the threshold, and
    // clears it above. hideTitle is true when there is no account name. The length checks avoid
    // rewriting the text on every scroll event. Example: with a 300 px threshold, top 320 shows
    // the name and top 200 clears it.
    private void updateTitleVisibility(int top, boolean hideTitle, int threshold) {
        if (hideTitle) {
            return;
        }
        if (top > threshold) {
            if (tvTitle.getText().length() == 0) {
                tvTitle.setText(articleDetail.account.name);
            }
        } else if (tvTitle.getText().length() > 0) {
            tvTitle.setText("");
        }
    }

    // Runs when the 15 s timer fires and hides the progress bar if it is still fully visible.
    private void onTimeoutCheck(Long tick) {
        updateProgressVisibility();
    }

    // Bridge "openWebUrl". For an http(s) url it opens WebViewFragment with the title, the URL
    // unwrapped with the false flag, and the thumb; other input is ignored.
    private void openWebUrl(String json, CallBackFunction callBackFunction) {
        Timber.e("openWebUrl %s", json);
        Map<String, String> params = JsonUtils.parseParams(json);
        if (params == null) {
            return;
        }
        String url = params.get("url");
        String title = params.get("title");
        String thumb = params.get("thumb");
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("url", ArticleUtils.unwrapArticleId(url, false));
            bundle.putString("webview_thumb", thumb);
            MoreActivity.startFragmentClass(getActivity(), WebViewFragment.class, bundle);
        }
    }


    // QQ or Qzone share requested by the page. Page JSON fields that are blank are filled from
    // shareInfo, but only when both are present. An unparseable payload or an empty json uses
    // shareInfo unchanged. The auth listener is replaced on every call and reports the share with
    // the enum's name on completion. Share type 5 is used for QQ and 4 for Qzone.
    private void shareToPlatform(String json, ShareEnum shareEnum) {
        if (!App.isUserLoggedIn() && SPK.consumeOneTimeFlag("prompt_article_detail_login")) {
            LoginHelper.launchLogin(getActivity());
            return;
        }

        recordShareEvent();
        ShareInfo info = this.shareInfo;
        if (!TextUtils.isEmpty(json)) {
            ShareInfo parsed = JsonUtils.parseObject(json, ShareInfo.class);
            if (parsed != null && info != null) {
                if (TextUtils.isEmpty(parsed.title)) {
                    parsed.title = info.title;
                }
                if (TextUtils.isEmpty(parsed.description)) {
                    parsed.description = info.description;
                }
                if (TextUtils.isEmpty(parsed.thumb)) {
                    parsed.thumb = info.thumb;
                }
                if (TextUtils.isEmpty(parsed.url)) {
                    parsed.url = info.url;
                }
            }
            if (parsed != null) {
                info = parsed;
            }
        }
        if (qqShareImpl == null) {
            qqShareImpl = (TencentQQImpl) AuthorizeManager.get().getInstance(getActivity(), TencentQQImpl.class, "YOUR_QQ_APP_ID");
        }
        qqShareImpl.setAuthListener(new AuthListener() {
            public void onComplete(Object result) {
                ArticleUtils.shareArticle(article.id, shareEnum.name(), article.from, null);
            }

            public void onFail(boolean cancelled, Exception exc) {
            }
        });
        qqShareImpl.share(getActivity(), shareEnum == ShareEnum.QQ ? 5 : 4, info, null, null);
    }

    // Debug-only auto close, triggered by the 4 s timer in onActivityCreated.
    private void finishOnTimeout(Long tick) {
        finishActivity();
    }

    // Reports "home_share", labelled with the article category when one is known.
    private void recordShareEvent() {
        if (article == null || TextUtils.isEmpty(article.catname)) {
            UMUtils.reportEvent("home_share");
        } else {
            UMUtils.reportEventWithLabel("home_share", article.catname);
        }
    }

    // Bridge "openArticle": parses an Article from the JSON and opens it through
    // openArticleDetail; null or unparseable JSON is ignored.
    private void openArticle(String json, CallBackFunction callBackFunction) {
        Timber.e("openArticle %s", json);
        if (json == null) {
            return;
        }
        Article item = JsonUtils.parseObject(json, Article.class);
        if (item != null) {
            openArticleItem(item);
        }
    }

    // Share requested through "shareWxf". After the same login gate, ShareUtils.checkShareQuota
    // gets two numeric preference values (defaults 5 and 0), the SHARE_ARTICLE_LIMIT preference
    // (default 10), the article id and 1. The share itself happens in shareWithUser with the
    // UserInfo the quota callback supplies.
    private void shareVote(String json) {
        if (!App.isUserLoggedIn() && SPK.consumeOneTimeFlag("prompt_article_detail_login")) {
            LoginHelper.launchLogin(getActivity());
            return;
        }

        recordShareEvent();
        ShareUtils.checkShareQuota(
                PrefernceUtils.getInt(112, 5),
                PrefernceUtils.getInt(ConfigName.SHARE_ARTICLE_LIMIT, 10),
                PrefernceUtils.getInt(111, 0), article.id, 1,
                userInfo -> shareWithUser(json, userInfo));
    }

    // Share requested through "shareWxhy". It uses share type 2; the success callback reports
    // ShareEnum.WEIXIN and the second callback goes through shareOneKeyWeixinCircle with the same
    // info.
    private void shareToWeixin(String json) {
        if (!App.isUserLoggedIn() && SPK.consumeOneTimeFlag("prompt_article_detail_login")) {
            LoginHelper.launchLogin(getActivity());
            return;
        }
        recordShareEvent();
        ShareInfo info = parseShareInfo(json);
        weixinShareImpl.share(getActivity(), 2, info,
                () -> onWeixinShared(),
                () -> shareOneKeyWeixinCircle(info));
    }

    // Bridge "putVote". A logged-out user is stopped by LoginHelper.isNotLoggedIn before any
    // parsing. The "article_id" value is passed on as is, even when it is missing.
    private void putVote(String json, CallBackFunction callBackFunction) {
        Timber.e("putVote %s", json);
        if (LoginHelper.isNotLoggedIn(getActivity()))
            return;
        if (json == null) {
            return;
        }
        Map<String, String> params = JsonUtils.parseParams(json);
        if (params != null) {
            voteArticle(params.get("article_id"));
        }
    }

    // Runs on page start. Restoring alpha to exactly 1 is what lets updateProgressVisibility
    // recognise the bar as shown and fade it later.
    private void resetProgress() {
        mProgressBar.setProgress(0);
        mProgressBar.setAlpha(1f);
        ViewCompat.animate(mProgressBar).alpha(1f);
    }

    // Periodic idle check started in onResume. When a span is open and the last scroll was at
    // least interval seconds ago, the span is counted and closed. Example: interval 10 and last
    // scroll 12 s ago give idle 12, so accumulateReadTime runs; the counted time runs up to now,
    // idle seconds included. The next scroll opens a new span.
    private void checkReadTime(int interval, Long tick) {
        if (resumeTimeMillis <= 0 || lastTimeMillis <= 0) {
            Logcat.tag("ArticleDetail").printf("%s s 检查 no", interval);
            return;
        }
        long idleSeconds = (System.currentTimeMillis() - lastTimeMillis) / 1000;
        if (idleSeconds >= interval) {
            accumulateReadTime();
            resumeTimeMillis = 0;
            lastTimeMillis = 0;
        }
        Logcat.tag("ArticleDetail").printf("%s s 检查 %s", interval, idleSeconds);
    }

    // Logged-in users toggle the favorite at once. Others go to login with request code 1, and
    // onActivityResult retries the collect when that returns result 100.
    private void onCollectClick() {
        if (App.isUserLoggedIn()) {
            requestCollect();
        } else {
            LoginHelper.startLoginFromFragment(this, 1);
        }
    }

    private void rewardRead(String json, CallBackFunction callBackFunction) {
        if (json != null && article != null && !App.isUserLoggedIn()) {
        }
    }


    // Top-level comment dialog; a posted comment is pushed into the page through
    // postCommentFromDialog.
    private void showCommentDialog() {
        new CommentDialog(getActivity(), (dialog, progressBar, content) -> postCommentFromDialog(dialog, progressBar, content)).show();
    }

    // The login result flag is ignored; the share is retried in either case.
    private void onLoginResult(boolean loggedIn) {
        shareArticle();
    }

    // Null-tolerant wrapper around openArticleDetail.
    private void openArticleItem(Article item) {
        if (item != null) {
            openArticleDetail(item);
        }
    }

    // Bridge "downloadApp". It needs JSON with a non-empty url, tags the app with from = 4, starts
    // the download and reports an ad click. The toast announcing the download appears only when
    // HttpManager reports a Wi-Fi connection, but the download starts in either case.
    private void downloadApp(String json, CallBackFunction callBackFunction) {
        if (json == null) {
            return;
        }
        SpreadApp spreadApp = JsonUtils.parseObject(json, SpreadApp.class);
        if (spreadApp == null || TextUtils.isEmpty(spreadApp.url)) {
            return;
        }
        spreadApp.from = 4;
        if (!HttpManager.isWifiConnected(getActivity())) {

        } else {
            ToastUtils.showToastOnUiThread(App.getAppString(R.string.download_app, spreadApp.title));
        }
        DownManager.startDownload(getActivity(), spreadApp);
        ServerUtils.reportAdEvent(4, "click", 1, spreadApp.id);
    }


    // Hides the share hint before sharing, so the hint goes away after the first use.
    private void onShareClick() {
        hideSharePrompt();
        shareArticle();
    }

    // Success path of postComment. It does nothing once the fragment is detached; otherwise it
    // hides the progress bar, shows the earned score, dismisses the dialog, hands the response
    // items to the listener and adds one to the comment badge.
    private void onPostCommentSuccess(ProgressBar bar, Dialog dialog, RunTaskListener runTaskListener, BaseResponseModel baseResponseModel) throws Exception {
        if (getActivity() == null) {
            return;
        }
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
        ToastUtils.showCommentScore(getActivity(), baseResponseModel.score);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (runTaskListener != null) {
            runTaskListener.onComplete(baseResponseModel.getItems());
        }
        updateCommentCount(true);
    }

    // Stores the id so "vote again" can repeat the vote. subscribeOn still moves the request to
    // the IO scheduler even though it is placed after observeOn, because subscribeOn affects the
    // upstream subscription.
    private void voteArticle(String articleId) {
        voteArticleId = articleId;
        ApiService.Companion.getInstance().voteArticle(articleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onVoteResult, e -> {
                    if (e instanceof ApiError) {

                    }
                });
    }

    // Adds the open span to readTimeTotal, only for logged-in users. Integer division truncates: a
    // 2.9 s span adds 2, and spans under a second add nothing.
    private void accumulateReadTime() {
        if (resumeTimeMillis > 0 && App.isUserLoggedIn()) {
            long readSeconds = (System.currentTimeMillis() - resumeTimeMillis) / 1000;
            if (readSeconds > 0) {
                readTimeTotal += readSeconds;
            }
        }
    }

    // Confirmation for a second vote. The positive button reuses voteArticleId through
    // onVoteConfirm, and the negative button only closes the dialog.
    private void showVoteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Calypso_Dialog_Alert);

        builder.setMessage("是否为该篇文章再投一票");
        builder.setPositiveButton("确定", this::onVoteConfirm);
        builder.setNegativeButton("取消", (dialogInterface, which) -> {
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener((d) -> styleAlertButtons(alertDialog, d));
        alertDialog.show();
    }

    // Settings dialog with two callbacks: font size goes to applyFontSize and the day/night toggle
    // goes to setDayMode. Nothing is shown once the fragment is detached.
    private void showFontSettingDialog() {
        if (getActivity() == null) {
            return;
        }
        new ArticleSettingDialog(getActivity(), (size, text) -> applyFontSize(size, text), isDayMode -> setDayMode(isDayMode)).show();
    }

    // Bridge "onReady": the page reports it is ready, so the progress bar fades.
    private void onReady(String json, CallBackFunction callBackFunction) {
        updateProgressVisibility();
    }

    // Close action from the back buttons.
    private void closeOrExit() {
        if (isRunMode) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        PackageUtils.restartApp();
    }

    // Adapter from the reply dialog callback to postComment, using the comment's id as replyId.
    private void postCommentWithId(RunTaskListener runTaskListener, RelevantComment relevantComment, CommentDialog commentDialog, ProgressBar progressBar, String content) {
        postComment(commentDialog, progressBar, runTaskListener, relevantComment.id, content);
    }

    // Scroll hook of the reading timer. Ad articles, logged-out users and articles already read 5
    // or more times are not tracked. Otherwise the first scroll after a span closed opens a new
    // span, and every scroll refreshes lastTimeMillis, which checkReadTime uses as the idle
    // reference.
    private void recordScrollTime(int distance) {
        if (isAdArticle)
            return;
        if (!App.isUserLoggedIn() || readCount >= 5) {
        } else {
            if (distance > 0 && resumeTimeMillis == 0) {
                resumeTimeMillis = System.currentTimeMillis();
                Logcat.tag("ArticleDetail").info("过了30s 重新计时");
            }
            lastTimeMillis = System.currentTimeMillis();
        }
    }

    // Bridge "shareWxf" forwards to the quota-checked share in shareVote.
    private void shareWechatFriend(String json, CallBackFunction callBackFunction) {
        shareVote(json);
    }


    // Fades the bar only while the screen is alive and the bar is fully opaque; a bar that is
    // already fading or hidden is left alone.
    private void updateProgressVisibility() {
        if (getActivity() == null || getActivity().isFinishing() || mProgressBar == null) {
            return;
        }
        if (mProgressBar.getAlpha() == 1f) {
            hideProgress();
        }
    }

    // Reply dialog whose hint is the reply prefix followed by the target's nickname; a posted
    // reply carries relevantComment.id as replyId.
    private void showReplyDialog(RunTaskListener runTaskListener, RelevantComment relevantComment) {
        if (getActivity() == null) {
            return;
        }
        CommentDialog commentDialog = new CommentDialog(getActivity(), (dialog, progressBar, content) -> postCommentWithId(runTaskListener, relevantComment, dialog, progressBar, content));
        commentDialog.setHint(App.getAppString(R.string.postcomment) + relevantComment.nickname);
        commentDialog.show();
    }

    // Offline: shows the error state, whose retry ends up here again. Online: shows the content
    // and runs a full load with reload false, so every retry repeats the web view setup and
    // handler registration.
    private void checkNetworkAndLoad() {
        if (!NetCheckUtils.isNetworkAvailable(getActivity())) {
            netError.showNetWorkError(this::onRetryClick);
            return;
        }
        netError.showContent();
        loadArticleWeb(false);


    }


    // Bridge "shareWxhy" forwards to shareToWeixin.
    private void shareWechatCircle(String json, CallBackFunction callBackFunction) {
        shareToWeixin(json);
    }

    // Asks ArticleUtils.favoriteArticle to change the favorite state; the Boolean result is
    // handled in onCollectResult.
    private void requestCollect() {
        if (article == null) {
            return;
        }
        ArticleUtils.favoriteArticle(article.id, result -> onCollectResult(result));
    }

    // Reports the share as WEIXIN_CIRCLE and saves a ShareRecord. The uid must be numeric, since
    // Long.valueOf throws NumberFormatException otherwise.
    private void onWeixinCircleShared(UserInfo userInfo) {
        ArticleUtils.shareArticle(article.id, ShareEnum.WEIXIN_CIRCLE.name(), article.from, null);
        new ShareRecord(Long.valueOf(userInfo.uid).longValue(), article.id, 1).save();
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // Bridge "shareQzone".
    private void shareQzone(String json, CallBackFunction callBackFunction) {
        shareToPlatform(json, ShareEnum.QZONE);
    }

    // Reads the launch arguments. isRun defaults to true and look-from to "others", and the start
    // time is stamped even when there is no article. With an article, ctype 3 marks an ad, the
    // cover image is downloaded when no local file exists for it, and the URL is added to
    // urlHistory, which onDestroy removes again.
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        isRunMode = arguments.getBoolean("isRun", true);
        article = arguments.getParcelable("item");
        startTimeMillis = System.currentTimeMillis();
        articleLookFrom = arguments.getString("article_look_from", "others");
        if (article == null) {
            return;
        }
        isAdArticle = article.ctype == 3;
        String thumb = article.thumb;
        if (!TextUtils.isEmpty(thumb) && !NetWorkConfig.getImageFile(thumb).exists()) {
            ArticleUtils.downloadCover(thumb);
        }
        if (!TextUtils.isEmpty(article.url)) {
            WebViewUtils.urlHistory.add(article.url);
        }
    }

    // 微信分享相关
    private void shareWeixinOneKey(ShareInfo info) {
        // One-key share with type 1, used as the second callback in shareWithUser.
        weixinShareImpl.shareOneKey(getActivity(), 1, info, null);
    }

    // URLs that are relative or contain the portal host checked here are made absolute and get an
    // islogin flag, appended with "?" or "&" depending on whether a query already exists. Example:
    // "/a/1.html" for a logged-in user becomes the full URL plus "?islogin=1". Other absolute URLs
    // are returned unchanged.
    @NonNull
    private String buildArticleUrl(String url) {

        if (!url.startsWith("http") || url.contains("portal.example")) {
            String fullUrl = NetWorkConfig.getFullUrl(url);
            url = fullUrl + (fullUrl.contains("?") ? "&" : "?") + "islogin=" + (!App.isUserLoggedIn() ? "0" : "1");
        }
        Logcat.tag("ArticleDetail").info(url);
        return url;
    }

    // Bridge "shareQqhy".
    private void shareQq(String json, CallBackFunction callBackFunction) {
        shareToPlatform(json, ShareEnum.QQ);
    }

    // Merges page-supplied share JSON with shareInfo: blank title, description, thumb and URL are
    // taken from shareInfo, and a supplied thumb is downloaded when no local file exists for it.
    // Empty or unparseable JSON, or a result still without a URL, returns shareInfo, which may
    // itself be null.
    @Nullable
    private ShareInfo parseShareInfo(String json) {
        ShareInfo result;
        if (!TextUtils.isEmpty(json)) {
            ShareInfo parsed = JsonUtils.parseObject(json, ShareInfo.class);
            if (parsed != null && shareInfo != null) {
                if (TextUtils.isEmpty(parsed.title)) {
                    parsed.title = shareInfo.title;
                }
                if (TextUtils.isEmpty(parsed.description)) {
                    parsed.description = shareInfo.description;
                }
                if (TextUtils.isEmpty(parsed.thumb)) {
                    parsed.thumb = shareInfo.thumb;
                } else {
                    String thumb = parsed.thumb;
                    if (!TextUtils.isEmpty(thumb) && !NetWorkConfig.getImageFile(thumb).exists()) {
                        ArticleUtils.downloadCover(thumb);
                    }
                }
                if (TextUtils.isEmpty(parsed.url)) {
                    parsed.url = shareInfo.url;
                }
            }
            result = parsed;
        } else {
            result = null;
        }
        return result == null || TextUtils.isEmpty(result.url) ? shareInfo : result;
    }

    // Runs after the quota check. Share type 1, success records the share via onWeixinCircleShared
    // with the given user, and the second callback uses the one-key share.
    private void shareWithUser(String json, UserInfo userInfo) {
        ShareInfo info = parseShareInfo(json);
        weixinShareImpl.share(getActivity(), 1, info,
                () -> onWeixinCircleShared(userInfo),
                () -> shareWeixinOneKey(info));
    }

    // 300 ms fade to alpha 0. The bar stays in the layout, and resetProgress makes it opaque
    // again.
    private void hideProgress() {
        ViewCompat.animate(mProgressBar).alpha(0f).setDuration(300L);
    }

    // Bridge "articleInfo": the raw payload string becomes the share description.
    private void onArticleInfo(String description, CallBackFunction callBackFunction) {
        articleDescription = description;
    }


    private void hideSharePrompt() {
        tvSharePrompt.setVisibility(View.GONE);
    }

    private void onWeixinShared() {
        ArticleUtils.shareArticle(article.id, ShareEnum.WEIXIN.name(), article.from, null);
    }

    // Ad articles get no scroll listener. The 100 dp threshold and the hideTitle flag are captured
    // when the listener is registered, so an account name that arrives later does not change them.
    private void setScrollListener() {
        if (article == null || article.ctype == 3)
            return;
        int threshold = UnitUtils.dpToPx(getContext(), 100);
        final boolean hideTitle = articleDetail == null || articleDetail.account == null || TextUtils.isEmpty(articleDetail.account.name);
        mWebView.setWebViewOnScrollChangeListener((webView, left, top, oldLeft, oldTop) -> handleScrollChange(hideTitle, threshold, webView, left, top, oldLeft, oldTop));
    }

    // Bridge "relevantComment": opens a reply dialog for the given comment and returns the posted
    // reply to the page through callBackFunction, but only when the result is non-null.
    private void onRelevantComment(String json, CallBackFunction callBackFunction) {
        if (json == null) {
            return;
        }
        RelevantComment relevantComment = JsonUtils.parseObject(json, RelevantComment.class);
        if (relevantComment != null) {
            replyToComment(relevantComment, new RunTaskListener<String>() {
                public void onComplete(String result) {
                    if (result != null) {
                        callBackFunction.onCallBack(result);
                    }
                }

                public void onStart() {
                }
            });
        }
    }

    // Metadata request for an article id; an empty id is ignored. article must already be set
    // because its catid is sent together with articleLookFrom and 1.
    private void requestArticleData(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        RxHttp.call(this, "article_data",
                httpResponse -> onArticleDataLoaded(id, httpResponse),
                (isNetError, httpException) -> onArticleDataFailed(id, isNetError, httpException),
                id, article.catid, articleLookFrom, 1);
    }

    // One-key share with type 2, the second callback in shareToWeixin.
    private void shareOneKeyWeixinCircle(ShareInfo info) {
        weixinShareImpl.shareOneKey(getActivity(), 2, info, null);
    }

    // Requests the share signature only when a user id exists and an article is present; failures
    // are only printed.
    private void requestArticleUrl() {
        String userId = App.getAppUserId();
        if (TextUtils.isEmpty(userId)) return;
        if (article != null) {
            RxHttp.call(this, "article_geturl",
                    httpResponse -> onShareUrlLoaded(httpResponse),
                    (isNetError, httpException) -> httpException.printStackTrace(),
                    article.id, userId);
        }
    }

    // Bridge "openArticleComment": ignores its payload and opens the comment list for the current
    // article.
    private void onOpenArticleComment(String json, CallBackFunction callBackFunction) {
        openArticleComments(article.id);
    }

    // Renders, and with increase set first increments, the comment count stored in tvComment's
    // tag, treating a missing or empty tag as 0. Counts of 10000 or more show in units of 万 with
    // one decimal, so 12345 gives 1.2345, rounded to 1.2, shown as "1.2万". A count of "0" leaves
    // the badge untouched.
    private void updateCommentCount(boolean increase) {
        String countText = tvComment.getTag() != null ? tvComment.getTag().toString() : "0";
        if (TextUtils.isEmpty(countText)) {
            countText = "0";
        }
        int count = CtHelper.parseInt(countText);
        if (increase) {
            try {
                countText = "" + (++count);
                tvComment.setTag(countText);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(countText) && !"0".equals(countText)) {
            if (count >= 10000) {
                double tenThousands = count / 10000.0d;
                ivComment.setText((new BigDecimal(tenThousands).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()) + "万");
            } else {
                ivComment.setText(countText);
            }

            // Short counts (one or two characters) get extra horizontal padding; longer ones only
            // vertical. The test uses the digit string, so 12345 counts as long even though its
            // label is shortened.
            if (countText.length() < 3) {
                ivComment.setHorizontalPadding(UnitUtils.dpToPx(getActivity(), 8f));
                ivComment.setVerticalPadding(UnitUtils.dpToPx(getActivity(), 10f));
            } else {
                ivComment.setVerticalPadding(UnitUtils.dpToPx(getActivity(), 10f));
            }
            ivComment.setBadgerEnable(true);
            ivComment.setTextSize(UnitUtils.spToPx(getContext(), 10f));
            ivComment.setTextLeftPadding(UnitUtils.dpToPx(getContext(), 3f));
            ivComment.setTextRightPadding(UnitUtils.dpToPx(getContext(), 3f));
            ivComment.setTextColor(getResources().getColor(R.color.white));
            ivComment.setBadgerDrawable(getResources().getDrawable(R.drawable.red_oval_filter2));
            ivComment.setBadgerHeight(UnitUtils.dpToPx(getActivity(), 7f));
        }
    }

    // Top-level comment: replyId is null, and the server's result string goes into the page
    // through the "addCommentNew" JS handler.
    private void postCommentFromDialog(CommentDialog commentDialog, ProgressBar progressBar, String content) {
        postComment(commentDialog, progressBar, new RunTaskListener<Object>() {
            public void onComplete(Object result) {
                if (result != null) {
                    mWebView.callHandler("addCommentNew", result.toString(), null);
                }
            }

            public void onStart() {
            }
        }, null, content);
    }

    // Wires click listeners and hides the count label until metadata arrives. Ad articles (ctype
    // 3) swap to the white back button with an opaque black status bar; others keep the normal top
    // bar. Push-opened articles (from == 11) notify article_push_start, and the returned value is
    // kept for the end call.
    private void setupViews() {
        ivWhiteBack.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivCollect.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivComment.setOnClickListener(this);
        tvComment.setOnClickListener(this);

        ViewCompat.setAlpha(mCommentCount, 0f);
        if (article != null) {
            if (article.ctype == 3) {
                ActionHelper.switchVisibility(ivWhiteBack, mTopView);
                StatusBarUtil.setStatusBarColorOpaque(getActivity(), App.getAppColor(R.color.black));
            } else {
                ActionHelper.switchVisibility(mTopView, ivWhiteBack);
                StatusBarUtil.setStatusBarColorWithAlpha(getActivity(), App.getAppColor(R.color.black_haze), 80);
            }
            if (article.from == 11) {
                RestApi.getApiService()
                        .article_push_start(article.id)
                        .compose(RxSchedulers.io_main())
                        .subscribe(new RxActionSubscriber<>(
                                        (BaseResponseModel baseResponseModel) -> onPushStartResult(baseResponseModel),
                                        throwable -> Logcat.error(throwable, "userConfig error")
                                )
                        );
            }
        }
    }

    // Bridge "onImgClick". It expects "urls" as a JSON list and an optional "pos" index (default
    // 0) and opens the image viewer; an empty list does nothing, and any parse exception is
    // printed and ignored.
    private void onImageClick(String json, CallBackFunction callBackFunction) {
        try {
            Map<String, String> params = JsonUtils.parseParams(json);
            if (params == null) {
                return;
            }
            ArrayList<String> urls = JsonUtils.parseList(params.get("urls"), String.class);
            if (urls != null && urls.size() > 0) {
                int position = !params.containsKey("pos") ? 0 : CtHelper.parseInt(params.get("pos"));
                Bundle bundle = new Bundle(2);
                bundle.putStringArray("urls", urls.toArray(new String[urls.size()]));
                bundle.putInt("position", position);
                MoreActivity.startFragmentClass(getActivity(), ShowWebImageFragment.class, bundle);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Registers the JS handler names the page calls, so renaming one breaks the page side.
    // Handlers receive the raw payload string; only "islogin", "isInstall" and the comment reply
    // answer through the callback.
    private void registerJsHandlers(WebViewJavascriptBridge bridge) {
        bridge.registerHandler("openWebUrl", (json, callBackFunction) -> openWebUrl(json, callBackFunction));
        bridge.registerHandler("openArticle", (json, callBackFunction) -> openArticle(json, callBackFunction));
        bridge.registerHandler("putVote", (json, callBackFunction) -> putVote(json, callBackFunction));
        bridge.registerHandler("rewardRead", (json, callBackFunction) -> rewardRead(json, callBackFunction));
        bridge.registerHandler("downloadApp", (json, callBackFunction) -> downloadApp(json, callBackFunction));
        // Shows the reward sent by the page as "action" and "+score" on two lines; an unparseable
        // payload shows nothing.
        bridge.registerHandler("userAddMoney", (json, callBackFunction) -> {
            Map<String, String> params = JsonUtils.parseParams(json);
            if (params == null) {
                return;
            }
            String score = params.get("score");

            ToastUtils.showToast(params.get("action") + "\n+" + score);
        });
        bridge.registerHandler("onReady", (json, callBackFunction) -> onReady(json, callBackFunction));
        bridge.registerHandler("shareWxf", (json, callBackFunction) -> shareWechatFriend(json, callBackFunction));
        bridge.registerHandler("shareWxhy", (json, callBackFunction) -> shareWechatCircle(json, callBackFunction));
        bridge.registerHandler("shareQzone", (json, callBackFunction) -> shareQzone(json, callBackFunction));
        bridge.registerHandler("shareQqhy", (json, callBackFunction) -> shareQq(json, callBackFunction));
        bridge.registerHandler("articleInfo", (json, callBackFunction) -> onArticleInfo(json, callBackFunction));
        bridge.registerHandler("relevantComment", (json, callBackFunction) -> onRelevantComment(json, callBackFunction));
        bridge.registerHandler("openArticleComment", (json, callBackFunction) -> onOpenArticleComment(json, callBackFunction));
        bridge.registerHandler("onImgClick", (json, callBackFunction) -> onImageClick(json, callBackFunction));
        bridge.registerHandler("moreArticle", (json, callBackFunction) -> openMoreArticle(json, callBackFunction));
        bridge.registerHandler("openShare", (json, callBackFunction) -> onOpenShare(json, callBackFunction));
        // Answers "1" when logged in and "0" otherwise.
        bridge.registerHandler("islogin", (json, callBackFunction) -> callBackFunction.onCallBack(App.isUserLoggedIn() ? "1" : "0"));
        bridge.registerHandler("login", (json, callBackFunction) -> onLoginBridge(json, callBackFunction));
        bridge.registerHandler("startWx", (json, callBackFunction) -> onStartWx(json, callBackFunction));
        bridge.registerHandler("wap_login", (json, callBackFunction) -> onWapLogin(json, callBackFunction));
        bridge.registerHandler("openSourceUrl", (json, callBackFunction) -> handleOpenSourceUrl(json, callBackFunction));
        // The payload is the package name, and an empty one gets no answer. Here "0" means
        // installed and "1" not installed, the reverse of "islogin".
        bridge.registerHandler("isInstall", (json, callBackFunction) -> {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            callBackFunction.onCallBack(PackageUtils.isInstalled(json) ? "0" : "1");
        });
    }

    private void onVoteShareClick() {
        onShareClick();
    }

    // Points the web view at its server URL, installs both clients, and on a first load (reload
    // false) applies settings, the download listener and the bridge handlers. A non-empty URL is
    // expanded, loaded, and fetched a second time with Jsoup on the IO scheduler to read the
    // "rich_media_content" text as the share description; fetch errors are printed and otherwise
    // ignored.
    private void setupWebView(SSWebView webView, boolean reload, String articleId, String url) {
        webView.setServerUrl(StringUtils.getServerUrl(article.url));
        setWebClient(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }
        });
        // Replaces the chrome client set just above; the page-loaded callback marks this URL in
        // pageFlags.
        setChromeClient(webView, url, mProgressBar, () -> markPageLoaded(url));
        if (!reload) {
            WebViewUtils.setupWebView(webView, true);
            WebViewUtils.bindDownloadListener(getActivity(), webView);
            registerJsHandlers(webView);
        }
        if (!TextUtils.isEmpty(url)) {
            String fullUrl = buildArticleUrl(url);
            Loger.debug("打开网页的url:" + fullUrl);
            webView.loadUrl(fullUrl);
            // The Jsoup fetch is a separate HTTP request from the web view's own load, and the two
            // finish independently.
            Observable.just(fullUrl)
                    .flatMap(pageUrl -> {
                        try {
                            return Observable.just(Jsoup.connect(pageUrl).get().getElementsByClass("rich_media_content").text());
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(description -> setArticleDescription(description), throwable -> {
                    });
        }
    }

    // Bridge "moreArticle". It needs JSON with a positive "catid". It brings MainActivity forward
    // with CLEAR_TOP, which removes activities above it, then posts ChannelSelectedEvent so the
    // main screen switches to that category.
    private void openMoreArticle(String json, CallBackFunction callBackFunction) {
        json.toString();
        Map<String, String> params = JsonUtils.parseParams(json);
        if (params == null) {
            return;
        }
        if (!params.containsKey("catid")) {
            return;
        }
        int catId = CtHelper.parseInt(params.get("catid"));
        if (catId <= 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        BusProvider.post(new ChannelSelectedEvent(catId));
    }

    // Persists the chosen size, applies it as text zoom when the native lifecycle flag is set, and
    // posts FantSizeChangeEvent for other listeners.
    private void applyFontSize(int size, String text) {
        PrefernceUtils.setInt(ConfigName.FONT_SIZE, size);
        if (useNativeWebViewLifecycle) {
            WebViewUtils.applyTextZoom(mWebView, size);
        }
        BusProvider.post(new FantSizeChangeEvent());
    }

    private void onVoteAgainClick() {
        showVoteDialog();
    }

    private void onOpenShare(String json, CallBackFunction callBackFunction) {
        shareArticle();
    }

    // Calls the page's article.setDayMode with 1 when isDayMode is false and 0 when it is true.
    private void setDayMode(Boolean isDayMode) {
        mWebView.loadUrl(String.format("javascript:article.setDayMode(%d);", new Object[]{!isDayMode ? 1 : 0}));
    }

    // Opens the vote result's wap_url in a web view; used by the "增加投票次数" button.
    private void openVoteWap(BaseResponseModel baseResponseModel) {
        MyFragment.openWebView(getActivity(), "", ((VoteResult) baseResponseModel.getItems()).getWap_url());
    }

    // Delayed target of onRetryClick.
    private void retryLoad() {
        checkNetworkAndLoad();
    }

    // Bridge "login": logged-in users get a toast, others go to the login screen.
    private void onLoginBridge(String json, CallBackFunction callBackFunction) {
        if (App.isUserLoggedIn()) {
            ToastUtils.showToastRes(R.string.has_join_activity);
        } else {
            LoginHelper.launchLogin(getActivity());
        }
    }

    // error_code 0 shows the success prompt with "share for votes" and "vote again" actions. 60004
    // shows a failure prompt whose HTML description is reduced to plain text, with a button that
    // opens the vote wap page. Any other code shows nothing.
    private void onVoteResult(BaseResponseModel<VoteResult> baseResponseModel) throws Exception {
        if (baseResponseModel.error_code == 0) {
            LeaguePromptModel leaguePromptModel = new LeaguePromptModel(
                    R.drawable.vote_success,
                    baseResponseModel.getItems().getStr_desc(),
                    baseResponseModel.message,
                    "分享拉票",
                    "再投一票",
                    () -> onVoteShareClick(),
                    () -> onVoteAgainClick()
            );
            // The share action runs onShareClick and the second action asks for confirmation
            // before voting again.
            CustomDialog.create(getActivity()).showPrompt(leaguePromptModel);
        } else if (baseResponseModel.error_code == 60004) {
            LeaguePromptModel leaguePromptModel = new LeaguePromptModel(R.drawable.vote_fail,
                    Html.fromHtml(
                            baseResponseModel.getItems().getStr_desc()).toString(),
                    baseResponseModel.message,
                    "增加投票次数",
                    null,
                    () -> openVoteWap(baseResponseModel),
                    null
            );
            CustomDialog.create(getActivity()).showPrompt(leaguePromptModel);
        }
    }


    // Shows the loading state and retries after 1 s; onDestroy clears the handler, so no retry
    // runs after the screen is gone.
    private void onRetryClick(View view) {
        netError.showLoading();
        handler.postDelayed(() -> retryLoad(), 1000);
    }

    // Bridge "startWx": asks weixinShareImpl to open the app.
    private void onStartWx(String json, CallBackFunction callBackFunction) {
        weixinShareImpl.openApp(getActivity());
    }

    // Repeats the last vote using the id saved by voteArticle.
    private void onVoteConfirm(DialogInterface dialogInterface, int which) {
        voteArticle(voteArticleId);
    }

    // The result must be a Boolean. Collecting shows a success toast and opens the share sheet
    // with channel 10, and un-collecting shows the cancel toast. In both cases a FavoriteEvent is
    // posted and the icon pulses.
    private void onCollectResult(Object result) {
        ivCollect.setSelected(isCollected = ((Boolean) result).booleanValue());
        if (isCollected) {
            ToastUtils.showSuccessMessage(App.getAppString(R.string.collect_success));
            showShareDialog(true);
        } else {
            ToastUtils.showSuccessMessage(App.getAppString(R.string.collect_success_cancle));
        }
        BusProvider.post(new FavoriteEvent(true));
        AnimationUtils.pulseDrawable(ivCollect);
    }

    // Bridge "wap_login": silent when already logged in.
    private void onWapLogin(String json, CallBackFunction callBackFunction) {
        if (App.isUserLoggedIn()) {
            return;
        }
        LoginHelper.launchLogin(getActivity());
    }

    // Articles with an ad label open in WebAdFragment and report an ad click. Others are tagged
    // from = 4, which changes the passed object, and open in a new WebViewActivity.
    public void openArticleDetail(Article item) {
        if (!TextUtils.isEmpty(item.ad_label)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", item.title);
            bundle.putString("url", item.url);
            MoreActivity.startFragmentClass(getActivity(), WebAdFragment.class, bundle);
            ServerUtils.reportAdEvent(6, "click", 1, item.ad_id);
            return;
        }
        item.toString();
        Bundle bundle = new Bundle();
        item.from = 4;
        bundle.putParcelable("item", item);
        WebViewActivity.launch(getActivity(), bundle);
    }

    /**
     * 设置处理加载进度和新窗口请求的 ChromeClient
     */
    public void setChromeClient(final SSWebView webView, final String pageUrl, final ProgressBar progressBar, final Runnable onLoaded) {
        // The page-loaded callback fires at most once per pageUrl, because markPageLoaded records
        // the URL in pageFlags before the next progress event. The progress bar updated is always
        // mProgressBar.
        chromeClient = new SSWebChromeClient() {
            /**
             * 用户手势打开的新窗口：其中的链接交给广告页打开
             */
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message message) {
                // Dialog windows and windows opened without a user gesture go to the default
                // handling.
                if (isDialog || !isUserGesture) {
                    return super.onCreateWindow(view, isDialog, isUserGesture, message);
                }

                // The popup web view is never shown; it only catches the first URL the new window
                // navigates to, opens that in WebAdFragment, reports an ad click and destroys
                // itself. Returning true stops it from loading anything.
                final WebView popupView = new WebView(view.getContext());
                popupView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView popup, String url) {
                        if (getActivity() != null && !TextUtils.isEmpty(url) && url.startsWith("http")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            ServerUtils.reportAdEvent(4, "click", 2, 0);
                            MoreActivity.startFragmentClass(getActivity(), WebAdFragment.class, bundle);
                            popupView.destroy();
                        }
                        return true;
                    }
                });
                // Standard new-window handshake: the WebView must be placed in the
                // WebViewTransport from message.obj and the message sent back before the new
                // window can load.
                WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) message.obj;
                webViewTransport.setWebView(popupView);
                message.sendToTarget();
                return true;
            }

            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                Loger.log("onProgressChanged", " -->" + progress);
                // The shown progress runs 10 ahead of the real one. Example: real 65 shows 75,
                // which is above 70, so onLoaded runs for a new URL; real 80 shows 90 and starts
                // the fade.
                progress += 10;
                mProgressBar.setProgress(progress);

                // 进度超过 70 且该地址尚未记录为已加载时回调
                if (WebViewUtils.pageFlags.get(pageUrl) == null && progress > 70) {
                    if (onLoaded != null) {
                        onLoaded.run();
                    }
                }
                if (progress >= 90) {
                    hideProgress();
                }
            }
        };
        webView.setWebChromeClient(this.chromeClient);
    }

    // Reacts only to ACTION_CLOSE; other actions are ignored.
    @Override
    public void onOperate(int action, Bundle bundle) {
        if (action == ACTION_CLOSE) {
            closeOrExit();
        }
    }

    // Order matters: readArguments sets article, which the read count, views, share URL request
    // and load all use. readCount is set here, before onResume checks it. weixinShareImpl exists
    // before any bridge share can arrive.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        weixinShareImpl = (WeixinImpl) AuthorizeManager.get().getInstance(getActivity(), WeixinImpl.class, ShareConstants.DEFAULT_WX_ID);
        if (article != null) {
            // incrementCount returns the updated open count for this article id, which decides
            // whether reading time is tracked.
            readCount = ReadTimeHelper.getInstance().incrementCount(article.id);
        }
        setupViews();
        requestArticleUrl();
        // 15 秒后若进度条仍显示则将其隐藏
        timeoutSubscription = Observable.timer(15, TimeUnit.SECONDS).compose(RxSchedulers.io_main())
                .subscribe(tick -> onTimeoutCheck(tick));
        // Tracked in the inherited subscriptions collection together with the read-time interval
        // subscriptions.
        subscriptions.add(timeoutSubscription);

        checkNetworkAndLoad();

        // When both debug preferences are true the screen closes itself after 4 s.
        if (SP2Util.getBoolean("DEBUG_STATE_OPEN") && SP2Util.getBoolean("DEBUG_STATE")) {
            Observable.timer(4, TimeUnit.SECONDS).compose(RxSchedulers.io_main()).subscribe(tick -> finishOnTimeout(tick));
        }

        // display_type 2 hides the more button and the bottom action bar.
        if (article != null && article.display_type == 2) {
            ivMore.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
        }
    }

    // Resets progress on page start, fades it on finish, and catches exceptions thrown by the base
    // error handler.
    public void setWebClient(SSWebView webView) {

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                resetProgress();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                try {
                    super.onReceivedError(view, webResourceRequest, webResourceError);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // For a same-host link the URL is loaded again in this web view and true is returned.
            // String.valueOf turns a null current URL into "null", whose host is null, so the
            // comparison does not throw. Example: a page on host A links to host B, which opens in
            // WebAdFragment.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Another site's page opens in the ad page, whose web view has no bridge.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    MoreActivity.startFragmentClass(getActivity(), WebAdFragment.class, bundle);
                    return true;
                }
                mWebView.loadUrl(url);
                return true;
            }
        });
    }


    // Request code 1 is the login started by onCollectClick. The activity result is set to 1
    // whatever the outcome, and only result 100 retries the collect.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            getActivity().setResult(1);
            if (resultCode == 100) {
                requestCollect();
            }
        }
    }

    // Inflates the native layout and binds views. The normal top bar and translucent status bar
    // are the default, and setupViews may switch them for ads. If inflation or binding fails, the
    // activity finishes and null is returned.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View root = inflater.inflate(R.layout.fragment_article_detail_native, container, false);

            ButterKnife.bind(this, root);
            ActionHelper.switchVisibility(mTopView, ivWhiteBack);
            StatusBarUtil.setStatusBarColorWithAlpha(getActivity(), App.getAppColor(R.color.black_haze), 80);

            return root;
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().finish();
            return null;
        }
    }

    // onPause has already closed the last reading span, so readTimeTotal is final here; it is
    // added and saved first. The URL is removed from urlHistory and its unwrapped form from
    // pageFlags, matching the keys added on load. Then the count-time and push-end reports go out,
    // the web view is destroyed, and pending handler callbacks are dropped.
    @Override
    public void onDestroy() {
        Logcat.tag("ArticleDetail").info("onDestroy");
        ReadTimeHelper.getInstance().addReadTime(readTimeTotal);
        ReadTimeHelper.getInstance().saveRecord();
        if (article != null && !TextUtils.isEmpty(article.url)) {
            WebViewUtils.urlHistory.remove(article.url);
            WebViewUtils.pageFlags.remove(ArticleUtils.unwrapArticleId(article.url, true));
        }
        PrefernceUtils.setBoolean(26, true);
        if (!TextUtils.isEmpty(rid)) {
            // rid is only set by a successful metadata load, which required the article, so
            // article is non-null here.
            RxHttp.call(this, "article_count_time", rid, article.id);
        }
        if (article != null && article.from == 11 && !TextUtils.isEmpty(pushEndData)) {
            RestApi.getApiService()
                    .article_push_end(article.id, pushEndData)
                    .compose(RxSchedulers.io_main())
                    .subscribe(
                            new RxActionSubscriber<>(baseResponseModel -> {

                            }, throwable -> Logcat.error(throwable, "userConfig error"))
                    );
        }
        WebViewUtils.destroyWebView(mWebView);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Otto subscriber: a favorite request that did not come from the article toggles this
    // article's favorite.
    @Subscribe
    public void favoriteEvent(FavoriteEvent favoriteEvent) {
        if (!favoriteEvent.fromArticle) {
            requestCollect();
        }
    }

    // Otto subscriber: opens the font and day mode dialog.
    @Subscribe
    public void fontSetting(FontSettingEvent fontSettingEvent) {
        if (fontSettingEvent != null) {
            showFontSettingDialog();
        }
    }

    // Closes the open reading span so time in the background is not counted.
    @Override
    public void onPause() {
        super.onPause();
        Logcat.tag("ArticleDetail").info("onPause");
        accumulateReadTime();
        resumeTimeMillis = 0;
        lastTimeMillis = 0;
    }

    // Opens a reading span when the article has been opened fewer than 5 times. Non-ad articles
    // also start an idle check every READ_TIME_CHECK_INTERVAL seconds (default 10); a negative
    // value is clamped to 0, and 0 disables the checks. Example: 10 checks every 10 s whether the
    // reader has been idle for at least 10 s.
    @Override
    public void onResume() {
        super.onResume();
        if (readCount < 5) {
            lastTimeMillis = resumeTimeMillis = System.currentTimeMillis();
            if (!isAdArticle) {
                int interval = PrefernceUtils.getInt(ConfigName.READ_TIME_CHECK_INTERVAL, 10);
                if (interval < 0) {
                    interval = 0;
                }
                if (interval > 0) {
                    int checkInterval = interval;
                    Subscription subscription = Observable.interval(interval, TimeUnit.SECONDS).compose(RxSchedulers.io_main())
                            .subscribe(new RxActionSubscriber<>(tick -> checkReadTime(checkInterval, tick)));
                    subscriptions.add(subscription);
                }
            }
        }
    }

    // Dispatches by view id. Literal ids 1, 5, 6 and 7 sit next to resource ids. The share paths,
    // the close buttons, the comment list and the comment dialog each have a case; unknown ids do
    // nothing.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 1:
                if (!TextUtils.isEmpty(article.account_id)) {
                    // Reports the contact with entry value 3 before sharing; the more and
                    // comment-list paths send 1 and 2.
                    RxHttp.call(this, "contact_data", article.account_id, article.id, ACTION_CLOSE, 3);
                }
                shareArticle();
                break;
            // The more button shares, after reporting the contact when an account id exists.
            case R.id.iv_more:
            case 5:
                if (article != null && !TextUtils.isEmpty(article.account_id)) {
                    RxHttp.call(this, "contact_data", this.article.account_id, article.id, ACTION_CLOSE, 1);
                }
                shareEntry = 0;
                shareArticle();
                break;

            case 6:
                showFontSettingDialog();
                break;

            case R.id.iv_collect:
            case 7:
                onCollectClick();
                break;

            case R.id.iv_article_comment:
            case R.id.tv_comment:
                // requireLogin decides whether the comment dialog may open.
                if (LoginHelper.requireLogin(getActivity())) {
                    showCommentDialog();
                }
                break;

            case R.id.titlebar_back:
            case R.id.iv_back_white:
            case R.id.titlebar_home:
            // Every back or home control ends in closeOrExit through onOperate.
            case R.id.iv_back:  //点击销毁页面
                onOperate(ACTION_CLOSE, null);
                break;

            case R.id.iv_comment:
                // Opens the full comment list and reports the contact with entry value 2.
                if (LoginHelper.requireLogin(getActivity()) && article != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("articleid", article.id);
                    MoreActivity.startFragmentClass(getActivity(), ArticleCommentFragment.class, bundle);

                    if (!TextUtils.isEmpty(article.account_id)) {
                        RxHttp.call(this, "contact_data", article.account_id, article.id, ACTION_CLOSE, 2);
                    }
                }
                break;
            case R.id.iv_share:

                shareEntry = 3;
                onShareClick();
                break;

            default:
                break;
        }
    }

    // Calls the web view's onResume by reflection; any failure, such as the method not being
    // found, is printed and ignored.
    @Override
    public void onStart() {
        super.onStart();
        try {
            if (useNativeWebViewLifecycle) {
                mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Pauses the web view by reflection, mirroring onStart.
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (useNativeWebViewLifecycle) {
                mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Clears the scroll guide flag. The touch listener is attached only when the READ_REWARD
    // preference parses to a ReadReward; Gson returns null for a null or empty string, so then
    // nothing is attached. The listener returns false, so the web view still gets every touch.
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SP2Util.putBoolean("ARTICLE_SCROLL_GUIDE", false);
        String readRewardJson = PrefernceUtils.getString(ConfigName.READ_REWARD);
        if (new Gson().fromJson(readRewardJson, ReadReward.class) != null) {
            mWebView.setOnTouchListener(new View.OnTouchListener() {
                float downRawY;
                float lastRawY;

                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN: //按下
                            downRawY = motionEvent.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE: //移动
                            lastRawY = motionEvent.getRawY();
                            Math.abs(lastRawY - downRawY);
                            break;
                    }
                    return false;
                }
            });
        }
    }

    // Opens the fixed read-reward list page in a web view with an empty title.
    @OnClick({2131296881})
    public void readRewardList() {
        MyFragment.openWebView(getActivity(), "", "https://app.portal.example/Article/readRewardList/uid/0.html");
    }

    // Otto subscriber: when user info arrives, RedPackageHelper shows its red packet.
    @Subscribe
    public void resfreshMessageStatus(UserInfoStatusEvent userInfoStatusEvent) {
        if (userInfoStatusEvent != null && userInfoStatusEvent.userInfo != null) {
            RedPackageHelper.showRedPackage(getActivity());
        }
    }

    // Otto subscriber: hides the host activity's red-packet view once a red packet has been
    // opened.
    @Subscribe
    public void resfreshRedpackage(RedpackageEvent redpackageEvent) {
        if (redpackageEvent != null && redpackageEvent.opened && getActivity() != null) {
            getActivity().findViewById(R.id.rl_red_packet).setVisibility(View.GONE);
        }
    }

}
