package com.lordenor.wxrd.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.callerio.league.ArticleAgreeActivity;
import cn.callerio.league.LeagueSingleton;
import cn.callerio.league.MagicIndicatorActivity;
import cn.callerio.league.MyCollectActivity;
import cn.callerio.league.SchoolPromptActivity;
import cn.callerio.league.common.Constants;
import cn.callerio.league.team.TeamsActivity;
import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.listener.CallBackSingleton;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.ui.task.UserCenterAdapter;
import cn.callerio.news.ui.task.UserCenterItemModel;
import cn.callerio.news.utils.SP2Util;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundTextView;
import com.quavanor.wxkd.R;
import com.quavanor.wxkd.ugc.PublishArticleActivity;
import com.squareup.otto.Subscribe;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.MyReadedActivity;
import com.lordenor.wxrd.activity.UserInfoActivity;
import com.lordenor.wxrd.bean.AdExpend;
import com.lordenor.wxrd.bean.MessageReadBean;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.event.InitUserDataEventNew;
import com.lordenor.wxrd.event.LoginOutEvent;
import com.lordenor.wxrd.event.MessageStatusEvent;
import com.lordenor.wxrd.event.NetEvent;
import com.lordenor.wxrd.event.UserInfoStatusEvent;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.dialog.CustomDialog;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.NotificationsUtils;
import com.lordenor.wxrd.util.ObjectUtils;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.RunnableUtils;
import com.lordenor.wxrd.util.StringUtils;
import com.lordenor.wxrd.util.TextFontUtils;
import com.lordenor.wxrd.widget.CircleImageView;
import com.lordenor.wxrd.widget.FlagTextView;
import com.lordenor.wxrd.widget.PagerStrip;
import com.lordenor.wxrd.widget.RoundButton;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import cn.callerio.core.widget.CenterTextView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Fragment for the user centre: a header with login state, balance and shortcuts above a
 * server-driven list of entries, kept current through bus events and onResume.
 */
public class UserCenterFragmentNew extends MyFragment {

