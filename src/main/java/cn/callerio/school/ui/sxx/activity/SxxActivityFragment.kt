/*
 * Shows a paged grid of activities whose source is chosen by the integer type passed in the
 * fragment arguments, rendering through SxxActivityController in a four-column EpoxyRecyclerView.
 * loadData builds one RxJava chain per type: some chains also refill the banner and menu lists
 * before fetching activities, and every result is merged into the shared lists and pushed to the
 * controller by applyData. Paging uses a lastId cursor, where null means the first page. Swipe
 * refresh, login and logout bus events and the collect-refresh event all reset the cursor and
 * reload, while downward scrolling near the end fetches the next page. onCreate must read the
 * arguments before onCreateView, which binds the views and starts the first load; for type 4, a
 * one-time showcase guide is shown once data has loaded and tab 1 is selected.
 */
package cn.callerio.school.ui.sxx.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import cn.callerio.league.event.RefreshCollectEvent
import cn.callerio.news.event.CheckTapEvent
import cn.callerio.news.listener.LoginHelper
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.school.R
import cn.callerio.school.api.ApiService
import cn.callerio.school.model.ActivityBanner
import cn.callerio.school.model.ActivityMenu
import cn.callerio.school.model.SxxActivity
import cn.callerio.school.ui.usercenter.team.SearchActivityActivity
import cn.callerio.school.ui.weight.StateView
import cn.callerio.school.ui.weight.showcaseview.MaterialShowcaseSequence
import cn.callerio.school.ui.weight.showcaseview.MaterialShowcaseView
import cn.callerio.school.ui.weight.showcaseview.target.TwoViewTarget
import cn.callerio.school.ui.weight.showcaseview.target.ViewTarget
import cn.callerio.school.util.DisplayUtil
import com.airbnb.epoxy.EpoxyRecyclerView
import com.squareup.otto.Subscribe
import com.lordenor.wxrd.event.LoginEvent
import com.lordenor.wxrd.event.LoginOutEvent
import com.lordenor.wxrd.provider.BusProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SxxActivityFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.fake_status_bar)
    lateinit var fakeStatusBar: View
    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: EpoxyRecyclerView
    @BindView(2131297361)
    lateinit var mStateView: StateView
    @BindView(2131297387)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.ll_title)
    lateinit var mTitleLayout: LinearLayout

    private lateinit var mLayoutManager: GridLayoutManager
    /**
     * True while a page request is pending or running; the scroll listener skips preloading while
     * it is set, so only one page is fetched at a time, and the controller receives it through
     * applyData.
     */
    private var loading = false
    /**
     * Set from hasnext after each successful page; while true, scrolling requests no further
     * pages.
     */
    private var noMore = false
    private lateinit var mController: SxxActivityController
    /**
     * Paging cursor sent with the activity request; null asks for the first page, onRefresh resets
     * it to null, and each successful response replaces it with model.last_id.
     */
    private var lastId: String? = null
    /**
     * Set by the host through onTabSelected; showGuide does nothing unless it is 1.
     */
    private var tabIndex: Int = 0
    /**
     * Becomes true after the first successful response, so the guide never targets an empty list.
     */
    private var loaded = false
    /**
     * Stops this fragment instance from building the guide more than once, even though both
     * onTabSelected and a successful load can schedule it.
     */
    private var guideShown = false
    private val banners: ArrayList<ActivityBanner> = ArrayList()
    private val menus: ArrayList<ActivityMenu> = ArrayList()
    private val activities: ArrayList<SxxActivity> = ArrayList()
    // 2 我的收藏
    private var type: Int = 1
    /**
     * Sent with the type 3 requests, and compared with "0" to choose the empty view for type 2.
     */
    private var status: String? = "1"

    /**
     * Only the type 1 chain assigns it: the first item of the place response, put back at index 0
     * of activities on every first page.
     */
    private var sxxActivity: SxxActivity? = null
    /**
     * Cleared in onDestroyView so no response reaches views that are no longer bound.
     */
    private val disposables = CompositeDisposable()

    /**
     * After a 1000 ms delay, builds up to three showcase steps aimed at adapter positions 1, 2
     * together with 3, and 4, then starts them in that order. A step is left out when its view
     * holder is not currently laid out, since findViewHolderForAdapterPosition returns null for
     * such positions.
     */
    private fun showGuide() {
        Handler().postDelayed({
            // The conditions are checked after the delay because the fragment may have been
            // detached or the tab changed while waiting.
            if (isAdded && loaded && tabIndex == 1 && !guideShown) {
                // Set before any view is built, so a second scheduled call that runs later finds
                // it true and returns.
                guideShown = true
                val guideImageView1 = ImageView(activity)
                guideImageView1.setImageResource(R.drawable.sxx_guide)

                var oneView: MaterialShowcaseView? = null
                if (mRecyclerView.findViewHolderForAdapterPosition(1) != null) {
                    oneView = (MaterialShowcaseView.Builder(activity, guideImageView1))
                            .setRadius(85)
                            .setImageView(guideImageView1)
                            .setDismissOnTouch(false)
                            .setTextOffset(-DisplayUtil.dp2px(requireActivity(), 11f))
                            .setTarget(
                                    ViewTarget(
                                            mRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView))
                            .build()
                }

                val guideImageView3 = ImageView(activity)
                guideImageView3.setImageResource(R.drawable.rank_guide)

                var twoView: MaterialShowcaseView? = null
                // The middle step covers two items at once, so it needs both positions 2 and 3
                // laid out; if either is missing, the step is dropped.
                if (mRecyclerView.findViewHolderForAdapterPosition(2) != null && mRecyclerView.findViewHolderForAdapterPosition(3) != null) {
                    twoView = (MaterialShowcaseView.Builder(activity, guideImageView3))
                            .setRadius(80)
                            .setImageView(guideImageView3)
                            .setDismissOnTouch(false)
                            .setTextOffset(-DisplayUtil.dp2px(requireActivity(), 11f))
                            .setTarget(TwoViewTarget(
                                    mRecyclerView.findViewHolderForAdapterPosition(
                                            2)!!.itemView,
                                    mRecyclerView.findViewHolderForAdapterPosition(
                                            3)!!.itemView))
                            .build()
                }

                val guideImageView2 = ImageView(activity)
                guideImageView2.setImageResource(R.drawable.sign_guide)
                var threeView: MaterialShowcaseView? = null
                if (mRecyclerView.findViewHolderForAdapterPosition(4) != null) {
                    threeView = (MaterialShowcaseView.Builder(activity, guideImageView2))
                            .setRadius(83)
                            .setImageView(guideImageView2)
                            .setDismissOnTouch(false)
                            .setTextOffset(-DisplayUtil.dp2px(requireActivity(), 11f))
                            .setTarget(ViewTarget(
                                    mRecyclerView.findViewHolderForAdapterPosition(
                                            4)!!.itemView)).build()
                }


                val guideSequence = MaterialShowcaseSequence(activity).setSingleUseId("activity")
                if (oneView != null)
                    guideSequence.addShowcase(oneView)
                if (twoView != null)
                    guideSequence.addShowcase(twoView)
                if (threeView != null)
                    guideSequence.addShowcase(threeView)
                guideSequence.start()
            }
        }, 1000)
    }

    /**
     * Sends the loading flag and the current lists to the controller. It is called after every
     * success and failure, and also when a scroll load starts, so the controller sees loading
     * become true before the delayed request begins.
     */
    private fun applyData() {
        mController.setData(loading, banners, menus, activities)
    }

    /**
     * Builds the request for the current type and subscribes to it. In types 1 and 4 (the else
     * branch), the banner and menu calls run on every page, not only the first, because only the
     * last call in each chain uses lastId. The observeOn switches keep the list changes on the
     * main thread and put each following network call back on the io scheduler.
     */
    private fun loadData() {
        loading = true
        val request: Observable<*>
        when (type) {
            1 ->
                request = ApiService.instance.getSxxAcPlace()
                        .flatMap { commonModelResource ->
                            sxxActivity = commonModelResource.items[0]
                            // The featured item is shown through its title, so its name is copied
                            // there, and it is flagged as old before it joins the list.
                            sxxActivity!!.title = sxxActivity!!.name
                            sxxActivity!!.isOld = true
                            ApiService.instance.getActivitySpNavigation()
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { commonModelResource ->
                            banners.clear()
                            banners.addAll(commonModelResource.items)
                        }
                        .observeOn(Schedulers.io())
                        .flatMap { ApiService.instance.spMenuList }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { commonModelResource ->
                            menus.clear()
                            for (activityMenu in commonModelResource.items) {
                                // Only a menu whose title equals this fixed string gets the badge
                                // text as its subtitle; every other menu gets an empty one.
                                if ("优秀作品" == activityMenu.title) {
                                    activityMenu.subTitle = "热"
                                } else {
                                    activityMenu.subTitle = ""
                                }
                            }
                            menus.addAll(commonModelResource.items)
                        }
                        .observeOn(Schedulers.io())
                        .flatMap { ApiService.instance.searchActivitySp(null, lastId) }
            // Collected activities, paged by lastId alone; status does not change this request.
            2 ->
                request = ApiService.instance.activitysCollectList(lastId).delay(500, TimeUnit.MILLISECONDS)
                        .delay(500, TimeUnit.MILLISECONDS)
            // concat emits two responses in turn, so onNext runs twice. Only the first one clears
            // the list on a first page.
            3 ->
                request = Observable.concat(
                        ApiService.instance.getMyActivityList(status, lastId),
                        ApiService.instance.getMyActivityJoinList(status, lastId)
                ).delay(500, TimeUnit.MILLISECONDS)
            else ->
                request = ApiService.instance.getActivityNavigation()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { commonModelResource ->
                            banners.clear()
                            banners.addAll(commonModelResource.items)
                        }
                        .observeOn(Schedulers.io())
                        .flatMap { ApiService.instance.getActivityMenuList() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { commonModelResource ->
                            menus.clear()
                            for (activityMenu in commonModelResource.items) {
                                if ("优秀作品" == activityMenu.title) {
                                    activityMenu.subTitle = "热"
                                } else {
                                    activityMenu.subTitle = ""
                                }
                            }
                            menus.addAll(commonModelResource.items)
                        }
                        .observeOn(Schedulers.io())
                        .flatMap { ApiService.instance.searchSxxActivity(null, lastId) }
        }

        // Captured before the request because lastId changes inside the callback. It is set to
        // false after the first response, so a later response from the same request appends to the
        // list instead of replacing it.
        var firstPage = lastId == null
        // subscribeOn puts the upstream subscription on the io scheduler, and observeOn delivers
        // both callbacks on the main thread, where the views and lists are touched.
        disposables.add(request.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    val model = response as BaseResponseModel<List<SxxActivity>>
                    if (firstPage) {
                        activities.clear()
                    }
                    // lastId is still null when the second type 3 response arrives, so a
                    // first-page load shows the content view for each response.
                    if (firstPage || lastId == null) {
                        mStateView.showContent()
                    }
                    firstPage = false
                    if (mSwipeRefreshLayout.isRefreshing) {
                        mSwipeRefreshLayout.isRefreshing = false
                    }
                    loading = false
                    activities.addAll(model.items)
                    // This runs before lastId is overwritten below, so the featured item is
                    // inserted only on a first page. For example, a first page of 10 items becomes
                    // 11, with the featured item at index 0.
                    if (sxxActivity != null && lastId == null) {
                        activities.add(0, sxxActivity!!)
                    }
                    // Only types 2 and 3 swap in an empty view; types 1 and 4 keep the content
                    // view even with no items.
                    if (lastId == null && activities.size == 0) {
                        if (type == 3) {
                            mStateView.showActivityEmpty()
                        } else if (type == 2) {
                            if ("0" == status) {
                                // Finishes the host activity and posts CheckTapEvent(1) on the
                                // bus.
                                mStateView.showCollectionEmpty(View.OnClickListener {
                                    requireActivity().finish()
                                    BusProvider.post(CheckTapEvent(1))
                                })
                            } else {
                                mStateView.showDefaultEmpty()
                            }
                        }
                    }

                    // Must follow the lastId == null checks above, which still need to see the
                    // request's own cursor.
                    lastId = model.last_id
                    // A value of 1 means more pages exist; any other value stops scroll
                    // preloading.
                    noMore = model.hasnext != 1
                    applyData()
                    loaded = true

                    // Type 4 also needs tabIndex 1 before the guide appears; see onTabSelected.
                    if (type == 4) {
                        showGuide()
                    }
                }, { throwable ->
                    Timber.e(" error %s", throwable.message)
                    // If the error message contains this fixed string, the login screen is opened
                    // as well as the error handling below.
                    if (throwable.message?.contains("未登录，请登录后重试") == true) {
                        LoginHelper.startLoginActivity(activity)
                    }
                    loading = false
                    if (mSwipeRefreshLayout.isRefreshing) {
                        mSwipeRefreshLayout.isRefreshing = false
                    }
                    applyData()
                    // A failed first page replaces the list with an error view and a retry action.
                    // A failed later page keeps the current list, and because loading is cleared,
                    // the next scroll can ask for it again.
                    if (lastId == null) {
                        mStateView.showExceptionError(throwable,
                                View.OnClickListener {
                                    mStateView.showLoading()
                                    // The retry waits 1000 ms and runs only if the fragment still
                                    // has a view.
                                    Handler().postDelayed({ if (view != null) loadData() }, 1000)
                                })
                    }
                }))
    }

    /**
     * Called by the host when the selected tab changes. The guide is scheduled from here as well
     * as after loading, so it can appear whichever of the two happens last.
     */
    fun onTabSelected(tabIndex: Int) {
        this.tabIndex = tabIndex
        if (type == 4) {
            showGuide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before onCreateView, which picks the layout and the feed by type.
        if (arguments != null) {
            type = requireArguments().getInt(EXTRA_TYPE_KEY)
            status = requireArguments().getString(EXTRA_STATUS_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutView = inflater.inflate(R.layout.fragment_sxx_activity, container, false)
        ButterKnife.bind(this, layoutView)
        BusProvider.register(this)

        // The status bar spacer is shown only for type 1, and the title bar only for type 4.
        fakeStatusBar.visibility = if (type == 1) View.VISIBLE else View.GONE

        mTitleLayout.visibility = if (type == 4) View.VISIBLE else View.GONE

        mStateView.showLoading()
        // The controller is told whether this is type 3 and is also given the raw type.
        mController = SxxActivityController(activity, type == 3, type)
        mSwipeRefreshLayout.setOnRefreshListener(this)
        mLayoutManager = GridLayoutManager(activity, 4)
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.setController(mController)
        // Loads the next page when a downward scroll nears the end of the list, as long as nothing
        // is loading and more pages exist.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var lastVisiblePosition: Int = 0
            var childCount: Int = 0
            var itemCount: Int = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    if (!loading) {
                        if (!noMore) {
                            childCount = mRecyclerView.childCount
                            itemCount = mLayoutManager.itemCount
                            lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition()
                            // For example, with 40 items and 12 attached children, 28 ≤
                            // lastVisible + 5 holds once the last visible position reaches 23,
                            // which triggers the load.
                            if (itemCount - childCount <= lastVisiblePosition + preloadThreshold) {
                                // Set immediately so further scroll events during the 1000 ms
                                // delay do not schedule more loads.
                                loading = true
                                applyData()
                                Handler().postDelayed({
                                    if (view != null) loadData()
                                }, 1000)
                            }
                        }
                    }
                }

            }
        })
        loadData()
        return layoutView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bus registration was made in onCreateView, so it is released here with the view
        // rather than in onDestroy.
        disposables.clear()
        BusProvider.unregister(this)
    }

    @OnClick(R.id.button_nav_back)
    fun back() {
        requireActivity().finish()
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        Timber.e("onLoginEvent")
        onRefresh()
    }

    @Subscribe
    fun onLoginOutEvent(event: LoginOutEvent) {
        onRefresh()
    }

    /**
     * Resets the cursor so the next response clears the activities and refills them from the first
     * page, showing the refresh spinner until a response or error arrives.
     */
    override fun onRefresh() {
        lastId = null
        mSwipeRefreshLayout.isRefreshing = true
        loadData()
    }

    @Subscribe
    fun refresh(event: RefreshCollectEvent) {
        onRefresh()
    }

    @OnClick(R.id.tv_search)
    fun toSearch() {
        val intent = Intent(activity, SearchActivityActivity::class.java)
        // The search screen is told whether this list is type 4.
        intent.putExtra("isSxx", type == 4)
        startActivity(intent)
    }

    companion object {
        /**
         * Number of extra positions past the last visible item at which the next page is
         * requested.
         */
        private val preloadThreshold = 5
        private val EXTRA_TYPE_KEY = "EXTRA_TYPE"
        private val EXTRA_STATUS_KEY = "EXTRA_STATUS"

        /**
         * Same as newInstanceWithStatus with a null status.
         */
        fun newInstance(type: Int): SxxActivityFragment {
            return newInstanceWithStatus(type, null)
        }

        /**
         * Type and status travel in the arguments Bundle, which the fragment gets back when it is
         * recreated, and onCreate reads them from there.
         */
        fun newInstanceWithStatus(type: Int, status: String?): SxxActivityFragment {
            val arguments = Bundle()
            arguments.putInt(EXTRA_TYPE_KEY, type)
            arguments.putString(EXTRA_STATUS_KEY, status)

            val fragment = SxxActivityFragment()
            fragment.arguments = arguments

            return fragment
        }
    }
}
