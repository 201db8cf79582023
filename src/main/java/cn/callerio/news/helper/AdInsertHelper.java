/*
 * Fetches ad slot indexes for a category and inserts one polled ad per index into an article
 * adapter, wrapping each ad in an Article with a numeric view type. loadAds and loadAdsAt request
 * the indexes through AdUtils, and the callback maps each index to a list position and passes it
 * with an ad to addAd. addAd drops positions past the adapter's end and picks the Baidu, QQ or
 * youth branch by which field of AdExpend is set. Each branch chooses the type from the ad's
 * shape, the page kind fixed at construction and, on list pages, a weighted small-picture draw.
 */
package cn.callerio.news.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.mobad.feeds.NativeResponse;
import com.lordenor.wxrd.bean.AdExpend;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.list.adapter.MyBaseAdapter;
import com.lordenor.wxrd.util.AdUtils;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 获取广告，并加载到文章适配器中
 */

public class AdInsertHelper {
    public static final String TAG = "AdHelper";

    /**
     * Target adapter; every insert goes here, and each entry point returns early while it is null.
     */
    private MyBaseAdapter adapter;
    /**
     * Fixed at construction; detail pages skip the small-picture draw and use the detail types 15,
     * 17 and 24.
     */
    private boolean isDetailPage;//true详情页，false非详情页

    public AdInsertHelper(MyBaseAdapter adapter, boolean isDetailPage) {
        this.adapter = adapter;
        this.isDetailPage = isDetailPage;
    }

    /**
     * @param position 从第几条开始插入广告算起
     */
    public void loadAds(int position, String catid, boolean isReal, Activity activity) {
        // Uses the same value as the offset and as the request position.
        loadAdsAt(position, position, catid, isReal, activity);
    }

    /**
     * @param gap  从第几条开始插入广告算起
     * @param loadGap 请求广告位置时传入的位置
     * @param catid 分类id
     * @param isReal true直接使用返回的位置，false在返回的位置上加上gap
     */
    public void loadAdsAt(int gap, int loadGap, String catid, boolean isReal, final Activity activity) {
        // An empty adapter gets no ad request at all, so no ads are polled for it.
        if (adapter == null || adapter.isEmpty()) {
            return;
        }
        // The callback runs when AdUtils delivers the index list, so the adapter is checked again
        // inside it.
        AdUtils.getAdPositions(loadGap, catid, gapList -> {
            if (adapter == null) {
                return;
            }
            for (Integer index : gapList) {
                // With isReal false the index is offset by gap: gap 5 and index 3 give position 8.
                // pollAd is called once per index, and a null result is dropped by addAd.
                addAd(isReal ? index : index + gap, AdHelper.getInstance(isDetailPage).pollAd(isDetailPage));
            }
        });

    }

    public void addAd(int position, AdExpend adExpend) {
        // A missing ad or adapter inserts nothing.
        if (adExpend == null || adapter == null) {
            return;
        }
        // Only positions inside the current list are used: with 10 items, 9 is accepted and 10 is
        // dropped.
        if (position > adapter.getCount() - 1) {
            return;
        }
        // Baidu takes precedence over QQ, and QQ over youth; an AdExpend with none of the three
        // set inserts nothing.
        if (adExpend.nativeResponse != null) {
            addBaiduAd(position, adExpend, adExpend.nativeResponse);
        } else if (adExpend.nativeADDataRef != null) {
            addQqAd(position, adExpend);
        } else if (adExpend.youthAd != null) {
            addYouthAd(position, adExpend);
        }
    }

    /**
     * 判断是否显示小图广告
     */
    private boolean isSmallPicEnabled() {
        //按小图、文字图的权重比例随机决定
        int smallPicWeight = PrefernceUtils.getInt(ConfigName.AD_SMALL_PIC_WEIGHT, 0);
        // Defaults 0 and 100 mean that, with no config, the draw can only pick the text-picture
        // style.
        int textPicWeight = PrefernceUtils.getInt(ConfigName.AD_TEXT_PIC_WEIGHT, 100);
        // Both weights zero means no draw is made and the text-picture style is used.
        if (smallPicWeight == 0 && textPicWeight == 0) {
            Logcat.tag(TAG).printf("是否显示小图:%s %s %s", false, smallPicWeight, textPicWeight);
            return false;
        }
        // Key 0 stands for small picture and key 1 for text picture; WeightRandom receives the two
        // weights as they are.
        List<Pair<Integer, Integer>> list = new ArrayList<>();
        list.add(new Pair<Integer, Integer>(0, smallPicWeight));
        list.add(new Pair<Integer, Integer>(1, textPicWeight));
        WeightRandom<Integer, Integer> weightRandom = new WeightRandom<>(list);
        int index = weightRandom.pick();

        Logcat.tag(TAG).printf("是否显示小图:%s %s %s", index == 0, smallPicWeight, textPicWeight);
        return index == 0 ? true : false;
    }


