/*
 * Loads the user's teams in one request and flattens them into a list of header rows (kind 0, a
 * text label) and team rows (kind 1, a TeamModel). Teams from myTeam are tagged type "0", while
 * those from applyTeam and joinTeam are tagged "1". convert() reads that tag to decide whether
 * status or apply_status drives the status label and which action views appear. Load more is
 * turned off. A RESULT_OK from a started screen or a RefreshTeamEvent on the bus triggers a
 * reload, and the title bar's create action calls apply("") and passes the returned items to
 * LeagueSingleton.navigate.
 */
package cn.callerio.school.ui.usercenter.team

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import cn.callerio.league.LeagueSingleton
import cn.callerio.league.ReportActivity
import cn.callerio.league.common.ListMultipleActivity
import cn.callerio.league.event.RefreshTeamEvent
import cn.callerio.league.model.MultipleModel
import cn.callerio.league.model.TeamModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import cn.callerio.school.api.ApiService
import cn.callerio.school.ui.weight.StateView
import com.chad.library.adapter.base.BaseViewHolder
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rx.functions.Action1

class MyTeamListActivity : ListMultipleActivity<TeamModel>() {

    /**
     * Set to the row whose report button was tapped last. It is lateinit, so reading it before any
     * report tap throws.
     */
    lateinit var teamModel: TeamModel

    /**
     * Looked up by id on every access rather than cached.
     */
    private val stateView: StateView
        get() = findViewById(R.id.stateView)

    override fun getItemLayoutId(): Int {
        return R.layout.teams_item
    }

