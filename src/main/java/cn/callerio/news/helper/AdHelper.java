/*
 * Preloads native ads from three sources (the BaiduNative SDK, the NativeAD SDK and a REST
 * endpoint tagged YOUTH) into one queue per source and hands them out one at a time. One instance
 * serves articles and one serves video, each with an AdStrategy of positions and ratio weights
 * matched by index. initAds starts loading every position with a positive ratio; pollAd makes a
 * weighted pick of a position, takes an ad from that source's queue, reloads once the queue
 * shrinks to the position's minLimit, and falls back to the other queues if it got nothing. Each
 * source allows one load in flight, tracked by its Subscription, and the first successful load
 * posts an AdLoadCompleteEvent.
 */
package cn.callerio.news.helper;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.ListUtils;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.AdView;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import cn.callerio.school.App;
import com.lordenor.wxrd.bean.AdExpend;
import com.lordenor.wxrd.bean.YouthAd;
import com.lordenor.wxrd.bean.ad.AdPosition;
import com.lordenor.wxrd.bean.ad.AdStrategy;
import com.lordenor.wxrd.bean.ad.AdStrategyItem;
import com.lordenor.wxrd.event.AdLoadCompleteEvent;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.util.JsonUtils;
import cn.callerio.core.control.logcat.Logcat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import rx.Observable;
import rx.Subscription;

public class AdHelper {

    public static final String SOURCE_GDT = "GDT";
    public static final String SOURCE_BAIDU = "BAIDU";
    public static final String SOURCE_YOUTH = "YOUTH";
    public static final String TAG = "AdHelper";
    /**
     * A concurrent queue, so loads can add and pollAd can remove without an outside lock.
     */
    private ConcurrentLinkedQueue<AdExpend> baiduQueue = new ConcurrentLinkedQueue<>();
    /**
     * When true every load method returns at once, including retries; already-queued ads can still
     * be polled.
     */
    boolean disabled = false;
    /**
     * Cleared by the first successful load, so AdLoadCompleteEvent goes out only once while it
     * stays false.
     */
    boolean loadEventPending = true;
    /**
     * A non-null subscription that is still subscribed means a load for that source is in flight
     * and further load calls are ignored.
     */
    private Subscription baiduSubscription;
    private Subscription gdtSubscription;
    private Subscription youthSubscription;
    /**
     * Retry counters: compared with maxRetries in each error handler and reset to zero after a
     * load that returned ads.
     */
    private int baiduRetryCount;
    private int gdtRetryCount;
    private int youthRetryCount;
    private int maxRetries = 1;
    private AdStrategy strategy;

    private ConcurrentLinkedQueue<AdExpend> gdtQueue = new ConcurrentLinkedQueue<>();
    private ConcurrentLinkedQueue<AdExpend> youthQueue = new ConcurrentLinkedQueue<>();
    /**
     * Chooses the video or article endpoint for the YOUTH source; set true only for the holder's
     * video instance.
     */
    boolean video;

    /**
     * Holder idiom: the two instances are built when this class is first touched from getInstance,
     * and the JVM makes that initialization thread-safe.
     */
    private static class HelpHolder {
        private final static AdHelper articleHelper = new AdHelper();
        private final static AdHelper videoHelper = new AdHelper();

        static {
            videoHelper.video = true;
        }
    }

    AdHelper() {
    }

    /**
     * Returns the article or video instance and, if it has no strategy yet, loads one through
     * setStrategy(null).
     */
    public static AdHelper getInstance(boolean video) {
        if (video) {
            AdHelper instance = HelpHolder.videoHelper;
            if (instance == null) {
                instance = getInstance(video);
            }
            if (instance.strategy == null) {
                instance.setStrategy(null);
            }
            return instance;
        } else {
            AdHelper instance = HelpHolder.articleHelper;
            if (instance == null) {
                instance = getInstance(video);
            }
            if (instance.strategy == null) {
                instance.setStrategy(null);
            }
            return instance;
        }
    }

