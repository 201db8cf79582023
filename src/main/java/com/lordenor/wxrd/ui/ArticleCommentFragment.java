/*
 * Shows an article's comment list and lets the user post, reply to, praise, copy and report
 * comments. Data enters through loadComments, which is started once from initView and again on
 * each pull-up with the adapter's last key. It parses hot and new comment lists on the response
 * and builds or extends the adapter on the main thread. Posting goes through submitComment, which
 * either splices the returned comment into the list or, for replies, drops the adapter and reloads
 * the first page. The fields adapter and lastRequestKey are shared by these paths: a null adapter
 * means "next result is the first page", and lastRequestKey stops the same page being requested
 * twice.
 */
package com.lordenor.wxrd.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.UserMainActivity;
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
import com.lordenor.wxrd.rxhttp.RxHttp;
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
import cn.callerio.core.control.util.UnitUtils;

import java.util.ArrayList;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 文章评论Fragment
 *
 */
@ViewClick(ids = {R.id.rl_comment_layout})
public class ArticleCommentFragment extends TitleBarFragment implements View.OnClickListener, OperatListener, PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {

	// Returns a fragment with no arguments, while initView reads "articleid" from getArguments(),
	// so callers must set the arguments before the fragment is attached.
	public static Fragment newInstance() {
		return new ArticleCommentFragment();
	}

	@ID(id = R.id.titlebar_container)
	private TitleBar titleBar;
	@ID(id = R.id.listview_articlecomment)
	private PullToRefreshListView listView;
	@ID(id = R.id.rl_container)
	private RelativeLayout containerLayout;
	@ID(click = true, id = R.id.fv_comment_layout)
	private FrameView frameView;

	private CommentPopupWindow popupWindow;
	private ArticleCommentAdapter adapter;

	// Read once in initView and sent with every load, post, praise and report request.
	private String articleId;
	// 用于上拉加载更多时keepKey是否一致
	private String lastRequestKey;
	// Written when hot comments are present but not read by any method in this class.
	private int page = 1;

