/*
 * Builds and shows several kinds of Android dialog, all held in one shared Dialog field: a prompt
 * with sure and cancel actions taken from a LeaguePromptModel, a plain message prompt, and a home
 * popup that appears only once its image has loaded. Each show method first calls initDialog,
 * which replaces that field, so dismiss and every click handler act on the most recently built
 * dialog. show() takes popup data either from the "USER_POPUP" JSON cached in SP2Util (type 2) or
 * from the network, which also refreshes that cache. It displays only the first popup, and only
 * when that popup's show_pos equals the requested type. Closing the home popup can then trigger a
 * tooltip guide on a given view, which shows until the user dismisses it once.
 */
package com.lordenor.wxrd.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.league.model.LeaguePromptModel;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.ListUtils;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.R;
import cn.callerio.school.ui.weight.tooltip.Tooltip;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.bean.HomePopup;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.ui.MyFragment;
import com.lordenor.wxrd.ui.WebViewFragment;
import com.lordenor.wxrd.util.ArticleThumbUtils;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.widget.FullyGridView;
import com.lordenor.wxrd.widget.RoundButton;

import java.util.List;

public class CustomDialog {

    public static final int TYPE_HOME_POPUP = 1;
    /**
     * Only this value takes the cached path in show(). Any other type fetches from the network.
     * Both values are compared against HomePopup.show_pos.
     */
    public static final int TYPE_USER_POPUP = 2;

    /**
     * Replaced by every successful initDialog call and read by all show methods, click handlers
     * and dismiss.
     */
    private Dialog dialog;
    private Context context;

    private CustomDialog(Context context) {
        this.context = context;
    }

    public static CustomDialog create(Context context) {
        return new CustomDialog(context);
    }

    private void initDialog(int layoutId) {
        // Applies the default dialog_Theme style.
        initDialog(layoutId, R.style.dialog_Theme);
    }

    /**
     * With a null context nothing is built and the field keeps its previous value, which is why
     * callers check dialog again afterwards. Width MATCH_PARENT makes the window span the full
     * screen width.
     */
    private void initDialog(int layoutId, int themeId) {
        if (context == null) {
            return;
        }
        dialog = new Dialog(context, themeId);
        dialog.setContentView(layoutId);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        View imageClose = dialog.findViewById(R.id.iv_close);
        if (imageClose != null) {
            // Any layout that contains an iv_close view gets a close button that dismisses the
            // dialog.
            imageClose.setOnClickListener(v -> onCloseClick(v));
        }
    }

    public void showPrompt(LeaguePromptModel model) {
        initDialog(R.layout.dialog_prompt);
        // With a null context, initDialog builds nothing, so the context is checked again here and
        // nothing is shown.
        if (dialog == null || context == null) {
            return;
        }
        // A null model returns after the dialog is built but before it is shown.
        if (model == null) {
            return;
        }
        // The back key cannot close this prompt, so only the buttons and the close icon end it.
        dialog.setCancelable(false);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        // An empty msg hides the view. Its text is still set to that empty value.
        tvContent.setVisibility(TextUtils.isEmpty(model.msg) ? View.GONE : View.VISIBLE);
        tvContent.setText(model.msg);
        tvContent.setLineSpacing(0.0f, 1.1f);

        TextView tvSubtitle = dialog.findViewById(R.id.tv_subtitle);
        tvSubtitle.setVisibility(TextUtils.isEmpty(model.subtitle) ? View.GONE : View.VISIBLE);
        tvSubtitle.setText(model.subtitle);

        ImageView imageView = dialog.findViewById(R.id.iv);
        // model.res is used directly as a drawable resource id.
        imageView.setImageResource(model.res);

        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        // The cancel button is made visible only when cancel text exists. Otherwise it keeps
        // whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(model.cancel)) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(model.cancel);
        }

        // An empty sure text leaves the button's label from the layout unchanged.
        if (!TextUtils.isEmpty(model.sure)) {
            tvSure.setText(model.sure);
        }

        View closeView = dialog.findViewById(R.id.iv_close);

        // This replaces the listener initDialog put on iv_close, and the new one also only
        // dismisses.
        closeView.setOnClickListener(v -> onPromptCloseClick(v));
        tvSure.setOnClickListener(v -> onSureClick(model, v));
        tvCancel.setOnClickListener(v -> onCancelClick(model, v));

