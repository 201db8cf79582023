package com.lordenor.wxrd.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import cn.callerio.league.LeagueFragment;
import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.event.CheckTapEvent;
import cn.callerio.news.event.RefreshEvent;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.StatusBarUtil;

import com.quavanor.wxkd.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.squareup.otto.Subscribe;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.MessageReadBean;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.event.InitUserDataEventNew;
import com.lordenor.wxrd.event.ListLoadCompleteEvent;
import com.lordenor.wxrd.event.MessageStatusEvent;
import com.lordenor.wxrd.event.UserInfoStatusEvent;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.HttpException;
import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.util.FragmentUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.widget.TabHost;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import cn.callerio.core.widget.CenterTextView;

import java.lang.reflect.Field;

public class MainFragment extends MyFragment {
    public static final int USER_TAB_INDEX = 2;
    @ID(id = R.id.th_home_tab)
    private TabHost homeTab;
    @ID(id = R.id.tv_home_tab)
    private CenterTextView homeTabText;
    @ID(id = R.id.tv_user_tab)
    private CenterTextView userTabText;
    private int currentTab;
    boolean refreshing = false;
    Fragment[] tabFragments;
    LinearLayout loginAlertLayout;

    public static Fragment newInstance(Bundle bundle) {
        Fragment ft = new MainFragment();
        ft.setArguments(bundle);
        return ft;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ViewHelper.init(this, view);
        loginAlertLayout = (LinearLayout) view.findViewById(R.id.ll_login_alert);
        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> {
            loginAlertLayout.setVisibility(View.GONE);
        });
        loginAlertLayout.setOnClickListener(view1 -> LoginHelper.toLogin(this, 100));
        view.findViewById(R.id.iv_next).setOnClickListener(view1 -> LoginHelper.toLogin(this, 100));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                loginAlertLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTabs();
        setRefreshTab(false);
        initCookie();
    }

    private void initTabs() {
        Loger.e(this, "初始化各个界面元素");
        tabFragments = new Fragment[]{
                HomeFragment.newInstance(getArguments(), false),
                new LeagueFragment(),
                new UserCenterFragmentNew()
        };

        FragmentUtils.addFragment(getChildFragmentManager(), tabFragments[0], R.id.container, false);
        initHomeTab();
        homeTab.setOnTabItemClickListener((view, prev, next) -> {
            if (prev != next) {
                switchFragment(tabFragments[prev], tabFragments[next]);
            }
            ((MainActivity) getActivity()).currentTab = prev;
            userTabText.setSelected(prev == USER_TAB_INDEX);
            currentTab = prev;
            onTabSelected(prev, next);
            updateStatusBar(prev);
            if (!App.isLogin()) {
                loginAlertLayout.setVisibility(prev == USER_TAB_INDEX ? View.GONE : View.VISIBLE);
            }
        });
        updateStatusBar(0);
        PrefernceUtils.getString(139);
        BusProvider.post(new InitUserDataEventNew());
    }

    private void updateStatusBar(int currentTab) {
        if (Build.VERSION.SDK_INT >= 21) {
            applyStatusBar(currentTab);
        } else if (Build.VERSION.SDK_INT >= 19) {
            applyStatusBar(currentTab);
            homeTab.postDelayed(() -> applyStatusBar(currentTab), 800);
        }

    }

    private void applyStatusBar(int newTabIndex) {
        StatusBarUtil.setTranslucentForView(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());
        if (!StatusBarUtil.isLightModeSupported() && !StatusBarUtil.isDarkFontSupported() && newTabIndex != MainFragment.USER_TAB_INDEX) {
            StatusBarUtil.setColor(getActivity(), App.getResourcesColor(R.color.white), 80);
        }
    }

    private void updateRedDot(MessageReadBean bean) {
        if(getActivity() == null){
            return;
        }
        if(bean == null){
            return;
        }

        boolean showReddot = bean.unread_reply > 0 || bean.unread_message > 0 || bean.unread_notice > 0;
        Logcat.info("是否显示红点了？：" + showReddot);
        homeTab.setRedDot(USER_TAB_INDEX, showReddot);
    }
    @Subscribe
    public void resfreshMessageStatus(MessageStatusEvent event){
        if(event == null){
            return;
        }
        updateRedDot(event.bean);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    private void initCookie() {
        RxHttp.call("get_signature_cookie", (HttpResponse response) -> {
            Logcat.debug(" initCookie %s", response.toString());
        }, (boolean isSuccess, HttpException e) -> {
            Logcat.error(e, "");
        });
    }

    private void switchFragment(Fragment from, Fragment to) {
        FragmentManager fm = getFragmentManager();
        if (!from.isAdded()) {
            fm.beginTransaction().add(R.id.container, from).commitAllowingStateLoss();
        } else {
            fm.beginTransaction().show(from).commitAllowingStateLoss();
        }
        fm.beginTransaction().hide(to).commitAllowingStateLoss();
    }

    private void onTabSelected(int prev, int current) {
        switch (prev) {
            case 0:
                setRefreshTab(false);
                if (prev == current) {
                    FragmentUtils.sendAction(getChildFragmentManager(), HomeFragment.class, 4, null);
                    animateTabDrawables();
                }
                UMUtils.onEvent("home");
                break;
            default:
                setHomeTab();
                break;
        }
        switch (prev) {
            case USER_TAB_INDEX:
                BusProvider.post(new InitUserDataEventNew());
                UMUtils.onEvent("user_show");
                break;
        }
    }

    private void animateTabDrawables() {
        Drawable[] drawables = homeTabText.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                refreshing = true;
                ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "level", new int[]{0, 10000});
                animator.a_(460);
                animator.a(new AnimatorListenerAdapter() {
                    @Override
                    public void b(Animator animation) {
                        super.b(animation);
                        refreshing = false;
                    }
                });
                animator.setInterpolator(new LinearInterpolator());
                animator.a();
            }
        }
    }

    @Subscribe
    public void RefreshEvent(RefreshEvent event) {
        if (event == null) {
            return;
        }
        setRefreshTab(event.showRed);
    }

    private void setRefreshTab(boolean isShow) {
        homeTabText.setText(R.string.refresh);
        Drawable drawable = isShow ? getResources().getDrawable(R.drawable.tab_index_refresh_icon_red) : getResources().getDrawable(R.drawable.home_tab_refresh);
        homeTabText.setTextColor(getResources().getColor(R.color.green));
        homeTabText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    private void setHomeTab() {
        homeTabText.setTextColor(getResources().getColor(R.color.tab_text_color));
        Drawable drawable = getResources().getDrawable(R.drawable.tab_home_icon);
        homeTabText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        homeTabText.setText(R.string.home_page);
    }

    private void initHomeTab() {
        homeTabText.setText(R.string.home_page);
        homeTabText.setTextColor(getResources().getColor(R.color.green));
        Drawable drawable = getResources().getDrawable(R.drawable.wx_home_icon_press);
        homeTabText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (Exception e) {
            Loger.error(e.getMessage());
        }
    }

    @Subscribe
    public void checkTap(CheckTapEvent event) {
        try {
            Log.e(MainFragment.class.getSimpleName(), "event=" + event.position);
            homeTab.setSpecCheck(homeTab.getChildAt(event.position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void checkListLoadCompleteEvent(ListLoadCompleteEvent event) {
        if (currentTab == 0 && !refreshing) {
            setRefreshTab(false);
        }
    }

    @Subscribe
    public void initUserDataEvent(InitUserDataEvent event) {
        if (!App.isLogin()) {
            return;
        }

        RxHttp.call(null, "user_center_info", (HttpResponse httpResponse) -> {
            String value = httpResponse.itemValue;

            if (!TextUtils.isEmpty(value)) {
                UserInfo userInfo = JsonUtils.fromJson(value, UserInfo.class);
                if (UserCenterFragmentNew.sVisibleFlag == 0) {
                    LoginHelper.saveUser(userInfo);
                }
                // 发送 登录 状态 通知
                if (userInfo != null) {
                    BusProvider.post(new UserInfoStatusEvent(userInfo));
                }
            }
        });

        RestApi.getApiService().userUnread()
                .a(RxSchedulers.io_main())
                .b(new RxActionSubscriber<BaseResponseModel<MessageReadBean>>(model -> {
                    if (model != null) {
                        BusProvider.post(new MessageStatusEvent(model.getItems()));
                    }
                }));
    }
}
