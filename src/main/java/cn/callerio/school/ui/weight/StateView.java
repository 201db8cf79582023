/*
 * Overlays this layout's own children with one of three state views: loading, empty or error. Each
 * public show method goes through setState, which hides the two unwanted views and then shows or
 * creates the wanted one; CONTENT hides all three. Each state view is inflated and added on its
 * first use only, and after that it is only switched between GONE and VISIBLE. The empty view's
 * message, image and retry button are set again on every call, so the latest call always wins.
 */
package cn.callerio.school.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.callerio.news.net.Kind;
import cn.callerio.news.net.RetrofitException;
import cn.callerio.school.R;

import java.util.ArrayList;
import java.util.List;

public class StateView extends RelativeLayout {

  /**
   * Each stays null until its state is first shown, which is why every hide method checks for null
   * before touching it.
   */
  View emptyView;
  View errorView;
  View loadingView;

  /**
   * Shared by all three lazy inflations and replaced each time one of them is created; only its
   * value at the moment of addView matters.
   */
  RelativeLayout.LayoutParams layoutParams;

  LayoutInflater inflater;

  /**
   * 空数据相关资源
   */
  private ImageView emptyImage;
  /**
   * Looked up once when the empty view is inflated and reused on later calls, so they are non-null
   * whenever showEmptyView reaches the binding code.
   */
  private TextView emptyText;
  private TextView emptyTryButton;

  /**
   * 错误相关资源
   */
  TextView errorTryButton;

  /**
   * Filled by addView with every child that has no tag or a tag other than the three state-view
   * names.
   */
  List<View> children = new ArrayList<>();

  public enum State {
    /**
     * In CONTENT none of the state views is visible, so only the layout's other children show.
     */
    CONTENT, LOADING, EMPTY, ERROR
  }

  public StateView(Context context) {
    super(context);
    initInflater(null);
  }

