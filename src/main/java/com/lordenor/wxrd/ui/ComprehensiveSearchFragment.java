/*
 * Drives a search screen that shows hot-word buttons and a stored search history while the query
 * is empty, and shows results once a word is submitted. A submitted word either loads paged
 * results from the "comprehensive_search" request into a pull-up list, or, when a stored
 * preference is on and the screen was not opened with "is_local", opens a web search page in a new
 * screen. onCreate reads the arguments, and onActivityCreated wires the views and starts either
 * the first search or the history view. search is the shared entry point: it resets pageNumber,
 * calls loadSearchResults and saves the word to history on a background thread. After each
 * successful page, native ads that loadNativeAd collected in adList are inserted into the adapter
 * at positions chosen by AdUtils.
 */
package com.lordenor.wxrd.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.roundview.RoundTextView;
import com.quavanor.wxkd.R;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.AdExpend;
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
import com.lordenor.wxrd.ui.menu.RelatedHotWordsPopup;
import com.lordenor.wxrd.util.AdUtils;
import com.lordenor.wxrd.util.ArticleUtils;
import com.lordenor.wxrd.util.InputMethodUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.KeyBoardUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.StringUtils;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.SearchView;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;
import com.lordenor.wxrd.widget.listview.linearforlistview.LinearLayoutForListView;
import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implementing OnRefreshListener lets the list's pull-up gesture call onPullUpToRefresh, which
 * requests the next result page.
 */
public class ComprehensiveSearchFragment extends MyFragment implements PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {

