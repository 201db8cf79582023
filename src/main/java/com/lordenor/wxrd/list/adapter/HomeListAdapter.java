/*
 * Binds a list of Article rows for a feed ListView, choosing a layout from each article's
 * item_type and attaching clicks, ad download progress, sharing and the dislike popup.
 * getItemViewType turns item_type into a view type. createView inflates the layout for that type
 * with a matching holder, and bindView fills it through one bind helper per layout, then adds one
 * to the article's count; reportPendingStats later sends those counts in batches and resets them.
 * Ad download rows attach a callback to the shared DownSerivce.downInfos entry so progress reaches
 * the row on screen. listType and channelType, fixed at construction, decide time source, search
 * highlighting, the row action icon and the ad event number.
 */
package com.lordenor.wxrd.list.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.netstatus.NetCheckUtils;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.core.control.util.DateUtils;
import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.news.helper.CtHelper;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.HotSearchInfo;
import com.lordenor.wxrd.bean.ShareRecord;
import com.lordenor.wxrd.bean.SpreadApp;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.bean.YouthAd;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.download.DownInfo;
import com.lordenor.wxrd.download.DownManager;
import com.lordenor.wxrd.download.DownSerivce;
import com.lordenor.wxrd.listener.OnDelayedClickListener;
import com.lordenor.wxrd.model.Constans;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.network.download.OkDownloadEnqueueListener;
import com.lordenor.wxrd.network.download.OkDownloadError;
import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.share.AuthorizeManager;
import com.lordenor.wxrd.share.ShareEnum;
import com.lordenor.wxrd.share.ShareInfo;
import com.lordenor.wxrd.share.config.ShareConstants;
import com.lordenor.wxrd.share.impl.WeixinImpl;
import com.lordenor.wxrd.ui.menu.DislikePopupWindow;
import com.lordenor.wxrd.util.ArticleThumbUtils;
import com.lordenor.wxrd.util.ArticleUtils;
import com.lordenor.wxrd.util.FileUtils;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.util.ShareUtils;
import com.lordenor.wxrd.util.StringUtils;
import com.lordenor.wxrd.util.TextFontUtils;
import com.lordenor.wxrd.widget.FlagTextView;
import com.lordenor.wxrd.widget.LabelLinearLayout;
import com.lordenor.wxrd.widget.LabelRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Items live in MyBaseAdapter's list, and the bind helpers look them up with getItem(position), so
 * every position here is an adapter position, not a ListView child index; findVisibleSpreadHolder
 * converts between the two.
 */
public class HomeListAdapter extends MyBaseAdapter<Article> {

    /**
     * getItemViewType folds any item_type at or above this count into VIEW_TYPE_FALLBACK, so a
     * non-negative item_type always yields a view type from 0 to 29.
     */
    private static final int VIEW_TYPE_COUNT = 30;
    /**
     * Equal to TYPE_OTHER, so out-of-range types and image types in no-image mode both bind as
     * plain text rows through bindNoImageHolder with the item_article_other layout.
     */
    private static final int VIEW_TYPE_FALLBACK = 6;
    private static final int TYPE_UNUSED_ZERO = 0;
    private static final int TYPE_UNUSED_ONE = 1;
    public static final int TYPE_AD_DOWNLOAD = 2;
    /**
     * Types 3 and 22 share the item_articlelist layout and bindViewHolder; bindCommonViews hides
     * the time for view type 3 only, so the two differ in that one view.
     */
    public static final int TYPE_ARTICLE_SINGLE_IMAGE = 3;
    public static final int TYPE_ARTICLE_MORE_IMAGE = 4;
    public static final int TYPE_BIG_IMAGE_AD = 5;
    public static final int TYPE_OTHER = 6;
    /**
     * Types 7 and 8 both bind a SpreadHolder through bindSpread; 7 uses the big layout with a 660
     * by 371 thumbnail, 8 the small layout with a rounded thumbnail.
     */
    private static final int TYPE_BIG_IMAGE = 7;
    private static final int TYPE_SPREAD = 8;
    /**
     * Rows of this type are a bare TextView whose click fires OnRefreshListener; binding one
     * records its position in pendingPosition.
     */
    public static final int TYPE_READ_LOCAL = 9;
    public static final int TYPE_ALERT = 10;
    public static final int TYPE_ARTICLE_LIST = 11;
    public static final int TYPE_HOT_SEARCH = 12;
    /**
     * Types 13, 14, 15, 26 and 27 are returned by getItemViewType unchanged, before the no-image
     * mapping. bindView and createView have no case for them, so they get the plain text layout
     * through the default branches.
     */
    public static final int TYPE_FLAGGED_ARTICLE = 13;
    public static final int TYPE_ITEM_14 = 14;

    public static final int TYPE_ITEM_15 = 15;

    public static final int TYPE_ITEM_16 = 16;

    public static final int TYPE_ITEM_17 = 17;

    public static final int TYPE_ITEM_18 = 18;

    public static final int TYPE_ITEM_19 = 19;

    public static final int TYPE_ITEM_20 = 20;

    public static final int TYPE_ITEM_21 = 21;

    public static final int TYPE_ARTICLE_LIST_ALT = 22;

    public static final int TYPE_ITEM_23 = 23;
    public static final int TYPE_ITEM_24 = 24;
    public static final int TYPE_ITEM_25 = 25;
    public static final int TYPE_ITEM_26 = 26;
    public static final int TYPE_ITEM_27 = 27;
    public static final int TYPE_ITEM_28 = 28;
    public static final int TYPE_ITEM_29 = 29;
    /**
     * Static, so the setting applies to every adapter instance at once; while it is true,
     * getItemViewType routes types 3, 4 and 5 to the text layout.
     */
    public static boolean noImageMode;
    /**
     * These share numbers with the constants above, for example TYPE_BIG_IMAGE_LEGACY is 1 and
     * TYPE_SPREAD_BIG is 5, so one switch cannot carry both groups as case labels. bindView and
     * createView use TYPE_BIG_IMAGE_LEGACY for view type 1.
     */
    public static final int TYPE_ARTICLE = 0;
    public static final int TYPE_BIG_IMAGE_LEGACY = 1;
    public static final int TYPE_MORE_IMAGE_LEGACY = 2;
    public static final int TYPE_SPREAD_LEGACY = 3;
    public static final int TYPE_OTHER_LEGACY = 4;

    public static final int TYPE_SPREAD_BIG = 5;
    /**
     * Compared only against 2: ad show and click events pass 2 as their first argument for channel
     * type 2 and 3 for any other value, and SpreadApp.from follows the same rule.
     */
    private int channelType;
    /**
     * Holds the signature from the latest article_geturl response; handleShareResponse overwrites
     * it before building the signed share URL.
     */
    public String signature;
    /**
     * bindCommonViews reads this: 0 takes the time from behot_time and any other value from
     * input_time; 1 strips and colours <em> search terms; 2 hides the time and shows the share
     * icon. showDislikePopup uses 3 to pick its item text.
     */
    private int listType;
    /**
     * "0" makes reportPendingStats label its batches home, any other value, null included, cat;
     * the value is also sent with each article_collect call.
     */
    private String categoryId;
    /**
     * Null when built with the four-argument constructor. The download progress callbacks read its
     * visible range, so adapters showing download rows need the six-argument constructor.
     */
    private final ListView listView;
    /**
     * Replaced in the constructor by loadTextSizeSetting; applyTitleStyle gives size 24 a tighter
     * line spacing than every other size.
     */
    int textSize = 17;
    private OnArticleClickListener articleClickListener;
    private OnRefreshListener refreshListener;
    private int whiteColor;
    private int redColor;
    private int blueColor;
    /**
     * Scratch list reused by every listType 1 bind; it is cleared before each title is scanned so
     * terms from an earlier row do not carry over.
     */
    private final ArrayList<String> searchKeywords;
    /**
     * Non-greedy and case-insensitive, so "<em>a</em> b <EM>c</EM>" yields two groups, a and c,
     * instead of one match spanning the whole string.
     */
    private final Pattern highlightPattern;
    /**
     * Last adapter position at which a TYPE_READ_LOCAL row was bound.
     */
    public int pendingPosition;
    /**
     * Set true when a download is clicked, started or resumed, and false when a spread download
     * ends, fails or is cancelled; read through isLoading.
     */
    private boolean loading;
    private boolean hasMore;

    /**
     * Leaves categoryId and listView null; see listView for what that rules out.
     */
    public HomeListAdapter(final Context context, final ArrayList<Article> items, final int channelType, final @ListType int listType) {
        this(context, items, channelType, listType, null, null);
    }

    /**
     * The three label colours are looked up once here because setCtypeLabel needs them on every
     * bind. loadTextSizeSetting runs after super, so the item list is already in place when it
     * notifies.
     */
    public HomeListAdapter(final Context context, final ArrayList<Article> items, final int channelType, final @ListType int listType, final String categoryId, final ListView listView) {
        super(context, items);
        this.channelType = channelType;
        this.listType = listType;
        this.categoryId = categoryId;
        this.listView = listView;
        loadTextSizeSetting();
        whiteColor = App.getAppColor(R.color.white);
        redColor = App.getAppColor(R.color.cff5555);
        blueColor = App.getAppColor(R.color.c3998ff);
        searchKeywords = new ArrayList<>();
        highlightPattern = Pattern.compile("<em>(.*?)</em>", Pattern.CASE_INSENSITIVE);
    }

