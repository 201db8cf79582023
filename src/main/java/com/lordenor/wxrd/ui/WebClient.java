package com.lordenor.wxrd.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Stack;

/**
 * Keeps visited URLs on a stack whose top is the current page.
 */
public class WebClient extends WebViewClient {
    private final Stack<String> history = new Stack<>();
    private boolean loading;
    private String pendingUrl;

    /**
     * Notify the host application that a page has started loading.
     *
     * @param view    view
     * @param url     url
     * @param favicon favicon
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A page that starts while another is still loading takes that unfinished URL off the
        // stack into pendingUrl. The new URL then replaces it instead of stacking on top.
        if (this.loading && this.history.size() > 0) {
            this.pendingUrl = this.history.pop();
        }
        this.recordUrl(url);
        this.loading = true;
    }

    private void recordUrl(String url) {
        // An empty URL, or one equal to the current URL ignoring case, is not pushed again; a held
        // pendingUrl is put back instead.
        if (TextUtils.isEmpty(url) || url.equalsIgnoreCase(this.currentUrl())) {
            if (!TextUtils.isEmpty(this.pendingUrl)) {
                this.history.push(this.pendingUrl);
                this.pendingUrl = null;
            }
        } else {
            this.history.push(url);
            this.pendingUrl = null;
        }
    }

    private synchronized String currentUrl() {
        return this.history.size() > 0 ? this.history.peek() : null;
    }

    /**
     * Removes the current page and returns the one before it, taking both off the stack; loading
     * the result pushes it back in onPageStarted. With fewer than two entries it returns null and
     * changes nothing.
     */
    public String popPreviousUrl() {
        if (this.history.size() >= 2) {
            this.history.pop();
            return this.history.pop();
        } else {
            return null;
        }
    }

    /**
     * Notify the host application that a page has finished loading.
     *
     * @param view view
     * @param url  url
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // about: pages also clear the loading flag.
        if (this.loading || url.startsWith("about:")) {
            this.loading = false;
        }
    }

    /**
     * Give the host application a chance to take over the control when a new
     * url is about to be loaded in the current WebView.
     *
     * @param view web view
     * @param url  url
     * @return true to override, false for default behavior
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
