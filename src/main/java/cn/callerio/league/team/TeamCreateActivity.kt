/*
 * Screen for creating a team, or editing one when the launching intent carries a positive team id.
 * In edit mode it fetches the team detail and fills the form, including the education index kept
 * in liEducation.myTag. The button handler reads that tag and the text fields, then calls the edit
 * or create API depending on the same captured teamId. A separate request, made in both modes,
 * fills the applicant's name, school and mobile fields.
 */
package cn.callerio.league.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.callerio.league.common.BaseActivity
import cn.callerio.league.event.RefreshTeamEvent
import cn.callerio.league.model.LeaguePromptModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.api.ApiService

import com.quavanor.wxkd.R
import com.lordenor.wxrd.provider.BusProvider
import com.lordenor.wxrd.ui.dialog.CustomDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.team_create1.*

/**
 * 创建团队
 */
class TeamCreateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.team_create1)
        setTitleText("团队创建")
        // A missing extra defaults to 0, so any value of 0 or below means create mode.
        val teamId = intent.getIntExtra(SID_EXTRA, 0)
        if (teamId > 0) {
            RestApi.getApiLeagueService().getTeamDetail("$teamId").compose(RxSchedulers.io_main()).subscribe({ model ->
                if (model.success) {
                    val modelItem = model.items
                    if (modelItem != null) {
                        liTeamNumber.visibility = View.VISIBLE
                        // The id field is shown read-only, so the team number cannot be changed in
                        // edit mode.
                        liTeamNumber.setEtValue(modelItem.id)
                        liTeamNumber.setEnable(false)
                        liTeamNumber.setEnableColor(false)
                        liTeamName.setEtValue(modelItem.name)
                        liEducation.setEtValue(modelItem.education)
                        // position of the education entry, -1 if it is not in the list
                        var educationSelectPos = -1
                        for ((pos, sp) in resources.getStringArray(R.array.education).withIndex()) {
                            if (sp == modelItem.education) {
                                educationSelectPos = pos
                                break
                            }
                        }
                        // The tag is stored as a string. If no entry matches, it holds "-1", which
                        // the click handler turns into education code 0.
                        liEducation.myTag = "$educationSelectPos"
                        liEmail.setEtValue(modelItem.email)
                    }
                } else {
                    showToast(model.message)
                }
            }, { obj -> obj.printStackTrace(); showToast(obj.message ?: "团队信息加载失败") })
            // This is set right away, before the detail request returns.
            btnSure.text="保存"
        }
        btnSure.setOnClickListener {
            var name = liTeamName.getEtValue()
            // A null tag means no education has been chosen yet. The handler returns here, before
            // the tag is parsed.
            if (liEducation.myTag == null) {
                showToast("请你选择学历")
                return@setOnClickListener
            }
            // The tag holds a zero-based index, and the API gets a one-based code. For example,
            // tag "2" is sent as "3".
            val education = Integer.parseInt(liEducation.myTag) + 1
            val email = liEmail.getEtValue()
            if (teamId > 0) {
                RestApi.getApiLeagueService().editTeam("$teamId", name, "$education", email).compose(RxSchedulers.io_main()).subscribe({ model ->
                    if (model.success) {
                        showToast("提交成功")
                        // The refresh event is posted before finish() so that listeners can reload
                        // the team data.
                        BusProvider.post(RefreshTeamEvent())
                        finish()
                    } else {
                        showToast(model.message)
                    }
                }, { obj -> obj.printStackTrace(); showToast(obj.message ?: "提交失败") })
            } else {
                // The create path uses a different client from the edit path and sets its
                // schedulers directly. On success it shows a prompt whose action opens
                // TeamsActivity.
                ApiService.getInstance().createTeam(name, "$education", email)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    CustomDialog.getInstance(mContext)
                            .showLeaguePrompt(LeaguePromptModel("团队创建成功", Runnable { openActivity(TeamsActivity::class.java, true) }))
                }, { e ->
                    showToast(e.message ?: e.toString())
                })
            }
        }
        // This request does not depend on the team detail request. A failure is only printed, and
        // the fields stay empty.
        RestApi.getApiLeagueService().apply.compose(RxSchedulers.io_main()).subscribe({ model ->
            if (model.success && model.items != null) {
                liName.setEtValue(model.items.username)
                liSchool.setEtValue(model.items.school)
                liMobile.setEtValue(model.items.mobile)
            }
        }, { throwable -> throwable.printStackTrace() })
    }

    companion object {
        /**
         * The same key is used to write the extra and to read it back in onCreate.
         */
        private val SID_EXTRA = "ja.SID"

        /**
         * 打开团队创建页面，teamId 大于 0 时编辑该团队
         *
         * @param context 必须是 Activity
         * @param teamId
         */
        fun startForResult(context: Context, teamId: Int) {
            // The context is cast to Activity so the screen can be started for a result with
            // request code 100.
            val intent = Intent(context, TeamCreateActivity::class.java)
            intent.putExtra(TeamCreateActivity.SID_EXTRA, teamId)
            (context as Activity).startActivityForResult(intent, 100)
        }
    }


}
