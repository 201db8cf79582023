/*
 * Drives a search screen: while the query is empty it shows saved history and hot words, and on
 * submit it either opens a web search page in another screen or, in local mode, loads paged
 * results from the "comprehensive_search" call into a pull-up list. onActivityCreated wires the
 * search box, whose submit path goes through search(). search() either hands off to the web page,
 * or sets page to 1 and calls loadData, whose result and error callbacks fill the adapter, set the
 * footer and switch the state view. The fields word, page and searchListAdapter are shared by
 * these steps. Each query that is sent to the web page or triggers a load is also written to the
 * search-history table.
 */
package cn.callerio.school.ui.home;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.flyco.roundview.RoundTextView;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.AppConfig;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.HotSearchInfo;
import com.lordenor.wxrd.bean.SearchHistory;
import com.lordenor.wxrd.bean.SearchInfo;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.list.adapter.SearchHistoryAdapter;
import com.lordenor.wxrd.list.adapter.SearchListAdapter;
import com.lordenor.wxrd.rxhttp.HttpException;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.MyFragment;
import com.lordenor.wxrd.ui.WebAdFragment;
import com.lordenor.wxrd.util.ArticleUtils;
import com.lordenor.wxrd.util.InputMethodUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.KeyBoardUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.StringUtils;
import com.lordenor.wxrd.widget.SearchView;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;
import com.lordenor.wxrd.widget.listview.linearforlistview.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 综合搜索
 */
