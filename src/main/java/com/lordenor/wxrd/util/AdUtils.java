/*
 * Reads the cached ad configuration and computes where ads go in a feed batch, plus background
 * scans of article lists for ads. fetchAdConfigWithFallback parses the config JSON from
 * preferences on the io scheduler and hands the result, possibly null, to a callback on the main
 * thread. distributeAds and getAdPositions are built on it. Both are gated by the channel's switch
 * in that config and by the local FEED_AD_ENABLED preference, and both use the same spacing
 * arithmetic. distributeAds also pairs each position with an ad taken in rotation from a
 * caller-owned queue. The hasAd methods scan on io and report a boolean on the main thread.
 */
package com.lordenor.wxrd.util;

import androidx.annotation.NonNull;
import android.util.Pair;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lordenor.wxrd.bean.AdExpend;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.ad.AdConfigNew;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AdUtils {

    public static void distributeAds(int count, String id, LinkedList<AdExpend> adExpendQueue, String version, OnAdsReadyListener<AdExpend> adAddBackListener) {
        fetchAdConfig((AdConfigNew acn) -> {
            // Id "0" checks the home switch, and any other id checks the sub-channel switch. A
            // null config counts as enabled, so ads are placed with default spacing when no config
            // is cached.
            boolean homeFlowadEnabled = !("0".equals(id) ? acn != null && !acn.isHomeFlowad() : acn != null && !acn.isSubChannelFlowad());
            homeFlowadEnabled = PrefernceUtils.getBoolean(ConfigName.FEED_AD_ENABLED, true) && homeFlowadEnabled;
            if (homeFlowadEnabled) {
                List<Pair<Integer, AdExpend>> originalAdPositions = new ArrayList<>();
                // Missing or non-positive values fall back to interval 4 and first position 3.
                int interval = acn != null && acn.home_ad_interval > 0 ? acn.home_ad_interval : 4;
                int firstPosition = acn != null && acn.home_ad_from_position > 0 ? acn.home_ad_from_position : 3;

                // Example: count 10, first 3, interval 4. 3+1 >= 4, so (10-3)/4+1 = 2. With first
                // 1 and count 4, 1+1 < 4 gives (4-1)/4 = 0, and the fallback below raises it to 1.
                int positionCount = (firstPosition + 1) >= interval ? (count - firstPosition) / interval + 1 : (count - firstPosition) / interval;
                if (positionCount == 0 && firstPosition < count) {
                    positionCount = 1;
                }

                // With an empty or null queue, the method returns before computing positions, and
                // the listener is never called.
                if (adExpendQueue == null || adExpendQueue.isEmpty()) {
                    Loger.log("无展示广告");
                    return;
                }

                for (int i = 0; i < positionCount; i++) {
                    // pollAd rotates the queue, so with fewer ads than positions the ads repeat in
                    // order: queue A,B over three positions yields A,B,A.
                    AdExpend adExpend = pollAd(adExpendQueue);
                    if (adExpend == null) break;

                    // Each later position is the previous one plus interval plus 1, leaving
                    // interval slots between ads. With first 3 and interval 4, that gives 3, 8,
                    // 13.
                    int realPosition = i == 0 ?
                            firstPosition : originalAdPositions.get(originalAdPositions.size() - 1).first + interval + 1;

                    Loger.log("batchSize:" + count+" interval:"+interval+ " from_position:"+firstPosition+"  realPosition:" + realPosition);
                    originalAdPositions.add(new Pair<>(realPosition, adExpend));

                }
                if (adAddBackListener != null) {
                    adAddBackListener.onAdsReady(originalAdPositions);
                }
            }
        });
    }

    /**
     * Same gating and arithmetic as distributeAds but returns bare positions. When ads are
     * disabled the listener is not called, and when enabled it is called without a null check.
     */
    public static void getAdPositions(int count, String id, OnAdPositionsReadyListener<Integer> adAddBackListener) {
        fetchAdConfig((AdConfigNew acn) -> {
            boolean homeFlowadEnabled = !("0".equals(id) ? acn != null && !acn.isHomeFlowad() : acn != null && !acn.isSubChannelFlowad());
            homeFlowadEnabled = PrefernceUtils.getBoolean(ConfigName.FEED_AD_ENABLED, true) && homeFlowadEnabled;
            if (homeFlowadEnabled) {
                List<Integer> positions = new ArrayList<>();
                int interval = acn != null && acn.home_ad_interval > 0 ? acn.home_ad_interval : 4;
                int firstPosition = acn != null && acn.home_ad_from_position > 0 ? acn.home_ad_from_position : 3;

                int positionCount = (firstPosition + 1) >= interval ? (count - firstPosition) / interval + 1 : (count - firstPosition) / interval;
                if (positionCount == 0 && firstPosition < count) {
                    positionCount = 1;
                }

                for (int i = 0; i < positionCount; i++) {
                    int realPosition = i == 0 ?
                            firstPosition : positions.get(positions.size() - 1) + interval + 1;
                    positions.add(realPosition);
                }
                adAddBackListener.onPositionsReady(positions);
            }
        });
    }

    // 从广告队列中取出广告数据，并将其返回队尾，准备下次使用
    private static AdExpend pollAd(@NonNull LinkedList<AdExpend> adExpendQueue) {
        // Null entries are popped and not re-added, so each call also drops nulls it meets,
        // recursing until it finds a real ad or the queue is empty.
        if (adExpendQueue.size() == 0) {
            return null;
        }
        AdExpend adExpend = adExpendQueue.pop();
        if (adExpend != null) {
            adExpendQueue.addLast(adExpend);
            return adExpend;
        } else {
            return pollAd(adExpendQueue);
        }
    }

    // 判断列表中是否含有可展示的广告
    public static void hasAdAsync(ArrayList<Article> articles, final Action1<Boolean> listener) {
        // Counts as an ad when adExpend is set with item_type 2, 13, 14, 15, 16 or 17, or when
        // nativeResponse is set with item_type 0, 1, 2, 7, 8, 13, 14 or 15.
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            boolean hasAd = false;
            if (articles != null && !articles.isEmpty()) {
                Article info;
                for (int j = 0, size = articles.size(); j < size; j++) {
                    info = articles.get(j);
                    int itemType = info.item_type;
                    if (info.adExpend != null && (2 == itemType || 13 == itemType
                            || 15 == itemType || 16 == itemType || 17 == itemType
                            || 14 == itemType) || info.nativeResponse != null && (2 == itemType
                            || 13 == itemType || 15 == itemType || 14 == itemType)
                            || info.nativeResponse != null
                            && (itemType == 0 || 1 == itemType || 8 == itemType || 7 == itemType)) {
                        hasAd = true;
                        break;
                    }
                }
            }
            subscriber.onNext(hasAd);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> listener.call(b), e -> ThrowableExtension.printStackTrace(e));
    }

    // 判断列表中是否含有 adExpend 广告
    public static void hasAdExpendAsync(ArrayList<Article> articles, final Action1<Boolean> listener) {
        // Unlike hasAdAsync, item_type is ignored and null articles are skipped; any non-null
        // adExpend counts.
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            boolean hasAd = false;
            if (articles != null && !articles.isEmpty()) {
                Article info;
                for (int j = 0, size = articles.size(); j < size; j++) {
                    info = articles.get(j);
                    if (info != null && info.adExpend != null) {
                        hasAd = true;
                        break;
                    }
                }
            }
            subscriber.onNext(hasAd);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> listener.call(b), e -> ThrowableExtension.printStackTrace(e));
    }

    public static void fetchAdConfig(Action1<AdConfigNew> onCompleted) {
        fetchAdConfigWithFallback(onCompleted, null);
    }

    // 读取本地缓存的广告配置，出错时执行 onError
    public static void fetchAdConfigWithFallback(Action1<AdConfigNew> onCompleted, Runnable onError) {
        // With no callback nothing runs at all, and onError is not invoked either.
        if (onCompleted == null) return;
        Observable.create(new Observable.OnSubscribe<AdConfigNew>() {
            @Override
            public void call(Subscriber<? super AdConfigNew> subscriber) {
                emitConfig(subscriber);
            }

            public void emitConfig(Subscriber<? super AdConfigNew> subscriber) {
                // When parsing yields null, null is emitted as the config, which callers above
                // treat as ads enabled with default spacing.
                AdConfigNew adConfig = JsonUtils.parseObject(PrefernceUtils.getString(ConfigName.AD_CONFIG), AdConfigNew.class);
                if (adConfig != null) {
                    subscriber.onNext(adConfig);
                } else {
                    subscriber.onNext(null);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (AdConfigNew config) -> {
                            if (onCompleted != null) onCompleted.call(config);
                        },
                        e -> {
                            // onError runs only if the stream signals an error; a missing or
                            // unparsable config arrives through onCompleted as null instead.
                            if (onError != null) onError.run();
                        });
    }

    public enum AdType {
        SPLASH,
        HOME_FLOWAD,
        SUB_CHANNEL_FLOWAD,
        RANK_LIST_FLOWAD,
        WALL
    }

    public interface OnAdPositionsReadyListener<T> {
        void onPositionsReady(List<Integer> o);
    }

    public interface OnAdsReadyListener<T> {
        void onAdsReady(List<Pair<Integer, T>> os);
    }
}
