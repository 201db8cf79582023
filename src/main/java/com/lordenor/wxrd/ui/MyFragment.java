/*
 * Base fragment that opens WebViewFragment pages inside MoreActivity through static helpers and
 * ties each instance to the event bus, the RxHttp request registry and an Rx subscription set. It
 * registers on the bus once its activity is created. When its view is destroyed, it unregisters,
 * drops its RxHttp observables and unsubscribes the held subscriptions. It also reports page start
 * and end to the analytics agent on resume and pause, and can gate navigation behind login.
 */
package com.lordenor.wxrd.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.callerio.news.listener.LoginHelper;
import cn.callerio.school.App;

import com.quavanor.wxkd.moudle.db.UgcArticleModel;
import com.umeng.analytics.MobclickAgent;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.RxHttp;

import rx.subscriptions.CompositeSubscription;

public class MyFragment extends Fragment {

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Each open*WebView helper returns without starting anything when the url is null or empty.
     * They differ only in the extras added beside "title" and "url"; here "from" is fixed to
     * "LEAGUE" and the article model is passed as a Parcelable.
     */
    public static void openLeagueWebView(Activity activity, String title, String url, UgcArticleModel articleModel) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("from", "LEAGUE");
        bundle.putParcelable("UgcArticleModel", articleModel);
        MoreActivity.startFragmentClass(activity, WebViewFragment.class, bundle);
    }

    public static void openWebView(Activity activity, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        MoreActivity.startFragmentClass(activity, WebViewFragment.class, bundle);
    }

    /**
     * 活动
     *
     * @param activity 上下文
     * @param title    标题
     * @param url      链接地址
     */
    public static void openActivityWebView(Activity activity, String title, String actId, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("activity_id", actId);
        bundle.putString("url", url);
        MoreActivity.startFragmentClass(activity, WebViewFragment.class, bundle);
    }

    public static void openRankWebView(Activity activity, String title, String url, boolean isTeamRank, boolean isUserRank) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("isTeamRank", isTeamRank);
        bundle.putBoolean("isUserRank", isUserRank);
        MoreActivity.startFragmentClass(activity, WebViewFragment.class, bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView. Removing either leaves this fragment
        // registered on the bus.
        BusProvider.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        BusProvider.unregister(this);
        RxHttp.removeObserverables(this);
        unsubscribeAll();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is MyFragment's own class name, not the subclass's, so every subclass
        // reports under the same page name.
        MobclickAgent.onPageEnd(MyFragment.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(MyFragment.class.getName());
    }

    /**
     * Opens the fragment class through MoreActivity when login is not required or the user is
     * already logged in. Otherwise it starts the login flow from this fragment with request code 1
     * and opens nothing.
     */
    protected <T extends MyFragment> void startActivityIfLoggedIn(Class<T> fragmentClass, boolean needLoggedIn, Bundle arg) {
        if (!needLoggedIn || App.isUserLoggedIn()) {
            MoreActivity.startFragmentClass(getActivity(), fragmentClass, arg);
        } else {
            LoginHelper.startLoginFromFragment(this, 1);
        }
    }

    /**
     * After unsubscribe, an RxJava CompositeSubscription stays unsubscribed and unsubscribes
     * anything added to it at once, so this instance's set holds nothing new after onDestroyView.
     */
    protected void unsubscribeAll() {
        subscriptions.unsubscribe();
    }
}
