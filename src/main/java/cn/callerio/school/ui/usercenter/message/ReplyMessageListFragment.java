/*
 * Shows a pull-to-refresh list of reply messages, loads it page by page from the REST service, and
 * lets the user copy, reply to, report or praise a reply, or clear the whole list. Views are bound
 * in onCreateView and the first load starts from onActivityCreated through initList. Every page
 * request goes through loadMessages, and its result ends in onLoadSuccess or onLoadError. The
 * adapter is built from the first successful response; after that it only replaces items on
 * refresh or appends them on load-more. Praise requests change the shown ReplyMessage objects
 * directly, so the adapter only needs a redraw.
 */
package cn.callerio.school.ui.usercenter.message;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.news.net.ApiError;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RESTResult;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.lordenor.wxrd.bean.CommenBean;
import com.lordenor.wxrd.bean.ReplyMessage;
import com.lordenor.wxrd.event.ButtonStateEvent;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.list.adapter.ReplyCommentAdapter;
import com.lordenor.wxrd.listener.OnTitleMenuSelectListener;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.MyFragment;
import com.lordenor.wxrd.ui.dialog.CommentDialog;
import com.lordenor.wxrd.ui.dialog.SnackBar;
import com.lordenor.wxrd.ui.menu.CommentPopupWindow;
import com.lordenor.wxrd.util.CopyUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 回复消息列表
 */
public class ReplyMessageListFragment extends MyFragment implements OnTitleMenuSelectListener, PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {

    /**
     * Null until the first successful load. Later loads reuse it, and several handlers treat null
     * the same as an empty list.
     */
    private ReplyCommentAdapter adapter;
    /**
     * Last page shown. Pull-down resets it to 1, and only a successful load-more moves it on, so a
     * failed load-more asks for the same next page again.
     */
    private int page = 1;
    /**
     * Created on the first reply click and reused afterwards; its click listener is set again on
     * each click for that message.
     */
    private CommentPopupWindow popupWindow;

    @BindView(R.id.lv_list)
    PullToRefreshListView mListview;
    @BindView(R.id.frameview)
    StateView mFrameView;

