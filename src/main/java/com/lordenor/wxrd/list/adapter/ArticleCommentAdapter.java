/*
 * Shows an article's comments as one flat list of rows built from nested threads. flattenComments
 * expands each top-level comment into rows, and every list given to the constructor, insertItems
 * or addItems passes through it. getItemViewType picks one of three layouts from each row's title
 * and header or bottom flags. The bind methods route clicks to an OnCommentListener. A load-more
 * tap fetches a thread's replies and appendReplies swaps them into place. A praise posts to the
 * server and updates the row only if that row still shows the same comment.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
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

import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.bean.ArticleComment;
import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.comment.CommentHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleCommentAdapter extends MyBaseAdapter<ArticleComment> {

    private static final int REPLY_PREVIEW_COUNT = 5;
    /**
     * The floor at which a partly shown thread puts its load-more area, and the first currentFloor
     * that appendReplies gives to fetched replies.
     */
    private static final int FIRST_LOAD_FLOOR = 2;

    /**
     * The three row kinds returned by getItemViewType. getViewTypeCount reports TYPE_COUNT, so
     * each type must stay in the range 0 to TYPE_COUNT - 1.
     */
    private static final int TYPE_HEADER = 0, TYPE_COMMENT = 1, TYPE_REPLY = 2, TYPE_COUNT = 3;

    /**
     * Holder for TYPE_COMMENT rows; one layout shows a comment's author header, its text, or both,
     * depending on the row's flags.
     */
    public static class ViewHolder {
        @ID(id = R.id.ci_cover)
        public ImageView cover;

        @ID(id = R.id.tv_user_name)
        public TextView userName;

        @ID(id = R.id.tv_prise_count)
        public TextView praiseCount;

        @ID(id = R.id.iv_comment_reply)
        public TextView replyButton;

        @ID(id = R.id.tv_comment_model)
        public TextView model;

        @ID(id = R.id.tv_comment_info)
        public TextView info;

        @ID(id = R.id.rl_comment_header)
        public RelativeLayout headerLayout;

        @ID(id = R.id.rl_comment_layout)
        public RelativeLayout commentLayout;

        @ID(id = R.id.view_line)
        public View line;
    }

    /**
     * Holder for TYPE_REPLY rows, including the load-more area and its spinning image.
     */
    public static class ChildHolder {
        @ID(id = R.id.ch_healder)
        public CommentHeader header;

        @ID(id = R.id.cl_comment_layout)
        public LinearLayout layout;

        @ID(id = R.id.tv_comment_name)
        public TextView name;

        @ID(id = R.id.iv_comment_reply)
        public TextView replyButton;

        @ID(id = R.id.tv_comment_floor)
        public TextView floor;

        @ID(id = R.id.tv_comment_info)
        public TextView info;

        @ID(id = R.id.ll_load)
        public View loadLayout;

        @ID(id = R.id.iv_load_image)
        public View loadImage;

        @ID(id = R.id.iv_arrow)
        public View arrow;

        @ID(id = R.id.view_line)
        public View line;
    }

    public static class ChildListHolder {
        @ID(id = R.id.ll_container)
        public LinearLayout container;

    }

    private FragmentActivity activity;
    /**
     * May be null, in which case the click dispatch methods drop the click.
     */
    private OnCommentListener onCommentListener;

    /**
     * Callbacks fired from row clicks; position is the adapter row that was clicked.
     */
    public interface OnCommentListener {
        void onReplyClick(View view, int position, ArticleComment comment);

        void onContentClick(View view, int position, ArticleComment comment);

        void onMoreClick(View view, int position, ArticleComment comment);

        void onLikeClick(View view, ArticleComment comment);
    }

    /**
     * Sent with both the praise request and the reply-loading request.
     */
    private String articleId;

    public ArticleCommentAdapter(Context context, String articleId, ArrayList<ArticleComment> list) {
        // The superclass gets the flattened rows, or null when the list is null or empty.
        super(context, flattenComments(list));
        // Throws ClassCastException unless the context is a FragmentActivity.
        activity = (FragmentActivity) context;
        this.articleId = articleId;
    }

    /**
     * Expands top-level comments into rows in display order. A comment without replies becomes one
     * row marked both header and bottom. A comment with replies becomes its own header row, then a
     * clone marked bottom that carries the text, then one row per reply. Returns null for a null
     * or empty list.
     */
    private static ArrayList<ArticleComment> flattenComments(ArrayList<ArticleComment> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        int count = list.size();

        ArrayList<ArticleComment> rows = new ArrayList<ArticleComment>();

        for (int i = 0; i < count; i++) {
            ArticleComment comment = list.get(i);
            rows.add(comment);

            List<ArticleComment> replies = comment.reply;
            if (replies == null || replies.isEmpty()) {
                comment.isHeader = true;
                comment.isBottom = true;
                continue;
            } else {
                comment.isHeader = true;
            }

            int size = replies.size();
            // display == 1 marks a thread whose replies are only partly included.
            boolean partial = 1 == comment.display;
            ArticleComment bottom = comment.clone();
            // In a partial thread the total is the floor of the last reply included. For example,
            // replies on floors 1, 2 and 9 give floorCount 9, while a full thread of 3 replies
            // gives 3.
            int floorCount = partial ? replies.get(replies.size() - 1).floor : size;
            bottom.parent = comment;
            bottom.isHeader = false;
            bottom.isBottom = true;
            // The bottom row sits just before the replies and gets floor 0, while replies count up
            // from 1.
            bottom.currentFloor = 0;
            rows.add(bottom);
            // j is 1-based, so a reply's currentFloor equals its distance from the bottom row;
            // appendReplies relies on this to find the thread's first reply row.
            for (int j = 1; j <= size; j++) {
                ArticleComment reply = replies.get(j - 1);
                reply.parent = comment;
                reply.floorCount = floorCount;
                reply.currentFloor = j;
                reply.currentCount = size;
                // In a partial thread the reply whose floor is 2 shows the load-more area. With
                // floors 1, 2 and 9, that is the second reply.
                if( partial && FIRST_LOAD_FLOOR == reply.floor ){
                    reply.isLoad = true;
                }
                // Only the thread's last reply shows the divider line.
                reply.isLast = j == size;
                rows.add(reply);
            }
        }
        return rows;
    }

    @Override
    public void insertItems(int position, ArrayList<ArticleComment> extras) {
        // Later pages are flattened the same way, so they carry the same flags and parent links.
        super.insertItems(position, flattenComments(extras));
    }

    @Override
    public void addItems(ArrayList<ArticleComment> extras) {
        super.addItems(flattenComments(extras));
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty title wins over the flags. Otherwise header and bottom rows share the
        // comment layout, and every other row is a reply.
        ArticleComment item = getItem(position);
        if (!TextUtils.isEmpty(item.title)) {
            return TYPE_HEADER;
        } else if (item.isBottom || item.isHeader) {
            return TYPE_COMMENT;
        } else {
            return TYPE_REPLY;
        }
    }

    @Override
    public void bindView(int itemViewType, int position, View view, ViewGroup parent) {
        switch (itemViewType) {
            case TYPE_HEADER:
                ((TextView) view).setText(getItem(position).title);
                break;
            case TYPE_COMMENT:
                bindCommentView(position, view);
                break;
            case TYPE_REPLY:
                bindChildView(position, view);
                break;
        }
    }

    private void bindCommentView(final int position, View view) {

        final ViewHolder holder = (ViewHolder) view.getTag();
        final ArticleComment comment = getItem(position);

        long add_time = comment.add_time;
        int support = comment.support;
        // Both sections start hidden and are turned on by the flags, because a reused view may
        // still show the previous row's sections. A comment without replies has both flags set, so
        // both sections show.
        holder.headerLayout.setVisibility(View.GONE);
        holder.info.setVisibility(View.GONE);
        if (comment.isHeader) {
            ImageLoaderHelper.getInstance().displayCircleImage(holder.cover, comment.avatar);
            holder.userName.setText(comment.nickname);
            holder.model.setText(App.getAppString(R.string.comment_info_tag,
                    0L == add_time ? "刚刚" : DateUtils.getTimeAgo(add_time)));
            // A count of 0 or less shows an empty value. The Object cast lets the ternary mix a
            // String with an int before String.valueOf.
            holder.praiseCount.setText(App.getAppString(R.string.comment_zan_value, String.valueOf(support <= 0 ? "" : (Object) support)));
            holder.praiseCount.setSelected(1 == comment.is_support);
            holder.headerLayout.setVisibility(View.VISIBLE);
        }
        if (comment.isBottom) {
            holder.info.setText(comment.content);
            holder.info.setLineSpacing(0, 1.1f);
            holder.info.setVisibility(View.VISIBLE);
        }
        // The divider shows only on a bottom row whose own reply list is null or empty.
        holder.line.setVisibility(comment.isBottom && (null == comment.reply || 0 == comment.reply.size()) ? View.VISIBLE : View.GONE);

        // Tagging the view with its comment lets onPraiseSuccess check that a reused view still
        // shows the praised comment before changing it.
        holder.praiseCount.setTag(comment);
        holder.praiseCount.setOnClickListener(v -> onPraiseClick(holder, comment, v));

        // On comment rows the reply button fires onMoreClick, not onReplyClick.
        holder.replyButton.setOnClickListener(v -> dispatchMoreClick(position, comment, v));

        holder.info.setOnClickListener(v -> dispatchInfoClick(position, comment, v));
    }

    private void dispatchInfoClick(int position, ArticleComment comment, View v) {
        if (null != onCommentListener) {
            onCommentListener.onContentClick(v, position, comment);
        }
    }

    private void onPraiseClick(ViewHolder holder, ArticleComment comment, View v) {
        praiseComment(holder, comment);
    }

    private void dispatchMoreClick(int position, ArticleComment comment, View v) {
        if (null != onCommentListener) {
            onCommentListener.onMoreClick(v, position, comment);
        }
    }

    private void bindChildView(final int position, View view) {
        final ChildHolder holder = (ChildHolder) view.getTag();
        final ArticleComment comment = getItem(position);


        // With no reply-to name the plain reply format is used; otherwise the format also names
        // the user being replied to. Html.fromHtml renders any markup the string resource holds.
        if (TextUtils.isEmpty(comment.rnickname)) {
            holder.name.setText(Html.fromHtml(view.getResources().getString(R.string.reply_comment2,
                    comment.nickname,comment.content)));
        } else {
            holder.name.setText(Html.fromHtml(view.getResources().getString(R.string.reply_comment,
                    comment.nickname,comment.rnickname, comment.content)));
        }

        holder.floor.setText(String.valueOf(comment.floor));
        holder.info.setText(comment.content);
        // The arrow shows only on the floor-1 reply.
        holder.arrow.setVisibility(1 == comment.floor ? View.VISIBLE : View.GONE);
        holder.loadLayout.setVisibility(comment.isLoad ? View.VISIBLE : View.GONE);
        holder.line.setVisibility(!comment.isLast ? View.GONE : View.VISIBLE);

        view.setOnClickListener(v -> dispatchReplyClick(position, comment, v));

        // The spinner is restarted or cleared on each bind because a reused view may still be
        // rotating for another row.
        if (comment.isLoad) {
            if (comment.isLoading) {
                // Same rotation arguments as requestReplies, so a rebind during loading keeps the
                // spinner looking unchanged.
                AnimationUtils.startRotation(holder.loadImage, 0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, 3000);
            } else {
                holder.loadImage.clearAnimation();
            }
        }
        // position is captured at bind time; appendReplies later uses it to locate the thread's
        // rows.
        holder.loadLayout.setOnClickListener(v -> onLoadMoreClick(holder, comment, position, v));

        holder.info.setOnClickListener(v -> dispatchContentClick(position,comment,v));
    }

    private void dispatchContentClick(int position, ArticleComment comment, View v) {
	    if( null != onCommentListener) {
            onCommentListener.onContentClick(v, position, comment);
        }
    }

    private void onLoadMoreClick(ChildHolder holder, ArticleComment comment, int position, View v) {
        requestReplies(holder.loadImage,comment, position);
    }

    private void dispatchReplyClick(int position, ArticleComment comment, View v) {
	    if(null != onCommentListener) {
	        onCommentListener.onReplyClick(v, position, comment );
        }
    }

    /**
     * The has-next flag and the reply's params are ignored.
     */
    private void onRepliesLoaded(ArticleComment comment, int position, ArrayList list, Boolean hasNext, Map params) {
        appendReplies(comment, position, list);
    }

    /**
     * The comment's praise state and count are updated even when the view no longer shows it, so a
     * later rebind shows the new state.
     */
    private void onPraiseSuccess(ArticleComment comment, ViewHolder holder, HttpResponse response) {
        if (activity == null) return;
        ToastUtils.showSuccessMessage(App.getAppString(R.string.add_praise_success));
        comment.is_support = 1;
        comment.support++;
        // The tag check skips the view update when the view has been reused for another comment.
        if( null != holder.praiseCount && holder.praiseCount.getTag() == comment) {
            holder.praiseCount.setSelected(true);
            holder.praiseCount.setText(
                    App.getAppString(R.string.comment_zan_value, String.valueOf(comment.support <= 0 ? "" : (Object) comment.support)));
        }
    }

    private void requestReplies(View view, ArticleComment comment, int position) {
        // isLoading is set before the request so a rebind while it runs keeps the spinner going.
        comment.isLoading = true;
        AnimationUtils.startRotation(view, 0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, 3000);
        // Replies are fetched for the thread's top-level comment (comment.parent), not for the
        // clicked reply; the callback carries the position captured at bind time.
        RxHttp.callItems("article_replycomment", ArticleComment.class, (list, hasNext, params) -> onRepliesLoaded(comment, position, list, hasNext, params), articleId, comment.parent.id);
    }

    /**
     * Links each reply to the top-level comment and numbers them 1 to count, with floorCount and
     * currentCount both set to the new size. For example, 4 replies get floors 1 to 4 and counts
     * of 4. Returns null for null or empty input.
     */
    private static ArrayList<ArticleComment> assignFloors(ArticleComment parent, ArrayList<ArticleComment> replies) {
        if (replies == null || replies.isEmpty()) return null;
        int count = replies.size();
        ArrayList<ArticleComment> result = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            ArticleComment reply = replies.get(i - 1);
            reply.parent = parent;
            reply.floorCount = count;
            reply.currentFloor = i;
            reply.currentCount = count;
            result.add(reply);
        }
        return result;
    }

    public void replaceReplies(int position, ArticleComment comment, ArrayList<ArticleComment> list) {
        // Removing at the same index currentCount times deletes that many consecutive rows, since
        // each removal shifts the next row down. position must therefore be the thread's first
        // reply row. For example, currentCount 3 at position 11 removes rows 11 to 13.
        for (int i = 0; i < comment.currentCount; i++) {
            items.remove(position);
        }
        // super.insertItems is called directly because the overridden one would flatten the
        // replies as if they were top-level comments.
        super.insertItems(position, assignFloors(comment.parent, list));
    }

    /**
     * Called with the clicked reply row and its adapter position.
     */
    public void appendReplies(ArticleComment comment, int position, ArrayList<ArticleComment> list) {
        int floor = comment.floorCount;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ArticleComment reply = list.get(i);
            // Fetched replies are numbered from floor 2 onward.
            reply.currentFloor = FIRST_LOAD_FLOOR + i;
            reply.floorCount = floor;
            // The last fetched reply keeps a load-more area while the thread still has floors
            // beyond the fetched ones. For example, floorCount 9 with 3 replies gives 2 + 3 = 5 <
            // 9, so the third one shows it.
            if (i == size - 1 && FIRST_LOAD_FLOOR + size < floor) {
                reply.isLoad = true;
            }
        }
        // Clears the clicked reply's loading state before the thread's reply rows are replaced.
        comment.isLoad = false;
        comment.isLoading = false;
        // The clicked reply's currentFloor gives the offset back to the thread's first reply row.
        replaceReplies(position - comment.currentFloor + 1, comment, list);
    }

    @Override
    public View createView(int itemViewType, int position, View view, ViewGroup parent) {
        switch (itemViewType) {
            case TYPE_HEADER:
                // Header rows are inflated without a holder, matching bindView, which uses the
                // view itself for them.
                view = inflateView(parent, R.layout.comment_header_item);
                break;
            case TYPE_COMMENT:
                view = createItemView(parent, R.layout.article_comment_item, new ViewHolder());
                break;
            case TYPE_REPLY:
                view = createItemView(parent, R.layout.article_child_comment_item, new ChildHolder());
                break;
        }
        return view;
    }

    public void praiseComment(final ViewHolder holder, final ArticleComment comment) {
        String uid = App.getAppUserId();
        // Own comments and already-praised comments only show a toast, with no request sent. The
        // own-comment check is skipped when no user id is stored.
        if (!TextUtils.isEmpty(uid) && uid.equals(comment.uid)) {
            ToastUtils.showCustomToastRes(R.string.myself_review);
            return;
        }
        if (1 == comment.is_support) {
            ToastUtils.showCustomToastRes(R.string.already_review);
            return;
        }
        // On success, onPraiseSuccess updates the comment's counts and, if the row still shows
        // that comment, the row itself.
        RxHttp.call(null, "prise_comment", response -> onPraiseSuccess(comment, holder, response), articleId, comment.id);
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    public String getLastCommentId() {
        // With no rows there is no id. A reply or bottom clone stands for its top-level comment.
        if (isEmpty()) {
            return null;
        }
        ArticleComment last = getItem( getCount() -1 );
        return null != last.parent ? last.parent.id : last.id;
    }
}
