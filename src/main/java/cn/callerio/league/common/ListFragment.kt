/*
 * Fragment counterpart of the paged list activity: a subclass provides the item layout and
 * loadData and passes each page to addItems. addItems replaces the list on page 1, appends later
 * pages and advances pageIndex. The view is inflated in onCreateView. The adapter and listeners
 * are built in onActivityCreated, once the synthetic view references can resolve, and before
 * initData and loadData run. Unlike the activity, addItems stores last_id unchanged and switches
 * stateView to content when the first page has items.
 */
package cn.callerio.league.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.callerio.league.ConvertInterface
import cn.callerio.school.R
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.common_list.*

/**
 * Base fragment showing a paged list with pull-to-refresh and load-more.
 */
abstract class ListFragment<T> : BaseFragment(), ConvertInterface<T> {

    lateinit var baseAdapter: BaseAdapter<T>
    var pageIndex = 1
    open var lastId: String = ""

    // finishLoading checks pageIndex before it is incremented. So it ends the refresh spinner for
    // page 1 and completes load-more for later pages.
    open fun addItems(items: List<T>, last_id: String = "") {
        lastId = last_id
        if (pageIndex == 1) {
            baseAdapter.setNewData(items)
            if (items.isEmpty()) {


                showEmptyText()
            }else{

                stateView.showContent()
            }
        } else {
            baseAdapter.addData(items)
        }
        finishLoading()
        pageIndex++
    }

    open val layoutId: Int
        get() = R.layout.common_list

    private fun setupViews() {
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                this@ListFragment.onRefresh()
            }
        })
        baseAdapter = BaseAdapter(itemLayoutId, this)
        baseAdapter.setEmptyView(layoutInflater.inflate(R.layout.empty_view, null))
        // Preloading is set to 10 items. The load-more listener below turns swipe refresh off
        // until finishLoading turns it back on for pages after the first.
        baseAdapter.setPreLoadNumber(10)
        baseAdapter.apply {
            if (isLoadMoreEnabled) {
                baseAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                    override fun onLoadMoreRequested() {
                        swipeRefreshLayout.isEnabled = false
                        loadData()
                    }
                }, recycleView)
            } else {
                this.loadMoreEnd()
            }
        }
        recycleView.layoutManager = LinearLayoutManager(requireActivity())
        recycleView.adapter = baseAdapter
    }

    open fun showEmptyText(msg: String = "暂时没有数据") {
        baseAdapter.setNewData(ArrayList())
        hideView(baseAdapter.emptyView?.findViewById(R.id.progressBar))
        baseAdapter.emptyView?.findViewById<TextView>(R.id.tv_info)?.text = msg
        baseAdapter.emptyView?.findViewById<TextView>(R.id.tv_info)?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.empty_icon, 0, 0)
    }

    open val isLoadMoreEnabled: Boolean
        get() = true

    open val isRefreshEnabled: Boolean
        get() = false

    // Becomes true after the first addItems call since the last refresh, because pageIndex then
    // exceeds 1.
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

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        initData()
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    // Resetting pageIndex to 1 makes the next addItems replace the list instead of appending to
    // it.
    open fun onRefresh() {
        lastId = ""
        pageIndex = 1
        loadData()
    }

    open fun initData() {

    }

    abstract val itemLayoutId: Int

    abstract fun loadData()
}
