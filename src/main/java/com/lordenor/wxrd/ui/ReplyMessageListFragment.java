/*
 * Shows a paged, pull-to-refresh list of comment replies fetched from the REST service, and lets
 * the user open the replier's profile, reply, praise, copy or report a comment, or clear all
 * replies. onCreateView fills the @ID fields through ViewHelper, then onActivityCreated starts
 * loading page 1. loadReplies builds the adapter on its first success and afterwards either swaps
 * in a fresh first page or appends the next one. The pageIndex field holds the last page appended
 * and is reset to 1 by pull-down and by the empty-view click. Praise, report and reply requests go
 * through HttpManager with an article id taken from the comment itself when it is a header, and
 * from its parent otherwise.
 */
package com.lordenor.wxrd.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.callerio.news.net.ApiError;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxSchedulers;

import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.UserMainActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.CommenBean;
import com.lordenor.wxrd.bean.ReplyMessage;
import com.lordenor.wxrd.event.ButtonStateEvent;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.list.adapter.ReplyCommentAdapter;
import com.lordenor.wxrd.listener.OnTitleMenuSelectListener;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.dialog.CommentDialog;
import com.lordenor.wxrd.ui.dialog.SnackBar;
import com.lordenor.wxrd.ui.menu.CommentPopupWindow;
import com.lordenor.wxrd.util.CopyUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.util.UnitUtils;

import java.util.ArrayList;
import java.util.Map;

