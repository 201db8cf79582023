/*
 * Lists notices, showing a time, a title, an HTML body and, for user messages, an unread marker.
 * Clicking a notice starts a mark-read request if it is unread, and goes to a screen chosen by
 * jump_type without waiting for that request. When the request succeeds, the item is flagged as
 * read locally and the list redraws. One jump type first fetches operator info and picks its
 * screen from the response. The userMessage flag, set once in the constructor, chooses the read
 * endpoint and whether the unread marker can show.
 */
package com.lordenor.wxrd.list.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.core.control.util.DateUtils;
import cn.callerio.league.CommunicationAgreeActivity;
import cn.callerio.league.MagicIndicatorActivity;
import cn.callerio.league.common.Constants;
import cn.callerio.league.model.OperatorInfo;
import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.event.CheckTapEvent;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RESTResult;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.ObjectUtils;
import cn.callerio.school.R;
import cn.callerio.school.ui.usercenter.UserInfoActivity;
import cn.callerio.school.ui.usercenter.team.MyTeamListActivity;

import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.SystemNotice;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.ui.WebViewFragment;
import com.lordenor.wxrd.widget.DivideTextView;

import java.util.ArrayList;

public class SystemMessageAdapter extends MyBaseAdapter<SystemNotice> {

    /**
     * This is used both as the Context and as the starter for every navigation. Type 1 finishes
     * it.
     */
    private Activity activity;
    /**
     * 0 系统消息 1 用户消息 因为共用一个适配器
     */
    private boolean userMessage;

    public SystemMessageAdapter(Activity activity, ArrayList<SystemNotice> items) {
        this(activity, false, items);
    }


    public SystemMessageAdapter(Activity activity, boolean userMessage, ArrayList<SystemNotice> items) {
        super(activity, items);
        this.activity = activity;
        this.userMessage = userMessage;

    }

    @Override
    public void bindView(int viewtype, int position, View contentView, ViewGroup parent) {
        ViewHolder holder = (ViewHolder) contentView.getTag();
        final SystemNotice item = getItem(position);
        // A null item returns before any text or click listener is set on this row.
        if (item == null) {
            return;
        }

        long timestamp = item.add_time;

        String content;

        // Times that DateUtils counts as after today show relative text. Others show the full date
        // and time.
        if (DateUtils.isAfterToday(timestamp)) {
            content = DateUtils.getTimeAgo(timestamp);
        } else {
            content = DateUtils.formatTime("yyyy-MM-dd HH:mm:ss", timestamp);
        }

        // System notices never show the unread marker, even when unread.
        holder.statusView.setVisibility(userMessage && !item.isRead() ? View.VISIBLE : View.GONE);
        holder.titleView.setText(ObjectUtils.objectToString(item.title));
        holder.dateView.setText(content);
        // A trimmed note is parsed as HTML, so markup in the note is rendered, not shown as text.
        holder.contentView.setText(Html.fromHtml(ObjectUtils.objectToString(item.note).trim()));
        // The listener is replaced on each bind, so a reused row acts on the item it now shows.
        contentView.setOnClickListener(view -> onNoticeClicked(item, view));
    }


