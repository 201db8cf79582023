/*
 * Lists join applications for the team given by sid, split into a teacher section and a member
 * section with one header row each. loadData fetches page by page, tags each entry with identity 1
 * or 2, and uses two flags so each header is added once across pages; onRefresh clears those
 * flags. Tapping an entry opens TeamApplyDetailActivity unless is_join is 0. A RESULT_OK from a
 * started screen refreshes the list and passes RESULT_OK to this screen's caller.
 */
package cn.callerio.school.ui.usercenter.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.callerio.league.common.LineInput
import cn.callerio.league.common.ListMultipleActivity
import cn.callerio.league.model.MultipleModel
import cn.callerio.league.model.TeamApplyItem
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import com.chad.library.adapter.base.BaseViewHolder

class TeamApplyActivity: ListMultipleActivity<TeamApplyItem>() {

    companion object {
        private val sidExtraKey = "ja.SID"
        /**
         * Casts context to Activity to start this screen for result with request code 200; a
         * non-Activity context throws ClassCastException.
         */
        fun start(context: Context, sid: Int) {
            val intent = Intent(context, TeamApplyActivity::class.java)
            intent.putExtra(sidExtraKey, sid)
            (context as Activity).startActivityForResult(intent, 200)
        }
    }
    override fun getItemLayoutId(): Int = R.layout.iteam_apply_item

    override fun convert(helper: BaseViewHolder, item: TeamApplyItem) {
        val input = helper.getView<LineInput>(R.id.liItem)
        helper.setOnClickListener(R.id.liItem) {
            // Entries with is_join 0 only show a toast; the others open details with the parsed id
            // and the identity set in loadData.
            if (item.is_join == 0) {
                showToast(resources.getString(R.string.message))
            } else {
                TeamApplyDetailActivity.start(this@TeamApplyActivity, Integer.parseInt(item.id), item.identity)
            }
        }
        input.setInfo(item.nickname)
        input.setState("")
        // Unreviewed entries get a red state label and no logo; the state is cleared first for
        // every bound row.
        if (item.is_join == 0) {
            input.setStateRed("身份未审")
            input.hideLogo()
        }
    }

    /**
     * Stay true across later pages so a header is never repeated; reset only in onRefresh.
     */
    var isTeacherHeaderAdded = false
    var isMemberHeaderAdded = false

    override fun onViewReady() {
        super.onViewReady()
        setTitleBarTitle("申请通知")
    }

    override fun loadData() {
        // Falls back to 0 if the screen was started without the sid extra.
        val sid = intent.getIntExtra(sidExtraKey, 0)

        RestApi.getApiLeagueService().joinList(sid, page).compose(RxSchedulers.io_main())
                .subscribe({
                    finishLoad()
                    if (it.success) {
                        // A page where both lists are empty shows the empty state instead of
                        // adding rows.
                        if (it.items.teacher.isEmpty()&&it.items.member.isEmpty()) showEmpty()
                        else {
                            val list = ArrayList<MultipleModel<TeamApplyItem>>()

                            if(!it.items.teacher.isEmpty()){
                                if (!isTeacherHeaderAdded) {
                                    // View type 0 is a header row holding text, and view type 1 is
                                    // an application entry.
                                    list.add(MultipleModel(0, "指导教师"))
                                    isTeacherHeaderAdded = true
                                }
                                it.items.teacher.forEach {
                                    // Identity 1 marks teachers and 2 marks members; it is passed
                                    // on to TeamApplyDetailActivity.
                                    it.identity=1
                                    list.add(MultipleModel(1, it))
                                }
                            }
                            if(!it.items.member.isEmpty()){
                                if (!isMemberHeaderAdded) {
                                    list.add(MultipleModel(0, "队员"))
                                    isMemberHeaderAdded = true
                                }
                                it.items.member.forEach {
                                    it.identity = 2
                                    list.add(MultipleModel(1, it))
                                }
                            }
                            addItems(list)
                            // A nextpage value of 0 ends load-more paging.
                            if (it.nextpage == 0) {
                                baseAdapter.loadMoreEnd()
                            }
                        }
                    } else {
                        showMessage(it.message)
                    }
                }, {
                    it.printStackTrace()
                    finishLoad()
                })
    }

    /**
     * Clearing the flags lets the next first page add both headers again.
     */
    override fun onRefresh() {
        super.onRefresh()
        isTeacherHeaderAdded = false
        isMemberHeaderAdded = false
    }

    /**
     * Any RESULT_OK result reloads the list and marks this screen's own result as RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            onRefresh()
            setResult(Activity.RESULT_OK)
        }
    }

}
