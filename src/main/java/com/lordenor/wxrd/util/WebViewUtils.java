/*
 * Configures WebViews, sets their text zoom, hooks their downloads and tears them down.
 * setupWebView turns on JavaScript, DOM storage, file access and cookies (third-party cookies from
 * API 21), removes three platform bridge names, and on newer APIs sets scrollbars, long-click and
 * hardware layering. With bInit it also applies the stored font size through applyTextZoom.
 * bindDownloadListener turns downloads started by the page into SpreadApp items for DownManager.
 * destroyWebView schedules teardown of the view through an Rx pipeline.
 */
package com.lordenor.wxrd.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.core.control.util.ApkController;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.school.App;

import com.lordenor.wxrd.bean.SpreadApp;
import com.lordenor.wxrd.download.DownManager;

import java.util.HashMap;
import java.util.LinkedList;

import rx.Observable;

public class WebViewUtils {
    /**
     * Format string with one integer slot: String.format(dayModeScript, 1) gives
     * "javascript:article.setDayMode(1);".
     */
    public static final String dayModeScript = "javascript:article.setDayMode(%d);";


    /**
     * Mutable static state shared across the app. Neither this HashMap nor urlHistory is
     * synchronized, so access from several threads needs outside locking.
     */
    public static final HashMap<String, Boolean> pageFlags = new HashMap<>();
    public static final LinkedList<String> urlHistory = new LinkedList<>();

    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(WebView webView) {
       // Same setup without applying the stored text zoom.
       setupWebView(webView,false);
    }
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(WebView webView,boolean bInit) {
        // A null view or null settings returns before any setting is changed.
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // Multiple windows are supported only on API 19 and below, since the check is KITKAT >=
        // SDK_INT.
        settings.setSupportMultipleWindows(Build.VERSION_CODES.KITKAT >= Build.VERSION.SDK_INT);
        int sdk = Build.VERSION.SDK_INT;

        // setMixedContentMode exists only from API 21; compatibility mode lets some HTTP content
        // load in HTTPS pages.
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        CookieManager.getInstance().setAcceptCookie(true);
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are allowed per WebView, and only from API 21.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Removes bridge objects the platform may add under these names, so page scripts no
        // longer see them. This runs on every API level.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // A strict greater-than check, so this block runs from API 20 upward. Contents debugging
        // is enabled only in debug builds.
        if (sdk > Build.VERSION_CODES.KITKAT) {
            if (App.isDebugMode()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

            webView.setVerticalScrollBarEnabled(true);
            webView.setVerticalScrollbarOverlay(true);
            webView.setLongClickable(true);

            webView.setScrollbarFadingEnabled(true);

            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);


        }
        if (bInit){
            // The stored FONT_SIZE integer is mapped to a zoom percentage by applyTextZoom.
            applyTextZoom(webView, PrefernceUtils.getInt(ConfigName.FONT_SIZE));
        }
    }

    public static void bindDownloadListener(Context context, WebView webView) {
        if (webView == null) return;
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            SpreadApp bean = new SpreadApp();
            // A non-empty URL gets url.hashCode() as its id; otherwise SpreadApp's default id is
            // kept. Different URLs can share a hash.
            bean.id = TextUtils.isEmpty(url) ? bean.id : url.hashCode();
            bean.url = url;
            // Matches ".apk" anywhere in the URL, so "a.apk?v=2" also gets a file-name title.
            if (url != null && url.lastIndexOf(".apk") != -1) {
                bean.title = ApkController.getFileName(url);
            }
            DownManager.startDownload(context, bean);
        });
    }

    /**
     * 应用文字大小。0：特小；1：标准；2：大字体；3：特大。
     *
     * @param webView  目标WebView
     * @param textZoom 0：特小；1：标准；2：大字体；3：特大。
     */
    public static void applyTextZoom(WebView webView, int textZoom) {
        if (null == webView) return;
        try {
            // Maps 0 to 3 onto 88, 100, 117 and 133 percent; any other value, such as -1 or 4,
            // falls back to 100.
            switch (textZoom) {
                case 0:
                    webView.getSettings().setTextZoom(88);
                    break;
                case 1:
                    webView.getSettings().setTextZoom(100);
                    break;
                case 2:
                    webView.getSettings().setTextZoom(117);
                    break;
                case 3:
                    webView.getSettings().setTextZoom(133);
                    break;
                default:
                    webView.getSettings().setTextZoom(100);
                    break;
            }
            Loger.d("初始化文字大小完毕");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void destroyWebView(WebView webView) {
        try {
            // The emitted 1 is ignored; the pipeline only schedules the teardown through
            // RxSchedulers.io_main() and RunUtils.run, and its errors are printed.
            Observable.just(1).compose(RxSchedulers.io_main()).subscribe(ignored -> RunUtils.run(() -> {
                        if (webView != null) {

                            // Loading about:blank clears the page before loading stops and both
                            // clients are detached.
                            webView.loadUrl("about:blank");
                            webView.stopLoading();
                            webView.setWebChromeClient(null);
                            webView.setWebViewClient(null);
                            // The view is taken out of its parent first because a destroyed
                            // WebView must not stay in the view hierarchy; destroy() comes last
                            // since the view cannot be used afterwards.
                            if (webView.getParent() != null) {
                                ((ViewGroup) webView.getParent()).removeView(webView);
                            }
                            webView.destroy();
                        }
                    })
                    , Throwable::printStackTrace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