    /**
     * Each entry in builder ends with a comma, so the last character is dropped before sending:
     * "7-2,9-1," becomes "7-2,9-1". The builder is emptied afterwards so reportPendingStats can
     * refill it for the next batch; an empty builder sends nothing and is left as it is.
     */
    private void submitAdShows(final StringBuilder builder) {
        if (builder.length() == 0) {
            return;
        }
        builder.deleteCharAt(builder.length() - 1);
        Loger.debug("广告展示统计-提交结果:" + builder.toString());
        RxHttp.call(null, "ads_shows", builder.toString());
        builder.delete(0, builder.length());
    }

    /**
     * Same trimming and clearing as submitAdShows, for the non-ad entries; the request also
     * carries categoryId and the home or cat channel chosen by reportPendingStats.
     */
    private void submitArticleCollect(final String channel, final StringBuilder builder) {
        if (builder.length() == 0) {
            return;
        }
        builder.deleteCharAt(builder.length() - 1);
        Loger.debug("提交结果:" + builder.toString());
        RxHttp.call(null, "article_collect", builder.toString(), categoryId, channel);
        builder.delete(0, builder.length());
    }

    /**
     * Each call makes a new listener bound to this article, so a recycled row gets the current
     * article's download as its click target.
     */
    private View.OnClickListener createDownloadClickListener(Article item) {
        return view -> onDownloadClick(item, view);
    }

    /**
     * The word passed on is hotSearchInfo.word, while bindHotSearchData shows hotSearchInfo.name
     * in the slot.
     */
    private void notifyHotSearchClick(final HotSearchInfo hotSearchInfo, final View view) {
        if (articleClickListener != null) {
            articleClickListener.onHotSearchClick(view, hotSearchInfo.word);
        }
    }

    /**
     * articleClickListener must be set before the more button of a hot search row is clicked; the
     * listener receives an empty word to mark this action.
     */
    private void notifyHotSearchMoreClick(final View view) {
        articleClickListener.onHotSearchClick(view, "");
    }

    /**
     * Trims and clears the builder like submitAdShows, but sends through RestApi's adCensus, run
     * with the io_main schedulers and a default RxActionSubscriber.
     */
    private void submitAdCensus(final StringBuilder sb) {
        if (sb.length() == 0) {
            return;
        }
        sb.deleteCharAt(sb.length() - 1);
        RestApi.getApiService().adCensus(sb.toString()).compose(RxSchedulers.io_main()).subscribe(new RxActionSubscriber<>());
        Logcat.print(sb.toString());
        sb.delete(0, sb.length());
    }


    /**
     * Nothing happens for an ad without an app URL. The click event is reported only when
     * getWkdFile returns a file that does not exist at the time of the check, which runs after
     * startDownload.
     */
    public void openAdDownload(final YouthAd ad) {
        if (TextUtils.isEmpty(ad.appUrl)) {
            return;
        }
        final SpreadApp clickinfo = new SpreadApp();
        clickinfo.id = ad.id;
        clickinfo.url = ad.appUrl;
        clickinfo.pkg = ad.appPackage;
        clickinfo.image = ad.iconUrl;
        clickinfo.title = ad.title;
        clickinfo.description = ad.desc;
        // from is 2 for channel type 2 and 3 for every other channel, matching the event number
        // used below.
        clickinfo.from = ((2 == channelType) ? 2 : 3);
        DownManager.startDownload(inflater.getContext(), clickinfo);
        final File wkdFile = DownManager.getWkdFile(ad.appUrl);
        if (wkdFile != null && !wkdFile.exists()) {
            if (2 == channelType) {
                ServerUtils.reportAdEvent(2, "click", 1, ad.id);
            } else {
                ServerUtils.reportAdEvent(3, "click", 1, ad.id);
            }
        }
    }

    /**
     * Loads up to three extra images into the thumbnails at 216 by 141, then styles the texts and
     * hands the shared views to bindCommonViews. That call must come after title.setText, because
     * for listType 1 it replaces the title with a tag-free, highlighted version.
     */
    private void bindMoreImageHolder(final int viewType, final int position, final View itemView, final MoreImageViewHolder moreImageViewHolder) {
        final Article article = items.get(position);
        // The count is capped at three: an article with five extras shows only the first three,
        // one with two fills thumb1 and thumb2.
        for (int min = Math.min(3, article.extra.size()), i = 0; i < min; ++i) {
            switch (i) {
                case 0: {
                    ArticleThumbUtils.applyThumbSizeMode(moreImageViewHolder.thumb1, 216.0f, 141.0f, false);
                    ImageLoaderHelper.getInstance().displayImageSafely(moreImageViewHolder.thumb1, article.extra.get(0));
                    continue;
                }
                case 1: {
                    ArticleThumbUtils.applyThumbSizeMode(moreImageViewHolder.thumb2, 216.0f, 141.0f, false);
                    ImageLoaderHelper.getInstance().displayImageSafely(moreImageViewHolder.thumb2, article.extra.get(1));
                    continue;
                }
                case 2: {
                    ArticleThumbUtils.applyThumbSizeMode(moreImageViewHolder.thumb3, 216.0f, 141.0f, false);
                    ImageLoaderHelper.getInstance().displayImageSafely(moreImageViewHolder.thumb3, article.extra.get(2));
                    continue;
                }
            }
        }
        // Thumbnails without an extra are cleared, so a recycled row does not keep old images.
        final ImageView[] thumbs = {moreImageViewHolder.thumb1, moreImageViewHolder.thumb2, moreImageViewHolder.thumb3};
        for (int i = Math.min(3, article.extra.size()); i < thumbs.length; ++i) {
            thumbs[i].setImageDrawable(null);
        }
        applyTitleStyle(moreImageViewHolder.title);
        moreImageViewHolder.title.setText(article.title);
        moreImageViewHolder.title.setSelected(article.is_read);
        moreImageViewHolder.accountName.setText(article.account_name);
        moreImageViewHolder.videoIcon.setVisibility(article.isVideo() ? View.VISIBLE : View.GONE);
        bindReadCount(moreImageViewHolder.readCount, article.read_num);
        setCtypeLabel(moreImageViewHolder.catname, article);
        bindCommonViews(viewType, itemView, moreImageViewHolder.flagImage, moreImageViewHolder.flagText, moreImageViewHolder.itemSort, moreImageViewHolder.title, moreImageViewHolder.inviteTime, moreImageViewHolder.deleteItem, position, article);
        setItemClick(position, itemView, moreImageViewHolder.title, moreImageViewHolder.readCount);
    }

    /**
     * Reads textSize on every bind, so a new setting applies as soon as rows are rebound; size 24
     * gets a line spacing multiplier of 0.9, every other size 1.1.
     */
    private void applyTitleStyle(final TextView textView) {
        textView.setTextSize(textSize);
        if (textSize == 24) {
            textView.setLineSpacing(0.0f, 0.9f);
        } else {
            textView.setLineSpacing(0.0f, 1.1f);
        }
    }

    private void bindHotSearchHolder(final View view, final int position) {
        // The row is filled later, not during this call: the stored hot_search config value is
        // delivered on the main thread to bindHotSearchData, and a failure only prints its trace
        // and leaves the row as it was.
        DbHelper.getConfigValue("hot_search").observeOn(AndroidSchedulers.mainThread()).subscribe(s -> bindHotSearchData(view, s), e -> e.printStackTrace());
    }

