/*
 * Shows a task center screen: a RecyclerView whose adapter carries one header (rolling text,
 * points balance, red packet, sign-in and guide entries) above task rows grouped under section
 * titles. onActivityCreated builds the adapter and header. Then loadTasks runs on every resume and
 * on bus events for user data reload, login and network change. Each successful load flattens the
 * returned task lists into MultipleItem rows, refills the rolling text and may show a delayed
 * prompt. Header taps go through onClick, which either starts login, opens the red packet screen,
 * sends the sign-in request, or opens a web page in WebViewFragment through MoreActivity.
 */
package com.lordenor.wxrd.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.ui.task.MultipleItem;
import cn.callerio.news.ui.task.TaskCenterAdapter;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.R;

import com.flyco.roundview.RoundTextView;
import com.squareup.otto.Subscribe;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.UserTaskInfo;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.event.LoginEvent;
import com.lordenor.wxrd.event.NetEvent;
import com.lordenor.wxrd.network.NetUtils;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.share.ShareInfo;
import com.lordenor.wxrd.ui.dialog.CustomDialog;
import cn.callerio.league.model.LeaguePromptModel;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.ListUtils;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.FrameView;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心界面
 */
public class NewSignFragment extends TitleBarFragment
        implements View.OnClickListener {

    /**
     * Request code given to LoginHelper.startLoginFromFragment when a logged-out user taps a red
     * packet or sign-in entry.
     */
    public static final int REQUEST_LOGIN = 1;
    /**
     * Set by ButterKnife.bind in createContentView, together with mFrameView below.
     */
    @BindView(com.quavanor.wxkd.R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.fv_frame)
    FrameView mFrameView;

    /**
     * Created in onActivityCreated; loadTasks treats a null adapter or one with no items as a
     * first load.
     */
    TaskCenterAdapter adapter;
    /**
     * View type tag for task rows built in bindTaskList; section title rows use the literal type
     * 1.
     */
    private static final int TYPE_TASK = 2;
    private static final int TYPE_SECTION_C = 3;
    private static final int TYPE_SECTION_D = 4;
    private static final int TYPE_SECTION_E = 5;
    private static final int TYPE_SECTION_F = 6;
    private ViewFlipper rollingFlipper;
    /**
     * Read by onClick: when true a tap on the sign-in area only shows a toast instead of calling
     * signIn.
     */
    private boolean signedToday;
    private String pendingText;
    private View headerView;
    boolean loading = false;

    public NewSignFragment() {
    }

    public static Fragment newInstance() {
        return new NewSignFragment();
    }

    /**
     * Inflates the layout and runs both ViewHelper.init and ButterKnife.bind on the same view, so
     * rvList and mFrameView exist before onActivityCreated uses them.
     */
    @Override
    public View createContentView(final Context ctx, final LayoutInflater inflater,
                                  final ViewGroup rootView, final Bundle savedState) {
        View view = inflater.inflate(com.quavanor.wxkd.R.layout.fragment_sign_in, rootView, false);
        ViewHelper.init(this, view);

        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order matters: addHeader also assigns rollingFlipper, which showRollingText needs. The
     * header is attached before the adapter goes to the RecyclerView, so it renders above every
     * row.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleRes(com.quavanor.wxkd.R.string.task_center);
        adapter = new TaskCenterAdapter(new ArrayList<MultipleItem>());
        addHeader(adapter);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Reloading on every resume refreshes the list after returning from login, the red packet
     * screen or any web page opened from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTasks();
    }

    /**
     * Runs after each successful load. The prompt only appears when the "prompt_task" flag is true
     * and a user is logged in, and it is posted on rvList with a 500 ms delay.
     */
    private void showTaskPrompt() {
        if (SP2Util.getBooleanOrDefault("prompt_task", false) && App.isUserLoggedIn()) {
            rvList.postDelayed(() -> CustomDialog.create(getActivity()).showPrompt(new LeaguePromptModel(App.getAppString(com.quavanor.wxkd.R.string.task_center))), 500);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 循环显示滚动条
     */
    public void showRollingText(List<String> list) {
        // Results can arrive after the fragment has detached; without a context the animations and
        // page views cannot be created.
        if (getContext()==null){
            return;
        }
        // On null or empty input the flipper keeps whatever pages it already has.
        if (list == null || list.size() == 0) {
            return;
        }

        rollingFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), com.quavanor.wxkd.R.anim.push_up_in));
        rollingFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), com.quavanor.wxkd.R.anim.push_up_out));
        rollingFlipper.startFlipping();
        // Each string becomes one TextView page. Pages from an earlier load are replaced.
        rollingFlipper.removeAllViews();
        // One TextView page per string, in list order; for example, three strings give a flipper
        // cycling through three pages.
        for (int i = 0; i < list.size(); i++) {
            final TextView textView = (TextView)
                    LayoutInflater.from(getContext()).inflate(com.quavanor.wxkd.R.layout.user_login_viewflipper_item, null);
            textView.setText(list.get(i));
            rollingFlipper.addView(textView);
        }
    }



    private void addHeader(TaskCenterAdapter taskCenterAdapter) {
        // Builds the header once per adapter. The red packet hint formats the
        // DAILY_RED_PACKET_COUNT preference, falling back to "4" when that preference is null.
        headerView = View.inflate(getActivity(), com.quavanor.wxkd.R.layout.task_center_item, null);
        // 滚动区域
        rollingFlipper = headerView.findViewById(com.quavanor.wxkd.R.id.flipper);
        // 红包
        headerView.findViewById(com.quavanor.wxkd.R.id.iv_red_packet).setOnClickListener(this);
        // 积分/金币
        headerView.findViewById(com.quavanor.wxkd.R.id.tv_my_gold).setOnClickListener(this);
        // 积分说明
        headerView.findViewById(com.quavanor.wxkd.R.id.tv_integral_info).setOnClickListener(this);
        headerView.findViewById(com.quavanor.wxkd.R.id.ll_cold_header).setOnClickListener(this);
        // 签到
        headerView.findViewById(com.quavanor.wxkd.R.id.rl_sign_info).setOnClickListener(this);
        // 新手学堂
        headerView.findViewById(com.quavanor.wxkd.R.id.tv_sign_in_strategy).setOnClickListener(this);
        // 红包任务描述
        ((TextView) headerView.findViewById(com.quavanor.wxkd.R.id.red_envelope_task_hint)).setText(
                App.getAppString(com.quavanor.wxkd.R.string.day_packet_count, PrefernceUtils.getString(ConfigName.DAILY_RED_PACKET_COUNT) == null ? "4" : PrefernceUtils.getString(ConfigName.DAILY_RED_PACKET_COUNT)));
        // 红包任务
        headerView.findViewById(com.quavanor.wxkd.R.id.ll_red_envelope_task).setOnClickListener(this);

        // Same view as the tv_my_gold click target above. The balance is written only here and
        // only when logged in at header creation; for example, score 120 shows "积分：120".
        RoundTextView tvBalance = headerView.findViewById(com.quavanor.wxkd.R.id.tv_my_gold);
        if (App.isUserLoggedIn()) {
            tvBalance.setText(String.format("积分：%d", App.getUserInfo().score));
        }

        // The rows set later by setNewData appear below this header.
        taskCenterAdapter.addHeaderView(headerView);

    }

    /**
     * Shows the full-screen progress only on a first load, so later reloads keep current content
     * visible. On failure FrameView is given a runnable that reruns this method.
     */
    private void loadTasks() {
        if (adapter == null || adapter.getItemCount() == 0) {
            mFrameView.setProgressShown(true);
        }
        RestApi.getApiService().userTaskNew()
                .compose(RxSchedulers.io_main())
                .subscribe(model -> {
                            // The content is shown before binding, so the container is visible
                            // even if the returned items are empty.
                            mFrameView.setContainerShown(true);

                            UserTaskInfo items = model.getItems();
                            bindTaskList(items);
                            showRollingText(items.rolling);

                            showTaskPrompt();
                        }, e -> {
                            mFrameView.setRepeatRunnable(() -> loadTasks());
                        }
                );
    }

    /**
     * Builds the full row list and replaces the adapter data. For example, new_task with statuses
     * [0, 1, 2] and two daily tasks gives six rows: "新手任务", two task rows, "日常任务" and two task
     * rows. A status of 0 drops a new task.
     */
    private void bindTaskList(UserTaskInfo items) {
        if (getActivity() == null) return;
        if (items == null) {
            return;
        }

        List<MultipleItem> itemList = new ArrayList<>();
        if (!ListUtils.isEmpty(items.new_task)) {
            for (UserTaskInfo.TaskInfo t : items.new_task) {
                if (t.task_status == 0) {
                    continue;
                }
                itemList.add(new MultipleItem(TYPE_TASK, t));
            }
            if (itemList.size() > 0) {
                // The title is inserted at index 0 after filtering, so the new-task section
                // appears only when at least one task survives.
                itemList.add(0, new MultipleItem(1, "新手任务", com.quavanor.wxkd.R.drawable.task_user_icon));
            }
        }

        // Daily tasks are not filtered by status; their title is added whenever the list is
        // non-empty.
        if (!ListUtils.isEmpty(items.daily_task)) {
            itemList.add(new MultipleItem(1, "日常任务", com.quavanor.wxkd.R.drawable.task_renw_icon));
            for (UserTaskInfo.TaskInfo t : items.daily_task) {
                itemList.add(new MultipleItem(TYPE_TASK, t));
            }
        }

        adapter.setNewData(itemList);

    }


    /**
     * Dispatches by view id. The red packet and sign-in entries first send logged-out users to
     * login; the guide, balance and points-info entries open web pages, and the balance and
     * points-info cases reuse the bundle variable declared in the guide case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.quavanor.wxkd.R.id.titlebar_back:
                if (getActivity() != null)
                    getActivity().finish();
                break;
            case com.quavanor.wxkd.R.id.iv_red_packet:
            case com.quavanor.wxkd.R.id.ll_red_envelope_task:
                if (!App.isUserLoggedIn()) {
                    LoginHelper.startLoginFromFragment(this, REQUEST_LOGIN);
                } else {
                    startActivity(new Intent(getActivity(), RedPacketActivity.class));
                }
                break;

            case com.quavanor.wxkd.R.id.rl_sign_info:
                if (!App.isUserLoggedIn()) {
                    LoginHelper.startLoginFromFragment(this, REQUEST_LOGIN);
                } else {
                    if (signedToday) {
                        ToastUtils.showToast("今日已签到");
                    } else {
                        signIn();
                    }
                }
                break;

            // The page is hosted by MoreActivity as a WebViewFragment, receiving its title and url
            // through the Bundle.
            case com.quavanor.wxkd.R.id.tv_sign_in_strategy:
                Bundle bundle = new Bundle();
                bundle.putString("title", "新手学堂");
                bundle.putString("url", NetWorkConfig.getPageUrl("/user/guide"));
                MoreActivity.startFragmentClass(getActivity(), WebViewFragment.class, bundle);
                break;
            case com.quavanor.wxkd.R.id.tv_my_gold:
                bundle = new Bundle();
                bundle.putString("title", App.getAppString(com.quavanor.wxkd.R.string.wx_paymentdetails_title));
                bundle.putString("url", NetWorkConfig.getPageUrl("/user/balance"));
                MoreActivity.startFragmentClass(getActivity(), WebViewFragment.class, bundle);
                break;
            case com.quavanor.wxkd.R.id.tv_integral_info:
                bundle = new Bundle();
                bundle.putString("title", App.getAppString(com.quavanor.wxkd.R.string.integral_info));
                bundle.putString("url", NetWorkConfig.getHtmlUrl("/about/instructions.html"));
                MoreActivity.startFragmentClass(getActivity(), WebViewFragment.class, bundle);
                break;
        }

    }

    /**
     * Sends the "user_sign" request with the title bar spinner on; both callbacks turn it off and
     * return early if the fragment has lost its activity. Success appends the common parameters to
     * the share URL and posts InitUserDataEvent, which this fragment handles by reloading tasks.
     */
    private void signIn() {
        getTitleBar().setProgressVisible(true);
        RxHttp.callItem(this, "user_sign", ShareInfo.class, (shareInfo, params) -> {
            if (getActivity() == null) return;
            getTitleBar().setProgressVisible(false);
            JsonUtils.parseLong(params.get("score"));
            JsonUtils.parseLong(params.get("share_score"));
            shareInfo.url = NetUtils.appendParams(shareInfo.url, NetUtils.getCommonParams());

            BusProvider.post(new InitUserDataEvent());

        }, (ignored, error) -> {
            if (getActivity() == null) return;
            getTitleBar().setProgressVisible(false);
            // Code -1 offers a network-error dialog that retries signIn. Code 4 maps messageCode
            // to a toast. Any other code shows a dialog with retry and cancel.
            switch (error.code) {
                case -1:
                    PromptUtils.showNetworkErrorDialog(getActivity(), (dialog, which) -> {
                        signIn();
                    });
                    break;
                case 4:
                    switch (error.messageCode) {
                        case 300001:
                            ToastUtils.showToast(App.getAppString(com.quavanor.wxkd.R.string.user_fail));
                            break;
                        case 200009:
                        case 200333:
                        case 200006:
                            ToastUtils.showToast(App.getAppString(com.quavanor.wxkd.R.string.user_login_fail));
                            break;
                        case 200334:
                            ToastUtils.showToast(App.getAppString(com.quavanor.wxkd.R.string.repeat_user_sign));
                            // A repeated sign-in still posts InitUserDataEvent so the task list
                            // reloads.
                            BusProvider.post(new InitUserDataEvent());
                            break;
                        default:
                            ToastUtils.showToast(App.getAppString(com.quavanor.wxkd.R.string.user_fail));
                            break;
                    }
                    break;
                default:
                    new AlertDialog.Builder(getActivity())
                            .setMessage(com.quavanor.wxkd.R.string.user_sign_fail)
                            .setPositiveButton(com.quavanor.wxkd.R.string.repeat_try, (dialog, which) -> signIn())
                            .setNegativeButton(com.quavanor.wxkd.R.string.cancel, (dialog, which) -> dialog.dismiss()).show();
                    break;
            }
        });

    }

    /**
     * 设置UI的显示和隐藏
     *
     * @param viewGroup
     * @param visibility
     */
    public void setViewVisibility(View viewGroup, int visibility) {
        // Null-safe: a missing view is ignored.
        if (viewGroup != null) {
            viewGroup.setVisibility(visibility);
        }
    }

    /**
     * Otto bus handler. It reloads tasks whenever an InitUserDataEvent is delivered, including the
     * one posted after signing in.
     */
    @Subscribe
    public void OnInitUserDataEvent(InitUserDataEvent event) {
        if (event == null) return;
        loadTasks();
    }

    /**
     * Reloads only on a login; an event whose isLogin() is false is ignored.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (event == null) return;
        if (event.isLogin()) {
            // 已登录
            loadTasks();
        }
    }

    /**
     * Reloads after a network event only when RxHttp.checkNetWork() reports a connection.
     */
    @Subscribe
    public void onNetEvent(NetEvent event) {
        if (RxHttp.checkNetWork()) {
            loadTasks();
        }

    }

}