    /**
     * A null argument means load the stored strategy, falling back to the default one when none is
     * stored.
     */
    public void setStrategy(AdStrategy strategy) {
        if (strategy == null) {
            this.strategy = AdStrategy.get();
            if (this.strategy == null) {
                this.strategy = AdStrategy.getDefalutAdStrategy();
            }
        } else this.strategy = strategy;
    }

    /**
     * Chooses article or video settings from the argument, not from the video field. A position is
     * loaded only if the ratio at its index is positive; a missing ratio counts as 0. Example:
     * positions [GDT, BAIDU, YOUTH] with ratios [3, 0] load only GDT, since BAIDU has 0 and YOUTH
     * has no ratio.
     */
    public void initAds(boolean video) {
        if (strategy == null) {
            return;
        }
        AdStrategyItem adStrategy = null;
        if (video) {
            adStrategy = strategy.video;
        } else {
            adStrategy = strategy.article;
        }
        if (adStrategy == null || adStrategy.adPositions == null || adStrategy.adPositions.size() == 0) {
            return;
        }
        for (int i = 0; i < adStrategy.adPositions.size(); i++) {
            AdPosition adPosition = adStrategy.adPositions.get(i);
            int ratio = 0;
            if (adStrategy.ratios != null && i < adStrategy.ratios.size()) {
                ratio = adStrategy.ratios.get(i);
            }
            if (adPosition != null && adPosition.source != null) {
                Logcat.tag(TAG).log("init Ads %s", adPosition.source);
                // Sources other than the three constants are skipped; the null check above keeps
                // the string switch from throwing.
                switch (adPosition.source) {
                    case SOURCE_GDT:
                        if (ratio > 0) {
                            loadGdtAd(adPosition);
                        }
                        break;
                    case SOURCE_BAIDU:
                        if (ratio > 0) {
                            loadBaiduAd(adPosition);
                        }
                        break;
                    case SOURCE_YOUTH:
                        if (ratio > 0) {
                            loadYouthAd(adPosition);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns one ad or null; null means no queue had anything usable.
     */
    public AdExpend pollAd(boolean video) {
        if (strategy == null) {
            return null;
        }
        AdStrategyItem adStrategy;
        if (video) {
            adStrategy = strategy.video;
        } else {
            adStrategy = strategy.article;
        }
        if (adStrategy == null || adStrategy.adPositions == null || adStrategy.adPositions.size() == 0) {
            return null;
        }
        // Each pair maps a position index to its weight, so ratios and adPositions must line up by
        // index; a picked index past adPositions throws inside the try below and falls through to
        // the fallback.
        List<Pair<Integer, Integer>> pick = new ArrayList<>();
        List<Integer> ratios = adStrategy.ratios;
        if (ratios == null) {
            return null;
        }
        for (int i = 0; i < ratios.size(); i++) {
            Integer r = ratios.get(i);
            pick.add(new Pair<>(i, r));
        }
        // With zero or one ratio no random pick is made and position 0 is used.
        Integer pickIndex = 0;
        if (pick.size() > 1) {
            WeightRandom<Integer, Integer> weightRandom = new WeightRandom<>(pick);
            pickIndex = weightRandom.pick();
        }
        AdExpend data = null;
        try {
            AdPosition expendAdPosition = adStrategy.adPositions.get(pickIndex);
            // A negative minLimit is treated as 0, so a reload starts once the queue is empty.
            // Example: minLimit 2 and 3 queued ads: the poll leaves 2, 2 <= 2, so a load starts.
            if (expendAdPosition.minLimit < 0) expendAdPosition.minLimit = 0;
            switch (expendAdPosition.source) {
                case SOURCE_GDT:
                    data = gdtQueue.poll();
                    if (gdtQueue.size() <= expendAdPosition.minLimit) {
                        loadGdtAd(expendAdPosition);
                    }
                    break;
                case SOURCE_BAIDU:
                    data = pollBaiduAd();
                    if (baiduQueue.size() <= expendAdPosition.minLimit) {
                        loadBaiduAd(expendAdPosition);
                    }
                    break;
                case SOURCE_YOUTH:
                    data = youthQueue.poll();
                    if (youthQueue.size() <= expendAdPosition.minLimit) {
                        loadYouthAd(expendAdPosition);
                    }
                    break;
            }
            Logcat.tag(TAG).log("ad source %s qq_ads_size %s baidu_ad_size %s youth_ad_size %s",
                    expendAdPosition.source,
                    gdtQueue.size(),
                    baiduQueue.size(),
                    youthQueue.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback when the picked source gave nothing or threw: a GDT ad first, else Baidu, then
        // YOUTH if still null; these polls start no reload.
        if (data == null) {
            if (gdtQueue.size() > 0) {
                data = gdtQueue.poll();
            } else if (baiduQueue.size() > 0) {
                data = pollBaiduAd();
            }
            if (data == null && youthQueue.size() > 0) {
                data = youthQueue.poll();
            }
        }
        return data;
    }

    /**
     * Drops, by recursion, queued entries with no response or whose response is no longer
     * available, and returns the first usable one, or null once the queue is empty.
     */
    private AdExpend pollBaiduAd() {
        AdExpend adExpend = baiduQueue.poll();
        if (adExpend == null) {
            return adExpend;
        }
        if (adExpend.nativeResponse == null || !adExpend.nativeResponse.isAdAvailable(App.getAppContext())) {
            return pollBaiduAd();
        }
        return adExpend;
    }

    /**
     * The error handler clears the subscription before calling this method again, so the in-flight
     * guard lets the retry through. With maxRetries 1 a failure is retried once; if that fails
     * too, nothing more runs until a later call.
     */
    private synchronized void loadBaiduAd(final AdPosition position) {
        if (disabled) {
            return;
        }
        if (baiduSubscription != null && !baiduSubscription.isUnsubscribed()) {
            return;
        }
        baiduSubscription = createBaiduObservable(position)
                .compose(RxSchedulers.io_main())
                .subscribe(dataRefs -> {
                    postLoadCompleteEvent();
                    if (baiduSubscription != null) {
                        baiduSubscription.unsubscribe();
                    }
                    baiduSubscription = null;
                }, throwable -> {
                    if (baiduSubscription != null) {
                        baiduSubscription.unsubscribe();
                    }
                    baiduSubscription = null;
                    if (baiduRetryCount < maxRetries) {
                        loadBaiduAd(position);
                        baiduRetryCount++;
                    }
                }, () -> {
                    if (baiduSubscription != null) {
                        baiduSubscription.unsubscribe();
                    }
                    baiduSubscription = null;
                });
    }

    /**
     * Nothing runs until subscription; the app id is set before the BaiduNative request object is
     * built. The emitted list holds every response, but the queue gets only those whose titles are
     * new.
     */
    private Observable<List<NativeResponse>> createBaiduObservable(final AdPosition position) {
        return Observable.create((Observable.OnSubscribe<List<NativeResponse>>) subscriber -> {
            AdView.setAppSid(App.getAppContext(), position.appId);
            BaiduNative baiduNative = new BaiduNative(App.getAppContext(), position.positionId,
                    new BaiduNative.BaiduNativeNetworkListener() {

                        @Override
                        public void onNativeFail(NativeErrorCode errorCode) {
                            Logcat.tag(TAG).log("百度广告-没有获取到");
                            // The error handler in loadBaiduAd decides whether to retry.
                            // errorCode is null when an empty result is reported as a failure
                            subscriber.onError(new Throwable(String.valueOf(errorCode)));
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onNativeLoad(List<NativeResponse> responses) {
                            // An empty or null result goes through onNativeFail, so it takes the
                            // same error and retry path as a real failure.
                            if (responses == null || responses.isEmpty()) {
                                onNativeFail(null);
                                return;
                            }
                            // A non-empty answer resets the retry count, so later failures get
                            // their retries again.
                            baiduRetryCount = 0;
                            for (int i = 0; i < responses.size(); i++) {
                                NativeResponse n = responses.get(i);
                                boolean repeat = false;
                                // Duplicates are detected by title against queued ads; a queued ad
                                // with an empty title never counts as a match, so e.g. two ads
                                // titled "A" keep only the first.
                                for (AdExpend item : baiduQueue) {
                                    if (item.nativeResponse != null) {
                                        if (!TextUtils.isEmpty(item.nativeResponse.getTitle())
                                                && item.nativeResponse.getTitle().equals(n.getTitle())) {
                                            repeat = true;
                                            Log.d(TAG, "onNativeLoad: " + n.getTitle());
                                        }
                                    }
                                }
                                if (!repeat) {
                                    baiduQueue.add(new AdExpend(n, position));
                                }
                            }
                            subscriber.onNext(responses);
                            subscriber.onCompleted();
                            Logcat.tag(TAG).log("百度广告:获取" + responses.size() + " 条广告");
                        }

                    });

            BaiduHelper.requestAd(baiduNative);
        });
    }

    /**
     * Same load, guard and retry pattern as loadBaiduAd, for the NativeAD source.
     */
    private void loadGdtAd(final AdPosition position) {
        if (disabled) {
            return;
        }
        if (gdtSubscription != null && !gdtSubscription.isUnsubscribed()) {
            return;
        }
        gdtSubscription = createGdtObservable(position)
                .compose(RxSchedulers.io_main())
                .subscribe(dataRefs -> {
                    postLoadCompleteEvent();
                    if (gdtSubscription != null) {
                        gdtSubscription.unsubscribe();
                    }
                    gdtSubscription = null;
                }, throwable -> {
                    if (gdtSubscription != null) {
                        gdtSubscription.unsubscribe();
                    }
                    gdtSubscription = null;
                    if (gdtRetryCount < maxRetries) {
                        loadGdtAd(position);
                        gdtRetryCount++;
                    }
                }, () -> {
                    if (gdtSubscription != null) {
                        gdtSubscription.unsubscribe();
                    }
                    gdtSubscription = null;
                });

    }

    private Observable<List<NativeADDataRef>> createGdtObservable(final AdPosition position) {
        // The position is logged when the Observable is built, not when the request runs.
        Logcat.tag(TAG).log("腾讯广告-:参数:" + JsonUtils.toJson(position));

        return Observable.create((Observable.OnSubscribe<List<NativeADDataRef>>) subscriber -> {
            NativeAD nativeAD = new NativeAD(App.getAppContext(), position.appId, position.positionId,
                    new NativeAD.NativeAdListener() {
                        @Override
                        public void onADLoaded(List<NativeADDataRef> ads) {
                            // An empty answer is reported as an error with code 0 so it goes
                            // through the retry path.
                            if (ads == null || ads.isEmpty()) {
                                handleError(new AdError(0, "没有广告了"));
                                return;
                            }
                            gdtRetryCount = 0;
                            for (int i = 0; i < ads.size(); i++) {
                                NativeADDataRef n = ads.get(i);

                                // Ads of pattern type 1 are kept only if they have an image or an
                                // icon URL.
                                if (n.getAdPatternType() == 1) {
                                    if (TextUtils.isEmpty(n.getImgUrl()) && TextUtils.isEmpty(n.getIconUrl())) {
                                        continue;
                                    }
                                }
                                boolean repeat = false;
                                // Duplicates are found with equalsAdData against every ad already
                                // queued.
                                for (AdExpend item : gdtQueue) {
                                    if (item.nativeADDataRef != null && item.nativeADDataRef.equalsAdData(n)) {
                                        repeat = true;
                                        Log.d(TAG, "onNativeLoad: " + n.getTitle());
                                    }
                                }
                                if (!repeat) {
                                    gdtQueue.add(new AdExpend(n, position));
                                }
                            }
                            // The full list is emitted, including ads skipped or deduplicated
                            // above.
                            subscriber.onNext(ads);
                            subscriber.onCompleted();
                            Logcat.tag(TAG).log("腾讯广告-分栏:获取" + ads.size() + " 条广告");
                        }

                        @Override
                        public void onNoAD(AdError error) {
                            Logcat.tag(TAG).log("腾讯广告 %s ","LoadSplashADFail, " + error.getErrorMsg());
                            handleError(error);
                        }

                        @Override
                        public void onADStatusChanged(NativeADDataRef ad) {
                            Logcat.tag(TAG).log("腾讯广告 %s","onADStatusChanged");
                            // A status change on any ad is also sent through handleError, so it
                            // ends the subscriber with an error.
                            handleError(new AdError(0, "onADStatusChanged"));
                        }

                        @Override
                        public void onADError(NativeADDataRef ad, AdError error) {
                            Logcat.tag(TAG).log("腾讯广告 %s","onADError:" + error.getErrorMsg());
                            handleError(error);
                        }

                        public void handleError(AdError error) {
                            Logcat.tag(TAG).log("腾讯广告-没有获取到");
                            subscriber.onError(new Throwable(error.getErrorMsg()));
                            subscriber.onCompleted();
                        }


                    });
            // Asks the SDK for position.adCount ads.
            nativeAD.loadAD(position.adCount);
        });
    }

    private void logGdtAds(List<NativeADDataRef> ads) {
        for (NativeADDataRef n : ads) {
            Logcat.tag(TAG).log("分栏: 广告-" + n.getTitle() + " " + n.getImgUrl(), "" + n.getDesc());
        }
    }

    /**
     * Posts at most one AdLoadCompleteEvent, whichever source succeeds first.
     */
    private void postLoadCompleteEvent() {
        if (loadEventPending) {
            BusProvider.post(new AdLoadCompleteEvent());
            loadEventPending = false;
        }
    }

    /**
     * Unlike the SDK sources, success clears the subscription first, queues every item with no
     * dedup, posts the event even for an empty list and resets the retry count.
     */
    private void loadYouthAd(final AdPosition position) {
        if (disabled) {
            return;
        }
        if (youthSubscription != null && !youthSubscription.isUnsubscribed()) {
            return;
        }
        youthSubscription = createYouthObservable().compose(RxSchedulers.io_main())
                .subscribe(list -> {
                    if (youthSubscription != null) {
                        youthSubscription.unsubscribe();
                    }
                    youthSubscription = null;
                    if (!ListUtils.isEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            youthQueue.add(new AdExpend(list.get(i), position));
                        }
                    }
                    postLoadCompleteEvent();
                    youthRetryCount = 0;
                    Logcat.tag(TAG).log("本地广告-分栏: 获取" + (list == null ? 0 : list.size()) + " 条广告");
                }, throwable -> {
                    if (youthSubscription != null) {
                        youthSubscription.unsubscribe();
                    }
                    youthSubscription = null;
                    if (youthRetryCount < maxRetries) {
                        loadYouthAd(position);
                        youthRetryCount++;
                    }
                }, () -> {
                    if (youthSubscription != null) {
                        youthSubscription.unsubscribe();
                    }
                    youthSubscription = null;
                });

    }

    /**
     * The endpoint is chosen by this instance's video field, and each response is reduced to its
     * item list.
     */
    private Observable<List<YouthAd>> createYouthObservable() {
        if (video) {
            return RestApi.getApiService().adVideo()
                    .map(BaseResponseModel::getItems);
        } else {
            return RestApi.getApiService().adArticle()
                    .map(BaseResponseModel::getItems);
        }
    }

    /**
     * Makes a weighted pick over the splash ratios and returns the position at that index; any
     * exception, from WeightRandom or from the list lookup, yields null.
     */
    public AdPosition pickSplashPosition() {
        if (strategy == null || strategy.splash == null) {
            return null;
        }
        try {
            List<Pair<Integer, Integer>> pick = new ArrayList<>();
            List<Integer> ratios = strategy.splash.ratios;
            if (!ListUtils.isEmpty(ratios)) {
                for (int i = 0; i < ratios.size(); i++) {
                    Integer r = ratios.get(i);
                    pick.add(new Pair<>(i, r));
                }
            }
            WeightRandom<Integer, Integer> weightRandom = new WeightRandom<>(pick);
            Integer pickIndex = weightRandom.pick();
            return strategy.splash.adPositions.get(pickIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * Only new loads check this flag, so a load already in flight still fills its queue after
     * disabling.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
