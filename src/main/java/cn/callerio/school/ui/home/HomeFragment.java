/*
 * Shows the home screen's channel tabs and one list page per channel, along with a rotating
 * hot-search hint and entry points for search, the channel editor, contributing and the AI screen.
 * At activity creation it reads the video flag from the arguments and then loads channels. Stored
 * channels are used when present; with none stored and the network up, the server is asked, and
 * the built-in JSON list, written into the database, is the final fallback. setupChannels builds
 * the pager adapter and tab adapter together, and later bus events (click, select, subscribe,
 * reorder) apply each insert, swap or remove to both adapters so they stay in step. Page selection
 * is debounced so only the last selection within a short delay sends the select action, and
 * currentPosition tracks the page that refresh and network actions target.
 */
package cn.callerio.school.ui.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.callerio.core.control.anim.ThumbSlider;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.netstatus.NetCheckUtils;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.event.RedpackageEvent;
import cn.callerio.news.helper.RedPackageHelper;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.utils.ListUtils;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.ui.ai.AIActivity;
import cn.callerio.school.ui.weight.tooltip.Tooltip;

import com.flyco.roundview.RoundLinearLayout;
import com.quavanor.wxkd.ugc.PublishArticleActivity;
import com.squareup.otto.Subscribe;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.bean.ChannelItem;
import com.lordenor.wxrd.bean.HotSearchInfo;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.event.ChannelClickEvent;
import com.lordenor.wxrd.event.ChannelSelectedEvent;
import com.lordenor.wxrd.event.ChannelSubscribeEvent;
import com.lordenor.wxrd.event.NotifyChannelEvent;
import com.lordenor.wxrd.event.RemoveActionEvent;
import com.lordenor.wxrd.event.UserInfoStatusEvent;
import com.lordenor.wxrd.list.adapter.SimpleFragmentStatePagerAdapter;
import com.lordenor.wxrd.list.recycler.MagicTabItemAdapter;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.ui.MyFragment;
import com.lordenor.wxrd.ui.menu.VerticalTextview;
import com.lordenor.wxrd.util.ChannelUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import rx.android.schedulers.AndroidSchedulers;

public class HomeFragment extends MyFragment implements ViewPager.OnPageChangeListener, OperatListener, DialogInterface.OnDismissListener {

    /**
     * Argument key written by newInstance and read in onActivityCreated; its value decides the
     * mode passed to every list page and to the tab adapter.
     */
    public static final String IS_VIDEO_KEY = "isVideo";
    @BindView(R.id.view_crouton)
    FrameLayout croutonView;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    @BindView(R.id.vp_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.rl_tab_layout)
    MagicIndicator mTabMagicIndicator;
    @BindView(R.id.search_web)
    RelativeLayout rlSearchWeb;
    @BindView(R.id.textView_hot_search)
    VerticalTextview mHotSearchTextView;
    @BindView(R.id.iv_close)
    View mCloseTip;
    @BindView(R.id.ll_red_packet_tip)
    RoundLinearLayout mRedPacketTip;
    @BindView(R.id.ll_contribute)
    LinearLayout mContributeLinearLayout;
    @BindView(R.id.iv_grad_red_envelope)
    View mGradRedEnvelope;

    /**
     * Created once by setupChannels and null until channels load, which is why onOperate checks it
     * before dispatching.
     */
    private SimpleFragmentStatePagerAdapter pagerAdapter;
    private MagicTabItemAdapter tabAdapter;
    private CommonNavigator navigator;
    /**
     * Last list passed to setupChannels; the next call compares against it to decide whether the
     * pages must be rebuilt.
     */
    List<ChannelItem> channelList;
    /**
     * Index of the page last passed to onPageSelected; refresh actions and the network-change
     * reselection target it.
     */
    private int currentPosition;
    private boolean videoMode;
    private String hotSearchText;

    /**
     * The one select action still waiting to run; a newer selection removes it from the
     * indicator's queue before posting its own.
     */
    private Runnable pendingTabSwitch;
    /**
     * Milliseconds, as View.postDelayed takes them.
     */
    private static final int TAB_SWITCH_DELAY = 200;

    /** 热搜提示文本列表 */
    private ArrayList<String> hotSearchHints = new ArrayList<>();
    /**
     * Kept parallel to hotSearchHints, so the index of a clicked hint finds its plain name here.
     */
    private ArrayList<String> hotSearchNames = new ArrayList<>();



