/*
 * Searches by a keyword typed into the search view and shows paged activity results. The intent
 * extra "isSxx", read in initData, chooses which of two endpoints is called. onSearch stores the
 * keyword and calls onRefresh; loadData then requests a page by keyword and lastId, appends the
 * items together with the returned last_id, and ends load more when hasnext is 0. Clearing the
 * search shows the no-search-result state, and a RefreshCollectEvent on the bus refreshes the
 * list.
 */
package cn.callerio.school.ui.usercenter.team

import android.os.Handler
import android.view.View
import android.widget.TextView
import cn.callerio.league.common.ListActivity
import cn.callerio.league.common.hideView
import cn.callerio.league.event.RefreshCollectEvent
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.school.App
import cn.callerio.school.R
import cn.callerio.school.api.ApiService
import cn.callerio.school.binding.BindingAdapters
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.wxkd.moudle.db.UgcArticleModel
import com.squareup.otto.Subscribe
import com.lordenor.wxrd.ui.MyFragment
import com.lordenor.wxrd.util.ImageLoaderHelper
import com.lordenor.wxrd.util.Loger
import com.lordenor.wxrd.util.TextFontUtils
import com.lordenor.wxrd.widget.SearchView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_search_activity.*

class SearchActivityActivity : ListActivity<UgcArticleModel>() {

    // Empty until a search is made. loadData uses it for the query and convert() uses it for
    // highlighting.
    var keyword = ""
    var sxxSearch:Boolean = false

    override val itemLayoutId: Int get() {
        return R.layout.item_new_activity
    }

    override val layoutId: Int get() {
        return R.layout.activity_search_activity
    }

    override fun enableBus(): Boolean {
        return true
    }

    override val isRefreshEnabled: Boolean get() {
        return false
    }

    override fun loadData() {
        // An empty keyword sends no request and shows the no-search-result state through the
        // showEmptyText override.
        if (keyword.isEmpty()) {
            showEmptyText()
            return
        }
        stateView.showLoading()
        // Declared without a value; each branch below assigns it exactly once.
        val observable: Observable<BaseResponseModel<List<UgcArticleModel>>>
        // The "isSxx" extra picks searchActivity with four extra zero arguments. Otherwise
        // searchActivitySpArticles is used.
        if (sxxSearch){
            Loger.debug("isSxx:"+sxxSearch)
            Loger.debug("isSxx:"+keyword +" 111")
            Loger.debug("isSxx:"+lastId +" 1111")
            observable =  ApiService.instance
                .searchActivity(keyword, lastId,0,0,0,0)
        }else{
            observable =  ApiService.instance
                .searchActivitySpArticles(keyword, lastId)
        }
        // The request runs on the io scheduler and results are handled on the main thread.
        observable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ news ->
                stateView.showContent()
                finishLoading()
                if (news.success) {
                    // Items and the next last_id are added only when success is set.
                    addItems(news.items, news.last_id)
                }
                // hasnext 0 stops load more whether or not the response succeeded.
                if (news.hasnext == 0) {
                    baseAdapter.loadMoreEnd()
                }
            }, { throwable ->
                throwable.printStackTrace()
                finishLoading()
                // The retry error view appears only when no page has been loaded yet, and its
                // retry runs loadData after 1000 ms.
                if (lastId == "") {
                    stateView.showExceptionError(throwable, View.OnClickListener {
                        stateView.showLoading()
                        Handler().postDelayed(Runnable {
                            loadData();
                        }, 1000)
                    })
                }
            })
        // 跳转到详情
        baseAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as UgcArticleModel
            // Opens the tapped item's title and url in the league web view. This listener is set
            // again on every loadData call.
            MyFragment.openLeagueWebView(this@SearchActivityActivity, model.title, model.url, model)
        })
    }

    override fun initData() {
        super.initData()
        // In the shown code, sxxSearch is set only here, so the endpoint choice holds for the
        // whole life of the activity.
        sxxSearch = intent.getBooleanExtra("isSxx",false)
        iv_back.setOnClickListener(View.OnClickListener {
            finish()
        })
        stateView.showContent()
        sv_search_view.setOnClearListener(object : SearchView.OnClearListener {
            override fun onClear() {
                showEmptyText()
            }
        })
        sv_search_view.setOnSearchListener(object : SearchView.OnSearchListener {
            override fun onTextChange(text: CharSequence) {}

            // Empty text still overwrites keyword with "" but does not refresh.
            override fun onSearch(text: CharSequence) {
                keyword = text.toString()
                if (keyword.isEmpty()) {
                    return
                }
                onRefresh()
            }
        })
    }

    override fun convert(helper: BaseViewHolder, item: UgcArticleModel) {
        helper.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvLocation, item.address)
            .setText(R.id.tvTime, "${item.start_time_desc}-${item.end_time_desc}")
            .setText(R.id.tvStatus1, item.buttonText)
        // A button_type of "2" gets the disabled fill colour; any other value gets the enabled
        // colour.
        BindingAdapters.bindCornerRadius(
            helper.getView(R.id.tvStatus1),
            resources.getDimension(R.dimen.corner),
            if (item.button_type == "2") {
                resources.getColor(R.color.solid_disable_color)
            } else {
                resources.getColor(R.color.solid_enable_color)
            }
        )
        // tvStatus2 is hidden on every row.
        helper.getView<View>(R.id.tvStatus2).hideView()
        ImageLoaderHelper.getInstance().displayImageSafely(
            helper.getView(R.id.ivCover),
            item.cover_img
        )
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        // Colours the first occurrence of the keyword in the title; this is skipped while the
        // keyword is empty.
        if (keyword.isNotEmpty()) {
            TextFontUtils.setFirstColorKeyword(tvTitle, App.getAppColor(R.color.c3997d9), keyword)
        }
    }

    // The msg argument is ignored.
    override fun showEmptyText(msg: String) {
        stateView.showNoSearchResult()
    }

    @Subscribe
    fun resfreshMessageStatusEvent(event: RefreshCollectEvent?) {
        onRefresh()
    }
}
