package cn.callerio.school.ui.usercenter.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.squareup.otto.Subscribe;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.MessageReadBean;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.event.MessageStatusEvent;
import com.lordenor.wxrd.list.adapter.SimpleFragmentPagerAdapter;
import com.lordenor.wxrd.listener.OnDelayedClickListener;
import com.lordenor.wxrd.listener.OnTitleMenuSelectListener;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.listener.ViewLoadListener;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.ui.MyFragment;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.widget.CustomViewPager;
import com.lordenor.wxrd.widget.PagerStrip;
import com.lordenor.wxrd.widget.TitleBar;

/**
 * 消息列表
 */
public class MessageFragment extends MyFragment implements OperatListener, View.OnClickListener {

    private static final String TITLE_KEY = "title";            // title 在 bundle 中的标签
    private static final String TITLES_KEY = "titles";          // ViewPager 标题数组在 bundle 中的标签
    private static final String VALUES_KEY = "values";          // 对应的Fragment 的类型
    private static final String POSITION_KEY = "position";      // ViewPager 默认选中项
    private static ViewLoadListener loadListener;               // 页面加载完毕通知

    @ID(id = R.id.titlebar_container)
    TitleBar titleBar;
    @ID(id = R.id.vp_pager)
    CustomViewPager viewPager;
    @ID(id = R.id.ps_strip)
    PagerStrip pagerStrip;
    @ID(id = R.id.rl_container)
    RelativeLayout container;

    private String[] tabTypes = {"reply", "system", "comment"};
    public String[] titles;
    public String[] fragmentClassNames;
    public int position;
    private String title;
    private boolean standalone;
    private SimpleFragmentPagerAdapter pagerAdapter;

    private Fragment getCurrentFragment() {
        Fragment fragment = null;
        try {
            fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        } catch (Exception e) {
            Loger.error(e.getMessage());
        }
        return fragment;
    }

    private void initViewPager() {
        //获取Fragment
        final int size = titles.length;
        Fragment[] fragments = new Fragment[size];
        for (int i = 0; i < size; i++) {
            try {
                fragments[i] = (Fragment) Class.forName(fragmentClassNames[i]).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        pagerStrip.setOnViewLoadListener(objects -> onPagerLoaded(objects));
        pagerStrip.setViewPager(viewPager);
    }

    private void onPagerLoaded(Object[] objects) {
        if (loadListener != null) {
            loadListener.onLoaded(pagerStrip);
        }
        viewPager.setCurrentItem(position, false);
    }

    private void onTitleMenuClick(View view) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof OnTitleMenuSelectListener) {
            ((OnTitleMenuSelectListener) fragment).onMenuSelected(container);
        }
    }

    private void updateUnreadStatus(MessageReadBean message) {
        if (message.unread_message > 0) {
            pagerStrip.showDot(0, R.drawable.red_oval_filter);
        } else {
            pagerStrip.hideDot(0);
        }
        if (message.unread_notice > 0) {
            pagerStrip.showDot(1, R.drawable.red_oval_filter);
        } else {
            pagerStrip.hideDot(1);
        }
        if (message.unread_reply > 0) {
            pagerStrip.showDot(2, R.drawable.red_oval_filter);
        } else {
            pagerStrip.hideDot(2);
        }
    }

    public static MessageFragment newInstance(@StringRes int titleRes, String[] pagerTitles, Class<? extends MyFragment>[] fragmentTypes, int position) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, App.getAppString(titleRes));
        bundle.putStringArray(TITLES_KEY, pagerTitles);
        if (fragmentTypes != null) {
            final int size = fragmentTypes.length;
            String[] classNames = new String[size];
            for (int i = 0; i < size; i++) {
                classNames[i] = fragmentTypes[i].getName();
            }
            bundle.putStringArray(VALUES_KEY, classNames);
        }
        bundle.putInt(POSITION_KEY, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void markMessageRead(String type) {
        RestApi.getApiService().usermessageRead(type)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>());
    }

    @Override
    public void onOperate(int type, Bundle bundle) {
        if (ACTION_BACK == type) {
            if (standalone) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                PackageUtils.restartApp();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar.setTitle(title);
        titleBar.setBackListener(this);
        initListeners();
        initViewPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(TITLE_KEY);
            titles = bundle.getStringArray(TITLES_KEY);
            fragmentClassNames = bundle.getStringArray(VALUES_KEY);
            position = bundle.getInt(POSITION_KEY);
            standalone = bundle.getBoolean("isRun", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_center, container, false);
        ViewHelper.init(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        BusProvider.post(new InitUserDataEvent());
        loadListener = null;
        super.onDestroy();
    }

    public void initListeners() {
        titleBar.addMenuImageButton(R.id.menu_clear, R.drawable.delete_all_icon, -1, new OnDelayedClickListener(view -> onTitleMenuClick(view)));
        markMessageRead(tabTypes[0]);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                markMessageRead(tabTypes[position]);
            }
        });
    }

    public void setLoadListener(ViewLoadListener listener) {
        MessageFragment.loadListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.post(new InitUserDataEvent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
            case R.id.titlebar_home:
                onOperate(ACTION_BACK, null);
                break;
        }
    }

    @Subscribe
    public void resfreshMessageStatus(MessageStatusEvent event) {
        if (event == null || pagerStrip == null) return;
        MessageReadBean bean = event.readBean;
        RunUtils.runOnUiThread(() -> updateUnreadStatus(bean));
    }
}
