/*
 * Shows the user's teams in one list, split into a captain section and a member section, with
 * paging and auto-refresh switched off. loadTeamList turns the teamList response into header rows
 * (MultipleModel kind 0 holding a title) followed by team rows (kind 1). Each team is tagged with
 * type "0" for its own teams or "1" for applied and joined teams. convert reads that tag to decide
 * whether the row's state comes from status or apply_status, and which buttons appear. A RESULT_OK
 * from a launched screen reloads from page 1, and a RefreshTeamEvent on the Otto bus calls
 * refresh().
 */
package cn.callerio.league.team

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.callerio.league.ReportActivity
import cn.callerio.league.common.ListMultipleActivity
import cn.callerio.league.event.RefreshTeamEvent
import cn.callerio.league.model.MultipleModel
import cn.callerio.league.model.TeamModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.wxkd.R
import com.squareup.otto.Subscribe
import rx.functions.Action1

class TeamsActivity : ListMultipleActivity<TeamModel>() {
    /**
     * 举报
     */
    lateinit var teamModel : TeamModel

    override fun isAutoRefresh(): Boolean {
        return false
    }

    override fun isPagingEnabled(): Boolean = false
    override fun getLayoutId() = R.layout.teams_item


    /**
     * Binds one team row. Holders are recycled, so every optional view is first reset to gone and
     * the status colour to the secondary font colour, and each branch then turns back on only what
     * it needs. For example, a captain team with status 1 and news_num 3 shows a green "已通过", the
     * detail link, the report button and the apply button, and its red dot follows showReport().
     */
    override fun convert(helper: BaseViewHolder, item: TeamModel) {
        helper.setText(cn.callerio.school.R.id.tvName,item.name)
                .setText(R.id.tvSchool, "学校: " + item.school)
                .setText(R.id.tvNickName, "队长: " + item.nickname)
                .setText(R.id.tvAddTime, "成立时间: " + item.add_time)
                .setText(R.id.tvApply, "申请通知")

         helper.setTextColor(R.id.tvStatus,resources.getColor(R.color.second_font_color))
        helper.setGone(R.id.flReport, false)
        helper.setGone(R.id.flApply, false)
        helper.setGone(R.id.iv_red_dot, false)
        helper.setGone(R.id.tvDetail, false)
        helper.setGone(cn.callerio.school.R.id.tvError, false)
        // type was set by loadTeamList, so "0" marks rows from myTeam.
        if(item.type == "0"){
            helper.setGone(R.id.tvDetail, true)
            helper.setGone(R.id.flReport, false)
            helper.setGone(R.id.flApply, false)
            if (item.status == 0) {
                // 审核中
                helper.setText(R.id.tvStatus, "审核中")
                helper.setGone(R.id.tvDetail, true)
            } else if (item.status == 1) {
                // 审核通过
                helper.setText(R.id.tvStatus, "已通过")
                helper.setTextColor(R.id.tvStatus,resources.getColor(R.color.green))
                helper.setGone(R.id.flReport, true)
                helper.setGone(R.id.iv_red_dot, item.showReport())
                // The apply-notice button appears only while the team has at least one pending
                // notice (news_num > 0).
                helper.setGone(R.id.flApply, item.news_num > 0)
                helper.setGone(R.id.tvDetail, true)
                helper.setGone(R.id.flReport, true)

            } else if (item.status == 2) {
                // 审核未通过
                helper.setText(R.id.tvStatus, "未通过")
                helper.setGone(cn.callerio.school.R.id.tvError, true)
                helper.setTextColor(R.id.tvStatus,resources.getColor(R.color.red))
                // A rejected team hides the detail link, but tvError is shown and opens the same
                // detail screen.
                helper.setGone(R.id.tvDetail, false)
            }
        }else{
            // Member rows take their state from apply_status, and never show the report or apply
            // buttons, which stay gone from the reset above.
            if (item.apply_status == 0) {
                // 审核中
                helper.setText(R.id.tvStatus, "审核中")
                helper.setGone(R.id.tvDetail, true)
            } else if (item.apply_status == 1) {
                // 审核通过
                helper.setText(R.id.tvStatus, "已通过")
                helper.setTextColor(R.id.tvStatus,resources.getColor(R.color.green))
                helper.setGone(R.id.tvDetail, true)

            } else if (item.apply_status == 2) {
                // 审核未通过
                helper.setText(R.id.tvStatus, "未通过")
                helper.setGone(cn.callerio.school.R.id.tvError, true)
                helper.setTextColor(R.id.tvStatus,resources.getColor(R.color.red))
                helper.setGone(R.id.tvDetail, false)

            }

        }

        // 举报队长
        helper.setOnClickListener(R.id.flReport, View.OnClickListener {
            // Keeps the reported team in teamModel before the report screen opens.
            teamModel = item

            ReportActivity.start(this@TeamsActivity, item.name, item.id.toInt())
        })

        helper.setOnClickListener(R.id.flApply, View.OnClickListener {
            TeamApplyActivity.start(this@TeamsActivity, item.id.toInt())
        })

        helper.setOnClickListener(R.id.tvDetail, View.OnClickListener {

            // The detail screen receives both the numeric id and the whole model.
            TeamDetailActivity.start(this@TeamsActivity, item.id.toInt(), item)
        })
        helper.setOnClickListener(cn.callerio.school.R.id.tvError, View.OnClickListener {

            TeamDetailActivity.start(this@TeamsActivity, item.id.toInt(), item)
        })


    }

