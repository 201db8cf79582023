/*
 * Base activity that registers itself with ActivityManager when created and removes itself in
 * finish(), with optional bus registration paired between onCreate and onDestroy. On each resume,
 * unless a subclass turns it off, it reads a sticky PushArticle event from RxBus, opens the
 * article and/or page it carries, and then removes the event so it is handled once. It also offers
 * translucent, tinted status bar setup, a destroyed flag and a toast for HTTP errors.
 */
package com.lordenor.wxrd.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.callerio.core.base.RxBus;
import cn.callerio.core.widget.systemBar.SystemBarTintManager;
import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.event.PushArticle;
import cn.callerio.news.utils.StatusBarUtil;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.ActivityManager;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.PushPageNav;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.HttpException;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.WebViewFragment;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ToastUtils;

public class MyActivity extends AppCompatActivity {

    private long timestamp;
    /**
     * Set in onDestroy before super.onDestroy; callers check it through isActivityDestroyed before
     * touching this activity from later callbacks.
     */
    private boolean destroyed;
    protected Context hostContext;
    protected SystemBarTintManager systemBarTintManager;

    private void openPushArticle(PushArticle event) {
        Article bean = event.article;
        if (bean == null || hostContext == null) {
            return;
        }
        // Marks the article's source as 11 before it is passed on to the opened screen.
        bean.from = 11;
        // Only articles with ctype 100 and an http or https wurl open as a plain web page in
        // MoreActivity; every other article opens in WebViewActivity with the whole article,
        // "isRun" true and the current time.
        if (bean.ctype == 100 && !TextUtils.isEmpty(bean.wurl) && bean.wurl.startsWith("http")) {
            Intent intent = new Intent(hostContext, MoreActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(MoreActivity.CLASS_EXTRA, WebViewFragment.class.getName());
            intent.putExtra("title", "");
            intent.putExtra("url", bean.wurl);
            startActivity(intent);
        } else {
            Intent intent = new Intent(hostContext, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isRun", true);
            intent.putExtra("item", bean);
            intent.putExtra("time", System.currentTimeMillis());
            startActivity(intent);
        }
    }

    private void navigatePushPage(PushArticle event) {
        if (event == null) {
            return;
        }
        PushPageNav bean = event.pageNav;
        if (bean != null) {
            // Runs in addition to openPushArticle, so an event carrying both an article and a page
            // navigation triggers both.
            PushPageNav.nav(hostContext, bean);
        }
    }

    private void handlePendingPush() {
        PushArticle event = RxBus.getInstance().getStickyEvent(PushArticle.class);
        if (event == null) {
            return;
        }
        openPushArticle(event);
        navigatePushPage(event);
        // The sticky event is removed only after handling, so a later resume in any MyActivity
        // does not open it again.
        RxBus.getInstance().removeStickyEvent(PushArticle.class);
    }

    @Override
    public void finish() {
        ActivityManager.getInstance().removeActivity(this);
        super.finish();
    }

    public void initSystemBar() {
        // Only on API 21 and above; below that systemBarTintManager stays null and
        // setStatusBarColor does nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            setTranslucentStatus(true);
            systemBarTintManager = new SystemBarTintManager(this);
            StatusBarUtil.applyStatusBarMarginAndClean(this, 0, null);
            StatusBarUtil.setStatusBarColorWithAlpha(this, App.getAppColor(R.color.black_haze), 80);
        }
    }

    /**
     * 开启push检测
     */
    protected void runPushCheck() {
        // Goes through RunUtils.run rather than being called directly from onResume.
        RunUtils.run(() -> handlePendingPush());
    }

    /**
     * Subclasses return true to get bus events; the value must not change over the activity's
     * life, since onCreate and onDestroy each call it to pair register with unregister.
     */
    protected boolean enableBus() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        this.hostContext = this;
        if (enableBus()) {
            BusProvider.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (enableBus()) {
            BusProvider.unregister(this);
        }
        this.destroyed = true;
        RxHttp.removeObserverables(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtils.reportPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMUtils.reportResume(this);
        // Subclasses override shouldRunPushCheck to skip the pending push check on resume.
        if (!shouldRunPushCheck()) return;
        runPushCheck();
    }

    /**
     * 是否在onResume时进行push检测
     */
    protected boolean shouldRunPushCheck() {
        return true;
    }


    public boolean isActivityDestroyed() {
        return destroyed;
    }

    public void setStatusBarColor(int color) {
        if (systemBarTintManager != null)
            systemBarTintManager.setStatusBarTintColor(color);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // With on true the translucent status flag is OR-ed into the window flags; with on false
        // only that bit is cleared, leaving other flags unchanged.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * A null or empty message shows nothing.
     */
    public void showHttpError(HttpException e) {
        String message = e.message;
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showCustomToast(message);
        }
    }
}
