/*
 * Builds the Epoxy row list for an activity home screen from four inputs, and sends taps on those
 * rows to other screens. The four inputs are a loading flag, banners, menus and activities. The
 * constructor's type picks the layout. Type 4 uses the older banner and menu models, whose menu
 * taps go to onMenuClick. Any other type uses the newer models, whose menu taps go to
 * onNewMenuClick, and type 1 also adds a text row. buildModels hands out integer ids from one
 * counter that is shared by menus, activity cards and the loading row, so the order in which rows
 * are added fixes their ids.
 */
package cn.callerio.school.ui.sxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.callerio.league.LeagueSingleton;
import cn.callerio.league.MagicIndicatorActivity;
import cn.callerio.league.MyCollectActivity;
import cn.callerio.league.common.Constants;
import cn.callerio.league.model.ApplyModel;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.school.App;
import cn.callerio.school.ItemActivityBannerBindingModel_;
import cn.callerio.school.ItemActivityMenuBindingModel_;
import cn.callerio.school.ItemLoadingMoreBindingModel_;
import cn.callerio.school.ItemNewActivityBannerBindingModel_;
import cn.callerio.school.ItemNewActivityBindingModel_;
import cn.callerio.school.ItemNewActivityMenuBindingModel_;
import cn.callerio.school.ItemTextBindingModel_;
import cn.callerio.school.model.ActivityBanner;
import cn.callerio.school.model.ActivityMenu;
import cn.callerio.school.model.SxxActivity;
import cn.callerio.school.ui.usercenter.team.SearchActivityActivity;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.Typed4EpoxyController;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.ui.MyFragment;

import java.util.List;

/**
 * The four type arguments match the setData arguments in order: loading flag, banners, menus,
 * activities.
 */
