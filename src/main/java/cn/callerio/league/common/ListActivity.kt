/*
 * Drives a paged RecyclerView screen: a subclass supplies the item layout and loadData, then feeds
 * each fetched page back through addItems. Loading and display share pageIndex and lastId:
 * addItems replaces the list on page 1, appends later pages and then advances pageIndex, while
 * onRefresh resets both and reloads. onCreate sets the layout and builds the adapter before
 * loadData runs, because addItems writes to the lateinit adapter. Pull-to-refresh is turned off
 * while a load-more request runs and turned back on when a later page arrives.
 */
package cn.callerio.league.common

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.callerio.league.ConvertInterface
import cn.callerio.school.R
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.common_list.*

/**
 * Base activity showing a paged list with pull-to-refresh and load-more.
 */
abstract class ListActivity<T> : BaseActivity(), ConvertInterface<T> {

    lateinit var baseAdapter: BaseAdapter<T>
    var pageIndex = 1
    open var lastId: String = ""


    // A null or empty last_id clears lastId. finishLoading runs before pageIndex++, so it still
    // sees the page just loaded. After the first page, pageIndex becomes 2 and the next call
    // appends.
    open fun addItems(items: List<T>, last_id: String? = "") {
        print("pageIndexpageIndex$pageIndex")
        if (last_id.isNullOrEmpty()) {
            lastId = ""
        } else {
            lastId = last_id
        }
        if (pageIndex == 1) {
            baseAdapter.setNewData(items)
            if (items.isEmpty()) {
                showEmptyText()
            }
        } else {
            baseAdapter.addData(items)
        }
        finishLoading()
        pageIndex++
    }

    // True once at least one page has been added since the last refresh, because addItems
    // increments pageIndex from 1.
    open fun hasMorePages(): Boolean {
        return pageIndex > 1
    }

    open fun finishLoading() {
        if (pageIndex == 1) {
            swipeRefreshLayout?.isRefreshing = false
        }
        if (pageIndex > 1) {
            swipeRefreshLayout?.isEnabled = true
            baseAdapter.loadMoreComplete()
        }
    }

    // Clearing the data makes the adapter show its empty view. That view's progress bar is then
    // hidden and msg is shown with the empty icon above it.
    open fun showEmptyText(msg: String = "暂时没有数据") {
        baseAdapter.setNewData(ArrayList())
        hideView(baseAdapter.emptyView?.findViewById(R.id.progressBar))
        baseAdapter.emptyView?.findViewById<TextView>(R.id.tv_info)?.text = msg
        baseAdapter.emptyView?.findViewById<TextView>(R.id.tv_info)?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.empty_icon, 0, 0)
    }

    open fun showEmptyIcon(msg: String = "暂时没有数据", resid: Int) {
        baseAdapter.setNewData(ArrayList())
        hideView(baseAdapter.emptyView?.findViewById(R.id.progressBar))
        baseAdapter.emptyView?.findViewById<TextView>(R.id.tv_info)?.text = msg
        baseAdapter.emptyView?.findViewById<TextView>(R.id.tv_info)?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, resid, 0, 0)
    }

    open fun setupViews() {
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                this@ListActivity.onRefresh()
            }
        })

        baseAdapter = BaseAdapter(itemLayoutId, this)
        baseAdapter.setEmptyView(layoutInflater.inflate(R.layout.empty_view, null))
        baseAdapter.setPreLoadNumber(10)
        baseAdapter.apply {
            if (isLoadMoreEnabled) {
                // Turning swipe refresh off here stops a refresh from starting while this page
                // loads; finishLoading turns it back on.
                baseAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                    override fun onLoadMoreRequested() {
                        swipeRefreshLayout.isEnabled = false
                        loadData()
                    }
                }, recycleView)
            } else {
                // With load-more disabled, the adapter is marked as having no more data, so it
                // raises no load-more request.
                this.loadMoreEnd()
            }
        }
        recycleView.layoutManager = LinearLayoutManager(this@ListActivity)
        recycleView.adapter = baseAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        setupViews()
        initData()
        loadData()
    }

    open fun initData() {

    }

    open fun onRefresh() {
        lastId = ""
        pageIndex = 1
        loadData()
    }

    open val layoutId: Int
        get() = R.layout.common_list

    abstract val itemLayoutId: Int

    open val isLoadMoreEnabled: Boolean
        get() = true

    open val isRefreshEnabled: Boolean
        get() = false

    abstract fun loadData()

}