    /**
     * Runs after onCreateView has bound mListview and mFrameView, so both views exist when the
     * first request is sent.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListview.setBackgroundResource(R.color.white);
        initList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_refreshlist_expand, container, false);
        // Must run before onActivityCreated, which reads the bound fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel: 10.3 dp at density 1.5 gives
     * (int)(15.45 + 0.5) = 15.
     */
    public int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // Pull-down starts again from page 1 and asks for the items to be replaced rather than
        // appended.
        page = 1;
        loadMessages(true, page);
    }

    @Override
    public void onMenuSelected(View view) {
        if (getActivity() == null) {
            return;
        }
        // With no list there is nothing to clear, so no confirmation is shown.
        if (adapter == null || adapter.isEmpty()) {
            return;
        }
        // The OK button runs clearMessages and passes on the menu view as the container for the
        // result prompt.
        new SnackBar(getActivity(), App.getAppString(R.string.clear_message_tip),
                App.getAppString(R.string.ok),
                v -> clearMessages(view, v)
        ).show();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // Load-more needs an existing adapter to append to; without one, the pull indicator is
        // just closed.
        if (adapter != null) {
            // Asks for page + 1 but leaves page unchanged until onLoadSuccess appends the items.
            loadMessages(false, page + 1);
        } else {
            mListview.onRefreshComplete();
        }
    }

    /**
     * 加载消息
     *
     * @param page      分页
     * @param isRefresh true 是刷新
     */
    private void loadMessages(boolean isRefresh, int page) {
        // The second argument is the current time in whole seconds.
        RestApi.getApiService().replies(page, System.currentTimeMillis() / 1000)
                .compose(RxSchedulers.io_main())
                .subscribe(baseResponseModel -> {
                    onLoadSuccess(isRefresh, page, baseResponseModel);
                }, throwable -> onLoadError(isRefresh, page, throwable));
    }


    /**
     * 初始化评论列表
     */
    private void initList() {
        // BOTH turns on pull-down refresh and pull-up load-more, and both call back into this
        // fragment.
        mListview.setMode(PullToRefreshBase.Mode.BOTH);
        mListview.setOnRefreshListener(this);
        // The loading state stays up until the first response or error.
        mFrameView.showLoading();
        loadMessages(true, page);
    }

    private void onLoadSuccess(boolean isRefresh, int pageIndex, BaseResponseModel responseModel) {
        // A response can arrive after the fragment has left its activity; all view updates are
        // then skipped.
        if (getActivity() == null) {
            return;
        }
        responseModel.toString();
        final ArrayList replyMessages = (ArrayList) responseModel.getItems();
        if (getActivity() == null) {
            return;
        }
        // A bus event is posted on every successful load, refresh or load-more.
        BusProvider.post(new InitUserDataEvent());
        mFrameView.showContent();
        // The first response builds the adapter from its items whatever isRefresh says; later
        // responses replace or append.
        if (adapter == null) {
            adapter = new ReplyCommentAdapter(getActivity(), replyMessages);
            adapter.setOnCommentListener(new ReplyCommentAdapter.OnCommentListener() {
                @Override
                public void onContentClick(View view, ReplyMessage replyMessage) {
                }

                @Override
                public void onReplyClick(View view, int position, ReplyMessage replyMessage) {
                    if (popupWindow == null) {
                        popupWindow = new CommentPopupWindow(getActivity());
                    }
                    View praiseView = popupWindow.findChildView(R.id.tv_prise);
                    // Praise is offered only for header or bottom entries.
                    if (replyMessage.isHeader || replyMessage.isBottom) {
                        praiseView.setVisibility(View.VISIBLE);
                    } else {
                        praiseView.setVisibility(View.GONE);
                    }
                    // The listener is replaced on each click, so the popup acts on the message
                    // clicked last.
                    popupWindow.setOnClickLitener(v -> onPopupMenuSelected(replyMessage, v));
                    // Places the popup above the clicked row: the y offset is -height - 50 dp, so
                    // a 120 px row at density 3 gives -120 - 150 = -270 px.
                    int y_offset = UnitUtils.dpToPx(App.getAppContext(), 50.0f);
                    int height = view.getHeight();
                    popupWindow.showAsDropDown(view, 0, -height - y_offset);
                }

                private void onPopupMenuSelected(ReplyMessage replyMessage, View view) {
                    switch (view.getId()) {
                        case R.id.tv_copy:
                            CopyUtils.copyText(replyMessage.content);
                            break;
                        case R.id.tv_reply:
                            replyComment(replyMessage);
                            break;
                        case R.id.tv_report:
                            reportComment(replyMessage);
                            break;
                        case R.id.tv_prise:
                            // A header entry keeps its own support flag, and any other entry uses
                            // its parent's; 0 means not yet praised.
                            if ((replyMessage.isHeader ? replyMessage.is_support : replyMessage.parent.is_support) == 0) {
                                praiseComment(replyMessage);
                            } else {
                                ToastUtils.showToastRes(R.string.already_review);
                            }
                            break;
                    }
                }

                @Override
                public void onItemClick(View view, ReplyMessage replyMessage) {
                    replyComment(replyMessage);
                }
            });
            mListview.setAdapter(adapter);
            if (adapter.isEmpty()) {
                mFrameView.showNoMessage();
            }
            mFrameView.showContent();
        } else {
            if (isRefresh) {
                adapter.replaceItems(replyMessages);
            } else {
                // The page counter advances only here, after a successful append.
                page++;
                adapter.addItems(replyMessages);
            }
        }
        // The load-more footer is shown only while the server reports another page.
        mListview.setFooterShown(responseModel.hasNext());
        if (adapter.isEmpty()) {
            mFrameView.showNoMessage();
        }
        // Closes the pull indicator on every success path.
        mListview.onRefreshComplete();
    }

    /**
     * 重新加载消息
     */
    private void reloadMessages(boolean isRefresh, int pageIndex) {
        loadMessages(isRefresh, pageIndex);
    }

    /**
     * 重新加载
     */
    private void retryLoad(boolean isRefresh, int pageIndex, View v) {
        mFrameView.showLoading();
        // Shows the loading state for one second, then requests the same page in the same mode.
        new Handler().postDelayed(() -> reloadMessages(isRefresh, pageIndex), 1000);
    }

    /**
     * 加载更多重试
     */
    private void loadMoreRetry(boolean isRefresh, int pageIndex) {
        loadMessages(isRefresh, pageIndex);
    }

    /**
     * 加载失败
     */
    private void onLoadError(boolean isRefresh, int pageIndex, Throwable throwable) {
        if (getActivity() == null) {
            return;
        }

        // The indicator is closed first so that no error path leaves it spinning.
        mListview.onRefreshComplete();
        // An ApiError with nothing on screen shows the error state with no retry action. An
        // ApiError with items on screen falls through to the checks below.
        if (throwable instanceof ApiError) {
            if (adapter == null || adapter.isEmpty()) {
                showErrorState();
                return;
            }
        }

        // When offline, the error view's retry action runs retryLoad with the same page and mode.
        if (!RxHttp.checkNetWork()) {
            mFrameView.showNetWorkError(v -> retryLoad(isRefresh, pageIndex, v));
        } else {
            if (adapter == null || adapter.isEmpty()) {
                mFrameView.showNoMessage();
            } else {
                // When online with items already shown, the footer's retry action reloads the
                // failed page in the same mode.
                mListview.setFooterTryListener(() -> loadMoreRetry(isRefresh, pageIndex));
            }
        }
    }

    private void showErrorState() {
        mFrameView.showNetWorkError(null);
    }

    /**
     * 清除信息完成
     */
    private void onClearSuccess(View view, RESTResult restResult) {
        // The local list is emptied only after the server has confirmed the clear.
        adapter.clearItems();
        adapter.notifyDataSetChanged();
        mFrameView.showNoMessage();
        mListview.setFooterShown(false);
        // The view from onMenuSelected is cast to ViewGroup to hold the prompt, so it must be one.
        PromptUtils.showCroutonInGroup(getActivity(), App.getAppString(R.string.clear_message_complete), (ViewGroup) view);
    }

    /**
     * 清除信息失败
     */
    private void onClearError(View view, Throwable throwable) {
        Logcat.d(throwable, "clearMessage");
        PromptUtils.showCroutonInGroup(getActivity(), App.getAppString(R.string.clear_message_fail), (ViewGroup) view);
    }

    /**
     * 清除消息
     *
     * @param view  显示提示的容器view
     * @param confirmButton 确认按钮
     */
    private void clearMessages(View view, View confirmButton) {
        // Checked again because the list may have emptied while the confirmation was open.
        if (adapter == null || adapter.isEmpty()) {
            return;
        }
        // Clears the "comment" type, stamped with the current time in milliseconds.
        RestApi.getApiService().clearMessage("comment", System.currentTimeMillis())
                .compose(RxSchedulers.io_main())
                .subscribe((restResult) -> {
                    onClearSuccess(view, restResult);
                }, (throwable -> {
                    onClearError(view, throwable);
                }));
    }

    /**
     * 回复评论
     */
    private void replyComment(ReplyMessage replyMessage) {
        Loger.debug("name:" + replyMessage.nickname);
        // The dialog is shown through RunUtils.runOnUiThread, because this is also reached from
        // popup and item callbacks.
        RunUtils.runOnUiThread(() -> showCommentDialog(replyMessage));
    }

    private void praiseComment(ReplyMessage reply) {
        String uid = App.getAppUserId();
        // Users cannot praise their own reply; the check is skipped when there is no logged-in
        // user id.
        if (!TextUtils.isEmpty(uid) && uid.equals(reply.uid)) {
            ToastUtils.showToastRes(R.string.myself_review);
            return;
        }
        // A non-header entry takes its article id from its parent, so parent must be set for such
        // entries.
        String articleId = reply.isHeader ? reply.article_id : reply.parent.article_id;
        HttpManager.request(this, "prise_comment", new HttpManager.ResponseParamsListener() {
            @Override
            public void onSuccess(boolean isSuccess, int result, Map<String, String> responseParams, String response) {
                if (isSuccess) {
                    if (getActivity() == null) {
                        return;
                    }
                    CommenBean commenBean = JsonUtils.parseObject(response, CommenBean.class);
                    // The praise counts only when the transport reports success and the parsed
                    // body's success flag is set.
                    if (commenBean != null && commenBean.success) {
                        if (reply != null) {
                            // Updates the count and flag on the object the adapter shows, so the
                            // redraw below reflects the praise at once.
                            if (reply.isHeader) {
                                reply.support++;
                                reply.is_support = 1;
                            } else {
                                reply.parent.support++;
                                reply.parent.is_support = 1;
                            }
                        }
                        ToastUtils.showToast(App.getAppString(R.string.add_praise_success));
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(boolean networkError, Exception e) {
            }
        }, articleId, reply.commentid);

    }

    /**
     * 举报
     */
    private void reportComment(ReplyMessage message) {
        String articleId = message.isHeader ? message.article_id : message.parent.article_id;
        HttpManager.request(this, "comment_feed_back", new HttpManager.ResponseParamsListener() {
            @Override
            public void onSuccess(boolean isSuccess, final int result, Map<String, String> responseParams, String response) {
                // A response without success is taken to mean the comment was already reported.
                if (isSuccess) {
                    ToastUtils.showToast(App.getAppString(R.string.feed_back_success));
                } else {
                    ToastUtils.showToast(App.getAppString(R.string.already_feed_back));
                }
            }

            @Override
            public void onFail(boolean networkError, Exception e) {

            }
        }, articleId, message.commentid);
    }

    /**
     * 弹出评论对话框
     */
    private void showCommentDialog(ReplyMessage message) {
        if (getActivity() == null) {
            return;
        }
        // The dialog's send callback passes the dialog, its progress bar and the typed text to
        // postComment.
        CommentDialog dialog = new CommentDialog(getActivity(), (dlg, progressBar, input) -> postCommentFromDialog(message, dlg, progressBar, input));

        // The hint is the comment prompt followed by the nickname of the person being answered.
        dialog.setHint(App.getAppString(R.string.postcomment) + message.nickname);
        dialog.show();
    }

    private void postCommentFromDialog(ReplyMessage message, CommentDialog dialog, ProgressBar progressBar, String input) {
        postComment(dialog, progressBar, message, input);
    }

    private void postComment(final Dialog dialog, final ProgressBar progressBar, ReplyMessage message, String content) {
        String articleId = message.isHeader ? message.article_id : message.parent.article_id;
        HttpManager.request(this, "post_comment", new HttpManager.ResponseParamsListener() {

            @Override
            public void onFail(boolean networkError, Exception e) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // On a network error the dialog stays open and a ButtonStateEvent(1, true) is
                // posted; other failures close it.
                if (networkError) {
                    BusProvider.post(new ButtonStateEvent(1, true));
                    ToastUtils.showCustomToast(App.getAppString(R.string.no_network));
                } else {
                    ToastUtils.showCustomToast(App.getAppString(R.string.comment_post_fail));
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onSuccess(boolean isSuccess, int result, Map<String, String> responseParams, String response) {
                if (getActivity() == null) {
                    return;
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (isSuccess && getActivity() != null) {
                    // The score comes from the "score" response parameter and is shown to the
                    // user.
                    int score = JsonUtils.parseInt(responseParams.get("score"));
                    ToastUtils.showCommentScore(getActivity(), score);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else {
                    // A rejected comment leaves the dialog open and posts the same button-state
                    // event as a network error.
                    BusProvider.post(new ButtonStateEvent(1, true));
                    ToastUtils.showCustomToastRes(R.string.comment_fail);
                }
            }
        }, articleId, message.commentid, content, 1, message.uid);
    }

}