  public StateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInflater(attrs);
  }

  public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initInflater(attrs);
  }

  /**
   * 隐藏空数据视图
   */
  private void hideEmptyView() {
    if (emptyView != null) {
      emptyView.setVisibility(View.GONE);
    }
  }

  /**
   * 隐藏错误视图
   */
  private void hideErrorView() {
    if (errorView != null) {
      errorView.setVisibility(View.GONE);
    }
  }

  /**
   * 隐藏进度视图
   */
  private void hideLoadingView() {
    if (loadingView != null) {
      loadingView.setVisibility(View.GONE);
    }
  }

  /**
   * 初始化
   */
  private void initInflater(AttributeSet attrs) {
    // Every constructor calls this, so inflater is set before any show method can inflate a state
    // view.
    inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * 显示空数据视图
   */
  private void showEmptyView(String emptyInfo, int imageRes, String buttonText, OnClickListener onClickListener) {
    if (emptyView == null) {
      // Inflated with a null root, so the layout's own root parameters are dropped; the
      // MATCH_PARENT params below make it fill this layout, and since it is added after the
      // existing children, RelativeLayout draws it above them.
      emptyView = inflater.inflate(R.layout.empty_view2, null);
      layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

      emptyText = emptyView.findViewById(R.id.tv_empty);
      emptyImage = emptyView.findViewById(R.id.iv_empty);
      emptyTryButton = emptyView.findViewById(R.id.tv_try);

      addView(emptyView, layoutParams);
    } else {
      emptyView.setVisibility(View.VISIBLE);
    }

    // Runs on the first call and on later ones alike, so each call replaces the previous message
    // and image.
    emptyText.setText(emptyInfo);
    emptyImage.setImageResource(imageRes);
    // The button shows only when a listener is given, and buttonText is used only then;
    // showDefaultEmpty passes null and hides it, while showHistoryEmpty(listener) shows it with
    // its label.
    if (onClickListener != null) {
      emptyTryButton.setText(buttonText);
      emptyTryButton.setVisibility(View.VISIBLE);
      emptyTryButton.setOnClickListener(onClickListener);
    } else {
      emptyTryButton.setVisibility(View.GONE);
    }
  }

  /**
   * 显示进度视图
   */
  private void showLoadingView() {
    if (loadingView == null) {
      // Same lazy pattern as the empty view, but with nothing to bind after inflation.
      loadingView = inflater.inflate(R.layout.loading_view, null);
      layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

      addView(loadingView, layoutParams);
    } else {
      loadingView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 根据状态显示相关组件,开始进行状态的切换
   */
  private void setState(final State state, final String emptyInfo, final int imageRes, final String buttonText,
      OnClickListener onClickListener) {
    // Each case hides the other views before showing its own, so at most one state view is visible
    // after a call; showLoading after showEmpty leaves the empty view GONE and the loading view
    // VISIBLE.
    switch (state) {
      case CONTENT:
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
        break;
      case LOADING:
        hideEmptyView();
        hideErrorView();
        showLoadingView();
        break;
      case EMPTY:
        hideLoadingView();
        hideErrorView();
        showEmptyView(emptyInfo, imageRes, buttonText, onClickListener);
        break;
      case ERROR:
        hideLoadingView();
        hideEmptyView();
        setErrorView(onClickListener);
        break;
    }
  }

  /**
   * 设置重新加载按钮
   */
  private void setErrorView(OnClickListener onClickListener) {
    if (errorView == null) {
      errorView = inflater.inflate(R.layout.error_view, null);

      errorTryButton = errorView.findViewById(R.id.tv_try);

      layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

      addView(errorView, layoutParams);
    } else {
      errorView.setVisibility(View.VISIBLE);
    }
    // Set on every call, so the latest listener replaces any earlier one, and passing null removes
    // it.
    errorTryButton.setOnClickListener(onClickListener);
  }

  @Override
  public void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);
    // super.addView runs first, so every child is attached either way; only the recording in
    // children is filtered. The tag is compared with equals, so a tag that is not an equal String
    // never counts as a state view.
    if (child.getTag() == null || (!child.getTag()
        .equals("empty_view") && !child.getTag().equals("error_view") && !child.getTag().equals("loading_view"))) {
      children.add(child);
    }
  }

  /**
   * 显示没有参加的活动
   */
  public void showActivityEmpty() {
    showEmpty("您还没参加活动哟", R.drawable.activity_empty, null, null);
  }

  /**
   * 显示没有发布的文章
   */
  public void showPostEmpty() {
    showEmpty("您还没有发表文章哟", R.drawable.article_empty, null, null);
  }

  /**
   * 暂无评论
   */
  public void showCommentEmpty() {
    showEmpty("暂时还没有收到评论", R.drawable.comment_empty, null, null);
  }


  /**
   * 显示内容
   */
  public void showContent() {
    // Only hides the state views; content children are never hidden by this class, so they show
    // again.
    setState(State.CONTENT, null, 0, null, null);
  }

  /**
   * 显示默认空数据视图
   */
  public void showDefaultEmpty() {
    showEmpty("这里空空如也", R.drawable.empty, null, null);
  }

  /**
   * 显示空数据视图
   */
  public void showEmpty(String emptyInfo, int imageRes, String emptyTryText, OnClickListener onClickListener) {
    setState(State.EMPTY, emptyInfo, imageRes, emptyTryText, onClickListener);
  }


  /**
   * 显示错误视图
   */
  public void showError(String errorInfo, int imageRes, OnClickListener onClickListener) {
    setState(State.ERROR, errorInfo, imageRes, null, onClickListener);
  }


  /**
   * 网络类 RetrofitException 显示网络错误，其他 RetrofitException 不处理，其余异常显示错误视图
   */
  public void showExceptionError(Throwable throwable, OnClickListener onClickListener) {
    if (throwable instanceof RetrofitException) {
      RetrofitException exception = (RetrofitException) throwable;
      // For a RetrofitException of any other kind nothing changes, so whichever view was showing
      // stays.
      if (exception.getKind() == Kind.NETWORK) {
        showNetWorkError(onClickListener);
      }
    } else {
      // Passes no message or image, only the retry listener.
      showError(null, 0, onClickListener);
    }
  }

  /**
   * 显示进度视图
   */
  public void showLoading() {
    setState(State.LOADING, null, 0, null, null);
  }

  public void showNoMessage() {
    showEmpty("一条消息都没有收到", R.drawable.message_empty, null, null);
  }

  /**
   * 显示没有搜索到结果
   */
  public void showNoSearchResult() {
    showEmpty("没有查找到任何蛛丝马迹哟", R.drawable.search_empty, null, null);
  }

  /**
   * 显示没有创建团队
   */
  public void showNoTeam() {
    showEmpty("您还没有创建团队哟", R.drawable.team_empty, null, null);
  }

  /**
   * 显示没有发布任何作品
   */
  public void showArticleEmpty(OnClickListener onClickListener) {
    showEmpty("您没有发布任何作品", R.drawable.activity_empty, "立即报名", onClickListener);
  }

  /**
   * 显示空收藏
   */
  public void showCollectionEmpty(OnClickListener onClickListener) {
    showEmpty("没有收藏癖，去哪里找回忆", R.drawable.collection_empty, "马上收藏", onClickListener);
  }

  /**
   * 显示空历史
   */
  public void showHistoryEmpty(OnClickListener onClickListener) {
    showEmpty("还没有入你法眼滴", R.drawable.history_empty, "马上阅读", onClickListener);
  }

  /**
   * 显示网络错误
   */
  public void showNetWorkError(OnClickListener onClickListener) {
    showError("网络出错了，请点击刷新", R.drawable.network_error, onClickListener);
  }


}
