/*
 * Lists teams so that one can be chosen to join the activity named by sid. The sid from the intent
 * drives both the team list request and the join request made when a row's detail button is
 * tapped. Whatever the join outcome, a prompt is shown, and confirming it finishes the screen with
 * RESULT_OK.
 */
package cn.callerio.school.ui.usercenter.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.callerio.league.MagicIndicatorActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.ListActivity
import cn.callerio.league.model.LeaguePromptModel
import cn.callerio.league.model.TeamChoiceModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import com.chad.library.adapter.base.BaseViewHolder
import com.lordenor.wxrd.ui.dialog.CustomDialog

class TeamChoiceActivity : ListActivity<TeamChoiceModel>() {
    companion object {
        private val typeExtraKey = "ja.TYPE"
        private val sidExtraKey = "ja.SID"
        fun start(context: Context, sid: String) {
            val intent = Intent(context, TeamChoiceActivity::class.java)
            intent.putExtra(sidExtraKey, sid)
            (context as Activity).startActivityForResult(intent, 100)
        }
    }

    var sid: String = ""
    override fun initData() {
        super.initData()
        setTitleBarTitle("请选择团队")
        // This throws if the caller did not pass a sid, so the screen must be opened through
        // start.
        sid = intent.getStringExtra(sidExtraKey)!!
    }


    override val itemLayoutId: Int get() = R.layout.teams_choice_item
    override fun convert(helper: BaseViewHolder, item: TeamChoiceModel) {
        helper.setText(R.id.tvName, item.name)
                .setText(R.id.tvSchool, "学校: " + item.uu_name)
                .setText(R.id.tvNickName, "队长: " + item.username)
                .setText(R.id.tvAddTime, "成立时间: " + item.time_desc)
        // The listener captures this row's item, so the join request uses that team's id together
        // with the screen's sid.
        helper.setOnClickListener(R.id.tvDetail) {
            RestApi.getApiLeagueService().joinActivity(sid, item.id)
                    .compose(RxSchedulers.io_main())
                    .subscribe({
                        // The server message is shown whether or not the join succeeded. Both
                        // buttons finish with RESULT_OK; the second also opens
                        // MagicIndicatorActivity at Constants.pageMyActivities.
                        val promptModel = LeaguePromptModel(it.message, "确定", "我的活动", Runnable {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }, Runnable {
                            MagicIndicatorActivity.startActivity(this, Constants.pageMyActivities)
                            setResult(Activity.RESULT_OK)
                            finish()
                        })
                        CustomDialog.create(this).showPrompt(promptModel)
                    }, {
                        it.printStackTrace()
                        // A network or other error also gets a one-button prompt with the
                        // exception message. Confirming it still returns RESULT_OK.
                        val promptModel = LeaguePromptModel(it.message, Runnable {
                            setResult(Activity.RESULT_OK)
                            finish()
                        })
                        CustomDialog.create(this).showPrompt(promptModel)
                    })
        }
    }

    override fun loadData() {

        RestApi.getApiLeagueService().myTeams(sid)
                .compose(RxSchedulers.io_main())
                .subscribe({
                    // Called on both paths so the loading state ends even when the request fails.
                    finishLoading()
                    if (it.success) {
                        // Items are appended only on success. A failed response adds nothing but
                        // still reaches the hasnext check.
                        addItems(it.items)
                    }
                    // A hasnext of 0 marks the end of the list. With paging turned off below, the
                    // whole list comes from this one request.
                    if (it.hasnext == 0) {
                        baseAdapter.loadMoreEnd()
                    }
                }, {
                    it.printStackTrace()
                    finishLoading()
                })
    }

    override val isLoadMoreEnabled: Boolean get() = false
    override fun hasMorePages(): Boolean {
        return false
    }
}