    /**
     * Picks the button text from the app state in this order: installed, downloading in
     * DownSerivce.downInfos, finished APK on disk, partial file on disk, or nothing yet. A show
     * event is reported on every bind, so a row scrolled back into view reports again.
     */
    private <T> void bindSpread(final View view, final int position, final boolean bigImage) {
        final SpreadHolder spreadHolder = (SpreadHolder) view.getTag();
        final Article article = getItem(position);
        applyTitleStyle(spreadHolder.title);
        spreadHolder.title.setText(article.title);
        spreadHolder.appName.setText(article.app_name);
        if (bigImage) {
            ArticleThumbUtils.applyThumbSizeMode(spreadHolder.thumb, 660.0f, 371.0f, true);
            ImageLoaderHelper.getInstance().displayImage(spreadHolder.thumb, article.thumb);
        } else {
            ImageLoaderHelper.getInstance().displayRoundedImage(spreadHolder.thumb, article.thumb);
        }
        spreadHolder.accountName.setText(article.source);
        spreadHolder.spreadLabel.setText(article.ad_label);
        spreadHolder.spreadLabel.setVisibility(TextUtils.isEmpty(article.ad_label) ? View.GONE : View.VISIBLE);
        spreadHolder.deleteItem.setVisibility(View.GONE);
        final boolean installed = PackageUtils.isInstalled(article.pkg);
        final File apkFile = DownManager.getApkFile(article.download_url);
        if (PackageUtils.isInstalled(article.pkg)) {
            spreadHolder.downloadApp.setText(R.string.open);
        } else {
            final SparseArray<DownInfo> downInfos = DownSerivce.downInfos;
            if (downInfos != null && downInfos.get(JsonUtils.parseInt(article.ad_id)) != null) {
                updateSpreadState(spreadHolder, true);
                spreadHolder.downStatus.setText(R.string.now_downloading);
                spreadHolder.downloadApp.setText(R.string.down_parse);
                Loger.debug("handler:" + DownSerivce.downInfos.size());
                final DownInfo downInfo = DownSerivce.downInfos.get(JsonUtils.parseInt(article.ad_id));
                Loger.debug("正在下载:" + article.ad_id + " current:" + downInfo.currentBytes + " total:" + downInfo.totalBytes);
                if (downInfo != null && 0L != downInfo.totalBytes && 0L != downInfo.currentBytes) {
                    // For example 512000 of 2048000 bytes gives 0.25 times 100, and the bar is set
                    // to 25.
                    spreadHolder.progressBar.setProgress((int) (downInfo.currentBytes * 1.0f / downInfo.totalBytes * 100.0f));
                    spreadHolder.downRate.setText(FileUtils.formatFileSize(downInfo.currentBytes) + "/" + FileUtils.formatFileSize(downInfo.totalBytes));
                } else {
                    spreadHolder.progressBar.setProgress(0);
                }
            } else if (apkFile != null && apkFile.exists()) {
                Loger.debug("本地文件存在");
                spreadHolder.downloadApp.setText(R.string.just_install_app);
            } else {
                final File wkdFile = DownManager.getWkdFile(article.download_url);
                if (wkdFile.exists()) {
                    Loger.debug("文件未下载完");
                    updateSpreadState(spreadHolder, true);
                    spreadHolder.downloadApp.setText(R.string.down_continue);
                } else {
                    Loger.debug("没有下载");
                    updateSpreadState(spreadHolder, false);
                    spreadHolder.downloadApp.setText(installed ? App.getAppString(R.string.already_install) : App.getAppString(R.string.just_download_app));
                }
            }
        }
        // installed was read once above, so the click target here agrees with the text chosen in
        // the first branch: the row and button launch the app when installed and start the
        // download otherwise.
        if (installed) {
            final View.OnClickListener onClickListener = v -> PackageUtils.launchPackage(article.pkg);
            spreadHolder.downloadApp.setOnClickListener(onClickListener);
            view.setOnClickListener(onClickListener);
        } else {
            final View.OnClickListener clickListener = createDownloadClickListener(article);
            spreadHolder.downloadApp.setOnClickListener(clickListener);
            view.setOnClickListener(clickListener);
        }
        // Runs after the state above is drawn so that later events of a live download update this
        // row.
        bindSpreadDownload(spreadHolder, position, article);
        if (2 == channelType) {
            ServerUtils.reportAdEvent(2, "show", 1, article.ad_id);
        } else {
            ServerUtils.reportAdEvent(3, "show", 1, article.ad_id);
        }
        bindFlagViews(spreadHolder.flagImage, spreadHolder.flagText, article, spreadHolder.catname);
    }

    /**
     * When downloading is false, the status, rate and progress are cleared. The hot label and
     * progress views swap visibility depending on downloading.
     */
    private void updateSpreadState(final SpreadHolder spreadHolder, final boolean downloading) {
        if (!downloading) {
            spreadHolder.downStatus.setText(null);
            spreadHolder.downRate.setText(null);
            spreadHolder.progressBar.setProgress(0);
        }
        spreadHolder.downloadApp.setSelected(downloading);
        spreadHolder.hotLabel.setVisibility(downloading ? View.GONE : View.VISIBLE);
        spreadHolder.progressBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
        spreadHolder.downRate.setVisibility(downloading ? View.VISIBLE : View.GONE);
        spreadHolder.downStatus.setVisibility(downloading ? View.VISIBLE : View.GONE);
    }

