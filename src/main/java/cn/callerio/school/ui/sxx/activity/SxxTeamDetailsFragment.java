/*
 * Shows a team's info header and a paged list of its articles, with pull-to-refresh, a retry
 * screen and infinite scroll. loadData fetches the team info only when lastId is null, and always
 * fetches the next article page after lastId. Both responses update shared fields, and
 * refreshController then pushes a snapshot of isLoading, isEmpty, teamInfo and articles to the
 * Epoxy controller. The scroll listener starts the next page when the end of the list is near.
 * onRefresh resets the cursor so that the next article response replaces the list. Every request
 * is held in a CompositeDisposable that is cleared when the view is destroyed.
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
import cn.callerio.school.model.TeamInfo;
import cn.callerio.school.ui.weight.StateView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.quavanor.wxkd.moudle.db.UgcArticleModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SxxTeamDetailsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    EpoxyRecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    SxxTeamDetailsController controller;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.state_view)
    StateView mStateView;
    private boolean isSchool;

    /**
     * Worked example: with 20 items, 8 visible and the first visible at position 7, 20 - 8 = 12 is
     * at most 7 + 5 = 12, so the next page loads.
     */
    private static final int LOAD_MORE_THRESHOLD = 5;
    private String teamId;
    /**
     * A null cursor means the first page; after each response it holds the server's last_id.
     */
    private String lastId;
    /**
     * Stops the scroll listener from starting overlapping loads, and also controls whether the
     * loading row is shown.
     */
    private boolean isLoading = false;
    /**
     * Set when hasnext is anything other than 1; after that, scrolling no longer starts a page
     * load.
     */
    private boolean isEndReached = false;
    /**
     * Pages accumulate here across loads, and the list is cleared only when a first-page response
     * arrives.
     */
    private List<UgcArticleModel> articles=new ArrayList<>();
    private boolean isEmpty=false;

    private TeamInfo teamInfo;

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Removing the previous article request from the CompositeDisposable also disposes it, so a
     * stale page response cannot append after a refresh.
     */
    private Disposable articleRequest;


    private void loadData() {
        isLoading = true;
        if(lastId==null){
            // Team info errors are ignored, so the header stays empty; only article failures show
            // an error.
            disposables.add(ApiService.Companion.getInstance().getTeamInfo(teamId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onTeamLoaded,e->{}));
        }
        if (articleRequest != null) {
            disposables.remove(articleRequest);
        }
        articleRequest = ApiService.Companion.getInstance().getTeamArticle(teamId,lastId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onArticlesLoaded,
                e -> onLoadFailed(e));
        disposables.add(articleRequest);
    }

    private void onTeamLoaded(BaseResponseModel<TeamInfo> resp) throws Exception {
        teamInfo=resp.getItems();
        refreshController();
    }

    private void onArticlesLoaded(BaseResponseModel<List<UgcArticleModel>> resp) throws Exception {
        // The list is cleared when the response arrives rather than when the refresh starts, so
        // old rows stay visible until new ones come in.
        if(lastId==null){
            articles.clear();
            mStateView.showContent();
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isLoading = false;
        // The empty state is only possible on the first page; an empty later page just ends
        // paging.
        isEmpty =lastId==null && resp.getItems().size()==0;
        lastId=resp.last_id;
        isEndReached=resp.hasnext!=1;

        articles.addAll(resp.getItems());
        refreshController();
    }

    private void onRetryClicked(View view) {
        mStateView.showLoading();
        // The delay leaves the loading view on screen briefly before the request starts.
        new Handler().postDelayed(this::loadData, 1000);
    }

    /**
     * Only a first-page failure replaces the content with the error view. A later page failure
     * just removes the loading row so that scrolling can try again.
     */
    private void onLoadFailed(Throwable throwable) throws Exception {
        Timber.e(" error %s", throwable.getMessage());
        isLoading = false;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        refreshController();
        if(lastId==null){
            mStateView.showExceptionError(throwable, this::onRetryClicked);
        }
    }

    private void refreshController() {
        controller.setData(isLoading, isEmpty,teamInfo,articles);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment needs arguments that contain "id"; without them getArguments() returns null
        // and this line throws.
        teamId = getArguments().getString("id");
        isSchool=getArguments().getBoolean("isSchool",false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_details, container, false);
        ButterKnife.bind(this, view);
        mStateView.showLoading();
        controller = new SxxTeamDetailsController(getActivity(),isSchool);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setController(controller);
        // Draws the header with no team and an empty list before any request starts.
        refreshController();
        loadData();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int visibleItemCount;
            int totalItemCount;
            int firstVisibleItem;

            private void loadNextPage(){
                SxxTeamDetailsFragment.this.loadData();
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Loads are only triggered when scrolling down, and only while no load is running
                // and more pages exist.
                if (dy > 0 && !isLoading && !isEndReached) {
                    visibleItemCount = mRecyclerView.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + LOAD_MORE_THRESHOLD)) {
                        // isLoading is set right away, before the delayed call, so further scroll
                        // callbacks within those 100 ms do not queue extra loads.
                        isLoading = true;
                        refreshController();
                        new Handler().postDelayed(this::loadNextPage, 100);
                    }
                }
            }
        });
        return view;
    }

    @OnClick(R.id.backLayout)
    public void back(){
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Disposes any pending requests so that no callback touches views after they are unbound.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes loadData fetch the team info and the first article page
        // again.
        lastId=null;
        mSwipeRefreshLayout.setRefreshing(true);
        loadData();
    }
}