    private void onNoticeClicked(SystemNotice item, View view) {
        // An item already read sends no request. The request runs on an io thread and its result
        // arrives on the main thread, while navigation below goes ahead at once.
        if (!item.isRead()) {
            if (userMessage) {
                // The read time is sent in whole seconds.
                RestApi.getApiService().markUserRead(item.id, System.currentTimeMillis() / 1000)
                        .compose(RxSchedulers.io_main())
                        .subscribe(result -> onUserReadMarked(item, result),
                                throwable -> Logcat.d(throwable, "markRead"));

            } else {
                RestApi.getApiService().markSystemRead(item.id, System.currentTimeMillis() / 1000)
                        .compose(RxSchedulers.io_main())
                        .subscribe(result -> onSystemReadMarked(item, result),
                                throwable -> Logcat.d(throwable, "markRead"));
            }
        }
        switch (item.jump_type) {
            case 0:
            // Types 0 and 3 open the web page only for a non-empty URL that starts with "http".
            // Any other URL opens nothing.
            case 3: {
                String url = item.jump_url;
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    Bundle args = new Bundle();
                    args.putString("url", url);
                    args.putString("from", "message");
                    args.putString("title", item.title);
                    args.putString("image", item.image);
                    args.putString("description", item.description);
                    MoreActivity.startFragmentClass(activity, WebViewFragment.class, args);
                }
            }
            break;
            case 1: {
                // The activity is finished when present, and a CheckTapEvent with 0 is posted on
                // the bus.
                if (activity != null)
                    activity.finish();
                BusProvider.post(new CheckTapEvent(0));
            }
            break;
            case 2: {
                Bundle args = new Bundle();
                args.putString("title", "邀请好友");
                args.putString("url", NetWorkConfig.getRecordUrl("/user/invite"));
                MoreActivity.startFragmentClass(activity, WebViewFragment.class, args);
            }
            break;
            case 4: {
                Article articledata = item.articledata;
                if (articledata != null) {
                    // This mutates the notice's own Article before passing it to WebViewActivity.
                    articledata.from = 30;
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("item", articledata);
                    activity.startActivity(intent);
                }
            }
            break;
            case 5: {
                UMUtils.reportEvent("user_income");
                Bundle bundle = new Bundle();
                // The income-detail URL is read from preferences, and reading it uses no default.
                String url = PrefernceUtils.getString(ConfigName.INCOME_DETAIL_URL);
                bundle.putString("url", url);
                MoreActivity.startFragmentClass(activity, WebViewFragment.class, bundle);
            }
            break;
            case 6: {
                Bundle args = new Bundle();
                args.putString("from", "duiba");
                args.putString("title", "");
                // The stored record URL is used when present, and the given address is used
                // otherwise.
                String url = PrefernceUtils.getStringOrDefault(ConfigName.DUIBA_RECORD_URL, "https://app.campus-portal.example/duiba/callback?dbredirect=https%3a%2f%2ftrade.m.duiba.com.cn%2fcrecord%2frecord");
                args.putString("url", url);
                MoreActivity.startFragmentClass(activity, WebViewFragment.class, args);
            }
            break;
            case 7: {
                activity.startActivity(new Intent(activity, UserInfoActivity.class));
            }
            break;

            case 8: {
                activity.startActivity(new Intent(activity, MyTeamListActivity.class));
            }
            break;
            case 9:
                MagicIndicatorActivity.Companion.startActivity(activity, Constants.Companion.getTypeArticleCategory());
                break;
            case 10: {
                // Only type 10 checks login. Returning here skips the navigation, but the
                // mark-read request above has already been sent.
                if (LoginHelper.isNotLoggedIn(activity)) {
                    return;
                }
                MagicIndicatorActivity.Companion.startActivity(activity, Constants.Companion.getPageCorrespondentArticles());
            }
            break;
            case 11: {
                MagicIndicatorActivity.Companion.startActivity(activity, Constants.Companion.getPageActivityManage());
            }
            break;
            case 12: {
                // The destination depends on the operator info fetched here. Errors are logged
                // and nothing opens.
                RestApi.getApiLeagueService()
                        .writingsOperatorInfo()
                        .compose(RxSchedulers.io_main())
                        .subscribe(this::handleOperatorInfo, throwable -> {
                            Logcat.d(throwable, "operatorInfo");
                        });
            }
            break;
            case 13: {
                // This opens the same page as type 11.
                MagicIndicatorActivity.Companion.startActivity(activity, Constants.Companion.getPageActivityManage());
            }
            break;
            // Unknown types open nothing.
            default:
                break;
        }
    }

    private void handleOperatorInfo(BaseResponseModel<OperatorInfo> operatorInfoBaseResponseModel) {
        // An unsuccessful response opens nothing. is_operator() equal to 3 opens the
        // pageCorrespondentArticles page; any other value opens the agreement screen.
        if (operatorInfoBaseResponseModel.success) {
            // The items in the response must be non-null when success is true.
            if (operatorInfoBaseResponseModel.getItems().is_operator() == 3) {
                MagicIndicatorActivity.Companion.startActivity(activity, Constants.Companion.getPageCorrespondentArticles());
            } else {
                activity.startActivity(new Intent(activity, CommunicationAgreeActivity.class));
            }
        }
    }

    /**
     * 将用户消息设置为已读
     */
    private void onUserReadMarked(SystemNotice item, RESTResult result) {
        // The response body is not checked. Any result that arrives sets the local flag, and
        // notifyDataSetChanged rebinds the rows without reloading the list.
        item.is_read = "1";
        notifyDataSetChanged();
    }

    /**
     * 将系统通知设置为已读
     */
    private void onSystemReadMarked(SystemNotice item, RESTResult result) {
        item.is_read = "1";
        notifyDataSetChanged();
    }


    @Override
    public View createView(int viewtype, int position, View contentView, ViewGroup parent) {
        // Every row uses the same layout with a fresh ViewHolder, whatever the view type.
        return createItemView(parent, R.layout.system_message_item_new, new ViewHolder());
    }

    static class ViewHolder {
        @ID(id = R.id.tv_message_title) TextView titleView;
        @ID(id = R.id.tv_message_date) TextView dateView;
        @ID(id = R.id.message_content_text) TextView contentView;
        @ID(id = R.id.see_status_view) ImageView statusView;
        @ID(id = R.id.see_detail_view) DivideTextView detailView;
    }

}