    private static final String TAG = "UserCenterFragmentNew";
    /**
     * Set to 1 once the activity is created.
     */
    public static Integer sVisibleFlag = 0;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvPublish)
    View tvPublish;
    @BindView(R.id.ll_container)
    FrameLayout llContainer;
    Unbinder unbinder;
    private HeaderViewHolder headerHolder;
    private UserCenterAdapter adapter;
    private UserInfo userInfo;
    /**
     * Declared but not read anywhere in this class.
     */
    private LinkedList<AdExpend> adExpends = new LinkedList<AdExpend>();
    private MessageReadBean messageRead;
    long lastRefreshTime = 0L;
    private ArrayList<UserCenterItemModel> entranceItems;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usercenter, container, false);
        // Binds only the fragment's own views; the list header is bound separately in
        // initHeaderView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before initHeaderView, because the header is added to it there.
        sVisibleFlag = 1;
        adapter = new UserCenterAdapter(new ArrayList<>(), getActivity());
        tvPublish.setOnClickListener(v -> {
            // This value is written before the login check, so it is stored even when the tap only
            // leads to login.
            SP2Util.putInt("VARIABLE", 2);
            if(LoginHelper.needLogin(getActivity())){
                return;
            }
            // Until LEAGUE_TOU_GAO is true, the user is sent to the agreement screen instead of
            // the publish screen.
            if (!SP2Util.getBoolean("LEAGUE_TOU_GAO")) {
                startActivity(new Intent(getActivity(), ArticleAgreeActivity.class));
            } else {
                PublishArticleActivity.start(getActivity(), 30);
            }
        });
        initHeaderView();
        // The load finishes asynchronously, so it may start before the adapter is attached to the
        // RecyclerView.
        loadUserCenterEntrance();
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        CustomDialog.getInstance(getActivity()).showByType(2);
        LeagueSingleton.INSTANCE.init();
        adapter.setOnItemClickListener((adapter, view, position) -> RunnableUtils.runSafely(() -> {
            Object item = adapter.getItem(position);
            // Rows that are not UserCenterItemModel are ignored.
            if (!(item instanceof UserCenterItemModel)) {
                return;
            }
            UserCenterItemModel model = (UserCenterItemModel) item;
            // The screenshot flag is set before the login check, so it changes even when the user
            // is redirected to login.
            App.forbidScreenshot = model.forbidScreenshot();

            if (!TextUtils.isEmpty(model.name)) {
                UMUtils.onEventValue("user_center_item", model.name);
            }

            // Entries that need login open the login flow instead of their target when logged out.
            if (!App.isLogin() && model.needLogin()) {
                LoginHelper.toLogin(getActivity());
                return;
            }
            // A wap entry with a URL always returns here, so its action field is never used. Only
            // cycnet.com URLs open inside this module; other hosts open in WebAdFragment.
            if (model.isWap() && !TextUtils.isEmpty(model.url)) {
                if (model.url.contains("cycnet.com")) {
                    // Only URLs containing /duiba/autologin go to CreditActivity; other cycnet.com
                    // pages open in a plain web view.
                    if (model.url.contains("/duiba/autologin")) {
                        try {
                            Bundle args = new Bundle();
                            args.putString("url", model.url);
                            CreditActivity.start(getActivity(), args);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        openWebView(getActivity(), ObjectUtils.toSafeString(model.name), model.url);
                    }

                } else {
                    Bundle args = new Bundle();
                    args.putString("title", model.name);
                    args.putString("url", model.url);
                    MoreActivity.start(getActivity(), WebAdFragment.class, args);
                }
                return;
            }
            if (!TextUtils.isEmpty(model.action)) {
                // Actions not listed here do nothing.
                switch (model.action) {
                    case "exchange":
                        UMUtils.onEventValue("user_exchange", "\u542f\u52a8");
                        startFragment(ExchangeFragment.class, true, ExchangeFragment.createArguments());
                        break;
                    case "attention":
                        Bundle args = new Bundle();
                        break;
                    case "task_center":
                        UMUtils.onEvent("user_task");
                        startFragment(NewSignFragment.class, false, null);
                        break;
                    case "user_setting":
                        UMUtils.onEvent("user_setting");
                        MoreActivity.start(getActivity(), SettingFragment.class, null);
                        break;
                    case "user_review":
                        UMUtils.onEvent("user_rate");
                        PackageUtils.openAppMarket(getActivity());
                        break;
                    case "collect":
                        openCollect();
                        break;
                    case "lately_read":
                        openRecentRead();
                        break;
                    case "feedback":
                        UMUtils.onEvent("user_feedback");
                        startFragment(FeedbackFragment.class, false, null);
                        break;
                    case "message_center":
                        openMessageCenter();
                        break;
                    case "user_team":
                        Intent intent = new Intent(getActivity(), TeamsActivity.class);
                        startActivity(intent);
                        break;
                    case "user_activity":
                        MagicIndicatorActivity.Companion.start(getActivity(), Constants.Companion.getActivityType());
                        break;
                    case "user_activity_manager":
                        MagicIndicatorActivity.Companion.start(getActivity(), Constants.Companion.getActivityManagerType());
                        break;
                    case "guide_user":
                        SchoolPromptActivity.Companion.start(getActivity(), true);
                        break;
                }
            }
        }));
    }

    /**
     * Inflates the list header, adds it to the adapter, binds its views and wires the shortcut
     * clicks, then applies the current login state.
     */
    private void initHeaderView() {
        //添加头部信息
        View headerView = View.inflate(getActivity(), R.layout.in_user_header, null);
        adapter.addHeaderView(headerView);
        headerHolder = new HeaderViewHolder(headerView);
        headerHolder.rlLoginLayout.setOnClickListener(v -> {
            if (App.isLogin()) {
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            } else {
                LoginHelper.toLogin(getActivity());
            }
        });

        // The login prompt is stored HTML read from preferences; it is empty when nothing has been
        // stored.
        Spanned spanned = StringUtils.fromHtml(PrefernceUtils.getString(179, ""));
        headerHolder.tv_login_prompt.setText(spanned);

        headerHolder.flMessage.setOnClickListener(v -> {
            openMessageCenter();
        });

        headerHolder.tvUserRead.setOnClickListener(v -> {
            openRecentRead();
        });

        headerHolder.tvUserSetting.setOnClickListener(v -> {
            UMUtils.onEvent("user_setting");
            MoreActivity.start(getActivity(), SettingFragment.class, null);
        });

        headerHolder.tvUserSubscribe.setOnClickListener(v -> runChecked(() -> {
            openPublishActivity();
        }));

        headerHolder.tvUserCollect.setOnClickListener(v -> {
            openCollect();
        });
        updateLoginState();
    }

    /**
     * Needs login. A user who has not accepted the publishing agreement gets ArticleAgreeActivity;
     * otherwise the publish list opens.
     */
    private void openPublishActivity(){
        if (LoginHelper.needLogin(getActivity())) {
            return;
        }
        if (SP2Util.getBoolean("LEAGUE_TOU_GAO")) {
            MagicIndicatorActivity.Companion.start(getActivity(), Constants.Companion.getPublishType());
        } else {
            startActivity(new Intent(getActivity(), ArticleAgreeActivity.class));
        }
    }

    private void openRecentRead(){
        UMUtils.onEvent("user_recent_read");
        runChecked(() -> startActivity(new Intent(getContext(), MyReadedActivity.class)));
    }
    private void openCollect(){
        UMUtils.onEvent("user_collect");
        runChecked(() -> startActivity(new Intent(getContext(), MyCollectActivity.class)));
    }

    private int refreshRetryCount;

    /**
     * Fetches the list entries. On success it shows them and caches them as JSON; on failure it
     * retries, then falls back to default entries.
     */
    private void loadUserCenterEntrance() {
        RestApi.getApiService().userCenterEntrance()
                .a(RxSchedulers.io_main())
                .b(new RxActionSubscriber<>(model -> {
                    ArrayList<UserCenterItemModel> items = model.getItems();

                    try {
                        // When notifications are already on, the first "push" entry is dropped.
                        // The break after removal stops the loop before index shifting matters, so
                        // at most one entry goes.
                        if (NotificationsUtils.isNotificationEnabled(getActivity())) {
                            for (int i = 0; i < items.size(); i++) {
                                UserCenterItemModel item = items.get(i);
                                if (item != null && "push".equals(item.action)) {
                                    items.remove(i);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!items.equals(entranceItems)) {
                        adapter.setNewData(items);
                    }
                    // The filtered list is what gets cached, so a removed push entry stays out of
                    // the cache too.
                    RunnableUtils.runAsync(() -> SP2Util.putString("cache_user_entrance", JsonUtils.toJson(items)));
                }, error -> {
                    // The counter is a field that is never reset. Once three failures have built
                    // up over the fragment's life, failed loads stop retrying.
                    refreshRetryCount++;
                    if (refreshRetryCount < 3) {
                        loadUserCenterEntrance();
                    } else if (adapter.getData().size() == 0) {
                        adapter.setNewData(UserCenterItemModel.getDefaultEntrance());
                    }
                }));
    }

    /**
     * Opens the three-tab message screen and marks the tabs that have unread items. Logged-out
     * users get the login prompt instead.
     */
    private void openMessageCenter() {
        UMUtils.onEvent("user_message");
        MessageFragment instance = MessageFragment.newInstance(R.string.my_message, App.getStringArray(R.array.message_type), new Class[]{UserMessageListFragment.class, SystemMessageListFragment.class, ReplyMessageListFragment.class}, 0);
        instance.setViewLoadListener(objects -> {
            PagerStrip mPagerStrip = (PagerStrip) objects[0];
            // With no unread counts received yet, the tab flags are left as they are.
            if(messageRead == null || mPagerStrip == null){
                return;
            }

            // Tab indices follow the fragment array above: 0 user messages, 1 system notices, 2
            // replies.
            if (messageRead.unread_message > 0) {
                mPagerStrip.showFlag(0, R.drawable.red_oval_filter);
            } else {
                mPagerStrip.hideFlag(0);
            }
            if (messageRead.unread_notice > 0) {
                mPagerStrip.showFlag(1, R.drawable.red_oval_filter);
            } else {
                mPagerStrip.hideFlag(1);
            }
            if (messageRead.unread_reply > 0) {
                mPagerStrip.showFlag(2, R.drawable.red_oval_filter);
            } else {
                mPagerStrip.hideFlag(2);
            }
        });
        if (App.isLogin()) {
            MoreActivity.startFragment(getActivity(), instance);
        } else {
            LoginHelper.showLogin(getActivity());
        }
    }

    /**
     * 刷新用户头部信息
     */
    private void refreshUserInfo() {
        long t = System.currentTimeMillis();
        // Calls within one second of the last accepted refresh are dropped. A refresh at 5000 ms
        // blocks one at 5600 ms; one at 6100 ms runs.
        if (t - lastRefreshTime < 1000) {
            return;
        }
        lastRefreshTime = t;
        Logcat.debug("--------> 刷新用户信息了---------");
        // An empty response or JSON that does not parse leaves the header as it is.
        RxHttp.call(null, "user_center_info", (HttpResponse response) -> {
            String itemValue = response.itemValue;
            if (TextUtils.isEmpty(itemValue)) {
                return;
            }
            userInfo = JsonUtils.fromJson(itemValue, UserInfo.class);

            if (userInfo == null) {
                return;
            }
            showUserInfo(userInfo);
        });

        RestApi.getApiService().userUnread()
                .a(RxSchedulers.io_main())
                .b(new RxActionSubscriber<>(model -> {
                    if (model == null) {
                        return;
                    }
                    updateRedDot(model.getItems());
                }));
        // This reloads the entry list too; a throttled call skips it.
        loadUserCenterEntrance();
    }

    /**
     * Fills the header from userInfo, stores profile fields in preferences and LoginHelper, and
     * may open the new-user guide.
     */
    protected void showUserInfo(UserInfo userInfo) {
        // Must run before the level visibility below, because it would show the level badge again
        // for a level 0 user.
        updateLoginState();
        ImageLoaderHelper.get().loadImage(headerHolder.ivUserCover, userInfo.avatar);
        headerHolder.tvUid.setText(MessageFormat.format("ID {0}", userInfo.uid));

        PrefernceUtils.put(14, userInfo.avatar);
        headerHolder.tvUserName.setText(userInfo.nickname);
        // 如果等级为0级 岁成员 就不展示等级
        headerHolder.tvUserLevel.setVisibility(userInfo.level > 0 ? View.VISIBLE : View.GONE);
        headerHolder.tvUserLevel.setText(App.getStr(R.string.level_value, userInfo.level));
        PrefernceUtils.put(13, userInfo.nickname);
        // An empty balance becomes "0" before it is formatted and highlighted in tvUserRadio
        // below.
        if(TextUtils.isEmpty(userInfo.money)){
            userInfo.money = "0";
        }

        // These listeners are set again on each refresh, replacing the earlier ones.
        headerHolder.rlBindMobileHint.setOnClickListener(view -> {
            openUserInfo();
        });

        headerHolder.bindMobile.setOnClickListener(view -> {
            openUserInfo();
        });

        headerHolder.closeBindPhone.setOnClickListener(view -> {
            headerHolder.rlBindMobileHint.setVisibility(View.GONE);
            SP2Util.putBoolean("show_bind_mobile_hint", false);
        });
        headerHolder.tvUserRadio.setOnClickListener(v -> {
            UMUtils.onEvent("user_income");
            Bundle args = new Bundle();

            args.putString("title", App.getStr(R.string.wx_paymentdetails_title));
            args.putString("url", NetWorkConfig.getUrl("/user/balance"));
            startFragment(WebViewFragment.class, true, args);

        });

        headerHolder.tvUserRadio.setText(App.getStr(R.string.today_read_value, userInfo.money));
        TextFontUtils.setWordColor(headerHolder.tvUserRadio, App.getResourcesColor(R.color.red2), userInfo.money);
        headerHolder.tvTodayRead.setOnClickListener(v -> {
            UMUtils.onEvent("user_income");
            Bundle args = new Bundle();
            args.putString("title", App.getStr(R.string.wx_paymentdetails_title));
            args.putString("url", NetWorkConfig.getUrl("/user/balance"));
            startFragment(WebViewFragment.class, true, args);
        });

        headerHolder.tvTodayRead.setText(Html.fromHtml(getString(R.string.gold_beans, userInfo.score)));

        PrefernceUtils.put(15, userInfo.gender);
        PrefernceUtils.put(13, userInfo.nickname);
        PrefernceUtils.put(18, userInfo.invite_code);
        LoginHelper.saveUserInfo(userInfo);

        // Runs each time user info is shown while new_user_guide is "0", so the guide can open
        // again until the server changes that value.
        if(App.isLogin() && "0".equals(userInfo.new_user_guide)){
            SchoolPromptActivity.Companion.start(getActivity(), true);
        }
    }

    /**
     * The callback is registered before the login check, so it stays set even when nothing opens.
     * When it fires, refreshUserInfo still applies its one-second throttle.
     */
    private void openUserInfo() {
        CallBackSingleton.getInstance().setCallBack(o -> {
            refreshUserInfo();
        });
        if (!App.isLogin()) {
            return;
        }
        UserInfoActivity.startBindPhoneActivity(getActivity(), true);
    }


    /**
     * Switches header views between logged-in and logged-out layouts. Only a logout hides the
     * bind-mobile hint and resets the avatar; login does not show the hint again.
     */
    private void updateLoginState() {
        boolean loginState = App.isLogin();
        headerHolder.tvUserLevel.setVisibility(loginState ? View.VISIBLE : View.GONE);
        headerHolder.llReadLayout.setVisibility(loginState ? View.VISIBLE : View.GONE);
        headerHolder.tvUserName.setVisibility(loginState ? View.VISIBLE : View.GONE);
        headerHolder.tvToLogin.setVisibility(loginState ? View.GONE : View.VISIBLE);
        headerHolder.tv_login_prompt.setVisibility(loginState ? View.GONE : View.VISIBLE);
        headerHolder.tvUid.setVisibility(loginState ? View.VISIBLE : View.GONE);
        if (!loginState) {
            headerHolder.rlBindMobileHint.setVisibility(View.GONE);
            headerHolder.ivUserCover.setImageResource(R.drawable.default_user_cover_filter);
        }

        // A stored preference flag decides the red mark on the settings shortcut.
        if(PrefernceUtils.getBoolean(81)){
            headerHolder.tvUserSetting.setFlagRes(R.drawable.red_oval_filter);
        }else {
            headerHolder.tvUserSetting.clearFlag();
        }
    }

    private void updateRedDot(MessageReadBean messages) {
        if (headerHolder == null || messages == null) {
            return;
        }
        // Saved so openMessageCenter can flag tabs later; the header dot shows if any of the three
        // counts is positive.
        this.messageRead = messages;
        boolean state = messages.unread_reply > 0 || messages.unread_message > 0 || messages.unread_notice > 0;
        headerHolder.redDot.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onInitUserDataEvent(InitUserDataEvent event) {

    }

    @Subscribe
    public void onNetEvent(NetEvent event) {
        if (App.isLogin()) {
            refreshUserInfo();
        }
    }

    @Subscribe
    public void onInitUserDataEvent(InitUserDataEventNew iuden) {

        if (App.isLogin()) {
            refreshUserInfo();
        }
    }

    @Subscribe
    public void onLoginOutEvent(LoginOutEvent loe) {
        updateLoginState();
    }

    @Subscribe
    public void resfreshMessageStatus(UserInfoStatusEvent um) {
        // headerHolder is read without a null check, so this assumes initHeaderView has run.
        if (um == null || headerHolder.redDot == null || um.readBean == null) {
            return;
        }
        updateRedDot(um.readBean);
    }

    @Subscribe
    public void resfreshMessageStatusEvent(MessageStatusEvent msEvent) {
        if (msEvent == null || headerHolder.redDot == null) {
            return;
        }
        updateRedDot(msEvent.readBean);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Glide requests are paused in onPause and resumed here, following the fragment's
        // visibility.
        Glide.with(this).resumeRequests();

        if (App.isLogin()) {
            refreshUserInfo();
        }
        // The unread dot is hidden when logged out; when logged in it waits for the next
        // unread-count response.
        if (!App.isLogin()) {
            headerHolder.redDot.setVisibility(View.GONE);
        }
        // The entry list loads whether or not the user is logged in.
        loadUserCenterEntrance();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    /**
     * Header views bound from in_user_header. Each id must exist in that layout with a matching
     * type, or binding throws.
     */
    static class HeaderViewHolder {
        @BindView(R.id.iv_user_cover)
        CircleImageView ivUserCover;
        @BindView(R.id.tv_user_level)
        RoundTextView tvUserLevel;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_login_prompt)
        TextView tv_login_prompt;
        @BindView(R.id.tv_to_login)
        RoundTextView tvToLogin;
        @BindView(R.id.tv_user_radio)
        TextView tvUserRadio;
        @BindView(R.id.tv_today_read)
        TextView tvTodayRead;
        @BindView(R.id.rl_login_layout)
        LinearLayout rlLoginLayout;
        @BindView(R.id.tv_user_publish)
        CenterTextView tvUserSubscribe;
        @BindView(R.id.tv_user_collect)
        CenterTextView tvUserCollect;
        @BindView(R.id.tv_user_read)
        CenterTextView tvUserRead;
        @BindView(R.id.ll_read_layout)
        RelativeLayout llReadLayout;
        @BindView(R.id.iv_red_dot)
        ImageView redDot;
        @BindView(R.id.fl_message)
        FrameLayout flMessage;
        @BindView(R.id.bind_mobile)
        RoundButton bindMobile;
        @BindView(R.id.close_bind_phone)
        ImageView closeBindPhone;
        @BindView(R.id.rl_bind_mobile_hint)
        RelativeLayout rlBindMobileHint;
        @BindView(R.id.tv_uid)
        RoundTextView tvUid;
        @BindView(R.id.tv_user_setting)
        FlagTextView tvUserSetting;
        @BindView(R.id.tv_user_readtime)
        RoundTextView tvUserReadtime;

        HeaderViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);

        }
    }

    /**
     * Holder for an entry row with logo, name, divider and container.
     */
    static class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.view_line)
        View line;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;

        ViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);

        }
    }
}
