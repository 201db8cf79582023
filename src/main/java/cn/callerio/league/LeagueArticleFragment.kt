/*
 * Shows a paged list of the user's own articles, fetched by sid and a status derived from the
 * fragment type. Paging goes through ListFragment's lastId. The lastIds set stops the same page
 * from being added twice, and onRefresh empties it. convert binds each row and shows edit, delete,
 * pass or reject views according to the item status. Tapping a row opens a preview, a web view or
 * the editor, also chosen by status. An Otto RefreshActivityEvent switches the host's page and
 * reloads the list.
 */
package cn.callerio.league

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.callerio.league.common.Constants
import cn.callerio.league.common.L
import cn.callerio.league.common.ListFragment
import cn.callerio.league.common.hideView
import cn.callerio.league.common.showView
import cn.callerio.league.event.RefreshActivityEvent
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.App
import cn.callerio.school.R
import cn.callerio.school.ui.editor.NewEditorActivity
import cn.callerio.school.ui.weight.StateView
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.wxkd.moudle.db.UgcArticleModel
import com.squareup.otto.Subscribe
import com.lordenor.wxrd.activity.WebViewActivity
import com.lordenor.wxrd.bean.Article
import com.lordenor.wxrd.util.ImageLoaderHelper
import com.lordenor.wxrd.util.Loger
import com.lordenor.wxrd.util.TextFontUtils
import rx.functions.Action1
import timber.log.Timber

class LeagueArticleFragment : ListFragment<UgcArticleModel>() {

