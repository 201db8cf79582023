/*
 * Base fragment that delays loading its data until it is visible. onCreateView builds and
 * initialises the view, then either loads at once or marks a load as pending. setUserVisibleHint
 * runs that pending load when the page becomes visible. It also owns a subscription set that is
 * torn down with the view, reports page start and end to analytics, and offers static helpers that
 * open WebViewFragment with different argument bundles.
 */
package cn.callerio.school.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.callerio.news.listener.LoginHelper;
import cn.callerio.school.App;

import com.quavanor.wxkd.moudle.db.UgcArticleModel;
import com.umeng.analytics.MobclickAgent;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.MyFragment;
import com.lordenor.wxrd.ui.WebViewFragment;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseLazyLoadFragment extends Fragment {
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * True from view creation until the first load. It is also cleared when the view is destroyed,
     * so a destroyed view never triggers loadData.
     */
    private boolean lazyLoadPending = false;

    // 带投稿文章信息的webview
    public static void openUgcArticle(Activity activity, String title, String url, UgcArticleModel ugcArticle) {
        // In each of these helpers, a null or empty url opens nothing and builds no bundle.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("from", "LEAGUE");
        // The article travels as a Parcelable next to a fixed "from" marker.
        bundle.putParcelable("UgcArticleModel", ugcArticle);
        MoreActivity.startFragmentClass(activity, WebViewFragment.class, bundle);
    }

    //普通的webview
    public static void openWebPage(Activity activity, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        MoreActivity.startFragmentClass(activity, WebViewFragment.class, bundle);
    }


    //普通的webview
    public static void openWebPageWithActivityId(Activity activity, String title, String activity_id, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("activity_id", activity_id);
        bundle.putString("url", url);
        MoreActivity.startFragmentClass(activity, WebViewFragment.class, bundle);
    }

    // 排行榜页面的webview
    public static void openRankPage(Activity activity, String title, String url, boolean isTeamRank, boolean isUserRank) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // The two flags are set independently, and nothing here stops both from being true.
        bundle.putBoolean("isTeamRank", isTeamRank);
        bundle.putBoolean("isUserRank", isUserRank);
        MoreActivity.startFragmentClass(activity, WebViewFragment.class, bundle);
    }

    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initViews();


    public abstract void loadData();


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Clearing the flag right after loading makes this a one-time load, so later visibility
        // changes do not reload.
        if (lazyLoadPending && isVisibleToUser) {
            loadData();
            lazyLoadPending = false;
        }
    }

    protected <T extends MyFragment> void startFragmentWithLogin(Class<T> cls, boolean needLogin, Bundle b) {
        if (needLogin && !App.isUserLoggedIn()) {
            // Starts login with request code 1 instead, and this method does not open the target
            // fragment afterwards.
            LoginHelper.startLoginFromFragment(this, 1);
        } else {
            MoreActivity.startFragmentClass(getActivity(), cls, b);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 1. 先创建内容视图（子类实现）
        View contentView = this.createContentView(inflater, container);

        // 2. 再初始化 View
        this.initViews();

        // 3. 可见时加载数据，否则等到可见时再加载
        this.lazyLoadPending = true;
        // loadData always runs after initViews, so subclasses can rely on their views existing
        // when loading starts.
        if (this.getUserVisibleHint()) {
            this.loadData();
            this.lazyLoadPending = false;
        }

        return contentView;
    }


    /**
     * Subscriptions added before this call are cancelled; any added later go into the new set.
     */
    protected void unsubscribeRequests() {
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
    }


    @Override
    public void onDestroyView() {
        BusProvider.unregister(this);
        RxHttp.removeObserverables(this);
        // CompositeSubscription.unsubscribe is final, so unsubscribeRequests puts a fresh one in
        // place for the next view.
        unsubscribeRequests();
        super.onDestroyView();
        // Cleared so that a visibility change after the view is gone does not call loadData.
        lazyLoadPending = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every subclass reports MyFragment's class name, so all of them appear as one page in
        // analytics.
        MobclickAgent.onPageEnd(MyFragment.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(MyFragment.class.getName());
    }
}
