/*
 * Shows, pages and edits the comment list of one article: initData reads the article id and asks
 * for page 1, and showComments turns each reply into list rows. On the first load it builds an
 * adapter with optional hot and new section header rows; on later pages it appends the new
 * comments. Pull-up paging sends the last shown comment id, and lastRefreshKey stops the same id
 * from being sent twice in a row. Posting goes through sendCommentRequest, which inserts a
 * returned top-level comment under the new-comment header, or for a reply drops the adapter and
 * reloads page 1. Praise, reply, copy and report come from a popup shown over a tapped row.
 */
package cn.callerio.school.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.ViewClick;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.ArticleComment;
import com.lordenor.wxrd.bean.CommenBean;
import com.lordenor.wxrd.event.ButtonStateEvent;
import com.lordenor.wxrd.list.adapter.ArticleCommentAdapter;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.ErrorAction;
import com.lordenor.wxrd.rxhttp.HttpException;
import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.TitleBarFragment;
import com.lordenor.wxrd.ui.dialog.CommentDialog;
import com.lordenor.wxrd.ui.menu.CommentPopupWindow;
import com.lordenor.wxrd.util.CopyUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.TitleBar;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * rl_comment_layout is the id that onClick handles by opening a dialog for a new top-level
 * comment.
 */
@ViewClick(ids = {R.id.rl_comment_layout})
public class ArticleCommentFragment extends TitleBarFragment implements View.OnClickListener, OperatListener, PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {

    // Replaced in initData by the fragment's own getTitleBar() result.
    @ID(id = R.id.titlebar_container)
    private TitleBar titleBar;
    @ID(id = R.id.listview_articlecomment)
    private PullToRefreshListView commentListView;
    // Null until the first load or post succeeds; while it is null, the next showComments builds a
    // new adapter with section headers instead of appending.
    private ArticleCommentAdapter commentAdapter;
    // Switches between the progress, empty, retry and list states of the page.
    @ID(click = true, id = R.id.fv_comment_layout)
    private FrameView frameView;
    private String articleId;
    // Created on the first content tap and reused for every later tap.
    private CommentPopupWindow commentPopupWindow;
    // Last comment id sent as a paging key; cleared when a request fails or the list reloads.
    // An equal id on the next pull-up skips the request, so the same page is never fetched twice
    // in a row.
    private String lastRefreshKey;
    @ID(id = R.id.rl_container)
    private RelativeLayout containerLayout;

    // initData reads "articleid" from getArguments(), so the caller must attach a bundle with that
    // key before the fragment's activity is created.
    public static Fragment newInstance() {
        return new ArticleCommentFragment();
    }

    // Sends the article id and the comment id. When success is true the toast confirms the report;
    // when it is false a different message says it was already reported. A failed request shows
    // nothing.
    private void reportComment(final ArticleComment comment) {
        HttpManager.request(this, "comment_feed_back", new HttpManager.ResponseParamsListener() {

            @Override
            public void onSuccess(boolean success, int total, Map<String, String> params, String result) {
                if (success) {
                    ToastUtils.showSuccessMessage( App.getAppString(R.string.feed_back_success));
                } else {
                    ToastUtils.showSuccessMessage(App.getAppString(R.string.already_feed_back));
                }
            }

            @Override
            public void onFail(boolean netError, Exception ex) {
            }

        }, articleId, comment.id);
    }

