package com.lordenor.wxrd.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lordenor.wxrd.activity.MoreActivity;

import java.util.regex.Pattern;

/**
 * Link in a text (feedback messages) that opens its address inside the app's web page instead of
 * an outside browser.
 */
public class CustomUrlSpan extends ClickableSpan {

    /** http(s) addresses, and bare www. addresses, up to the first blank or CJK character. */
    public static final Pattern URL_PATTERN = Pattern.compile("((https?://)|(www\\.))[^\\s\\u4e00-\\u9fa5]+");

    private final Context context;
    private final String url;

    public CustomUrlSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        if (url == null || url.isEmpty()) {
            return;
        }
        String target = url.startsWith("http") ? url : "http://" + url;
        if (context instanceof Activity) {
            MyFragment.openWebView((Activity) context, "", target);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("title", "");
            bundle.putString("url", target);
            MoreActivity.startFragmentClassInNewTask(context, WebViewFragment.class, bundle);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
