/*
 * Shows a paged, sortable list of articles fetched from ApiService, with pull-to-refresh, a
 * loading row while the next page is fetched, and empty and error states. onCreate reads the
 * GoodArticleRequest argument. onCreateView binds the views, picks type and title from whether the
 * request has an author uid, sets up the sort popup and the controller, and starts the first
 * request. requestData subscribes on the IO scheduler and delivers the result on the main thread
 * to onDataLoaded or onLoadError; both clear the loading flag and push the flag and the list to
 * the controller. pageToken links the pages: null asks for the first page, which replaces the
 * list.
 */
package cn.callerio.school.ui.sxx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.school.BR;
import cn.callerio.school.R;
import cn.callerio.school.api.ApiService;
import cn.callerio.school.databinding.FragmentGoodArticleBinding;
import cn.callerio.school.model.Article;
import cn.callerio.school.model.GoodArticleRequest;
import cn.callerio.school.ui.weight.StateView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lordenor.wxrd.activity.MoreActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoodArticleListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Re-read from the request before every fetch; it stays null when no request was supplied.
     */
    private String authorUid;
    private String acpId;
    /**
     * Sort order sent with each request: "1" for the first popup entry, "2" for the second.
     */
    String sortType ="1";
    private boolean isPersonal;
    /**
     * 0 with no request, 1 for a request without an author uid, 2 with one; it chooses the empty
     * view and is passed to the controller for each row.
     */
    private int type = 0;

    @BindView(R.id.recyclerView)
    EpoxyRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTitleTextView;
    @BindView(R.id.tv_search_sort)
    TextView mSearchSortTextView;
    @BindView(R.id.mStateView)
    StateView mStateView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    FragmentGoodArticleBinding binding;
    ListPopupWindow sortPopup;
    LinearLayoutManager layoutManager;
    GoodArticleRequest request;
    GoodArticleListController controller;

    // 为 null 时请求第一页
    private String pageToken;
    /**
     * True from the moment a fetch is queued or started until its result or error arrives; it
     * blocks further scroll-triggered loads and decides whether the controller shows the loading
     * row.
     */
    private boolean loading = false;
    /**
     * Recomputed from every successful response; while true, scrolling requests no more pages.
     */
    private boolean noMore = false;
    /**
     * Only the latest request is kept; starting a new one disposes the previous one, so a stale
     * response cannot append rows after a refresh or sort change.
     */
    private Disposable disposable;
    private static final int PREFETCH_COUNT = 5;

    /**
     * Accumulated across pages; cleared by first-page responses and by a sort change.
     */
    private List<Article> articles = new ArrayList<>();
    private boolean empty = false;

    /**
     * For example, 110 dp on a screen with density 2 gives 220 px; the cast truncates any
     * fraction.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private void requestData() {
        loading = true;
        if (request != null) {
            acpId = request.getAcp_id();
            authorUid = request.getAuthor_uid();
        }
        // Disposing here means a refresh issued mid-fetch discards the earlier page's response.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = ApiService.Companion.getInstance().getGoodArticles(pageToken, sortType, "", acpId, authorUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataLoaded, this::onLoadError);
    }

    private void finishActivity(View v) {
        getActivity().finish();
        getActivity().finish();
    }

    /**
     * First-page responses replace the list and reveal the content; later pages append.
     */
    private void onDataLoaded(BaseResponseModel<List<Article>> baseResponseModel) throws Exception {
        if (pageToken == null) {
            articles.clear();
            mStateView.showContent();
        }
        // Exposes tcou to the layout through the count variable, replacing the 0 set in
        // onCreateView.
        binding.setVariable(BR.count, baseResponseModel.tcou);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        loading = false;
        // Only a first page with no items counts as empty; an empty later page appends nothing and
        // leaves the list shown.
        empty = pageToken == null && baseResponseModel.getItems().size() == 0;
        // With type 0, neither branch runs, so no empty view appears.
        if (empty) {
            if (type == 2) {
                mStateView.showArticleEmpty(v -> finishActivity(v));
            } else if (type == 1) {
                mStateView.showDefaultEmpty();
            }
        }
        // Any hasnext value other than 1 ends scroll paging until a later response says otherwise.
        noMore = baseResponseModel.hasnext != 1;
        articles.addAll(baseResponseModel.getItems());
        // The controller is refreshed before pageToken advances, and the next scroll-triggered
        // request then sends the new token.
        refreshController();
        pageToken = baseResponseModel.page;
    }

    private void reload() {
        requestData();
    }

    private void onRetryClick(View view) {
        mStateView.showLoading();
        // The loading state stays visible for one second before the same page is requested again.
        new Handler().postDelayed(() -> {
            reload();
        }, 1000);
    }

    /**
     * pageToken is left unchanged, so the next scroll or retry asks for the same page again.
     */
    private void onLoadError(Throwable error) throws Exception {
        loading = false;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        refreshController();
        // Only a failed first page is replaced by the error view with a retry action; a failed
        // later page just loses its loading row.
        if (pageToken == null) {
            mStateView.showExceptionError(error, v -> onRetryClick(v));
        }
    }

    /**
     * The request travels in the arguments Bundle, which the framework restores when it re-creates
     * the fragment; onCreate reads it back under the same key.
     */
    public static GoodArticleListFragment newInstance(GoodArticleRequest request) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("request", request);
        GoodArticleListFragment fragment = new GoodArticleListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Every state change goes through here; setData makes the controller rebuild its rows from the
     * current loading flag and list.
     */
    private void refreshController() {
        controller.setData(loading, articles);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments that newInstance sets; a fragment created without them would
        // fail here.
        request = getArguments().getParcelable("request");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_good_article, container, false);
        ButterKnife.bind(this, binding.getRoot());
        // The loading state stays until the first response or error replaces it.
        mStateView.showLoading();
        // The count starts at 0 until the first response supplies tcou.
        binding.setVariable(BR.count, 0);
        // Without a request, type stays 0 and the title keeps the text from the layout.
        if (request != null) {
            if (!TextUtils.isEmpty(request.getAuthor_uid())) {
                type = 2;
                mTitleTextView.setText("个人作品");
                isPersonal = true;
            } else {
                type = 1;
                mTitleTextView.setText("作品展示");
            }
        }
        sortPopup = new ListPopupWindow(getActivity());
        sortPopup.setAnchorView(mSearchSortTextView);
        sortPopup.setWidth(dpToPx(110));
        sortPopup.setHorizontalOffset(-dpToPx(20));
        sortPopup.setVerticalOffset(dpToPx(10));
        String[] data = new String[]{"按热度排序", "按最新排序"};
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(getActivity(), R.layout.item_popup, data);
        sortPopup.setAdapter(adapter);
        sortPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both entries clear the list and refresh at once, so the old rows disappear
                // before the newly sorted first page arrives; onRefresh resets pageToken.
                if (position == 0) {
                    sortType = "1";
                    mSearchSortTextView.setText("按热度");
                    articles.clear();
                    refreshController();
                    onRefresh();
                } else {
                    mSearchSortTextView.setText("按最新");
                    sortType = "2";
                    articles.clear();
                    refreshController();
                    onRefresh();
                }
                sortPopup.dismiss();
            }
        });

        // isPersonal is true only when the request has an author uid, and the layout receives it
        // as isNoSearch.
        binding.setVariable(BR.isNoSearch, isPersonal);
        // The controller is built only after type is known, because it fixes type for every row.
        controller = new GoodArticleListController(getActivity(), type);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setController(controller);
        // Gives the controller data before the first fetch; requestData then sets loading without
        // refreshing, so the first page shows the state view rather than a loading row.
        refreshController();
        requestData();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int visibleCount;
            int totalCount;
            int lastVisible;

            private void loadNextPage() {
                requestData();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll, with no fetch pending and more pages left, can start a
                // load.
                if (dy <= 0 || loading || noMore) {
                    return;
                }
                visibleCount = mRecyclerView.getChildCount();
                totalCount = layoutManager.getItemCount();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 items, 8 attached children and last visible position 7, the
                // check is 12 <= 12, so a load starts.
                if (totalCount - visibleCount <= lastVisible + PREFETCH_COUNT) {
                    // loading is set at once so that scroll events during the 100 ms delay queue
                    // no further requests; the refresh adds the loading row.
                    loading = true;
                    refreshController();
                    new Handler().postDelayed(() -> {
                        loadNextPage();
                    }, 100);
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Stops a pending request so that its callbacks do not touch views that are being torn
        // down.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.back)
    public void back() {
        getActivity().finish();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Reports the two sort menu items as handled without changing the sort.
        return item.getItemId() == R.id.action_hot || item.getItemId() == R.id.action_new;
    }

    @Override
    public void onRefresh() {
        // Clearing pageToken makes the response replace the list rather than append to it.
        pageToken = null;
        mSwipeRefreshLayout.setRefreshing(true);
        requestData();
    }

    @OnClick(R.id.tv_search_sort)
    public void showPopup(View v) {
        // The same click toggles the popup: it opens when hidden and closes when shown.
        if (sortPopup.isShowing()) {
            sortPopup.dismiss();
        } else {
            sortPopup.show();
        }
    }

    @OnClick(R.id.ivSearch)
    public void toSearch() {
        MoreActivity.startFragment(getActivity(), new SearchArticleFragment());
    }
}