    // args go unchanged into the request, e.g. (articleId, null, null, 1) for the first page or
    // (articleId, null, lastId) for the next one. The response map becomes ((params, hasNext),
    // (hot, new)) and reaches showComments on the main thread. The retry lambdas capture the same
    // args, so a retry repeats the exact request.
    private void loadComments(final Object... args) {
        titleBar.setProgressVisible(true);
        RxHttp.callObservable(this, "article_comment", args).map(r -> r.params).map(p -> {
            // Only the value 1 means more pages; a missing or other value gives false.
            final boolean hasNext = 1 == JsonUtils.parseInt(p.get("hasnext"));
            final ArrayList<ArticleComment> hot = JsonUtils.parseList(p.get("hot_comment"), ArticleComment.class);
            final ArrayList<ArticleComment> comment = JsonUtils.parseList(p.get("new_comment"), ArticleComment.class);
            return new Pair<>(new Pair<>(p, hasNext), new Pair<>(hot, comment));
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showComments, new ErrorAction() {

            @Override
            public void call(boolean is404, HttpException ex) {
                // The fragment is no longer attached, so the error is dropped without touching
                // views.
                if (getActivity() == null) {
                    return;
                }
                titleBar.setProgressVisible(false);
                commentListView.onRefreshComplete();
                // Cleared so that the next pull-up may send the same last comment id again.
                lastRefreshKey = null;
                // With an empty list, code -1 and unlisted codes set a retry on frameView, while
                // code 5 shows the empty state. With rows present, code 5 hides the footer and
                // unlisted codes put a retry on the footer; code -1 then leaves the list as it is.
                switch (ex.code) {
                    case -1:
                        if (commentAdapter == null || commentAdapter.isEmpty()) {
                            frameView.setRepeatRunnable(() -> loadComments(args));
                        }
                        break;
                    case 5:
                        if (commentAdapter == null || commentAdapter.isEmpty()) {
                            frameView.setEmptyShown(true);
                        } else {
                            commentListView.setFooterShown(false);
                        }
                        break;
                    default:
                        if (commentAdapter == null || commentAdapter.isEmpty()) {
                            frameView.setRepeatRunnable(() -> loadComments(args));
                        } else {
                            commentListView.setFooterTryListener(() -> loadComments(args));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public View createContentView(final Context context, final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // ViewHelper.init fills the @ID fields from this view, and initData depends on them.
        View view = inflater.inflate(R.layout.fragment_articledetailcomment, container, false);
        ViewHelper.init(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so that the views are bound and the arguments are readable.
        initData();
    }

    private void initData() {

        articleId = getArguments().getString("articleid");
        titleBar = getTitleBar();
        titleBar.setTitle(R.string.comment);
        titleBar.setBackListener(this);
        frameView.setProgressShown(true);
        frameView.setEmptyListener(this);
        // Only pulling at the end of the list pages forward; onPullDownToRefresh does nothing.
        commentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        commentListView.setOnRefreshListener(this);
        // First-page request: there is no last comment id yet and the trailing 1 is sent as the
        // page value.
        loadComments(articleId, null, null, 1);
    }

    /**
     * 回复评论
     */
    private void replyToComment(final ArticleComment target) {
        showReplyDialog(target, 0);
    }

    // The hint is the postcomment text followed by the nickname, e.g. "…Tom". Submitting goes
    // through postCommentFromDialog with isReply false, so the tapped comment's own id becomes the
    // target.
    private void showReplyDialog(final ArticleComment target, final int position) {
        Loger.debug("name:" + target.nickname);
        if (getActivity() == null) {
            return;
        }
        new CommentDialog(getActivity(), (dialog, pb, content) -> postCommentFromDialog(target, position, dialog, pb, content)).setHint(App.getAppString(R.string.postcomment) + target.nickname).show();
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // 顶部刷新暂不支持
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // Before the first load there is no adapter, so a pull-up does nothing. Example: pulling
        // with last id "42" sends the request and stores "42". If the next pull still ends at
        // "42", the request is skipped and only the refresh indicator stops.
        if (commentAdapter != null) {
            commentListView.setFooterShown(true);
            final String lastCommentId = commentAdapter.getLastCommentId();
            if (TextUtils.isEmpty(lastRefreshKey) || !lastRefreshKey.equals(lastCommentId)) {
                lastRefreshKey = lastCommentId;
                loadComments(articleId, null, lastCommentId);
            } else {
                commentListView.onRefreshComplete();
            }
        }
    }

    @Override
    public void onClick(final View view) {
        // Two ids open a new-comment dialog: the comment bar and the empty-state container, whose
        // clicks reach here through setEmptyListener(this).
        switch (view.getId()) {
            case R.id.titlebar_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.rl_comment_layout:
            case R.id.empty_container:
                new CommentDialog(getActivity(), this::postNewComment).show();
                break;
            default:
                break;
        }
    }

    // A null target makes sendCommentRequest use "-1" as the comment id.
    private void postNewComment(CommentDialog dialog, ProgressBar pb, String content) {
        postComment(dialog, pb, null, content, 0);
    }

    private void postCommentFromDialog(ArticleComment target, int position, CommentDialog dialog, ProgressBar pb, String content) {
        postComment(dialog, pb, target, content, position);
    }

    private void postComment(CommentDialog dialog, ProgressBar pb, ArticleComment target, String content, int position) {
        // Always passes FALSE, so a non-null target sends its own id, and the last parameter is an
        // empty string.
        sendCommentRequest(dialog, pb, target, content, position, Boolean.FALSE);
    }

    // The target id is "-1" for a new top-level comment. For a reply it is the parent's id,
    // otherwise the tapped comment's id. The last request parameter carries target.uid only for
    // replies, else an empty string.
    private void sendCommentRequest(CommentDialog dialog, ProgressBar pb, ArticleComment target, String content, int position, Boolean isReply) {
        // Examples: a null target gives "-1"; a reply to a row whose parent id is "7" gives "7";
        // otherwise the target's id is used.
        String commentId;
        if (target == null) {
            commentId = "-1";
        } else {
            commentId = isReply ? target.parent.id : target.id;
        }
        final String respondId = commentId;
        HttpManager.request(this, "post_comment", new HttpManager.ResponseParamsListener() {

            @Override
            public void onSuccess(boolean success, int total, Map<String, String> params, String result) {

                // The fragment is detached, so the response is dropped, leaving the progress bar
                // and dialog as they are.
                if (getActivity() == null) {
                    return;
                }
                if (pb != null) {
                    pb.setVisibility(View.GONE);
                }
                if (success) {

                    // The score from the reply is shown as a points toast before the comment is
                    // handled.
                    final int score = JsonUtils.parseInt(params.get("score"));
                    //显示加积分提示
                    ToastUtils.showCommentScore(getActivity(), score);
                    final ArticleComment comment = JsonUtils.parseObject(params.get("items"), ArticleComment.class);
                    // If "items" does not parse, nothing is inserted, but the dialog is still
                    // dismissed below.
                    if (comment != null) {
                        frameView.setContainerShown(true);
                        // This is the first comment on an empty page. It starts a list holding the
                        // new-comment header and the posted comment.
                        if (commentAdapter == null) {
                            final ArrayList<ArticleComment> comments = new ArrayList<>();
                            comments.add(new ArticleComment(App.getAppString(R.string.new_comment)));
                            comments.add(comment);
                            commentAdapter = new ArticleCommentAdapter(getActivity(), articleId, comments);
                            commentListView.setAdapter(commentAdapter);
                            commentListView.setFooterShown(false);
                        } else if (commentAdapter.isEmpty()) {
                            final ArrayList<ArticleComment> comments = new ArrayList<>();
                            comments.add(new ArticleComment(App.getAppString(R.string.new_comment)));
                            comments.add(comment);
                            commentAdapter.insertItems(0, comments);
                        } else {
                            final int count = commentAdapter.getCount();
                            // For a new top-level comment, the first row titled like the
                            // new-comment header is found and the comment goes right after it. If
                            // no such header exists, nothing is inserted.
                            if (respondId.equals("-1")) {
                                for (int i = 0; i < count; i++) {
                                    ArticleComment entity = (ArticleComment) commentAdapter.getItem(i);
                                    if (!TextUtils.isEmpty(entity.title) && entity.title.equals(App.getAppString(R.string.new_comment))) {
                                        final ArrayList<ArticleComment> comments = new ArrayList<>();
                                        comments.add(comment);
                                        commentAdapter.insertItems(i + 1, comments);
                                        break;
                                    }
                                }
                            } else {
                                // For replies, after 2000 ms the adapter and lastRefreshKey are
                                // reset and page 1 is requested again, so showComments rebuilds
                                // the list with the reply in it. The reload is skipped only when
                                // the activity exists and is finishing.
                                RunUtils.run(() -> {
                                    new Handler().postDelayed(() -> {
                                        if (getActivity() != null && getActivity().isFinishing()) {
                                            return;
                                        }
                                        // 回复后重新加载整个列表
                                        commentAdapter = null;
                                        lastRefreshKey = null;
                                        loadComments(articleId, null, null, 1);
                                    }, 2000);
                                });


                            }
                        }
                    }
                    // Dismissed after any successful post, whether or not a comment came back.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else {
                    // A rejected post leaves the dialog open and posts ButtonStateEvent(1, true)
                    // on the bus before showing the failure toast.
                    BusProvider.post(new ButtonStateEvent(1, true));
                    ToastUtils.showCustomToastRes(R.string.comment_fail);
                }
            }

            @Override
            public void onFail(boolean netError, final Exception ex) {
                if (pb != null) {
                    pb.setVisibility(View.GONE);
                }
                // On a network error the dialog stays open and the same event is posted. Any other
                // failure shows a toast and closes the dialog.
                if (netError) {
                    BusProvider.post(new ButtonStateEvent(1, true));
                    ToastUtils.showCustomToast(App.getAppString(R.string.no_network));

                } else {
                    ToastUtils.showCustomToast(App.getAppString(R.string.comment_post_fail));
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }

        }, articleId, commentId, content, 1, isReply && target != null ? target.uid : "");
    }


    /**
     * 点赞评论
     *
     * @param target 对象
     */
    private void praiseComment(ArticleComment target) {
        //判断是否是当前用户
        String uid = App.getAppUserId();
        // Praising one's own comment is refused locally when the logged-in user id matches the
        // comment's uid.
        if (!TextUtils.isEmpty(uid) && uid.equals(target.uid)) {
            ToastUtils.showCustomToastRes( R.string.myself_review);
            return;
        }
        // The response goes to onPraiseResponse together with the same target.
        RxHttp.call(this, "prise_comment", response -> onPraiseResponse(target, response), articleId, target.id);
    }

    private void onPraiseResponse(ArticleComment target, HttpResponse response) {
        if (getActivity() == null) {
            return;
        }
        // A reply that does not parse, or that is not marked successful, changes nothing.
        final CommenBean commenBean = JsonUtils.parseObject(response.result, CommenBean.class);
        if (commenBean == null || !commenBean.success) {
            return;
        }
        if (target != null) {
            // Header rows keep their own count. Other rows update their parent, which is the same
            // object that handleMenuClick checks before praising.
            if (target.isHeader) {
                target.support++;
                target.is_support = 1;
            } else {
                target.parent.support++;
                target.parent.is_support = 1;
            }
        }
        ToastUtils.showSuccessMessage( App.getAppString(R.string.add_praise_success));
        // Redraws the rows so the new count and state show up.
        commentAdapter.notifyDataSetChanged();
    }

    // The first load builds the adapter; later calls only append page data.
    private void showComments(Pair<Pair<Map<String, String>, Boolean>, Pair<ArrayList<ArticleComment>, ArrayList<ArticleComment>>> result) {

        if (getActivity() == null) {
            return;
        }
        titleBar.setProgressVisible(false);
        Map<String, String> response = result.first.first;
        boolean hasNext = result.first.second;
        ArrayList<ArticleComment> hot = result.second.first;
        ArrayList<ArticleComment> news = result.second.second;

        // Hot rows come first, then new rows, each under a title row, and a section appears only
        // if it has items. Example: 2 hot and 0 new gives [hot header, h1, h2].
        if (commentAdapter == null) {
            final ArrayList<ArticleComment> list = new ArrayList<ArticleComment>();
            if (hot != null && !hot.isEmpty()) {
                list.add(new ArticleComment(App.getAppString(R.string.hot_comment)));
                list.addAll(hot);
            }
            if (news != null && !news.isEmpty()) {
                list.add(new ArticleComment(App.getAppString(R.string.new_comment)));
                list.addAll(news);
            }
            commentAdapter = new ArticleCommentAdapter(getActivity(), articleId, list);
            commentAdapter.setOnCommentListener(new ArticleCommentAdapter.OnCommentListener() {

                @Override
                public void onReplyClick(View view, int position, ArticleComment entity) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Replies post with isReply TRUE, so the row's parent id is the target and the
                    // row's uid is sent.
                    new CommentDialog(getActivity(), (dialog, pb, content) -> postReplyDialog(entity, position, dialog, pb, content)).setHint(App.getAppString(R.string.postcomment) + entity.nickname).show();
                }

                private void postReplyDialog(ArticleComment entity, int position, CommentDialog dialog, ProgressBar pb, String content) {
                    sendCommentRequest(dialog, pb, entity, content, position, Boolean.TRUE);
                }

                @Override
                public void onMoreClick(View view, int position, ArticleComment entity) {
                    showReplyDialog(entity, position);
                }

                @Override
                public void onContentClick(View view, final int position, final ArticleComment entity) {
                    if (commentPopupWindow == null) {
                        commentPopupWindow = new CommentPopupWindow(getActivity());
                    }
                    View praiseView = commentPopupWindow.findChildView(R.id.tv_prise);
                    // Praise is offered only on header or bottom rows; the item is hidden for the
                    // others.
                    if (entity.isHeader || entity.isBottom) {
                        praiseView.setVisibility(View.VISIBLE);
                    } else {
                        praiseView.setVisibility(View.GONE);
                    }
                    commentPopupWindow.setOnClickLitener(menuItem -> handleMenuClick(entity, position, menuItem));
                    // Places the popup above the tapped row: the y offset is -(row height + 50dp).
                    int scaledHeight = UnitUtils.dpToPx(App.getAppContext(), 50);
                    final int height = view.getHeight();
                    commentPopupWindow.showAsDropDown(view, 0, -height - scaledHeight);
                }

                private void handleMenuClick(ArticleComment entity, int position, View view) {
                    switch (view.getId()) {
                        case R.id.tv_prise:
                            // is_support becomes 1 after a successful praise (on the parent for
                            // non-header rows), so a second praise is refused locally.
                            if ((entity.isHeader ? entity : entity.parent).is_support == 0) {
                                praiseComment(entity);
                            } else {
                                ToastUtils.showCustomToastRes(R.string.already_review);
                            }
                            break;
                        case R.id.tv_reply:
                            showReplyDialog(entity, position);
                            break;
                        case R.id.tv_copy:
                            CopyUtils.copyText(entity.content);
                            break;
                        case R.id.tv_report:
                            reportComment(entity);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onLikeClick(View view, ArticleComment entity) {
                }
            });
            commentListView.setAdapter(commentAdapter);
        } else {
            // A later page with no new comments turns pulling off, which ends paging.
            if (news == null || news.isEmpty()) {
                commentListView.setMode(PullToRefreshBase.Mode.DISABLED);
                commentListView.setFooterShown(false);
            } else {
                commentAdapter.addItems(news);
            }
        }
        // The footer stays only when this page brought new comments and hasnext was 1.
        commentListView.setFooterShown(news != null && !news.isEmpty() && hasNext);
        // An empty adapter overrides that: the empty state is shown and the footer is hidden.
        if (commentAdapter != null && commentAdapter.isEmpty()) {
            frameView.setEmptyShown(true);
            commentListView.setFooterShown(false);
        } else {
            frameView.setContainerShown(true);
        }
        // Stops the refresh indicator on every path that reaches here.
        commentListView.onRefreshComplete();
    }

    @Override
    public void onOperate(final int type, final Bundle data) {
        // Only ACTION_BACK is handled; it closes the activity.
        if (type == ACTION_BACK && getActivity() != null) {
            getActivity().finish();
        }
    }

}
