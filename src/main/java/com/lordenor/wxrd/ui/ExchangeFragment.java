/*
 * Shows the exchange screen: a banner carousel, the user's score and a list of exchange options
 * loaded from the server, each opening a different flow when tapped. Views are bound in
 * createContentView, and the record row and banner listeners are set in onActivityCreated. Every
 * onResume refreshes the user info (only when logged in), the user config and the exchange list.
 * loadExchangeList hands the server items to showTasks, which keeps entries with status 1 and
 * builds one row per entry through TaskAdapter. A tap must pass ensurePhoneBound and is then
 * routed by type and is_wap to the wechat check, a credit page or a web view.
 */
package com.lordenor.wxrd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.callerio.news.helper.ExchangeHelper;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.model.BannerModel;
import cn.callerio.news.model.CheckWechatModel;
import cn.callerio.news.model.ExchangeModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.ListUtils;

import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import cn.callerio.school.ui.usercenter.UserInfoActivity;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.dialog.BindMobileHintDialog;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.ObjectUtils;
import com.lordenor.wxrd.util.StringUtils;
import com.lordenor.wxrd.util.TextFontUtils;
import com.lordenor.wxrd.widget.DivideRelativeLayout;
import com.lordenor.wxrd.widget.listview.linearforlistview.LinearLayoutBaseAdapter;
import com.lordenor.wxrd.widget.listview.linearforlistview.LinearLayoutForListView;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;

import java.util.ArrayList;
import java.util.List;

public class ExchangeFragment extends TitleBarFragment {
    public static final String TAG_BINDING_WECHAT_PAY = "binding-wechat-pay";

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
    Unbinder unbinder;

    /**
     * Filtered copy of the server list holding only entries with status 1; showTasks replaces it
     * with a new list on every load, and it backs the current TaskAdapter.
     */
    private List<ExchangeModel> exchangeModels;

    private String text;

