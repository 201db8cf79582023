/*
 * Shows one team's details together with an editable score and appraisal, and sends them to the
 * league service. onCreate reads the team and a type flag from the Intent built by createIntent.
 * It then starts two independent requests: one for the team detail and one for any score already
 * saved, which prefills the form. It also wires the submit button. A type of 1 selects
 * getTeamScore and teamAppraise; any other value selects the getTeamScore2 and teamAppraise2
 * variants. A successful submit returns RESULT_OK to the caller and closes the screen.
 */
package cn.callerio.league.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.InputFilter

import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.MyURLSpan
import cn.callerio.league.model.TeamModel
import cn.callerio.league.model.TeamScore
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.news.utils.InputFilterMinMax
import cn.callerio.school.App
import cn.callerio.school.R
import cn.callerio.school.ui.login.LoginByPhoneActivity
import cn.callerio.school.ui.usercenter.team.CommonListActivity

import com.lordenor.wxrd.util.ToastUtils

import kotlinx.android.synthetic.main.activity_team_appraise.*

class TeamAppraiseActivity : BaseActivity() {
    // Fills the header views from the server copy of the team, not the copy passed in the Intent.
    // On failure it only shows the error message in a toast.
    private fun loadTeamDetail(teamId: String) {
        RestApi.getApiLeagueService().getTeamDetail(teamId)
                .compose(RxSchedulers.io_main())
                .subscribe({ model: BaseResponseModel<TeamModel> ->
                    val team = model.items
                    tv_team_name.text = team.name
                    tv_team_no.text = "团队编号" + team.id
                    tv_captain.text = "队长：" + team.nickname

                    tv_school.text = "学校：" + team.school
                    // The span runs from 0 to the count's length plus one, so the digits and the
                    // following "名" become the link. For example, a count of "12" gives "12名 队员"
                    // with the span over 0..3.
                    tv_member_num.text = buildLinkSpan(team.team_num + "名 队员", 0, team.team_num.length + 1)

                    tv_teach_num.text = buildLinkSpan(team.teacher_num + "名 指导老师", 0, team.teacher_num.length + 1)
                    // The last argument is true only when the team's owner uid equals the
                    // logged-in user's uid.
                    tv_member_num.setOnClickListener {
                        CommonListActivity.startAsLeader(this, Constants.typeMember, team.id.toInt(), team.uid == App.getUserInfo().uid)
                    }
                    tv_teach_num.setOnClickListener {
                        CommonListActivity.startAsLeader(this, Constants.typeMember, team.id.toInt(), team.uid == App.getUserInfo().uid)
                    }
                }) { throwable: Throwable? -> ToastUtils.showCustomToast(throwable?.message) }
    }

    // Colours the characters from fromIndex up to endIndex with a MyURLSpan that carries an Intent
    // for LoginByPhoneActivity. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the
    // span does not join it.
    fun buildLinkSpan(text: String, fromIndex: Int, endIndex: Int): SpannableString {
        val spanString = SpannableString(text)
        val intent = Intent(this, LoginByPhoneActivity::class.java)
        spanString.setSpan(MyURLSpan(intent, Color.parseColor("#3998ff")), fromIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_appraise)
        setTitleBarTitle("团队评价")
        // Assigning a new array replaces any filters the field already had.
        et_score.filters = arrayOf<InputFilter>(InputFilterMinMax(0, 100))
        // Throws if the extra is missing; createIntent always adds it.
        val team = intent.getParcelableExtra<TeamModel>(EXTRA_TEAM)!!
        // Defaults to -1 when absent, which falls into the non-1 branch.
        val type = intent.getIntExtra(EXTRA_TYPE, -1)
        // The detail request uses team_id, while the score and appraisal calls below use id.
        loadTeamDetail(team.team_id)
        (if (type == 1) RestApi.getApiLeagueService().getTeamScore(team.id) else RestApi.getApiLeagueService().getTeamScore2(team.id))
                .compose(RxSchedulers.io_main())
                .subscribe({ response: BaseResponseModel<TeamScore> ->
                    et_score.setText(response.items.team_score)
                    // Moves the cursor to the end of the prefilled score.
                    et_score.setSelection(response.items.team_score.length)
                    et_appraise.setText(response.items.team_appraise)
                }) { throwable: Throwable? -> ToastUtils.showCustomToast(throwable?.message) }
        btn_submit.setOnClickListener {
            val score = et_score.text
            // Only emptiness is checked here; the allowed range is left to the input filter.
            if (TextUtils.isEmpty(score)) {
                ToastUtils.showCustomToast("请输入分数")
                return@setOnClickListener
            }
            showProgressDialog()
            (if (type == 1) RestApi.getApiLeagueService().teamAppraise(team.id, score.toString(), et_appraise.text.toString()) else RestApi.getApiLeagueService().teamAppraise2(team.id, score.toString(), et_appraise.text.toString()))
                    .compose(RxSchedulers.io_main())
                    .subscribe({ model ->
                        dismissProgressDialog()
                        // A reply the server marks as unsuccessful shows its message but keeps the
                        // screen open, so the user can retry.
                        if (!model.success) {
                            ToastUtils.showCustomToast(model.message)
                            return@subscribe
                        }
                        ToastUtils.showSuccessMessage(model.message)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }) { throwable ->
                        dismissProgressDialog()
                        ToastUtils.showCustomToast(throwable.message)
                    }
        }
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_TEAM = "team"

        /**
         * The only place the two extras are written; onCreate expects both keys.
         */
        fun createIntent(context: Context, team: TeamModel, type: Int): Intent {
            val intent = Intent(context, TeamAppraiseActivity::class.java)
            intent.putExtra(EXTRA_TEAM, team)
            intent.putExtra(EXTRA_TYPE, type)
            return intent
        }
    }
}
