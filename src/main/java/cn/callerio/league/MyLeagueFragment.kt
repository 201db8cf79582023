/*
 * Lists the activities the user manages or has joined, with the list type and sid taken from the
 * arguments that newInstance stores. initData reads these before loadData asks the server for the
 * page after lastId, appends successful results and stops load-more when hasnext is 0. convert
 * hides every optional row view, then reveals views according to listType and item status. The
 * list reloads when the fragment becomes visible, when a RefreshActivityEvent arrives, and after
 * an item on the manage page is clicked.
 */
package cn.callerio.league

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.callerio.league.common.AppConstants
import cn.callerio.league.common.Constants
import cn.callerio.league.common.L
import cn.callerio.league.common.ListFragment
import cn.callerio.league.common.hideView
import cn.callerio.league.common.showView
import cn.callerio.league.event.RefreshActivityEvent
import cn.callerio.league.manager.ReviewTeamListActivity
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import cn.callerio.school.ui.weight.StateView
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.wxkd.moudle.db.UgcArticleModel
import com.quavanor.wxkd.ugc.PublishArticleActivity
import com.squareup.otto.Subscribe
import com.lordenor.wxrd.ui.MyFragment
import com.lordenor.wxrd.util.ImageLoaderHelper
import com.lordenor.wxrd.util.ToastUtils

/**
 * 我发布的和参与的活动
 */
class MyLeagueFragment : ListFragment<UgcArticleModel>() {

