/*
 * Runs the launch screen. On activity creation it loads the saved user and runs a jump that opens
 * MainActivity for signed-out users; for logged-in users it first asks the server about phone
 * binding and opens LoginByPhoneActivity when completion is required. The same jumpRunnable is
 * reused by ad taps, the skip button, delayed posts on the ad thumbnail and the closed-ad result.
 * hasEntered lets only one run start the next screen, and any later run just finishes the host
 * activity. A tapped ad either starts an app download or opens WebAdFragment, and each path
 * reports a dash-joined census string. Each destroy advances a launch counter in preferences.
 */
package com.lordenor.wxrd.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.league.model.PushAction;
import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.ui.login.LoginByPhoneActivity;

import com.google.gson.JsonParser;
import com.lordenor.wxrd.ActivityManager;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.SpreadApp;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.bean.YouthAd;
import com.lordenor.wxrd.download.DownManager;
import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.RunUtils;

import io.reactivex.annotations.NonNull;

public class SplashFragment extends MyFragment implements View.OnClickListener {
    public static final String AD_LOG_TAG = "AdHelper";
    /**
     * The result WebAdFragment sets when its close button is pressed, checked in
     * onActivityResult.
     */
    public static final int RESULT_CODE_AD_CLOSED = 1;
    /**
     * The ad behind the splash thumbnail; showAd and onSkipAdClicked both handle it being null.
     */
    private YouthAd adInfo;
    @ID(id = R.id.iv_ad_thumb)
    private ImageView adThumb;
    @ID(id = R.id.rl_ad_layout)
    private FrameLayout adLayout;
    /**
     * Set by showAd once an ad with an image is acted on. jumpWhenReady also uses it to hold back
     * the jump once while the host lacks window focus.
     */
    public boolean adReady;

    /**
     * onClick handles this id, and onSkipAdClicked hides the view after a tap, so each visible
     * button can post the delayed jump only once.
     */
    @ID(click = true, id = R.id.tv_skip_ad)
    View skipAdView;
    private String tencentAppId;
    private String tencentPosId;
    /**
     * Built in onActivityCreated. Every way out of the splash runs it directly or posts it on
     * adThumb, so it must exist before onResume, clicks or activity results use it.
     */
    private Runnable jumpRunnable;
    /**
     * Chooses between the two branches of onSkipAdClicked; false unless set.
     */
    private boolean isStaySplash;
    /**
     * Lets enterMainFlow start the next screen at most once. It starts true when MainActivity is
     * already running, and then the splash only finishes itself.
     */
    private boolean hasEntered;
    /**
     * Taken from the "action" argument and forwarded in every intent this fragment starts.
     */
    private PushAction pushAction;
    private UserInfo userInfo;
    private final long splashDelayMillis = 1000;
    int pendingCount = 0;
    boolean hasResumed = false;
    boolean jumpPendingOnResume = false;