    /**
     * The row is looked up again from the list rather than through the holder captured at bind
     * time, because that holder may now belong to another item. The child index subtracts the
     * first visible position and adds the header count. For example, with the first visible
     * position at 4 and one header, adapter position 5 is child 2. Null while the row is off
     * screen or a recycled row of another layout.
     */
    private SpreadHolder findVisibleSpreadHolder(final int position) {
        final int firstPosition = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        if (firstPosition <= position && position <= listView.getLastVisiblePosition()) {
            final View childAt = listView.getChildAt(position - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
            if (childAt != null && childAt.getTag() instanceof SpreadHolder) {
                return (SpreadHolder) childAt.getTag();
            }
        }
        return null;
    }

    /** Ends the download state and resets the row that now shows this position, if it is on screen. */
    private SpreadHolder endSpreadDownload(final int position) {
        loading = false;
        final SpreadHolder holder = findVisibleSpreadHolder(position);
        if (holder != null) {
            updateSpreadState(holder, false);
        }
        return holder;
    }

    /**
     * Replaces the callback on the DownInfo for this ad, so only the most recently bound row for
     * that ad receives events. With no entry in downInfos nothing is attached and the row keeps
     * the state bindSpread gave it.
     */
    private void bindSpreadDownload(final SpreadHolder spreadHolder, final int position, final Article article) {
        final SparseArray<DownInfo> downInfos = DownSerivce.downInfos;
        if (downInfos == null) {
            return;
        }
        final DownInfo downInfo = downInfos.get(JsonUtils.parseInt(article.ad_id));
        if (downInfo == null) {
            return;
        }
        downInfo.callback = new OkDownloadEnqueueListener() {
            @Override
            public void onStart(final int code) {
                // Writes to the holder captured at bind time and marks the adapter as loading.
                loading = true;
                updateSpreadState(spreadHolder, true);
                spreadHolder.downStatus.setText(R.string.now_downloading);
                spreadHolder.downloadApp.setText(R.string.down_parse);
            }

            @Override
            public void onProgress(final int progress, final long current, final long total) {
                // only update the row while it is on screen. A total or progress of zero leaves the
                // bar and the size text unchanged.
                final SpreadHolder holder = findVisibleSpreadHolder(position);
                if (holder != null && 0L != total && progress != 0) {
                    holder.progressBar.setProgress(progress);
                    holder.downRate.setText(FileUtils.formatFileSize(current) + "/" + FileUtils.formatFileSize(total));
                }
            }

            @Override
            public void onError(final OkDownloadError okDownloadError) {
                endSpreadDownload(position);
            }

            @Override
            public void onResume() {
                loading = true;
                updateSpreadState(spreadHolder, true);
                spreadHolder.downStatus.setText(R.string.now_downloading);
                spreadHolder.downloadApp.setText(R.string.down_parse);
            }

            @Override
            public void onCancel() {
                endSpreadDownload(position);
            }

            @Override
            public void onFinish() {
                final SpreadHolder holder = endSpreadDownload(position);
                if (holder != null) {
                    holder.downloadApp.setText(R.string.just_install_app);
                }
            }

            @Override
            public void onPause() {
                // Posting puts the text changes on the UI thread through the button's message
                // queue.
                spreadHolder.downloadApp.post(() -> {
                    spreadHolder.downloadApp.setText(R.string.down_continue);
                    spreadHolder.downStatus.setText(R.string.down_parse);
                });
            }
        };
    }

    /**
     * Used for TYPE_OTHER, the fallback and any view type without its own case. The time comes
     * from input_time, and a zero value leaves it empty. It does not call bindCommonViews, so
     * search highlighting and the share icon do not apply to these rows.
     */
    private void bindNoImageHolder(final View view, final int position) {
        final NoImageHolder holder = (NoImageHolder) view.getTag();
        final Article article = getItem(position);
        applyTitleStyle(holder.title);
        holder.title.setText(article.title);
        holder.title.setSelected(article.is_read);
        holder.accountName.setText(article.account_name);
        holder.deleteItem.setVisibility(View.GONE);
        holder.itemSort.setVisibility(View.GONE);
        bindReadCount(holder.readCount, article.read_num);
        setCtypeLabel(holder.catname, article);
        final long inputTime = CtHelper.parseLong(article.input_time);
        holder.inviteTime.setText((0L == inputTime) ? null : DateUtils.getTimeAgo(inputTime));
        bindFlagViews(holder.flagImage, holder.flagText, article, holder.catname);
        setItemClick(position, view, holder.title, holder.readCount);
    }

    /**
     * Callers set the title text before this, because listType 1 replaces it with a tag-free copy
     * and colours the matched terms; calling it first would let the caller's plain title overwrite
     * the highlight.
     */
    private void bindCommonViews(final int viewType, final View view, final ImageView flagImage, final TextView flagText, final TextView itemSort, final TextView title, final TextView inviteTime, final ImageView deleteItem, final int position, final Article article) {
        itemSort.setVisibility(View.GONE);
        if (2 == listType || viewType == 3) {
            // INVISIBLE rather than GONE keeps the space the time would take, so the row layout
            // does not shift.
            inviteTime.setVisibility(View.INVISIBLE);
        } else {
            inviteTime.setVisibility(View.VISIBLE);
            if (listType == 0) {
                final long behot_time = article.behot_time;
                inviteTime.setText((0L == behot_time) ? null : DateUtils.getTimeAgo(behot_time));
            } else {
                final long inputTime = CtHelper.parseLong(article.input_time);
                inviteTime.setText((0L == inputTime) ? null : DateUtils.getTimeAgo(inputTime));
            }
        }
        bindFlagViews(flagImage, flagText, article, null);
        switch (listType) {
            case 0:
            default: {
                deleteItem.setVisibility(View.GONE);
                break;
            }
            case 1: {
                // For a title "New <em>tea</em> and <EM>cups</EM>", the keywords are tea and cups,
                // and the text shown is "New tea and cups" with both words coloured.
                final Matcher matcher = highlightPattern.matcher(article.title);
                searchKeywords.clear();
                while (matcher.find()) {
                    searchKeywords.add(matcher.group(1));
                }
                if (!TextUtils.isEmpty(article.title)) {
                    title.setText(article.title.replaceAll("(?i)</?em>", ""));
                }
                if (!searchKeywords.isEmpty()) {
                    TextFontUtils.setColorKeywords(title, App.getAppColor(R.color.search_color), true, searchKeywords.toArray(new Object[searchKeywords.size()]));
                }
                break;
            }
            case 2: {
                deleteItem.setVisibility(View.VISIBLE);
                // The listener captures this row's article and position, so each bind replaces it
                // with the current ones.
                deleteItem.setOnClickListener(v -> onMoreClick(article, view, position, v));
                deleteItem.setImageResource((this.listType == 2) ? R.drawable.pyq : R.drawable.article_delete);
            }
        }
    }

    /**
     * listType 2 opens sharing for the article; any other list type shows the dislike popup
     * anchored at the clicked icon.
     */
    private void onMoreClick(final Article article, final View view, final int position, final View anchorView) {
        if (listType == 2) {
            showShareDialog(article);
        } else {
            showDislikePopup(view, anchorView, position, article);
        }
    }

    /**
     * Same callback scheme as bindSpreadDownload, keyed by the ad's int id instead of a parsed
     * ad_id. A null ad, a null downInfos or no entry for the id attaches nothing.
     */
    private void bindAdDownload(final AdDownloadHolder holder, final int position, final YouthAd ad) {
        final SparseArray<DownInfo> downInfos = DownSerivce.downInfos;
        if (downInfos == null || ad == null) {
            return;
        }
        final DownInfo downInfo = downInfos.get(ad.id);
        if (downInfo == null) {
            return;
        }
        downInfo.callback = new OkDownloadEnqueueListener() {
            @Override
            public void onStart(final int code) {
                loading = true;
                updateAdDownloadState(holder, true);
                holder.downStatus.setText(R.string.now_downloading);
                holder.download.setText(R.string.down_parse);
            }

            @Override
            public void onProgress(final int progress, final long current, final long total) {
                // Same visible-row lookup as findVisibleSpreadHolder, matching an AdDownloadHolder
                // tag instead; progress is written only to the row on screen for this position.
                final int firstPosition = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
                if (firstPosition <= position && position <= listView.getLastVisiblePosition()) {
                    final View childAt = listView.getChildAt(position - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
                    if (childAt == null) {
                        return;
                    }
                    final Object tag = childAt.getTag();
                    if (tag instanceof AdDownloadHolder) {
                        final AdDownloadHolder rowHolder = (AdDownloadHolder) tag;
                        if (0L != total && progress != 0) {
                            rowHolder.progressBar.setProgress(progress);
                            rowHolder.downRate.setText(FileUtils.formatFileSize(current) + "/" + FileUtils.formatFileSize(total));
                        }
                    }
                }
            }

            @Override
            public void onError(final OkDownloadError okDownloadError) {
                updateAdDownloadState(holder, false);
            }

            @Override
            public void onResume() {
                loading = true;
                updateAdDownloadState(holder, true);
                holder.downStatus.setText(R.string.now_downloading);
                holder.download.setText(R.string.down_parse);
            }

            @Override
            public void onCancel() {
                updateAdDownloadState(holder, false);
            }

            @Override
            public void onFinish() {
                // Stores the ad id under the hash code of the package name, only when there is a
                // package and the id is not negative.
                if (!TextUtils.isEmpty(ad.appPackage) && ad.id >= 0) {
                    SP2Util.putIntByKey(ad.appPackage.hashCode(), ad.id);
                }
                updateAdDownloadState(holder, false);
                holder.download.setText(R.string.just_install_app);
            }

            @Override
            public void onPause() {
                holder.download.post(() -> {
                    holder.download.setText(R.string.down_continue);
                    holder.downStatus.setText(R.string.down_parse);
                });
            }
        };
    }

    /**
     * The image spans the screen width minus padding on both sides at a 660 by 200 ratio. For a
     * 1080px screen and 30px padding, width is 1020 and height is 1020 / 660 * 200, cut to 309. A
     * click on the banner goes to onArticleClick with this row's article.
     */
    private void bindBannerHolder(final View view, final int position) {
        final Article article = getItem(position);
        final AlertHolder alertHolder = (AlertHolder) view.getTag();
        final int width = (int) (App.screenWidth - 2.0f * App.getAppDimension(R.dimen.item_padding));
        final ViewGroup.LayoutParams layoutParams = alertHolder.alertImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 1.0f / 660.0f * 200.0f);
        alertHolder.alertImage.requestLayout();
        ImageLoaderHelper.getInstance().displayDrawableResource(alertHolder.alertImage, R.drawable.home_interest_banner);
        alertHolder.alertLayout.setOnClickListener(v -> notifyArticleClick(article, v));
    }

    /**
     * Loads the thumbnail at 216 by 141 and sets title and read state before styling. For
     * change_type 4 or 5 the thumbnail is loaded again from the first extra image when one exists,
     * and the account name and video icon are not set in that case.
     */
    private void bindViewHolder(final int viewType, final int position, final View view, final ViewHolder viewHolder) {
        Article article = getItem(position);
        ArticleThumbUtils.applyThumbSize(viewHolder.thumb, 216.0f, 141.0f, 1.0f);
        ImageLoaderHelper.getInstance().displayImageSafely(viewHolder.thumb, article.thumb);
        viewHolder.title.setText(article.title);
        viewHolder.title.setSelected(article.is_read);
        applyTitleStyle(viewHolder.title);
        final int change_type = article.change_type;
        if (4 != change_type && 5 != change_type) {
            viewHolder.accountName.setText(article.account_name);
            // ctype 3 is treated as video here, where bindMoreImageHolder asks article.isVideo
            // instead.
            viewHolder.videoIcon.setVisibility((3 == article.ctype) ? View.VISIBLE : View.GONE);
        } else {
            final ArrayList<String> extra = article.extra;
            if (extra != null && !extra.isEmpty()) {
                ImageLoaderHelper.getInstance().displayImageSafely(viewHolder.thumb, article.extra.get(0));
            } else {
                ImageLoaderHelper.getInstance().displayImageSafely(viewHolder.thumb, article.thumb);
            }
        }
        bindReadCount(viewHolder.readCount, article.read_num);
        setCtypeLabel(viewHolder.catname, article);
        bindCommonViews(viewType, view, viewHolder.flagImage, viewHolder.flagText, viewHolder.itemSort, viewHolder.title, viewHolder.inviteTime, viewHolder.deleteItem, position, article);
        setItemClick(position, view, viewHolder.title, viewHolder.readCount);
    }

    /**
     * Binds the legacy big-image ad row: title, 660 by 371 thumbnail, ad label and source. It
     * passes no read count view to setItemClick and reports a show event on every bind.
     */
    private void bindBigImageHolder(final View view, final int position) {
        BigImageHolder bigImageHolder = (BigImageHolder) view.getTag();
        Article item = getItem(position);
        bigImageHolder.title.setText(item.title);
        applyTitleStyle(bigImageHolder.title);
        ArticleThumbUtils.applyThumbSizeMode(bigImageHolder.thumb, 660.0f, 371.0f, true);
        ImageLoaderHelper.getInstance().displayImage(bigImageHolder.thumb, item.thumb);
        bigImageHolder.spreadLabel.setText(item.ad_label);
        bigImageHolder.spreadLabel.setVisibility((!TextUtils.isEmpty(item.ad_label)) ? View.VISIBLE : View.GONE);
        bigImageHolder.accountName.setText(item.source);
        bigImageHolder.deleteItem.setVisibility(View.GONE);
        setItemClick(position, view, bigImageHolder.title, null);
        if (2 == this.channelType) {
            ServerUtils.reportAdEvent(2, "show", 1, item.ad_id);
        } else {
            ServerUtils.reportAdEvent(3, "show", 1, item.ad_id);
        }
        bindFlagViews(bigImageHolder.flagImage, bigImageHolder.flagText, item, bigImageHolder.catname);
    }

    /**
     * Both flag views always end hidden; with a null catname, setCtypeLabel returns at once and
     * the label view is not touched.
     */
    private void bindFlagViews(final ImageView flagImage, final TextView flagText, final Article article, final TextView catname) {
        setCtypeLabel(catname, article);
        flagText.setVisibility(View.GONE);
        flagImage.setVisibility(View.GONE);
    }

    /**
     * Hides the label, then shows it for ctype 1 in blue, ctype 2 in red, or, for any other ctype,
     * a catname equal to the fixed string below in white. ctype is checked first, so an article
     * with ctype 1 and that catname gets the blue label.
     */
    private void setCtypeLabel(final TextView textView, final Article article) {
        if (textView == null || article == null) {
            return;
        }
        textView.setVisibility(View.GONE);
        final int ctype = article.ctype;
        if (ctype == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("专题");
            textView.setTextColor(blueColor);
            textView.setBackgroundResource(R.drawable.stroke_orange_selector_filter_blue);
        } else if (ctype == 2) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("活动");
            textView.setTextColor(redColor);
            textView.setBackgroundResource(R.drawable.stroke_orange_selector_filter_red);
        } else if (!TextUtils.isEmpty(article.catname) && "置顶".equals(article.catname)) {
            textView.setTextColor(whiteColor);
            textView.setText("置顶");
            textView.setBackgroundResource(R.drawable.stroke_orange_selector_filter_top);
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void bindBigImageItem(final int viewType, final View view, final int position) {
        BigImageHolder bigImageHolder = (BigImageHolder) view.getTag();
        Article article = getItem(position);
        applyTitleStyle(bigImageHolder.title);
        bigImageHolder.title.setText(article.title);
        bigImageHolder.title.setSelected(article.is_read);
        final float contentHeight = App.getContentHeight();
        // The thumbnail is sized at 2:1 from the content height, for example 800 by 400 for a
        // content height of 800.
        ArticleThumbUtils.applyThumbSizeMode(bigImageHolder.thumb, contentHeight, contentHeight / 2.0f, true);
        ImageLoaderHelper.getInstance().displayImage(bigImageHolder.thumb, article.thumb);
        bigImageHolder.spreadLabel.setText(article.ad_label);
        bigImageHolder.videoIcon.setVisibility((3 == article.ctype) ? View.VISIBLE : View.GONE);
        bigImageHolder.spreadLabel.setVisibility((!TextUtils.isEmpty(article.ad_label)) ? View.VISIBLE : View.GONE);
        bigImageHolder.accountName.setText(article.account_name);
        // bindCommonViews runs later and sets the time view again from listType and viewType, so
        // the visibility and text chosen here are replaced by that call.
        if (!TextUtils.isEmpty(article.special_id)) {
            bigImageHolder.inviteTime.setVisibility(View.VISIBLE);
            final long inputTime = Long.valueOf(article.input_time);
            bigImageHolder.inviteTime.setText((0L == inputTime) ? null : DateUtils.getTimeAgo(Long.valueOf(article.input_time)));
        } else {
            bigImageHolder.inviteTime.setVisibility(View.INVISIBLE);
        }
        bindReadCount(bigImageHolder.readCount, article.read_num);
        // An article with ctype 2 and a description shows the description in place of the account
        // name.
        if (article.ctype == 2 && !TextUtils.isEmpty(article.description)) {
            bigImageHolder.accountName.setText(article.description);
        }
        setCtypeLabel(bigImageHolder.catname, article);
        bigImageHolder.deleteItem.setVisibility(View.GONE);
        bindCommonViews(viewType, view, bigImageHolder.flagImage, bigImageHolder.flagText, bigImageHolder.itemSort, bigImageHolder.title, bigImageHolder.inviteTime, bigImageHolder.deleteItem, position, article);
        setItemClick(position, view, bigImageHolder.title, bigImageHolder.readCount);
    }

    /**
     * The position is captured at bind time and resolved with getItem only when the click happens;
     * readCountView is accepted but not passed on.
     */
    private void setItemClick(final int position, final View view, final TextView titleView, final TextView readCountView) {
        view.setOnClickListener(new OnDelayedClickListener(v -> onArticleClicked(position, titleView, v)));
    }

    /**
     * Without a listener, or when getItem gives no article, the click does nothing, not even
     * marking it read. The title view is selected so it takes its read style at once, and <em>
     * tags are removed from the stored title before the database rows are written.
     */
    private void onArticleClicked(final int position, final TextView titleView, final View view) {
        if (articleClickListener == null) {
            return;
        }
        final Article item = getItem(position);
        if (item == null) {
            return;
        }
        item.is_read = true;
        item.is_read = true;
        if (titleView != null) {
            titleView.setSelected(true);
        }
        if (!TextUtils.isEmpty(item.title)) {
            item.title = item.title.replaceAll("(?i)</?em>", "");
        }
        // store the read state, then insert a copy marked with a = "-1"
        RunUtils.execute(() -> {
            final ContentResolver contentResolver = App.getAppContentResolver();
            // The update's where clause matches on the article's current a and id.
            contentResolver.update(MyTable.CONTENT_URI_HOTSPOT, item.getContentValues(), "a=? and id=?", new String[]{item.a, item.id});
            // The inserted row is a copy, so the in-memory article keeps its a.
            final Article readCopy = item.clone();
            readCopy.a = "-1";
            contentResolver.insert(MyTable.CONTENT_URI_HOTSPOT, readCopy.getContentValues());
        });
        // Logs whether the click handler runs on the main thread; the database work above has
        // already been handed to RunUtils.
        Logcat.tag("HOMELISAD").log("isMainThread %s ", Looper.getMainLooper() == Looper.myLooper());
        this.articleClickListener.onArticleClick(view, item);
    }

    /**
     * listType 3 gives the popup the cancel-collect text, every other list type the not-like text.
     */
    private void showDislikePopup(final View view, final View anchorView, final int position, final Article article) {
        String itemText;
        if (3 != this.listType) {
            itemText = App.getAppString(R.string.not_like);
        } else {
            itemText = App.getAppString(R.string.cancel_collect);
        }
        final DislikePopupWindow dislikePopupWindow = new DislikePopupWindow(inflater.getContext(), itemText);
        dislikePopupWindow.setOnClickLitener(v -> onDislikeItemClick(dislikePopupWindow, view, position, article, v));
        final Context appContext = App.getAppContext();
        final int width = dislikePopupWindow.getWidth();
        final int offset = UnitUtils.dpToPx(appContext, 10.0f);
        final int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        final int itemType = article.item_type;
        // NO_GRAVITY places the popup at absolute screen coordinates. Its right edge sits 10dp to
        // the right of the anchor's left edge, level with the anchor's top. For example, an anchor
        // at x 900 with a 400px popup and 10dp = 30px puts the popup at x 530.
        dislikePopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - width + offset, location[1]);
        dislikePopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - width + offset, location[1]);
    }