    /**
     * Maps the youth adPatternType to a view type: 0 gives 23, 1 gives 23 or 24, and any other
     * value gives 25.
     */
    private void addYouthAd(int position, AdExpend adExpend) {
        // Only holds the chosen type until insertItem.
        AtomicInteger type = new AtomicInteger();
        // On detail pages every pattern other than 1 is dropped, so only type 24 is inserted
        // there.
        if (isDetailPage && (adExpend.youthAd.adPatternType != 1)) {
            //详情页只插入adPatternType为1的广告
            return;
        }
        if (adExpend.youthAd.adPatternType == 0) {
            type.set(23);
        } else if (adExpend.youthAd.adPatternType == 1) {//adPatternType:项目类型（0列表小图,1详情文字图,2列表卡片广告 ）
            // On a detail page the left operand is false, so the draw is skipped and type 24 is
            // used.
            if (!isDetailPage && isSmallPicEnabled()) {
                type.set(23);
            } else {
                type.set(24);
            }
        } else {
            type.set(25);
        }
        adapter.insertItem(position, new Article(adExpend, type.get()));
    }

    /**
     * Picks one of the types 14, 2, 13 or 15 from the picture count, download flag, picture ratio
     * and page kind.
     */
    private void addBaiduAd(int position, AdExpend adExpend, NativeResponse ad) {
        int width = ad.getMainPicWidth();
        int height = ad.getMainPicHeight();
        AtomicInteger type = new AtomicInteger();
        // Exactly three multi-picture URLs give the three-picture style on any page.
        if (ad.getMultiPicUrls() != null && ad.getMultiPicUrls().size() == 3) {
            //14三图样式
            type.set(14);
        } else if (!TextUtils.isEmpty(ad.getImageUrl()) && ad.isDownloadApp()) {
            // A download ad with an image gets 15 on detail pages and a drawn 2 or 13 on list
            // pages.
            if (isDetailPage) {
                type.set(15);
            } else {
                if (isSmallPicEnabled()) {
                    type.set(2);
                } else {
                    //13左文右图
                    type.set(13);
                }
            }
        } else if (isDetailPage && height > 0 && width / height == 1) {
            // Reached on detail pages when the integer ratio width/height is 1, that is when width
            // is at least height and below twice height: 300x200 gives 1, while 400x200 gives 2
            // and falls through. The height check keeps the division from being by zero.
            type.set(15);
        } else {
            // No image, or an image equal to the icon, uses the default style, as does any
            // remaining detail-page ad.
            if (isDetailPage || TextUtils.isEmpty(ad.getImageUrl()) || ad.getImageUrl().equals(ad.getIconUrl())) {
                //默认样式
                if (isDetailPage) {
                    type.set(15);
                } else {
                    type.set(2);
                }
                Logcat.log("BAIDU_NORMAL");
            } else {
                if (isSmallPicEnabled()) {
                    type.set(2);
                } else {
                    //13左文右图
                    type.set(13);
                }
            }
        }
        adapter.insertItem(position, new Article(adExpend, type.get()));
    }

    /**
     * Maps the QQ pattern type: 2 gives 17, 1 gives 16 or 17, 3 gives 19, and anything else gives
     * 16.
     */
    private void addQqAd(int position, AdExpend adExpend) {
        AtomicInteger type = new AtomicInteger();
        int adPatternType = adExpend.nativeADDataRef.getAdPatternType();
        if (adPatternType == 2) {
            type.set(17);
        } else if (adPatternType == 1) {
            // Detail pages always take 17 for pattern 1; only list pages draw between 16 and 17.
            if (!isDetailPage && isSmallPicEnabled()) {
                type.set(16);
            } else {
                type.set(17);
            }
        } else if (adPatternType == 3) {
            type.set(19);
        } else {
            //默认样式
            type.set(16);
            Logcat.log("QQ_NORMAL");
        }
        adapter.insertItem(position, new Article(adExpend, type.get()));
    }

    private void addPlainAd(int position, AdExpend adExpend) {
        adapter.insertItem(position, new Article(adExpend, 18));
    }
}