    /**
     * Read from the arguments in initData. It decides both the requested status and tabIndex.
     */
    var type = 0
    var sid = ""
    /**
     * Holds the last_id of each page accepted since the last refresh. onRefresh clears it so the
     * first page can be accepted again.
     */
    var lastIds: HashSet<String> = HashSet()
    var tabIndex = 0

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the view exists, the list cannot be refreshed. Becoming visible only triggers
        // onRefresh once the recycleView is found.
        if (view?.findViewById<RecyclerView>(R.id.recycleView) == null) {
            return
        }
        if (isVisibleToUser) {
            onRefresh()
        }
    }

    override fun loadData() {

        // pageCorrespondentArticles asks for status "2" and every other type asks for "1".
        // tabIndex becomes 1 for pageArticles and 2 for pageCorrespondentArticles, otherwise it
        // keeps 0. It is passed to the editor.
        val status = if (type == Constants.pageCorrespondentArticles) "2" else "1"

        if (type == Constants.pageArticles) {
            tabIndex = 1
        } else if (type == Constants.pageCorrespondentArticles) {
            tabIndex = 2
        }
        RestApi.getApiLeagueService()
            .myUgcArticleList(sid, status, lastId)
            .compose(RxSchedulers.io_main())
            .subscribe(Action1 {
                finishLoading()
                if (it.success) {
                    // An empty lastId means the first page, so old rows are dropped first. For
                    // example, after a refresh lastIds is empty. A page returning last_id "a" is
                    // added, and a later response with "a" again is skipped because add returns
                    // false.
                    if (TextUtils.isEmpty(lastId)) baseAdapter.getData().clear()

                    // the same last_id may come back more than once, add each page only once
                    if (lastIds.add(it.last_id)) {
                        Timber.e("last id is %s ,page index is %d", lastId, pageIndex)
                        addItems(it.getItems(), it.last_id)
                    }
                }
                // hasnext is checked even when success is false. A value of 0 stops further
                // load-more requests.
                if (it.hasnext == 0) {
                    baseAdapter.loadMoreEnd()
                }
            }, Action1 {
                // Errors only stop the loading indicator. Rows already shown stay.
                it.printStackTrace()
                finishLoading()
            })
        // The listener is registered again on every loadData call. Status 1 or 2 opens a preview
        // of item.url with an empty first argument and -1. Status 3 builds an Article and opens
        // WebViewActivity. Every other status opens the editor with tabIndex and the item id.
        baseAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as UgcArticleModel
            Loger.log("aaaaaa111112222:" + item.status)
            when (item.status) {
                2, 1 -> {
                    startActivity(
                        ArticlePreviewActivity.createIntent(
                            requireActivity(),
                            "",
                            item.url,
                            -1
                        )
                    )
                }
                3 -> {

                    val article = Article()
                    article.title = item.title
                    article.id = item.article_id
                    article.from = 31
                    article.url = item.url
                    article.catname = ""
                    article.ctype = 5
                    article.thumb = item.cover_img

                    val bundle = Bundle()
                    bundle.putParcelable("item", article)
                    WebViewActivity.launch(
                        activity,
                        bundle
                    )
                }
                else -> {
                    NewEditorActivity.launch(requireActivity(), tabIndex, item.id)
                }
            }
        }
    }

    /**
     * Texts are set before the status switch, so every row gets its counts, status, time and check
     * message whatever its status.
     */
    override fun convert(helper: BaseViewHolder, item: UgcArticleModel) {
        helper.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvRead, "阅读 " + item.read_num)
            .setText(R.id.tvCollect, "收藏 " + item.collection_num)
            .setText(R.id.tvComment, "评论 " + item.comment_num)
            .setText(R.id.tvShare, "转发 " + item.share_num)
            .setText(R.id.tvStatus, item.status_desc)
            .setText(R.id.tvTime, item.time_desc)
            .setText(R.id.tv_pass_fail_message, item.check_message)
        // All three optional areas are hidden first, so a recycled row cannot keep views shown for
        // its previous item.
        helper.getView<View>(R.id.llPass).hideView()
        helper.getView<View>(R.id.llOper).hideView()
        helper.getView<View>(R.id.tv_pass_fail_message).hideView()
        // Branches are tried in order and the first match wins. A status matching none keeps all
        // three areas hidden and registers no click listeners here.
        when (item.status) {
            L.getTypeText() -> {
                helper.getView<View>(R.id.llOper).hideView()
                helper.setOnClickListener(R.id.tvEdit) {
                    NewEditorActivity.launch(requireActivity(), tabIndex, item.id)
                }

            }
            L.getTypeAudio() -> {
                helper.getView<View>(R.id.llOper).showView()
                helper.setOnClickListener(R.id.tvEdit) {
                    NewEditorActivity.launch(requireActivity(), tabIndex, item.id)
                }
                helper.getView<View>(R.id.tvDelete).showView()
                // Deletion asks for confirmation first and sends the id as a string. Success shows
                // a toast and refreshes from the first page. A failure only prints the stack
                // trace.
                helper.setOnClickListener(R.id.tvDelete) {
                    showConfirmDialog(
                        "确定要删除吗?",
                        DialogInterface.OnClickListener { dialog, which ->
                            RestApi.getApiLeagueService()
                                .writingsDelete(item.id.toString())
                                .compose(RxSchedulers.io_main())
                                .subscribe(Action1 { it ->
                                    if (it.success) {
                                        showToast("删除成功")
                                        onRefresh()
                                    }
                                }, Action1 {
                                    it.printStackTrace()
                                })
                        })
                }
            }
            // Shows llPass and passes each of the four counts to setFirstColorKeyword with
            // main_font_color.
            L.ARTICLE_PASSED -> {
                //审核成功
                helper.getView<View>(R.id.llPass).showView()
                TextFontUtils.setFirstColorKeyword(
                    helper.getView<TextView>(R.id.tvRead),
                    App.getAppColor(R.color.main_font_color),
                    item.read_num
                )
                TextFontUtils.setFirstColorKeyword(
                    helper.getView<TextView>(R.id.tvCollect),
                    App.getAppColor(R.color.main_font_color),
                    item.collection_num
                )
                TextFontUtils.setFirstColorKeyword(
                    helper.getView<TextView>(R.id.tvComment),
                    App.getAppColor(R.color.main_font_color),
                    item.comment_num
                )
                TextFontUtils.setFirstColorKeyword(
                    helper.getView<TextView>(R.id.tvShare),
                    App.getAppColor(R.color.main_font_color),
                    item.share_num
                )
            }
            // Shows the check_message text already set above.
            L.ARTICLE_REJECTED -> {
                //显示 未通过
                helper.getView<View>(R.id.tv_pass_fail_message).showView()
            }
        }
        // Runs for every row, whatever its status.
        ImageLoaderHelper.getInstance().displayImageSafely(
            helper.getView<ImageView>(R.id.ivCover),
            item.cover_img
        )
    }

    override val itemLayoutId: Int get() {
        return R.layout.league_article_item
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun initData() {
        super.initData()
        // Both arguments are read with !!, so a fragment not built through newInstance throws
        // here.
        type = this.arguments!!.getInt(TYPE_KEY)
        sid = this.arguments!!.getString(SID_KEY).toString()
    }

    override fun showEmptyText(msg: String) {
        // The message is ignored. The post-empty state is always shown.
        view!!.findViewById<StateView>(R.id.stateView)!!.showPostEmpty()
    }

    override fun onRefresh() {
        // lastIds is cleared before the parent refresh. Otherwise the first page's last_id could
        // be rejected as a duplicate.
        lastIds.clear()
        super.onRefresh()
    }

    @Subscribe
    fun resfreshMessageStatusEvent(event: RefreshActivityEvent?) {
        // The host must be MagicIndicatorActivity, or this cast throws. contributionType 3 selects
        // page 1, while 2 and 1 both select page 0.
        val mainActivity = activity as MagicIndicatorActivity
        val position = if (event!!.contributionType > 1) {
            event!!.contributionType - 2
        } else {
            event!!.contributionType - 1
        }
        mainActivity.selectPage(position)
        // After switching the host page, the list reloads from its first page.
        onRefresh()
    }

    companion object {
        /**
         * fragment type argument.
         */
        private const val TYPE_KEY = "ja.TYPE"
        private const val SID_KEY = "ja.SID"
        /**
         * return a new instance fragment of this.
         */
        fun newInstance(from: Int, sid: String): LeagueArticleFragment {
            // The type and sid are stored under TYPE_KEY and SID_KEY, and initData reads them
            // back.
            val fragment = LeagueArticleFragment()
            val args = Bundle()
            args.putInt(TYPE_KEY, from)
            args.putString(SID_KEY, sid)
            fragment.arguments = args
            return fragment
        }

    }
}
