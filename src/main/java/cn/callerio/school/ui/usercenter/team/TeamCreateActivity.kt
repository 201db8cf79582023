/*
 * Shows a form that either creates a team or edits an existing one, chosen by the team id passed
 * in the launch intent. A positive id switches to edit mode: the screen loads the team's details,
 * fills the fields and locks the team number field. The confirm button checks that an education
 * entry is chosen, then sends either an edit or a create request. Every launch also loads the
 * user's own name, school and mobile into their fields. A successful edit posts a refresh event
 * and closes the screen, while a successful create shows a prompt that leads to the team list.
 */
package cn.callerio.school.ui.usercenter.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.LineInput
import cn.callerio.league.event.RefreshTeamEvent
import cn.callerio.league.model.LeaguePromptModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import cn.callerio.school.api.ApiService

import com.lordenor.wxrd.provider.BusProvider
import com.lordenor.wxrd.ui.dialog.CustomDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.team_create1.*

/**
 * 创建团队
 */
class TeamCreateActivity : BaseActivity() {
    companion object {
        /**
         * Intent key for the team id; onCreate reads it back under the same key.
         */
        private val extraSidKey = "ja.SID"

        /**
         * The context must be an Activity because it is cast to one, and the screen is opened for
         * a result with request code 100.
         */
        fun start(context: Context, sid: Int) {
            val starter = Intent(context, TeamCreateActivity::class.java)
            starter.putExtra(extraSidKey, sid)
            (context as Activity).startActivityForResult(starter, 100)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.team_create1)
        setTitleBarTitle("团队创建")
        // A missing extra yields 0, which selects create mode.
        val teamId = intent.getIntExtra(extraSidKey, 0)

        if (teamId > 0) {
            //编辑
            RestApi.getApiLeagueService().getTeamDetail(teamId.toString())
                    .compose(RxSchedulers.io_main()).subscribe({
                        if (it.success) {
                            //设置数据
                            it.items?.also {
                                liTeamNumber.visibility = View.VISIBLE
                                liTeamNumber.etValue = it.id
                                // The team number is shown only when editing and cannot be
                                // changed.
                                liTeamNumber.setEnable(false)
                                liTeamNumber.setEnableColor(false)

                                liTeamName.etValue = it.name
                                liEducation.etValue = it.education
                                val education = it.education
                                // first matching entry, -1 when the education is not in the list
                                val indexEducation = resources.getStringArray(R.array.education)
                                        .indexOfFirst { s: String -> s == education }

                                // myTag holds the education list index as text, which is "-1" when
                                // the saved education matches no list entry.
                                liEducation.myTag = indexEducation.toString()
                                liEmail.etValue = it.email
                            }

                        } else {
                            showToast(it.message)
                        }

                    }) {
                        it.printStackTrace()
                        showToast(it.message ?: "团队信息加载失败")
                    }


            // The button is relabelled right away, without waiting for the detail request to
            // return.
            btnSure.text = "保存"
        }

        btnSure.setOnClickListener {
            val teamName = liTeamName.etValue
            // A null tag means no education has been chosen yet.
            if (liEducation.myTag == null) {
                showToast("请你选择学历")
                return@setOnClickListener
            }
            // The 0-based index is sent one higher. For example, the third entry (index 2) sends
            // "3", and a tag of "-1" sends "0".
            val education = (liEducation.myTag!!.toInt() + 1).toString()
            val email = liEmail.etValue
            if (teamId > 0) {

                //编辑提交
                RestApi.getApiLeagueService().editTeam(teamId.toString(), teamName, education
                        , email).compose(RxSchedulers.io_main()).subscribe({
                    if (it.success) {
                        showToast("提交成功")
                        // Other screens listening on the bus can reload their team data before
                        // this screen finishes.
                        BusProvider.post(RefreshTeamEvent())
                        finish()
                    } else {
                        showToast(it.message)
                    }
                }, {
                    it.printStackTrace()
                    showToast(it.message ?: "提交失败")
                })

            } else {
                //新建
                ApiService.instance.creatTeam(teamName, education, email)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The team list opens only after the user confirms the success prompt.
                            CustomDialog.create(this).showPrompt(LeaguePromptModel("团队创建成功", Runnable {
                                startNewActivity(MyTeamListActivity::class.java, true)
                            }))
                        }, { showToast(it.message ?: "团队创建失败") })
            }
        }

        //获取个人信息
        RestApi.getApiLeagueService().apply().compose(RxSchedulers.io_main()).subscribe({ response ->
            if (response.success) {
                // These fields are filled in both modes, and only when the response reports
                // success.
                response.items?.also { applyModel ->
                    liName.etValue = applyModel.username
                    liSchool.etValue = applyModel.school
                    liMobile.etValue = applyModel.mobile
                }
            }
        }) {
            // A failure here is only logged, and no toast is shown.
            it.printStackTrace()
        }
    }


}
