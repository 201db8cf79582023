/*
 * Shows a download page for a native ad handed over through the static adData field: title,
 * description, a large image sized to the screen width at 1280:720, and an icon. The button's
 * label follows the ad's app status. A tap forwards the click to the ad and reports an analytics
 * event labelled by status. For statuses 0 and 4 it also starts a 200 ms poll that shows download
 * progress until it reaches 100. adData must be set before the fragment opens and is cleared when
 * its view is destroyed.
 */
package com.lordenor.wxrd.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.model.ConfigExplainModel;
import cn.callerio.news.net.RxSchedulers;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quavanor.wxkd.R;
import com.qq.e.ads.nativ.NativeADDataRef;
import cn.callerio.school.App;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.widget.DivideRelativeLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class AdDownloadFragment extends TitleBarFragment {
    /**
     * Static handoff: set by the caller before this fragment opens, read in onActivityCreated and
     * in the click handler, and nulled in onDestroyView.
     */
    public static NativeADDataRef adData;

    @BindView(R.id.iv_big)
    ImageView ivBig;
    @BindView(R.id.iv_small_logo)
    ImageView ivSmallLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private Subscription countdown;
    @BindView(R.id.dl_download)
    DivideRelativeLayout dlDownload;

    @Override
    public View createContentView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mLayoutView = inflater.inflate(R.layout.ad_download_fragment, container, false);
        ButterKnife.bind(this, mLayoutView);
        return mLayoutView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Optional prompt from the remote config, rendered as HTML only when non-empty.
        if (!TextUtils.isEmpty(ConfigExplainModel.get().ad_download_prompt)) {
            tvPrompt.setText(Html.fromHtml(ConfigExplainModel.get().ad_download_prompt));
        }
        // Without ad data there is nothing to show, so the hosting activity is closed.
        if (adData == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        setTitle(adData.getTitle());
        tvName.setText(adData.getTitle());
        tvDes.setText(adData.getDesc());
        float width = App.screenWidth;
        ViewGroup.LayoutParams layoutParams = ivBig.getLayoutParams();
        layoutParams.width = (int) (width + 0.5f);
        // Height keeps a 1280:720 ratio; e.g. width 1080 gives 1080 / 1280 * 720 = 607.5, and
        // adding 0.5 before truncating gives 608.
        layoutParams.height = (int) (width / 1280 * 720 + 0.5f);
        ivBig.requestLayout();

        ImageLoaderHelper.getInstance().displayImage(ivBig, adData.getImgUrl());
        ImageLoaderHelper.getInstance().displayImage(ivSmallLogo, adData.getIconUrl());

        // Any other status keeps the label from the layout.
        if (adData.getAPPStatus() == 1) tvSure.setText("立即启动");
        if (adData.getAPPStatus() == 2) tvSure.setText("立即更新");
        if (adData.getAPPStatus() == 8) tvSure.setText("立即安装");
        tvSure.setOnClickListener(v -> {
            // The status is read again after the click is forwarded, and that reading drives both
            // the report and the polling decision.
            adData.onClicked(v);
            if (adData.getAPPStatus() == 0) UMUtils.reportEventWithLabel("ad_download_gdt", "开始下载");
            else if (adData.getAPPStatus() == 1) UMUtils.reportEventWithLabel("ad_download_gdt", "立即启动");
            else if (adData.getAPPStatus() == 2) UMUtils.reportEventWithLabel("ad_download_gdt", "立即更新");
            else if (adData.getAPPStatus() == 4) UMUtils.reportEventWithLabel("ad_download_gdt", "下载中");
            else if (adData.getAPPStatus() == 8) UMUtils.reportEventWithLabel("ad_download_gdt", "立即安装");
            else if (adData.getAPPStatus() == 18) UMUtils.reportEventWithLabel("ad_download_gdt", "下载失败");
            // Only statuses 0 and 4 lead to polling, and a non-null countdown stops a second tap
            // from starting another poll.
            if (adData.getAPPStatus() != 0 && adData.getAPPStatus() != 4) return;
            if (countdown != null) return;
            countdown = Observable.interval(200, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.io_main())
                    .subscribe(aLong -> {
                        // Stops polling once the screen is gone or adData has been cleared by
                        // onDestroyView.
                        if (getActivity() == null || getActivity().isFinishing() || adData == null) {
                            countdown.unsubscribe();
                            return;
                        }
                        int progress = adData.getProgress();
                        // A negative progress skips the tick without stopping, so the poll keeps
                        // waiting for a usable value.
                        if (progress < 0) {
                            return;
                        }
                        if (progress < 100) {
                            // The first in-progress tick turns the button into a transparent label
                            // over the now visible progress bar.
                            if (progressBar.getVisibility() == View.GONE) {
                                tvSure.setBackgroundResource(R.color.transparent);
                                tvSure.setTextColor(App.getAppColor(R.color.main_font_color));
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            tvSure.setText(String.format("已下载:%s", progress + "%"));
                            progressBar.setProgress(progress);
                        } else {
                            // At 100 the button returns to its install style and polling ends;
                            // countdown stays non-null, so later taps do not start it again.
                            progressBar.setVisibility(View.GONE);
                            tvSure.setText("立即安装");
                            tvSure.setBackgroundResource(R.drawable.orange_btn_selector);
                            tvSure.setTextColor(App.getAppColor(R.color.white));
                            countdown.unsubscribe();
                        }

                    }, (Action1<Throwable>) ThrowableExtension::printStackTrace);
        });
    }

    @Override
    public void onDestroyView() {
        // Clearing the static field lets a running poll see null and unsubscribe on its next tick,
        // and stops the field from holding the ad after the view is gone.
        adData = null;
        super.onDestroyView();
    }
}