    override fun initView() {
        super.initView()
        setPageTitle("我的团队")
    }

    override fun isBusProvider(): Boolean {
        return true
    }

    override fun onActivityResult (requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK reloads; a cancelled screen leaves the list as it is. The page is reset
        // to 1 before loading again.
        if (resultCode == Activity.RESULT_OK) {
            setPage(1)
            loadTeamList()
        }
    }

    @Subscribe
    fun resfreshMessageStatusEvent(event: RefreshTeamEvent?) {
        // The event carries nothing that is used here, so a null event refreshes the list just the
        // same.
        refresh()
    }


    /**
     * Builds the flat row list. For example, myTeam=[A], applyTeam=[], joinTeam=[B,C] gives five
     * rows: header "队长身份", A (type "0"), header "队员身份", B and C (type "1").
     */
    override fun loadTeamList() {
        RestApi.getApiLeagueService().teamList()
                .compose(RxSchedulers.io_main())
                .subscribe(Action1 { response ->
                    finishLoading()
                    // finishLoading runs first in both callbacks, so the loading state ends
                    // whether the call succeeds, fails or returns nothing.
                    if (response.success) {
                       // When all three lists are empty, the empty view is shown and setData is
                       // not called.
                       if (response.items.myTeam.isEmpty() && response.items.applyTeam.isEmpty() && response.items.joinTeam.isEmpty()){
                           showEmpty()
                           return@Action1
                       }

                        val data = ArrayList<MultipleModel>()
                        if (response.items.myTeam.isNotEmpty()){
                            data.add(MultipleModel(0, "队长身份"))
                            response.items.myTeam.forEach {
                                it.type = "0"
                               data.add(MultipleModel(1, it))
                            }
                        }
                        // One member header covers both lists, and applied teams are listed before
                        // joined ones.
                        if (response.items.applyTeam.isNotEmpty() || response.items.joinTeam.isNotEmpty()){

                            data.add(MultipleModel(0, "队员身份"))
                            response.items.applyTeam.forEach {
                                it.type = "1"
                               data.add(MultipleModel(1, it))
                            }
                            response.items.joinTeam.forEach {
                                it.type = "1"
                               data.add(MultipleModel(1, it))
                            }
                        }

                       setData(data)
                    } else {
                        showError(response.message)
                    }
                }, Action1 { err ->
                    err.printStackTrace()
                    // A network error is only printed; no error view is shown, unlike the
                    // failed-response branch.
                    finishLoading()
                })
    }
}
