/*
 * Shows a paged list of sign-in summaries for one event, one row per Sign entry. newInstance
 * stores the event id in the fragment arguments. loadData reads it back to request each page from
 * signList after lastId, and convert writes each entry's sign-in, missed, reflection and article
 * counts into its row.
 */
package cn.callerio.league.manager

import android.os.Bundle
import android.text.Html
import cn.callerio.league.common.ListFragment
import cn.callerio.league.model.Sign
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import com.chad.library.adapter.base.BaseViewHolder

class SignFragment : ListFragment<Sign>() {
    override fun loadData() {
        // Requires the arguments built by newInstance; if the bundle or the id is missing, the !!
        // throws.
        val eventId = arguments!!.getString(EXTRA_ID)
        RestApi.getApiLeagueService()
                .signList(eventId!!, lastId)
                .compose(RxSchedulers.io_main())
                .subscribe({ model: BaseResponseModel<ArrayList<Sign>> ->
                    finishLoading()
                    if (model.success) {
                        // An empty page shows the empty text instead of adding items. A hasnext of
                        // 0 then ends load-more whether or not the request succeeded.
                        if (model.items.size == 0) showEmptyText()
                        else addItems(model.items, model.last_id)
                    }
                    if (model.hasnext == 0) baseAdapter.loadMoreEnd()
                }) { throwable ->
                    throwable.printStackTrace()
                    finishLoading()
                }
    }

    override fun convert(helper: BaseViewHolder, item: Sign) {
        // Each count line fills the sign_item string with a number plus unit, such as "12人", and a
        // label, then parses the result as HTML.
        helper.setText(R.id.tv_time, item.time_desc + "签到详情")
                .setText(R.id.tv_sign, Html.fromHtml(requireContext().getString(R.string.sign_item, item.sign_num + "人", "签到")))
                .setText(R.id.tv_no_sign, Html.fromHtml(requireContext().getString(R.string.sign_item, item.nosign_num + "人", "缺卡")))
                .setText(R.id.tv_inspiration, Html.fromHtml(requireContext().getString(R.string.sign_item, item.cate2 + "次", "感悟")))
                .setText(R.id.tv_article, Html.fromHtml(requireContext().getString(R.string.sign_item, item.cate34 + "篇", "文章")))
    }

    override val itemLayoutId: Int get() {
        return R.layout.item_sign_in
    }

    companion object {
        /**
         * newInstance writes the event id under this key, and loadData reads it back with the same
         * key.
         */
        private val EXTRA_ID = "id"
        fun newInstance(id: String): SignFragment {
            val fragment = SignFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_ID, id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
