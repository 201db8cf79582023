/*
 * Drives an exchange screen: a banner, a score line, a record link and a list of exchange options,
 * plus the WeChat checks and authorization that some options need. initView must run first,
 * because it stores the context and holder that refresh, the list binding and the click handlers
 * use. refresh reloads the user score when logged in, refreshes the user config, and then fetches
 * the exchange list, whose banners and active items are bound into the holder. A tapped item
 * passes a phone-binding gate and then routes by type to a web page, a credit page or the WeChat
 * check, which opens a pay fragment or calls back. The two authorize methods share one WeixinImpl
 * field and differ in app id and in what success does.
 */
package cn.callerio.news.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.listener.CallBackListener;
import cn.callerio.news.listener.CallBackParamListener;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.model.BannerModel;
import cn.callerio.news.model.CheckWechatModel;
import cn.callerio.news.model.ExchangeListModel;
import cn.callerio.news.model.ExchangeModel;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.ListUtils;
import cn.callerio.news.utils.SP2Util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quavanor.wxkd.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import cn.callerio.school.ui.usercenter.UserInfoActivity;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.rxhttp.HttpException;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.share.AuthorizeManager;
import com.lordenor.wxrd.share.config.ShareConstants;
import com.lordenor.wxrd.share.impl.WeixinImpl;
import com.lordenor.wxrd.share.listener.AuthListener;
import com.lordenor.wxrd.ui.CreditActivity;
import com.lordenor.wxrd.ui.WebViewFragment;
import com.lordenor.wxrd.ui.WechatPayFragment;
import com.lordenor.wxrd.ui.dialog.BindMobileHintDialog;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.ObjectUtils;
import com.lordenor.wxrd.util.StringUtils;
import com.lordenor.wxrd.util.TextFontUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.DivideRelativeLayout;
import com.lordenor.wxrd.widget.listview.linearforlistview.LinearLayoutBaseAdapter;
import com.lordenor.wxrd.widget.listview.linearforlistview.LinearLayoutForListView;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Action2;

public class ExchangeHelper {

    /**
     * Scene string passed to bindAccount by both authorization flows.
     */
    public static final String BINDING_SCENE = "binding-wechat-pay";