    @NonNull
    private Fragment[] createFragments(List<ChannelItem> list) {
        int size = list.size();
        HomeListFragment[] fragments = new HomeListFragment[size];

        for (int i = 0; i < size; i++) {
            ChannelItem category = list.get(i);
            HomeListFragment fragment = HomeListFragment.newInstanceWithVideo(String.valueOf(category.id), category.name, videoMode);
            fragment.setPromptContainer(croutonView);
            fragments[i] = fragment;
        }
        return fragments;
    }

    private void loadChannels() {
        Logcat.log("初始化首页数据");
        // Reads stored channels whose isNew column is 0, ordered by their sort field.
        final ArrayList<ChannelItem> localChannels = new ChannelItem().getLists("isNew=?", new String[]{"0"}, "sort ASC");
        // The server is asked only when the fragment is attached, nothing is stored locally and
        // the network is available; e.g. a first launch while offline takes the local path and so
        // ends up writing the built-in list.
        if (getActivity() == null || !ListUtils.isEmpty(localChannels) || !NetCheckUtils.isNetworkAvailable(getActivity())) {
            loadLocalChannels(localChannels);
        } else {
            ChannelUtils.fetchChannels(channelItems -> onChannelsLoaded(localChannels, channelItems));
        }
        SP2Util.putBoolean("IS_ACTIVITY", false);
    }


    /**
     * Built-in channel list, parsed only when the database holds no channels.
     */
    private static final String INITIAL_CHANNELS = "[{\"id\":\"0\",\"name\":\"推荐\",\"sname\":\"推荐\",\"down_refresh\":\"1\",\"is_use\":\"1\"},{\"id\":\"6\",\"name\":\"要闻\",\"sname\":\"要闻\",\"pic\":\"http:\\/\\/file.cdn.example\\/201608_29_293_57c408fbc0aef.jpg\",\"bookcount\":\"0\",\"down_refresh\":\"1\",\"realcount\":0},{\"id\":\"25\",\"name\":\"社会\",\"sname\":\"社会\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/file.cdn.example\\/article_201512_25_25u_567ce146224d8.jpg\",\"bookcount\":\"8942\",\"realcount\":\"8942\"},{\"id\":\"4\",\"name\":\"国内\",\"sname\":\"国内\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/file.cdn.example\\/201511_24_24s_56542211214f0.jpg\",\"bookcount\":\"1\",\"realcount\":\"1\"},{\"id\":\"19\",\"name\":\"娱乐\",\"sname\":\"娱乐\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/file.cdn.example\\/article_201512_25_25t_567ce1459587a.jpg\",\"bookcount\":\"9951\",\"realcount\":\"9951\"},{\"id\":\"3\",\"name\":\"健康\",\"sname\":\"健康\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/file.cdn.example\\/article_201512_25_25w_567ce1451fd8f.jpg\",\"bookcount\":\"9712\",\"realcount\":\"9712\"},{\"id\":\"2\",\"name\":\"美文\",\"sname\":\"美文\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/file.cdn.example\\/article_201512_25_25d_567ce144099d8.jpg\",\"bookcount\":\"6303\",\"realcount\":\"6303\"},{\"id\":\"9\",\"name\":\"教育\",\"sname\":\"教育\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/file.cdn.example\\/article_201512_25_254_567ce14cec4d7.jpg\",\"bookcount\":\"7384\",\"realcount\":\"7384\"},{\"id\":\"11\",\"name\":\"财经\",\"sname\":\"财经\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/file.cdn.example\\/article_201512_25_25t_567ce1477a366.jpg\",\"bookcount\":\"6428\",\"realcount\":\"6428\"},{\"id\":\"1\",\"name\":\"国际\",\"sname\":\"国际\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/file.cdn.example\\/article_201512_25_25h_567ce1431aefb.jpg\",\"bookcount\":\"9818\",\"realcount\":\"9818\"},{\"id\":\"5\",\"name\":\"军事\",\"sname\":\"军事\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/file.cdn.example\\/201509_23_23k_56027b3339cf9.jpg\",\"bookcount\":\"5623\",\"realcount\":\"5623\"},{\"id\":\"15\",\"name\":\"体育\",\"sname\":\"体育\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/file.cdn.example\\/article_201512_25_25x_567ce148e8959.jpg\",\"bookcount\":\"7887\",\"realcount\":\"7887\"},{\"id\":\"10\",\"name\":\"科技\",\"sname\":\"科技\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/file.cdn.example\\/article_201512_25_25z_567ce1467b2cd.jpg\",\"bookcount\":\"9332\",\"realcount\":\"9332\"},{\"id\":\"17\",\"name\":\"时尚\",\"sname\":\"时尚\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/file.cdn.example\\/article_201512_25_25g_567ce14b9cf03.jpg\",\"bookcount\":\"7500\",\"realcount\":\"7500\"},{\"id\":\"13\",\"name\":\"汽车\",\"sname\":\"汽车\",\"down_refresh\":\"1\",\"pic\":\"http:\\/\\/file.cdn.example\\/article_201512_25_25l_567ce14805084.jpg\",\"bookcount\":\"5324\",\"realcount\":\"5324\"}]";