public class ComprehensiveSearchFragment extends MyFragment implements PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {

    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_hot_container)
    LinearLayout ll_hot_header;

    @BindView(R.id.tv_history_title)
    TextView mHistoryTitle;
    @BindView(R.id.ll_history_records)
    LinearLayoutForListView mLayoutListView;

    @BindView(R.id.in_search_header)
    View mSearchHeader;

    @BindView(R.id.tv_local_search)
    RoundTextView tvLocalSearchh;


    /**
     * Last result page loaded: search() resets it to 1, and onResultsLoaded increments it only
     * after appending a later page, so a pull-up asks for page + 1.
     */
    private int page;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Current query text; search() compares against it to skip an unchanged query, and the clear
     * button resets it to an empty string.
     */
    private String word;
    /**
     * Hint text from the arguments; an empty submit searches it instead, and tapping a hot word
     * overwrites it with that word.
     */
    private String hotText;
    private SearchListAdapter searchListAdapter;
    /**
     * When true, searches stay in this list even with web search enabled, and the local-search
     * button is hidden.
     */
    private boolean isLocal;
    private HashMap<String, ArrayList<SearchInfo>> searchCache;
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.lv_list)
    PullToRefreshListView mListView;
    @BindView(R.id.frame_view)
    StateView mFrameView;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchCache = new HashMap<>();
        Bundle bundle = getArguments();
        // With arguments present, missing word or hot_text values become empty strings, so later
        // equals and isEmpty checks see a string.
        if (bundle != null) {
            word = bundle.getString("word");
            word = TextUtils.isEmpty(word) ? "" : word;
            hotText = bundle.getString("hot_text");
            hotText = TextUtils.isEmpty(hotText) ? "" : hotText;
            isLocal = bundle.getBoolean("is_local");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hot_search, container, false);
        // The returned Unbinder is kept so onDestroy can clear every bound field; callbacks that
        // run afterwards then find null views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        boolean localSearchEnabled = PrefernceUtils.getBoolean(ConfigName.WEB_SEARCH_ENABLED, false);
        // The button shows only when web search is enabled and this instance is not already local;
        // tapping it opens a fresh instance with is_local true and no query.
        tvLocalSearchh.setVisibility(isLocal || !localSearchEnabled ? View.GONE : View.VISIBLE);
        tvLocalSearchh.setOnClickListener(v -> {
            Bundle pageBundle = new Bundle();
            pageBundle.putString("word", "");
            pageBundle.putString("hot_text", "");
            pageBundle.putBoolean("is_local", true);
            MoreActivity.startFragmentClass(getActivity(), ComprehensiveSearchFragment.class, pageBundle);
        });
        // Only pulling from the end is enabled, so onPullUpToRefresh drives paging and
        // onPullDownToRefresh stays empty.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(this);
        mListView.getRefreshableView().setDividerHeight(0);
        mSearchView.setSubmitShow(true);
        mSearchView.setEditTextFocus(true);
        if (!TextUtils.isEmpty(hotText)) {
            mSearchView.setHintText(hotText);
        } else {
            mSearchView.setHintText(R.string.search_like);
        }
        loadHotWords();
        mSearchView.setOnSearchListener(new SearchView.OnSearchListener() {
            @Override
            public void onSearch(CharSequence query) {
                // An empty submit falls back to the hint text, so pressing search on a blank box
                // runs the suggested query.
                if (TextUtils.isEmpty(query)) {
                    query = hotText;
                }
                search(query, false);
            }

            @Override
            public void onTextChange(CharSequence textChange) {
                // Clearing the box returns to the history view and empties the result list, so
                // stale results do not reappear behind it.
                if (TextUtils.isEmpty(textChange)) {
                    loadHistory();
                    if (searchListAdapter != null) {
                        searchListAdapter.clearItems();
                    }
                    mListView.setFooterShown(false);
                    if (searchListAdapter != null) {
                        searchListAdapter.notifyDataSetChanged();
                    }
                    mFrameView.showContent();
                }
            }
        });
        // An initial word from the arguments is searched at once with the force flag; otherwise
        // the history view shows, and an adapter is created with a null list so later results have
        // one to fill.
        if (!TextUtils.isEmpty(word)) {
            search(word, true);
        } else {
            mListView.setFooterShown(false);
            mFrameView.showContent();
            loadHistory();
            if (searchListAdapter == null) {
                showResultList(null);
            }
        }
        mSearchView.setOnClearListener(() -> word = "");
        // The keyboard opens after a 150 ms delay; the null check covers the case where unbinding
        // has already cleared the view.
        mSearchView.postDelayed(() -> {
            if (mSearchView != null) {
                KeyBoardUtils.showKeyboard(mSearchView.getmEditor(), getActivity());
            }
        }, 150);
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                KeyBoardUtils.hideKeyboard(mSearchView.getmEditor(), getActivity());
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (!searchCache.isEmpty()) {
            searchCache.clear();
            searchCache = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * hideIME acts as a force flag on the local path: when false, a query equal to the current
     * word does nothing, so resubmitting the same text neither reloads nor saves it.
     */
    private void search(CharSequence query, boolean hideIME) {
        final String queryString = query.toString();
        // Web search applies only when the preference is on and this instance is not local; the
        // URL-encoded query is appended to a fixed search URL and shown in WebAdFragment, and no
        // result list is loaded here.
        if (PrefernceUtils.getBoolean(ConfigName.WEB_SEARCH_ENABLED, false) && !isLocal) {
            word = queryString;
            mSearchView.setEditTextFocus(false);
            InputMethodUtils.hideKeyboard(getActivity());
            Bundle bundle = new Bundle();
            String sogouUrl = "http://wap.sogou.com/web/sl?bid=sogou-waps-254a5ecb7ac40cc6&keyword=" + Uri.encode(word);
            bundle.putString("title", word);
            bundle.putString("url", sogouUrl);
            MoreActivity.startFragmentClass(getActivity(), WebAdFragment.class, bundle);
            saveSearchWord(word);
            return;
        } else {
            tvLocalSearchh.setVisibility(View.GONE);
            mSearchHeader.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            InputMethodUtils.hideKeyboard(getActivity());
            if (hideIME || !word.equals(queryString)) {
                word = queryString;
                mSearchView.setEditText(queryString);
                mFrameView.showLoading();
                mListView.setFooterShown(true);
                mSearchView.setEditTextFocus(false);
                // A new query always starts at page 1 and passes loadCache true, so its results
                // replace the old list rather than append to it.
                page = 1;
                loadData(true, StringUtils.toParam(word), page);
                saveSearchWord(word);
                return;
            }
        }
    }

    /**
     * 保存搜索历史记录
     */
    private void saveSearchWord(final String word) {
        // The lookup and write run through RunUtils.execute; an existing word only gets its ut
        // refreshed, so it moves to the top of the ut DESC history list instead of appearing
        // twice.
        RunUtils.execute(() -> {
            ContentResolver contentResolver = App.getAppContentResolver();
            Uri uri = MyTable.CONTENT_URI_SEARCH_HISTORY;
            Cursor cursor = contentResolver.query(uri, null, "word = ?", new String[]{word}, null);
            boolean exists = cursor != null && cursor.moveToNext();
            if (cursor != null) {
                cursor.close();
            }
            if (exists) {
                AppConfig appConfig = new AppConfig("ut", String.valueOf(System.currentTimeMillis()));
                contentResolver.update(uri, appConfig.getContentValues(), "word=? ", new String[]{word});
            } else {
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.word = word;
                searchHistory.type = 0;
                searchHistory.ct = System.currentTimeMillis();
                searchHistory.ut = System.currentTimeMillis();
                contentResolver.insert(uri, searchHistory.getContentValues());
            }
        });

    }

    /**
     * params are the encoded word and page number; the error callback keeps the same array, so a
     * retry repeats the exact request.
     */
    private void loadData(final boolean loadCache, Object... params) {
        RxHttp.callItems(this, "comprehensive_search", SearchInfo.class, (resultList, isHasMore, pageInfo) ->
        {
            onResultsLoaded(loadCache, resultList, isHasMore, pageInfo);
        }, (isEmptyCache, exception) -> {
            onLoadError(loadCache, params, isEmptyCache, exception);

        }, params);
    }

    private void onResultsLoaded(boolean loadCache, ArrayList<SearchInfo> resultList, Boolean isHasMore, Map pageInfo) {
        // Returns when getActivity() yields null, so no view is touched after that point.
        if (getActivity() == null) {
            return;
        }
        // Each item is tagged with its view type before the adapter receives it.
        for (SearchInfo info : resultList) {
            info.item_type = ArticleUtils.getItemType(info);
        }
        // A missing or empty adapter is rebuilt with the list, a first-page load replaces the
        // items, and a later page appends and advances page; for example, page goes from 1 to 2
        // when the second page arrives.
        if (searchListAdapter == null || searchListAdapter.isEmpty()) {
            showResultList(resultList);
        } else if (loadCache) {
            searchListAdapter.replaceItems(resultList);
        } else {
            searchListAdapter.addItems(resultList);
            page++;
        }
        // isHasMore decides whether the load-more footer stays visible.
        mListView.setFooterShown(isHasMore);
        mListView.onRefreshComplete();
        mFrameView.showContent();
    }

    private void onLoadError(boolean loadCache, Object[] params, boolean isEmptyCache, HttpException exception) {
        if (getActivity() == null) {
            return;
        }
        mListView.onRefreshComplete();
        // The state view is used only while no results are listed; once results are shown, errors
        // only affect the footer.
        switch (exception.code) {
            // Codes 4 and 5 end paging: an empty list shows the no-result state, otherwise the
            // footer is hidden.
            case 4:
            case 5:
                if (searchListAdapter == null || searchListAdapter.isEmpty()) {
                    mFrameView.showNoSearchResult();
                } else {
                    mListView.setFooterShown(false);
                }
                return;

            // Code -1 offers a retry screen only when the list is empty; with items shown, nothing
            // changes beyond ending the refresh.
            case -1:
                if (searchListAdapter == null || searchListAdapter.isEmpty()) {
                    mFrameView.showNetWorkError(view -> onNetworkRetry(loadCache, params, view));
                }
                return;
            // Other codes keep the footer and turn it into a retry button that repeats the same
            // request.
            default:
                if (searchListAdapter == null || searchListAdapter.isEmpty()) {
                    mFrameView.showNoSearchResult();
                } else {
                    mListView.setFooterTryListener(() -> retryFooter(loadCache, params));
                }
                break;

        }
    }

    private void onNetworkRetry(boolean loadCache, Object[] args, View v) {
        mFrameView.showLoading();
        // After showing the loading state, the retry waits one second before repeating the
        // request.
        new Handler().postDelayed(() -> retryLoad(loadCache, args), 1000);

    }

    private void retryLoad(boolean loadCache, Object[] args) {
        loadData(loadCache, args);
    }

    private void retryFooter(boolean loadCache, Object[] args) {
        loadData(loadCache, args);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // Paging needs an existing adapter, and it asks for the page after the last one loaded.
        if (searchListAdapter != null) {
            loadData(false, StringUtils.toParam(word), page + 1);
        }
    }

    private void loadHistory() {
        mSearchHeader.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        // Rows are read newest ut first and delivered to showHistory.
        DbHelper.queryList(new SearchHistory(), "name=?", new String[]{String.valueOf(0)}, "ut DESC", this::showHistory);
    }


    private void showHistory(ArrayList<SearchHistory> result) {
        if (getActivity() == null) {
            return;
        }
        // The adapter is built once and later reused through replaceItems; each call then appends
        // a footer view with a clear-all action.
        if (result != null && result.size() > 0) {
            mHistoryTitle.setVisibility(View.VISIBLE);
            mLayoutListView.setVisibility(View.VISIBLE);
            if (searchHistoryAdapter == null) {
                searchHistoryAdapter = new SearchHistoryAdapter(getActivity(), result, this::onHistoryDeleteClick);
                mLayoutListView.setAdapter(searchHistoryAdapter);
            } else {
                searchHistoryAdapter.replaceItems(result);
            }
            mLayoutListView.setOnItemClickListener(this::onHistoryItemClick);
            if (result != null && getActivity() != null) {
                View footerView = View.inflate(getActivity(), R.layout.history_footer_layout, null);
                footerView.findViewById(R.id.ll_clear_container).setOnClickListener(this::clearAllHistory);
                mLayoutListView.addView(footerView);
            }
        } else {
            mLayoutListView.setVisibility(View.GONE);
        }

    }


    private void showResultList(ArrayList<SearchInfo> resultList) {
        // Each call builds a new adapter and sets it on the list, so earlier items and listeners
        // are dropped. Article clicks open the web view with source 9 and the current time, and a
        // channel click opens a new search screen for that channel title.
        searchListAdapter = new SearchListAdapter(getActivity(), resultList);
        mListView.setAdapter(searchListAdapter);
        searchListAdapter.setOnArticleClickListener(new SearchListAdapter.OnArticleClickListener() {
            @Override
            public void onArticleClick(View view, Article entity) {
                Bundle bundle = new Bundle(3);
                entity.from = 9;
                bundle.putParcelable("item", entity);
                bundle.putLong("time", System.currentTimeMillis());
                bundle.putString("article_look_from", "search");
                WebViewActivity.launch(getActivity(), bundle);
            }

            @Override
            public void onArticleDislike(View view, int position, Article entity) {

            }

            @Override
            public void onChannelClick(View v, String channel_title) {
                Bundle pageBundle = new Bundle();
                pageBundle.putString("word", channel_title);
                MoreActivity.startFragmentClass(getActivity(), ComprehensiveSearchFragment.class, pageBundle);
            }
        });
    }

    /**
     * Hides and empties the history rows at once, then deletes the rows with name 0 from the
     * history table directly in this call.
     */
    private void clearAllHistory(View v) {
        mLayoutListView.setVisibility(View.GONE);
        mLayoutListView.removeAllViews();
        App.getAppContentResolver().delete(MyTable.CONTENT_URI_SEARCH_HISTORY, " name=? ", new String[]{String.valueOf(0)});
    }

    private void loadHotWords() {
        // Reads the stored hot_search config and renders it on the main thread; failures are only
        // printed.
        DbHelper.getConfigValue("hot_search").observeOn(AndroidSchedulers.mainThread()).subscribe(this::showHotWords, Throwable::printStackTrace);
    }

    private void showHotWords(String json) {
        ArrayList<HotSearchInfo> list = JsonUtils.parseToList(json, HotSearchInfo.class);
        int size = list == null ? 0 : list.size();
        ll_hot_header.removeAllViews();
        // Entries are laid out two per row; for example, five entries give rows (0,1), (2,3) and
        // (4), with the last right slot hidden.
        for (int i = 0; i < size; i += 2) {
            View hotView = View.inflate(getActivity(), R.layout.view_hot_search, null);
            TextView leftName = hotView.findViewById(R.id.tv_hot_left);
            TextView rightName = hotView.findViewById(R.id.tv_hot_right);
            HotSearchInfo leftInfo = list.get(i);
            // an odd count leaves the last row without a right entry
            HotSearchInfo rightInfo = i + 1 < size ? list.get(i + 1) : null;
            leftName.setText(leftInfo.name);
            if (i + 1 < size) {
                rightName.setText(rightInfo.name);
            } else {
                rightName.setVisibility(View.GONE);
            }
            leftName.setOnClickListener((v) -> onLeftHotWordClick(leftInfo, v));
            rightName.setOnClickListener((v) -> onRightHotWordClick(rightInfo, v));
            ll_hot_header.addView(hotView);
        }

    }

    private void onRightHotWordClick(HotSearchInfo rightInfo, View v) {
        // Tapping a hot word also makes it the new empty-submit fallback before searching.
        search(hotText = rightInfo.word, false);
    }

    private void onLeftHotWordClick(HotSearchInfo leftInfo, View v) {
        search(hotText = leftInfo.word, false);
    }

    private void onHistoryItemClick(View v, Object model, int pos) {
        SearchHistory history = (SearchHistory) model;
        if (history != null) {
            // History taps pass the force flag, so even the current word reloads.
            search(history.word, true);
        }
    }

    private void onHistoryDeleteClick(View v) {
        switch (v.getId()) {
            case R.id.iv_history_img:
                deleteHistoryItem((View) v.getParent());
                int childCount = mLayoutListView.getChildCount();
                // The count is taken while the deleted row is still attached, because the row is
                // removed only when the collapse animation ends.
                if (childCount <= 2) {
                    mHistoryTitle.setVisibility(View.GONE);
                }
                // The tapped view's tag holds the word that selects the database row to delete.
                App.getAppContentResolver().delete(MyTable.CONTENT_URI_SEARCH_HISTORY, " word = ? and name=? ", new String[]{(String) v.getTag(), String.valueOf(0)});
                break;
        }

    }

    private void deleteHistoryItem(final View view) {
        collapseView(view, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With two or fewer children left, the whole container is emptied instead of
                // removing only this row.
                if (mLayoutListView.getChildCount() <= 2) {
                    mLayoutListView.removeAllViews();
                } else {
                    mLayoutListView.removeView(view);
                }
            }
        });

    }

    private void collapseView(final View v, Animation.AnimationListener listener) {
        // The height measured at the start is the base for shrinking: at interpolatedTime 0.25 a
        // 100 px row is set to 75 px, and on the last frame it is set GONE instead of 0.
        final int height = v.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = height - (int) (height * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Tells the animation system that the view's bounds change while it runs.
                return true;
            }
        };
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        animation.setDuration(500);
        v.startAnimation(animation);
    }
}