        dialog.show();
    }

    private void onPromptCloseClick(View v) {
        dismiss();
    }

    /**
     * sureAction runs while the dialog is still showing, and the dialog is closed afterwards.
     */
    private void onSureClick(LeaguePromptModel model, View v) {
        if (model.sureAction != null) {
            model.sureAction.run();
        }
        dismiss();
    }

    /**
     * Unlike onSureClick, the dialog closes first and cancelAction runs after it.
     */
    private void onCancelClick(LeaguePromptModel model, View v) {
        dismiss();
        if (model.cancelAction != null) {
            model.cancelAction.run();
        }
    }

    public void showWechatPrompt(String msg) {
        initDialog(R.layout.dialog_wechat_prompt);
        if (dialog == null || context == null) {
            return;
        }
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(msg);
        tvContent.setLineSpacing(0f, 1.1f);

        View tvSure = dialog.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(v -> onWechatSureClick(v));
        dialog.show();
    }

    private void onWechatSureClick(View v) {
        dismiss();
    }

    /**
     * 根据type显示弹窗：type为2时读取缓存的弹窗数据，否则从网络获取
     */
    public void show(int type, View view, Activity activity) {
        // Cached path: it never touches the network and only reads what onPopupResponse stored
        // earlier.
        if (type == TYPE_USER_POPUP) {
            String json = SP2Util.getStringOrDefault("USER_POPUP", "");
            if (TextUtils.isEmpty(json)) {
                return;
            }

            List<HomePopup> list = null;
            try {
                // A parse failure is printed and leaves list as null.
                list = JsonUtils.parseList(json, HomePopup.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ListUtils.isEmpty(list)) {
                return;
            }

            // Only the first entry is considered, even if the cached list holds several.
            HomePopup popup = list.get(0);
            if (popup == null) {
                return;
            }

            // For example, with type 2 and a cached first popup whose show_pos is 1, nothing is
            // shown.
            if (popup.show_pos == type) {
                showHomePopup(popup, view, activity);
            }
            return;
        }

        // Network path. On error, the cached popup is emptied, so a later type-2 call finds no
        // data and returns early.
        RestApi.getApiService()
                .popup()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>(
                        (BaseResponseModel<List<HomePopup>> responseModel) ->
                                onPopupResponse(type, view, activity, responseModel),
                        (throwable) -> SP2Util.putString("USER_POPUP", ""))); // 置空sp弹窗
    }

    /**
     * Caches the whole response list as JSON for later type-2 calls, then shows the first item
     * when it matches the requested type.
     */
    private void onPopupResponse(int type, View view, Activity activity, BaseResponseModel<List<HomePopup>> responseModel) {
        List<HomePopup> items = responseModel.getItems();

        // 置空sp弹窗
        if (ListUtils.isEmpty(items)) {
            // An empty response wipes the cache, so stale popups are not shown from the cached
            // path.
            SP2Util.putString("USER_POPUP", "");
            return;
        }

        try {
            // The list is cached before the type check, so a popup meant for the other position is
            // still stored.
            SP2Util.putString("USER_POPUP", JsonUtils.toJson(items));
        } catch (Exception e) {
            e.printStackTrace();
            // 置空sp弹窗
            SP2Util.putString("USER_POPUP", "");
            return;
        }

        HomePopup popup = items.get(0);
        if (popup == null) {
            return;
        }

        // For example, a call with type 1 that receives show_pos 2 caches the list but shows
        // nothing now. A later show(2, ...) then displays it from the cache.
        if (popup.show_pos == type) {
            showHomePopup(popup, view, activity);
        }
    }

    /**
     * 首页弹窗，图片加载完成后才显示
     */
    private void showHomePopup(HomePopup popup, View view, Activity activity) {
        if (popup == null) {
            return;
        }
        /*
            初始化弹窗
         */
        initDialog(R.layout.dialog_first_prompt);
        // Height MATCH_PARENT, so this dialog fills the screen in both directions.
        dialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
        final ImageView imageView = dialog.findViewById(R.id.iv_activity);
        // The image view is given a fixed 560 by 560 size through ArticleThumbUtils before
        // loading.
        ArticleThumbUtils.setViewSize(imageView, 560.0f, 560.0f);
        // The dialog is built here but shown only in onLoadingComplete. A failed or cancelled load
        // leaves it hidden.
        ImageLoaderHelper
                .getInstance()
                .displayImageWithListener(imageView, popup.image, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        /*
                            显示的时候先检验context
                         */
                        if (context != null && !((Activity) context).isFinishing() && loadedImage != null && dialog != null) {
                            dialog.show();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
        imageView.setOnClickListener(v -> onPopupClick(popup, v));
        // The IS_ACTIVITY flag is written as soon as the popup is set up, whether or not the image
        // ever loads.
        SP2Util.putBoolean("IS_ACTIVITY", true);

        View vContainer = dialog.findViewById(R.id.rl_container);
        vContainer.setOnClickListener(v -> onContainerClick(v));

        // This overrides the false value from initDialog, so an outside tap closes this popup.
        dialog.setCanceledOnTouchOutside(true);
        // The lambda parameter shadows the field. showContributeGuide ignores it and reads
        // resources through the dialog field's context.
        dialog.setOnDismissListener(dialog -> showContributeGuide(view, activity, dialog));
    }

    private void onContainerClick(View v) {
        dismiss();
    }

    /**
     * 首页投稿引导提示，只显示一次
     */
    private void showContributeGuide(View view, Activity activity, DialogInterface dialogInterface) {
        // Without an anchor view, no guide is shown.
        if (view == null) {
            return;
        }
        // The flag is set only when the tooltip itself is dismissed, so the guide returns after
        // each popup until the user closes it once.
        if (SP2Util.getBoolean("CONTRIBUTE_GUIDE")) {
            return;
        }

        new Tooltip.Builder(view, activity)
                .setGravity(Gravity.BOTTOM)
                .setTextSize(R.dimen.text_header)
                .setTextColor(dialog.getContext().getResources().getColor(R.color.white))
                .setPadding(R.dimen.insert_image_left_margin)
                .setCancelable(true)
                .setDrawable(dialog.getContext().getResources().getDrawable(R.drawable.home_guide))
                .setText(Html.fromHtml(dialog.getContext().getResources().getString(R.string.home_contribute_guide)))
                .setOnDismissListener(() -> {
                    SP2Util.putBoolean("CONTRIBUTE_GUIDE", true);
                })
                .show();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onPopupClick(HomePopup popup, View v) {
        // With an empty url, a tap does nothing and the popup stays open, because the method
        // returns before dismiss.
        if (TextUtils.isEmpty(popup.url)) {
            return;
        }

        /* 跳转url */
        if (popup.jump_type == 0) {
            MyFragment.openWebView((Activity) context, popup.title, popup.url);
            // 邀请好友
        } else if (popup.jump_type == 2) {
            // openInvitePage ignores the success value and opens the page whatever the login
            // listener reports.
            LoginHelper.requireLoginWithListener(context, success -> openInvitePage(success));
        }

        dismiss();
    }

    private void openInvitePage(boolean success) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "邀请好友");
        // The invite page address comes from NetWorkConfig for the "/user/invite" path, not from
        // the popup's url.
        bundle.putString("url", NetWorkConfig.getUrl("/user/invite"));
        MoreActivity.startFragmentClass((Activity) context, WebViewFragment.class, bundle);
    }

    /**
     * Does nothing before any dialog has been built. Otherwise it hides and then dismisses the
     * current dialog.
     */
    public void dismiss() {
        if (dialog == null) {
            return;
        }
        dialog.hide();
        dialog.dismiss();
    }

    /**
     * Holds six views that ButterKnife.bind fills through
     * CustomDialog$ViewHolderReward_ViewBinding, looked up in the given dialog.
     */
    static class ViewHolderReward {
        @BindView(R.id.ci_user_cover)
        ImageView ciUserCover;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.fg_scores)
        FullyGridView fgScores;
        @BindView(R.id.tv_sure)
        RoundTextView tvSure;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.ll_main_layout)
        RoundRelativeLayout llMainLayout;

        ViewHolderReward(Dialog dialog) {
            ButterKnife.bind(this, dialog);
        }
    }

    /**
     * Holds five views that ButterKnife.bind fills through CustomDialog$ViewHolderSend_ViewBinding
     * from the given dialog.
     */
    static class ViewHolderSend {
        @BindView(R.id.to_send_mobile)
        TextView toSendMobile;
        @BindView(R.id.tv_prompt)
        TextView tvPrompt;
        @BindView(R.id.node_auth_code_edit)
        EditText nodeAuthCodeEdit;
        @BindView(R.id.node_auth_code_textView)
        RoundButton nodeAuthCodeTextView;
        @BindView(R.id.next_text)
        RoundButton nextText;

        ViewHolderSend(Dialog dialog) {
            ButterKnife.bind(this, dialog);
        }
    }
}
