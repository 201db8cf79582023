/*
 * Shows a team's profile screen. It sets buttons and row visibility from the TeamModel passed in
 * the launching Intent, then fills the text fields from a team-detail request made on every
 * resume. onCreate branches on type "1" (a member's view, keyed by apply_status) versus any other
 * type (a leader's view, keyed by status), and wires buttons to the join check, edit, report or
 * publish screens. initMenu and outTeam add title-bar actions that disband or leave the team. Each
 * call to finish posts a RefreshTeamEvent so listeners reload team data.
 */
package cn.callerio.school.ui.usercenter.team

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import cn.callerio.league.MagicIndicatorActivity
import cn.callerio.league.ReportActivity
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.hideView
import cn.callerio.league.common.showView
import cn.callerio.league.event.RefreshTeamEvent
import cn.callerio.league.model.CheckAcJoin
import cn.callerio.league.model.TeamModel
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.App
import cn.callerio.school.R

import com.lordenor.wxrd.provider.BusProvider
import com.lordenor.wxrd.util.ToastUtils
import com.lordenor.wxrd.widget.MenuPopup

import kotlinx.android.synthetic.main.team_create2.*

import rx.functions.Action1

class TeamDetailActivity : BaseActivity() {
    /**
     * Set once in onCreate from the Intent extra. onResume's type and status checks read this
     * launch-time copy, while the displayed texts come from the fresh response.
     */
    lateinit var item: TeamModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.team_create2)
        setTitleBarTitle("团队资料")
        // Stays up until onResume's request answers, in either its success or its error callback.
        showProgressDialog()
        // Precondition: start must have stored a TeamModel under teamModelExtra; if the extra is
        // missing, the cast to non-null TeamModel throws.
        item = intent.getParcelableExtra<Parcelable>(teamModelExtra) as TeamModel
        // Defaults to 0 when absent. It is passed to the create and report screens, and onResume
        // uses it as the team id for the detail request.
        val sid=intent.getIntExtra(sidExtra,0)
        // Member view. apply_status 1 shows member counts, the joined-activities button and the
        // exit menu. Any other value hides the counts rows and btnSure. Value 2 also hides
        // education, mobile and email, whereas 0, for example, leaves them visible.
        if ("1" == item.type) {
            hideView(btnPublish)
            if (item.apply_status != 1) {
                hideView(iv_teacher_number)
                hideView(iv_team_member)
                hideView(btnSure)
                if (item.apply_status == 2) {
                    hideView(iv_education)
                    hideView(iv_mobile)
                    hideView(iv_email)
                }
            } else {
                showView(iv_teacher_number)
                showView(iv_team_member)
                btnSure.setText("报名的活动")
                // The exit-team title action is added only for members whose apply_status is 1.
                outTeam()
                btnSure.setOnClickListener {

                    showProgressDialog()
                    // Opens the activities page only when the response succeeds and is_join is 1.
                    // A failed response or any other is_join value falls through to the waiting
                    // prompt.
                    RestApi.getApiLeagueService().checkAcJoin(item.id).compose(RxSchedulers.io_main())
                            .subscribe(object : Action1<BaseResponseModel<CheckAcJoin>> {
                                override fun call(model: BaseResponseModel<CheckAcJoin>) {
                                    dismissProgressDialog()

                                    if(model.success){
                                        if (model.items.is_join == 1) {
                                            MagicIndicatorActivity.startActivity(this@TeamDetailActivity, Constants.pageMyActivities)
                                            return
                                        }
                                    }
                                    showPromptText("您的队长还没有报名活动,请耐心等待")
                                }
                            }, object : Action1<Throwable> {
                        override fun call(throwable: Throwable) {
                            throwable.printStackTrace()
                            dismissProgressDialog()
                            ToastUtils.showCustomToast(throwable.message)
                        }
                    })

                }
            }

        } else {

            // Leader view. When status is not 1, btnSure becomes an edit button that reopens
            // TeamCreateActivity. When status is 1, btnSure gets a report label and listener but
            // is then hidden, so btnPublish is the visible action.
            if (item.status != 1) {
                hideView(iv_teacher_number)
                hideView(iv_team_member)
                hideView(btnPublish)
                btnSure.setText("修改")

                btnSure.setOnClickListener {
                    // finish here runs the override below, so leaving for the edit screen also
                    // posts RefreshTeamEvent.
                    TeamCreateActivity.start(this@TeamDetailActivity,sid)
                    finish()
                }
            }else{
                showView(iv_teacher_number)
                showView(iv_team_member)
                showView(btnPublish)
                btnSure.setText("团队报备")
                hideView(btnSure)
                btnSure.setOnClickListener {
                    ReportActivity.start(this@TeamDetailActivity,item.name,sid)
                    finish()
                }
                btnPublish.setOnClickListener {
                    TeamCreateActivity.start(this@TeamDetailActivity,sid)
                    finish()
                }
            }
        }

        // The disband menu is added only when type is exactly "0" and status is nonzero. A type
        // outside "0" and "1" takes the leader branch above but gets no menu.
        if ("0" == item.type) {
            if (item.status != 0) {
                initMenu()
            }
        }

        iv_teacher_number.setOnClickListener {
            // Both rows open the same member list. The last argument is true only when the
            // logged-in user's uid equals the team's uid. parseInt throws if item.id is not
            // numeric.
            CommonListActivity.startAsLeader(this, Constants.typeMember, Integer.parseInt(item.id), item.uid == App.getUserInfo().uid)
        }
        iv_team_member.setOnClickListener {
            CommonListActivity.startAsLeader(this, Constants.typeMember, Integer.parseInt(item.id), item.uid == App.getUserInfo().uid)
        }
    }

    private fun initMenu() {
        // The popup is built anew on each tap of the title-bar icon and anchored under it.
        titleBarView.addMenuImageButton(0, R.drawable.more_icon, -1, object : View.OnClickListener {
            override fun onClick(v: View) {
                MenuPopup(this@TeamDetailActivity, R.layout.menu_team, View.OnClickListener { v ->
                    when (v.getId()) {
                        R.id.tv_jiesan -> {
                            // Runs only after the user confirms. On success it posts
                            // RefreshTeamEvent, and finish then posts another one once the
                            // prompt's action runs.
                            showConfirmDialog("确定要解散吗?", DialogInterface.OnClickListener { dialogInterface, i ->
                                RestApi.getApiLeagueService().disbandTeam(item.id).compose(RxSchedulers.io_main())
                                        .subscribe(object : Action1<BaseResponseModel<String>> {
                                            override fun call(model: BaseResponseModel<String>) {
                                                if (model.success) {
                                                    BusProvider.post(RefreshTeamEvent())
                                                    showPromptWithAction("解散成功")
                                                      { finish()}
                                                } else {
                                                    showPromptText(model.message)
                                                }
                                            }
                                        }, object : Action1<Throwable> {
                                            override fun call(throwable: Throwable) {
                                                // On a network error only a toast is shown; the
                                                // screen stays open.
                                                ToastUtils.showCustomToast(throwable.message)
                                                throwable.printStackTrace()
                                            }
                                        })
                            })
                        }
                    }
                }, null).showAsDropDown(v)
            }
        })
    }

    /**
     * Leaves the team after confirmation. Success and failure are handled the same way as disband
     * in initMenu.
     */
    private fun outTeam() {
        titleBarView.addMenuTextWithColor(0, R.string.outteam, R.color.black
        ) {
            showConfirmDialog("确定要退出团队吗?", DialogInterface.OnClickListener { dialogInterface, i ->
                RestApi.getApiLeagueService().exitTeam(item.id).compose(RxSchedulers.io_main())
                        .subscribe(object : Action1<BaseResponseModel<String>> {
                            override fun call(model: BaseResponseModel<String>) {
                                if (model.success) {
                                    BusProvider.post(RefreshTeamEvent())
                                    showPromptWithAction("退出成功")
                                    { finish() }
                                } else {
                                    showPromptText(model.message)
                                }
                            }
                        }, object : Action1<Throwable> {
                            override fun call(throwable: Throwable) {
                                ToastUtils.showCustomToast(throwable.message)
                                throwable.printStackTrace()
                            }
                        })
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the list, report or other screens reloads the
        // fields with the same sid-based id.
        val id=intent.getIntExtra(sidExtra,0)
        RestApi.getApiLeagueService().getTeamDetail(id.toString()).compose(RxSchedulers.io_main())
                .subscribe(object : Action1<BaseResponseModel<TeamModel>> {
                    override fun call(model: BaseResponseModel<TeamModel>) {
                        dismissProgressDialog()
                        if (model.success) {
                            iv_team_number.setText(model.items.id)
                            tv_team_name.setText(model.items.name.toString())
                            iv_user_name.setText(model.items.nickname)
                            iv_education.setText(model.items.education)
                            iv_mobile.setText(model.items.mobile)
                            iv_school.setText(model.items.school)
                            iv_email.setText(model.items.email)
                            // Both counts go through the member_amount format string; for example,
                            // a teacher_num of 3 fills its placeholder.
                            iv_teacher_number.setRightText(resources.getString(R.string.member_amount, model.items.teacher_num))
                            iv_team_member.setRightText(resources.getString(R.string.member_amount, model.items.team_num))

                            // For leader teams, the team-number row's right text is replaced with
                            // the report status. It is colored red when the launch-time status is
                            // 2 and green for any other value, then formatted with statusDes.
                            if ("0" == item.type) {
                                var color = "#31c27c"
                                if (item.status == 2)
                                {
                                    color = "#ff5555"
                                }
                                iv_team_number.setRightText(resources.getString(R.string.report_status, color, item.statusDes))
                            }
                            // Type "0" uses the refreshed status and audit_intro. Other types use
                            // the launch-time apply_status with the refreshed apply_audit_intro.
                            if ("0" == item.type) {
                                showReasonForStatus2(model.items.status, tvError, model.items.audit_intro)
                            }else{
                                showReasonForStatus2(item.apply_status, tvError, model.items.apply_audit_intro)
                            }
                        } else {
                            showMessage(model.message)
                        }
                    }
                }, object : Action1<Throwable> {
                    // Dismisses the dialog shown in onCreate. No message is shown, so the fields
                    // keep their layout defaults.
                    override fun call(throwable: Throwable) {
                        throwable.printStackTrace()
                        dismissProgressDialog()
                    }
                })
    }

    /**
     * The event is posted before super.finish, so subscribers get it even while the activity is
     * still closing.
     */
    override fun finish() {
        BusProvider.post(RefreshTeamEvent())
        super.finish()
    }
    companion object{
        /**
         * Intent extra keys shared by start, onCreate and onResume.
         */
        private val sidExtra="ja.SID"
        private val teamModelExtra="TEAMMODEL"
        /**
         * context must be an Activity, or the cast below throws. The screen is opened with request
         * code 100.
         */
        fun start(context: Context,sid:Int,teamModel: TeamModel){
            val intent=Intent(context,TeamDetailActivity::class.java)
            intent.putExtra(sidExtra,sid)
            intent.putExtra(teamModelExtra,teamModel)
             (context as Activity).startActivityForResult(intent,100)
        }
    }

}