    override fun loadData() {
        stateView.showLoading()
        // The request runs on the io scheduler and results arrive on the main thread, so both
        // callbacks can touch the state view and the list directly.
        ApiService.instance.getTeamList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                finishLoad()
                // When all three lists are empty, the no-team state is shown and no rows are
                // added.
                if (it.items.myTeam.isEmpty() && it.items.applyTeam.isEmpty() && it.items.joinTeam.isEmpty()) {
                    stateView.showNoTeam()
                } else {
                    stateView.showContent()
                    // Example: one myTeam entry, no applyTeam and two joinTeam entries build five
                    // rows: header, team, header, team, team.
                    val rows = ArrayList<MultipleModel<TeamModel>>()
                    if (it.items.myTeam.isNotEmpty()) {
                        rows.add(MultipleModel(0, "队长身份"))
                        // The type tag is written onto the model itself so that convert() can read
                        // it when the row is bound.
                        it.items.myTeam.forEach { model ->
                            model.type = "0"
                            rows.add(MultipleModel(1, model))
                        }
                    }

                    // Both member lists share a single header, with applyTeam rows placed before
                    // joinTeam rows.
                    if (it.items.applyTeam.isNotEmpty() || it.items.joinTeam.isNotEmpty()) {
                        rows.add(MultipleModel(0, "队员身份"))
                        it.items.applyTeam.forEach { model ->
                            model.type = "1"
                            rows.add(MultipleModel(1, model))
                        }

                        it.items.joinTeam.forEach { model ->
                            model.type = "1"
                            rows.add(MultipleModel(1, model))
                        }
                    }
                    addItems(rows)
                }
            }, {
                it.printStackTrace()
                finishLoad()
                // The error view with a retry button appears only when lastId is empty. Its retry
                // shows loading and calls loadData again after 1000 ms.
                if (lastId == "") {
                    stateView.showExceptionError(it, View.OnClickListener {
                        stateView.showLoading()
                        Handler().postDelayed(Runnable {
                            loadData();
                        }, 1000)
                    })
                }
                // Falls back to toString() when the throwable has no message.
                showMessage(it.message ?: it.toString())
            })
    }

    override fun enableBus(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    /**
     * This is not marked override, so it only answers calls made through this class.
     */
    fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun onViewReady() {
        super.onViewReady()
        setTitleBarTitle("我的团队")
        // The result's items are handed to LeagueSingleton.navigate from this activity, and
        // failures are dropped by the empty error action.
        titleBar.addMenuGreenText(R.id.create_team, R.string.create_team, View.OnClickListener {
            RestApi.getApiLeagueService().apply("")
                .compose(RxSchedulers.io_main())
                .subscribe(Action1 {
                    LeagueSingleton.navigate(this, it.items)
                }, Action1 {

                })
        })
    }

    override fun convert(helper: BaseViewHolder, item: TeamModel) {
        helper.setText(R.id.tvName, item.name)
            .setText(R.id.tvSchool, "学校: ${item.school}")
            .setText(R.id.tvNickName, "队长: ${item.nickname}")
            .setText(R.id.tvAddTime, "成立时间: ${item.add_time}")
            .setText(R.id.tvApply, "申请通知")
        // Rows are recycled, so the status colour and the report, detail, re-apply, apply and red
        // dot views are reset before the branches below set them.
        helper.setTextColor(R.id.tvStatus, resources.getColor(R.color.second_font_color))
        helper.setGone(R.id.flReport, false)
        helper.setGone(R.id.tvDetail, false)
        helper.setGone(R.id.tvReApply, false)
        helper.setGone(R.id.flApply, false)
        helper.setGone(R.id.iv_red_dot, false)
        // For captain rows, status 0 shows the detail button, status 1 turns the label green and
        // shows report, detail and a conditional apply entry, and status 2 turns it red with
        // re-apply shown and detail hidden.
        if (item.type == "0") {
            helper.setGone(R.id.tvDetail, true)
            helper.setGone(R.id.flReport, false)
            helper.setGone(R.id.flApply, false)

            val status = item.status
            if (status == 0) {
                helper.setText(R.id.tvStatus, "审核中")
                helper.setGone(R.id.tvDetail, true)
            } else if (status == 1) {
                helper.setText(R.id.tvStatus, "已通过")
                helper.setTextColor(R.id.tvStatus, resources.getColor(R.color.green))
                helper.setGone(R.id.flReport, true)
                // The red dot follows showReport(), and the apply entry appears only when news_num
                // is above zero.
                helper.setGone(R.id.iv_red_dot, item.showReport())
                helper.setGone(R.id.flApply, item.news_num > 0)
                helper.setGone(R.id.tvDetail, true)
                helper.setGone(R.id.flReport, true)
            } else if (status == 2) {
                helper.setText(R.id.tvStatus, "未通过")
                helper.setGone(R.id.tvReApply,true)
                helper.setTextColor(R.id.tvStatus, resources.getColor(R.color.red))
                helper.setGone(R.id.tvDetail, false)
            }
        } else {
            // Member rows key on apply_status with the same 0/1/2 mapping, but they never show the
            // report or apply entries.
            val applyStatus = item.apply_status
            if (applyStatus == 0) {
                helper.setText(R.id.tvStatus, "审核中")
                helper.setGone(R.id.tvDetail, true)
            } else if (applyStatus == 1) {
                helper.setText(R.id.tvStatus, "已通过")
                helper.setTextColor(R.id.tvStatus, resources.getColor(R.color.green))
                helper.setGone(R.id.tvDetail, true)
            } else if (applyStatus == 2) {
                helper.setText(R.id.tvStatus, "未通过")
                helper.setGone(R.id.tvReApply, true)
                helper.setTextColor(R.id.tvStatus, resources.getColor(R.color.red))
                helper.setGone(R.id.tvDetail, false)
            }
        }
        // Listeners are rebound on every bind so that each one captures the row's current item.
        // The id is converted with toInt() before being passed on.
        helper.setOnClickListener(R.id.flReport, View.OnClickListener {
            teamModel = item
            // teamModel is recorded before the report screen starts.
            ReportActivity.start(this, item.name, item.id.toInt())
        })
        helper.setOnClickListener(R.id.flApply, View.OnClickListener {
            TeamApplyActivity.start(this, item.id.toInt())
        })
        helper.setOnClickListener(R.id.tvDetail, View.OnClickListener {
            TeamDetailActivity.start(this, item.id.toInt(), item)
        })
        helper.setOnClickListener(R.id.tvReApply, View.OnClickListener {
            TeamDetailActivity.start(this, item.id.toInt(), item)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reloads; page is reset to 1 first.
        if (resultCode == Activity.RESULT_OK) {
            page = 1
            loadData()
        }
    }

    /**
     * Delivered through the bus, which enableBus() returning true enables.
     */
    @Subscribe
    fun resfreshMessageStatusEvent(event: RefreshTeamEvent?) {
        // Delegates to the base class refresh.
        onRefresh();
    }
}
