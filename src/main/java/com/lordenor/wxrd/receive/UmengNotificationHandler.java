/*
 * Handles clicks on push notifications from the Umeng SDK and routes them to screens of the app.
 * dealWithCustomAction logs the click with MobclickAgent, parses the message's custom JSON into a
 * PushAction and passes it to dispatchPushAction. When the app's process is in the foreground,
 * dispatchPushAction turns the action text into a number and opens the screen mapped to it.
 * Otherwise it starts SplashActivity carrying the PushAction. The other overrides keep the SDK's
 * default behaviour and add an analytics event.
 */
package com.lordenor.wxrd.receive;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.league.CommunicationAgreeActivity;
import cn.callerio.league.MagicIndicatorActivity;
import cn.callerio.league.common.Constants;
import cn.callerio.league.model.OperatorInfo;
import cn.callerio.league.model.PushAction;
import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.helper.CtHelper;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.ui.usercenter.UserInfoActivity;
import cn.callerio.school.ui.usercenter.message.MessageFragment;
import cn.callerio.school.ui.usercenter.message.ReplyMessageListFragment;
import cn.callerio.school.ui.usercenter.message.SystemMessageListFragment;
import cn.callerio.school.ui.usercenter.message.UserMessageListFragment;
import cn.callerio.school.ui.usercenter.team.MyTeamListActivity;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.SplashActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.ui.WebViewFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UmengNotificationHandler extends UmengNotificationClickHandler {

    private String pushType;
    private String pushUrl;
    private String pushExtra;
    private String pushTitle;
    private String pushContent;
    private String pushId;
    private String pushCustom;
    private String pushAction;
    private static final String CLASS_NAME = UmengNotificationHandler.class.getName();

    public static boolean isAppInForeground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null || appProcesses.size() == 0) {
            return false;
        }
        // The answer comes from the first process with IMPORTANCE_FOREGROUND: true only when its
        // name equals this package name. No such process in the list gives false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return appProcess.processName.equals(context.getPackageName());
            }
        }
        return false;
    }

    /**
     * 处理推送消息
     *
     * @param context
     * @param action
     */
    public static void dispatchPushAction(Context context, PushAction action) {
        boolean isForeground = isAppInForeground(context);
        String actionText = action.getAction();
        Log.e("UmengPush", "_action=" + actionText);
        // A missing or empty action leaves from at -1, which matches no case, so nothing opens in
        // the foreground.
        int from = -1;
        if (actionText != null && !TextUtils.isEmpty(actionText)) {
            from = CtHelper.toInt(actionText);
            Log.e("UmengPush", "action=" + actionText);
        }
        Intent intent = new Intent();
        // NEW_TASK is needed because context may not be an Activity. The same flag is set on
        // articleIntent in case 4.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isForeground) {
            switch (from) {
                case 13:
                    MagicIndicatorActivity.Companion.startActivityNewTask(context, Constants.Companion.getPageActivityManage());
                    break;
                // Case 12 first asks the server for operator info. On a successful response, an
                // is_operator value of 3 opens the correspondent articles page and any other value
                // opens CommunicationAgreeActivity. An unsuccessful response opens nothing, and an
                // error is only logged.
                case 12:
                    RestApi.getApiLeagueService()
                            .writingsOperatorInfo()
                            .compose(RxSchedulers.io_main())
                            .subscribe(responseModel -> {
                                if (responseModel.success) {
                                    if (((OperatorInfo) responseModel.getItems()).is_operator().intValue() == 3)
                                        MagicIndicatorActivity.Companion.startActivityNewTask(context, Constants.Companion.getPageCorrespondentArticles());
                                    else
                                        context.startActivity(new Intent(context, CommunicationAgreeActivity.class));
                                }
                            }, throwable -> {
                                Logcat.d(throwable, "operatorInfo");
                            });
                    break;
                case 11:
                    MagicIndicatorActivity.Companion.startActivityNewTask(context, Constants.Companion.getPageActivityManage());
                    break;
                case 10:
                    // Case 10 returns without opening a screen when LoginHelper.isNotLoggedIn
                    // reports true.
                    if (LoginHelper.isNotLoggedIn(context))
                        return;
                    MagicIndicatorActivity.Companion.startActivityNewTask(context, Constants.Companion.getPageArticles());
                    break;
                case 9:
                    MagicIndicatorActivity.Companion.startActivityNewTask(context, Constants.Companion.getPageMyActivities());
                    break;
                case 8://我的战队
                    // Cases 8, 7 and 1 reuse the shared intent, so they carry the NEW_TASK flag
                    // set above.
                    intent.setClass(context, MyTeamListActivity.class);
                    context.startActivity(intent);
                    break;
                case 7:
                    intent.setClass(context, UserInfoActivity.class);
                    context.startActivity(intent);
                    break;
                case 6:
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "duiba");
                    bundle.putString("title", "");
                    // A saved DUIBA_RECORD_URL preference takes priority over the built-in default
                    // address.
                    String url = PrefernceUtils.getStringOrDefault(ConfigName.DUIBA_RECORD_URL, "https://app.example/duiba/callback?dbredirect=https%3a%2f%2ftrade.m.duiba.com.cn%2fcrecord%2frecord");
                    bundle.putString("url", url);
                    MoreActivity.startFragmentClassInNewTask(context, WebViewFragment.class, bundle);
                    break;
                case 5://打开收益明细h5页面
                    UMUtils.reportEvent("user_income");
                    Bundle incomeBundle = new Bundle();
                    incomeBundle.putString("title", App.getAppString(R.string.wx_paymentdetails_title));
                    incomeBundle.putString("url", NetWorkConfig.getRecordUrl("/user/balance"));
                    incomeBundle.putString("url", PrefernceUtils.getString(ConfigName.INCOME_DETAIL_URL));
                    MoreActivity.startFragmentClassInNewTask(context, WebViewFragment.class, incomeBundle);
                    break;
                case 4://打开详情
                    // The content is read as Article JSON. A null result, which Gson gives for
                    // null or empty text, opens nothing. Otherwise the article gets from = 30 and
                    // reaches WebViewActivity as the "item" extra.
                    Article article = new Gson().fromJson(action.getContent(), Article.class);
                    if (article != null) {
                        Log.e("UmengPush", "article=" + article.title);
                        article.from = 30;
                        Intent articleIntent = new Intent(context, WebViewActivity.class);
                        articleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        articleIntent.putExtra("item", article);
                        context.startActivity(articleIntent);
                    }
                    break;
                // Cases 0 and 3 open the content in a web view only when it starts with "http",
                // which also admits https; any other text returns without opening a screen.
                case 0:
                case 3://打开网页
                    String webUrl = action.getContent();
                    if (TextUtils.isEmpty(webUrl) || !webUrl.startsWith("http"))
                        return;
                    Bundle webBundle = new Bundle();
                    webBundle.putString("url", webUrl);
                    MoreActivity.startFragmentClassInNewTask(context, WebViewFragment.class, webBundle);
                    break;
                case 2:
                    Bundle inviteBundle = new Bundle();
                    inviteBundle.putString("title", "邀请好友");
                    inviteBundle.putString("url", NetWorkConfig.getRecordUrl("/user/invite"));
                    MoreActivity.startFragmentClassInNewTask(context, WebViewFragment.class, inviteBundle);
                    break;
                case 1://打开app
                    intent.setClass(context, MainActivity.class);
                    context.startActivity(intent);
                    break;
                case 14:
                    // Opens MessageFragment with the user, system and reply message lists as its
                    // pages, titled by the message_type string array.
                    MoreActivity.startFragmentInNewTask(context, MessageFragment.newInstance(R.string.my_message, App.getAppStringArray(R.array.message_type), new Class[]{UserMessageListFragment.class, SystemMessageListFragment.class, ReplyMessageListFragment.class}, 0));
                    break;
                // Every code from 0 to 14 has a case, so only other values, including -1, reach
                // here and open nothing.
                default:
                    break;
            }
        } else {
            // The numeric mapping above is not applied here; the whole PushAction travels as the
            // "action" extra on a NEW_TASK intent.
            intent.putExtra("action", action);
            intent.setClass(context, SplashActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        // The click is counted under click_notification before any parsing, so it is recorded even
        // when the custom text cannot be used.
        Map<String, String> map = new HashMap<String, String>();
        map.put("pushAction", "custom_action");
        MobclickAgent.onEvent(context, "click_notification", map);
        String custom = msg.custom;
        Log.e("UmengPush", "custom=" + custom);
        // Null or empty custom text makes Gson return null, and the SDK's default handling runs
        // instead.
        PushAction action = new Gson().fromJson(custom, PushAction.class);
        if (action != null)
            dispatchPushAction(context, action);
        else
            super.dealWithCustomAction(context, msg);
    }

    /**
     * Each remaining override calls the SDK's own handling first and then logs an event; dismissal
     * logs dismiss_notification with no parameters.
     */
    @Override
    public void dismissNotification(Context context, UMessage msg) {
        super.dismissNotification(context, msg);
        MobclickAgent.onEvent(context, "dismiss_notification");
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        super.launchApp(context, msg);
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "launch_app");
        MobclickAgent.onEvent(context, "click_notification", map);
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        super.openActivity(context, msg);
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "open_activity");
        MobclickAgent.onEvent(context, "click_notification", map);

    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        super.openUrl(context, msg);
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "open_url");
        MobclickAgent.onEvent(context, "click_notification", map);
    }
}
