/*
 * Shows another user's profile page with a collapsing header and two tabbed content pages.
 * onCreate reads the uid, name and cover from the intent extras and shows the name and avatar at
 * once. It then requests "user_page_info"; on success it fills in level, sex, share count and
 * income and builds two OtherUserInfoFragmentNew pages in the ViewPager. Scrolling the header
 * moves the user layout at half speed and fades in a background and a status-bar strip. Fields
 * marked @ID are filled by ViewHelper.init, which must run after setContentView and before any of
 * these views is touched.
 */
package com.lordenor.wxrd.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.list.adapter.SimpleFragmentPagerAdapter;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.OtherUserInfoFragmentNew;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.widget.CircleImageView;
import cn.callerio.core.widget.headerscroll.HeaderScrollHelper;
import cn.callerio.core.widget.headerscroll.HeaderViewPager;
import cn.callerio.core.widget.smarttablayout.SmartTabLayout;

public class UserMainActivity extends MyActivity {
    private PagerAdapter pagerAdapter;
    /**
     * nickname, coverUrl and userId come from the intent extras and stay null when no extras are
     * present.
     */
    private String nickname,coverUrl,extraParam,userId;

    @ID(id = R.id.bg)
    private View backgroundView;
    @ID(id = R.id.status_bar_fix)
    private View statusBarFixView;
    @ID(id = R.id.ll_user_layout)
    private LinearLayout userLayout;
    @ID(id = R.id.iv_user_cover)
    private CircleImageView coverImage;
    @ID(id = R.id.tv_user_name)
    private TextView userNameText;
    @ID(id = R.id.iv_user_sex)
    private ImageView sexImage;
    @ID(id = R.id.tv_user_level)
    private TextView levelText;
    @ID(id = R.id.tv_share_count)
    private TextView shareCountText;
    @ID(id = R.id.tv_income_total)
    private TextView incomeText;

    @ID(id = R.id.scrollableLayout)
    private HeaderViewPager headerViewPager;
    @ID(id = R.id.titleBar)
    private View titleBar;

    @ID(id = R.id.view_pager)
    private ViewPager viewPager;
    @ID(id = R.id.tabs)
    private SmartTabLayout tabLayout;

    @ID(id = cn.callerio.school.R.id.iv_back)
    private View backButton;
    @ID(id = cn.callerio.school.R.id.tv_title)
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user);
        // Fills the @ID fields from the layout just set; loadUserPage and the listeners below
        // depend on them.
        ViewHelper.init(this);
        Bundle bundle = getIntent().getExtras();
        // With no extras all three values stay null: the request goes out with a null uid, and the
        // response uid is later forced to "0".
        if (bundle != null) {
            userId = bundle.getString("uid");
            nickname = bundle.getString("name");
            coverUrl = bundle.getString("cover");
        }

        loadUserPage();
        backButton.setOnClickListener(v -> finish());
        // Background and status-bar strip start fully transparent; the header scroll listener
        // raises their alpha as the page scrolls.
        ViewCompat.setAlpha(backgroundView, 0);
        ViewCompat.setAlpha(statusBarFixView, 0);
        titleText.setText(R.string.user_page);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The title bar's height is only known after layout, so the offset is set here rather than
        // in onCreate, where getHeight would return 0.
        headerViewPager.setTopOffset(titleBar.getHeight());
    }

    private void loadUserPage() {
        // Name and avatar come from the extras, so they appear before the request returns.
        userNameText.setText(nickname);
        ImageLoaderHelper.getInstance().displayCircleImage(coverImage, coverUrl);
        // Arguments are the success handler, an error handler that only prints the stack trace,
        // then the uid, extraParam and the current time in whole seconds (1700000000123 ms becomes
        // 1700000000).
        RxHttp.callItem(this, "user_page_info", UserInfo.class, (data, params) -> {
            // The response can arrive after the activity is gone; returning here avoids updating
            // views of a destroyed screen.
            if (isActivityDestroyed()) {
                return;
            }
            if (data != null) {
                levelText.setText(App.getAppString(R.string.level_value, data.level));
                // Only gender 1 selects the sex icon; every other value leaves it unselected.
                sexImage.setSelected(1 == data.gender);
                shareCountText.setText(App.getAppString(R.string.total_share_value, data.share_num));
                incomeText.setText(App.getAppString(R.string.total_income_value, data.total_income));
                // Integer.valueOf below needs data.uid to be a decimal integer string, so it is
                // set to "0" when no uid was passed in.
                if (userId == null) {
                    data.uid = "0";
                }
                // The two pages share the uid, name and cover and differ only in their last
                // argument, 0 or 1, which matches the tab position.
                final Fragment[] fragments = {
                        OtherUserInfoFragmentNew.newInstance(Integer.valueOf(data.uid), nickname, coverUrl, 0),
                        OtherUserInfoFragmentNew.newInstance(Integer.valueOf(data.uid), nickname, coverUrl, 1)
                };
                // Keeps the header's scroll tracking on the visible page; each fragment must
                // implement ScrollableContainer or this cast fails.
                viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        headerViewPager.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments[position]);
                    }
                });
                headerViewPager.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
                    @Override
                    public void onScroll(int currentY, int maxY) {
                        // Parallax at half speed with integer division: currentY 201 moves the
                        // layout 100 pixels.
                        ViewCompat.setTranslationY(userLayout, currentY / 2);

                        // Alpha rises linearly from 0 at the top to 1 at maxY; currentY 150 with
                        // maxY 300 gives 0.5.
                        float alpha = currentY * 1.0f / maxY;
                        ViewCompat.setAlpha(backgroundView, alpha);
                        ViewCompat.setAlpha(statusBarFixView, alpha);

                    }
                });
                // Showing page 0 at start does not fire onPageSelected, so the first container is
                // set by hand.
                headerViewPager.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments[0]);

                // The adapter is built only on the first successful response, with tab titles
                // taken from user_main_array.
                if (pagerAdapter == null) {
                    pagerAdapter = new SimpleFragmentPagerAdapter(
                            getSupportFragmentManager(),
                            fragments,
                            App.getAppStringArray(R.array.user_main_array)
                    );
                }
                viewPager.setAdapter(pagerAdapter);
                // A limit of 3 covers both pages, so neither fragment is destroyed when the user
                // switches tabs.
                viewPager.setOffscreenPageLimit(3);
                tabLayout.setViewPager(viewPager);
                viewPager.setCurrentItem(0);
            }
        }, (flag, throwable) -> ThrowableExtension.printStackTrace(throwable), userId, extraParam,
                System.currentTimeMillis() / 1000);
    }
}