    @BindView(cn.callerio.school.R.id.sv_search_view)
    SearchView mSearchView;
    @BindView(cn.callerio.school.R.id.fv_frame)
    FrameView mFrameView;
    @BindView(R.id.lv_list)
    PullToRefreshListView mListView;
    private SearchListAdapter searchListAdapter;
    private String searchWord;
    /**
     * Created in onCreate, then emptied and set to null in onDestroy.
     */
    private HashMap<String, ArrayList<SearchInfo>> searchResultCache;
    /**
     * Page of the last request. search sets it to 1, and it goes up by one after each appended
     * page, so a failed page-up keeps the same number and the next pull retries it.
     */
    private int pageNumber;
    @BindView(R.id.in_search_header)
    View mSearchHeader;
    @BindView(R.id.tv_history_title)
    TextView mHistoryTitle;
    @BindView(R.id.ll_history_records)
    LinearLayoutForListView mLayoutListView;
    private SearchHistoryAdapter searchHistoryAdapter;
    private RelatedHotWordsPopup relatedHotWordsPopup;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_hot_container)
    LinearLayout ll_hot_header;
    private Unbinder unbinder;
    /**
     * Holds the word last taken from the related-words popup.
     */
    private String selectedRelatedWord;
    /**
     * Comes from the "hot_text" argument and is shown as the search hint. It is the query used
     * when the box is submitted empty, and a tapped hot-word button replaces it.
     */
    private String hotText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hot_search, container, false);
        // The Unbinder is kept so onDestroy can clear every bound field.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**初始化临时缓存*/
        searchResultCache = new HashMap<>();
        /**接受传递过来的值*/
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchWord = bundle.getString("word");
            // A missing "word" or "hot_text" argument becomes an empty string, so the equals and
            // isEmpty checks that follow never see null from these arguments.
            searchWord = TextUtils.isEmpty(searchWord) ? "" : searchWord;
            hotText = bundle.getString("hot_text");
            hotText = TextUtils.isEmpty(hotText) ? "" : hotText;
            //是否本地搜索
            isLocalSearch=bundle.getBoolean("is_local");
        }
    }
    /**
     * 加载热门搜索关键词
     */
    private void loadHotSearchWords() {
        // Reads the "hot_search" config value as a JSON list of HotSearchInfo and builds one row
        // per pair of entries on the main thread.
        DbHelper.queryConfig("hot_search")
                .a(AndroidSchedulers.mainThread())
                .subscribe((String value) -> {
                    ArrayList<HotSearchInfo> hotSearchList = JsonUtils.parseList(value, HotSearchInfo.class);
                    // A null parse result counts as zero entries, so the container is only
                    // cleared.
                    int count = null != hotSearchList ? hotSearchList.size() : 0;
                    // Old rows are removed first, so calling this again does not add duplicate
                    // rows.
                    ll_hot_header.removeAllViews();
                    // Steps by two: with 5 entries, rows are built for i = 0, 2 and 4, and the
                    // last row has no second entry, so its right button is hidden.
                    for (int i = 0; i < count; i += 2) {
                        View convertView = View.inflate(getActivity(), R.layout.view_hot_search, null);
                        //第一个
                        TextView tv_hot_left = (TextView) convertView.findViewById(R.id.tv_hot_left);
                        //第二个
                        TextView tv_hot_right = (TextView) convertView.findViewById(R.id.tv_hot_right);

                        final HotSearchInfo hotSearch = hotSearchList.get(i);

                        final HotSearchInfo hotSearch2 = (i + 1) < count ? hotSearchList.get(i + 1) : null;
                        tv_hot_left.setText(hotSearch.name);
                        if ((i + 1) < count) {
                            tv_hot_right.setText(hotSearch2.name);
                        } else {
                            tv_hot_right.setVisibility(View.GONE);
                        }
                        tv_hot_left.setOnClickListener((View v) -> {
                            // The tapped entry's word is stored as hotText before the search runs
                            // with isHistory false, so tapping the word that is already showing
                            // does not search again.
                            hotText=hotSearch.word;
                            search(hotText, false);
                        });
                        tv_hot_right.setOnClickListener((View v) -> {
                            hotText=hotSearch2.word;
                            search(hotText, false);
                        });
                        ll_hot_header.addView(convertView);
                    }
                }, Throwable::printStackTrace);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This preference is read again on every call, so a change takes effect without rebuilding
        // the screen.
        boolean isLocalSearch=PrefernceUtils.getBoolean(146, false);
        // The button is visible only when the preference is on and this screen was not itself
        // opened with "is_local".
        tvLocalSearchh.setVisibility(!this.isLocalSearch&&isLocalSearch?View.VISIBLE:View.GONE);
        tvLocalSearchh.setOnClickListener((View v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("word","");
            bundle.putString("hot_text","");
            bundle.putBoolean("is_local",true);
            // Opens a new instance with an empty word and "is_local" true. In that instance,
            // search always takes the in-app results path.
            MoreActivity.start((Activity) getActivity(),ComprehensiveSearchFragment.class,bundle);
        });
        // Only pulling from the end is enabled, which matches the empty onPullDownToRefresh.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(this);
        ((PullToRefreshListView.InternalListView) mListView.getRefreshableView()).setDividerHeight(0);

        mSearchView.setSubmitShow(true);
        mSearchView.setEditTextFocus(true);
        if(!TextUtils.isEmpty(hotText)){
            mSearchView.setHintText(hotText);
        } else {
            mSearchView.setHintText(R.string.search_like);
        }

        loadHotSearchWords();

        mSearchView.setOnSearchListener(new SearchView.OnSearchListener() {

            @Override
            public void onTextChanged(CharSequence s) {
                // Clearing the box returns to the history view. The adapter is created first if
                // needed so clearItems has a target, and the footer is hidden so no page-up can
                // start.
                if (TextUtils.isEmpty(s)) {
                    loadSearchHistory();
                    if (searchListAdapter == null) {
                        setupListAdapter(null);
                    }
                    searchListAdapter.clearItems();
                    mListView.setFooterShown(false);
                    searchListAdapter.notifyDataSetChanged();
                    mFrameView.setContainerShown(true);

                }
            }

            @Override
            public void onSearch(CharSequence s) {
                // An empty submission falls back to hotText, the word shown as the hint.
                CharSequence word = TextUtils.isEmpty(s) ? hotText : s;
                search(word, false);

            }
        });

        // A word passed as an argument is searched with isHistory true. searchWord already holds
        // that same word, so without the flag the equality check in search would skip it.
        if (!TextUtils.isEmpty(searchWord)) {
            search(searchWord, true);
        } else {
            mListView.setFooterShown(false);
            mFrameView.setContainerShown(true);
            loadSearchHistory();
            if (searchListAdapter == null) {
                setupListAdapter(null);
            }
        }


        // Resetting searchWord means that submitting the same word again after clearing the box
        // counts as a new search.
        mSearchView.setOnClearListener(() -> searchWord = "");

        // The keyboard opens 150 ms later. The null check covers the case where the bindings were
        // cleared in the meantime.
        mSearchView.postDelayed(() -> {
            if (mSearchView != null)
                KeyBoardUtils.openKeyboard(mSearchView.getmEditor(), getActivity());
        }, 150);
        // Ads load asynchronously into this list. Result pages insert whatever adList holds when
        // they arrive.
        adList = new LinkedList<>();
        //清空数据
        clearAdList();
        //加载广告
        loadNativeAd();
    }

    /**
     * Set from the "is_local" argument in onCreate.
     */
    private boolean isLocalSearch;
    @BindView(R.id.tv_local_search)
    RoundTextView tvLocalSearchh;
    private void search(CharSequence s, boolean isHistory) {
        final String searchWordNew = s.toString();
        boolean isLocalSearch=PrefernceUtils.getBoolean(146, false);
        //是否显示本地搜索的开关
        if (!isLocalSearch||this.isLocalSearch){
            tvLocalSearchh.setVisibility(View.GONE);
            mSearchHeader.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            InputMethodUtils.hideSoftInput(getActivity());
            //搜索词与上一次不同，或isHistory为true时才重新搜索
            if (isHistory || !this.searchWord.equals(searchWordNew)) {
                this.searchWord = searchWordNew;
                mSearchView.setEditText(searchWordNew);
                mFrameView.setProgressShown(true);
                mListView.setFooterShown(true);
                mSearchView.setEditTextFocus(false);
                //搜索网络数据
                pageNumber = 1;
                loadSearchResults(true, StringUtils.encode(searchWord), pageNumber);
                //保存历史记录
                saveSearchHistory(searchWord);
            }
        }else{
            // This branch has no equality check, so each submission opens a new page. The word is
            // encoded with Uri.encode here and with StringUtils.encode on the other path.
            searchWord=searchWordNew;
            mSearchView.setEditTextFocus(false);
            InputMethodUtils.hideSoftInput(getActivity());
            Bundle bundle = new Bundle();
            //本地搜搜
            String url = "http://wap.sogou.com/web/sl?bid=YOUR_SOGOU_BID&keyword="+ Uri.encode(searchWord);
            bundle.putString("title", searchWord);
            bundle.putString("url", url);
            MoreActivity.start((Activity) getActivity(), WebAdFragment.class, bundle);
            //保存历史记录
            saveSearchHistory(searchWord);
        }

    }


    /**
     * 请求联想词列表
     */
    private void searchRelatedHotWords(CharSequence s) {
        // Sends the same request as loadSearchResults with the typed text, collects the non-empty
        // account names, and shows them in a popup anchored to ll_header.
        RxHttp.callItems(this, "comprehensive_search", SearchInfo.class, (List<SearchInfo> response, boolean hasNext, Map<String, String> args) -> {
            // Responses that arrive after the activity has gone are dropped.
            if (null == getActivity()) return;
            final ArrayList<String> data = new ArrayList<>();
            Observable.from(response)
                    .l((SearchInfo info) -> !TextUtils.isEmpty(info.account_name))
                    .j(10)
                    .subscribe((SearchInfo info) -> {
                        data.add(info.account_name);
                    }, e -> Logcat.error(e, "searchRelatedHotWords"));

            // No names means no popup is shown or updated.
            if (0 == data.size()) return;

            selectedRelatedWord = s.toString();

            RelatedHotWordsPopup.Builder<String> builder = new RelatedHotWordsPopup.Builder<>(getActivity());

            // The popup is built once and then reused, with only its data replaced on later calls.
            if (null == relatedHotWordsPopup) {
                builder.addAll(data);
                relatedHotWordsPopup = builder.build();
            } else {
                relatedHotWordsPopup.updateData(getActivity(), data);
            }

            relatedHotWordsPopup.setOnListPopupItemClickListener((int position, Object tag) -> {
                relatedHotWordsPopup.dismiss();
                selectedRelatedWord = (String) tag;
                // A chosen related word is searched with isHistory true, so it runs even if it
                // equals the current word.
                search(selectedRelatedWord, true);
            });

            relatedHotWordsPopup.show(ll_header);

        }, (boolean success, HttpException e) -> {
            Logcat.error(e, "searchRelatedHotWords");
        }, s);
    }

    /**
     * 根据关键字加载搜索结果
     */
    private void loadSearchResults(boolean isRefresh, Object... extra) {
        // extra holds the request arguments (the encoded word and the page). The retry closures
        // pass the same extra, so a retry repeats the same page.
        RxHttp.callItems(this, "comprehensive_search", SearchInfo.class,
                (List<SearchInfo> response, boolean hasNext, Map<String, String> args) -> {
                    //界面已销毁
                    if (null == getActivity()) return;
                    // item_type is set on each item before the adapter sees the page.
                    for (SearchInfo info : response) {
                        info.item_type = ArticleUtils.getItemType(info);
                    }
                    //已有数据不为空
                    if (null != searchListAdapter && !searchListAdapter.isEmpty()) {
                        // A refresh replaces every item, then places ads across the whole list
                        // again.
                        if (isRefresh) {
                            searchListAdapter.swapItems(response);

                            if (null != searchListAdapter && !searchListAdapter.isEmpty())
                                insertAllAds();
                        } else {
                            // For an append, the size before adding is kept so ad positions can be
                            // offset. For example, 20 shown items plus a 20-item page call
                            // fetchAds(20, 20, false).
                            int requestNum = response.size();
                            int count = searchListAdapter.getCount();
                            searchListAdapter.addItems(response);

                            pageNumber++;
                            if (null != searchListAdapter && !searchListAdapter.isEmpty())
                                fetchAds(count, requestNum, false);
                        }
                    } else { //数据都为空，建立一个adapter
                        // The first page creates the adapter (or a fresh one, if the old one is
                        // empty), then inserts ads across it.
                        setupListAdapter(new ArrayList<>(response));
                        insertAllAds();
                    }

                    // The footer shows only while the server reports more pages.
                    mListView.setFooterShown(hasNext);
                    mListView.onRefreshComplete();
                    mFrameView.setContainerShown(true);

                }, (boolean isCache, HttpException e) -> {

            //界面已销毁
            if (null == getActivity()) return;

            mListView.onRefreshComplete();
            // With no items shown, codes 4 and 5 show the empty state, while -1 and any other code
            // set a retry action on the frame view. With items shown, 4 and 5 hide the footer,
            // other codes give the footer a retry action, and -1 changes nothing.
            switch (e.code) {
                case -1:
                    if (null == searchListAdapter || searchListAdapter.isEmpty()) {
                        mFrameView.setRepeatRunnable(() -> {
                            loadSearchResults(isRefresh, extra);
                        });
                    }
                    break;
                case 4:
                case 5:
                    if (null == searchListAdapter || searchListAdapter.isEmpty()) {
                        mFrameView.setEmptyShown(true);
                    } else {
                        mListView.setFooterShown(false);
                    }
                    break;
                default:
                    if (null == searchListAdapter || searchListAdapter.isEmpty()) {
                        mFrameView.setRepeatRunnable(() -> {
                            loadSearchResults(isRefresh, extra);
                        });
                    } else {
                        mListView.setFooterTryListener(() -> {
                            loadSearchResults(isRefresh, extra);
                        });
                    }
                    break;

            }
        }, extra);
    }



    private void setupListAdapter(ArrayList<SearchInfo> response) {
        // A null list is accepted here; onTextChanged and onActivityCreated pass null to get an
        // empty adapter.
        searchListAdapter = new SearchListAdapter(getActivity(), response);
        mListView.setAdapter(searchListAdapter);

        searchListAdapter.setOnArticleClickListener(new SearchListAdapter.OnArticleClickListener() {
            @Override
            public void onArticleClick(View v, Article item) {
                Bundle bundle = new Bundle(3);
                // item.from is set before the Article is put in the Bundle, so the value travels
                // with it.
                item.from = 9;
                bundle.putParcelable("item", item);
                bundle.putLong("time", System.currentTimeMillis());
                bundle.putString("article_look_from", "search");
                WebViewActivity.start(getActivity(), bundle);
            }

            @Override
            public void onWordClick(View v, String name) {
                Bundle bundle = new Bundle();
                bundle.putString("word", name);
                // The tapped word opens a new instance of this screen without "is_local", so that
                // instance follows the preference check in search.
                MoreActivity.start((Activity) getActivity(), ComprehensiveSearchFragment.class, bundle);
            }

            @Override
            public void onArticlePositionClick(View v, int position, Article item) {
            }
        });
    }
    @OnClick(cn.callerio.school.R.id.iv_back)
    public void onClick(View v) {
        int which = v.getId();
        if (cn.callerio.school.R.id.iv_back == which) {
            // The keyboard is closed against the search box before the activity finishes.
            KeyBoardUtils.closeKeyboard(mSearchView.getmEditor(), getActivity());
            getActivity().finish();
        }
    }

    /**
     * 加载关键字搜索历史
     */
    private void loadSearchHistory() {
        // Switches to the history view and hides the results list while the query runs.
        mSearchHeader.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
          /*加载历史记录*/
        DbHelper.queryItems(new SearchHistory(), "name=?", new String[]{String.valueOf(type)}, TYPE_SORT_BY, (List<SearchHistory> response) -> {
            if (null == getActivity()) return;

            if (response != null && response.size() > 0) {
                mHistoryTitle.setVisibility(View.VISIBLE);
                mLayoutListView.setVisibility(View.VISIBLE);
                // The adapter is created once. Its delete-icon handler animates the row away and
                // deletes the database row whose word is stored in the icon's tag.
                if (null == searchHistoryAdapter) {
                    searchHistoryAdapter = new SearchHistoryAdapter(getActivity(), response, v -> {
                        if (v.getId() == R.id.iv_history_img) {
                            removeHistoryItem((View) v.getParent());
                            /**1.2当前只剩title和footer 删除title */
                            if (mLayoutListView.getChildCount() <= 2)
                                mHistoryTitle.setVisibility(View.GONE);
                            /**1.3删除libarary中与之对应的item*/
                            App.getAppResolver().delete(MyTable.SEARCH_HISTORY_URI, " word = ? and name=? ", new String[]{(String) v.getTag(), String.valueOf(type)});
                        }
                    });
                    mLayoutListView.setAdapter(searchHistoryAdapter);
                } else {
                    searchHistoryAdapter.swapItems(response);
                }
                mLayoutListView.setOnItemClickListener((View v, Object tag, int position) -> {
                    SearchHistory item = (SearchHistory) tag;
                    // A tapped entry is searched with isHistory true, so it runs even when it
                    // matches the current word.
                    if (item != null)
                        search(item.word, true);
                });
                if (null != response && null != getActivity()) {
                    View footer = View.inflate(getActivity(), R.layout.history_footer_layout, null);
                    // Clearing hides and empties the history list and deletes every stored row of
                    // this type.
                    footer.findViewById(R.id.ll_clear_container).setOnClickListener((View v) -> {
                        mLayoutListView.setVisibility(View.GONE);
                        mLayoutListView.removeAllViews();
                        /**1.3删除libarary中与之对应的item*/
                        App.getAppResolver().delete(MyTable.SEARCH_HISTORY_URI, " name=? ", new String[]{String.valueOf(type)});
                    });
                    mLayoutListView.addView(footer);
                }
            } else {
                // With no history, only the list is hidden. The title keeps its current
                // visibility.
                mLayoutListView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 历史记录的排序条件-时间
     */
    private final static String TYPE_SORT_BY = "ut DESC";
    /**
     * 搜索历史的类型
     */
    private final static int type = 0;


    /**
     * Runs off the main thread, and each word is kept once. An existing word only has its ut moved
     * to now, which lifts it to the top of the ut DESC order, while a new word is inserted with ct
     * and ut both set to now.
     */
    private void saveSearchHistory(final String searchWord) {

        RunUtils.runInBackground(() -> {
            ContentResolver r = App.getAppResolver();
            Cursor cursor = r.query(MyTable.SEARCH_HISTORY_URI, null, "word = ?", new String[]{searchWord}, null);
            // The cursor is closed before the write, and a null cursor counts as not found, which
            // leads to an insert.
            boolean exists = null != cursor && cursor.moveToNext();
            if (null != cursor) {
                cursor.close();
            }
            if (exists) {
                r.update(MyTable.SEARCH_HISTORY_URI, new AppConfig("ut", String.valueOf(System.currentTimeMillis())).getContentValues(),
                        "word=? ", new String[]{searchWord});
            } else {
                SearchHistory item = new SearchHistory();
                item.word = searchWord;
                item.type = type;
                item.ct = System.currentTimeMillis();
                item.ut = System.currentTimeMillis();
                r.insert(MyTable.SEARCH_HISTORY_URI, item.getContentValues());
            }
        });
    }


    /**
     * 以动画移除一条历史记录
     */
    private void removeHistoryItem(View view) {
        // Once the collapse finishes, the row is removed from the history list.
        collapseView(view, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With two or fewer children left, only the footer remains besides this collapsed
                // row, so everything is cleared instead of leaving a footer with no entries.
                if (mLayoutListView.getChildCount() <= 2) { //表示当前只剩footer和高度为0的当前view
                    mLayoutListView.removeAllViews();
                } else {
                    mLayoutListView.removeView(view);
                }

            }
        });
    }

    /**
     * 历史记录条目收起动画
     */
    private void collapseView(final View view, Animation.AnimationListener animationListener) {
        // The height is captured before the animation starts, because every frame overwrites the
        // layout height.
        final int height = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame hides the view instead of leaving it at zero height.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // The row shrinks linearly. For example, a 120 px row at interpolatedTime 0.25
                    // becomes 120 - 30 = 90 px.
                    int l = height - (int) (height * interpolatedTime);
                    view.getLayoutParams().height = l;
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the framework this animation changes the view's bounds.
                return true;
            }

        };
        if (null != animationListener)
            animation.setAnimationListener(animationListener);
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        if (null != searchListAdapter) {
            // Asks for the page after the last successful one. Before the adapter exists, there is
            // nothing to extend.
            loadSearchResults(false, StringUtils.encode(searchWord), pageNumber + 1);
        }
    }

    @Override
    public void onDestroy() {
        // This map is only non-null here when onCreate has run.
        if (!searchResultCache.isEmpty()) {
            searchResultCache.clear();
            searchResultCache = null;
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
        super.onDestroy();
    }


    private NativeAD nativeAd;

    /**
     * 加载广点通更多
     */
    public void loadNativeAd() {

        // The ad loader is created once. Each call then requests up to 10 more ads into adList.
        if (null == nativeAd) {
            //优量汇更多
            nativeAd = new NativeAD(getActivity(), "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", new NativeAD.NativeAdListener() {
                @Override
                public void onADLoaded(List<NativeADDataRef> list) {
                    // Every ad in a non-empty batch is wrapped in an AdExpend and appended. An
                    // empty or null batch adds nothing.
                    if (null != list && !list.isEmpty()) {
                        for (int index = 0; index < list.size(); index++) {
                            adList.add(new AdExpend(list.get(index)));
                        }
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // On no fill, the error is only logged, so adList keeps its current contents.
                    Log.i("AD_DEMO", "LoadSplashADFail,ecode=" + adError.getErrorMsg());
                }

                @Override
                public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
                    Log.i("AD_DEMO", "onADStatusChanged");
                }

                @Override
                public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                    Log.i("AD_DEMO", "onADError:" + adError.getErrorMsg());
                }
            });
        }
        nativeAd.loadAD(10);
    }

    /**
     * A queue of loaded ads that AdUtils.getAdPositions draws from when ads are placed in the
     * results.
     */
    private LinkedList<AdExpend> adList = null;

    /**
     * @Description: 初始化广告集合
     */
    private void clearAdList() {

        // Reuses the existing list if there is one, so references already held to it remain valid.
        if (null != adList) {
            adList.clear();
        } else {
            adList = new LinkedList<>();
        }
    }


    /**
     * 在指定位置插入广告
     */
    private void insertAdAt(int index, AdExpend adExpend) {

        // The index must point at an existing item: with 10 items, index 9 is accepted and index
        // 10 is rejected, so an ad is never appended after the last result.
        if (null == adExpend || null == searchListAdapter) return;
        if (index > (searchListAdapter.getCount() - 1)) return;

        addAdSearchInfo(index, adExpend, adExpend.nativeADDataRef);
    }



    /**
     * @Description: 加载广告数据
     */
    private void addAdSearchInfo(int index, AdExpend adExpend, NativeADDataRef nativeADDataRef) {
        // The chosen view type is stored on the SearchInfo that wraps the ad.
        AtomicInteger viewType = new AtomicInteger();
        if (null != nativeADDataRef && !TextUtils.isEmpty(nativeADDataRef.getImgUrl())) {
            viewType.set(6);
        } else {
            viewType.set(6);
            Logcat.log("QQ_NORMAL");
        }


        // Inserting at index shifts the items at and after that index down by one.
        this.searchListAdapter.addItem(index, new SearchInfo(adExpend, viewType.get()));
    }

    /**
     * Places ads over the full current list, then scrolls to the top.
     */
    private void insertAllAds() {
        if (searchListAdapter == null) return;
        fetchAds(0, searchListAdapter.getCount(), true);
    }


    private void fetchAds(int pos, int count, boolean isBegin) {
        // AdUtils supplies (position, ad) pairs for a span of count items.
        AdUtils.getAdPositions(count,"", adList,"",(List<Pair<Integer, AdExpend>> data) -> {
                if (null == searchListAdapter) return;

                // Each ad is skipped if an equal ad, compared with equalsAdData, is already in the
                // adapter. This keeps a reused ad from appearing twice.
                for (Pair<Integer, AdExpend> pair : data) {
                    boolean isIn = false;
                    for (int j = 0, size = searchListAdapter.getItems().size(); j < size; j++) {
                        Article article = searchListAdapter.getItem(j);
                        if (article.adExpend != null && article.adExpend.nativeADDataRef != null && pair.second != null && pair.second.nativeADDataRef != null && article.adExpend.nativeADDataRef.equalsAdData(pair.second.nativeADDataRef)) {
                            isIn = true;
                            break;
                        }
                    }
                    if (!isIn)
                        insertAdAt(isBegin ? pair.first : (pos + pair.first), pair.second);
                }
                if (isBegin)
                    ((PullToRefreshListView.InternalListView) mListView.getRefreshableView()).setSelection(0);

        });
    }




}