public class ReplyMessageListFragment extends MyFragment implements View.OnClickListener,
        OnTitleMenuSelectListener,
        PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {

    @ID(id = R.id.lv_list)
    private PullToRefreshListView listView;
    /**
     * click = true together with setEmptyListener(this) routes taps on the empty view to onClick,
     * which reloads page 1.
     */
    @ID(id = cn.callerio.school.R.id.fv_frame, click = true)
    private FrameView frameView;
    private ReplyCommentAdapter adapter;
    /**
     * Number of the last page shown, starting at 1; it is raised only after a later page has
     * loaded successfully.
     */
    private int pageIndex = 1;
    /**
     * Created on the first menu request and reused; its click listener is replaced each time the
     * menu is shown.
     */
    private CommentPopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshlist_expand, container, false);
        // Must run before onActivityCreated, which uses listView and frameView straight away.
        ViewHelper.init(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setBackgroundResource(R.color.white);
        initViews();
    }

    private void initViews() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        frameView.setEmptyListener(this);
        // The progress view stays up until the first response shows the container, the empty view
        // or a retry state.
        frameView.setProgressShown(true);
        loadReplies(true, pageIndex);
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which the
        // cast makes 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The pageIndex parameter shadows the field; only this.pageIndex changes the stored page. A
     * failed request leaves the field alone, so a retry asks for the same page again.
     */
    private void loadReplies(final boolean isRefresh, final int pageIndex) {
        RestApi.getApiService().replies(pageIndex, System.currentTimeMillis() / 1000)
                .compose(RxSchedulers.io_main())
                .subscribe(model -> {
                    // Each callback checks for a detached fragment first, since it may arrive
                    // after the activity is gone.
                    if (getActivity() == null) return;
                    ArrayList<ReplyMessage> list = (ArrayList<ReplyMessage>) model.getItems();
                    if (getActivity() == null) return;
                    BusProvider.post(new InitUserDataEvent());
                    frameView.setContainerShown(true);
                    // The first success builds the adapter and shows its items whatever isRefresh
                    // says, and it does not advance pageIndex.
                    if (null == adapter) {
                        adapter = new ReplyCommentAdapter(getActivity(), list);
                        adapter.setOnCommentListener(new ReplyCommentAdapter.OnCommentListener() {

                            @Override
                            public void onUserClick(View view, ReplyMessage entity) {
                                Intent intent = new Intent(getActivity(), UserMainActivity.class);
                                intent.putExtra("uid", entity.uid);
                                intent.putExtra("name", entity.nickname);
                                intent.putExtra("cover", entity.avatar);
                                getActivity().startActivity(intent);
                            }

                            @Override
                            public void onReplyClick(View view, ReplyMessage entity) {
                                showCommentDialog(entity);
                            }

                            @Override
                            public void onShowMenu(View view, int position, final ReplyMessage entity) {
                                if (popupWindow == null) {
                                    popupWindow = new CommentPopupWindow(getActivity());
                                }
                                View priseView = popupWindow.findView(R.id.tv_prise);
                                // The praise option is offered only on header or bottom entries;
                                // for the others it is hidden.
                                if (entity.isHeader || entity.isBottom) {
                                    priseView.setVisibility(View.VISIBLE);
                                } else {
                                    priseView.setVisibility(View.GONE);
                                }
                                popupWindow.setOnClickLitener(v -> {
                                    switch (v.getId()) {
                                        case R.id.tv_reply:
                                            showCommentDialog(entity);
                                            break;
                                        case R.id.tv_prise:
                                            // Praise state lives on the header entry, or on the
                                            // parent for a child entry; 0 means not yet praised,
                                            // and a successful praise sets it to 1, so a second
                                            // tap shows the already-praised toast.
                                            if ((entity.isHeader ? entity : entity.parent).is_support == 0) {
                                                praiseComment(entity);
                                            } else{
                                                ToastUtils.showToast(R.string.already_review);
                                            }
                                            break;
                                        case R.id.tv_copy:
                                            CopyUtils.copy(entity.content);
                                            break;
                                        case R.id.tv_report:
                                            feedbackComment(entity);
                                            break;
                                        default:
                                            break;
                                    }
                                });
                                int width = UnitUtils.dip2px(App.getAppContext(), 50);
                                int height = view.getHeight();
                                // A negative y offset of row height plus the pixel value for 50
                                // lifts the popup above the row it belongs to.
                                popupWindow.showAsDropDown(view, 0, -height - width);
                            }
                        });
                        listView.setAdapter(adapter);
                        if (adapter.isEmpty()) frameView.setEmptyShown(true);
                        frameView.setContainerShown(true);
                    } else {
                        if (isRefresh) {
                            adapter.swapItems(list);
                        } else {
                            // Example: after page 1 the field is 1, pull-up requests page 2, and
                            // this success raises the field to 2.
                            this.pageIndex++;
                            adapter.addItems(list);
                        }
                    }
                    // The load-more footer is shown only while the server reports another page.
                    listView.setFooterShown(model.hasNext());
                    if (adapter.isEmpty()) frameView.setEmptyShown(true);
                    listView.onRefreshComplete();
                }, e ->{
                    if (getActivity() == null) return;
                    listView.onRefreshComplete();
                    // An API error while nothing is listed ends with the empty view and no retry
                    // hook.
                    if (e instanceof ApiError) {
                        if (adapter == null||adapter.isEmpty()) {
                            showEmptyState();
                            return;
                        }
                    }
                    // Without a network the frame view gets the retry. With a network, the footer
                    // gets it when items are listed, so they stay visible, and the frame view gets
                    // it otherwise. Each retry repeats the same isRefresh and page.
                    if (!RxHttp.checkNetWork()){
                        frameView.setRepeatRunnable(()->{
                            loadReplies(isRefresh, pageIndex);
                        });
                    }else{
                        if (adapter != null && !adapter.isEmpty()) {
                            listView.setFooterTryListener(()->{
                                loadReplies(isRefresh, pageIndex);
                            });
                        }else{
                            frameView.setRepeatRunnable(()->{
                                loadReplies(isRefresh, pageIndex);
                            });
                        }
                    }
                });
    }

    private void showEmptyState() {
        frameView.setEmptyShown(true);
    }

    private void praiseComment(final ReplyMessage mReplyMessage) {
        String uid = App.getUid();
        // A logged-in user cannot praise their own comment; an empty uid skips this check.
        if (!TextUtils.isEmpty(uid) && uid.equals(mReplyMessage.uid)) {
            ToastUtils.showToast(R.string.myself_review);//不能给自己点赞
            return;
        }
        String articleid = mReplyMessage.isHeader ? mReplyMessage.article_id : mReplyMessage.parent.article_id;
        HttpManager.request(this, "prise_comment", new HttpManager.ResponseParamsListener() {
            @Override
            public void onSuccess(boolean statusOK, int mRequestCode, Map<String, String> headers,
                                  String mUrl) {
                if (!statusOK || getActivity() == null) return;
                CommenBean result = JsonUtils.fromJson(mUrl, CommenBean.class);
                // On success the count and flag are updated on the same entry that the menu check
                // reads, and the list is redrawn.
                if (result != null && result.success) {
                    if (mReplyMessage != null) {
                        if (mReplyMessage.isHeader) mReplyMessage.support++;
                        else mReplyMessage.parent.support++;
                        if (mReplyMessage.isHeader) mReplyMessage.is_support = 1;
                        else mReplyMessage.parent.is_support = 1;
                    }
                    ToastUtils.showPrompt(App.getStr(R.string.add_praise_success));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(boolean alert, Exception error) {
            }
        }, articleid, mReplyMessage.commentid);
    }

    /**
     * 评论举报
     */
    private void feedbackComment(final ReplyMessage mReplyMessage) {
        String articleid = mReplyMessage.isHeader ? mReplyMessage.article_id : mReplyMessage.parent.article_id;
        HttpManager.request(this, "comment_feed_back", new HttpManager.ResponseParamsListener() {
            @Override
            public void onSuccess(boolean statusOK, int mRequestCode, Map<String, String> map, String response) {
                // A non-OK status is reported as already reported; a failed request shows nothing.
                if (statusOK) {
                    ToastUtils.showPrompt(App.getStr(R.string.feed_back_success));
                } else {
                    ToastUtils.showPrompt(App.getStr(R.string.already_feed_back));
                }
            }

            @Override
            public void onFail(boolean alert, Exception error) {
            }
        }, articleid, mReplyMessage.commentid);
    }

    private void showCommentDialog(final ReplyMessage mReplyMessage) {//回复
        Loger.log("name:" + mReplyMessage.nickname);
        RunUtils.runOnUiThread(() -> {
            if (getActivity() == null) return;
            // The dialog's third callback argument is passed on as the comment text.
            CommentDialog dialog = new CommentDialog(getActivity(),(dd, progressBar,asyncToken) -> postComment(dd, progressBar,mReplyMessage,asyncToken));
            dialog.setHint(App.getStr(R.string.postcomment) + mReplyMessage.nickname);
            dialog.show();
        });
    }

    @Override
    public void onClick(View v) {
        // Only the empty container triggers a reload; it starts over from page 1 with the progress
        // view.
        if (v.getId() == R.id.empty_container) {
            frameView.setProgressShown(true);
            pageIndex = 1;
            loadReplies(true, pageIndex);
        }
    }

    private void postComment(final Dialog dialog, final ProgressBar progressBar, final ReplyMessage mReplyMessage, String content) {
        String articleid = mReplyMessage.isHeader ? mReplyMessage.article_id : mReplyMessage.parent.article_id;
        HttpManager.request(this, "post_comment", new HttpManager.ResponseParamsListener() {
            @Override
            public void onSuccess(boolean statusOK, int mRequestCode, Map<String, String> headers,
                                  String response) {
                if (getActivity() == null) return;
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                // On success the score from the response's score header is shown and the dialog
                // closes. On a non-OK status a ButtonStateEvent is posted and the dialog stays
                // open, so the text can be sent again.
                if (statusOK && getActivity() != null) {
                    String key = "score";
                    int score = JsonUtils.parseInt(headers.get(key));
                    ToastUtils.showScoreToast(getActivity(), score);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else {
                    BusProvider.post(new ButtonStateEvent(1, true));
                    ToastUtils.showErrorToast(R.string.comment_fail);
                }
            }

            @Override
            public void onFail(boolean noNet, Exception error) {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                // With no network the dialog stays open and the send button is re-enabled through
                // the event; any other failure closes it.
                if (noNet) {
                    BusProvider.post(new ButtonStateEvent(1, true));
                    ToastUtils.showToast(App.getStr(R.string.no_network));
                } else {
                    ToastUtils.showToast(App.getStr(R.string.comment_post_fail));
                    if (dialog != null) dialog.dismiss();
                }
            }
        }, articleid, mReplyMessage.commentid, content, 1, mReplyMessage.uid);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // With no adapter yet, pull-up just ends the refresh animation instead of requesting a
        // page.
        if (adapter != null) loadReplies(false, pageIndex + 1); else listView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // Pull-down always restarts from page 1, and the list is replaced rather than appended.
        pageIndex = 1;
        loadReplies(true, pageIndex);
    }

    @Override
    public void clearMessages(View view) {
        if (getActivity() == null)
            return;
        // Nothing to clear: no confirmation bar is shown.
        if (adapter == null || adapter.isEmpty()) return;
        new SnackBar(getActivity(), App.getStr(R.string.clear_message_tip), App.getStr(R.string.ok), v -> {
                // Checked again at tap time, because the list may have emptied while the bar was
                // showing.
                if (adapter == null || adapter.isEmpty()) return;
                RestApi.getApiService().clearMessage("comment", System.currentTimeMillis())
                        .compose(RxSchedulers.io_main())
                        .subscribe(result -> {
                            if (getActivity() == null) return;
                            adapter.clearItems();
                            adapter.notifyDataSetChanged();
                            frameView.setEmptyShown(true);
                            listView.setFooterShown(false);
                            // The view handed to clearMessages must be a ViewGroup, or this cast
                            // throws.
                            PromptUtils.showPrompt(getActivity(), App.getStr(R.string.clear_message_complete), (ViewGroup) view);

                        }, e -> {
                            Logcat.logError(e, "clearMessage");
                            if (getActivity() == null) return;
                            PromptUtils.showPrompt(getActivity(), App.getStr(R.string.clear_message_fail), (ViewGroup) view);

                        });
        }).show();
    }
}