    var listType = 0
    var sid = ""

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint can arrive before the view exists; returning here stops onRefresh
        // from running without a list to fill.
        if (view?.findViewById<RecyclerView>(R.id.recycleView) == null) {
            return
        }
        if (isVisibleToUser) {
            onRefresh()
        }
    }

    override val itemLayoutId: Int
        get() = R.layout.league_activitys_item

    override fun initData() {
        super.initData()
        // newInstance puts both keys, so a fragment built any other way has no arguments and
        // requireArguments throws.
        listType = requireArguments().getInt(TYPE_ARG_KEY)
        sid = requireArguments().getString(SID_ARG_KEY)!!
    }

    /**
     * listType must be Constants.pageActivityManage or pageMyActivities. Any other value leaves
     * observable null, and the !! below throws.
     */
    override fun loadData() {
        val observable = when (listType) {
            Constants.pageActivityManage -> RestApi.getApiLeagueService().publishActivitysvArticleList(sid, lastId)
            Constants.pageMyActivities -> RestApi.getApiLeagueService().ActivitysjoinMyList(sid, lastId)
            else -> null
        }
        // Both the success path and the error path call finishLoading, so the loading state always
        // ends, whatever the outcome.
        observable!!.compose(RxSchedulers.io_main())
                .subscribe({
                    finishLoading()
                    if (it.success) {
                        // Items are appended only when success is set, but hasnext is still
                        // checked on a failed response, so load-more can end with nothing added.
                        addItems(it.items, it.last_id)
                    }
                    if (it.hasnext == 0) {
                        baseAdapter.loadMoreEnd()
                    }
                }, {
                    it.printStackTrace()
                    finishLoading()
                })
        // The click listener is registered again on every loadData call, including each page load.
        baseAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as UgcArticleModel
            when (listType) {
                Constants.pageActivityManage -> {
                    // On the manage page, status 1 or 3 opens the live web page; any other status
                    // opens the preview screen with mode 3.
                    if (item.status == 1 || item.status == 3) {
                        MyFragment.openWebView(requireActivity(), "", item.url)
                    } else {
                        //去预览
                        startActivity(ArticlePreviewActivity.createIntent(mContext, item.id.toString(), item.url, 3))
                    }
                    // The reload starts as soon as the screen is launched, without waiting for the
                    // user to come back.
                    onRefresh()
                }
                Constants.pageMyActivities -> {
                    //到web页面去查看
                    MyFragment.openLeagueWebView(requireActivity(), item.title, item.url, item)
                }
            }
        }
    }

    override fun showEmptyText(msg: String) {
        requireView().findViewById<StateView>(R.id.stateView)!!.showActivityEmpty()
    }

    override fun convert(helper: BaseViewHolder, item: UgcArticleModel) {
        helper.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvAddress, item.address)
                .setText(R.id.tvTime, item.start_time_desc + "-" + item.end_time_desc)
                .setText(R.id.tvStatus, item.status_desc)
                .setText(R.id.tvCheckMsg, item.check_message)
                .setText(R.id.tvTeam, item.name)
        ImageLoaderHelper.getInstance().displayImageSafely(helper.getView<ImageView>(R.id.ivCover), item.cover_img)
        // Row views are recycled, so every optional view is hidden first; without this, a button
        // shown for one item would stay visible on the next item bound to the same row.
        helper.getView<View?>(R.id.llOper).hideView()
        helper.getView<View?>(R.id.flApply).hideView()
        helper.getView<View?>(R.id.tvJoinTeam).hideView()
        helper.getView<View?>(R.id.tvCheckMsg).hideView()
        helper.getView<View?>(R.id.tvAddress).hideView()
        helper.getView<View?>(R.id.tvTeam).hideView()
        helper.getView<View?>(R.id.tvDelete).hideView()
        helper.getView<View?>(R.id.tvEdit).hideView()
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        // The title is reset to two lines on every bind, because the joined-activities branch
        // lowers it to one.
        tvTitle.maxLines = 2
        when {
            listType == Constants.pageMyActivities -> {
                tvTitle.maxLines = 1
                helper.getView<View>(R.id.tvTeam).showView()
                helper.getView<View>(R.id.tvAddress).showView()
                // The check message appears only when status is L.ARTICLE_REJECTED.
                if (item.status == L.ARTICLE_REJECTED) {
                    helper.getView<View>(R.id.tvCheckMsg).showView()
                }
            }
            listType == Constants.pageActivityManage -> {
                helper.getView<View>(R.id.tvAddress).showView()
                helper.getView<View>(R.id.tvJoinTeam).showView()
                if (item.status == L.ARTICLE_REJECTED) {
                    helper.getView<View>(R.id.tvCheckMsg).showView()
                } else if (item.status == AppConstants.typeAudio) {
                    helper.getView<View>(R.id.llOper).showView()
                    helper.getView<View>(R.id.tvJoinTeam).hideView()
                    helper.getView<View>(R.id.tvDelete).showView()
                    helper.getView<View>(R.id.tvEdit).showView()
                } else if (item.status == L.ARTICLE_PASSED) {
                    helper.getView<View>(R.id.llOper).showView()
                    // The apply badge needs both ARTICLE_PASSED status and has_new_join == 1.
                    if (item.has_new_join == 1) {
                        helper.getView<View>(R.id.flApply).showView()
                    }
                }
            }
        }
        // The review list opens with mode "1" from the apply badge and mode "2" from the join-team
        // entry, for the same item id.
        helper.setOnClickListener(R.id.flApply) {
            startActivity(ReviewTeamListActivity.newIntent(requireActivity(), item.id.toString(), "1"))
        }
        helper.setOnClickListener(R.id.tvJoinTeam) {
            startActivity(ReviewTeamListActivity.newIntent(requireActivity(), item.id.toString(), "2"))
        }
        helper.setOnClickListener(R.id.tvEdit) {
            PublishArticleActivity.startWithPublishType(requireActivity(), item, 3)
        }
        helper.setOnClickListener(R.id.tvDelete) {
            AlertDialog.Builder(requireActivity())
                    .setMessage("确定要删除这条活动吗？")
                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton("确定") { _, _ ->
                        showProgress()
                        // The progress indicator shown above is dismissed on both success and
                        // error.
                        RestApi.getApiLeagueService().deleteActivity(item.id)!!
                                .compose(RxSchedulers.io_main())
                                .subscribe({
                                    // On success, the item is removed from the local data by
                                    // reference, and the list is redrawn without asking the server
                                    // again.
                                    baseAdapter.data.remove(item)
                                    baseAdapter.notifyDataSetChanged()
                                    dismissProgress()
                                }, {
                                    it.printStackTrace()
                                    ToastUtils.showCustomToast(it.message)
                                    dismissProgress()
                                })
                    }
                    .show()
        }
    }

    /**
     * Otto calls this for each posted RefreshActivityEvent, and the list reloads from the start.
     */
    @Subscribe
    fun resfreshMessageStatusEvent(event: RefreshActivityEvent?) {
        onRefresh()
    }

    companion object {
        private val TYPE_ARG_KEY = "ja.TYPE"
        private val SID_ARG_KEY = "ja.SID"

        /**
         * listType decides which request and layout rules apply; for example,
         * newInstance(Constants.pageMyActivities, sid) loads joined activities with one-line
         * titles.
         */
        fun newInstance(from: Int, sid: String) = MyLeagueFragment().apply {
            val args = Bundle()
            args.putInt(TYPE_ARG_KEY, from)
            args.putString(SID_ARG_KEY, sid)
            arguments = args
        }
    }
}
