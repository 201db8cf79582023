/*
 * Shows one team, looked up by its id, and sends the current user's request to join it. start
 * stores the id in the launch Intent and opens this screen for a result with request code 100.
 * onCreate reads the id back, fetches the team's details to fill read-only rows, and wires the
 * buttons according to the identity held in LeagueSingleton.applyModel. Each button calls
 * requestJoin with identity 0 or 1. A successful join shows a success message, then moves to
 * TeamsActivity.
 */
package cn.callerio.league.team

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
import cn.callerio.league.common.hide
import cn.callerio.league.common.show
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import com.quavanor.wxkd.R

/**
 * 搜索确认加入
 */
class JoinTeamActivity : BaseActivity() {


    companion object {


        private val sidExtraKey = "ja.SID"


        /**
         * The cast below requires context to be an Activity, so calling this from an Application
         * or Service context throws ClassCastException.
         */
        fun start(context: Context, sid: String) {
            val intent = Intent(context, JoinTeamActivity::class.java)
            intent.putExtra(sidExtraKey, sid)
            ((context) as Activity).startActivityForResult(intent, 100)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.team_join_search_student)
        // Reads the id that start put under sidExtraKey; the same value is used for the detail
        // request and for every join request.
        val teamId = intent.getStringExtra(sidExtraKey)
        setTitleText("搜索加团")
        RestApi.getApiLeagueService().getTeamDetail(teamId).a(RxSchedulers.io_main()).b({ t ->
            if (t.success) {
                val items = t.items

                // A successful response with null items leaves the rows unfilled and shows no
                // message.
                if (items != null) {
                    findViewById<TextView>(R.id.tv_team_name).text = items.name
                    findViewById<LineInput>(R.id.liTeamNumber).setEtValue(items.id)
                    findViewById<LineInput>(R.id.liUserName).setEtValue(items.nickname)
                    findViewById<LineInput>(R.id.liSchool).setEtValue(items.school)
                    findViewById<LineInput>(R.id.liMobile).setEtValue(items.mobile)
                    // The teacher and member rows are hidden on this screen, so only team name,
                    // number, user name, school and mobile are shown.
                    findViewById<LineInput>(R.id.liTeacher).hide()
                    findViewById<LineInput>(R.id.liMember).hide()
                }
            } else {
                toast(t.message)
            }
        }, { it ->
            it.printStackTrace()
        })
        val searchModel = LeagueSingleton.applyModel
        // Only an apply model whose identity equals L.teacherIdentity gets two choices: btnPublish
        // joins as member (0) and btnSure joins as instructor (1).
        if (null != searchModel && searchModel.identity == L.teacherIdentity) {
            findViewById<Button>(R.id.btnPublish).show()
            findViewById<Button>(R.id.btnPublish).text = "队员身份加入"
            findViewById<Button>(R.id.btnSure).text = "指导教师身份加入"
            findViewById<Button>(R.id.btnSure).textSize = 15f
            findViewById<Button>(R.id.btnPublish).textSize = 15f
            findViewById<Button>(R.id.btnSure).setBackgroundResource(R.drawable.selector_button_small_green)
            findViewById<Button>(R.id.btnPublish).setOnClickListener {
                requestJoin(teamId,0)
            }
            findViewById<Button>(R.id.btnSure).setOnClickListener {
                requestJoin(teamId, 1)
            }
        } else {
            // Without an apply model, or for any other identity, btnSure joins as member (0), and
            // btnPublish gets no listener here.
            findViewById<Button>(R.id.btnSure).setOnClickListener {
                requestJoin(teamId,0)
            }
        }
    }


    /**
     * @param teamId
     * @param identity 队员  0 ， 指导教师 1
     */
    private fun requestJoin(teamId: String, identity: Int) {
        // hideLoading is called first in both callbacks, so the loader is cleared on success, on a
        // failed response and on an error.
        showLoading()
        RestApi.getApiLeagueService().joinTeam(teamId, identity).a(RxSchedulers.io_main()).b({ t ->
            hideLoading()
            if (t.success) {
                showSuccess(t.message, Runnable {
                   navigateTo(TeamsActivity::class.java,true)
                })
            } else {
                showError(t.message)
            }
        }, { it -> hideLoading()
            it.printStackTrace()
            // Falls back to a fixed network-failure text when the throwable has no message.
            showError(it.message ?: "加入失败，请检查网络")
        })
    }



}
