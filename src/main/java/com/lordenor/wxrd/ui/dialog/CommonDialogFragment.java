/*
 * Shows a popup dialog built from a DialogModel passed in the fragment arguments.
 * newInstanceWithFlags packs the model and two flags into a Bundle, onCreate reads them back, and
 * onCreateView fills the layout with the model's image and optional score text, plus an article
 * card when the jump type is 4. Tapping the image calls start. start may first send the user to
 * login and re-enter through onActivityResult, then acts on the jump type and dismisses the
 * dialog. Close and cancel dismiss the dialog and can also finish the host activity, and onDismiss
 * passes the event on to a listener set through setOnDismissListener.
 */
package com.lordenor.wxrd.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.league.CommunicationAgreeActivity;
import cn.callerio.league.MagicIndicatorActivity;
import cn.callerio.league.common.Constants;
import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.event.CheckTapEvent;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.model.DialogModel;
import cn.callerio.school.ui.usercenter.UserInfoActivity;
import cn.callerio.school.ui.usercenter.team.MyTeamListActivity;
import cn.callerio.school.ui.weight.glide.GlideApp;

import com.google.gson.Gson;
import com.quavanor.wxkd.ugc.PublishArticleActivity;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.ui.WebViewFragment;

import timber.log.Timber;

public class CommonDialogFragment extends DialogFragment {