    /**
     * Cast to Activity wherever a page or dialog is opened, so it must be an Activity for those
     * paths.
     */
    private Context context;
    private ViewHolder holder;
    private CallBackListener callBackListener;
    /**
     * Rebuilt by every bindTasks call and holds only the items with status 1.
     */
    private List<ExchangeModel> exchangeList;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Must be called before refresh, because refresh and bindTasks read holder and context.
     */
    public void initView(Context context, ViewHolder holder) {
        setContext(context);
        this.context = context;
        this.holder = holder;

        // The record row opens the configured record URL in a web view fragment, falling back to a
        // built-in address when none is configured.
        holder.llRecord.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("from", "duiba");
            bundle.putString("title", "");
            bundle.putString("url", PrefernceUtils.getStringOrDefault(ConfigName.DUIBA_RECORD_URL,
                    "http://news-app.example/duiba/callback?dbredirect=https%3a%2f%2ftrade.m.duiba.com.cn%2fcrecord%2frecord"));
            MoreActivity.startFragmentClass((Activity) context, WebViewFragment.class, bundle);
        });

        holder.bannerGuideContent.setAdapter(new BGABanner.Adapter<ImageView, BannerModel>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerModel model, int position) {
                ImageLoaderHelper.getInstance().displayImage(itemView, model.image);
            }
        });
        holder.bannerGuideContent.setDelegate(new BGABanner.Delegate<ImageView, BannerModel>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerModel model, int position) {
                // Banner items with an empty url ignore the tap.
                if (!TextUtils.isEmpty(model.url)) {
                    MoreActivity.openWebView((Activity) context, "", model.url);
                }
            }
        });
    }

    /**
     * The user-info request runs only when logged in, while the config refresh and the list reload
     * always run.
     */
    public void refresh() {
        if (App.isUserLoggedIn()) {
            RxHttp.callItem("user_center_info", UserInfo.class, new Action2<UserInfo, Map<String,String>>() {
                @Override
                public void call(UserInfo userInfo, Map<String, String> stringStringMap) {
                    if (userInfo != null) {
                        LoginHelper.saveUserPrefs(userInfo);
                        // The shown score is read from App.getUserInfo() after saveUser, not from the
                        // response object.
                        int douzi = App.getUserInfo().score;
                        holder.tvDouzi.setText(App.getAppString(R.string.my_user_radio_value, douzi));
                        TextFontUtils.setFirstColorKeyword(holder.tvDouzi, App.getAppColor(R.color.red2), douzi);
                    }
                }
            }, new Action2<Boolean, HttpException>() {
                @Override
                public void call(Boolean aBoolean, HttpException e) {
                    // A failed user-info request is only printed, and the score text keeps its
                    // previous value.
                    ThrowableExtension.printStackTrace(e);
                }
            });
        }
        LoginHelper.refreshUserConfig();
        loadExchangeList(holder);
    }

    private void loadExchangeList(ViewHolder holder) {
        // Fetches the exchange data; the response carries both the banners and the exchange items.
        RestApi.getApiService().exchangeLists()
                .compose(RxSchedulers.io_main())
                .subscribe(new Action1<BaseResponseModel<ExchangeListModel>>() {
                    @Override
                    public void call(BaseResponseModel<ExchangeListModel> response) {
                        List<ExchangeModel> exchanges = response.getItems().list;
                        List<BannerModel> banners = response.getItems().banner;
                        // Autoplay is on only with two or more banners, so a single banner stays
                        // still.
                        holder.bannerGuideContent.setAutoPlayAble(banners.size() > 1);
                        holder.bannerGuideContent.setData(banners, new ArrayList<String>());
                        bindTasks(exchanges, holder);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error only a log entry is written, and the banner and task views keep
                        // what they last showed.
                        Logcat.error(throwable, "");
                    }
                });
    }

    private void bindTasks(List<ExchangeModel> dataList, ViewHolder holder) {
        // Only status 1 items are kept: statuses [1, 0, 1] give two rows.
        exchangeList = new ArrayList<>();
        for (int i = 0; !ListUtils.isEmpty(dataList) && i < dataList.size(); i++) {
            ExchangeModel exchangeModel = dataList.get(i);
            if (exchangeModel.status == 1) {
                exchangeList.add(exchangeModel);
            }
        }
        boolean isEmpty = ListUtils.isEmpty(exchangeList);
        // Old rows are removed first, so a refresh that leaves no active items shows an empty list
        // with no adapter or listener set.
        if (holder.tasksLayout.getChildCount() > 0) {
            holder.tasksLayout.removeAllViews();
        }
        if (!isEmpty) {
            holder.tasksLayout.setAdapter(new TaskAdapter(context, exchangeList));
            // Each tap is reported, then it must pass checkPhoneBound before the item's type or
            // is_wap decides where it goes.
            holder.tasksLayout.setOnItemClickListener((itemView, bean, postion) -> {
                ExchangeModel exchangeModel = (ExchangeModel) bean;

                if (exchangeModel != null && !TextUtils.isEmpty(exchangeModel.name)) {
                    UMUtils.reportEventWithLabel("user_exchange", exchangeModel.name);
                }
                // Without a bound phone the dialog from checkPhoneBound is shown and the tap stops
                // here.
                if (!checkPhoneBound()) {
                    UMUtils.reportEvent("user_exchange_bind_phone");
                    return;
                }
                String url = exchangeModel.url;
                if (exchangeModel.type.equals("wechatweb")) {
                    // Stores this item's WeChat credentials; authorizeWechat reads WECHAT_APPID2
                    // back as its app id.
                    SP2Util.putString("WECHAT_APPID2", exchangeModel.appid);
                    SP2Util.putString("WECHAT_APPSECRET2", exchangeModel.appsecret);

                    // The H5 page opens only when it is enabled, non-empty and starts with http;
                    // otherwise a wechatweb tap does nothing more.
                    boolean isH5 = PrefernceUtils.getBoolean(ConfigName.WECHATWEB_H5_ENABLED);
                    String h5Url = PrefernceUtils.getString(ConfigName.WECHATWEB_H5_URL);
                    if (isH5 && !TextUtils.isEmpty(h5Url)) {
                        if (h5Url.startsWith("http")) {
                            MoreActivity.openWebView((Activity) context, "", h5Url);
                        }
                    }
                } else if (exchangeModel.type.equals("wechat")) {
                    // false here later sends the checked model to WechatPayFragment rather than to
                    // callBackListener.
                    fetchWechatInfo(false);
                } else if (exchangeModel.is_wap == 1) {
                    // Web exchanges open CreditActivity; alipay and phonebill add a from marker,
                    // other types send only isNewOpen and url.
                    Bundle bundle = new Bundle();
                    switch (exchangeModel.type) {
                        case "alipay":
                            bundle.putString("from", "alipay");
                            break;
                        case "phonebill":
                            bundle.putString("from", "phone");
                            break;
                    }
                    bundle.putBoolean("isNewOpen", true);
                    bundle.putString("url", url);
                    CreditActivity.start(context, bundle);
                } else if (exchangeModel.is_wap == 2) {
                    // is_wap 2 opens a plain web view titled with the item name; any other is_wap
                    // value does nothing.
                    MoreActivity.openWebView((Activity) context, exchangeModel.name, url);
                }
            });
        }
    }


    /**
     * Returns true when the config does not require a phone or when no user info is loaded;
     * returns false only after showing the bind dialog for a user whose phone_status is 0.
     */
    public boolean checkPhoneBound() {
        if (!PrefernceUtils.getBoolean(ConfigName.EXCHANGE_REQUIRES_PHONE)) {
            return true;
        }
        if (App.getUserInfo()!=null && App.getUserInfo().phone_status == 0) {
            // The dialog's action opens UserInfoActivity with isShowDialog set to true.
            BindMobileHintDialog dialog = new BindMobileHintDialog((Activity) context, () -> {
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.putExtra("isShowDialog", true);
                context.startActivity(intent);
            });
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * fromAward is passed on as fromProfile, and a null model from the check ends the flow.
     */
    public void fetchWechatInfo(boolean fromAward) {
        requestWechatCheck(context, (model, param) -> {
            if (model == null) {
                return;
            }
            openWechatPay(model, fromAward);
        });
    }

    /**
     * Runs the wechat_callback request for the withdraw WeChat id and hands the model to listener;
     * a null context or listener returns without a request.
     */
    public static void requestWechatCheck(Context context, Action2<CheckWechatModel, Map<String, String>> listener) {
        if (context == null || listener == null) {
            return;
        }
        // On failure a toast appears only when the exception carries a non-empty message.
        RxHttp.callItem(context, "wechat_callback", CheckWechatModel.class, listener, (success, exception) -> {
            if (exception != null && !TextUtils.isEmpty(exception.message)) {
                ToastUtils.showToast(exception.message);
            }
        }, ShareConstants.getWithdrawWxId());
    }

    /**
     * A null model does nothing. fromProfile with a listener set runs the callback; in every other
     * case WechatPayFragment opens with the model under the key CheckWechatModel, including
     * fromProfile true with no listener.
     */
    public void openWechatPay(CheckWechatModel model, boolean fromProfile) {
        if (model == null) {
            return;
        }
        if (fromProfile && callBackListener != null) {
            callBackListener.onCallBack();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("CheckWechatModel", model);
            MoreActivity.startFragmentClass((Activity) context, WechatPayFragment.class, bundle);
        }
    }

    /**
     * Kept in a field so the listeners can call bindAccount on it after authorize returns; each
     * authorize method reassigns it.
     */
    private WeixinImpl weixin;

    /**
     * Authorizes with the app id saved by a wechatweb tap, binds the account on a response, and
     * opens the pay step on success.
     */
    public void authorizeWechat(CheckWechatModel model, boolean opened) {
        // Falls back to a placeholder id when no wechatweb item has stored WECHAT_APPID2 yet.
        weixin = (WeixinImpl) AuthorizeManager.get().getInstance((Activity) context, WeixinImpl.class, SP2Util.getStringOrDefault("WECHAT_APPID2", "YOUR_WECHAT_APP_ID"));
        weixin.setAuthListener(new AuthListener() {
            @Override
            public void onComplete(Object obj) {
                // A null response counts as a failed authorization and shows the same toast as
                // onFail.
                handleAuthResp((SendAuth.Resp) obj);
            }

            public void handleAuthResp(SendAuth.Resp resp) {
                if (resp != null) {
                    weixin.bindAccount((Activity) context, resp, BINDING_SCENE);
                } else {
                    ToastUtils.showToast(App.getAppString(R.string.wx_auth_fail));
                }
            }

            @Override
            public void onFail(boolean isCancel, Exception e) {
                ToastUtils.showToast(App.getAppString(R.string.wx_auth_fail));
            }
        });
        weixin.setRequestListener(new HttpManager.ResponseParamsListener() {
            @Override
            public void onSuccess(boolean success, int code, Map<String, String> param, String encrypt) {
                // A success flag of false ends silently, while onFail shows the bind-failure
                // toast.
                if (success) {
                    // opened is passed as fromProfile, so true hands off to callBackListener.
                    // success false ends silently.
                    openWechatPay(model, opened);
                }
            }

            @Override
            public void onFail(boolean noNetwork, Exception e) {
                ToastUtils.showToastRes(R.string.wx_bind_faile);
            }
        });
        // Both listeners are set before this call, because the results of the authorization arrive
        // through them.
        weixin.authorize((Activity) context);
    }

    /**
     * Same authorize-and-bind flow, but with the withdraw WeChat id, and success hands the encrypt
     * string to the given listener instead of opening a page.
     */
    public void authorizeWechatCallback(CallBackParamListener callBackParamListener) {
        weixin = (WeixinImpl) AuthorizeManager.get().getInstance((Activity) context, WeixinImpl.class, ShareConstants.getWithdrawWxId());
        weixin.setAuthListener(new AuthListener() {
            @Override
            public void onComplete(Object obj) {
                handleAuthResp((SendAuth.Resp) obj);
            }

            public void handleAuthResp(SendAuth.Resp resp) {
                if (resp != null) {
                    weixin.bindAccount((Activity) context, resp, BINDING_SCENE);
                } else {
                    ToastUtils.showToast(App.getAppString(R.string.wx_auth_fail));
                }
            }

            @Override
            public void onFail(boolean isCancel, Exception e) {
                ToastUtils.showToast(App.getAppString(R.string.wx_auth_fail));
            }
        });
        weixin.setRequestListener(new HttpManager.ResponseParamsListener() {
            @Override
            public void onSuccess(boolean success, int code, Map<String, String> param, String encrypt) {
                // Only a successful bind reaches the listener; success false ends with no
                // feedback.
                if (success) {
                    callBackParamListener.onCallBack(encrypt);
                }
            }

            @Override
            public void onFail(boolean noNetwork, Exception e) {
                ToastUtils.showToastRes(R.string.wx_bind_faile);
            }
        });
        weixin.authorize((Activity) context);
    }

    /**
     * Builds one exchange row per item; getView inflates a new view each call, with no reuse.
     */
    public static class TaskAdapter extends LinearLayoutBaseAdapter<ExchangeModel> {

        private List<ExchangeModel> tasks;

        public TaskAdapter(Context context, List<ExchangeModel> tasks) {
            super(context, tasks);
            // Kept in its own field because getView inflates rows with it.
            this.context = context;
            this.tasks = tasks;
        }

        @Override
        public View getView(final int position) {
            DivideRelativeLayout itemView = (DivideRelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_withdrawal_task, null, false);
            bindItem(position, itemView);
            return itemView;
        }

        private Context context;

        /**
         * Binds a fresh ViewHolder to itemView and fills the icon, title and description from the
         * item at position.
         */
        public void bindItem(int position, DivideRelativeLayout itemView) {
            ExchangeModel task = getItem(position);
            ViewHolder holder = new ViewHolder(itemView);
            ImageLoaderHelper.getInstance().displayImage(holder.taskIcon, task.image);
            holder.leftTextView.setText(StringUtils.processText(ObjectUtils.toStringOrEmpty(task.name)));
            holder.left_des.setText(StringUtils.processText(ObjectUtils.toStringOrEmpty(task.desc)));
        }

        /**
         * Fields are filled by ButterKnife.bind through
         * ExchangeHelper$TaskAdapter$ViewHolder_ViewBinding.
         */
        class ViewHolder {
            @BindView(R.id.task_icon)
            ImageView taskIcon;
            @BindView(R.id.left_textView)
            TextView leftTextView;
            @BindView(R.id.left_des)
            TextView left_des;
            @BindView(R.id.right_unComplete_textView)
            TextView rightUnCompleteTextView;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Holder for the exchange screen; the view passed in must contain all five ids, or binding
     * throws.
     */
    public static class ViewHolder {

        @BindView(R.id.tasks_layout)
        LinearLayoutForListView tasksLayout;
        @BindView(R.id.banner_guide_content)
        BGABanner bannerGuideContent;
        @BindView(R.id.tv_douzi)
        TextView tvDouzi;
        @BindView(R.id.ll_douzi)
        LinearLayout llDouzi;
        @BindView(R.id.ll_record)
        LinearLayout llRecord;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
