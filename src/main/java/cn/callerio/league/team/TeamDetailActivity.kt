/*
 * Shows one team's details and sets the screen up for the caller's relationship to that team.
 * onCreate reads the TeamModel and sid extras put there by start, then uses the model's type,
 * status and apply_status to choose which rows and buttons are visible and what the main button
 * does. onResume fetches the team again by sid and fills in the fields, so the data reloads each
 * time the screen comes back. Exiting, disbanding and every finish() post a RefreshTeamEvent so
 * that other screens can reload their team data.
 */
package cn.callerio.league.team

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.callerio.league.MagicIndicatorActivity
import cn.callerio.league.ReportActivity
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.hide
import cn.callerio.league.common.show
import cn.callerio.league.event.RefreshTeamEvent
import cn.callerio.league.model.TeamModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension
import com.quavanor.wxkd.R
import cn.callerio.school.App
import com.lordenor.wxrd.provider.BusProvider
import com.lordenor.wxrd.util.ToastUtils
import com.lordenor.wxrd.widget.MenuPopup
import kotlinx.android.synthetic.main.team_create2.*

class TeamDetailActivity : BaseActivity() {
    // Assigned in onCreate from the intent extra. onResume and all click handlers read it, and the
    // lifecycle ensures onCreate runs before them.
    lateinit var teamModel: TeamModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.team_create2)
        titleText = "团队资料"
        // Stays visible until the getTeamDetail call made in onResume completes, on either its
        // success or its error path.
        showLoading()
        teamModel = intent.getParcelableExtra(TeamDetailActivity.teamModelExtraKey)
        // Falls back to 0 when the extra is missing. onResume reads the same extra again rather
        // than keeping this value.
        val sid = intent.getIntExtra(TeamDetailActivity.sidExtraKey, 0)
        // For type "1", an apply_status of 1 shows the teacher and member rows and turns btnSure
        // into an activity check. Any other value hides them, and a value of 2 also hides the
        // education, mobile and email rows.
        if (teamModel.type == "1") {
            hide(btnPublish)
            if (teamModel.apply_status != 1) {
                hide(liTeacher)
                hide(liMember)
                hide(btnSure)
                if (teamModel.apply_status == 2) {
                    hide(liEducation)
                    hide(liMobile)
                    hide(liEmail)
                }
            } else {
                show(liTeacher)
                show(liMember)
                btnSure.text = "报名的活动"
                initExitMenu()
                btnSure.setOnClickListener {
                    showLoading()
                    val apiLeagueService = RestApi.getApiLeagueService()
                    // Opens the team activity list only when the call succeeds and is_join equals
                    // 1. A success with any other is_join shows the waiting toast, and an error
                    // prints the stack trace and toasts its message.
                    apiLeagueService.checkAcJoin(teamModel.id).compose(RxSchedulers.io_main()).subscribe({

                        hideLoading()
                        if (it.success && it.getItems().is_join == 1) {
                            //跳转
                            MagicIndicatorActivity.start(this@TeamDetailActivity, Constants.teamActivityType)
                        } else {
                            showToast("您的队长还没有报名活动,请耐心等待")
                        }
                    }, { ThrowableExtension.printStackTrace(it);hideLoading();ToastUtils.toast(it.message) })
                }
            }
        } else {
            // Any type other than "1": a status other than 1 makes btnSure open TeamCreateActivity
            // for this sid. A status of 1 makes btnSure open ReportActivity and gives the same
            // TeamCreateActivity action to btnPublish.
            if (teamModel.status != 1) {
                hide(liTeacher)
                hide(liMember)
                hide(btnPublish)
                btnSure.text = "修改"
                btnSure.setOnClickListener {
                    TeamCreateActivity.startForResult(TeamDetailActivity@ this, sid)
                    // Ends this screen right after the launch, and the finish() override posts
                    // RefreshTeamEvent as it closes.
                    finish()
                }
            } else {
                show(liTeacher)
                show(liMember)
                show(btnPublish)
                btnSure.text = "团队报备"
                btnSure.setBackgroundResource(R.drawable.selector_button_small_green)
                btnSure.setOnClickListener {
                    ReportActivity.start(TeamDetailActivity@ this, teamModel.name, sid)
                    finish()
                }
                btnPublish.setOnClickListener {
                    TeamCreateActivity.startForResult(TeamDetailActivity@ this, sid)
                    finish()
                }
            }
        }
        // Only type "0" teams whose status is not 0 get the disband menu. Type "1" members instead
        // get the exit menu from initExitMenu.
        if (teamModel.type == "0") {
            if (teamModel.status != 0) {
                initMenu()
            }
        }
        liTeacher.setOnClickListener {
            // Integer.parseInt throws NumberFormatException if the id is not numeric. The last
            // argument is true only when the logged-in user's uid matches the team's uid. Both
            // rows open the same list.
            CommonListActivity.startWithLeader(this, Constants.teamMemberListType, Integer.parseInt(teamModel.id), teamModel.uid == App.getUser().uid)
        }
        liMember.setOnClickListener {
            CommonListActivity.startWithLeader(this, Constants.teamMemberListType, Integer.parseInt(teamModel.id), teamModel.uid == App.getUser().uid)
        }
    }

    private fun initMenu() {
        // The popup opens below the tapped icon, and only the tv_jiesan item has a handler.
        titleBar.addImageMenu(0, R.drawable.more_icon, -1, View.OnClickListener { view ->
            MenuPopup(this@TeamDetailActivity, R.layout.menu_team, View.OnClickListener {
                when (it.id) {
                    R.id.tv_jiesan -> {
                        showConfirmDialog("确定要解散吗?", DialogInterface.OnClickListener { dialog, which ->
                            val activity = TeamDetailActivity@ this
                            RestApi.getApiLeagueService().disbandTeam(teamModel.id).compose(RxSchedulers.io_main())
                                .subscribe({
                                    // On success the event is posted here, and finish() posts it a
                                    // second time through the override.
                                    if (it.success) {
                                        BusProvider.post(RefreshTeamEvent())
                                        activity.showMessageAndThen("解散成功", Runnable { finish() })
                                    } else {
                                        activity.showToast(it.message)
                                    }
                                }, { ToastUtils.toast(it.message);ThrowableExtension.printStackTrace(it) })
                        })
                    }
                }
            }, null).showAsDropDown(view)
        })
    }

    private fun initExitMenu() {
        titleBar.addTextMenu(0, R.string.outteam, R.color.black, View.OnClickListener {
            showConfirmDialog("确定要退出团队吗?", DialogInterface.OnClickListener { dialog, which ->
                val activity = TeamDetailActivity@ this
                RestApi.getApiLeagueService().exitTeam(teamModel.id).compose(RxSchedulers.io_main())
                    .subscribe({
                        if (it.success) {
                            BusProvider.post(RefreshTeamEvent())
                            activity.showMessageAndThen("退出成功", Runnable { finish() })
                        } else {
                            activity.showToast(it.message)
                        }
                    }, { ToastUtils.toast(it.message);ThrowableExtension.printStackTrace(it) })
            })
        })
    }

    // Runs after onCreate and again on every return to the foreground, so changes made in screens
    // opened from here show up.
    override fun onResume() {
        super.onResume()
        val sid = intent.getIntExtra(TeamDetailActivity.sidExtraKey, 0)
        RestApi.getApiLeagueService().getTeamDetail(sid.toString()).compose(RxSchedulers.io_main())
            .subscribe({
                hideLoading()
                if (it.success) {
                    liTeamNumber.setEtValue(it.items.id)
                    tv_team_name.text = it.items.name.toString()
                    liUserName.setEtValue(it.items.nickname)
                    liEducation.setEtValue(it.items.education)
                    liMobile.setEtValue(it.items.mobile)
                    liSchool.setEtValue(it.items.school)
                    liEmail.setEtValue(it.items.email)
                    liTeacher.setState2(it.items.teacher_num)
                    liMember.setState2(it.items.team_num)

                    // The status display and audit_intro use the status returned by the server.
                    // Other types use apply_status from the intent's model, which this refresh
                    // does not update.
                    if (teamModel.type == "0") {
                        showStatus(it.items.status, liTeamNumber)
                    }
                    if (teamModel.type == "0") {
                        showAuditIntro(it.items.status, tvError, it.items.audit_intro)
                    } else {
                        showAuditIntro(teamModel.apply_status, tvError, it.items.apply_audit_intro)
                    }
                } else {
                    showMessage(it.message)
                }
            }, { ThrowableExtension.printStackTrace(it);hideLoading() })
    }

    // Every exit path passes through here, so a RefreshTeamEvent is posted whenever the screen
    // closes, even on back navigation.
    override fun finish() {
        BusProvider.post(RefreshTeamEvent())
        super.finish()
    }

    companion object {
        /**
         * The keys are private, so other classes can only supply these extras by calling start.
         */
        private val sidExtraKey = "ja.SID"
        private val teamModelExtraKey = "TEAMMODEL"

        /**
         * The context is cast to Activity, so passing any other Context throws ClassCastException.
         * The request code is 100.
         */
        fun start(context: Context, id: Int, team: TeamModel) {
            val intent = Intent(context, TeamDetailActivity::class.java)
            intent.putExtra(TeamDetailActivity.sidExtraKey, id)
            intent.putExtra(TeamDetailActivity.teamModelExtraKey, team)
            (context as Activity).startActivityForResult(intent, 100)
        }
    }
}