    /**
     * A non-empty server result is shown as is; a null or empty one falls back to the local list,
     * which may in turn write the built-in defaults.
     */
    private void onChannelsLoaded(ArrayList<ChannelItem> localChannels, List<ChannelItem> channelItems) {
        if (channelItems != null && channelItems.size() != 0) {
            setupChannels(channelItems);
            Logcat.log("初始化首页数据-服务器");
        } else {
            loadLocalChannels(localChannels);
            Logcat.log("初始化首页数据-缓存");
        }
    }

    /**
     * Writes the built-in channels into the database when the local list is null or empty and
     * shows them once inserted; otherwise the local list is shown directly.
     */
    private void loadLocalChannels(ArrayList<ChannelItem> localChannels) {
        // 本地没有频道时写入默认频道
        if (localChannels == null || (localChannels.isEmpty() && localChannels.size() <= 1)) {
            DbHelper.bulkInsertSupplied(MyTable.CONTENT_URI_COLUMN,
                    () -> {
                        // Each parsed entry's sort is set to its array position (first entry 0,
                        // second 1, and so on), so the later "sort ASC" query returns them in this
                        // same order.
                        ArrayList<ChannelItem> channelItems = JsonUtils.parseList(INITIAL_CHANNELS, ChannelItem.class);
                        // A null parse result skips the numbering and is handed on unchanged.
                        if (channelItems != null) {
                            for (int index = 0, size = channelItems.size(); index < size; index++) {
                                channelItems.get(index).sort = index;
                            }
                        }

                        return channelItems;
                    },
                    this::applyChannels, true);
        } else {
            setupChannels(localChannels);
        }
    }


    /**
     * Callback for the bulk insert; it only forwards the inserted list to setupChannels.
     */
    private void applyChannels(List<ChannelItem> channelItems) {
        setupChannels(channelItems);
    }