    public static final String TAG = CommonDialogFragment.class.getSimpleName();
    @BindView(R.id.iv_activity)
    ImageView             imageView;
    @BindView(R.id.tv_message)
    TextView              textView;
    @BindView(R.id.rl_article)
    RelativeLayout        articleLayout;
    @BindView(R.id.iv_article_thumb)
    ImageView             articleThumb;
    @BindView(R.id.tv_title)
    TextView              mTitleTextView;
    @BindView(R.id.tv_author)
    TextView              mAuthorTextView;
    @BindView(R.id.tv_read_num)
    TextView              mReadTextView;
    @BindView(R.id.ll)
    LinearLayout          linearLayout;
    /**
     * Read from the arguments in onCreate; onCreateView and start use it without a null check, so
     * the fragment must be created through newInstance or newInstanceWithFlags with a non-null
     * model.
     */
    private DialogModel model;
    /**
     * Comes from the "isClose" argument; when true, close finishes the host activity before
     * dismissing.
     */
    private boolean closeActivity;
    /**
     * Comes from the "isOpenRedPacket" argument; when true, onCreateView makes linearLayout
     * visible.
     */
    private boolean isOpenRedPacket;
    /**
     * Stored by setOnDismissListener and called from onDismiss after the framework's own dismissal
     * handling.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private OpenRedPacketListener openRedPacketListener;

    /**
     * Called from onStart, so it runs each time the dialog starts: the dialog takes the full width
     * and wraps its height, outside taps no longer cancel it, and the window background is made
     * transparent so only the layout draws.
     */
    private void initDialog() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        Timber.e("initDialog");
    }

    /**
     * Same as newInstanceWithFlags with both flags false, so linearLayout stays as the layout sets
     * it and closing leaves the host activity running.
     */
    public static CommonDialogFragment newInstance(DialogModel model) {
        return newInstanceWithFlags(model, false, false);
    }

    /**
     * Values go into the arguments Bundle rather than fields, so they survive the system
     * recreating the fragment; these keys must match the ones read in onCreate.
     */
    public static CommonDialogFragment newInstanceWithFlags(DialogModel model, boolean isOpenRedPacket, boolean isClose) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", model);
        bundle.putBoolean("isOpenRedPacket", isOpenRedPacket);
        bundle.putBoolean("isClose", isClose);
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result code of 1 reruns start; this is how start
        // resumes after it launches login with request code 100.
        if (resultCode == 1) {
            start();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = getArguments().getParcelable("model");
        isOpenRedPacket = getArguments().getBoolean("isOpenRedPacket");
        closeActivity = getArguments().getBoolean("isClose");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dialog_common, container, false);
        ButterKnife.bind(this, view);
        Timber.e("load url is %s", model.getImg_url());
        GlideApp.with(imageView).load(model.getImg_url()).into(imageView);
        // The message is replaced only when a score is present, otherwise the layout's own text
        // stays; a score of "20" shows as 签到获得20金豆 with the number in yellow.
        if (!TextUtils.isEmpty(model.getScore())) {
            textView.setText(Html.fromHtml("签到获得<font color='#FFFF00'>" + model.getScore() + "</font>金豆"));
        }
        // For jump type 4 the jump URL field holds an article as JSON, not a link; Gson returns
        // null for an empty string, and a null article leaves the card hidden.
        if (model.getJump_type() == 4) {
            String jumpUrl = model.getJump_url();
            Article article = new Gson().fromJson(jumpUrl, Article.class);
            if (article != null) {
                articleLayout.setVisibility(View.VISIBLE);
                GlideApp.with(articleThumb).load(article.thumb).into(articleThumb);
                mTitleTextView.setText(article.title);
                mAuthorTextView.setText(article.account_name);
                // The read count gets the 阅读 suffix, so 1200 shows as "1200阅读".
                mReadTextView.setText(article.read_num + "阅读");
            }
        }
        if (isOpenRedPacket) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        close();
    }

    @OnClick(R.id.iv_close)
    public void close() {
        // Finishing happens before dismiss, so with the flag set both the dialog and its host
        // activity go away in one tap.
        if (closeActivity) {
            getActivity().finish();
        }
        dismiss();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // The super call runs first so the fragment's own dismissal finishes before outside code
        // reacts.
        super.onDismiss(dialog);
        if (null != dismissListener) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Dismisses without ever finishing the host activity, even when closeActivity is set.
     */
    @OnClick(R.id.btn_open_red_packet)
    public void openRedPacket() {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        initDialog();
    }

    public void setOpenRedPacketListener(OpenRedPacketListener openRedPacketListener) {
        this.openRedPacketListener = openRedPacketListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @OnClick(R.id.iv_activity)
    public void start() {
        // If the model needs login and nobody is logged in, start stops here and the dialog stays
        // open; login is started for a result so onActivityResult can call start again.
        if (model.isNeedLogin()) {
            if (!App.isUserLoggedIn()) {
                LoginHelper.startLoginFromFragment(this, 100);
                return;
            }
        }
        Activity activity = getActivity();
        // Each case opens one destination or posts an event; a jump type with no case does nothing
        // here but still reaches dismiss.
        switch (model.getJump_type()) {
            case 21:
                // The value is written before the login check, so it stays stored even when the
                // method returns early; that return also skips dismiss, and the dialog stays
                // showing.
                SP2Util.putInt("VARIABLE", 2);
                if (LoginHelper.isNotLoggedIn(getActivity())) {
                    return;
                }
                PublishArticleActivity.openNewEditor(getActivity(), 30, 1, true);
                break;
            case 1: {
                // Finishes the host unless it is MainActivity, then posts CheckTapEvent(0) on the
                // bus.
                if (activity != null && !(activity instanceof MainActivity)) {
                    activity.finish();
                }
                BusProvider.post(new CheckTapEvent(0));
                break;
            }
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "邀请好友");
                bundle.putString("url", NetWorkConfig.getRecordUrl("/user/invite"));
                MoreActivity.startFragmentClass(activity, WebViewFragment.class, bundle);
                break;
            }
            // Types 0 and 3 open a web page only when the jump URL starts with "http", which also
            // matches "https"; any other URL, or an empty one, just dismisses.
            case 0:
            case 3: {
                String jumpUrl = model.getJump_url();
                if (!TextUtils.isEmpty(jumpUrl)) {
                    if (jumpUrl.startsWith("http")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", jumpUrl);
                        bundle.putString("from", "message");
                        bundle.putString("title", model.getTitle());
                        bundle.putString("image", model.getImg_url());
                        bundle.putString("description", model.getDesc());
                        MoreActivity.startFragmentClass(activity, WebViewFragment.class, bundle);
                    }
                }
                break;
            }
            case 4: {
                String jumpUrl = model.getJump_url();
                // Parses the same JSON as onCreateView, then sets from to 30 before handing the
                // article to WebViewActivity.
                Article article = new Gson().fromJson(jumpUrl, Article.class);
                if (article != null) {
                    article.from = 30;
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("item", article);
                    activity.startActivity(intent);
                }
                break;
            }
            case 5: {
                UMUtils.reportEvent("user_income");
                Bundle bundle = new Bundle();
                // The income page URL comes from stored preferences, not from the model.
                String jumpUrl = PrefernceUtils.getString(ConfigName.INCOME_DETAIL_URL);
                bundle.putString("url", jumpUrl);
                MoreActivity.startFragmentClass(activity, WebViewFragment.class, bundle);
                break;
            }
            case 6: {
                Bundle bundle = new Bundle();
                bundle.putString("from", "duiba");
                bundle.putString("title", "");
                // The built-in address is used only when ConfigName.DUIBA_RECORD_URL has no stored
                // value.
                String jumpUrl = PrefernceUtils.getStringOrDefault(ConfigName.DUIBA_RECORD_URL, "https://app.campus-portal.example/duiba/callback?dbredirect=https%3a%2f%2ftrade.m.duiba.com.cn%2fcrecord%2frecord");
                bundle.putString("url", jumpUrl);
                MoreActivity.startFragmentClass(activity, WebViewFragment.class, bundle);
                break;
            }
            case 7: {
                activity.startActivity(new Intent(activity, UserInfoActivity.class));
                break;
            }
            case 8: {
                activity.startActivity(new Intent(activity, MyTeamListActivity.class));
                break;
            }
            case 9: {
                MagicIndicatorActivity.Companion.startActivity(activity, Constants.Companion.getPageActivityManage());
                break;
            }
            case 10: {
                // As in case 21, a failed login check returns without dismissing.
                if (LoginHelper.isNotLoggedIn(activity)) {
                    return;
                }
                MagicIndicatorActivity.Companion.startActivity(activity, Constants.Companion.getPageArticles());
                break;
            }
            case 11: {
                MagicIndicatorActivity.Companion.startActivity(activity, Constants.Companion.getPageMyActivities());
                break;
            }
            case 12: {
                // Operators go straight to their page, everyone else has to accept the agreement first
                RestApi.getApiLeagueService().writingsOperatorInfo()
                        .compose(RxSchedulers.io_main())
                        .subscribe(response -> {
                            if (response.success) {
                                if (response.getItems().is_operator().intValue() == 3) {
                                    MagicIndicatorActivity.Companion.startActivity(activity, Constants.Companion.getPageCorrespondentArticles());
                                } else {
                                    activity.startActivity(new Intent(activity, CommunicationAgreeActivity.class));
                                }
                            }
                        }, e -> {
                            Logcat.d(e, "operatorInfo");
                        });
                break;
            }
            case 13: {
                MagicIndicatorActivity.Companion.startActivity(activity, Constants.Companion.getPageMyActivities());
                break;
            }
        }
        // Reached by every path except the early returns for login checks.
        dismiss();
    }

    public interface OpenRedPacketListener {
        void onOpenRedPacket();
    }
}
