/*
 * Shows the page given by the url and title arguments in a WebView, with a title bar menu item
 * that opens the exchange records page. A JavaScript object named listener lets the page call
 * clickComplete, which posts a user-data refresh event and opens the same records page. Both paths
 * go through openPage, which sends users who are not logged in to login instead. The loading frame
 * gives way to content once page progress passes 30, and the WebView is resumed, paused and
 * destroyed along with the fragment.
 */
package com.lordenor.wxrd.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.callerio.news.listener.LoginHelper;
import cn.callerio.school.R;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.umeng.analytics.MobclickAgent;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.WebViewUtils;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.TitleBar;
import cn.callerio.core.model.annotation.NotProguard;

/**H5页面 提交支付宝*/
@Deprecated
@SuppressLint("SetJavaScriptEnabled")
public class AlipaySubmitWebViewFragment extends TitleBarFragment implements View.OnClickListener {
	@ID(id = com.quavanor.wxkd.R.id.webview)
	private WebView webView;
	@ID(id = com.quavanor.wxkd.R.id.pb_progress)
	private ProgressBar progressBar;
	@ID(id = com.quavanor.wxkd.R.id.new_title)
	private View titleLayout;
	@ID(id = R.id.frame_view)
	private FrameView frameView;
	private String url;
	private String title;
	private TitleBar titleBar;
	/**
	 * Ensures the loading frame switches to content only once.
	 */
	private boolean frameShown;
	/**
	 * Serves as the menu item id checked in onClick, as the login request code, and as the int
	 * stored under "name" for the records page.
	 */
	private static final int RECORDS_ID = 1;

	@Override
	public View createContentView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mLayoutView = inflater.inflate(com.quavanor.wxkd.R.layout.fragment_webview, container, false);
		ViewHelper.init(this, mLayoutView);
		return mLayoutView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The layout's own title is hidden; the fragment's title bar shows the title instead.
		titleLayout.setVisibility(View.GONE);
		readArguments();
		initWebView();
	}

	/**
	 * With no arguments both url and title stay null; a missing title key alone becomes an empty
	 * string.
	 */
	public void readArguments() {
		if (getArguments() != null) {
			if (getArguments().containsKey("title")) {
				title = getArguments().getString("title");
			} else {
				title = "";
			}
			url = getArguments().getString("url");
		}
	}

	public void initWebView() {
		titleBar = getTitleBar();
		titleBar.setTitle(title);
		titleBar.addMenuGreenText(RECORDS_ID, com.quavanor.wxkd.R.string.take_the_money_records, this);
		frameView.setProgressShown(true);
		final long startTime = System.currentTimeMillis();
		WebViewUtils.setupWebView(webView);
		WebViewUtils.bindDownloadListener(getActivity(), webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// An SSL error cancels the load instead of going on.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is loaded inside this WebView instead of being handed to another app.
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The first time progress passes 30, content shows at once if more than 500 ms
				// have passed since setup, and through delayShowContainer otherwise; e.g. progress
				// 35 at 300 ms takes the delayed path.
				if (!frameShown && newProgress > 30) {
					frameShown = true;
					if (System.currentTimeMillis() - startTime > 500) {
						frameView.setContainerShown(true);
					} else {
						frameView.delayShowContainer(true);
					}
				}
				if (100 == newProgress) {
					// On newer versions the bar only fades to transparent over 300 ms and keeps
					// its visibility; older versions hide it outright.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
						ViewCompat.animate(progressBar).alpha(0).setDuration(300);
					} else {
						progressBar.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		// The "listener" object is registered in the same posted task right after loadUrl, and
		// page scripts reach clickComplete through that name.
		RunUtils.post(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(url);
				webView.addJavascriptInterface(new JavaSpriptInterface(), "listener");
			}
		});
	}

	/**保持Js回掉*/
	public class JavaSpriptInterface {
		@JavascriptInterface
		@NotProguard
		public void clickComplete() {
			// JavaScript interface methods are called off the UI thread, so posting the event and
			// opening the page are moved onto it.
			RunUtils.runOnUiThread(() -> {
				BusProvider.post(new InitUserDataEvent()); //刷新用户信息
				Bundle bundle = new Bundle();
				bundle.putInt("name", RECORDS_ID);
				openPage(ExchangeRecordsFragment.class, bundle);
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// The WebView's onResume is called by reflection, and any failure is only printed.
			webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		// Analytics page timing is keyed by the title bar's current title and paired with
		// onPageEnd in onPause.
		MobclickAgent.onPageStart(titleBar.getTitle());
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		MobclickAgent.onPageEnd(titleBar.getTitle());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		webView.destroy();
	}

	protected <T extends MyFragment> void openPage(Class<T> clazz, Bundle bundle) {
		// Logged-in users get the page directly; others go to login with RECORDS_ID as the request
		// code.
		if (App.isUserLoggedIn()) {
			MoreActivity.startFragmentClass(getActivity(), clazz, bundle);
		} else {
			LoginHelper.startLoginFromFragment(this, RECORDS_ID);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Click ids are matched against RECORDS_ID, the id given to addMenuGreenText, and against
		// the title bar's back button.
		case RECORDS_ID:
			Bundle bundle = new Bundle();
			bundle.putInt("name", RECORDS_ID);
			openPage(ExchangeRecordsFragment.class, bundle);
			break;
		case com.quavanor.wxkd.R.id.titlebar_back:
			if (getActivity() != null) {
				getActivity().finish();
			}
			break;
		default:
			break;
		}
	}
}