    private void loadHotSearch(final VerticalTextview textView) {
        // Results are moved to the main thread because showHotSearch updates the view; errors are
        // only printed.
        DbHelper.getConfigValue("hot_search")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    showHotSearch(textView, json);
                }, Throwable::printStackTrace);
    }

    /**
     * Each name is appended to hotSearchNames and its hint to hotSearchHints, and hotSearchText
     * ends up holding the last name. A hint click sends the name of the hint shown.
     */
    private void showHotSearch(VerticalTextview textView, String json) {
        ArrayList<HotSearchInfo> hotSearch = JsonUtils.parseToList(json, HotSearchInfo.class);
        // A null or empty parse result adds nothing and leaves the view without a text list or
        // auto-scroll.
        if (!ListUtils.isEmpty(hotSearch)) {
            for (int i = 0; i < hotSearch.size(); i++) {
                String name = hotSearch.get(i).name;
                hotSearchText = name;
                String text = App.getAppString(R.string.hot_search_hint, name);
                hotSearchHints.add(text);
                hotSearchNames.add(name);
            }
            // The view receives the whole accumulated hint list, the same list onViewCreated hands
            // back when the view is recreated.
            textView.setTextList(hotSearchHints);
            textView.setTextStyle(11, 10, getResources().getColor(R.color.light_gray2));
            textView.setTextStillTime(3500);
            textView.setAnimTime(500);
            textView.startAutoScroll();
        }
    }

    /**
     * A supplied bundle is changed in place and becomes the fragment's arguments; a null one is
     * replaced by a new bundle sized for two entries.
     */
    public static HomeFragment newInstance(Bundle bundle, boolean isVideo) {
        if (bundle == null) {
            bundle = new Bundle(2);
        }
        bundle.putBoolean(IS_VIDEO_KEY, isVideo);

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onOperate(int what, Bundle bundle) {

        // ACTION_REFRESH goes only to the page at currentPosition. ACTION_NETWORK_CHANGED re-runs
        // page selection.
        if (what == ACTION_REFRESH) {

            if (pagerAdapter != null) {
                pagerAdapter.dispatchOperationAt(currentPosition, what, bundle);
            }
        } else if (what == ACTION_NETWORK_CHANGED) {
            // 预加载临近页面
            if (pagerAdapter != null) {
                int position = currentPosition;
                // The upper bound is exclusive, so only position-1 and position are visited; e.g.
                // currentPosition 3 calls onPageSelected(2) then onPageSelected(3), the second
                // call cancels the first one's pending select, only page 3 receives the select
                // action and currentPosition ends at 3. At position 0 the index -1 is skipped.
                for (int index = position - 1; index < position + 1; index++) {
                    if (index >= 0) {
                        onPageSelected(index);
                    }
                }
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag must be read before loadChannels, because setupChannels copies videoMode into
        // the pages and the tab adapter when it creates them.
        if (getArguments() != null) {
            videoMode = getArguments().getBoolean(IS_VIDEO_KEY);
        }
        fake_status_bar.setBackgroundColor(App.getAppColor(R.color.white));

        loadChannels();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds the annotated fields to this view; onViewCreated and later callbacks rely on them,
        // so they are usable only after this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 投稿
     */
    @OnClick(R.id.ll_contribute)
    public void contribute() {
        // The value is written before the login check, so it is stored even when the user is sent
        // to log in instead.
        SP2Util.putInt("VARIABLE", 2);
        // When isNotLoggedIn returns true the click ends without opening the editor.
        if (LoginHelper.isNotLoggedIn(getActivity())) {
            return;
        }
        PublishArticleActivity.openNewEditor(getActivity(), 30, 1, true);

    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // hotSearchText outlives the view, so a recreated view reuses it instead of reloading.
        // The hints kept from the earlier view are shown again.
        if (TextUtils.isEmpty(hotSearchText)) {
            loadHotSearch(mHotSearchTextView);
        } else {
            mHotSearchTextView.setTextList(hotSearchHints);
        }
        // Handlers are set on every view creation because each recreated view is new.
        rlSearchWeb.setOnClickListener(this::openSearch);
        mHotSearchTextView.setOnItemClickListener(this::openHotSearch);
        rootView.findViewById(R.id.iv_add_category).setOnClickListener(this::openChannelEditor);
        mCloseTip.setOnClickListener(this::hideRedPacketTip);
        aiLayout= rootView.findViewById(R.id.ll_ai);
        aiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP2Util.getStringOrDefault("false", "");
                // Same login gate as contribute: the AI screen opens only when isNotLoggedIn
                // returns false.
                if (LoginHelper.isNotLoggedIn(getActivity())) {
                    return;
                }
                startActivity(new Intent(getContext(), AIActivity.class));
            }
        });
    }
    LinearLayout aiLayout;
    /** 搜索框点击 */
    private void openSearch(final View view) {
        MoreActivity.startFragmentClass(getActivity(), ComprehensiveSearchFragment.class, null);
    }

    /** 热词点击 */
    private void openHotSearch(int position) {
        Bundle bundle = new Bundle();
        // position is the index of the shown hint, which is valid here because both lists grow
        // together in showHotSearch.
        bundle.putString("hot_text", hotSearchNames.get(position));
        MoreActivity.startFragmentClass(getActivity(), ComprehensiveSearchFragment.class, bundle);
    }

    /** 打开频道编辑 */
    private void openChannelEditor(View v) {
        // Stores false under prompt_cat_manager on every opening of the channel editor.
        SP2Util.putBoolean("prompt_cat_manager", false);
        MoreActivity.startFragmentClass(getActivity(), ChannelEditFragment.class, null);
    }

    /** 隐藏红包提示 */
    private void hideRedPacketTip(View view){
        new ThumbSlider(null).hide(mRedPacketTip);
        // The hidden state is stored right after the hide starts.
        PrefernceUtils.setBoolean(ConfigName.RED_PACKET_TIP_HIDDEN, Boolean.TRUE);
    }


    @Subscribe
    public void resfreshMessageStatus(UserInfoStatusEvent userInfoStatusEvent) {
        // The red packet is offered only outside video mode and only when the event carries user
        // info.
        if (userInfoStatusEvent == null || userInfoStatusEvent.userInfo == null || videoMode) {
            return;
        }
        RedPackageHelper.showRedPackage(getActivity());
    }

    @Subscribe
    public void resfreshRedpackage(RedpackageEvent redpackageEvent) {
        if (redpackageEvent != null && redpackageEvent.opened && getActivity() != null) {
            // The view is looked up in the host activity rather than in this fragment's layout,
            // and only once the red packet was opened.
            getActivity().findViewById(R.id.rl_red_packet).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Before setupChannels there is no tab adapter, so selections are ignored.
        if (tabAdapter == null || tabAdapter.isEmpty()) {
            return;
        }

        ChannelItem entity = tabAdapter.getItem(position);
        if (entity != null) {
            // 防止快速点击切换
            if (pendingTabSwitch != null) {
                mTabMagicIndicator.removeCallbacks(pendingTabSwitch);
            }
            // Example: selecting page 1 and then page 2 within 200 ms removes the first runnable,
            // so only page 2 receives ACTION_SELECT_CHANNEL.
            pendingTabSwitch = () -> selectTab(entity, position);
            mTabMagicIndicator.postDelayed(pendingTabSwitch, TAB_SWITCH_DELAY);

            // Reported at once, not after the delay, so a selection is counted even when the
            // debounce cancels its select action.
            UMUtils.reportEventWithLabel("category", entity.name);
        }
        Loger.debug("position:" + position + " lastPosition:" + currentPosition);
        // The page being left gets a RemoveActionEvent with its channel id before currentPosition
        // moves; when position equals currentPosition, as on the first call from setupChannels,
        // the event names the channel just selected.
        ChannelItem lastCategory = tabAdapter.getItem(currentPosition);
        if (lastCategory != null) {
            BusProvider.post(new RemoveActionEvent(lastCategory.id));
        }
        currentPosition = position;
    }

    /**
     * ACTION_SELECT_CHANNEL carries the channel id and name. pagerAdapter is set here, since
     * tabAdapter exists only after setupChannels has created both.
     */
    private void selectTab(ChannelItem entity, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(entity.id));
        bundle.putString("name", entity.name);
        // Runs after the debounce delay; position indexes the pages, which follow tab order
        // because both adapters are built from the same list.
        pagerAdapter.dispatchOperationAt(position, ACTION_SELECT_CHANNEL, bundle);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe
    public void onChannelItemClickEvent(ChannelClickEvent event) {
        if (mViewPager == null || tabAdapter == null || event == null) {
            return;
        }

        ChannelItem category = event.item;
        if (category != null) {
            // A category not among the tabs gives -1, and the pager then moves to the first page.
            int index = tabAdapter.indexOf(category);
            mViewPager.setCurrentItem(index < 0 ? 0 : index);
        }

    }

    @Subscribe
    public void onChannelSelectedEvent(ChannelSelectedEvent event) {

        // Only positive ids are searched, so a channel with id 0 is never selected this way; the
        // first tab whose id matches wins, and an unknown id leaves the pager where it is.
        if (event.channelId > 0) {
            if (tabAdapter != null) {
                int size = tabAdapter.getItemCount();
                for (int i = 0; i < size; i++) {
                    ChannelItem item = tabAdapter.getItem(i);
                    if (event.channelId == item.id) {
                        mViewPager.setCurrentItem(i < 0 ? 0 : i);
                        break;
                    }
                }
            }

        }

    }

    @Subscribe
    public void onChannelSubscribeEvent(ChannelSubscribeEvent event) {
        if (event == null) return;
        ChannelItem category = event.item;
        // New subscriptions are appended to both adapters so that tab index and page index stay
        // equal; events with subscribed false are ignored here.
        if (category != null && event.subscribed) {
            tabAdapter.appendItem(category);
            pagerAdapter.addChannel(category);
            tabAdapter.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
            // Re-runs selection for the unchanged current page so it receives the select action
            // again.
            onPageSelected(currentPosition);
        }

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The tooltip appears on each dialog dismissal until it has itself been dismissed once,
        // since only its own dismiss listener sets CONTRIBUTE_GUIDE.
        if (!SP2Util.getBoolean("CONTRIBUTE_GUIDE")) {
            new Tooltip.Builder(mContributeLinearLayout, getActivity())
                    .setGravity(Gravity.BOTTOM)
                    .setTextSize(R.dimen.text_header)
                    .setTextColor(getResources().getColor(R.color.white))
                    .setMargin(R.dimen.insert_image_left_margin)
                    .setCancelable(true)
                    .setBackground(getResources().getDrawable(R.drawable.home_guide))
                    .setText(Html.fromHtml(getResources().getString(R.string.home_contribute_guide)))
                    .setOnDismissListener(() -> SP2Util.putBoolean("CONTRIBUTE_GUIDE", true))
                    .show();
        }
    }


    @Subscribe
    public void onNotifyChannelEvent(NotifyChannelEvent event) {
        if (videoMode) return;

        if (event == null) {
            return;
        }

        final List<ChannelItem> categoryList = event.items;
        if (categoryList == null || categoryList.isEmpty()) {
            return;
        }

        // The pager first jumps, without animation, to where the current channel sits in the new
        // list, or to page 0 if that channel is absent.
        int oldPosition = mViewPager.getCurrentItem();
        ChannelItem oldCategory = tabAdapter.getItem(oldPosition);
        int position = categoryList.indexOf(oldCategory);
        mViewPager.setCurrentItem(position < 0 ? 0 : position, false);


        final List<ChannelItem> tabItems = tabAdapter.getItems();

        // Walks the new order: a channel missing from the tabs is inserted at its new index in
        // both adapters, and one found at another index is swapped into place in both, so tabs and
        // pages stay aligned.
        for (int index = 0, size = categoryList.size(); index < size; index++) {
            ChannelItem category = categoryList.get(index);

            int orgIndex = tabItems.indexOf(category);
            if (-1 == orgIndex) {
                tabAdapter.addItem(index, category);
                pagerAdapter.insertChannel(index, category);
            } else if (index != orgIndex) {
                tabAdapter.getItem(orgIndex);
                tabAdapter.swapItems(orgIndex, index);
                pagerAdapter.swapFragments(orgIndex, index);
            }
        }
        int size = categoryList.size();
        // Tabs beyond the new list's length are dropped from both adapters; e.g. an event with 2
        // channels against 3 tabs removes everything from index 2.
        if (size < tabItems.size()) {
            tabAdapter.removeItemsFrom(size);
            pagerAdapter.removeFragmentsFrom(size);
        }

        position = categoryList.indexOf(oldCategory);
        // The index is looked up again after reordering; if the current channel is gone, the
        // current page resets to 0.
        currentPosition = position < 0 ? 0 : position;
        tabAdapter.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();

        // Sends the select action to the recomputed page after both adapters were notified.
        onPageSelected(currentPosition);
    }

    public void setupChannels(@NonNull List<ChannelItem> channels) {
        // The first call builds the pager adapter, tab adapter, navigator and indicator binding;
        // the page change listener is added only here, so it is registered once.
        if (pagerAdapter == null) {
            pagerAdapter = new SimpleFragmentStatePagerAdapter(getChildFragmentManager(), createFragments(channels));
            // Keeps four pages on each side of the visible one alive.
            mViewPager.setOffscreenPageLimit(4);
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.addOnPageChangeListener(this);

            navigator = new CommonNavigator(getContext());
            navigator.setSkimOver(true);
            tabAdapter = new MagicTabItemAdapter(mViewPager, videoMode, channels);
            navigator.setAdapter(tabAdapter);
            mTabMagicIndicator.setNavigator(navigator);
            ViewPagerHelper.bind(mTabMagicIndicator, mViewPager);
        } else if (!ListUtils.isEmpty(channelList) && !channelList.equals(channels)) {
            pagerAdapter.setFragments(createFragments(channels));
        }

        channelList = channels;
        // Every call ends by selecting page 0, which schedules the select action for the first
        // channel.
        onPageSelected(0);
    }



    private boolean checkReviewPrompt() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }

        // The review dialog is shown, and the counter left unchanged, only when the stored counter
        // equals 2 and getBoolean(37) is true; in every other case the counter goes up by one and
        // false is returned.
        int promptTimes = PrefernceUtils.getInt(ConfigName.REVIEW_PROMPT_COUNT);
        if (promptTimes == 2 && PrefernceUtils.getBoolean(37)) {
            PrefernceUtils.setBoolean(37, Boolean.TRUE);
            // Every button of the dialog goes to openAppReview, which opens the app market without
            // looking at dialog or which.
            PromptUtils.showReviewDialog(activity, R.string.review_app_info,
                    (dialog, which) -> openAppReview(dialog, which));

            return true;
        }

        PrefernceUtils.setInt(ConfigName.REVIEW_PROMPT_COUNT, promptTimes + 1);
        return false;
    }



    private void openAppReview(DialogInterface dialog, int which) {
        PackageUtils.openMarket(getActivity());
    }
}
