/*
 * Fragment that lists articles for the id given in its arguments, using ListFragment's paging and
 * row binding. newInstance stores type and id, and loadData reads the id back. Each loadData call
 * styles the RecyclerView, requests a page with lastId, and hands non-empty results to addItems.
 * It also sets the click listener that opens an article in WebViewActivity. convert fills each row
 * from a UgcArticleModel.
 */
package cn.callerio.league.manager

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import cn.callerio.league.common.ListFragment
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.wxkd.moudle.db.UgcArticleModel
import com.lordenor.wxrd.activity.WebViewActivity
import com.lordenor.wxrd.bean.Article
import com.lordenor.wxrd.util.ImageLoaderHelper
import rx.functions.Action1

class ArticleReportFragment : ListFragment<UgcArticleModel>() {

    override fun loadData() {
        // requireArguments throws if the fragment was made without arguments, and id!! below
        // throws if the id was not stored.
        val id = requireArguments().getString(ID_KEY)

        requireView().findViewById<RecyclerView>(R.id.recycleView)!!
            .setBackgroundColor(resources.getColor(R.color.white))
        // 15dp of horizontal padding on both sides, converted to pixels by dpToPx.
        requireView().findViewById<RecyclerView>(R.id.recycleView)!!.setPadding(
            dpToPx(resources, 15f).toInt(), 0,
            dpToPx(
                resources,
                15f
            ).toInt(),
            0
        )

        // Vertical divider drawn with the review_divider drawable between rows.
        val dividerItemDecoration = DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.review_divider))
        requireView().findViewById<RecyclerView>(R.id.recycleView)!!.addItemDecoration(dividerItemDecoration)

        requireView().findViewById<RecyclerView>(R.id.recycleView)!!.setClipToPadding(true)


        // Sends the id, a fixed "0" and ListFragment's lastId as the request parameters.
        RestApi.getApiLeagueService()
                .articleReport(id!!, "0", lastId)
                .compose(RxSchedulers.io_main())
                .subscribe(
                        object : Action1<BaseResponseModel<ArrayList<UgcArticleModel>>> {
                            override fun call(model: BaseResponseModel<ArrayList<UgcArticleModel>>) {
                                finishLoading()
                                if (model.success) {
                                    // An empty page shows the empty text and skips addItems, on
                                    // any page.
                                    if (model.items.size == 0) {
                                        showEmptyText()
                                    } else {
                                        addItems(model.items, model.last_id)
                                    }
                                }
                                // hasnext == 0 stops further load-more requests whether or not
                                // success was true.
                                if (model.hasnext == 0) {
                                    baseAdapter.loadMoreEnd()
                                }
                            }
                        },
                        object : Action1<Throwable> {
                            // On a failure, the error is only printed and the loading indicator
                            // stopped. Nothing is shown to the user.
                            override fun call(e: Throwable) {
                                e.printStackTrace()
                                finishLoading()
                            }
                        }
                )

        // Each tapped row becomes an Article with a fixed from, ctype and empty catname, copied
        // title, id and url.
        baseAdapter.setOnItemClickListener { adapter, view, position ->

            val item = adapter.getItem(position) as UgcArticleModel

            val article = Article()
            article.title = item.title
            article.id = item.article_id
            article.from = 31
            article.url = item.url
            article.catname = ""
            article.ctype = 5

            val bundle = Bundle()
            // Passed under the key "item" to WebViewActivity.launch.
            bundle.putParcelable("item", article)
            WebViewActivity.launch(
                requireActivity(),
                bundle
            )
        }
    }

    /**
     * Fills the title, time and author text, then loads the cover image through ImageLoaderHelper.
     */
    override fun convert(helper: BaseViewHolder, item: UgcArticleModel) {
        helper.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvTime, item.time_desc)
                .setText(R.id.tvAuthor, item.author)
        ImageLoaderHelper.getInstance().displayImageSafely(helper.getView<ImageView>(R.id.ivCover), item.cover_img)

    }

    override val itemLayoutId: Int get() = R.layout.item_practical_insights

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Scales dp by the screen density, so 15dp at density 2.0 gives 30px. Callers truncate the
     * result with toInt.
     */
    fun dpToPx(resources: Resources, dp: Float): Float {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                resources.displayMetrics
        )
    }

    companion object {
        private val TYPE_KEY = "type"
        private val ID_KEY = "id"

        /**
         * Arguments are read back by key in loadData, so these keys must match.
         */
        fun newInstance(type: String, id: String): ArticleReportFragment {
            val fragment = ArticleReportFragment()

            val bundle = Bundle()
            bundle.putString(TYPE_KEY, type)
            bundle.putString(ID_KEY, id)

            fragment.arguments = bundle
            return fragment
        }
    }
}
