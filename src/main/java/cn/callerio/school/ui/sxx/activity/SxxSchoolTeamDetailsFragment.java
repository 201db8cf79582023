/*
 * Shows a paged list of teams, either for a school named by the id argument or for the user named
 * by a uid argument. The school's info appears as a header only in the school case. loadData
 * starts the requests. Their results arrive on the main thread in onSchoolInfoLoaded,
 * onTeamsLoaded or onLoadError, which update the shared fields and push them through
 * updateController. A null nextPage marks a first-page load, which replaces the list, while any
 * other value appends to it. The loading flag keeps the scroll listener from starting another page
 * until the current one ends.
 */
package cn.callerio.school.ui.sxx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import cn.callerio.school.model.SchoolInfo;
import cn.callerio.school.model.SchoolTeam;
import cn.callerio.school.ui.weight.StateView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SxxSchoolTeamDetailsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Paging starts once the first visible row is within this many rows of the last screenful.
     */
    private static final int PREFETCH_THRESHOLD = 5;
    @BindView(R.id.tv_title)
    TextView mTitleTextView;
    @BindView(R.id.recyclerView)
    EpoxyRecyclerView mRecyclerView;
    @BindView(R.id.state_view)
    StateView mStateView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayoutManager layoutManager;
    private String teamId;
    SxxSchoolTeamDetailsController controller;
    /**
     * Also drives the loading row, and blocks a new page request while it is true.
     */
    private boolean loading = false;
    /**
     * Set from hasnext after each page. While it is true, scrolling requests no more pages.
     */
    private boolean noMore = false;

    private List<SchoolTeam> teams = new ArrayList<>();
    private boolean isEmpty = false;
    /**
     * A null value means the next load is the first page. Otherwise it holds the page value from
     * the last response and is sent with the next request.
     */
    private String nextPage;
    private SchoolInfo schoolInfo;
    /**
     * When set, this chooses the user's team list endpoint, a different title, and isSchool =
     * false.
     */
    private String uid;
    /**
     * Holds every request so that onRefresh and onDestroyView can dispose of them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * School info is requested only for a first page with a non-empty teamId, and any failure of
     * that request is ignored.
     */
    private void loadData() {
        loading = true;
        if (nextPage == null && !TextUtils.isEmpty(teamId)) {
            disposables.add(ApiService.Companion.getInstance().getSchoolInfo(teamId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> {
                        onSchoolInfoLoaded(model);
                    }, e -> {
                    }));
        }

        // With no uid the school's list is fetched by teamId; otherwise the user's own list is
        // fetched by uid.
        disposables.add((TextUtils.isEmpty(uid)
                ? ApiService.Companion.getInstance().getSchoolTeamList(teamId, nextPage)
                : ApiService.Companion.getInstance().getMyTeamList(uid, nextPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    onTeamsLoaded(model);
                }, e -> {
                    onLoadError(e);
                }));
    }

    private void onSchoolInfoLoaded(BaseResponseModel<SchoolInfo> model) throws Exception {
        schoolInfo = model.getItems();
        updateController();
    }

    private void onTeamsLoaded(BaseResponseModel<List<SchoolTeam>> model) throws Exception {
        // The old teams are cleared only when the first page arrives, so they stay visible during
        // a pull-to-refresh.
        if (nextPage == null) {
            teams.clear();
            mStateView.showContent();
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        loading = false;
        // True only when a first page returns zero items, so an empty later page leaves it false.
        isEmpty = nextPage == null && model.getItems().size() == 0;
        nextPage = model.page;
        // Any hasnext other than 1 counts as no more pages: hasnext 0 sets noMore to true.
        noMore = !(model.hasnext == 1);
        teams.addAll(model.getItems());
        updateController();
    }

    private void reload() {
        loadData();
    }

    /**
     * After 1000 ms the same request is repeated with the current nextPage.
     */
    private void onRetryClick(View v) {
        // show loading
        mStateView.showLoading();
        // reload
        new Handler().postDelayed(this::reload, 1000);
    }

    /**
     * nextPage is left unchanged, so the next scroll or retry asks for the same page again. The
     * full-screen error appears only when a first page fails. A failed later page only removes the
     * loading row.
     */
    private void onLoadError(Throwable e) throws Exception {
        Timber.e(" error %s", e.getMessage());
        loading = false;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        updateController();
        if (nextPage == null) {
            mStateView.showExceptionError(e, this::onRetryClick);
        }
    }

    private void updateController() {
        // The same teams list object is passed on every call, and the controller rebuilds from its
        // current contents.
        controller.setData(loading, isEmpty, schoolInfo, teams);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() must not be null here. Either string may be null, and an empty uid
        // selects the school mode.
        teamId = getArguments().getString("id");
        uid = getArguments().getString("uid");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_details, container, false);
        ButterKnife.bind(this, view);
        mStateView.showLoading();
        if (TextUtils.isEmpty(uid)) {
            mTitleTextView.setText("学校详情");
        } else {
            mTitleTextView.setText("团队列表");
        }
        // isSchool is true exactly when no uid was passed.
        controller = new SxxSchoolTeamDetailsController(getActivity(), TextUtils.isEmpty(uid));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setController(controller);
        // The controller is attached and given its initial state before loadData, because every
        // response calls updateController on it.
        updateController();
        loadData();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int totalCount;
            int visibleCount;
            int firstVisibleItem;

            private void loadMore() {
                loadData();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    if (loading) {
                        return;
                    }
                    if (noMore) {
                        return;
                    }
                    visibleCount = mRecyclerView.getChildCount();
                    totalCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Example: 20 items, 8 visible and first visible item 8 give 12 <= 13, so the
                    // next page is requested.
                    if ((totalCount - visibleCount) <= (firstVisibleItem + PREFETCH_THRESHOLD)) {
                        // loading is set before the 100 ms delay, so the scroll events that arrive
                        // in the meantime return early instead of queueing more loads.
                        // updateController makes the loading row appear at once.
                        loading = true;
                        updateController();
                        new Handler().postDelayed(this::loadMore, 100);

                    }
                }
            }


        });
        return view;
    }

    @OnClick(R.id.back_button)
    public void back() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Disposing the requests stops responses from touching views that are being torn down.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Requests still in flight are dropped, and nextPage is reset so that the new first page
        // replaces the list.
        disposables.clear();
        nextPage = null;
        mSwipeRefreshLayout.setRefreshing(true);
        loadData();
    }
}