    /**
     * The popup is dismissed first, then the listener, if any, gets the row view, position and
     * article.
     */
    private void onDislikeItemClick(final DislikePopupWindow dislikePopupWindow, final View view, final int position, final Article article, final View v) {
        dislikePopupWindow.dismiss();
        if (articleClickListener != null) {
            articleClickListener.onDislikeClick(view, position, article);
        }
    }

    private void notifyArticleClick(final Article article, final View view) {
        if (articleClickListener != null) {
            articleClickListener.onArticleClick(view, article);
        }
    }

    /**
     * The title shows the article's description instead of its title. A show event is reported on
     * each bind, with the event number chosen from channelType.
     */
    private void bindAdHolder(final View view, final int position) {
        final AdHolder adHolder = (AdHolder) view.getTag();
        final Article article = getItem(position);
        adHolder.title.setText(article.description);
        applyTitleStyle(adHolder.title);
        ArticleThumbUtils.applyThumbSize(adHolder.thumb, 216.0f, 141.0f, 1.0f);
        ImageLoaderHelper.getInstance().displayImageSafely(adHolder.thumb, article.thumb);
        adHolder.spreadLabel.setText(article.ad_label);
        adHolder.spreadLabel.setVisibility((!TextUtils.isEmpty(article.ad_label)) ? View.VISIBLE : View.GONE);
        adHolder.accountName.setText(article.source);
        adHolder.deleteItem.setVisibility(View.GONE);
        setItemClick(position, view, adHolder.title, null);
        if (2 == this.channelType) {
            ServerUtils.reportAdEvent(2, "show", 1, article.ad_id);
        } else {
            ServerUtils.reportAdEvent(3, "show", 1, article.ad_id);
        }
        bindFlagViews(adHolder.flagImage, adHolder.flagText, article, null);
    }

    /**
     * When downloading is false, the status, rate and progress are cleared so a later download
     * starts from empty. Brand name and progress block swap visibility.
     */
    private void updateAdDownloadState(final AdDownloadHolder holder, final boolean downloading) {
        if (!downloading) {
            holder.downStatus.setText(null);
            holder.downRate.setText(null);
            holder.progressBar.setProgress(0);
        }
        holder.downloadProgress.setVisibility(downloading ? View.VISIBLE : View.GONE);
        holder.brandName.setVisibility(downloading ? View.GONE : View.VISIBLE);
        holder.progressBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
        holder.downRate.setVisibility(downloading ? View.VISIBLE : View.GONE);
        holder.downStatus.setVisibility(downloading ? View.VISIBLE : View.GONE);
    }

