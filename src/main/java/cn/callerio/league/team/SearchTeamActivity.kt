/*
 * Lets the user enter a numeric team number, look it up, and continue to JoinTeamActivity with the
 * id the server returns. While the input is non-empty, a tappable "search:" prompt repeating the
 * text is shown, and it triggers the same lookup as tvSure. The title bar's right item opens the
 * user's teams, and btnSure opens team creation. onCreate also sets up a two-page guide keyed
 * "psearch" from two layouts.
 */
package cn.callerio.league.team

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.afterTextChanged
import cn.callerio.league.model.TeamModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.quavanor.wxkd.R
import com.orhanobut.logger.Logger

class SearchTeamActivity : BaseActivity() {

    var team: TeamModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_team)
        setTitleText("搜索加团")
        getTitleBar().addRightItem(0, R.string.my_team, R.color.green, View.OnClickListener {
            navigateTo(TeamsActivity::class.java)
        })
        findViewById<EditText>(R.id.et_input).hint = "请输入团队编号"
        // Restricts the keyboard to digits, since teams are looked up by number here.
        findViewById<EditText>(R.id.et_input).inputType = EditorInfo.TYPE_CLASS_NUMBER
        findViewById<EditText>(R.id.et_input).afterTextChanged { editable ->
            Logger.a(editable)
            // Typing "12" shows "搜索: 12"; deleting all text hides the prompt again.
            if (editable.isNotEmpty()) {
                findViewById<TextView>(R.id.tv_search).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_search).text = ("搜索: $editable")
            } else {
                findViewById<TextView>(R.id.tv_search).visibility = View.GONE
            }

        }
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            search()
        }
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            search()
        }
        findViewById<Button>(R.id.btnSure).setOnClickListener {
            navigateTo(TeamCreateActivity::class.java)
        }

        var guide = "psearch"

        NewbieGuide.a(this).a(guide)
                .a(false)
                .a(GuidePage.a().a(R.layout.activity_search_team_1))
                .a(GuidePage.a().a(R.layout.activity_search_team_2))
                .b()
    }

    /**
     * 搜索
     */
    private fun search() {
        // The input is trimmed before sending; an empty or blank input is still sent as an empty
        // keyword.
        val keyword = findViewById<EditText>(R.id.et_input).text.trim().toString()
        RestApi.getApiLeagueService().searchTeam(keyword).a(RxSchedulers.io_main()).b({ t ->
            if (t.success) {
                // This Activity satisfies JoinTeamActivity.start's cast, and the result returns
                // here under request code 100.
                JoinTeamActivity.start(this, t.items.id)
            } else {
                toast(t.message)
            }

        }, {
            it.printStackTrace()
            // Any thrown error shows the same generic retry message, while a failed response shows
            // the server's own message.
            toast("网络错误，请稍后重试")
        })
    }


}
