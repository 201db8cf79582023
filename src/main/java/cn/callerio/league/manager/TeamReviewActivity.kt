/*
 * Shows a team awaiting review and lets the reviewer approve it or start a rejection. onCreate
 * binds the Intent's team straight away, then replaces the bound model with the server's detail.
 * The separate team field keeps the Intent copy, and that copy supplies every id used below.
 * Approval calls auditTeam directly. Rejection goes through RejectActivity, and its RESULT_OK
 * arrives in onActivityResult. Both paths end by returning RESULT_OK with the team's id under
 * "id".
 */
package cn.callerio.league.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Button

import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.LineInput
import cn.callerio.league.model.TeamModel
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.App
import cn.callerio.school.R
import cn.callerio.school.databinding.ActivityTeamReviewBinding
import cn.callerio.school.ui.usercenter.team.CommonListActivity

import com.lordenor.wxrd.util.ToastUtils

class TeamReviewActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any other member reads it.
     */
    lateinit var binding: ActivityTeamReviewBinding

    /**
     * Holds the Intent copy for the whole screen; the server reply only updates the binding.
     */
    lateinit var team: TeamModel
    /**
     * Shows the progress dialog and dismisses it on success and on failure. A failure is only
     * printed, so the screen keeps showing the Intent data.
     */
    private fun loadTeamDetail() {
        showProgressDialog()
        RestApi.getApiLeagueService().getTeamDetail(team.team_id)
                .compose(RxSchedulers.io_main())
                .subscribe({ model: BaseResponseModel<TeamModel> ->
                    dismissProgressDialog()
                    binding.teamModel = model.items
                }
                ) { throwable: Throwable ->
                    throwable.printStackTrace()
                    dismissProgressDialog()
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed rejection from RejectActivity passes this check; any other result
        // leaves the screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_REVIEW) {
            val intent = Intent()
            intent.putExtra("id", team.id)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeamReviewBinding.inflate(layoutInflater)
        team = intent.getParcelableExtra(EXTRA_TEAM)!!
        // Binding the passed team first means the layout has data before the detail request
        // returns.
        binding.teamModel = team
        setContentView(binding.root)
        setTitleBarTitle("审核团队详情")
        loadTeamDetail()
        binding.root.findViewById<Button>(R.id.btn_agree)!!.setOnClickListener { v ->
            showProgressDialog()
            // The team is sent to auditTeam with the code "3".
            RestApi.getApiLeagueService().auditTeam(team.id, "3")
                    .compose(RxSchedulers.io_main())
                    .subscribe({ model: BaseResponseModel<Void> ->
                        dismissProgressDialog()
                        if (model.success) {
                            // The result is set and the screen closed only from the prompt's
                            // action, after the user has seen the confirmation.
                            showPromptWithAction("审核通过"
                            ) {
                                val intent = Intent()
                                intent.putExtra("id", team.id)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        } else {
                            // An unsuccessful reply shows the server message and leaves the screen
                            // open.
                            showPromptText(model.message)
                        }
                    }
                    ) { throwable: Throwable ->
                        dismissProgressDialog()
                        ToastUtils.showCustomToast(throwable.message)
                    }
        }
        // Passes the code "1" and listens with REQUEST_REVIEW, so onActivityResult can forward the
        // outcome.
        binding.root.findViewById<Button>(R.id.btn_reject)!!.setOnClickListener { v -> startActivityForResult(RejectActivity.createIntent(this@TeamReviewActivity, team.id, "1"), REQUEST_REVIEW) }
        binding.root.findViewById<LineInput>(R.id.liTeacher)!!.setOnClickListener {
            // toInt throws NumberFormatException if team_id is not a plain integer.
            CommonListActivity.startAsLeader(this@TeamReviewActivity,
                    Constants.typeMember, team.team_id.toInt(), team.uid == App.getUserInfo().uid)
        }
        binding.root.findViewById<LineInput>(R.id.liMember)!!.setOnClickListener {
            CommonListActivity.startAsLeader(this@TeamReviewActivity,
                    Constants.typeMember, team.team_id.toInt(), team.uid == App.getUserInfo().uid)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Marks the result as cancelled before the default handling closes the screen on back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED)
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        private const val EXTRA_TEAM = "team"
        /**
         * Request code that links the reject screen's result to onActivityResult.
         */
        private const val REQUEST_REVIEW = 0
        fun createIntent(context: Context, team: TeamModel): Intent {
            val intent = Intent(context, TeamReviewActivity::class.java)
            intent.putExtra(EXTRA_TEAM, team)
            return intent
        }
    }
}
