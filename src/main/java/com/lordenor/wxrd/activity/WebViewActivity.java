/*
 * Shows an article in an ArticleDetailFragment, taking its arguments from intent extras or, when
 * the intent carries a URI with a path and query, building an Article from that URI. An intent
 * with no usable arguments closes the activity at once. Back goes to the fragment while it is
 * attached. A page opened from a URI while MainActivity is not running routes back through
 * SplashActivity.
 */
package com.lordenor.wxrd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.school.R;
import cn.callerio.school.ui.home.ArticleDetailFragment;

import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.network.NetUtils;
import com.lordenor.wxrd.util.FragmentUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.widget.swipeback.app.SwipeBackActivity;

public class WebViewActivity extends SwipeBackActivity {

    private static final String CLASS_KEY = "WebViewActivity.CLASS";
    /**
     * Static, so every instance shares it; handleIntent sets it to the fragment's class name.
     */
    private static String fragmentClassName;
    private ArticleDetailFragment articleFragment;
    /**
     * Set by buildArgsFromUri once a URI with both path and query is seen; onBackPressed uses it
     * to decide whether to restart through SplashActivity.
     */
    private boolean fromUri = false;

    private void handleIntent(Intent intent) {
        Bundle data = intent.getExtras();
        Uri uri = intent.getData();
        if (uri != null) {
            // URI-derived values go into the same extras bundle when one exists, and a null result
            // from buildArgsFromUri closes the page.
            data = buildArgsFromUri(data, uri);
        }
        if (data != null) {
            fragmentClassName = ArticleDetailFragment.class.getName();
            articleFragment = new ArticleDetailFragment();
            articleFragment.setArguments(data);
            FragmentUtils.addFragment(this, articleFragment);
        } else {
            finish();
        }
    }

    private Bundle buildArgsFromUri(Bundle data, Uri uri) {
        String path = uri.getEncodedPath();
        String queryString = uri.getQuery();
        // A URI lacking a path or a query adds nothing and leaves the extras as they were.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(queryString)) return data;
        Bundle args = data == null ? new Bundle() : data;
        fromUri = true;
        String content = uri.getQueryParameter("content");
        // A content parameter carries the whole Article as JSON; if it cannot be parsed, args
        // becomes null and handleIntent finishes even when extras were present.
        if (!TextUtils.isEmpty(content)) {
            Article item = JsonUtils.parseObject(content, Article.class);
            if (item != null) {
                item.from = 11;
                args.putParcelable("item", item);
                args.putLong("time", System.currentTimeMillis());
                args.putBoolean("isRun", PackageUtils.isAppInForeground());
            } else {
                args = null;
            }
        } else {
            // Without content, the article URL is the API URL for the URI path with the raw query
            // appended; path /a and query id=5 give NetUtils.getApiUrl("/a") + "?id=5". The other
            // Article fields come from single query parameters.
            String url = NetUtils.getApiUrl(path) + "?" + queryString;
            Article item = new Article(uri.getQueryParameter("id"), uri.getQueryParameter("title"),
                    uri.getQueryParameter("thumb"), url, uri.getQueryParameter("account_id"), 23);
            args.putParcelable("item", item);
            args.putLong("time", System.currentTimeMillis());
            args.putBoolean("isRun", PackageUtils.isAppInForeground());
            Logcat.debug("path %s queryString %s url %s", path, queryString, url);
        }
        return args;
    }

    public static void launch(FragmentActivity context, Bundle bundle) {
        if (context == null) return;
        Intent intent = new Intent(context, WebViewActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void launchForResult(Fragment fragment, FragmentActivity context, Bundle bundle,
            int requestCode) {
        if (context == null || fragment == null) return;
        Intent intent = new Intent(context, WebViewActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started from the activity, so the result arrives in the activity's onActivityResult
        // under requestCode; fragment is only checked for null.
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        // When isAdded() holds, back is sent to the fragment as ACTION_BACK instead of closing the
        // page.
        if (articleFragment.isAdded() && articleFragment instanceof OperatListener) {
            articleFragment.onOperate(OperatListener.ACTION_BACK, null);
        } else {
            super.onBackPressed();
        }

        // 处理从Uri进入的逻辑
        if (fromUri && !MainActivity.isAppRunning) {
            // Runs after either branch above, so a back press forwarded to the fragment also
            // restarts through SplashActivity when this page came from a URI and MainActivity is
            // not running.
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hardware acceleration is requested on the window before super.onCreate and before the
        // layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        initSystemBar();

        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