public class SxxActivityController extends
        Typed4EpoxyController<Boolean, List<ActivityBanner>, List<ActivityMenu>, List<SxxActivity>> {
    /**
     * Every screen launch and helper call in this class uses mActivity as its context, so it must
     * be a live Activity.
     */
    public Activity mActivity;
    /**
     * Passed unchanged to every activity card built in buildModels.
     */
    public boolean isMy;
    /**
     * Selects the layout: 4 selects the older banner and menu models, 1 adds the text row and is
     * passed to the slideshow adapter as a flag, and any other value gets the newer models.
     */
    private int type;

    public SxxActivityController(Activity activity, boolean isMy, int type) {
        mActivity = activity;
        this.isMy = isMy;
        this.type = type;
    }

    /**
     * Ignores all of its arguments. The parameters only match the banner click listener's shape,
     * so it can be passed through a lambda.
     */
    private void openSearch(ItemNewActivityBannerBindingModel_ model, DataBindingEpoxyModel.DataBindingHolder holder, View view, int index) {
        mActivity.startActivity(new Intent(mActivity, SearchActivityActivity.class));
    }

    /**
     * The response items are cast to ApplyModel, so a response carrying any other item type throws
     * ClassCastException at this cast.
     */
    private void joinLeague(BaseResponseModel responseModel) {
        LeagueSingleton.INSTANCE.navigate(mActivity, (ApplyModel) responseModel.getItems());
    }

    /**
     * Handles menu taps for type 4. A user who is not logged in is sent to login whatever the
     * action. Otherwise the action string picks the target, and an action that matches none of the
     * three branches does nothing. The action must be non-null because equals is called on it.
     */
    private void onMenuClick(ActivityMenu menu, ItemActivityMenuBindingModel_ model, DataBindingEpoxyModel.DataBindingHolder holder, View view, int index) {
        ActivityMenu boundMenu = model.getMenu();
        boundMenu.getAction();
        if (!App.isUserLoggedIn()) {
            LoginHelper.startLoginActivity(mActivity);
        } else {
            // The apply request runs through io_main, so a success reaches joinLeague on the main
            // thread, while any error only shows a short toast.
            if (boundMenu.getAction().equals("baoming_door")) {
                //报名
                RestApi.getApiLeagueService().apply("").compose(RxSchedulers.io_main())
                        .subscribe(response -> {
                            joinLeague(response);
                        }, e -> {
                            Toast.makeText(mActivity, "报名失败", Toast.LENGTH_SHORT).show();
                        });

            } else if (boundMenu.getAction().equals("good_wook")) {
                //好文共读
                MoreActivity.startFragment(mActivity, new GoodArticleListFragment());
            } else if (boundMenu.getAction().equals("url")) {
                //打开H5
                // Each flag is true only when the menu title exactly equals that ranking title
                // string.
                MyFragment.openRankWebView(mActivity, "", menu.getUrl(), "三下乡榜单".equals(boundMenu.getTitle()), "个人榜单".equals(boundMenu.getTitle()));
            }
        }
    }

    /**
     * Handles menu taps for every type other than 4. The login rule depends on the action:
     * good_wook opens without a login, while the other three actions send a logged-out user to
     * login first. An unmatched action is ignored.
     */
    private void onNewMenuClick(ActivityMenu menu, ItemNewActivityMenuBindingModel_ model, DataBindingEpoxyModel.DataBindingHolder holder, View view, int index) {
        ActivityMenu boundMenu = model.getMenu();
        boundMenu.getAction();
        if (boundMenu.getAction().equals("good_wook")) {
            //好文共读
            MoreActivity.startFragment(mActivity, new GoodArticleListFragment());
        } else if (boundMenu.getAction().equals("user_activity")) {
            if (!App.isUserLoggedIn()) {
                LoginHelper.startLoginActivity(mActivity);
            } else {
                // Opens the indicator screen on the page given by the my-activities constant.
                MagicIndicatorActivity.Companion.startActivity(mActivity, Constants.Companion.getPageMyActivities());
            }
        } else if (boundMenu.getAction().equals("my_favorite")) {
            if (App.isUserLoggedIn()) {
                mActivity.startActivity(new Intent(mActivity, MyCollectActivity.class));
            } else {
                LoginHelper.startLoginActivity(mActivity);
            }
        } else if (boundMenu.getAction().equals("url")) {
            if (!App.isUserLoggedIn()) {
                LoginHelper.startLoginActivity(mActivity);
            } else {
                MyFragment.openRankWebView(mActivity, "", menu.getUrl(), "三下乡榜单".equals(boundMenu.getTitle()), "个人榜单".equals(boundMenu.getTitle()));
            }
        }
    }

    /**
     * Old activities open the list fragment with EXTRA_TYPE 4. getOld() is a Boolean, and null
     * counts as not old. New activities open a web page when url is null or empty; otherwise they
     * open the native detail page with the whole activity parcelled.
     */
    private void openActivity(ItemNewActivityBindingModel_ model, DataBindingEpoxyModel.DataBindingHolder holder, View view, int index) {
        SxxActivity activity = model.getActivity();
        if (activity.getOld() != null && activity.getOld()) {
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_TYPE", 4);
            MoreActivity.startFragmentClass(mActivity, SxxActivityFragment.class, bundle);
        } else {
            if (TextUtils.isEmpty(activity.getUrl())) {
                MyFragment.openLeagueWebView(mActivity, activity.getTitle(),
                        activity.getUrl(), SxxActivity.Companion.convertToUgcArticleModel(activity));
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("activity", activity);
                MoreActivity.startFragmentClass(mActivity, ActivityDetailFragment.class, bundle);
            }
        }

    }

    /**
     * Epoxy calls this after each setData and rebuilds the whole list from the four arguments
     * every time.
     */
    @Override
    protected void buildModels(Boolean isLoading, List<ActivityBanner> activityBanners, List<ActivityMenu> activityMenus, List<SxxActivity> sxxActivities) {

        // A new adapter is built on every pass and handed to whichever banner model this type
        // uses.
        SlideshowPagerAdapter adapter = new SlideshowPagerAdapter(mActivity, activityBanners, type == 1);
        // The banner is added only when the list is non-empty. The span override makes it full
        // width. The scroll interval comes from the first banner's duration, and the fallback of 5
        // only applies to an empty list, which is not added anyway. The initial position equals
        // the banner count, so with 3 banners it is 3.
        if (type == 4) {
            new ItemActivityBannerBindingModel_()
                    .id(0L)
                    .spanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                    .setAutoScrollInterval(activityBanners.size() > 0 ? activityBanners.get(0).getDuration() : 5)
                    .setPagerAdapter(adapter)
                    .setInitialPosition(activityBanners.size())
                    .addIf(activityBanners.size() > 0, this);
        } else {
            // Same empty-list rule and fallback as the older banner. Tapping this banner opens
            // search.
            new ItemNewActivityBannerBindingModel_()
                    .id(0L)
                    .spanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                    .indicatorIndex(activityBanners.size() > 0 ? activityBanners.get(0).getDuration() : 5)
                    .adapter(adapter)
                    .clickListener((model, holder, view, index) -> openSearch(model, holder, view, index))
                    .models(activityBanners)
                    .selectedIndex(activityBanners.size())
                    .addIf(activityBanners.size() > 0, this);
        }
        // Starts at 1 because the banner holds id 0. With 3 menus and 2 activities the menus get
        // ids 1 to 3, the cards get 4 and 5, and the loading row gets 6.
        int position = 1;

        // Menu rows set no span override, so they take the layout's default span, unlike the
        // full-width rows.
        for (ActivityMenu menu : activityMenus) {
            if (type == 4) {
                // The lambda captures this loop's menu, so each row's tap handler receives its own
                // menu.
                new ItemActivityMenuBindingModel_()
                        .id(position++)
                        .menu(menu)
                        .modelClickListener((model, holder, view, index) -> onMenuClick(menu, model, holder, view, index))
                        .addTo(this);

            } else {
                new ItemNewActivityMenuBindingModel_()
                        .id(position++)
                        .menu(menu)
                        .onClick((model, holder, view, index) -> onNewMenuClick(menu, model, holder, view, index))
                        .addTo(this);
            }

        }
        // This row uses the string id "text" and does not take a number from the counter.
        if (type == 1) {
            new ItemTextBindingModel_()
                    .id("text")
                    .spanSizeOverride((totalSpanCount, position1, itemCount) -> totalSpanCount)
                    .addTo(this);
        }
        // Each card is full width and continues the counter after the menus.
        for (SxxActivity activity : sxxActivities) {
            new ItemNewActivityBindingModel_()
                    .spanSizeOverride((totalSpanCount, position1, itemCount) -> totalSpanCount)
                    .id(position++)
                    .activity(activity)
                    .isMy(isMy)
                    .onClick((model, holder, view, index) -> openActivity(model, holder, view, index))
                    .addTo(this);
        }


        // Uses the id after the last card so it stays unique. Shown only while isLoading is true.
        new ItemLoadingMoreBindingModel_()
                .id(position)
                .spanSizeOverride((totalSpanCount, position1, itemCount) -> totalSpanCount)
                .addIf(isLoading, this);
    }


}
