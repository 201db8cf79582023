/*
 * Shows a team's members as a paged list with pull-to-refresh and scroll-triggered loading of more
 * members. loadData fetches one page keyed by the page cursor, and onMembersLoaded or onLoadError
 * update the shared flags and list on the main thread. Each change is pushed to the controller
 * through updateController. A single Disposable tracks the request: starting a new one disposes
 * the previous one, so only the latest reply is delivered.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TeamMemberListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mStateView)
    StateView mStateView;
    @BindView(R.id.recyclerView)
    EpoxyRecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    LinearLayoutManager layoutManager;
    SxxTeamMemeberController controller;
    private static final int PREFETCH_THRESHOLD = 5;
    //表示是否正在请求数据
    private boolean loading = false;
    //表示是否已加载完所有数据
    private boolean endReached = false;

    /**
     * Collects every loaded page; it is cleared only when a first-page reply arrives.
     */
    private List<SxxUser> members = new ArrayList<>();
    /**
     * Paging cursor taken from each reply; null asks for the first page.
     */
    private String page;
    private boolean empty = false;
    private Disposable disposable;

    private void loadData() {
        loading = true;
        // Disposing the earlier request keeps a superseded reply, such as one from before a
        // refresh, from being applied.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = ApiService.Companion.getInstance()
                .getTeamUserList(teamId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMembersLoaded, e -> onLoadError(e));
    }

    private void onMembersLoaded(BaseResponseModel<List<SxxUser>> model) throws Exception {
        // A null page marks a first-page reply, which replaces the old members instead of
        // appending to them.
        if (page == null) {
            members.clear();
            mStateView.showContent();
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        loading = false;
        endReached = model.hasnext != 1;
        // Evaluated before page is overwritten on the next line, since only a null page identifies
        // the first reply.
        empty = page == null && model.getItems().size() == 0;
        page = model.page;
        members.addAll(model.getItems());
        updateController();
    }

    private void reload() {
        loadData();
    }

    private void onRetryClick(View v) {
        mStateView.showLoading();
        // A new Handler is created on each retry, so onDestroyView does not cancel these delayed
        // calls.
        new Handler().postDelayed(this::reload, 1000);
    }

    private void onLoadError(Throwable e) throws Exception {
        Timber.e(" error %s", e.getMessage());
        loading = false;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        updateController();
        // Only a failure of the first page shows the error view; a failed later page keeps the
        // current list.
        if (page == null) {
            mStateView.showExceptionError(e, this::onRetryClick);
        }
    }

    private String teamId;
    private SxxUser member;

    private void updateController() {
        // Unlike the user details screen, no user is passed, only the flags and the member list.
        controller.setData(loading, empty, members);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The team id is read from the "id" argument.
        teamId = getArguments().getString("id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_member_list, container, false);
        ButterKnife.bind(this, view);
        mStateView.showLoading();
        controller = new SxxTeamMemeberController(getActivity());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setController(controller);
        updateController();
        loadData();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int visibleItemCount;
            int totalItemCount;
            int firstVisiblePosition;

            private void loadMore() {
                TeamMemberListFragment.this.loadData();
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
                        // Example: 30 items, 8 visible and the first visible at 18 gives 22 <= 23,
                        // so the next page is requested.
                        if ((totalItemCount - visibleItemCount) <= firstVisiblePosition + PREFETCH_THRESHOLD) {
                            // Set before the one-second delay so that further scroll events do not
                            // queue more loads.
                            loading = true;
                            updateController();
                            new Handler().postDelayed(this::loadMore, 1000);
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
        // loadData disposes any pending request, so a page still in flight is never appended after
        // the reset.
        page = null;
        mSwipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Stops the last request from calling back into views that are being destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }
}
