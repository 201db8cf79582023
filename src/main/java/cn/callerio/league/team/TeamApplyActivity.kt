/*
 * Shows the applications to join one team as a paged list with a teacher section and a member
 * section, each opened by a header row. loadData asks joinList for the current page and appends
 * header and applicant models. The two header flags persist across pages, so each header is added
 * at most once, and resetData clears them so a reload starts fresh. Tapping an applicant whose
 * is_join is nonzero opens TeamApplyDetailActivity. When that screen returns RESULT_OK, the list
 * reloads from page 1 and OK is passed back to this screen's caller.
 */
package cn.callerio.league.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import cn.callerio.league.common.LineInput
import cn.callerio.league.common.ListMultipleActivity
import cn.callerio.league.model.MultipleModel
import cn.callerio.league.model.TeamApplyItem
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import com.chad.library.adapter.base.BaseViewHolder
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension
import com.quavanor.wxkd.R

class TeamApplyActivity : ListMultipleActivity<TeamApplyItem>() {
    /**
     * True once the teacher header row has been appended; later pages that carry teachers then add
     * only applicant rows, so the header is not repeated.
     */
    var teacherHeaderAdded = false

    var memberHeaderAdded = false

    override fun initView() {
        super.initView()
        initTitle("")
    }

    override fun getItemLayoutId(): Int {
        return R.layout.iteam_apply_item
    }

    /**
     * Applicants with is_join == 0 show a toast instead of opening the detail screen, and are
     * drawn with the red state and highlight. The identity stamped in loadData is forwarded so the
     * detail screen knows which fields to hide.
     */
    override fun bindItem(helper: BaseViewHolder, item: TeamApplyItem) {

        helper.getView<LineInput>(R.id.liItem).apply {

            helper.setOnClickListener(R.id.liItem, View.OnClickListener {
                if (item.is_join == 0) {
                    this@TeamApplyActivity.showToast(this@TeamApplyActivity.resources.getString(R.string.message))
                    return@OnClickListener
                }
                TeamApplyDetailActivity.start(this@TeamApplyActivity,item.id.toInt(), item.identity)
            })
            setInfo(item.nickname)
            setState("")
            if (item.is_join == 0) {
                setStateRed("")
                highlight()
            }
        }
    }

    override fun loadData() {
        // Defaults to 0 when the extra is missing; the page number comes from the base list.
        val teamId = intent.getIntExtra(EXTRA_TEAM_ID, 0)
        RestApi.getApiLeagueService().joinList(teamId, getPage())
            .compose(RxSchedulers.io_main())
            .subscribe({ result ->
                onLoadFinished()
                if (result.success) {
                    // The empty state is shown and nothing is appended only when both lists in the
                    // response are empty.
                    if (result.items.teacher.isEmpty()
                        && result.items.member.isEmpty()
                    ) {
                        showEmpty()
                        return@subscribe
                    }
                    // view type 0 is a section header, 1 is an applicant row
                    val models = arrayListOf<MultipleModel<*>>()
                    if (result.items.teacher.isNotEmpty()) {
                        if (!teacherHeaderAdded) {
                            models.add(MultipleModel<String>(0, ""))
                            teacherHeaderAdded = true
                        }
                        for (item in result.items.teacher) {
                            // identity is assigned here rather than read from the response: 1 for
                            // teachers, 2 for members. bindItem passes it on to the detail screen.
                            item.identity = 1
                            models.add(MultipleModel<TeamApplyItem>(1, item))
                        }
                    }
                    if (result.items.member.isNotEmpty()) {
                        if (!memberHeaderAdded) {
                            models.add(MultipleModel<String>(0, ""))
                            memberHeaderAdded = true
                        }
                        for (item in result.items.member) {
                            item.identity = 2
                            models.add(MultipleModel<TeamApplyItem>(1, item))
                        }
                    }
                    addItems(models)
                    // nextpage == 0 marks the last page, so load-more is stopped; any other value
                    // lets the adapter request the next page.
                    if (result.nextpage == 0) {
                        getListAdapter().loadMoreEnd()
                    }
                } else {
                    showError(result.message)
                }
            }) { e ->
                ThrowableExtension.printStackTrace(e)
                onLoadFinished()
            }
    }

    /**
     * Clearing the flags is needed because without it a reload from page 1 would come back with no
     * header rows.
     */
    override fun resetData() {
        super.resetData()
        teacherHeaderAdded = false
        memberHeaderAdded = false
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, so any OK from the detail screen refreshes the list
        // from page 1 and reports a change to whoever started this screen.
        if (resultCode == Activity.RESULT_OK) {
            setPage(1)
            resetData()
            loadData()
            setResult(Activity.RESULT_OK)
        }
    }

    companion object {

        private val EXTRA_TEAM_ID = ""

        /**
         * The context is cast to Activity because the screen is started for a result with request
         * code 200.
         */
        fun start(context: Context, teamId: Int) {
            val intent = Intent(context, TeamApplyActivity::class.java)
            intent.putExtra(EXTRA_TEAM_ID, teamId)
            (context as Activity).startActivityForResult(intent, 200)
        }
    }
}
