/*
 * Hosts the app's main tabbed screen: a ViewPager fed by HomePagerAdapter, kept in step with a
 * TabLayout whose tabs get custom views. A tab can be picked by an intent's "position" extra, a
 * bus CheckTapEvent or a bottom-bar click, and each path goes through selectTab. currentTab
 * follows the pager, and it is the fallback when an intent names no tab. A push action in the
 * intent is dispatched once and then stripped from it.
 */
package com.lordenor.wxrd.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;

import cn.callerio.league.common.ClickListener;
import cn.callerio.league.model.PushAction;
import cn.callerio.news.event.CheckTapEvent;
import cn.callerio.news.utils.StatusBarUtil;
import cn.callerio.school.R;
import cn.callerio.school.databinding.MainActivityBinding;
import cn.callerio.school.ui.HomePagerAdapter;

import com.lordenor.wxrd.receive.UmengNotificationHandler;

/**
 * The main screen: the three tabs of HomePagerAdapter (home, activities, me) in a pager, with the
 * tab bar at the bottom. Callers select a tab with the "position" extra or a CheckTapEvent; a push
 * action handed on by the splash ("action") is dispatched once the screen is up.
 */
public class MainActivity extends MyActivity implements ClickListener {

    /**
     * True between this activity's onCreate and onDestroy, so other code can tell whether the main
     * screen exists; being static, it is shared by every instance.
     */
    public static boolean isAppRunning;

    public int currentTab;
    public String channelName;

    private ViewPager viewPager;
    private HomePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAppRunning = true;
        MainActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
        binding.setClickListener(this);
        viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), this);
        // A limit equal to the page count keeps every tab's page alive, so switching tabs never
        // recreates a page's fragment.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // This must run after setupWithViewPager, which creates the tabs that getTabAt returns;
        // before that, getTabAt would return null.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabView(i));
        }
        // Swipes change the page without going through selectTab, so this listener keeps
        // currentTab in step with the pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
            }
        });
        // Also applies a launch intent's tab and push action, the same way onNewIntent does for
        // later intents.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent rather than the one that first
        // started the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // With no "position" extra the current tab is passed back, so the visible page stays as it
        // is.
        selectTab(intent.getIntExtra("position", currentTab));
        PushAction action = intent.getParcelableExtra("action");
        if (action != null) {
            // The extra is removed before dispatch, so the intent kept by the activity cannot fire
            // the same action a second time.
            intent.removeExtra("action");
            UmengNotificationHandler.dispatchPushAction(this, action);
        }
    }

    private void selectTab(int position) {
        // Out-of-range positions are ignored rather than passed to the pager: with three pages, 3
        // or -1 changes nothing.
        if (position >= 0 && position < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(position, false);
            currentTab = position;
        }
    }

    @Override
    protected boolean enableBus() {
        return true;
    }

    @Subscribe
    public void onCheckTap(CheckTapEvent event) {
        selectTab(event.index);
    }

    /** A bottom-bar button reports its index, 1 to 7; the first ones stand for the tabs. */
    @Override
    public void onClick(int index) {
        // Button 1 maps to position 0; button indices past the page count fall outside selectTab's
        // range and select nothing.
        selectTab(index - 1);
    }

    public void setStatusBarColor(int color, int alpha) {
        StatusBarUtil.setStatusBarColorWithAlpha(this, color, alpha);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so the flag is already false while the rest of the
        // teardown runs.
        isAppRunning = false;
        super.onDestroy();
    }
}
