/*
 * Shows an ad URL in a WebView, with back, close and a more menu. onActivityCreated reads title,
 * url and a stat URL from arguments and preferences, then wires the clicks. It also installs a
 * WebViewClient that keeps http and https pages in the view and hands other links and .apk URLs to
 * the system, plus a WebChromeClient that drives the progress bar and title. After that it loads
 * the URL. The close button returns SplashFragment.RESULT_CODE_AD_CLOSED. The nested cookie jar
 * lets OkHttp requests share the WebView's cookies, and the stat helpers post text as form field
 * data to the stat URL.
 */
package com.lordenor.wxrd.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.netstatus.NetCheckUtils;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.school.R;

import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.WebViewUtils;
import com.lordenor.wxrd.widget.DivideRelativeLayout;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.MenuPopup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows an ad page in a WebView. Title and URL come from the arguments, and the page is left
 * through back, close, or an OperatListener call with ACTION_BACK.
 */
public class WebAdFragment extends MyFragment implements OperatListener {
    /**
     * Loaded by loadPageUrl and read from the "url" argument, which has no default.
     */
    private String url;
    /**
     * Target of the form POST in sendStatRequest; it is empty when the preference is unset.
     */
    private String statUrl;
    @BindView(R.id.tv_back)
    TextView ivBack;
    /**
     * Switches between the page container and a retry view, depending on network state.
     */
    @BindView(R.id.frame_view)
    FrameView mFrameView;
    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.iv_more)
    ImageView more;
    @BindView(R.id.new_title)
    DivideRelativeLayout newTitle;
    @BindView(R.id.nonVideoLayout)
    RelativeLayout nonVideoLayout;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Never null after onActivityCreated, because it falls back to empty when the argument is
     * absent.
     */
    private String title;

    /**
     * Without a network it shows the retry view, whose action reloads the page; otherwise it shows
     * the content. It runs right after the load is requested and again on progress updates near
     * the end.
     */
    private void showNetworkState() {
        if (!NetCheckUtils.isNetworkAvailable(getActivity())) {
            this.mFrameView.setRepeatShown(true);
            this.mFrameView.setRepeatRunnable(() -> {
                reloadPage();
            });
        } else {
            this.mFrameView.setContainerShown(true);
        }
    }

    public static Fragment newInstance() {
        return new WebAdFragment();
    }

    @Override
    public void onOperate(int type, Bundle bundle) {
        // ACTION_BACK behaves like the back button; every other type is ignored.
        if (type == ACTION_BACK) {
            goBackOrFinish();
        }
    }

    /**
     * Reloads even when offline, then shows the retry view again so the user can try once more.
     */
    private void reloadPage() {
        this.mWebView.reload();
        if (!NetCheckUtils.isNetworkAvailable(getActivity())) {
            this.mFrameView.setRepeatShown(true);
        }
    }

    private Observable postStatistics(String data) {
        sendStatData(data);
        return null;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (getArguments().containsKey("title")) {
            this.title = getArguments().getString("title");
        } else {
            this.title = "";
        }
        this.statUrl = PrefernceUtils.getStringOrDefault(ConfigName.AD_STAT_URL, "");
        this.url = getArguments().getString("url");
        Loger.log(this, "打开网页广告_标题:" + this.title + " url:" + this.url);
        this.tvClose.setOnClickListener(view -> closePage(view));
        this.ivBack.setOnClickListener(view -> onBackClicked(view));
        this.more.setOnClickListener(view -> showMoreMenu(view));
        WebViewUtils.setupWebView(this.mWebView);
        WebViewUtils.bindDownloadListener(getActivity(), this.mWebView);
        this.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // Titles that start with http are skipped and the previous title stays; longer
                // titles are cut to 10 characters plus an ellipsis.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    WebAdFragment.this.tvTitle.setText(WebAdFragment.this.shortenTitle(title));
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page restarts the bar at 0 and makes it visible again after the
                // fade-out in onProgressChanged.
                WebAdFragment.this.mProgressBar.setProgress(0);
                WebAdFragment.this.mProgressBar.setAlpha(1.0f);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                try {
                    // Exceptions from the default handler are caught and logged, so an error
                    // report cannot crash the screen.
                    super.onReceivedError(view, request, error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the page with the certificate error from loading,
                // instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    WebAdFragment.this.mProgressBar.setProgress(0);
                    WebAdFragment.this.mProgressBar.setAlpha(1.0f);
                    if (!TextUtils.isEmpty(url) && !url.endsWith(".apk")
                            && (url.startsWith("http:") || url.startsWith("https:"))) {
                        return false;
                    }
                    // other schemes and apk downloads are handed to the system
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        // With no app for the scheme, startActivity throws; the exception is
                        // caught and the link is just dropped.
                        WebAdFragment.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning true on any failure keeps the WebView from loading the URL itself.
                    return true;
                }
            }
        });
        this.mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Shown progress is offset by 10 so the bar moves from the start. For example, 85
                // shows as 95 and starts the 300 ms fade. A finished load shows 110, which
                // ProgressBar clamps to its max.
                int shownProgress = newProgress + 10;
                WebAdFragment.this.mProgressBar.setProgress(shownProgress);
                if (shownProgress >= 95) {
                    ViewCompat.animate(WebAdFragment.this.mProgressBar).alpha(0.0f).setDuration(300L);
                    // Runs on every update from 85 upward, not only once.
                    WebAdFragment.this.showNetworkState();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    WebAdFragment.this.tvTitle.setText(WebAdFragment.this.shortenTitle(title));
                }
            }
        });
        RunUtils.run(this::loadPageUrl);
        // Checked right after the load is requested, so an offline start shows the retry view at
        // once.
        showNetworkState();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        // ButterKnife fills the @BindView fields through WebAdFragment_ViewBinding, so the views
        // are set before onActivityCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        WebViewUtils.destroyWebView(this.mWebView);
        super.onDestroy();
    }

    /**
     * Steps back through WebView history first and shows the close button after a back step. With
     * no history, the activity finishes without setting a result.
     */
    private void goBackOrFinish() {
        WebView webView = this.mWebView;
        if (webView != null && webView.canGoBack()) {
            this.mWebView.goBack();
            this.tvClose.setVisibility(View.VISIBLE);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void closePage(View v) {
        // Setting this result before finish is what lets SplashFragment.onActivityResult go on to
        // the next screen.
        getActivity().setResult(SplashFragment.RESULT_CODE_AD_CLOSED);
        getActivity().finish();
    }

    private void onBackClicked(View v) {
        goBackOrFinish();
    }

    private String shortenTitle(String title) {
        // Example: a 12-character title keeps its first 10 characters plus "..."; titles of 10 or
        // fewer are kept whole.
        return title.length() > 10 ? title.substring(0, 10) + "..." : title;
    }

    /**
     * Opens the page currently shown, which can differ from url after in-page navigation.
     */
    private void openInBrowser() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(this.mWebView.getUrl()));
        startActivity(intent);
    }

    private void showMoreMenu(View view) {
        // Menu item clicks go to onMoreMenuClicked; the popup drops down under the more icon.
        new MenuPopup(getActivity(), R.layout.menu_setting, this::onMoreMenuClicked, null).showAsDropDown(this.more);
    }

    private void onMoreMenuClicked(View v) {
        if (v.getId() == R.id.tv_refresh) {
            this.mWebView.reload();
        } else if (v.getId() == R.id.tv_browser) {
            RunUtils.run(this::openInBrowser);
        }
    }

    private void loadPageUrl() {
        this.mWebView.loadUrl(this.url);
    }

    /**
     * Runs the POST synchronously on the calling thread. The response body is emitted as one
     * onNext, and IO failures go to onError.
     */
    private void sendStatRequest(RequestBody formBody, OkHttpClient okHttpClient, Subscriber subscriber) {
        Request request = new Request.Builder().url(this.statUrl).post(formBody).build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            String body = response.body().string();
            Logcat.tag("WebAdFragment").logFormat("商品统计发送成功 %s", body);
            subscriber.onNext(body);
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }

    private void captureStatistics(String captureUrl) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().cookieJar(new WebviewCookieHandler()).build();
        Observable.<String>create(subscriber -> {
            Request request = new Request.Builder().url(captureUrl).build();
            try {
                Response response = okHttpClient.newCall(request).execute();
                String body = response.body().string();
                Logcat.tag("WebAdFragment").logFormat("商品统计捕获成功 %s", body);
                subscriber.onNext(body);
            } catch (IOException e) {
                subscriber.onError(e);
            }
        }).flatMap(result -> {
            return postStatistics(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxActionSubscriber());
    }

    private void sendStatData(String statData) {
        // The request is built here, and sendStatRequest runs it on the io scheduler; success is
        // logged on the main thread and errors are printed.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder().add("data", statData).build();
        Observable.create(subscriber -> {
            sendStatRequest(formBody, okHttpClient, subscriber);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            Logcat.tag("WebAdFragment").log("商品统计发送成功");
        }, Throwable::printStackTrace);
    }

    // shares the WebView's cookies with OkHttp requests
    public final class WebviewCookieHandler implements CookieJar {
        /**
         * The process-wide CookieManager, the same store the WebView reads and writes.
         */
        private CookieManager cookieManager = CookieManager.getInstance();

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            String urlString = url.toString();
            String cookie = this.cookieManager.getCookie(urlString);
            if (cookie == null || cookie.isEmpty()) {
                return Collections.emptyList();
            }
            String[] cookieHeaders = cookie.split(";");
            List<Cookie> cookies = new ArrayList<>(cookieHeaders.length);
            for (String header : cookieHeaders) {
                cookies.add(Cookie.parse(url, header));
            }
            return cookies;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> list) {
            String urlString = url.toString();
            // Each response cookie is written back under the full URL string, so pages the WebView
            // loads later can send it.
            for (Cookie cookie : list) {
                this.cookieManager.setCookie(urlString, cookie.toString());
            }
        }
    }
}