    /**
     * Both layouts are hidden first, so exactly one ends up visible. When preference 161 is set,
     * the info layout always wins; otherwise showDownload chooses between download and info. The
     * preference value is returned.
     */
    private boolean bindAdDownloadState(final AdDownloadHolder holder, final boolean showDownload) {
        final boolean infoOnly = PrefernceUtils.getBoolean(ConfigName.AD_INFO_ONLY);
        holder.downloadLayout.setVisibility(View.GONE);
        holder.infoLayout.setVisibility(View.GONE);
        if (infoOnly) {
            holder.infoLayout.setVisibility(View.VISIBLE);
        } else {
            if (showDownload) {
                holder.downloadLayout.setVisibility(View.VISIBLE);
            } else {
                holder.infoLayout.setVisibility(View.VISIBLE);
            }
        }
        return infoOnly;
    }

    /**
     * Builds the download request from the article's ad fields, with ad_id parsed by
     * JsonUtils.parseInt as the id. As in openAdDownload, the click is reported only when the
     * partial file is absent after startDownload.
     */
    public void openArticleDownload(final Article article) {
        final SpreadApp clickinfo = new SpreadApp();
        clickinfo.id = JsonUtils.parseInt(article.ad_id);
        clickinfo.url = article.download_url;
        clickinfo.pkg = article.pkg;
        clickinfo.image = article.thumb;
        clickinfo.title = article.title;
        clickinfo.description = article.description;
        clickinfo.from = ((2 == this.channelType) ? 2 : 3);

        DownManager.startDownload(inflater.getContext(), clickinfo);
        final File wkdFile = DownManager.getWkdFile(article.download_url);
        if (wkdFile != null && !wkdFile.exists()) {
            if (2 == channelType) {
                ServerUtils.reportAdEvent(2, "click", 1, article.ad_id);
            } else {
                ServerUtils.reportAdEvent(3, "click", 1, article.ad_id);
            }
        }
    }

