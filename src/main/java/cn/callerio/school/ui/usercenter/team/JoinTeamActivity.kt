/*
 * Screen for joining a team by its id. It loads the team's details into the page and offers join
 * buttons, and which buttons appear depends on the current user's identity. A join request shows a
 * progress dialog, then either a prompt that leads on to the team list or the server's message.
 * The screen is opened through start, which passes the team id as an extra.
 */
package cn.callerio.school.ui.usercenter.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import cn.callerio.league.LeagueSingleton
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.L
import cn.callerio.league.common.LineInput
import cn.callerio.league.common.hideView
import cn.callerio.league.common.showView
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R

class JoinTeamActivity : BaseActivity() {

    /**
     * mode 0 joins as a team member and 1 as a guiding teacher, matching the button labels set in
     * onCreate.
     */
    private fun joinTeam(tid: String, mode: Int) {
        // Both the success path and the error path below dismiss this dialog.
        showProgressDialog()
        RestApi.getApiLeagueService().joinTeam(tid, mode).compose(RxSchedulers.io_main()).subscribe({
            dismissProgressDialog()
            if (it.success) {
                // Only a successful join offers the move to MyTeamListActivity; a refusal just
                // shows the server's message.
                showPromptWithAction(it.message) { startNewActivity(MyTeamListActivity::class.java, true) }
            } else showPromptText(it.message)
        }) { t ->
            dismissProgressDialog()
            t.printStackTrace()
            // Falls back to a fixed text when the throwable carries no message.
            showToast(t.message ?: "加入失败")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.team_join_search_student)
        // The id is required: start always puts one, and a missing extra throws here.
        val teamId = intent.getStringExtra(sidKey)!!
        setTitleBarTitle("搜索加团")

        // This request only fills the display; the join buttons are wired below independently, so
        // they work even if it fails.
        RestApi.getApiLeagueService().getTeamDetail(teamId)
            .compose(RxSchedulers.io_main())
            .subscribe({ response ->
                if (response.success) {
                    response.items?.run {
                        findViewById<TextView>(R.id.tv_team_name).text = this.name
                        findViewById<LineInput>(R.id.liTeamNumber).setEtValue(this.id)
                        findViewById<LineInput>(R.id.liUserName).setEtValue(this.nickname)
                        findViewById<LineInput>(R.id.liSchool).setEtValue(this.school)
                        findViewById<LineInput>(R.id.liMobile).setEtValue(this.mobile)
                        // The teacher and member inputs are hidden on this screen whatever the
                        // team data holds.
                        findViewById<LineInput>(R.id.liTeacher).hideView()
                        findViewById<LineInput>(R.id.liMember).hideView()
                    }
                } else showToast(response.message)
            }) { e -> e.printStackTrace() }

        val applyModel = LeagueSingleton.current
        // Teachers get two buttons, one joining with mode 0 and one with mode 1; everyone else has
        // only btnSure, which joins with mode 0.
        if (applyModel != null && applyModel.identity == L.IDENTITY_TEACHER) {
            findViewById<Button>(R.id.btnPublish).showView()
            findViewById<Button>(R.id.btnPublish).text = "队员身份加入"
            findViewById<Button>(R.id.btnSure).text = "指导教师身份加入"
            findViewById<Button>(R.id.btnSure).textSize = 15f
            findViewById<Button>(R.id.btnPublish).textSize = 15f
            findViewById<Button>(R.id.btnPublish).setOnClickListener { joinTeam(teamId, 0) }
            findViewById<Button>(R.id.btnSure).setOnClickListener { joinTeam(teamId, 1) }
        } else {
            findViewById<Button>(R.id.btnSure).setOnClickListener { joinTeam(teamId, 0) }
        }
    }

    companion object {
        private val sidKey = "ja.SID"

        fun start(context: Context, sid: String) {
            val joinTeamIntent = Intent(context, JoinTeamActivity::class.java)
            joinTeamIntent.putExtra(sidKey, sid)
            (context as Activity).startActivityForResult(joinTeamIntent, 100)
        }
    }
}
