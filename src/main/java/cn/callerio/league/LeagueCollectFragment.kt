/*
 * Shows the user's collected league activities as a paged list. loadData requests a page with the
 * current last id, onResponse or onError end the load, and convert binds each UgcArticleModel to a
 * row. Successful pages are appended with their last_id, an Otto RefreshCollectEvent triggers
 * refresh(), and tapping a row opens the item's url in WebViewFragment.
 */
package cn.callerio.league

import android.view.View
import android.widget.ImageView
import cn.callerio.league.common.hide
import cn.callerio.league.common.show
import cn.callerio.league.common.ListFragment
import cn.callerio.league.event.RefreshCollectEvent
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import com.chad.library.adapter.base.BaseViewHolder
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension
import com.quavanor.wxkd.R
import com.quavanor.wxkd.moudle.db.UgcArticleModel
import com.squareup.otto.Subscribe
import com.lordenor.wxrd.ui.WebViewFragment
import com.lordenor.wxrd.util.ImageLoaderHelper
import java.util.ArrayList
import rx.functions.Action1

class LeagueCollectFragment : ListFragment<UgcArticleModel>() {

    public override fun convert(helper: BaseViewHolder, item: UgcArticleModel) {
        helper.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvAddress, item.address)
                .setText(R.id.tvTag, item.name)
                .setText(R.id.tvTime, item.start_time_desc + "-" + item.end_time_desc)
                .setText(R.id.tvStatus1, item.cate_name)
                .setText(R.id.tvStatus2, item.cate_name)
        // Both status labels are hidden before one is shown, because the adapter reuses row views
        // and a row would otherwise keep the label chosen for an earlier item.
        helper.getView<View>(R.id.tvStatus1).hide()
        helper.getView<View>(R.id.tvStatus2).hide()

        // A button_type of "2" picks tvStatus2; any other value, including null, picks tvStatus1,
        // and both labels carry the same cate_name text.
        if (item.button_type == "2")
            helper.getView<View>(R.id.tvStatus2).show()
        else
            helper.getView<View>(R.id.tvStatus1).show()


        ImageLoaderHelper.getInstance().displayImage(helper.getView<ImageView>(R.id.ivCover), item.cover_img)

    }


    @Subscribe
    fun resfreshMessageStatusEvent(event: RefreshCollectEvent?) {
        refresh()
    }


    override fun loadData() {
        RestApi.getApiLeagueService().activitysCollectList(getLastId())
                .compose(RxSchedulers.io_main())
                .subscribe(Action1<BaseResponseModel<ArrayList<UgcArticleModel>>> { this@LeagueCollectFragment.onResponse(it) }, Action1<Throwable> { this@LeagueCollectFragment.onError(it) })

        getAdapter().setOnItemClickListener { adapter, view1, i ->
            val m = adapter.getItem(i) as UgcArticleModel
            WebViewFragment.open(activity, m.title, m.url, m)
        }

    }

    protected fun onResponse(model: BaseResponseModel<ArrayList<UgcArticleModel>>) {
        finishLoad()
        // finishLoad runs for each response, but items are added only when success is true;
        // hasnext is checked either way, so a response with hasnext 0 ends paging even when its
        // items were not added.
        if (model.success) {
            addItems(model.items as List<UgcArticleModel>, model.last_id)
        }
        if (model.hasnext == 0)
            getAdapter().loadMoreEnd()
    }

    protected fun onError(throwable: Throwable) {
        // A failed request only logs and ends the loading state, leaving the stored last id
        // unchanged for the next load.
        ThrowableExtension.printStackTrace(throwable)
        finishLoad()
    }

    override fun getLayoutId(): Int {
        return R.layout.league_activitys_item_main_sb
    }


    public override fun onDestroyView() {
        super.onDestroyView()
    }
}
