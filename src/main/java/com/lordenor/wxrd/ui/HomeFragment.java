/*
 * Builds the home screen: a tab indicator bound to a pager of per-channel list fragments, plus a
 * rotating hot-search line, a search entry and a red-packet tip. The boolean argument under
 * IS_VIDEO picks video mode or normal mode. Video mode loads channels from a stored string and
 * then from the server, and hides the search bar. Normal mode loads channels from the local table,
 * the server or a built-in default list, and may then open one popup or dialog. Every channel
 * source ends in setChannels, which builds the adapters on the first call and swaps fragments on
 * later ones. The @Subscribe handlers add, reorder, trim or select channels, and onPageSelected
 * schedules a delayed refresh of the chosen page and posts a remove event for the page left.
 */
package com.lordenor.wxrd.ui;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.event.RedpackageEvent;
import cn.callerio.news.helper.ActionHelper;
import cn.callerio.news.helper.AdHelper;
import cn.callerio.news.helper.RedPackageHelper;
import cn.callerio.news.utils.ListUtils;
import cn.callerio.news.utils.SP2Util;

import com.flyco.roundview.RoundLinearLayout;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quavanor.wxkd.R;
import com.squareup.otto.Subscribe;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.ChannelItem;
import com.lordenor.wxrd.bean.HotSearchInfo;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.event.ChannelClickEvent;
import com.lordenor.wxrd.event.ChannelSelectedEvent;
import com.lordenor.wxrd.event.ChannelSubscribeEvent;
import com.lordenor.wxrd.event.ImageModeChangeEvent;
import com.lordenor.wxrd.event.NetEvent;
import com.lordenor.wxrd.event.NotifyChannelEvent;
import com.lordenor.wxrd.event.RemoveActionEvent;
import com.lordenor.wxrd.event.SmallRedpackageEvent;
import com.lordenor.wxrd.event.UserInfoStatusEvent;
import com.lordenor.wxrd.list.adapter.SimpleFragmentStatePagerAdapter;
import com.lordenor.wxrd.list.recycler.MagicTabItemAdapter;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.ui.dialog.CustomDialog;
import com.lordenor.wxrd.ui.dialog.HomeAdPopupDialogFragment;
import com.lordenor.wxrd.ui.menu.VerticalTextview;
import com.lordenor.wxrd.util.ChannelUtils;
import com.lordenor.wxrd.util.CheckUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.widget.CustomViewPager;
import cn.callerio.core.control.anim.ThumbSlider;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.netstatus.NetCheckUtils;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import cn.callerio.core.control.util.UnitUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HomeFragment extends MyFragment implements ViewPager.OnPageChangeListener, OperatListener {

    /**
     * Argument key for the video/normal switch; newInstance(Bundle, boolean) writes it and
     * onActivityCreated reads it, with false when there are no arguments.
     */
    public static final String IS_VIDEO = "isVideo";
    /**
     * Delay in milliseconds before onPageSelected notifies a page, so fast swiping only refreshes
     * the page the user stops on.
     */
    private static final int PAGE_SWITCH_DELAY = 200;

    @ID(id = R.id.vp_pager)
    CustomViewPager viewPager;

    @ID(id = R.id.iv_grad_red_envelope)
    View gradRedEnvelope;

    @ID(id = R.id.rl_tab_layout)
    MagicIndicator tabIndicator;

    @ID(id = R.id.ll_red_packet_tip)
    RoundLinearLayout redPacketTip;

    @ID(id = R.id.iv_prompt_cat_manager)
    ImageView catManagerPrompt;

    @ID(id = R.id.iv_close)
    View closeView;

    @ID(id = R.id.ll_title_layout)
    RelativeLayout titleLayout;

    @ID(id = R.id.iv_add_category)
    ImageView addCategoryIcon;

    @ID(id = R.id.view_block)
    View blockView;

    @ID(id = R.id.view_crouton)
    FrameLayout croutonView;

    @ID(id = R.id.fake_status_bar)
    View fakeStatusBar;

    @ID(id = R.id.textView_hot_search)
    VerticalTextview hotSearchView;

    @ID(id = R.id.rl_home_search)
    RelativeLayout homeSearchLayout;

    @ID(id = R.id.search_web)
    RelativeLayout searchWebLayout;

    /**
     * Channel list last passed to setChannels; compared with the next list to decide whether the
     * fragments must be rebuilt.
     */
    List<ChannelItem> channels;

    private MagicTabItemAdapter tabAdapter;
    private SimpleFragmentStatePagerAdapter pagerAdapter;

    /**
     * The pending refresh posted on tabIndicator; it is kept so the next selection can cancel it
     * before it runs.
     */
    private Runnable pageSwitchRunnable;
    /**
     * Index of the page selected most recently; the next selection uses it to post
     * RemoveActionEvent, and handleOperation uses it to pick the page it acts on.
     */
    private int lastPosition;
    private boolean isVideoMode;
    private String hotText;
    /**
     * Keeps the hot words for the fragment's whole life, so a recreated view shows them again
     * without querying the database.
     */
    private ArrayList<String> hotSearchList = new ArrayList<>();
    private CommonNavigator navigator;

    public static Fragment newInstance(Bundle args) {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null bundle is replaced by a new one, so the mode flag is always stored and the caller's
     * other arguments are kept.
     */
    public static HomeFragment newInstance(Bundle args, boolean isVideo) {
        if (args == null) {
            args = new Bundle(2);
        }

        args.putBoolean(IS_VIDEO, isVideo);

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills every @ID field from the inflated root; the later lifecycle methods use those
        // fields directly and assume this has run.
        ViewHelper.init(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            isVideoMode = getArguments().getBoolean(IS_VIDEO);
        }
        //初始化广告
        AdHelper.getInstance(isVideoMode).initAds(isVideoMode);

        // The search bar is shown only in normal mode; the white fake status bar is set in both
        // modes.
        homeSearchLayout.setVisibility(isVideoMode ? View.GONE : View.VISIBLE);
        fakeStatusBar.setBackgroundColor(App.getResourcesColor(R.color.white));
        if (isVideoMode) {
            setupVideoMode();
        } else {
            setupNormalMode();
        }
        // Read after setupNormalMode, which may already have raised preference 36 through
        // checkReviewPrompt, so the tip shows when the value is 1 after that step.
        int reviewPrompt = PrefernceUtils.getInt(36);
        if (!isVideoMode && reviewPrompt == 1) {
            ActionHelper.runAction("prompt_cat_manager", () ->
                    catManagerPrompt.setVisibility(View.VISIBLE)
            );
        }
    }

    /*
    * 生成视频频道
    * */
    private void setupVideoMode() {

        // A stored channel list, if there is one, fills the tabs at once; the server load below
        // then calls setChannels again with fresh data.
        String videoChannel = SP2Util.getString("video_channel");//查询视频频道
        if (!TextUtils.isEmpty(videoChannel)) {
            setChannels(JsonUtils.toList(videoChannel, ChannelItem.class));
        }
        // A failed load only prints the stack trace, so the cached channels, or no tabs at all,
        // stay on screen.
        ChannelUtils.loadVideoChannels(
                this::setChannels,
                (channelItems, throwable) -> ThrowableExtension.printStackTrace(throwable)
        );
        try {
            // The cast throws if the title's parent is not a RelativeLayout; the catch keeps setup
            // going with the layout unchanged.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
            layoutParams.topMargin = UnitUtils.dip2px(getActivity(), 0.0F);
            layoutParams.height = UnitUtils.dip2px(getActivity(), 46.0F);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        blockView.setVisibility(View.GONE);
        titleLayout.setBackgroundColor(App.getResourcesColor(R.color.white));
        addCategoryIcon.setImageResource(R.drawable.search_navsearch_icon2);
        // onViewCreated has already run and set this icon to open channel editing; this listener
        // replaces it, so in video mode the icon opens search with an empty word.
        addCategoryIcon.setOnClickListener(v -> {
                    //点击放大镜，bundle =word
                    Bundle bundle = new Bundle();
                    bundle.putString("word", "");
                    MoreActivity.start(getActivity(), ComprehensiveSearchFragment.class, bundle);
                }
        );

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // hotText is null until loadHotSearch has run. hotSearchList is a field that outlives the
        // view, so a recreated view reuses its earlier entries.
        if (TextUtils.isEmpty(hotText)) {
            loadHotSearch(hotSearchView);
        } else {
            // On a recreated view, hotText (the last hot word loaded) is added only when it is
            // missing, so the list does not collect duplicates.
            if (!hotSearchList.contains(hotText)) {
                hotSearchList.add(hotText);
            }
            hotSearchView.setTextList(hotSearchList);
        }
        //点击放大镜  综合搜索
        searchWebLayout.setOnClickListener((view0) ->
                MoreActivity.start(getActivity(), ComprehensiveSearchFragment.class, (Bundle) null)
        );
        //游动热词的点击事件，bundle=hot_text
        hotSearchView.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            // The bundle carries the hot word at the clicked position.
            bundle.putString("hot_text", hotSearchList.get(position));
            MoreActivity.start(this.getActivity(), ComprehensiveSearchFragment.class, bundle);
        });

        //右方的加号.点击后，分类管理
        view.findViewById(R.id.iv_add_category).setOnClickListener((view1) -> {
                    SP2Util.putBoolean("prompt_cat_manager", false);
                    catManagerPrompt.setVisibility(View.GONE);
                    MoreActivity.start(getActivity(), ChannelEditFragment.class, (Bundle) null);
                }
        );
        //点击后进行签到
        gradRedEnvelope.setOnClickListener(v -> {
                    MoreActivity.start(getActivity(), NewSignFragment.class, (Bundle) null);
                    // Preference 96 records that the tip has been dismissed; the first click
                    // slides it out and sets the flag, and later clicks only open the sign-in
                    // page.
                    if (!PrefernceUtils.getBoolean(96, false)) {
                        new ThumbSlider(null).slideOut(redPacketTip);
                        PrefernceUtils.setBoolean(96, true);
                    }
                }
        );

        redPacketTip.setOnClickListener(v -> {
                    MoreActivity.start(getActivity(), NewSignFragment.class, (Bundle) null);
                    //stop RedEnvelope
                    if (!PrefernceUtils.getBoolean(96, false)) {
                        new ThumbSlider(null).slideOut(redPacketTip);
                        PrefernceUtils.setBoolean(96, true);
                    }
                }
        );

        // The close button always slides the tip out and sets preference 96, without opening any
        // page.
        closeView.setOnClickListener(v -> {
                    new ThumbSlider(null).slideOut(redPacketTip);
                    PrefernceUtils.setBoolean(96, true);
                }
        );

    }

    //加载热词
    private void loadHotSearch(final VerticalTextview textview) {
        // Results are moved to the main thread before the view is touched; a failed query or parse
        // only prints the stack trace.
        DbHelper.queryValue("hot_search").observeOn(AndroidSchedulers.mainThread()).subscribe(json -> {
            //加载热搜
            ArrayList<HotSearchInfo> hotSearchInfos = JsonUtils.toArrayList(json, HotSearchInfo.class);
            if (!ListUtils.isEmpty(hotSearchInfos)) {
                for (int i = 0; i < hotSearchInfos.size(); i++) {
                    HotSearchInfo info = hotSearchInfos.get(i);
                    // Overwritten on each pass, so hotText ends up as the last word; onViewCreated
                    // uses it to tell whether loading has already happened.
                    hotText = info.name;
                    hotSearchList.add(info.name);//加载到list中
                }
                //游动热词携带list
                textview.setTextList(hotSearchList);
                textview.setTextStyle(11.0f, 10, getResources().getColor(R.color.light_gray2));
                textview.setTextStillTime(3500L);
                textview.setAnimTime(500L);
                textview.startAutoScroll();

            }
        }, (Action1<Throwable>) ThrowableExtension::printStackTrace);
    }

    private void setupNormalMode() {//初始化首页
        Logcat.log("初始化首页数据", new Object[0]);
        // Reads locally stored channels whose isNew column is "0", ordered by their sort value.
        ArrayList<ChannelItem> pageChannels = new ChannelItem().getLists("isNew=?", new String[]{"0"}, "sort ASC");
        // The server is asked only when the local list is empty, an activity is attached and the
        // network is up; in every other case the local list goes on to loadChannelList.
        if (null != this.getActivity() && CheckUtils.isEmpty(pageChannels) && NetCheckUtils.isNetworkAvailable(this.getActivity())) {
            ChannelUtils.loadHomeChannels(
                    (channelItems) -> {
                        if (null != channelItems && channelItems.size() != 0) {
                            this.setChannels(channelItems);
                            Logcat.log("初始化首页数据-服务器", new Object[0]);
                        } else {
                            // A server reply of null or zero items falls back to the local list,
                            // and loadChannelList then supplies the default channels because that
                            // list is empty.
                            this.loadChannelList(pageChannels);
                            Logcat.log("初始化首页数据-缓存", new Object[0]);
                        }
                    }
            );
        } else {
            this.loadChannelList(pageChannels);
        }

        //登录之后更新订阅
        if (!TextUtils.isEmpty(App.getUid())) {
            ServerUtils.updateMySubscribe(null);
        }

        SP2Util.putBoolean("IS_ACTIVITY", false);

        // At most one prompt opens here: the popup when logged out; otherwise the review dialog,
        // then the red-package check, then CustomDialog type 1, each tried only if the one before
        // returned false.
        if (!App.isLogin()) {//未登录
            HomeAdPopupDialogFragment dialogFragment = new HomeAdPopupDialogFragment();
            dialogFragment.show(this.getFragmentManager(), HomeAdPopupDialogFragment.TAG);
        } else if (!this.isVideoMode) {//已登录且不是视频模式
            //检查点评提醒
            if (this.checkReviewPrompt()) {
                return;
            }
            if (RedPackageHelper.checkRedPackage(this.getActivity(), false)) {
                return;
            }

            CustomDialog.with(this.getActivity()).showType(1);
        }

    }

    /**
     * Returns true only when it has shown the review dialog; otherwise it counts one more visit in
     * preference 36.
     */
    private boolean checkReviewPrompt() {
        if (null == this.getActivity()) {
            return false;
        } else {
            int reviewPrompt1 = PrefernceUtils.getInt(36);
            // Starting from 0, the first two calls store 1 and then 2, and the third call can show
            // the dialog; if flag 37 blocks it, the value becomes 3 and never equals 2 again.
            if (reviewPrompt1 == 2 && PrefernceUtils.checkFlag(37)) {
                PrefernceUtils.setBoolean(37, true);
                PromptUtils.showConfirmDialog(this.getActivity(), R.string.review_app_info, (dialog, which) -> {
                    PackageUtils.openAppMarket(this.getActivity());
                });
                return true;
            } else {
                // Only raised when the dialog is not shown, so a value of 2 stays at 2 once the
                // dialog has appeared.
                PrefernceUtils.setInt(36, reviewPrompt1 + 1);
                return false;
            }
        }
    }


    //频道为空时加载默认频道
    private void loadChannelList(ArrayList<ChannelItem> pageChannels) {
        // True only for a null or empty list, because an empty list always has a size of 0; a
        // non-empty list goes straight to setChannels.
        if (pageChannels == null || (pageChannels.isEmpty() && pageChannels.size() <= 1)) {
            DbHelper.loadData(MyTable.CHANNEL, () -> {
                ArrayList<ChannelItem> channel = JsonUtils.toList("[{\"id\":\"0\",\"name\":\"推荐\",\"sname\":\"推荐\",\"down_refresh\":\"1\",\"is_use\":\"1\"},{\"id\":\"6\",\"name\":\"要闻\",\"sname\":\"要闻\",\"pic\":\"http:\\/\\/files.example\\/201608_29_293_57c408fbc0aef.jpg\",\"bookcount\":\"0\",\"down_refresh\":\"1\",\"realcount\":0},{\"id\":\"25\",\"name\":\"社会\",\"sname\":\"社会\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/files.example\\/article_201512_25_25u_567ce146224d8.jpg\",\"bookcount\":\"8942\",\"realcount\":\"8942\"},{\"id\":\"4\",\"name\":\"国内\",\"sname\":\"国内\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/files.example\\/201511_24_24s_56542211214f0.jpg\",\"bookcount\":\"1\",\"realcount\":\"1\"},{\"id\":\"19\",\"name\":\"娱乐\",\"sname\":\"娱乐\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/files.example\\/article_201512_25_25t_567ce1459587a.jpg\",\"bookcount\":\"9951\",\"realcount\":\"9951\"},{\"id\":\"3\",\"name\":\"健康\",\"sname\":\"健康\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/files.example\\/article_201512_25_25w_567ce1451fd8f.jpg\",\"bookcount\":\"9712\",\"realcount\":\"9712\"},{\"id\":\"2\",\"name\":\"美文\",\"sname\":\"美文\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/files.example\\/article_201512_25_25d_567ce144099d8.jpg\",\"bookcount\":\"6303\",\"realcount\":\"6303\"},{\"id\":\"9\",\"name\":\"教育\",\"sname\":\"教育\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/files.example\\/article_201512_25_254_567ce14cec4d7.jpg\",\"bookcount\":\"7384\",\"realcount\":\"7384\"},{\"id\":\"11\",\"name\":\"财经\",\"sname\":\"财经\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/files.example\\/article_201512_25_25t_567ce1477a366.jpg\",\"bookcount\":\"6428\",\"realcount\":\"6428\"},{\"id\":\"1\",\"name\":\"国际\",\"sname\":\"国际\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/files.example\\/article_201512_25_25h_567ce1431aefb.jpg\",\"bookcount\":\"9818\",\"realcount\":\"9818\"},{\"id\":\"5\",\"name\":\"军事\",\"sname\":\"军事\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/files.example\\/201509_23_23k_56027b3339cf9.jpg\",\"bookcount\":\"5623\",\"realcount\":\"5623\"},{\"id\":\"15\",\"name\":\"体育\",\"sname\":\"体育\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/files.example\\/article_201512_25_25x_567ce148e8959.jpg\",\"bookcount\":\"7887\",\"realcount\":\"7887\"},{\"id\":\"10\",\"name\":\"科技\",\"sname\":\"科技\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/files.example\\/article_201512_25_25z_567ce1467b2cd.jpg\",\"bookcount\":\"9332\",\"realcount\":\"9332\"},{\"id\":\"17\",\"name\":\"时尚\",\"sname\":\"时尚\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/files.example\\/article_201512_25_25g_567ce14b9cf03.jpg\",\"bookcount\":\"7500\",\"realcount\":\"7500\"},{\"id\":\"13\",\"name\":\"汽车\",\"sname\":\"汽车\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/files.example\\/article_201512_25_25l_567ce14805084.jpg\",\"bookcount\":\"5324\",\"realcount\":\"5324\"}]", ChannelItem.class);
                if (null != channel) {
                    int size1 = channel.size();

                    for (int i = 0; i < size1; ++i) {
                        // Gives each default channel a sort equal to its position, matching the
                        // "sort ASC" order that setupNormalMode reads back.
                        channel.get(i).sort = i;
                    }
                }

                return channel;
            }, cs -> setChannels(cs), true, new Pair[0]);
        } else {
            setChannels(pageChannels);
        }
    }

    /**
     * The first call creates the pager adapter, the offscreen limit and the tab navigator, and
     * binds the indicator to the pager; later calls reuse them.
     */
    public void setChannels(@NonNull List<ChannelItem> channels) {
        if (pagerAdapter == null) {
            pagerAdapter = new SimpleFragmentStatePagerAdapter(getChildFragmentManager(), createFragments(channels));
            viewPager.setOffscreenPageLimit(4);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);

            navigator = new CommonNavigator(getContext());
            navigator.setSkimOver(true);
            tabAdapter = new MagicTabItemAdapter(viewPager, isVideoMode, channels);
            navigator.setAdapter(tabAdapter);
            tabIndicator.setNavigator(navigator);
            ViewPagerHelper.bind(tabIndicator, viewPager);
        } else {
            // Fragments and tabs are rebuilt only when a non-empty list is already stored and the
            // new one differs; if the stored list is empty, the new list is saved but the adapters
            // are not rebuilt.
            if (!ListUtils.isEmpty(this.channels) && !this.channels.equals(channels)) {
                pagerAdapter.setFragments(createFragments(channels));
                tabAdapter = new MagicTabItemAdapter(viewPager, isVideoMode, channels);
                navigator.setAdapter(tabAdapter);
            }
        }

        this.channels = channels;

        // Runs the selection logic for page 0 without moving the pager, so the first page gets its
        // delayed refresh after each call.
        onPageSelected(0);
    }

    //配置homeListFragmeent 在viewpager中
    @NonNull
    private Fragment[] createFragments(List<ChannelItem> channels) {
        // Creates one list fragment per channel, keyed by the channel id as a string, and gives
        // each one the same croutonView for its prompts.
        int size = channels.size();
        HomeListFragment[] fragments = new HomeListFragment[size];
        for (int i = 0; i < size; i++) {
            ChannelItem channel = channels.get(i);
            fragments[i] = HomeListFragment.newInstance(String.valueOf(channel.id), channel.name, isVideoMode);
            fragments[i].setPromptContainer(croutonView);
        }
        return fragments;
    }


    @Override
    public void onPageSelected(int position) {

        // Guards against calls made before setChannels has created tabAdapter, and against an
        // empty tab list.
        if (tabAdapter == null || tabAdapter.isEmpty()) {
            return;
        }
        final int currentPostion = position;
        final ChannelItem currentItem = tabAdapter.getItem(currentPostion);

        if (currentItem != null) {
            // Cancels the refresh still waiting from an earlier selection, so only the newest page
            // is notified with operation 1 after the delay.
            if (pageSwitchRunnable != null) {
                tabIndicator.removeCallbacks(pageSwitchRunnable);
            }
            //通知viewpager刷新的代码
            tabIndicator.postDelayed(pageSwitchRunnable = () -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(currentItem.id));
                        bundle.putString("name", currentItem.name);
                        pagerAdapter.notifyOperation(currentPostion, 1, bundle);
                    }
                    , PAGE_SWITCH_DELAY);
            UMUtils.onEvent("category", currentItem.name);
        }

        Loger.d("position:" + position + " lastPosition:" + lastPosition);

        // The previous page's channel id goes out in a RemoveActionEvent before lastPosition moves
        // to the new page.
        ChannelItem lastItem = tabAdapter.getItem(lastPosition);
        if (lastItem != null) {
            BusProvider.post(new RemoveActionEvent(lastItem.id));
        }

        lastPosition = position;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void handleOperation(int type, Bundle bundle) {
        switch (type) {
            case 2: {
                if (pagerAdapter == null) {
                    break;
                }
                // Type 2 reselects pages around lastPosition, skipping negative indexes; with
                // lastPosition 0 only onPageSelected(0) runs.
                for (int i = lastPosition - 1; i < lastPosition + 1; i++) {

                    if (i < 0) {
                        continue;
                    }

                    onPageSelected(i);
                }
            }
            break;
            case 4:
                if (pagerAdapter == null) {
                    break;
                }
                // Type 4 is passed on to the pager adapter for the current page, together with the
                // caller's bundle.
                pagerAdapter.notifyOperation(lastPosition, type, bundle);
                break;
        }
    }

    @Subscribe
    public void onChannelSubscribeEvent(ChannelSubscribeEvent event) {

        if (event == null) {
            return;
        }
        // Only a subscription with a channel present is handled: the channel goes into both
        // adapters, then the tabs and pages are refreshed and the current page is selected again.
        if (event.channel != null && event.subscribed) {
            ChannelItem channel = event.channel;
            tabAdapter.addChannel(channel);
            pagerAdapter.addChannel(channel);
            tabAdapter.refreshTabs();
            pagerAdapter.notifyDataSetChanged();

            onPageSelected(lastPosition);

        }
    }

    @Subscribe
    public void onChannelItemClickEvent(ChannelClickEvent event) {
        if (viewPager == null || tabAdapter == null || event == null || event.channel == null) {
            return;
        }

        int index = tabAdapter.indexOf(event.channel);
        // A channel not found in the tabs (index -1) sends the pager to the first page.
        viewPager.setCurrentItem(index < 0 ? 0 : index);
    }

    @Subscribe
    public void onChannelSelectedEvent(ChannelSelectedEvent event) {
        // Ids of 0 or below are ignored; the first tab whose id matches is selected.
        if (event.channelId <= 0 || tabAdapter == null) {
            return;
        }
        int count = tabAdapter.getCount();
        for (int i = 0; i < count; ++i) {
            ChannelItem channel = tabAdapter.getItem(i);
            if (event.channelId == channel.id) {
                viewPager.setCurrentItem(i < 0 ? 0 : i);
                break;
            }
        }
    }

    @Subscribe
    public void onNotifyChannelEvent(NotifyChannelEvent event) {
        if (isVideoMode) {
            return;
        }
        if (event == null) {
            return;
        }
        List<ChannelItem> channels1 = event.channels;
        if (channels1 == null || channels1.isEmpty()) {//为空
            return;
        }
        // The open channel is remembered first, and the pager jumps to its index in the new list
        // without animation, or to page 0 if it was removed.
        int currentItem = this.viewPager.getCurrentItem();//当前 页面的索引
        ChannelItem obj = tabAdapter.getItem(currentItem);
        int pos = channels1.indexOf(obj);
        this.viewPager.setCurrentItem(pos < 0 ? 0 : pos, false);
        List<ChannelItem> channels = tabAdapter.getChannels();
        int size = channels1.size();
        for (int i = 0; i < size; i++) {
            //刷新channel的过程
            ChannelItem checkobj = channels1.get(i);
            // Each channel of the new list, taken in order, is moved from its old index or
            // inserted at its new index in both adapters, so the tabs and pages stay in step.
            int oldPos = /*获得旧的位置*/channels.indexOf(checkobj);
            if (-1 != oldPos) {//不是新添加的
                if (i != oldPos) {//不是同样的索引,就移动
                    tabAdapter.getItem(oldPos);
                    tabAdapter.moveItem(oldPos, i);
                    pagerAdapter.moveItem(oldPos, i);
                }
            } else {
                //新添加的
                tabAdapter.insertChannel(i, checkobj);
                pagerAdapter.insertChannel(i, checkobj);
            }
        }
        // Once the loop has placed the new list at the front, anything past its length is cut off;
        // for example, 5 old tabs and 3 new ones gives trimTo(3).
        if (size < channels.size()) {
            //变少了的过程
            tabAdapter.trimTo(size);
            pagerAdapter.trimTo(size);
        }
        // The position is looked up again so lastPosition and the reselection follow the open
        // channel in the reordered list.
        pos = channels1.indexOf(obj);
        lastPosition = pos < 0 ? 0 : pos;
        tabAdapter.refreshTabs();
        pagerAdapter.notifyDataSetChanged();
        onPageSelected(pos < 0 ? 0 : pos);
    }

    @Subscribe
    public void onImageModeChangeEvent(ImageModeChangeEvent event) {
    }

    @Subscribe
    public void onNetChangeEvent(NetEvent event) {
    }

    @Subscribe
    public void resfreshMessageStatus(UserInfoStatusEvent event) {
        // Only a status event with user info refreshes the red package, and only in normal mode.
        if (event == null || event.info == null) {
            return;
        }
        if (!isVideoMode) {
            RedPackageHelper.refreshRedPackage(getActivity());
        }
    }

    @Subscribe
    public void resfreshMessageStatus(SmallRedpackageEvent event) {
        if (!isVideoMode) {
            RedPackageHelper.checkRedPackage(getActivity(), event.visible);
        }
    }

    @Subscribe
    public void resfreshRedpackage(RedpackageEvent event) {
        // Only a received red package hides the activity's rl_red_packet view, and only while an
        // activity is attached.
        if (event == null || !event.received || getActivity() == null) {
            return;
        }
        getActivity().findViewById(R.id.rl_red_packet).setVisibility(View.GONE);
    }
}