    /**
     * A null view is ignored. An empty count hides the view, but the formatted text is still set.
     */
    public void bindReadCount(final TextView textView, final String readNum) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(readNum)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        textView.setText(App.getAppString(R.string.read_count_value, readNum));
    }

    /**
     * Sets loading before starting so isLoading is already true while the request is made; the
     * clicked view is not used.
     */
    private void onDownloadClick(Article item, View v) {
        this.loading = true;
        openArticleDownload(item);
    }

    /**
     * oid of the first article as a string, or null when getItem gives no article for index 0.
     */
    public String getFirstOid() {
        final Article item = getItem(0);
        if (item != null) {
            return String.valueOf(item.oid);
        }
        return null;
    }

    /**
     * On an empty list this asks getItem for index -1 and returns null if no article comes back.
     */
    public String getLastOid() {
        final Article item = getItem(getCount() - 1);
        if (item != null) {
            return String.valueOf(item.oid);
        }
        return null;
    }

    /**
     * Falls back to the second-to-last article when the last has behot_time -1. For five rows
     * where row 4 has -1 and row 3 has 1234, the result is 1234; -1 comes back when neither row
     * gives a value.
     */
    public long getLastBehotTime() {
        long behot_time = -1L;
        final int count = getCount();
        final Article item = getItem(count - 1);
        if (item != null) {
            behot_time = item.behot_time;
        }
        if (behot_time == -1L && count >= 2) {
            final Article previous = getItem(count - 2);
            if (previous != null) {
                behot_time = previous.behot_time;
            }
        }
        return behot_time;
    }

    /**
     * Dialogs are shown on the UI thread, so the check is posted there; the runnable may run later
     * from a dialog button, at once, or not at all.
     */
    public void checkNetwork(final Runnable r) {
        RunUtils.runOnUiThread(() -> checkNetworkThen(r));
    }

    private void onSetNetworkClick(final DialogInterface dialogInterface, final int which) {
        RunUtils.runOnUiThread(() -> openWifiSettings());
    }

    /**
     * Opens the system Wi-Fi settings screen by its action string; nothing happens without a
     * context.
     */
    private void openWifiSettings() {
        if (this.context == null) {
            return;
        }
        this.context.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    /**
     * Three outcomes: with no network a dialog offers the Wi-Fi settings and the runnable never
     * runs; on Wi-Fi a confirmation runs it from its positive button; on any other connection it
     * runs at once.
     */
    private void checkNetworkThen(final Runnable runnable) {
        if (!NetCheckUtils.isNetworkAvailable(context)) {
            final AlertDialog dialog = new AlertDialog.Builder(this.context).setMessage(R.string.repeat_load_fail).setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss()).setPositiveButton("设置网络", (dialogInterface, which) -> onSetNetworkClick(dialogInterface, which)).create();
            dialog.show();
            // Dialog buttons exist only after show(), so the negative button is recoloured here.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        } else if (NetCheckUtils.isWifi(context)) {
            final AlertDialog wifiDialog = new AlertDialog.Builder(this.context).setTitle("下载提示").setMessage("您当前处于WiFi网络环境下,可安全下载,不消耗您的数据流量").setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss()).setPositiveButton("继续", (dialogInterface, which) -> {
                if (runnable != null) {
                    runnable.run();
                }
            }).create();
            wifiDialog.show();
            wifiDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        } else if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * behot_time of the first article, or -1 when getItem gives none for index 0.
     */
    public long getFirstBehotTime() {
        final Article item = getItem(0);
        if (item != null) {
            return item.behot_time;
        }
        return -1L;
    }

    /**
     * Sends and resets the bind counts gathered in bindView. Articles with an id and a positive
     * count become id-count entries, in the ad list when flag is 2 and the article list otherwise.
     * Both lists are flushed every 50 qualifying articles and once at the end: 120 qualifying
     * articles send after the 50th, the 100th and the last 20.
     */
    public void reportPendingStats() {
        final ArrayList<Article> items = getItems();
        String channel;
        if ("0".equals(categoryId)) {
            channel = "home";
        } else {
            channel = "cat";
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        final int size = items.size();
        final StringBuilder articleCounts = new StringBuilder();
        final StringBuilder adCounts = new StringBuilder();
        int batchCount = 0;

        for (int i = 0; i < size; i++) {
            final Article article = items.get(i);
            if (!TextUtils.isEmpty(article.id) && article.count > 0) {
                final int nextBatchCount = batchCount + 1;
                if (article.flag == 2) {
                    adCounts.append(article.id);
                    adCounts.append("-");
                    adCounts.append(article.count);
                    adCounts.append(",");
                } else {
                    articleCounts.append(article.id);
                    articleCounts.append("-");
                    articleCounts.append(article.count);
                    articleCounts.append(",");
                }
                // Reset right after the count is copied so the next report only includes binds
                // made after this one.
                article.count = 0;
                // submit in batches of 50
                if ((batchCount = nextBatchCount) >= 50) {
                    submitArticleCollect(channel, articleCounts);
                    submitAdShows(adCounts);
                    batchCount = 0;
                }
            }
        }
        submitArticleCollect(channel, articleCounts);
        submitAdShows(adCounts);
    }

    /** Drops the listeners that hold the owning fragment. */
    public void release() {
        this.articleClickListener = null;
        this.refreshListener = null;
    }

    public void setCategoryId(final String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The stored value is an index into Constans.allowedTypes, default 0, not a size;
     * notifyDataSetChanged rebinds the rows so applyTitleStyle applies the new size.
     */
    public void loadTextSizeSetting() {
        final int index = PrefernceUtils.getInt(ConfigName.FONT_SIZE, 0);
        this.textSize = Constans.allowedTypes[index];
        this.notifyDataSetChanged();
    }

    public void setOnArticleClickListener(final OnArticleClickListener articleClickListener) {
        this.articleClickListener = articleClickListener;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void setHasMore(final boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Checks the share quota with values read from preferences and the article id; when the check
     * hands back user info, onShareUserInfo goes on to fetch the share URL, without using that
     * info.
     */
    public void showShareDialog(final Article article) {
        ShareUtils.checkShareQuota(PrefernceUtils.getInt(112, 5), PrefernceUtils.getInt(ConfigName.SHARE_ARTICLE_LIMIT, 10), PrefernceUtils.getInt(111, 0), article.id, 1, info -> onShareUserInfo(article, info));
    }

    private void onShareUserInfo(final Article article, final UserInfo userInfo) {
        requestShareUrl(article);
    }

    /**
     * Needs a user id and an article, otherwise nothing is sent. Errors from article_geturl reach
     * an empty handler and are dropped.
     */
    private void requestShareUrl(final Article article) {
        final String userId = App.getAppUserId();
        if (TextUtils.isEmpty(userId) || article == null) {
            return;
        }
        RxHttp.call(this, "article_geturl", response -> handleShareResponse(article, userId, response), (flag, exception) -> {}, new Object[]{article.id, userId});
    }

    /**
     * Reads signature from the response's itemValue, builds the signed URL and shares through the
     * WeChat implementation, with shareToCircle as the success callback. The inflater's context
     * must be an Activity; otherwise the cast throws and the catch only prints the trace.
     */
    private void handleShareResponse(final Article article, final String userId, final HttpResponse httpResponse) {
        try {
            this.signature = (String) JsonUtils.parseParams(httpResponse.itemValue).get("signature");
            final ShareInfo shareinfo = new ShareInfo(article, NetWorkConfig.getSignedSpUrl(article.id, this.signature), 0, 4);
            final Context context = this.inflater.getContext();
            AuthorizeManager.get().getInstance((Activity) context, WeixinImpl.class, ShareConstants.DEFAULT_WX_ID).share((Activity) context, 1, shareinfo, () -> shareToCircle(article, userId), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the share to the circle target and saves a ShareRecord; userId must parse as a long
     * for the record to be built.
     */
    private void shareToCircle(final Article article, final String userId) {
        ArticleUtils.shareArticle(article.id, ShareEnum.WEIXIN_CIRCLE.name(), channelType, null);
        new ShareRecord(Long.valueOf(userId), article.id, 1).save();
    }

    /**
     * Worked cases: item_type 4 with noImageMode set gives 6 and binds as a plain text row;
     * item_type 40 gives 6 in either mode; item_type 13 is returned as 13 and falls to the default
     * branches of bindView and createView.
     */
    @Override
    public int getItemViewType(final int position) {
        final int item_type = getItem(position).item_type;
        switch (item_type) {
            case TYPE_FLAGGED_ARTICLE:
            case TYPE_ITEM_14:
            case TYPE_ITEM_15:
            case TYPE_ITEM_26:
            case TYPE_ITEM_27:
                return item_type;
        }
        if (noImageMode) {
            // image layouts fall back to the plain text layout
            switch (item_type) {
                case TYPE_ARTICLE_SINGLE_IMAGE:
                case TYPE_ARTICLE_MORE_IMAGE:
                case TYPE_BIG_IMAGE_AD:
                    return VIEW_TYPE_FALLBACK;
                default:
                    break;
            }
        }
        if (item_type >= getViewTypeCount()) {
            return VIEW_TYPE_FALLBACK;
        }
        return item_type;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Dispatches on the value from getItemViewType and must cast to the same holder type that
     * createView used for each case, since each bind helper reads the holder back with getTag.
     */
    @Override
    public void bindView(final int viewType, final int position, final View view, final ViewGroup viewGroup) {
        switch (viewType) {
            case TYPE_HOT_SEARCH:
                bindHotSearchHolder(view, position);
                break;
            case TYPE_ARTICLE_LIST_ALT:
                bindViewHolder(viewType, position, view, (ViewHolder) view.getTag());
                break;
            case TYPE_ARTICLE_SINGLE_IMAGE:
                bindViewHolder(viewType, position, view, (ViewHolder) view.getTag());
                break;
            case TYPE_ARTICLE_MORE_IMAGE:
                bindMoreImageHolder(viewType, position, view, (MoreImageViewHolder) view.getTag());
                break;
            case TYPE_BIG_IMAGE_LEGACY:
                bindBigImageHolder(view, position);
                break;
            case TYPE_BIG_IMAGE_AD:
                bindBigImageItem(viewType, view, position);
                break;
            case TYPE_OTHER:
                bindNoImageHolder(view, position);
                break;
            case TYPE_BIG_IMAGE:
                bindSpread(view, position, true);
                break;
            case TYPE_SPREAD:
                bindSpread(view, position, false);
                break;
            case TYPE_READ_LOCAL:
                // Recorded before the text is set so pendingPosition names the row currently
                // showing the refresh prompt.
                pendingPosition = position;
                final TextView textView = (TextView) view;
                textView.setText(R.string.look_position_info);
                TextFontUtils.setFirstColorKeyword(textView, App.getAppColor(R.color.green), "点击刷新");
                break;
            case TYPE_ALERT:
                bindBannerHolder(view, position);
                break;
            default:
                bindNoImageHolder(view, position);
                break;
        }
        // Counted after binding, once per bind; reportPendingStats reads these counts and sets
        // them back to zero.
        getItem(position).count++;
    }

    /**
     * View types 1 and 5 share item_articlelist_big, 3 and 22 share item_articlelist, and 7 and 8
     * use a SpreadHolder with the big and small spread layouts. TYPE_READ_LOCAL gets no holder
     * because bindView casts the row itself to TextView.
     */
    @Override
    public View createView(final int viewType, final int position, final View convertView, final ViewGroup viewGroup) {
        final View itemView;
        switch (viewType) {
            case TYPE_BIG_IMAGE_LEGACY:
            case TYPE_BIG_IMAGE_AD:
                itemView = createItemViewWithInit(viewGroup, R.layout.item_articlelist_big, new BigImageHolder(), true);
                break;
            case TYPE_HOT_SEARCH:
                itemView = createItemView(viewGroup, R.layout.recently_hot_search_item, new HotSearchHolder());
                break;
            case TYPE_ARTICLE_SINGLE_IMAGE:
            case TYPE_ARTICLE_LIST_ALT:
                itemView = createItemViewWithInit(viewGroup, R.layout.item_articlelist, new ViewHolder(), true);
                break;
            case TYPE_ARTICLE_MORE_IMAGE:
                itemView = createItemViewWithInit(viewGroup, R.layout.item_articlelist_moreimage, new MoreImageViewHolder(), true);
                break;
            case TYPE_OTHER:
                itemView = createItemView(viewGroup, R.layout.item_article_other, new NoImageHolder());
                break;
            case TYPE_BIG_IMAGE:
                itemView = createItemViewWithInit(viewGroup, R.layout.home_spread_big_app, new SpreadHolder(), true);
                break;
            case TYPE_SPREAD:
                itemView = createItemViewWithInit(viewGroup, R.layout.home_spread_app, new SpreadHolder(), true);
                break;
            case TYPE_READ_LOCAL:
                itemView = inflateView(viewGroup, R.layout.item_read_local);
                // The click goes to OnRefreshListener if one is set; release clears it.
                itemView.setOnClickListener(v -> notifyRefresh(v));
                break;
            case TYPE_ALERT:
                itemView = createItemView(viewGroup, R.layout.item_article_alert, new AlertHolder());
                break;
            default:
                itemView = createItemView(viewGroup, R.layout.item_article_other, new NoImageHolder());
                break;
        }
        return itemView;
    }

    private void notifyRefresh(final View view) {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setOnRefreshListener(final OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Fills six fixed slots from the JSON list and drops items past six. When the count is odd,
     * the slot after the last item is INVISIBLE so it keeps its space, and the rest are GONE. With
     * three items, slots at index 0 to 2 show, index 3 is invisible and 4 and 5 are gone; a null
     * list hides all six.
     */
    private void bindHotSearchData(final View view, final String json) {
        final HotSearchHolder holder = (HotSearchHolder) view.getTag();
        holder.titleView.setText(App.getAppString(R.string.search_real_time));
        final FlagTextView[] slots = {holder.item1, holder.item2, holder.item3, holder.item4, holder.item5, holder.item6};
        final ArrayList list = JsonUtils.parseList(json, HotSearchInfo.class);
        final int count = (list != null) ? list.size() : 0;
        for (int i = 0; i < 6; ++i) {
            if (i < count) {
                final HotSearchInfo hotSearchInfo = (HotSearchInfo) list.get(i);
                slots[i].setVisibility(View.VISIBLE);
                slots[i].setText(hotSearchInfo.name);
                slots[i].setOnClickListener(v -> notifyHotSearchClick(hotSearchInfo, v));
                // Only the string "1" in ishot shows the hot flag; any other value clears it,
                // which also removes a flag left by a recycled row.
                if (StringUtils.isEqual("1", hotSearchInfo.ishot)) {
                    slots[i].setFlagRes(R.drawable.seacher_hot);
                } else {
                    slots[i].clearFlagRes();
                }
            } else if (i == count && count % 2 != 0) {
                slots[i].setVisibility(View.INVISIBLE);
            } else {
                slots[i].setVisibility(View.GONE);
            }
        }
        holder.showHintLayout.setOnClickListener(v -> notifyHotSearchMoreClick(v));
    }

    /**
     * Holder for view types 3 and 22; the title, thumbnail and other shared views come from
     * BaseHolder.
     */
    public static class ViewHolder extends BaseHolder {
        @ID(id = R.id.lr_article_item)
        LabelRelativeLayout itemLayout;
        @ID(id = R.id.iv_article_video)
        ImageView videoIcon;
    }

    /**
     * Holder for view type 4; bindMoreImageHolder fills thumb1 to thumb3 in order and clears those
     * without an extra image.
     */
    public static class MoreImageViewHolder extends BaseHolder {
        @ID(id = R.id.lr_more_article)
        LabelRelativeLayout moreLayout;
        @ID(id = R.id.iv_article_video)
        ImageView videoIcon;
        @ID(id = R.id.iv_article_thumb1)
        ImageView thumb1;
        @ID(id = R.id.iv_article_thumb2)
        ImageView thumb2;
        @ID(id = R.id.iv_article_thumb3)
        ImageView thumb3;
    }

    /**
     * Used by bindSpread and its download callbacks; findVisibleSpreadHolder recognises a spread
     * row by a tag of this class.
     */
    public static class SpreadHolder {
        @ID(id = R.id.tv_down_rate)
        TextView downRate;
        @ID(id = R.id.tv_down_status)
        TextView downStatus;
        @ID(id = R.id.pb_progress)
        ProgressBar progressBar;
        @ID(id = R.id.tv_app_name)
        TextView appName;
        @ID(id = R.id.tv_hot_label)
        TextView hotLabel;
        @ID(id = R.id.tv_download_app)
        TextView downloadApp;
        @ID(id = R.id.tv_article_title)
        TextView title;
        @ID(id = R.id.iv_article_thumb)
        ImageView thumb;
        @ID(id = R.id.iv_article_flag)
        ImageView flagImage;
        @ID(id = R.id.tv_article_flag)
        TextView flagText;
        @ID(id = R.id.tv_spread_label)
        TextView spreadLabel;
        @ID(id = R.id.tv_account_name)
        TextView accountName;
        @ID(id = R.id.tv_catname)
        TextView catname;
        @ID(id = R.id.iv_delete_item)
        ImageView deleteItem;
    }

    /**
     * Read by bindAdHolder; its title view shows the article description.
     */
    public static class AdHolder {
        @ID(id = R.id.lr_article_ad)
        LabelRelativeLayout layout;
        @ID(id = R.id.iv_article_flag)
        ImageView flagImage;
        @ID(id = R.id.tv_article_flag)
        TextView flagText;
        @ID(id = R.id.tv_article_title)
        TextView title;
        @ID(id = R.id.iv_article_thumb)
        ImageView thumb;
        @ID(id = R.id.tv_spread_label)
        TextView spreadLabel;
        @ID(id = R.id.tv_account_name)
        TextView accountName;
        @ID(id = R.id.iv_delete_item)
        ImageView deleteItem;
    }

    /**
     * The views updateAdDownloadState and bindAdDownloadState work on; the subclasses below
     * inherit them and add their own views, so those helpers accept any of them.
     */
    public static class AdDownloadHolder {
        @ID(id = R.id.tv_brandname)
        public TextView brandName;
        @ID(id = R.id.rl_download)
        public RelativeLayout downloadLayout;
        @ID(id = R.id.in_download_progress)
        public LinearLayout downloadProgress;
        @ID(id = R.id.tv_download)
        public TextView download;
        @ID(id = R.id.tv_down_rate)
        public TextView downRate;
        @ID(id = R.id.tv_down_status)
        public TextView downStatus;
        @ID(id = R.id.tv_jingxuan)
        public RoundTextView jingxuan;
        @ID(id = R.id.pb_progress)
        public ProgressBar progressBar;
        @ID(id = R.id.ll_info)
        public View infoLayout;
    }

    /**
     * Adds three thumbnails, a title, a main thumbnail and a logo to the download views.
     */
    public static class BaiduThreeImageHolder extends AdDownloadHolder {
        @ID(id = R.id.iv_article_thumb1)
        ImageView thumb1;
        @ID(id = R.id.iv_article_thumb2)
        ImageView thumb2;
        @ID(id = R.id.iv_article_thumb3)
        ImageView thumb3;
        @ID(id = R.id.native_qq_logo)
        ImageView qqLogo;
        @ID(id = R.id.tv_article_title)
        TextView title;
        @ID(id = R.id.iv_article_thumb)
        ImageView thumb;
    }

    /**
     * Adds a main image, texts, a delete icon and logos to the download views.
     */
    public static class QQHolder extends AdDownloadHolder {
        @ID(id = R.id.native_main_image)
        ImageView mainImage;
        @ID(id = R.id.native_text)
        TextView nativeText;
        @ID(id = R.id.native_title)
        TextView nativeTitle;
        @ID(id = R.id.iv_delete_item)
        ImageView deleteItem;
        @ID(id = R.id.native_qq_logo)
        ImageView qqLogo;
        @ID(id = R.id.tv_download_logo)
        TextView downloadLogo;
    }

    /**
     * Adds a title, one thumbnail and a logo to the download views.
     */
    public static class BaiduBigImageHolder extends AdDownloadHolder {
        @ID(id = R.id.tv_article_title)
        public TextView title;
        @ID(id = R.id.iv_article_thumb)
        public ImageView thumb;
        @ID(id = R.id.native_qq_logo)
        public ImageView qqLogo;
    }

    public static class TTAdViewHolder {
        @ID(id = R.id.tv_article_title)
        public TextView title;
        @ID(id = R.id.ll_article_big)
        public View bigLayout;
        @ID(id = R.id.tv_jingxuan)
        public TextView jingxuan;
        @ID(id = R.id.btn_download)
        public TextView downloadButton;
    }

    /**
     * Not derived from BaseHolder, so it lists its views itself; used for type 6, the fallback and
     * every view type without its own layout.
     */
    public static class NoImageHolder {
        @ID(id = R.id.lr_article_other)
        LabelLinearLayout layout;
        @ID(id = R.id.tv_article_title)
        TextView title;
        @ID(id = R.id.tv_item_sort)
        TextView itemSort;
        @ID(id = R.id.iv_article_flag)
        ImageView flagImage;
        @ID(id = R.id.tv_article_flag)
        TextView flagText;
        @ID(id = R.id.tv_account_name)
        TextView accountName;
        @ID(id = R.id.tv_read_count)
        TextView readCount;
        @ID(id = R.id.tv_catname)
        TextView catname;
        @ID(id = R.id.tv_invite_time)
        TextView inviteTime;
        @ID(id = R.id.iv_delete_item)
        ImageView deleteItem;
    }

    /**
     * Used by both bindBigImageHolder and bindBigImageItem, since view types 1 and 5 share the
     * item_articlelist_big layout.
     */
    public static class BigImageHolder extends BaseHolder {
        @ID(id = R.id.ll_article_big)
        LabelLinearLayout bigLayout;
        @ID(id = R.id.iv_article_video)
        ImageView videoIcon;
    }

    /**
     * Views common to the article layouts; bindCommonViews takes them as separate arguments rather
     * than as a holder.
     */
    public static class BaseHolder {
        @ID(id = R.id.tv_article_title)
        TextView title;
        @ID(id = R.id.iv_article_thumb)
        ImageView thumb;
        @ID(id = R.id.tv_item_sort)
        TextView itemSort;
        @ID(id = R.id.iv_article_flag)
        ImageView flagImage;
        @ID(id = R.id.tv_article_flag)
        TextView flagText;
        @ID(id = R.id.tv_spread_label)
        TextView spreadLabel;
        @ID(id = R.id.tv_account_name)
        TextView accountName;
        @ID(id = R.id.tv_catname)
        TextView catname;
        @ID(id = R.id.tv_read_count)
        TextView readCount;
        @ID(id = R.id.tv_invite_time)
        TextView inviteTime;
        @ID(id = R.id.iv_delete_item)
        ImageView deleteItem;
    }

    /**
     * Read by bindBannerHolder, which sizes the image and sets the click on the outer layout.
     */
    public static class AlertHolder {
        @ID(id = R.id.dl_article_alert)
        LinearLayout alertLayout;
        @ID(id = R.id.iv_alert_image)
        ImageView alertImage;
    }

    /**
     * bindHotSearchData places item1 to item6 in an array in this order, so slot index 0 is item1.
     */
    public static class HotSearchHolder {
        @ID(id = R.id.tv_hot_search_title)
        TextView titleView;
        @ID(id = R.id.cv_search_item1)
        FlagTextView item1;
        @ID(id = R.id.cv_search_item2)
        FlagTextView item2;
        @ID(id = R.id.cv_search_item3)
        FlagTextView item3;
        @ID(id = R.id.cv_search_item4)
        FlagTextView item4;
        @ID(id = R.id.cv_search_item5)
        FlagTextView item5;
        @ID(id = R.id.cv_search_item6)
        FlagTextView item6;
        @ID(id = R.id.fl_show_hint)
        RoundFrameLayout showHintLayout;
        @ID(id = R.id.tv_show_hint)
        TextView showHintText;
    }

    /**
     * Fired by a click on a TYPE_READ_LOCAL row; release clears it.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }


    /**
     * release clears the adapter's reference. onHotSearchClick receives the item's word for a slot
     * click and an empty string for the more action.
     */
    public interface OnArticleClickListener {
        void onArticleClick(final View view, final Article article);

        void onDislikeClick(final View view, final int position, final Article article);

        void onHotSearchClick(final View view, final String word);
    }

    /**
     * Marks int parameters that hold a list type; it declares no elements, so it adds no check of
     * its own.
     */
    public @interface ListType {
    }
}
