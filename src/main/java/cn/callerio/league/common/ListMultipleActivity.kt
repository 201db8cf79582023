/*
 * Base activity for a paged, single-column list backed by a BaseMultipleAdapter. onCreate sets the
 * layout, then initView builds the adapter and wires pull-to-refresh and load-more, then
 * onViewReady runs, then the first loadData. The adapter gets this activity as its
 * ConvertInterface, so subclasses bind rows in convert. Subclasses fetch a page in loadData and
 * pass the results to addItems, which either replaces or appends rows and then advances page.
 * Pull-to-refresh resets page to 1, while load-more turns off the refresh gesture until finishLoad
 * turns it back on.
 */
package cn.callerio.league.common

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.callerio.league.ConvertInterface
import cn.callerio.league.model.MultipleModel
import cn.callerio.school.R
import cn.callerio.school.ui.weight.StateView
import com.chad.library.adapter.base.BaseQuickAdapter

/***
 * 多类列表基类
 */
abstract class ListMultipleActivity<T> : BaseActivity(), ConvertInterface<T> {

    //当前页码
    var page = 1
    //  列表最后一个id
    open var lastId = ""
    /**
     * Built in initView during onCreate, so reading it before then throws.
     */
    lateinit var baseAdapter: BaseMultipleAdapter<T>

    /**
     * Row layout handed to the adapter for every item.
     */
    abstract fun getItemLayoutId(): Int

    /**
     * page is the page being loaded, not the last one loaded. On the first call page is 1, so the
     * rows replace the list and page becomes 2. A later load-more call appends the rows and page
     * becomes 3. lastId is overwritten on every call, including with the empty default.
     */
    open fun addItems(items: MutableList<MultipleModel<T>>, last_id: String = "") {
        lastId = last_id
        if (page == 1) {
            baseAdapter.setNewData(items)
            // An empty first page swaps the list for the empty view.
            if (items.isEmpty()) {
                showEmpty()
            }
        } else {
            baseAdapter.addData(items)
        }
        // Must run before page++, because finishLoad checks page to decide which indicator to
        // stop.
        finishLoad()
        page++
    }

    /**
     * 是否加载更多
     */
    open fun isLoadMore(): Boolean {
        // True once at least one page has passed through addItems.
        return page > 1
    }

    /***
     * 加载完成
     */
    open fun finishLoad() {
        // Page 1 is a refresh, so only the swipe spinner needs stopping.
        if (page == 1) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        }
        // A later page is a load-more, which disabled the swipe gesture when it started.
        if (page > 1) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isEnabled = true
            baseAdapter.loadMoreComplete()
        }
    }

    /**
     * 获取条目对象
     */
    abstract fun loadData()

    open fun isAutoRefresh() = false

    open fun onViewReady() {

    }

    /**
     * Clearing the rows lets the adapter's empty view show, which is then switched from its
     * progress state to a message with the default icon.
     */
    open fun showEmpty(msg: String = "暂时没有数据") {
        baseAdapter.setNewData(arrayListOf())
        baseAdapter.emptyView?.findViewById<View>(R.id.progressBar).hideView()
        baseAdapter.emptyView?.findViewById<TextView>(R.id.tv_info)?.text = msg
        baseAdapter.emptyView?.findViewById<TextView>(R.id.tv_info)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, R.drawable.empty_icon, 0, 0
            )
    }

    /**
     * Same as showEmpty but takes the drawable as a parameter; resid has no default, so it must
     * always be passed.
     */
    open fun showEmptyWithIcon(msg: String = "暂时没有数据", resid: Int) {
        baseAdapter.setNewData(arrayListOf())
        baseAdapter.emptyView?.findViewById<View>(R.id.progressBar).hideView()
        baseAdapter.emptyView?.findViewById<TextView>(R.id.tv_info)?.text = msg
        baseAdapter.emptyView?.findViewById<TextView>(R.id.tv_info)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, resid, 0, 0
            )
    }

    /**
     * The layout must be set before initView looks up views, and the adapter must exist before
     * onViewReady and loadData use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        onViewReady()
        loadData()
    }

    /**
     * Any override must still contain stateView, swipeRefreshLayout and recycleView, because
     * initView looks them up.
     */
    open fun getLayoutId() = R.layout.common_list


    private fun initView() {
        findViewById<StateView>(R.id.stateView).showContent()
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(
            object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    this@ListMultipleActivity.onRefresh()
                }
            }
        )
        // Passing this as the converter makes the adapter call this activity's convert for each
        // row.
        baseAdapter = BaseMultipleAdapter<T>(arrayListOf(), getItemLayoutId(), this)
        baseAdapter.setEmptyView(layoutInflater.inflate(R.layout.empty_view, null))
        /**
         * 当列表滑到倒数第N个Item的时候回调onLoadMoreRequested方法
         */
        baseAdapter.setPreLoadNumber(10)

        // When load-more is off, loadMoreEnd marks the list as finished from the start.
        if (isLoadMoreEnabled()) {
            baseAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                override fun onLoadMoreRequested() {
                    // Pull-to-refresh is blocked while a page is appending, so the two loads never
                    // overlap. finishLoad re-enables it.
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
                    this@ListMultipleActivity.loadData()
                }
            }, findViewById<RecyclerView>(R.id.recycleView))
        } else {
            baseAdapter.loadMoreEnd()
        }
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleView).adapter = baseAdapter
    }

    /**
     * 是否支持上拉加载，默认支持
     */
    open fun isLoadMoreEnabled(): Boolean {
        return true
    }

    /***
     * 下拉刷新
     */
    open fun onRefresh() {
        // With page back at 1, the next addItems replaces the rows instead of appending them.
        page = 1
        loadData()
    }


}
