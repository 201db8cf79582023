/*
 * Shows one user's profile above a paged list of that user's articles, with pull-to-refresh and
 * loading of further pages while scrolling. loadData asks for the profile only on the first page,
 * when lastId is null, and always asks for the article page after lastId. Both replies arrive on
 * the main thread and update the shared state: the loading, endReached and empty flags, the item
 * list and the user. updateController then hands that whole state to the controller. onRefresh and
 * onDestroyView cancel pending requests and delayed callbacks through the same disposables and
 * handler.
 */
package cn.callerio.school.ui.sxx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.school.R;
import cn.callerio.school.api.ApiService;
import cn.callerio.school.model.SxxUser;
import cn.callerio.school.ui.weight.StateView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.quavanor.wxkd.moudle.db.UgcArticleModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SxxUserDetailsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mStateView)
    StateView mStateView;
    @BindView(R.id.recyclerView)
    EpoxyRecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    LinearLayoutManager layoutManager;
    SxxUserDetailsController controller;
    /**
     * Another page is requested once the first visible item is within five positions of the last
     * screenful.
     */
    private static final int PREFETCH_THRESHOLD = 5;
    //表示是否正在请求数据
    private boolean loading = false;
    //表示是否已加载完所有数据
    private boolean endReached = false;

    /**
     * Accumulates every loaded page; it is cleared only when a first-page reply arrives.
     */
    private List<UgcArticleModel> items = new ArrayList<>();
    /**
     * Paging cursor: null means the first page, otherwise it holds the last_id of the previous
     * reply.
     */
    private String lastId;
    /**
     * True only when the first page came back with zero items.
     */
    private boolean empty = false;

    /**
     * Holds both requests so that refresh and destroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Posts the delayed retry and load-more calls; removeCallbacksAndMessages(null) drops all of
     * them.
     */
    private final Handler handler = new Handler();

    private void loadData() {
        loading = true;
        // The profile is fetched only together with the first page, so scrolling to later pages
        // does not refetch it.
        if (lastId == null) {
            disposables.add(ApiService.Companion.getInstance()
                    .getSelfInfo(uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUserInfoLoaded, e -> {
                    }));
        }
        disposables.add(ApiService.Companion.getInstance()
                .getUserArticle(uid, lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onListLoaded, e -> onLoadError(e)));
    }

    private void onUserInfoLoaded(BaseResponseModel<SxxUser> model) throws Exception {
        user = model.getItems();
        updateController();
    }

    private void onListLoaded(BaseResponseModel<List<UgcArticleModel>> model) throws Exception {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        loading = false;
        // Any hasnext other than 1 ends paging; for example, hasnext 0 sets endReached and
        // onScrolled stops requesting.
        endReached = model.hasnext != 1;
        // Computed before lastId is overwritten below, because only a null lastId marks a
        // first-page reply.
        empty = lastId == null && model.getItems().size() == 0;
        // A first page, from startup or refresh, replaces the old items instead of appending to
        // them.
        if (lastId == null) {
            items.clear();
            mStateView.showContent();
        }
        lastId = model.last_id;
        items.addAll(model.getItems());
        updateController();
    }

    private void reload() {
        loadData();
    }

    private void onRetryClick(View v) {
        mStateView.showLoading();
        // The state view shows loading at once, and the request restarts one second later.
        handler.postDelayed(this::reload, 1000);
    }

    private void onLoadError(Throwable e) throws Exception {
        Timber.e(" error %s", e.getMessage());
        // Clearing loading lets a later scroll try the failed page again.
        loading = false;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        updateController();
        // Only a first-page failure replaces the screen with the error view; a failed later page
        // keeps the list already shown.
        if (lastId == null) {
            mStateView.showExceptionError(e, this::onRetryClick);
        }
    }

    private String uid;
    private SxxUser user;

    private void updateController() {
        // The controller always receives the full state, not just the change.
        controller.setData(loading, empty,user, items);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be set with a "uid" string before this runs, or the request goes out
        // with a null id.
        uid = getArguments().getString("uid");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sxx_user_details, container, false);
        ButterKnife.bind(this, view);
        mStateView.showLoading();
        controller = new SxxUserDetailsController(getActivity());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setController(controller);
        // Renders the empty initial state before the first request returns.
        updateController();
        loadData();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int visibleItemCount;
            int totalItemCount;
            int firstVisiblePosition;

            private void loadMore() {
                SxxUserDetailsFragment.this.loadData();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0向下滑
                if (dy > 0) {
                    if (!loading && !endReached) {
                        visibleItemCount = mRecyclerView.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        // Example: with 20 items, 6 visible and the first visible at 10, 14 <= 15
                        // triggers a load; with the first visible at 8, 14 <= 13 does not.
                        if ((totalItemCount - visibleItemCount) <= firstVisiblePosition + PREFETCH_THRESHOLD) {
                            // Set before the one-second delay so that scroll events in that window
                            // do not schedule more loads.
                            loading = true;
                            updateController();
                            handler.postDelayed(this::loadMore, 1000);
                        }
                    }
                }
            }
        });
        return view;
    }

    @OnClick(R.id.back)
    public void back() {
        getActivity().finish();
    }

    @Override
    public void onRefresh() {
        // Cancels any in-flight page so a stale reply cannot append to the list after lastId is
        // reset.
        disposables.clear();
        handler.removeCallbacksAndMessages(null);
        lastId = null;
        mSwipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Cancels requests and delayed calls before the bound views go away, so no callback
        // touches them afterwards.
        disposables.clear();
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
