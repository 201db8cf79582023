/*
 * Shows a user's received comment replies as one flat list. Each top-level ReplyMessage and its
 * nested replies are expanded into a header row, one child row per reply and a closing bottom row;
 * the constructor and every add, insert or replace entry point run this flattening first. Header
 * and bottom rows share one layout and child rows use another, as chosen by getItemViewType. A
 * child row marked for loading fetches more replies over the network, and the result is spliced in
 * place of that message's child rows. Praise posts a like and refreshes the row only if it still
 * shows the same message.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.callerio.core.control.anim.AnimationUtils;
import cn.callerio.core.control.util.DateUtils;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.bumptech.glide.Glide;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.CommenBean;
import com.lordenor.wxrd.bean.ReplyMessage;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.BadgerImageView;
import com.lordenor.wxrd.widget.comment.CommentHeader;
import com.lordenor.wxrd.widget.comment.CommentLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReplyCommentAdapter extends MyBaseAdapter<ReplyMessage> {

    /**
     * Cap on the levels passed to CommentHeader and CommentLayout.
     */
    private static final int MAX_LEVEL = 5;
    /**
     * Floor number of the reply that gets the load-more control when display is 1, and the
     * currentFloor given to the first row of a loaded batch.
     */
    private static final int FLOOR_LOAD_INDEX = 2;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;
    /**
     * Must cover both type constants, since the list view expects getItemViewType to return values
     * below this count.
     */
    private static final int TYPE_COUNT = 2;


    private OnCommentListener listener;
    private FragmentActivity activity;

    /**
     * The context must be a FragmentActivity because it is cast here and later used to launch the
     * article screen. plainReplies are flattened before they reach the base adapter.
     */
    public ReplyCommentAdapter(Context context, ArrayList<ReplyMessage> plainReplies) {
        super(context, flattenReplies(plainReplies));
        activity = (FragmentActivity) context;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        ReplyMessage msg = getItem(position);
        // Bottom rows and header rows both use the parent-comment layout; a message without
        // replies is both at once.
        return (msg.isBottom || msg.isHeader) ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public View createView(int type, int position, View contentView, ViewGroup parent) {
        switch (type) {
            case TYPE_CHILD:
                return createItemView(parent, R.layout.article_child_comment_item, new ChildHolder());
            case TYPE_HEADER:
                return createItemView(parent, R.layout.article_comment_item, new ViewHolder());
            default:
                return contentView;
        }
    }


    @Override
    public void bindView(int type, int position, View contentView, ViewGroup parent) {
        switch (type) {
            case TYPE_HEADER:
                bindHeaderView(position, contentView);
                break;
            case TYPE_CHILD:
                bindChildView(position, contentView);
                break;
        }
    }


    /**
     * Binds a header or bottom row. All optional parts are hidden first because the view may be
     * recycled from another row. The header part (avatar, name, time and praise count) is then
     * shown for isHeader, and the reply text, article title and cover are shown for isBottom.
     */
    private void bindHeaderView(int position, View contentView) {
        ViewHolder holder = (ViewHolder) contentView.getTag();
        ReplyMessage item = getItem(position);

        holder.headerLayout.setVisibility(View.GONE);
        holder.infoView.setVisibility(View.GONE);
        holder.titleView.setVisibility(View.GONE);
        holder.coverImage.setVisibility(View.GONE);
        holder.priseCountView.setVisibility(View.GONE);
        holder.contentLayout.setVisibility(View.VISIBLE);

        if (item.isHeader) {
            ImageLoaderHelper.getInstance().displayCircleImage(holder.coverView, item.avatar);
            // The unread badge is shown only when is_read is the string "1".
            holder.coverView.setBadgerEnable(!TextUtils.isEmpty(item.is_read) && "1".equals(item.is_read));

            holder.userNameView.setText(Html.fromHtml(contentView.getContext().getResources().getString(R.string.reply_you, item.nickname)));
            // An add_time of 0 shows a fixed label instead of a relative time.
            holder.modelView.setText(App.getAppString(R.string.comment_info_tag, 0L == item.add_time ? "刚刚" : DateUtils.getTimeAgo(item.add_time)));
            // A count of zero or less is printed as an empty value, so the label shows no number.
            holder.priseCountView.setText(App.getAppString(R.string.comment_zan_value, String.valueOf(item.support <= 0 ? "" : (Object) item.support)));
            holder.priseCountView.setSelected(1 == item.is_support);
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.priseCountView.setVisibility(View.VISIBLE);
        }

        if (item.isBottom) {
            holder.infoView.setText(item.content);
            holder.infoView.setVisibility(View.VISIBLE);

            holder.titleView.setText(App.getAppString(R.string.article_name, item.title));
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setOnClickListener(v -> openArticle(item));

            if (!TextUtils.isEmpty(item.thumb)) {
                holder.coverImage.setVisibility(View.VISIBLE);
                Glide.with(contentView).load(item.thumb).into(holder.coverImage);
            } else {
                holder.coverImage.setVisibility(View.GONE);
            }
        }

        // The tag records which message this praise view currently shows. praise compares it when
        // the request returns, so a view recycled for another row is not updated with this
        // message's count.
        holder.priseCountView.setTag(item);
        holder.priseCountView.setOnClickListener(v -> praise(holder, item));
        holder.replyView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, item);
            }
        });
        holder.infoView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReplyClick(v, position, item);
            }
        });
    }

    /**
     * Binds one nested reply. The CommentHeader appears only on floor 1, and commentLayout clamps
     * both values to MAX_LEVEL. For example, in a group of 8 replies the 7th row gets max level 5
     * and level 5.
     */
    private void bindChildView(int position, View contentView) {
        ChildHolder holder = (ChildHolder) contentView.getTag();
        ReplyMessage item = getItem(position);

        // 基本信息设置
        holder.nameView.setText(item.nickname);
        holder.floorView.setText(String.valueOf(item.floor));
        holder.infoView.setText(item.content);

        holder.header.setVisibility(1 == item.floor ? View.VISIBLE : View.GONE);
        if (1 == item.floor) {
            holder.header.setMaxLevel(Math.min(MAX_LEVEL, item.currentCount));
            holder.header.setLevel(item.currentFloor);
        }

        holder.commentLayout.setMaxLevel(Math.min(MAX_LEVEL, item.currentCount));
        holder.commentLayout.setLevel(Math.min(MAX_LEVEL, item.currentFloor));

        holder.loadLayout.setVisibility(!item.isLoad ? View.GONE : View.VISIBLE);

        // Rebinding restarts the spinner for a row that is still loading. Otherwise it clears any
        // rotation left on a recycled view.
        if (item.isLoad) {
            if (item.isLoading) {
                AnimationUtils.startRotation(holder.loadImage, 0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F, 3000L);
            } else {
                holder.loadImage.clearAnimation();
            }
        }
        holder.loadLayout.setOnClickListener(v -> loadMoreReplies(holder.loadImage, item, position));
        holder.infoView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReplyClick(v, position, item);
            }
        });
    }


    public void setOnCommentListener(OnCommentListener listener) {
        this.listener = listener;
    }

    public interface OnCommentListener {
        void onReplyClick(View view, int position, ReplyMessage bean);

        void onItemClick(View view, ReplyMessage bean);

        void onContentClick(View view, ReplyMessage msg);
    }


    /**
     * Expands top-level messages into display rows and returns null for null or empty input. A
     * message without replies becomes a single row that is both header and bottom. A message with
     * replies is followed by each reply, tagged with its parent, its 1-based position
     * (currentFloor) and the group size (currentCount), and then by a clone marked isBottom.
     */
    private static ArrayList<ReplyMessage> flattenReplies(ArrayList<ReplyMessage> plainReplies) {
        if (null == plainReplies || plainReplies.isEmpty()) return null;

        int size = plainReplies.size();

        ReplyMessage msg;
        List<ReplyMessage> replies;
        ArrayList<ReplyMessage> rows = new ArrayList<>();
        ReplyMessage copy;
        for (int i = 0; i < size; i++) {
            msg = plainReplies.get(i);
            rows.add(msg);

            replies = msg.reply;
            if (replies == null || replies.isEmpty()) {
                msg.isHeader = true;
                msg.isBottom = true;
                continue;
            }
            msg.isHeader = true;
            int replyCount = replies.size();

            // When display is 1, floorCount is taken from the last reply's floor and the reply on
            // floor FLOOR_LOAD_INDEX gets the load-more control. Otherwise floorCount equals the
            // reply count.
            boolean isNewStrategy = 1 == msg.display;

            int floorCount = isNewStrategy ? replies.get(replies.size() - 1).floor : replyCount;

            for (int j = 0; j < replyCount; j++) {
                copy = replies.get(j);
                copy.parent = msg;
                copy.floorCount = floorCount;
                copy.currentFloor = j + 1;
                copy.currentCount = replyCount;

                if (isNewStrategy && FLOOR_LOAD_INDEX == copy.floor) {
                    copy.isLoad = true;
                }
                rows.add(copy);
            }
            // A clone is used so the header row keeps its own flags while the bottom row gets
            // isBottom.
            copy = msg.clone();
            copy.parent = msg;
            copy.isBottom = true;
            rows.add(copy);
        }
        return rows;
    }

    /**
     * Handles a load-more response. The loaded replies are numbered from FLOOR_LOAD_INDEX, and the
     * last one is marked for loading again while floors remain. For example, 3 loaded rows with
     * floorCount 10 give 2+1+2 = 5 < 10, so the last row is flagged. The clicked row's flags are
     * then cleared and its whole child run is replaced.
     */
    private void onMoreRepliesLoaded(ReplyMessage msg, int index, ArrayList<ReplyMessage> list, Boolean hasNext, Map<String, String> params) {
        int floorCount = msg.floorCount;
        int size = list.size();

        ReplyMessage reply;
        for (int i = 0; i < size; i++) {
            reply = list.get(i);
            reply.currentFloor = i + FLOOR_LOAD_INDEX;
            reply.floorCount = floorCount;
            if (i == size - 1) {
                if (i + 1 + FLOOR_LOAD_INDEX < floorCount) {
                    reply.isLoad = true;
                }
            }
        }

        msg.isLoad = false;
        msg.isLoading = false;
        // index - currentFloor + 1 is the position of the group's first child row. For example, a
        // row at index 12 with currentFloor 2 gives 11.
        replaceRepliesAt(index - msg.currentFloor + 1, msg, list);
    }

    /**
     * Marks the row as loading and spins its icon before the request starts, so a rebind during
     * the call keeps the spinner. The request uses the parent comment's article and comment ids.
     */
    private void loadMoreReplies(View view, ReplyMessage msg, int index) {
        msg.isLoading = true;
        AnimationUtils.startRotation(view, 0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F, 3000L);
        RxHttp.callItems("article_replycomment", ReplyMessage.class, (list, hasNext, params) -> onMoreRepliesLoaded(msg, index, list, hasNext, params),
                msg.parent.article_id, msg.parent.commentid);
    }

    private void openArticle(ReplyMessage msg) {
        if (TextUtils.isEmpty(msg.article_id)) { return; }
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", new Article(msg.article_id, msg.title, msg.thumb, msg.url, msg.account_id, 14));
        WebViewActivity.launch(activity, bundle);
    }


    /**
     * Turns a loaded batch into a fresh child group of msg. currentFloor runs from 1, floorCount
     * and currentCount become the batch size, and any isLoad flag already set is kept. Returns
     * null for null or empty input.
     */
    private static ArrayList<ReplyMessage> attachParent(ReplyMessage msg, ArrayList<ReplyMessage> list) {
        if (null == list || list.isEmpty()) return null;

        int size = list.size();
        ReplyMessage reply;
        ArrayList<ReplyMessage> rows = new ArrayList<>();
        for (int i = 1; i <= size; i++) {
            reply = list.get(i - 1);
            reply.parent = msg;
            reply.floorCount = size;
            reply.currentFloor = i;
            reply.currentCount = size;
            rows.add(reply);
        }
        return rows;
    }

    /**
     * Removes msg.currentCount rows from pos, which is the old child run, and inserts the new rows
     * there. It calls super.insertItems so the rows are not flattened again as top-level messages.
     * The new currentCount lets a later replacement remove exactly this run.
     */
    public void replaceRepliesAt(int pos, ReplyMessage msg, ArrayList<ReplyMessage> list) {
        for (int i = 0; i < msg.currentCount; i++) {
            items.remove(pos);
        }
        super.insertItems(pos, attachParent(msg.parent, list));
    }


    /**
     * Likes a comment unless it is the user's own or already liked; either case shows a toast and
     * sends nothing. After a successful response whose CommenBean also reports success, the
     * message is marked liked and its count is raised.
     */
    public void praise(ViewHolder vh, final ReplyMessage msg) {  //点赞
        String uid = App.getAppUserId();
        if (!TextUtils.isEmpty(uid) && uid.equals(msg.uid)) {
            ToastUtils.showCustomToastRes(R.string.myself_review);
            return;
        }
        if (1 == msg.is_support) {
            ToastUtils.showCustomToastRes(R.string.already_review);
            return;
        }

        HttpManager.requestWithParams(this, "prise_comment", new HttpManager.ResponseParamsListener() {

            @Override
            public void onSuccess(boolean success, int code, Map<String, String> params, String data) {
                if (success && activity != null) {
                    CommenBean bean = JsonUtils.parseObject(data, CommenBean.class);
                    if (bean == null || !bean.success) {
                        return;
                    } else {
                        ToastUtils.showSuccessMessage(App.getAppString(R.string.add_praise_success));
                    }
                    msg.is_support = 1;
                    msg.support++;
                    if (null != vh.priseCountView && vh.priseCountView.getTag() == msg) {
                        vh.priseCountView.setSelected(true);
                        vh.priseCountView.setText(App.getAppString(R.string.comment_zan_value, String.valueOf(msg.support <= 0 ? "" : msg.support)));
                    }
                }
            }

            @Override
            public void onFail(boolean noNetwork, Exception exception) {

            }

        }, msg.article_id, msg.commentid);
    }


    /**
     * Each incoming batch of top-level messages is flattened before the base adapter stores it,
     * the same as in the constructor.
     */
    @Override
    public void insertItems(int position, ArrayList<ReplyMessage> items) {
        super.insertItems(position, flattenReplies(items));
    }

    @Override
    public void addItems(ArrayList<ReplyMessage> items) {
        super.addItems(flattenReplies(items));
    }

    @Override
    public void replaceItems(ArrayList<ReplyMessage> items) {
        super.replaceItems(flattenReplies(items));
    }

    public static class ViewHolder {

        @ID(id = R.id.view_line)
        public View lineView;//分隔条

        @ID(id = R.id.rl_comment_header)
        RelativeLayout headerLayout;

        @ID(id = R.id.rl_comment_layout)
        RelativeLayout commentLayoutRelative;

        @ID(id = R.id.ci_cover)
        BadgerImageView coverView;

        @ID(id = R.id.tv_user_name)
        TextView userNameView;

        @ID(id = R.id.tv_prise_count)
        TextView priseCountView;


        @ID(id = R.id.ll_content)
        LinearLayout contentLayout;

        @ID(id = R.id.iv_comment_reply)
        TextView replyView;

        @ID(id = R.id.tv_comment_model)
        TextView modelView;

        @ID(id = R.id.tv_comment_info)
        TextView infoView;


        @ID(id = R.id.tv_article_title)
        TextView titleView;

        @ID(id = R.id.iv_cover)
        ImageView coverImage;


    }


    public static class ChildHolder {

        @ID(id = R.id.tv_comment_name)
        TextView nameView;

        @ID(id = R.id.tv_comment_floor)
        TextView floorView;

        @ID(id = R.id.tv_comment_info)
        TextView infoView;

        @ID(id = R.id.iv_comment_reply)
        TextView replyView;

        @ID(id = R.id.ll_load)
        View loadLayout;

        @ID(id = R.id.iv_load_image)
        View loadImage;

        @ID(id = R.id.ch_healder)
        CommentHeader header;

        @ID(id = R.id.cl_comment_layout)
        CommentLayout commentLayout;
    }

}
