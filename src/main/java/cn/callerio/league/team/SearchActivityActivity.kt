/*
 * Lists activity entries that match a typed keyword, built on ListActivity with one row layout per
 * UgcArticleModel. The keyword field is shared state. The search view sets it and calls refresh,
 * loadData sends it with getLastId for paging, and convert highlights it in each title. An empty
 * keyword never reaches the server: loadData shows the search empty state instead. A
 * RefreshCollectEvent on the Otto bus reruns the current search.
 */
package cn.callerio.league.team

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.callerio.league.common.ListActivity
import cn.callerio.league.common.hide
import cn.callerio.league.common.show
import cn.callerio.league.event.RefreshCollectEvent
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.wxkd.R
import com.quavanor.wxkd.moudle.db.UgcArticleModel
import com.squareup.otto.Subscribe
import cn.callerio.school.App
import com.lordenor.wxrd.ui.WebViewFragment
import com.lordenor.wxrd.util.ImageLoaderHelper
import com.lordenor.wxrd.util.TextFontUtils
import com.lordenor.wxrd.widget.SearchView

class SearchActivityActivity : ListActivity<UgcArticleModel>() {

    /**
     * Starts empty, so the first loadData shows the empty state until a non-empty search is made.
     */
    var keyword = ""

    override fun convert(helper: BaseViewHolder, item: UgcArticleModel) {

        // Row time reads as start_time_desc, a hyphen, then end_time_desc; both status views
        // receive the same cate_name text.
        helper.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvAddress, item.address)
                .setText(R.id.tvTag, item.name)
                .setText(R.id.tvTime, item.start_time_desc + "-" + item.end_time_desc)
                .setText(R.id.tvStatus1, item.cate_name)
                .setText(R.id.tvStatus2, item.cate_name)
        // Both status views are hidden before one is shown, so a reused row view never keeps the
        // visibility left by a previous item.
        helper.getView<View>(R.id.tvStatus1).hide()
        helper.getView<View>(R.id.tvStatus2).hide()
        // Only button_type exactly "2" shows tvStatus2; any other value, including null, shows
        // tvStatus1.
        if (item.button_type == "2") {
            helper.getView<View>(R.id.tvStatus2).show()
        } else {
            helper.getView<View>(R.id.tvStatus1).show()
        }
        ImageLoaderHelper.getInstance().loadImage(helper.getView<ImageView>(R.id.ivCover), item.cover_img)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        // Highlighting is skipped while keyword is empty, so titles render plain before any
        // search.
        if (keyword.isNotEmpty()) {
            TextFontUtils.highlight(tvTitle, App.getResourcesColor(R.color.c3997d9), keyword)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_activity
    }

    override fun initViews() {
        super.initViews()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<SearchView>(R.id.sv_search_view).setOnClearListener {
            // Clearing the search view shows the empty state but leaves keyword unchanged.
            showEmpty(iconRes = R.drawable.search_empty_icon)
        }
        findViewById<SearchView>(R.id.sv_search_view).setOnSearchListener(object : SearchView.OnSearchListener {
            override fun onSearch(text: CharSequence) {
                keyword = text.toString()
                // An empty search still overwrites keyword with "", so a later loadData shows the
                // empty state instead of the previous results.
                if (keyword.isEmpty()) {
                    return
                }
                refresh()
            }

            override fun onInput(text: CharSequence) {
            }
        })
    }

    @Subscribe
    fun resfreshMessageStatusEvent(event: RefreshCollectEvent?) {
        refresh()
    }

    override fun getItemLayoutId(): Int {
        return R.layout.league_activitys_item_main_sb
    }

    override fun loadData() {
        if (keyword.isEmpty()) {
            showEmpty(iconRes = R.drawable.search_empty_icon)
            return
        }
        // getLastId supplies the paging cursor; setData receives the response's last_id for the
        // next page.
        RestApi.getApiLeagueService().activitysList(keyword, getLastId())
                .a(RxSchedulers.io_main())
                .b({ t ->
                    finishLoading()
                    if (t.success) {
                        t.items.apply {
                            setData(this, t.last_id)
                        }
                    }
                    // hasnext is checked whatever success says; 0 marks the end of paging on the
                    // adapter.
                    if (t.hasnext == 0) {
                        getAdapter().loadMoreEnd()
                    }

        }, {
            it.printStackTrace()
            finishLoading()
        })

        // The click listener is set again on every load, and each setting replaces the previous
        // one; a tap opens the item's url in WebViewFragment with its title.
        getAdapter().setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as UgcArticleModel
            WebViewFragment.open(this, item.title, item.url, item)
        }
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isBusProvider(): Boolean {
        return true
    }

}
