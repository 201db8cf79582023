/*
 * Shows a paged list of teams for one target id. The list type from the intent decides the title,
 * the divider, which row controls appear and what a row tap does. loadData fetches pages from
 * reviewTeamList after lastId and appends them, and convert binds each TeamModel to a row with its
 * plan actions. Agreeing to a plan updates the row in place. Reviewing a team or rejecting a plan
 * opens another screen, and onActivityResult then updates or removes the matching row.
 */
package cn.callerio.league.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import cn.callerio.league.MagicIndicatorActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.ListActivity
import cn.callerio.league.event.RefreshActivityEvent
import cn.callerio.league.model.TeamModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordenor.wxrd.provider.BusProvider
import com.lordenor.wxrd.ui.MyFragment
import com.lordenor.wxrd.util.ToastUtils

class ReviewTeamListActivity : ListActivity<TeamModel>() {
    /**
     * Id sent with every reviewTeamList request; it is filled from the intent in onCreate.
     */
    var targetId: String = ""
    var listType: String = ""
    var showArrow = true
    override fun loadData() {
        // Type "1" titles the screen 审核团队 (team review); every other type uses 参与队伍 (participating
        // teams).
        if ("1" == listType) {
            setTitleBarTitle("审核团队")
        } else {
            setTitleBarTitle("参与队伍")
        }
        // lastId pages the request. A failed response adds nothing, and hasnext of 0 stops further
        // load-more even when success is false.
        RestApi.getApiLeagueService()
                .reviewTeamList(targetId, listType, lastId)
                .compose(RxSchedulers.io_main())
                .subscribe({ model ->
                    finishLoading()
                    if (model.success) {
                        addItems(model.items, model.last_id)
                    }
                    if (model.hasnext == 0) baseAdapter.loadMoreEnd()
                }) { throwable ->
                    throwable.printStackTrace()
                    // On error only the loading state is cleared, so rows already shown stay as
                    // they are.
                    finishLoading()
                }
        // The listener is reassigned on each loadData call. Type "3" rows ignore taps, type "1"
        // opens the review screen for a result, and any other type opens the team detail page by
        // id and team_id.
        baseAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<Any?, BaseViewHolder?>, view: View, position: Int ->
            val model = adapter.getItem(position) as TeamModel
            if ("3" == listType) {
                return@OnItemClickListener
            }
            if ("1" == listType) {
                startActivityForResult(TeamReviewActivity.createIntent(mContext, adapter.getItem(position) as TeamModel), REQUEST_TEAM_REVIEW)
            } else {
                MagicIndicatorActivity.startActivityWithSid(this@ReviewTeamListActivity, Constants.pageTeamDetail, model.id, model.team_id)
            }
        }
    }
    override fun setupViews() {
        super.setupViews()
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // Type "1" lists use the review divider, and every other type uses the team divider.
        decoration.setDrawable(resources.getDrawable(if ("1" == listType) R.drawable.review_divider else R.drawable.team_divider))
        findViewById<RecyclerView>(R.id.recycleView).addItemDecoration(decoration)
    }

    override val itemLayoutId: Int get() = R.layout.review_team_item
    override fun convert(helper: BaseViewHolder, item: TeamModel) {
        helper.setText(R.id.tv_title, item.st_name)
                .setText(R.id.tv_id, "团队编号：" + item.team_id)
                .setText(R.id.tv_username, "队长：" + item.username)
                .setText(R.id.tv_school, "学校：" + item.uu_name)
        if ("1" == listType) {
        } else if ("3" == listType) {

        }
        // setGone shows the view when the condition is true and sets it to GONE otherwise, so the
        // update tag appears only when has_update is "1".
        helper.setGone(R.id.tv_update, "1" == item.has_update)
        // Both appraisal buttons are hidden for every row.
        helper.setGone(R.id.tv_team_appraise, false)
        helper.setGone(R.id.tv_person_appraise, false)
        // plan_status picks the controls: "1" shows the plan link and the agree/reject bar, "3"
        // the plan link only, and "0" or "5" the status text.
        helper.setGone(R.id.tv_planning, "1" == item.plan_status || "3" == item.plan_status)
        helper.setGone(R.id.tv_status, "0" == item.plan_status || "5" == item.plan_status)
        helper.setGone(R.id.ll_auditPlan, "1" == item.plan_status)
        // The more icon is hidden for type "3", the type whose rows ignore taps.
        helper.setGone(R.id.ivMore, "3" != listType)
        helper.setOnClickListener(R.id.tv_team_appraise) { //点击团队评估
            startActivity(TeamAppraiseActivity.createIntent(this, item, 1))
        }
        helper.setOnClickListener(R.id.tv_planning) {
            MyFragment.openWebView(this, "", item.plan_url)
        }
        helper.setOnClickListener(R.id.tv_person_appraise) {
            RestApi.getApiLeagueService().memberList(item.id, "")
                    .compose(RxSchedulers.io_main())
                    .subscribe({ model ->
                        finishLoading()
                        // The personal appraisal screen opens only if the member list request
                        // succeeds. Otherwise the server message is shown, and request errors are
                        // ignored.
                        if (model.success) {
                            startActivity(PersonAppraiseActivity.createIntent(this, item.id, 1))
                        } else {
                            showToast(model.message)
                        }
                    }) { }
        }
        helper.setOnClickListener(R.id.tv_agree) {
            //计划同意
            showProgressDialog()
            // Agreeing sends status "3". On success the item is set to "3" locally and the list is
            // redrawn, so the agree/reject bar hides and the plan link stays without a reload.
            RestApi.getApiLeagueService().auditPlan(item.plan_id, "3")
                    .compose(RxSchedulers.io_main())
                    .subscribe({ model ->
                        dismissProgressDialog()
                        if (!model.success) {
                            showToast(model.message)
                            return@subscribe
                        }
                        ToastUtils.showSuccessMessage(model.message)
                        item.plan_status = "3"
                        baseAdapter.notifyDataSetChanged()
                    }) { throwable ->
                        throwable.printStackTrace()
                        dismissProgressDialog()
                    }
        }
        // Rejection is completed in RejectActivity with status "2". The row changes only when
        // REQUEST_REJECT comes back with RESULT_OK.
        helper.setOnClickListener(R.id.tv_reject) {
            //计划拒绝
            startActivityForResult(RejectActivity.createIntent(this, item.plan_id, "2"), REQUEST_REJECT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results and results without data change nothing.
        if (resultCode != RESULT_OK) return
        if (data == null) return
        if (requestCode == REQUEST_TEAM_REVIEW) {
            // 审核完成后移除该团队
            val id = data.getStringExtra(EXTRA_ID)
            // The review result carries the team id under the "id" key. The matching row is
            // removed, a RefreshActivityEvent is posted on the bus, and the empty text appears if
            // no rows remain.
            for (team: TeamModel in baseAdapter.data) {
                if (team.id == id) {
                    BusProvider.post(RefreshActivityEvent())
                    baseAdapter.data.remove(team)
                    baseAdapter.notifyDataSetChanged()
                    if (baseAdapter.data.isEmpty()) showEmptyText()
                    // The loop stops right after the removal, because continuing to iterate a list
                    // that was just changed could throw ConcurrentModificationException.
                    break
                }
            }
        } else if (requestCode == REQUEST_REJECT) {
            // 计划被拒绝后更新状态
            val planId = data.getStringExtra(EXTRA_ID)
            for (team: TeamModel in baseAdapter.data) {
                // Every team sharing the rejected plan_id is set to "5", which shows the status
                // text instead of the plan controls.
                if (team.plan_id == planId) {
                    BusProvider.post(RefreshActivityEvent())
                    team.plan_status = "5"
                    baseAdapter.notifyDataSetChanged()
                    if (baseAdapter.data.isEmpty()) showEmptyText()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both extras are required, since !! throws if either is absent. They are read before
        // super.onCreate, and setupViews and loadData branch on listType, while loadData sends
        // targetId.
        targetId = intent.getStringExtra(EXTRA_ID)!!
        listType = intent.getStringExtra(EXTRA_TYPE)!!
        // newIntent never sets this extra, so it stays true unless a caller adds it.
        showArrow = intent.getBooleanExtra(EXTRA_SHOW_ARROW, true)
        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val EXTRA_ID = "id"
        private const val EXTRA_TYPE = "type"
        /**
         * onActivityResult uses these codes to tell a finished team review from a finished plan
         * rejection.
         */
        private const val REQUEST_TEAM_REVIEW = 0
        private const val REQUEST_REJECT = 1
        private const val EXTRA_SHOW_ARROW = "SHOWARROW"
        /**
         * Builds an intent carrying the two extras that onCreate requires.
         */
        fun newIntent(context: Context, id: String, type: String): Intent {
            val intent = Intent(context, ReviewTeamListActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_TYPE, type)
            return intent
        }
    }
}