    /**
     * Builds arguments a host can pass when opening this screen: a localized title and the full
     * URL that NetWorkConfig builds for the /exchange/lists path.
     */
    public static Bundle createArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("title", App.getAppString(R.string.wx_exchange_title));
        bundle.putString("url", NetWorkConfig.buildUrl("/exchange/lists"));
        return bundle;
    }

    @Override
    public View createContentView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdrawal_activitys, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields; until then the
        // @BindView fields point into this inflated view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("积分兑换");

        // The record row opens WebViewFragment with the URL stored under DUIBA_RECORD_URL, or with
        // the built-in default when nothing is stored.
        llRecord.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("from", "duiba");
            bundle.putString("title", "");

            String url = PrefernceUtils.getStringOrDefault(ConfigName.DUIBA_RECORD_URL, "http://app.example/duiba/callback?dbredirect=https%3a%2f%2ftrade.m.duiba.com.cn%2fcrecord%2frecord");
            bundle.putString("url", url);
            MoreActivity.startFragmentClass(getActivity(), WebViewFragment.class, bundle);
        });

        // Each banner cell loads its BannerModel image into the ImageView; the banner data itself
        // arrives later through setData in loadExchangeList.
        bannerGuideContent.setAdapter(new BGABanner.Adapter<ImageView, BannerModel>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerModel model, int position) {
                ImageLoaderHelper.getInstance().displayImage(itemView, model.image);
            }
        });
        bannerGuideContent.setDelegate(new BGABanner.Delegate<ImageView, BannerModel>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerModel model, int position) {
                // Banners with an empty or null url do nothing when clicked.
                if (!TextUtils.isEmpty(model.url))
                    MoreActivity.openWebView(getActivity(), "", model.url);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        if (App.isUserLoggedIn()) {
            // On success the user is saved to preferences, and the score is then read from
            // App.getUserInfo(), not from the response object.
            RxHttp.callItem("user_center_info", UserInfo.class, (user, tags) -> {
                if (user != null) {
                    LoginHelper.saveUserPrefs(user);
                    int score = App.getUserInfo().score;
                    // The response can arrive after onDestroyView has nulled tvDouzi, so the label
                    // is filled only while the view still exists; setFirstColorKeyword then colors
                    // the score inside the formatted text.
                    if (tvDouzi != null) {
                        tvDouzi.setText(App.getAppString(R.string.my_user_radio_value, score));
                        TextFontUtils.setFirstColorKeyword(tvDouzi, App.getAppColor(R.color.red2), score);
                    }
                }
            }, (flag, ex) -> {
                // Failures are only printed; the score label keeps its previous text.
                ex.printStackTrace();
            });
        }
        LoginHelper.refreshUserConfig();

        // Runs on every resume, so coming back from an exchange flow reloads the banners and
        // options.
        loadExchangeList();
    }

    private void loadExchangeList() {
        RestApi.getApiService()
                .exchangeLists()
                .compose(RxSchedulers.io_main())
                .subscribe((responseModel) -> {
                    // Both views are null after onDestroyView unbinds, so a response that arrives
                    // once the view is gone is dropped before any list is read.
                    if (bannerGuideContent == null || tasksLayout == null) {
                        return;
                    }
                    List<ExchangeModel> exchangeModelList = responseModel.getItems().list;
                    List<BannerModel> bannerModelList = responseModel.getItems().banner;
                    // A null or empty banner list hides the carousel; auto-play is on only with at
                    // least two banners, e.g. one banner stays still while three rotate.
                    if (bannerModelList == null || bannerModelList.size() == 0) {
                        bannerGuideContent.setVisibility(View.GONE);
                    } else {
                        bannerGuideContent.setVisibility(View.VISIBLE);
                        bannerGuideContent.setAutoPlayAble(bannerModelList.size() > 1);
                        bannerGuideContent.setData(bannerModelList, new ArrayList<>());
                    }

                    // showTasks is called even when the list is null; its loop guard turns that
                    // into an empty result.
                    showTasks(exchangeModelList);
                }, (throwable) -> {
                    Logcat.error(throwable, "");
                });
    }


    /**
     * Rebuilds the option rows from scratch: entries with status 1 are copied into exchangeModels,
     * existing rows are removed, and a new TaskAdapter is attached only when at least one entry
     * survives. Example: statuses [1, 0, 1] give two rows, while [0, 0] or a null list leave the
     * layout empty.
     */
    private void showTasks(List<ExchangeModel> exchangeModels) {
        boolean isEmpty;
        this.exchangeModels = new ArrayList<>();
        // Putting the emptiness check in the loop condition makes a null or empty input skip the
        // loop instead of calling size() on null.
        for (int i = 0; !ListUtils.isEmpty(exchangeModels) && i < exchangeModels.size(); i++) {
            ExchangeModel exchangeModel = exchangeModels.get(i);
            if (exchangeModel.status == 1) {
                this.exchangeModels.add(exchangeModel);
            }
        }
        isEmpty = ListUtils.isEmpty(this.exchangeModels);
        // Rows from an earlier load are cleared first; when nothing survives the filter, no new
        // adapter is attached and the layout stays empty.
        if (tasksLayout.getChildCount() > 0) {
            tasksLayout.removeAllViews();
        }
        if (!isEmpty) {
            TaskAdapter taskAdapter = new TaskAdapter(getContext(), this.exchangeModels);
            tasksLayout.setAdapter(taskAdapter);
            // Each tap first checks phone binding. Type "wechat" then goes to the wechat check
            // whatever is_wap holds; otherwise is_wap 1 opens CreditActivity, with a "from" extra
            // only for phonebill and alipay, is_wap 2 opens a web view titled with the entry name,
            // and any other value does nothing.
            tasksLayout.setOnItemClickListener((view, item, position) -> {
                if (!ensurePhoneBound()) {
                    return;
                }
                ExchangeModel exchangeModel = (ExchangeModel) item;
                String url = exchangeModel.url;
                if (exchangeModel.type.equals("wechat")) {
                    startWechatPay();
                } else if (exchangeModel.is_wap == 1) {
                    Bundle bundle = new Bundle();
                    switch (exchangeModel.type) {
                        case "phonebill":
                            bundle.putString("from", "phone");
                            break;
                        case "alipay":
                            bundle.putString("from", "alipay");
                            break;
                    }
                    bundle.putString("url", url);
                    CreditActivity.start(getActivity(), bundle);
                } else if (exchangeModel.is_wap == 2) {
                    MoreActivity.openWebView(getActivity(), exchangeModel.name, url);
                }
            });
        }
    }

    /**
     * Returns true when the EXCHANGE_REQUIRES_PHONE preference is off, or when the user info is
     * null or phone_status is not 0. Otherwise it shows BindMobileHintDialog, whose action opens
     * UserInfoActivity with isShowDialog set to false, and returns false so the tap is dropped.
     */
    private boolean ensurePhoneBound() {
        if (!PrefernceUtils.getBoolean(ConfigName.EXCHANGE_REQUIRES_PHONE)) {
            // 配置允许无手机号提现
            return true;
        }
        if (App.getUserInfo() != null && App.getUserInfo().phone_status == 0) {
            // 手机号未经绑定
            new BindMobileHintDialog(getActivity(), () -> startActivity(new Intent(getActivity(), UserInfoActivity.class).putExtra("isShowDialog", false)))
                    .show();
            return false;
        }
        return true;
    }

    private void startWechatPay() {
        // The wechat flow continues only when the check yields a model; a null result leaves the
        // user on this screen.
        ExchangeHelper.requestWechatCheck(getActivity(), (checkWechatModel, tags) -> {
            if (checkWechatModel != null) {
                openWechatPayPage(checkWechatModel);
            }
        });
    }

    private void openWechatPayPage(CheckWechatModel checkWechatModel) {
        Bundle bundle = new Bundle();
        // WechatPayFragment receives the check result as a Parcelable under the key
        // "CheckWechatModel".
        bundle.putParcelable("CheckWechatModel", checkWechatModel);
        MoreActivity.startFragmentClass(getActivity(), WechatPayFragment.class, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if createContentView never ran; unbinding nulls the view fields that
        // the asynchronous callbacks test before use.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Feeds the filtered entries to LinearLayoutForListView, which gets each row from getView;
     * every call inflates a new row, so rows are not reused.
     */
    class TaskAdapter extends LinearLayoutBaseAdapter<ExchangeModel> {
        private Context context;

        public TaskAdapter(Context context, List<ExchangeModel> list) {
            super(context, list);
            this.context = context;
        }

        /**
         * Fills a row with the entry's image, name and description; a null name or desc becomes
         * empty text through toStringOrEmpty before processText. rightUnCompleteTextView is bound
         * but not set here.
         */
        public void bindView(final int position, DivideRelativeLayout itemLayout) {
            ExchangeModel item = getItem(position);
            ViewHolder holder = new ViewHolder(itemLayout);
            ImageLoaderHelper.getInstance().displayImage(holder.taskIcon, item.image);
            holder.leftTextView.setText(StringUtils.processText(ObjectUtils.toStringOrEmpty(item.name)));
            holder.left_des.setText(StringUtils.processText(ObjectUtils.toStringOrEmpty(item.desc)));
        }

        @Override
        public View getView(int position) {
            // The cast requires the root of item_withdrawal_task to be a DivideRelativeLayout, or
            // getView throws ClassCastException.
            DivideRelativeLayout convertView = (DivideRelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_withdrawal_task, null, false);
            bindView(position, convertView);
            return convertView;
        }

        /**
         * A new holder is created for each row, and ButterKnife.bind fills its four fields from
         * that row's views.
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
}
