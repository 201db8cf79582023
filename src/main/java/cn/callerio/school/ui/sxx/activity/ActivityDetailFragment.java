/*
 * Shows one school activity: its page in a two-item Epoxy list under two tabs, plus share, collect
 * and a sign-up button. The activity arrives as a Parcelable argument, and its id, url, title and
 * cover feed every request and share. The sign-up button's label and action come from buttonType,
 * which the join-status request fills in. A click on sign-up goes through the login check, then
 * the apply-status request, then enrolling or opening the editor. Tabs and list scroll stay in
 * step both ways: a tab click scrolls the list, and scrolling moves the indicator without firing
 * the tab listener.
 */
package cn.callerio.school.ui.sxx.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.callerio.league.event.RefreshCollectEvent;
import cn.callerio.league.model.ApplyModel;
import cn.callerio.league.model.CollectModel;
import cn.callerio.league.model.LeaguePromptModel;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.api.ApiService;
import cn.callerio.school.model.GoodArticleRequest;
import cn.callerio.school.model.SxxActivity;
import cn.callerio.school.util.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.quavanor.wxkd.ugc.PublishArticleActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.share.ShareInfo;
import com.lordenor.wxrd.ui.ShareActivity;
import com.lordenor.wxrd.ui.dialog.CustomDialog;
import com.lordenor.wxrd.ui.dialog.ShareDialogFragment;
import com.lordenor.wxrd.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ActivityDetailFragment extends Fragment {

    @BindView(R.id.recyclerView)
    EpoxyRecyclerView mRecyclerView;

    @BindView(R.id.tvShare)
    TextView tvShare;

    @BindView(R.id.tvSure)
    TextView tvSure;

    @BindView(R.id.tvCollection)
    TextView tvCollection;

    @BindView(R.id.tablayout)
    TabLayout mTablayout;

    @BindView(R.id.iv_more)
    ImageView iv_more;

    /**
     * Built in onCreateView; it renders urls, so refreshController must not run before then.
     */
    private ArticleDetailController detailController;
    private LinearLayoutManager layoutManager;
    private SxxActivity sxxActivity;
    /**
     * Join state from getJoinStatus: 1 allows submitting, 2 means ended, 3 means under review, and
     * 0, 5 or any other value shows sign-up. It starts at 0, so the sign-up state applies until
     * the first response arrives.
     */
    private Integer buttonType = 0;

    /**
     * Holds only the join-status requests, so clearing it drops their callbacks before the views
     * they update are gone.
     */
    private final CompositeDisposable buttonTypeDisposables = new CompositeDisposable();

    /**
     * Truncates toward zero; for example, 28dp at a density of 3.0 gives 84px.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    //请求审核状态
    private void requestApplyStatus() {
        // The response goes to onApplyStatusResult, which checks identity and review state before
        // anything is sent to join the activity.
        RestApi
                .getApiLeagueService()
                .getApply()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>(model -> {
                    onApplyStatusResult(model);
                }));
    }

    /**
     * Maps buttonType to the button's label, enabled state and click action.
     */
    private void updateSureButton() {
        if (1 == buttonType) {
            tvSure.setText("立即投稿");
            tvSure.setEnabled(true);
            tvSure.setOnClickListener(view -> openPublish(view));
        } else if (2 == buttonType) {
            tvSure.setText("活动结束");
            tvSure.setEnabled(false);
        } else if (3 == buttonType) {
            // This branch changes neither the enabled state nor the listener, so whatever an
            // earlier call set stays in place.
            tvSure.setText("审核中...");
            tvSure.setSelected(true);
            tvSure.setTextColor(Color.parseColor("#31c27c"));
        } else {
            // Reached for 0, 5 and any value not matched above; it wires the click through the
            // login and identity checks.
            tvSure.setText("立即报名");
            tvSure.setEnabled(true);
            tvSure.setOnClickListener(view -> onSignUpClick(view));
        }
    }

    /**
     * Uses the id, which onCreate may have replaced with ac_id. On success, the share dialog opens
     * and the button switches to the review state.
     */
    private void enroll() {
        ApiService.Companion.getInstance().joinActivity(sxxActivity.getId()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(model -> {
            onEnrollSuccess(model);
        }, e -> {
            ToastUtils.showCustomToast(e.getMessage());
        });
    }

    private void loadButtonType() {
        // Runs from onCreate and again from onCreateView, so a recreated view gets a fresh request
        // after onDestroyView cleared the previous one.
        buttonTypeDisposables.add(ApiService.Companion.getInstance().getJoinStatus(sxxActivity.getId()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(model -> {
            onActivityStatusLoaded(model);
        }, e -> {
            ToastUtils.showCustomToast(e.getMessage());
        }));
    }

    /**
     * Example: success with status 1, identity 2 and buttonType 5 enrolls; with buttonType 1 it
     * opens the editor instead. With buttonType 2 or 3 nothing happens. A status other than 1
     * means the identity review is not yet passed, and identity 3 is refused.
     */
    private void onApplyStatusResult(BaseResponseModel model) {
        if (model.success) {
            Integer status = ((ApplyModel) model.getItems()).getStatus();
            Integer identity = ((ApplyModel) model.getItems()).getIdentity();
            if (status == 1) {
                if (identity == 3) {
                    ToastUtils.showCustomToast("十分抱歉，社会单位暂未开通参加活动的权限。");
                } else {
                    if (buttonType == 0 || buttonType == 5) {
                        enroll();
                    } else if (buttonType == 1) {
                        PublishArticleActivity.openNewEditor(getActivity(), 30, 1, true);
                    }
                }
            } else {
                ToastUtils.showCustomToast("身份认证通过后，再进行报名。");
            }
        } else {
            ToastUtils.showCustomToast("请先认证身份信息，再进行报名。");
        }

    }

    private void openPublish(View view) {
        PublishArticleActivity.openNewEditor(getActivity(), 30, 1, true);
    }

    private void onSignUpClick(View view) {
        //是否登录、是否已认证、是否有活动权限
        if (LoginHelper.isNotLoggedIn(getActivity())) {
            return;
        }
        requestApplyStatus();
    }

    /**
     * Only sxxActivity's button_type becomes 3 here; the buttonType field keeps its value.
     * openGoodArticles reads the former, so after enrolling it no longer shows the sign-up prompt.
     */
    private void onEnrollSuccess(BaseResponseModel model) throws Exception {
        ShareInfo info = new ShareInfo(sxxActivity.getUrl(), sxxActivity.getTitle(), sxxActivity.getCover_img(), null);
        info.id = sxxActivity.getId() + "";
        info.type = 5;
        ShareDialogFragment.newInstance(info).show(getChildFragmentManager(), ShareDialogFragment.TAG);
        tvSure.setText("审核中...");
        tvSure.setSelected(true);
        tvSure.setTextColor(Color.parseColor("#31c27c"));
        // Removes the sign-up action so the same activity cannot be joined again from this button.
        tvSure.setOnClickListener(null);
        sxxActivity.setButton_type(3);
        BusProvider.post(new RefreshCollectEvent());
    }

    private void onActivityStatusLoaded(BaseResponseModel model) throws Exception {
        // Overwrites the state and redraws the button; it never reads the button_type carried in
        // the arguments.
        buttonType = ((SxxActivity) model.getItems()).getButton_type();
        updateSureButton();
    }

    private void onCollectResult(BaseResponseModel model) {
        // A flag of 1 means the activity is now collected; any other value means the collection
        // was removed. The flag is also stored back on sxxActivity.
        boolean isCollect = ((CollectModel) model.getItems()).flag == 1;
        String message = isCollect ? App.getAppString(R.string.collect_success) : App.getAppString(R.string.collect_success_cancle);
        ToastUtils.showSuccessMessage(message);
        tvCollection.setSelected(isCollect);
        sxxActivity.set_collect(((CollectModel) model.getItems()).flag);
        //发送收藏刷新事件
        BusProvider.post(new RefreshCollectEvent());
    }

    private void onCollectClick(View view) {
        if (LoginHelper.isNotLoggedIn(getActivity())) {
            return;
        }
        if (sxxActivity == null) {
            return;
        }
        // Each click toggles on the server side; the reply decides the new selected state rather
        // than the old local one.
        RestApi.getApiLeagueService().newActivitysCollect(sxxActivity.getId())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>(model -> {
                    onCollectResult(model);
                }));
    }


    private void onEnrollClick() {
        enroll();
    }

    /**
     * The key "activity" must match the one read in onCreate.
     */
    public static ActivityDetailFragment newInstance(SxxActivity activity) {
        Bundle args = new Bundle();
        args.putParcelable("activity", activity);
        ActivityDetailFragment fragment = new ActivityDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One entry per tab: position 0 is the "活动" tab and position 1 is "详情".
     */
    private List<String> urls = new ArrayList<>();

    private void refreshController() {
        detailController.setData(urls);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sxxActivity = getArguments().getParcelable("activity");
        // A non-zero ac_id takes over as the id for every later request and share.
        if (sxxActivity.getAc_id() != 0) {
            sxxActivity.setId(sxxActivity.getAc_id());
        }
        // The url is added twice so the list has two items, one matching each tab position.
        urls.add(sxxActivity.getUrl());
        urls.add(sxxActivity.getUrl());
        Timber.e("url is %s", sxxActivity.getUrl());
        // Starts loading before the view exists; the result only touches tvSure on the main
        // thread.
        loadButtonType();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_activity_webview, container, false);
        ButterKnife.bind(this, root);
        // Registered here; the matching unregister is in onDestroy.
        BusProvider.register(this);
        layoutManager = new LinearLayoutManager(getActivity());
        detailController = new ArticleDetailController(ActivityDetailFragment.this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setController(detailController);
        mRecyclerView.addOnScrollListener(scrollListener);
        mTablayout.addTab(mTablayout.newTab().setText("活动"));
        mTablayout.addTab(mTablayout.newTab().setText("详情"));
        Utils.setIndicator(mTablayout, dpToPx(28f), dpToPx(28f));
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting and reselecting scroll to the tab's index; unselecting does nothing.
                scrollToTab(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                scrollToTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        refreshController();
        // is_collect of 1 shows the collected state, and any other value shows uncollected.
        tvCollection.setSelected(sxxActivity.is_collect() == 1);
        tvCollection.setOnClickListener(view -> onCollectClick(view));
        loadButtonType();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Disposes pending join-status requests; the composite stays usable for the next
        // loadButtonType.
        buttonTypeDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cleared again in case a request was added after the view was destroyed.
        buttonTypeDisposables.clear();
        super.onDestroy();
        BusProvider.unregister(this);
    }


    /**
     * ********************************滑动*****************************************
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // RecyclerView also reports zero deltas after a layout pass, for example after
            // scrollToTab jumps; those calls leave the indicator alone.
            if (dy == 0) {
                return;
            }
            int position = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // Only position 0 maps to tab 0. Any later item, and -1 when nothing is visible, maps
            // to tab 1.
            if (position >= 0 && position < 1) {
                updateTabIndicator(0);
            } else {
                updateTabIndicator(1);
            }
        }
    };

    @OnClick(R.id.img_back)
    public void back() {
        // Finishes the host activity, not just this fragment.
        getActivity().finish();
    }

    public void updateTabIndicator(int position) {
        try {
            // Calls TabLayout's setScrollPosition(int, float, boolean) by name: the indicator and the
            // tab strip move to position and that tab's view is shown selected, without selecting
            // the tab, so no OnTabSelectedListener is called. If the method is missing or the call
            // fails, the stack trace is printed and the indicator stays where it was.
            Method method = TabLayout.class.getDeclaredMethod("setScrollPosition", int.class, float.class, boolean.class);
            method.setAccessible(true);
            method.invoke(mTablayout, position, 0f, true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * With an empty author uid the list opens without a login check. Otherwise a login is
     * required. While sxxActivity's button_type is 0, a prompt offers to sign up, and its button
     * calls enroll directly, without the apply-status check.
     */
    public void openGoodArticles(GoodArticleRequest goodArticleRequest) {
        if (TextUtils.isEmpty(goodArticleRequest.getAuthor_uid())) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("request", goodArticleRequest);
            MoreActivity.startFragmentClass(getActivity(), GoodArticleListFragment.class, bundle);
        } else {
            if (LoginHelper.isNotLoggedIn(getActivity())) {
                return;
            }
            // Reads the value from the arguments or the one set by onEnrollSuccess, not the loaded
            // buttonType.
            if (sxxActivity.getButton_type() == 0) {
                LeaguePromptModel promptModel = new LeaguePromptModel(R.drawable.contribution,
                        "成功报名后即可参与活动投稿", "", "立即报名",
                        null, this::onEnrollClick,
                        null);
                CustomDialog.create(getActivity()).showPrompt(promptModel);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("request", goodArticleRequest);
                MoreActivity.startFragmentClass(getActivity(), GoodArticleListFragment.class, bundle);
            }
        }
    }

    public void scrollToTab(int index) {
        // The indicator moves first. The tab index is then passed unchanged as the position to
        // scrollToPositionWithOffset.
        updateTabIndicator(index);
        mRecyclerView.stopScroll();
        layoutManager.scrollToPositionWithOffset(index, 0);
    }

    @OnClick({R.id.tvShare, R.id.img_share})
    public void share() {
        // Guards against a missing activity before any of its fields are read for the share.
        if (sxxActivity == null) {
            ToastUtils.showCustomToast("没有分享的内容");
            return;
        }
        ShareInfo info = new ShareInfo(sxxActivity.getUrl(),
                sxxActivity.getTitle()
                , sxxActivity.getCover_img(),
                null);
        info.id = sxxActivity.getId() + "";
        // Uses the same url, title, cover, id and type 5 as the share dialog opened after
        // enrolling.
        info.type = 5;
        ShareActivity.startShareSignedV2(getActivity(), info);
    }
}
