package com.lordenor.wxrd.bean;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.ui.WebViewFragment;

/**
 * A page a push asks to open: a web page with its title.
 */
public class PushPageNav {
    public String title;
    public String url;

    /** Opens the page in WebViewFragment; a page without url is ignored. */
    public static void nav(Context context, PushPageNav page) {
        if (context == null || page == null || TextUtils.isEmpty(page.url)) return;
        Intent intent = new Intent(context, MoreActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MoreActivity.CLASS_EXTRA, WebViewFragment.class.getName());
        intent.putExtra("title", page.title == null ? "" : page.title);
        intent.putExtra("url", page.url);
        context.startActivity(intent);
    }
}