	@Override
	public View onCreateView(Context context,LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// ViewHelper.init gets the fragment and the inflated view before the view is returned, so
		// the @ID fields are expected to be set by the time onActivityCreated calls initView.
		View view = inflater.inflate(R.layout.fragment_articledetailcomment, container, false);
		ViewHelper.init(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@SuppressWarnings("unchecked")
	private void initView() {
		// A null arguments bundle would throw here.
		articleId = getArguments().getString("articleid");
		// Replaces the @ID-injected title bar with the one from the parent class.
		titleBar = getTitleBar();
		titleBar.setTitle(R.string.comment);
		titleBar.setBackListener(this);

		frameView.setProgressShown(true);
		// The fragment itself receives the frame view's empty-state clicks, which onClick treats
		// like the comment bar (empty_container).
		frameView.setEmptyListener(this);

		// 下拉不刷新，上拉刷新
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(this);

		// First-page request; with adapter still null, the result builds a new adapter instead of
		// appending.
		loadComments(articleId, null, null, 1);
	}

	// The varargs are passed unchanged to the "article_comment" request and reused by every retry
	// runnable in the error handler, so a retry repeats the exact page that failed. The first page
	// is sent as (articleId, null, null, 1) and later pages as (articleId, null, lastKey).
	private void loadComments(Object... params) {
		titleBar.showProgress(true);
		RxHttp.callObservable(this, "article_comment", params)
				.t(r -> r.params)
				.t(map -> {
					// hasnext counts as true only when it parses to 1; any other value, including
					// a missing key, means no more pages.
					boolean hasNext = 1 == JsonUtils.parseInt(map.get("hasnext")); // 是否有更多评论
					final ArrayList<ArticleComment> hotComments = JsonUtils.getList(map.get("hot_comment"), ArticleComment.class); // 热门评论
					final ArrayList<ArticleComment> comments = JsonUtils.getList(map.get("new_comment"), ArticleComment.class); // 最新评论

					// Packs the raw map, the hasNext flag and both lists into nested pairs so the
					// one value can reach the main-thread handler below.
					return new Pair<>(new Pair<>(map, hasNext), new Pair<>(hotComments, comments));
				})
				.a(AndroidSchedulers.mainThread())
				.b(pair -> {
					// The response can arrive after the fragment has left its activity; touching
					// views then is skipped.
					if (getActivity() == null) return;
					titleBar.showProgress(false);
					Pair<Pair<Map<String, String>, Boolean>, Pair<ArrayList<ArticleComment>, ArrayList<ArticleComment>>> data = pair;
					Pair<Map<String, String>, Boolean> mapBoolPair = data.first;
					Map<String, String> map = mapBoolPair.first;
					Boolean hasNext = mapBoolPair.second;
					Pair<ArrayList<ArticleComment>, ArrayList<ArticleComment>> listPair = data.second;
					ArrayList<ArticleComment> hotComments = listPair.first;
					ArrayList<ArticleComment> comments = listPair.second;

					// No adapter means this is the first page, or a reload after a reply was
					// posted. Each non-empty list gets a title row in front of it, so hot [a,b]
					// and new [c] become [hot title, a, b, new title, c].
					if (adapter == null) {
						ArrayList<ArticleComment> _comments = new ArrayList<>();
						if (hotComments != null && !hotComments.isEmpty()) {
							_comments.add(new ArticleComment(App.getStr(R.string.hot_comment)));
							_comments.addAll(hotComments);
							page = _comments.size() + 1;
						}
						if (comments != null && !comments.isEmpty()) {
							_comments.add(new ArticleComment(App.getStr(R.string.new_comment)));
							_comments.addAll(comments);
						}
						// Only this path attaches the listener; the adapter built in submitComment
						// has none.
						adapter = new ArticleCommentAdapter(getActivity(), articleId, _comments);
						adapter.setOnCommentListener(new ArticleCommentAdapter.OnCommentListener() {
							@Override
							public void onCommentClick(View view, final int position, final ArticleComment articleComment) {
								showCommentDialog(articleComment, position);
							}

							@Override
							public void onReplyClick(View view, final int position, final ArticleComment articleComment) {
								if (getActivity() == null) return;
								// 回复某一条评论
								new CommentDialog(getActivity(), (p1, p2, content) -> {
									submitComment(p1, p2, articleComment, content, position, true);
								}).setHint(App.getStr(R.string.postcomment) + articleComment.nickname).show();
							}

							@Override
							public void onMoreClick(View view, final int position, final ArticleComment articleComment) {
								// One popup is created lazily and reused, and its click listener
								// is replaced on every open so it acts on the row that was tapped.
								if (popupWindow == null) {
									popupWindow = new CommentPopupWindow(getActivity());
								}

								View priseView = popupWindow.findViewById(R.id.tv_prise);
								// The praise entry appears only for header or bottom rows.
								if (articleComment.isHeader || articleComment.isBottom) {
									priseView.setVisibility(View.VISIBLE);
								} else {
									priseView.setVisibility(View.GONE);
								}

								popupWindow.setOnClickLitener(p -> {
									switch (p.getId()) {
										case R.id.tv_reply:
											showCommentDialog(articleComment, position);
											break;
										case R.id.tv_prise:
											// A header row keeps its own support state; any other
											// row checks its parent, matching how praiseComment
											// updates the count.
											if ((articleComment.isHeader ? articleComment : articleComment.parent).is_support == 0) {
												praiseComment(articleComment);
											} else {
												ToastUtils.showWarning(R.string.already_review);
											}
											break;
										case R.id.tv_copy:
											CopyUtils.copyText(articleComment.content);
											break;
										case R.id.tv_report:
											reportComment(articleComment);
											break;

										default:
											break;
									}
								});
								// The y offset is the row height plus 50dp, moving the popup above
								// the row: for a 120px row at 3x density the offset is -(120 +
								// 150) = -270px.
								int margin = UnitUtils.dp2px(App.getAppContext(), 50);
								int viewH = view.getHeight();
								popupWindow.showAsDropDown(view, 0, -viewH - margin);
							}

							@Override
							public void onUserClick(View view, final ArticleComment articleComment) {
								Intent intent = new Intent(getActivity(), UserMainActivity.class);
								intent.putExtra("uid", articleComment.uid);
								intent.putExtra("name", articleComment.nickname);
								intent.putExtra("cover", articleComment.avatar);
								getActivity().startActivity(intent);
							}
						});
						listView.setAdapter(adapter);
					} else {
						// For later pages only new comments are appended. An empty page turns off
						// pulling and the footer for good.
						if (comments != null && !comments.isEmpty()) {
							adapter.addItems(comments);
						} else {
							listView.setMode(PullToRefreshBase.Mode.DISABLED);
							listView.setFooterShown(false);
						}
					}

					// The footer stays only when this page added comments and the server reports
					// more; for example, 10 comments with hasnext 0 hide it.
					listView.setFooterShown(comments != null && !comments.isEmpty() && hasNext);
					if (adapter != null && adapter.isEmpty()) {
						frameView.setEmptyShown(true);
						listView.setFooterShown(false);
					} else {
						frameView.setContainerShown(true);
					}
					listView.onRefreshComplete();
				}, new ErrorAction() {
					@Override
					public void call(boolean status, HttpException e) {
						if (getActivity() == null) return;
						titleBar.showProgress(false);
						listView.onRefreshComplete();
						// Cleared so that the next pull-up with the same key is sent again rather
						// than ignored.
						lastRequestKey = null;
						switch (e.code) {
							case -1:
								// Code -1 sets a retry on the frame view only when nothing is
								// shown yet; with items on screen only the refresh indicator is
								// stopped.
								if ((adapter == null) || adapter.isEmpty()) frameView.setRepeatRunnable(() -> loadComments(params));
								break;
							// Code 5 means no comments: an empty list shows the empty state,
							// otherwise only the footer is hidden.
							case 5: // 无评论
								if ((adapter == null) || adapter.isEmpty()) {
									frameView.setEmptyShown(true);
								} else {
									listView.setFooterShown(false);
								}
								break;
							default:
								if ((adapter == null) || adapter.isEmpty()) {
									frameView.setRepeatRunnable(() -> loadComments(params));
								} else {
									// With items already shown, the retry goes on the list footer,
									// leaving the current items visible.
									listView.setFooterTryListener(() -> loadComments(params));
								}

								break;
						}

					}
				});
	}

	private void praiseComment(final ArticleComment articleComment) {
		String uid = App.getUid();
		// Praising one's own comment is stopped before any request; a missing uid skips the check.
		if (!TextUtils.isEmpty(uid) && uid.equals(articleComment.uid)) {
			ToastUtils.showWarning(R.string.myself_review);
			return;
		}
		RxHttp.call(this, "prise_comment", response -> {
			if (getActivity() == null) return;
			CommenBean bean = JsonUtils.getObject(response.result, CommenBean.class);
			if (bean == null || !bean.success) return;
			if (articleComment != null) {
				// Mirrors the rule in onMoreClick: the count and flag go on the header row itself,
				// or on the parent for other rows, then the list is redrawn.
				if (articleComment.isHeader) {
					articleComment.support++;
					articleComment.is_support = 1;
				} else {
					articleComment.parent.support++;
					articleComment.parent.is_support = 1;
				}
			}
			ToastUtils.showMessage(App.getStr(R.string.add_praise_success));
			adapter.notifyDataSetChanged();
		}, articleId, articleComment.id);
	}

	private void reportComment(final ArticleComment articleComment) {
		HttpManager.request(this, "comment_feed_back", new HttpManager.ResponseParamsListener() {
			@Override
			public void onSuccess(boolean flag, int v, Map<String, String> params, final String s) {
				// true means the report was accepted; false is shown as already reported.
				if (flag) {
					ToastUtils.showMessage(App.getStr(R.string.feed_back_success));
				} else {
					ToastUtils.showMessage(App.getStr(R.string.already_feed_back));
				}
			}

			@Override
			public void onFail(boolean flag, Exception ex) {

			}
		}, articleId, articleComment.id);

	}

	// Opens the plain comment dialog at position 0, with no reply flag.
	private void replyComment(final ArticleComment articleComment) {
		showCommentDialog(articleComment, 0);
	}

	private void showCommentDialog(final ArticleComment articleComment, final int position) {
		// Reads nickname before the activity check, so articleComment must not be null here.
		Loger.log("name:" + articleComment.nickname);
		if (getActivity() == null) return;
		new CommentDialog(getActivity(), (dialog, progressBar, content) -> {
			submitComment(dialog, progressBar, articleComment, content, position);
		}).setHint(App.getStr(R.string.postcomment) + articleComment.nickname).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titlebar_back:
				if (getActivity() != null) getActivity().finish();
				break;
			// The bottom comment bar and the empty view both post a top-level comment (no parent).
			case R.id.rl_comment_layout:
			case R.id.empty_container:
				new CommentDialog(getActivity(), (p1, p2, content) -> {
					submitComment(p1, p2, null, content, 0);
				}).show();
				break;

			default:
				break;
		}
	}

	// Plain comment or comment on an item: passes false for the reply flag, so parent_id is the
	// item's own id.
	private void submitComment(CommentDialog dialog,ProgressBar progressBar, final ArticleComment parentComment, String content, int position) {
		submitComment(dialog, progressBar, parentComment, content, position, false);
	}

	// parent_id is "-1" for a top-level comment, the parent's id for a reply to a sub-comment
	// (flag true), and the comment's own id otherwise. The last request argument is the replied-to
	// user's uid only for replies, else an empty string.
	private void submitComment(CommentDialog dialog,final ProgressBar progressBar, final ArticleComment parentComment, String content, final int position, final Boolean flag) {
		final String parent_id;
		if (parentComment == null) {
			parent_id = "-1";
		} else if (flag) {
			parent_id = parentComment.parent.id;
		} else {
			parent_id = parentComment.id;
		}
		HttpManager.request(this, "post_comment", new HttpManager.ResponseParamsListener() {
			@Override
			public void onSuccess(boolean flag, int v, Map<String, String> params, final String s) {
				if (getActivity() == null) return;
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
				if (flag) {
					int score = JsonUtils.parseInt(params.get("score"));
					ToastUtils.showScore(getActivity(), score);

					// No list change happens if the response has no parsable item, but the dialog
					// is still dismissed.
					final ArticleComment articleComment = JsonUtils.getObject(params.get("items"), ArticleComment.class);
					if (articleComment != null) {
						frameView.setContainerShown(true);
						// The adapter is built here without the listener that loadComments
						// attaches.
						if (adapter == null) {
							ArrayList<ArticleComment> comments = new ArrayList<>();
							comments.add(new ArticleComment(App.getStr(R.string.new_comment)));
							comments.add(articleComment);
							adapter = new ArticleCommentAdapter(getActivity(), articleId, comments);
							listView.setAdapter(adapter);
							listView.setFooterShown(false);
						} else if (adapter.isEmpty()) {
							ArrayList<ArticleComment> comments = new ArrayList<>();
							comments.add(new ArticleComment(App.getStr(R.string.new_comment)));
							comments.add(articleComment);
							adapter.insertItems(0, comments);
						} else {
							// 在评论列表中找到【最新评论】标题，然后在其后插入一条新的评论
							int count = adapter.getCount();
							int _position = position;
							// Top-level comments go right after the new comment title row; if no
							// such row exists, nothing is inserted and the new comment is not
							// shown until the next load.
							if (parent_id.equals("-1")) {
								for (int i = 0; i < count; i++) {
									ArticleComment _articleComment = (ArticleComment) adapter.getItem(i);
									if (!TextUtils.isEmpty(_articleComment.title) && _articleComment.title.equals(App.getStr(R.string.new_comment))) {
										ArrayList<ArticleComment> comments = new ArrayList<>();
										comments.add(articleComment);

										adapter.insertItems(i + 1, comments);
										break;
									}
								}
							} else {
								// Replies are not placed in the list. After 2000 ms the adapter
								// and key are reset and the first page reloads, so the server's
								// reply order is shown. The activity check skips this if the
								// screen is closing.
								RunUtils.runOnUiThread(() -> new Handler().postDelayed(() -> {
									if (getActivity() == null || getActivity().isFinishing()) return;
									adapter = null;
									lastRequestKey = null;
									loadComments(articleId, null, null, 1);
								}, 2000L));
							}
						}
					}
					if (dialog != null) {
						dialog.dismiss();
					}
				} else {
					// Posts ButtonStateEvent(1, true) and keeps the dialog open so the text can be
					// sent again.
					BusProvider.post(new ButtonStateEvent(1, true));
					ToastUtils.showFailure(R.string.comment_fail);
				}

			}

			@Override
			public void onFail(boolean flag, Exception ex) {
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
				// A true flag is taken as no network: the dialog stays open with the event posted.
				// Any other failure closes it.
				if (flag) {
					BusProvider.post(new ButtonStateEvent(1, true));
					ToastUtils.showText(App.getStr(R.string.no_network));
				} else {
					ToastUtils.showText(App.getStr(R.string.comment_post_fail));
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			}
		}, articleId, parent_id, content, 1, flag && parentComment != null ? parentComment.uid : "");
	}

	@Override
	public void onOperat(int type, Bundle data) {
		switch (type) {
			// Type 5 closes the screen; every other type is ignored.
			case 5:
				if (getActivity() != null) getActivity().finish();
				break;

			default:
				break;
		}
	}

	// Left empty; initView sets the list to pull only from the end.
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
		// No adapter means the first page has not loaded yet, so there is no key to page from.
		if (adapter == null) return;
		listView.setFooterShown(true);
		String keepKey = adapter.getLastKey();
		// Sends a request only when the adapter's last key differs from the last one sent. If key
		// "k1" was sent and the list still ends at "k1", the pull just completes. A null or empty
		// lastRequestKey always lets the request through.
		if (TextUtils.isEmpty(lastRequestKey) || !lastRequestKey.equals(keepKey)) {
			lastRequestKey = keepKey;
			loadComments(articleId, null, keepKey);
		} else {
			listView.onRefreshComplete();
		}
	}
}
