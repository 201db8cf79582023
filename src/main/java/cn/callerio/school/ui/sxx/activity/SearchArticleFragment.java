/*
 * Runs a keyword search over articles, with a list of recent keywords, and pages the API results
 * into one Epoxy list. Text in the search box is debounced, and each changed keyword either shows
 * the history (empty text) or starts a fresh search through onRefresh. fetchArticles records the
 * keyword and requests the page in nextPage, and onArticlesLoaded or onLoadError then update the
 * shared state and the controller. A null nextPage marks a first page, and isLoading with
 * isLastPage guard the scroll listener that fetches later pages. Subscriptions and delayed posts
 * are dropped in onDestroyView.
 */
package cn.callerio.school.ui.sxx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.school.R;
import cn.callerio.school.api.ApiService;
import cn.callerio.school.databinding.FragmentSearchArticleBinding;
import cn.callerio.school.db.AppDatabase;
import cn.callerio.school.model.Article;
import cn.callerio.school.model.GoodArticleRequest;
import cn.callerio.school.model.SearchArticleKeyword;
import cn.callerio.school.ui.weight.StateView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchArticleFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final int PREFETCH_THRESHOLD = 5;

    /**
     * Two instances of the same controller class, built with false and true as the second
     * argument. Both receive the same isLoading, articles and keywords through setData.
     * articleController feeds the result list and historyController the keyword flow list.
     */
    SearchArticleController articleController;
    SearchArticleController historyController;

    @BindView(R.id.recyclerView1)
    EpoxyRecyclerView mRecyclerView1;
    @BindView(R.id.recyclerView2)
    EpoxyRecyclerView mRecyclerView2;
    @BindView(R.id.mStateView)
    StateView mStateView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.search)
    EditText searchEditText;


    LinearLayoutManager layoutManager;

    private String acpId = "";
    private String authorUid = "";

    /**
     * Page token from the last response, passed with the next request. When it is null, the next
     * response replaces the list instead of being appended to it.
     */
    private String nextPage;
    private boolean isLoading = false;
    /**
     * 是否已经是最后一页
     */
    private boolean isLastPage = false;
    private List<Article> articles = new ArrayList<>();
    private List<SearchArticleKeyword> keywords = new ArrayList<>();
    private boolean isEmpty = false;
    GoodArticleRequest request;
    public String keyword = "";

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Delayed retries and next-page loads are posted here, so onDestroyView can cancel all of them
     * with one call.
     */
    private final Handler handler = new Handler();
    /**
     * The current page request, kept so a new fetch can remove it from disposables.
     * CompositeDisposable.remove also disposes it, so a result still in flight from an earlier
     * request is dropped.
     */
    private Disposable fetchDisposable;
    private Unbinder unbinder;

    private void loadSearchHistory() {
        disposables.add(AppDatabase.getInstance(getActivity()).searchArticleKeywordDao().getAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSearchHistoryLoaded));
    }

    /**
     * Reverses the stored order and keeps at most the first 15. For example, stored entries
     * a1..a20 become a20..a6.
     */
    private void onSearchHistoryLoaded(List<SearchArticleKeyword> keywords) throws Exception {
        Collections.reverse(keywords);
        int count = 15;

        if (keywords.size() > count) {
            keywords = keywords.subList(0, count);

        }
        this.keywords.clear();
        this.keywords.addAll(keywords);
        updateHistoryController();
    }

    /**
     * An unchanged string is ignored. For example, the first emission from textChanges for an
     * empty box equals the initial empty keyword and does nothing.
     */
    private void onSearchTextChanged(CharSequence data) throws Exception {
        String keyword = data.toString();

        if (this.keyword.equals(keyword))
            return;
        this.keyword = keyword;
        applyKeyword();
    }


    /**
     * nextPage still holds the token this request used, because it is replaced only at the end.
     * When it is null, the old results are cleared before the new ones are added. isEmpty is true
     * only for a first page with zero items, and hasnext must be exactly 1 for more pages to load.
     */
    private void onArticlesLoaded(BaseResponseModel<List<Article>> response) throws Exception {
        if (nextPage == null) {
            articles.clear();
            mStateView.showContent();
        }
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);

        isLoading = false;
        isEmpty = nextPage == null && response.getItems().size() == 0;
        if (isEmpty) {
            mStateView.showNoSearchResult();
        }

        isLastPage = response.hasnext != 1;
        articles.addAll(response.getItems());
        updateArticleController();
        nextPage = response.page;

    }

    private void retryFetch() {
        fetchArticles();
    }

    /**
     * Shows loading, then fetches again after one second. The error view appears only when
     * nextPage is null, so the retry asks for the first page.
     */
    private void onRetryClick(View view) {
        mStateView.showLoading();
        handler.postDelayed(this::retryFetch, 1000);
    }

    /**
     * Pushes isLoading false to the controller. Only a first-page failure shows the error view. A
     * later page failure leaves the list as it is, and further scrolling can try again because
     * isLoading is cleared.
     */
    private void onLoadError(Throwable e) throws Exception {
        isLoading = false;

        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);

        updateArticleController();

        if (nextPage == null) {
            mStateView.showExceptionError(e, this::onRetryClick);
        }
    }

    /**
     * The request travels in the arguments so that onCreate can read it back.
     */
    public static SearchArticleFragment newInstance(GoodArticleRequest goodArticleRequest) {
        Bundle args = new Bundle();
        args.putParcelable("request", goodArticleRequest);
        SearchArticleFragment fragment = new SearchArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void fetchArticles() {
        isLoading = true;
        // When request is null, acpId and authorUid keep their previous values, which start empty.
        if (request != null) {
            acpId = request.getAcp_id();
            authorUid = request.getAuthor_uid();
        }
        // Every fetch, including later pages and retries, inserts the keyword into the history
        // table.
        AppDatabase.getInstance(getActivity()).searchArticleKeywordDao().insert(new SearchArticleKeyword(keyword));

        if (fetchDisposable != null) {
            disposables.remove(fetchDisposable);
        }
        fetchDisposable = ApiService.Companion.getInstance().getGoodArticles(nextPage, 1 + "", keyword, acpId, authorUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseResponseModel<List<Article>> response) -> SearchArticleFragment.this.onArticlesLoaded(response),
                        (Throwable t) -> SearchArticleFragment.this.onLoadError(t));
        disposables.add(fetchDisposable);
    }

    private void updateArticleController() {
        articleController.setData(isLoading, articles, keywords);
    }

    private void updateHistoryController() {
        historyController.setData(isLoading, articles, keywords);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = getArguments().getParcelable("request");
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSearchArticleBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_article, container, false);
        unbinder = ButterKnife.bind(this, binding.getRoot());
        // Stays in the loading state until a first-page result or error replaces it.
        mStateView.showLoading();

        articleController = new SearchArticleController(this, false);
        articleController.setFilterDuplicates(true);
        historyController = new SearchArticleController(this, true);


        mSwipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        // The result list uses a linear layout manager, which the scroll listener below reads for
        // positions. The history list uses a flow layout.
        mRecyclerView2.setLayoutManager(layoutManager);
        mRecyclerView2.setController(articleController);


        mRecyclerView1.setLayoutManager(new FlowLayoutManager());
        mRecyclerView1.setController(historyController);


        mRecyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int visibleItemCount;
            int totalItemCount;
            int firstVisibleItem;

            private void loadNextPage() {
                fetchArticles();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //check for scroll down
                    if (!isLoading && !isLastPage) {
                        visibleItemCount = mRecyclerView2.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        // Worked example: with 40 items and 8 on screen, the condition is 32 <=
                        // first + 5, so the next page is requested once the first visible position
                        // reaches 27.
                        if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + PREFETCH_THRESHOLD)) {
                            // isLoading is set before the 100 ms delay, so further scroll events
                            // in that time cannot queue extra fetches.
                            isLoading = true;
                            updateArticleController();
                            handler.postDelayed(this::loadNextPage, 100);
                        }
                    }
                }
            }
        });


        loadSearchHistory();

        // debounce emits on a background scheduler, so observeOn moves the result back to the main
        // thread before any views are touched.
        disposables.add(RxTextView.textChanges(searchEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchTextChanged));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending post, including retries and next-page loads.
        handler.removeCallbacksAndMessages(null);
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @OnClick(R.id.ivBack)
    public void back() {
        getActivity().finish();
    }

    @OnClick(R.id.iv_clear)
    public void clear() {
        searchEditText.setText("");
    }

    public void applyKeyword() {
        mStateView.setVisibility(View.VISIBLE);

        // An empty keyword shows the history and hides the state view, and a non-empty keyword
        // does the opposite.
        mRecyclerView1.setVisibility(keyword.length() == 0 ? View.VISIBLE : View.GONE);
        mStateView.setVisibility(keyword.length() > 0 ? View.VISIBLE : View.GONE);

        if (keyword.length() > 0) {
            // The box is set only when its text differs. The text change this causes reaches
            // onSearchTextChanged with an equal keyword and is ignored there. The cursor is moved
            // to the end.
            if (!keyword.equals(searchEditText.getText().toString())) {
                searchEditText.setText(keyword);
                searchEditText.setSelection(keyword.length());
            }
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the token makes the next response replace the list and enables the first-page
        // empty and error views.
        nextPage = null;
        mSwipeRefreshLayout.setRefreshing(true);
        fetchArticles();
    }

}
