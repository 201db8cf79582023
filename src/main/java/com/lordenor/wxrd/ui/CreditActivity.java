package com.lordenor.wxrd.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lordenor.wxrd.activity.MyActivity;
import com.lordenor.wxrd.util.WebViewUtils;

/**
 * The credit mall's exchange page: shows the "url" it is started with in a WebView; links open in
 * the same view.
 */
public class CreditActivity extends MyActivity {

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CreditActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        WebViewUtils.setupWebView(webView);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
