/*
 * Lists the user's teams for one sid so the user can pick a team to join an activity with.
 * loadData fetches myTeams for the sid read in setupView and appends the teams, ending load-more
 * when hasnext is 0. Tapping a team's detail view sends joinActivity with that sid and the team
 * id, then shows the server's message in a prompt. Every action of that prompt closes this screen
 * with RESULT_OK, and one of them first opens MagicIndicatorActivity.
 */
package cn.callerio.league.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import cn.callerio.league.MagicIndicatorActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.ListActivity
import cn.callerio.league.model.LeaguePromptModel
import cn.callerio.league.model.TeamChoiceModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import com.chad.library.adapter.base.BaseViewHolder
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension
import com.quavanor.wxkd.R
import com.lordenor.wxrd.ui.dialog.CustomDialog

class TeamChoiceActivity : ListActivity<TeamChoiceModel>() {

    /**
     * Empty until setupView reads it from the intent; loadData and every join request send it as
     * it stands.
     */
    var sid = ""

    override fun getItemLayoutId(): Int {
        return R.layout.teams_choice_item
    }

    override fun bindItem(helper: BaseViewHolder, item: TeamChoiceModel) {
        helper.setText(cn.callerio.school.R.id.tvName, item.name)
                .setText(R.id.tvSchool, item.uu_name.toString() + "")
                .setText(R.id.tvNickName, item.username.toString() + "")
                .setText(R.id.tvAddTime, item.time_desc.toString() + "")
        // The prompt text is the server's message. The first action only closes with RESULT_OK;
        // the second also opens MagicIndicatorActivity with Constants.MY_ACTIVITIES before
        // closing.
        helper.setOnClickListener(R.id.tvDetail, View.OnClickListener {
            RestApi.getApiLeagueService().joinActivity(sid, item.id).compose(RxSchedulers.io_main()).subscribe({ models ->
                val prompt = LeaguePromptModel(models.message, "", "", Runnable {
                    setResult(Activity.RESULT_OK)
                    finish()
                }, Runnable {
                    MagicIndicatorActivity.start(this@TeamChoiceActivity, Constants.MY_ACTIVITIES)
                    setResult(Activity.RESULT_OK)
                    finish()
                })
                CustomDialog.getInstance(this@TeamChoiceActivity).showPrompt(prompt)
            }) { p ->
                ThrowableExtension.printStackTrace(p)
                // A failed request also ends in a single-action prompt, which shows the exception
                // message and closes this screen with RESULT_OK.
                CustomDialog.getInstance(this@TeamChoiceActivity).showPrompt(LeaguePromptModel(p.message, Runnable {
                    setResult(Activity.RESULT_OK)
                    finish()
                }))
            }
        })
    }

    override fun setupView() {
        super.setupView()
        initTitle("")
        sid = intent.getStringExtra(EXTRA_SID)
    }

    override fun loadData() {
        RestApi
                .getApiLeagueService()
                .myTeams(sid)
                .compose(RxSchedulers.io_main())
                .subscribe({ result ->
                    onLoadFinished()
                    // Items are added only on success, but the hasnext check below runs either
                    // way.
                    if (result.success) {
                        addItems(result.items)
                    }
                    // hasnext == 0 stops load-more. The request itself carries only sid and no
                    // page number.
                    if (result.hasnext == 0) {
                        getListAdapter().loadMoreEnd()
                    }
                }) { result ->
                    ThrowableExtension.printStackTrace(result)
                    onLoadFinished()
                }
    }


    override fun enableRefresh(): Boolean {
        return false
    }

    override fun showDivider(): Boolean {
        return false
    }

    companion object {

        private const val EXTRA_TYPE = "ja.TYPE"
        private val EXTRA_SID = ""

        /**
         * The screen is started for a result with request code 100, so the context must be an
         * Activity.
         */
        fun start(context: Context, sid: String) {
            val intent = Intent(context, TeamChoiceActivity::class.java)
            intent.putExtra(EXTRA_SID, sid)
            (context as Activity).startActivityForResult(intent, 100)
        }
    }
}