    /**
     * The action is stored under "action", read back under that key in onCreate, and passed on
     * unchanged to MainActivity or LoginByPhoneActivity.
     */
    public static SplashFragment newInstance(PushAction pushAction) {
        Bundle args = new Bundle();
        args.putParcelable("action", pushAction);
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SplashFragment() {
        this.tencentAppId = "YOUR_TENCENT_APP_ID";
        this.tencentPosId = "YOUR_TENCENT_POS_ID";
        // adReady starts false, so the first jumpWhenReady call made without window focus is held
        // back instead of jumping.
        this.adReady = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        App.resetLaunchTime();
        // Read before any jump, so a splash opened over a running MainActivity closes instead of
        // opening a second one.
        this.hasEntered = ActivityManager.getInstance().isMainActivityRunning();
        String user = PrefernceUtils.getString(ConfigName.USER_INFO);
        // With no saved user JSON, userInfo stays null, and that null is what reaches
        // LoginByPhoneActivity as the "userInfo" extra.
        if (!TextUtils.isEmpty(user)) {
            this.userInfo = JsonUtils.parseObject(user, UserInfo.class);
            this.userInfo.toString();
        }
        String m = "" + App.isUserLoggedIn();
        // Wrapped in a Runnable so the same step can be posted with a delay on adThumb or rerun
        // from clicks and results.
        this.jumpRunnable = () -> {
            enterMainFlow();
        };
        if (PrefernceUtils.getInt(ConfigName.REVIEW_PROMPT_COUNT) == -1) {
            this.jumpRunnable.run();
        } else {
            this.jumpRunnable.run();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, which newInstance guarantees.
        this.pushAction = getArguments().getParcelable("action");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        ViewHelper.init(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // launch counter, restarted once it passes 1000
        int launchCount = PrefernceUtils.getInt(ConfigName.LAUNCH_COUNT, 0);
        // Example: a stored 1000 becomes 1001, a stored 1001 becomes 1, and a missing value reads
        // as 0 and becomes 1.
        PrefernceUtils.setInt(ConfigName.LAUNCH_COUNT, (launchCount <= 1000 ? launchCount : 0) + 1);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.jumpPendingOnResume) {
            this.jumpRunnable.run();
        }
    }

    @Override
    public void onClick(View v) {
        // The thumbnail handler and its fallback both run jumpRunnable; only the main handler then
        // opens the ad.
        switch (v.getId()) {
            case R.id.iv_ad_thumb:
                RunUtils.runOrFallback(this::runAdThumbClick, this::runAdThumbFallback);
                return;
            case R.id.tv_skip_ad:
                onSkipAdClicked();
                return;
            default:
                return;
        }
    }

    private void runAdThumbFallback() {
        this.jumpRunnable.run();
    }

    private void runAdThumbClick() {
        // The jump runs first, so the next screen is started before the ad page or download is
        // launched over it.
        this.jumpRunnable.run();
        showAd();
    }

    /**
     * The flag is set before branching, so a second run from a later click or delayed post
     * finishes the activity instead of starting another screen.
     */
    private void enterMainFlow() {
        if (!this.hasEntered) {
            this.hasEntered = true;
            if (App.isUserLoggedIn()) {
                checkPhoneBind();
                return;
            } else {
                jumpToMain();
                return;
            }
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Thumbnail taps are wired here by hand to this fragment's onClick.
        view.findViewById(R.id.iv_ad_thumb).setOnClickListener(this);
    }

    private void checkPhoneBind() {
        // A failed check goes on to MainActivity.
        RxHttp.call(this, "check_phone_bind", response -> {
            handlePhoneBindResponse(response);
        }, (httpCode, exception) -> {
            jumpToMain();
        }, "");
    }

    /**
     * Does nothing without an ad or an image URL. An ad marked as an app, or one whose wapUrl is
     * empty or does not start with "http", is downloaded through DownManager. Any other ad opens
     * wapUrl in WebAdFragment.
     */
    private void showAd() {
        if (this.adInfo == null || TextUtils.isEmpty(this.adInfo.imageUrl)) {
            return;
        }
        // Marks the ad as taken, so jumpWhenReady stops holding back the jump.
        this.adReady = true;
        if (this.adInfo.isAPP() || TextUtils.isEmpty(this.adInfo.wapUrl) || !this.adInfo.wapUrl.startsWith("http")) {
            SpreadApp spreadApp = new SpreadApp();
            spreadApp.id = this.adInfo.id;
            spreadApp.url = this.adInfo.appUrl;
            spreadApp.pkg = this.adInfo.appPackage;
            spreadApp.image = this.adInfo.imageUrl;
            spreadApp.title = this.adInfo.title;
            spreadApp.description = this.adInfo.desc;
            spreadApp.from = 1;
            if (!TextUtils.isEmpty(spreadApp.pkg)) {
                // Keys the ad id by the package name's hashCode; it is skipped when there is no
                // package to key on.
                SP2Util.putIntByKey(spreadApp.pkg.hashCode(), spreadApp.id);
            }
            DownManager.startDownload(getActivity(), spreadApp);
            // The census string is id-position-type-act. For example, id 42 gives "42-0-1-1" on
            // this download path and "42-0-1-0" on the web path below.
            reportAdCensus(this.adInfo.id, 0, 1, 1);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", this.adInfo.title);
        bundle.putString("url", this.adInfo.wapUrl);
        MoreActivity.startFragmentClass(getActivity(), WebAdFragment.class, bundle);
        reportAdCensus(this.adInfo.id, 0, 1, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE_AD_CLOSED continues the jump. WebAdFragment sets it in closePage, while
        // its back path finishes without setting a result.
        if (RESULT_CODE_AD_CLOSED == resultCode) {
            jumpWhenReady();
        }
    }

    /**
     * The first call made while the host is missing or unfocused, with adReady false, only sets
     * adReady. The next call runs the jump. Example: no focus and adReady false sets adReady true
     * and returns, and a later call runs jumpRunnable.
     */
    private void jumpWhenReady() {
        if ((getActivity() == null || !getActivity().hasWindowFocus()) && !this.adReady) {
            this.adReady = true;
        } else {
            this.jumpRunnable.run();
        }
    }

    /**
     * A successful response must carry result JSON with a require_complete string. "1" sends the
     * user to LoginByPhoneActivity with the user and push action, any other value sends them to
     * MainActivity, and a failed response falls back to jumpToMain.
     */
    private void handlePhoneBindResponse(HttpResponse httpResponse) {
        if (httpResponse.success) {
            JsonParser jsonParser = new JsonParser();
            if (jsonParser.parse(httpResponse.result).getAsJsonObject().get("require_complete").getAsString().equals("1")) {
                Intent intent = new Intent(getActivity(), LoginByPhoneActivity.class);
                intent.putExtra("userInfo", this.userInfo);
                intent.putExtra("activity", "SplashActivity");
                intent.putExtra("action", this.pushAction);
                startActivity(intent);
                getActivity().finish();
                // overridePendingTransition is called right after startActivity and finish so the
                // fade applies to this switch.
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return;
            }
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("action", this.pushAction);
            startActivity(intent);
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            jumpToMain();
        }
    }

    private void scheduleJump() {
        this.adThumb.postDelayed(this.jumpRunnable, 1000);
    }

    private void reportAdCensus(int adId, int adPosition, int adType, int adAct) {
        // Fire-and-forget: nothing here reads the reply.
        RestApi.getApiService().adCensus(adId + "-" + adPosition + "-" + adType + "-" + adAct).compose(RxSchedulers.io_main()).subscribe(new RxActionSubscriber<>());
    }

    /**
     * With isStaySplash set, the jump waits the ad's stay_time in seconds (3 gives 3000 ms), or
     * runs at once when there is no ad. Otherwise it waits a fixed second. The button is hidden in
     * both cases.
     */
    private void onSkipAdClicked() {
        UMUtils.reportEvent("splash_pass");
        if (this.isStaySplash) {
            this.skipAdView.setVisibility(View.GONE);
            if (this.adInfo != null) {
                this.adThumb.postDelayed(this.jumpRunnable, this.adInfo.stay_time * 1000);
                reportAdCensus(this.adInfo.id, 0, 1, 0);
                return;
            }
            this.jumpRunnable.run();
            return;
        }
        this.skipAdView.setVisibility(View.GONE);
        this.adThumb.postDelayed(this.jumpRunnable, 1000L);
        if (this.adInfo != null) {
            reportAdCensus(this.adInfo.id, 0, 1, 1);
        }
    }

    private void jumpToMain() {
        // A stored -1 is replaced with 1 before MainActivity opens; other values are kept.
        if (-1 == PrefernceUtils.getInt(ConfigName.FONT_SIZE)) {
            PrefernceUtils.setInt(ConfigName.FONT_SIZE, 1);
        }
        // A delayed post can fire after detachment, and with no activity nothing is opened.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("action", this.pushAction);
            startActivity(intent);
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    private boolean isXiaomiDevice() {
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        return "Xiaomi".toUpperCase().equals(brand.toUpperCase()) || "Xiaomi".toUpperCase().equals(manufacturer.toUpperCase());
    }

    private boolean isAdIntervalElapsed() {
        long firstStartTime = SP2Util.getLong("first_start_time");
        // interval is stored in hours
        int adInterval = PrefernceUtils.getInt(ConfigName.AD_INTERVAL_HOURS);
        if (firstStartTime <= 0 || (System.currentTimeMillis() - firstStartTime) / 1000 < adInterval * 60 * 60) {
            return false;
        }
        return true;
    }
}
