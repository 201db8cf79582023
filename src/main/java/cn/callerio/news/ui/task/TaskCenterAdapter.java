/*
 * Shows a task center list of two row kinds, section titles and task rows, and ties each task's
 * button to the screen that completes it. convert passes each item to bindItem, which draws titles
 * itself and gives task rows to bindTask with the item's index in the data list. bindTask fills a
 * new holder from the row view, colors the prize and sets two click handlers. The detail button
 * routes by the task's action string. The row header toggles the task's isShow flag to open or
 * close the details, and isShow lives on the task object, so the state outlasts row recycling.
 */
package cn.callerio.news.ui.task;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.news.event.CheckTapEvent;
import cn.callerio.news.listener.LoginHelper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import cn.callerio.school.ui.usercenter.UserInfoActivity;
import com.lordenor.wxrd.bean.UserTaskInfo;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.provider.BusProvider;
import cn.callerio.school.ui.usercenter.FeedbackFragment;
import com.lordenor.wxrd.ui.InviteCodeNewFragment;
import com.lordenor.wxrd.ui.RedPacketFirstActivity;
import com.lordenor.wxrd.ui.WebViewFragment;

import java.util.List;

public class TaskCenterAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    /**
     * Both colors are read once for each adapter instance.
     */
    public int redColor = App.getAppColor(R.color.cff5555);
    public int orangeColor = App.getAppColor(R.color.cff9900);

    public TaskCenterAdapter(List data) {
        super(data);
        // Type 1 rows use the title layout and type 2 rows the task layout; each MultipleItem's
        // type must be one of these.
        addItemType(1, R.layout.user_task_title);
        addItemType(2, R.layout.user_task_item);
    }

    protected void bindItem(BaseViewHolder helper, MultipleItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(cn.callerio.school.R.id.tv_title, item.title);
                TextView v = helper.getView(cn.callerio.school.R.id.tv_title);
                // Puts the item's icon at the left of the title; an iconRes of 0 shows no icon.
                v.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
                break;
            case 2:
                // indexOf returns the first equal item in getData(), and bindTask reads the task
                // at that index.
                bindTask(new ViewHolder(helper.getConvertView()), getData().indexOf(item));
                break;
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        bindItem(helper, item);
    }

    /**
     * Subtracts the header rows so the result indexes getData(); adapter position 3 with one
     * header gives 2.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition() - getHeaderLayoutCount();
    }

    private void bindTask(ViewHolder holder, final int position) {
        final UserTaskInfo.TaskInfo taskInfo = getItem(position).taskInfo;
        // A task row with no task hides its container, so a recycled view shows no old text.
        if (taskInfo == null) {
            holder.ll_container.setVisibility(View.GONE);
            return;
        }
        holder.ll_container.setVisibility(View.VISIBLE);
        holder.name.setText(taskInfo.name);
        // The invite-code task shows its own icon in red; every other task shows the beans icon in
        // orange.
        if ("fill_invite_code".equals(taskInfo.action)) {
            holder.taskPrize.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.task_reb_icon, 0);
            holder.taskPrize.setTextColor(redColor);
        } else {
            holder.taskPrize.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.task_beans_icon, 0);
            holder.taskPrize.setTextColor(orangeColor);
        }
        // Each branch casts mContext to Activity, so the adapter must be built with an Activity
        // context; an action that matches no branch does nothing.
        holder.tvDetailLook.setOnClickListener(v -> {
            // A task with has_url equal to 1 and a non-empty url opens that page before its action
            // is checked.
            if (taskInfo.has_url == 1 && !TextUtils.isEmpty(taskInfo.url)) {
                openTaskUrl(taskInfo);
            } else if ("reward_feedback".equals(taskInfo.action)) {
                MoreActivity.startFragmentClass((Activity) mContext, FeedbackFragment.class, null);
            } else if ("novice_red".equals(taskInfo.action)) {
                RedPacketFirstActivity.start(mContext, null, 1);
            } else if ("comment_like".equals(taskInfo.action) || "new_read_article".equals(taskInfo.action) ||
                    "good_comment".equals(taskInfo.action) || "read_article".equals(taskInfo.action)) {
                ((Activity) mContext).finish();
                // Closes this screen first, then posts CheckTapEvent(0) on the bus; the beread
                // action below posts 2 instead.
                BusProvider.post(new CheckTapEvent(0));
            } else if ("invite".equals(taskInfo.action) || "first_apprentice_reward".equals(taskInfo.action)) {
                Bundle invite = new Bundle();
                invite.putString("title", taskInfo.name);
                // Invite tasks open the server's /user/invite page, not the task's own url.
                invite.putString("url", NetWorkConfig.getUrl("/user/invite"));
                MoreActivity.startFragmentClass((Activity) mContext, WebViewFragment.class, invite);
            } else if ("fill_invite_code".equals(taskInfo.action)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInvite", true);
                MoreActivity.startFragmentClass((Activity) mContext, InviteCodeNewFragment.class, bundle);
            } else if ("bind_phone_number".equals(taskInfo.action)) {
                UserInfoActivity.openBindPhone((Activity) mContext, false);
            } else if ("beread".equals(taskInfo.action)) {
                ((Activity) mContext).finish();
                BusProvider.post(new CheckTapEvent(2));
            }
        });
        holder.taskPrize.setText(taskInfo.content);
        holder.tvDetail.setText(taskInfo.description);
        holder.tvDetailLook.setText(taskInfo.button);
        // Sets the details and arrow from isShow on every bind, since the view may come from
        // another task.
        holder.rlDetails.setVisibility(taskInfo.isShow ? View.VISIBLE : View.GONE);
        holder.tvArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, taskInfo.isShow ? R.drawable.task_arrow_up_icon : R.drawable.task_arrow_down_icon, 0);
        holder.taskItem.setOnClickListener(v -> {
            // A user who is not logged in is sent to login, and the toggle is skipped.
            if (!App.isUserLoggedIn()) {
                LoginHelper.launchLogin((Activity) mContext);
                return;
            }
            // The flag flips on the data object, so a later bind of this task restores the same
            // state.
            taskInfo.isShow = !taskInfo.isShow;
            holder.rlDetails.setVisibility(taskInfo.isShow ? View.VISIBLE : View.GONE);
            holder.tvArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, taskInfo.isShow ? R.drawable.task_arrow_up_icon : R.drawable.task_arrow_down_icon, 0);
        });
    }

    /**
     * A new one is made on every bind; ButterKnife.bind fills its fields from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_task_name)
        TextView name;
        @BindView(R.id.ll_container)
        View ll_container;
        @BindView(R.id.tv_task_count)
        TextView tvTaskCount;
        @BindView(R.id.tv_task_cold)
        TextView taskPrize;
        @BindView(R.id.iv_arrow)
        TextView tvArrow;//箭头图标
        @BindView(R.id.dl_task_item)
        LinearLayout taskItem;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_detail_look)
        RoundTextView tvDetailLook;
        @BindView(R.id.rl_details)
        RelativeLayout rlDetails;

        ViewHolder(View inflate) {
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Opens the task's own url in a web view titled with the task name.
     */
    private void openTaskUrl(UserTaskInfo.TaskInfo taskInfo) {
        Bundle params = new Bundle();
        params.putString("title", taskInfo.name);
        params.putString("url", taskInfo.url);
        MoreActivity.startFragmentClass((Activity) mContext, WebViewFragment.class, params);
    }
}
