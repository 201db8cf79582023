/*
 * Looks up a team by the number typed into the input and, if the lookup succeeds, opens the join
 * screen for that team's id. Otherwise it shows the server's message, or a retry prompt on errors.
 * onCreate shows a tappable search row only while the input has text, and both tvSure and that row
 * call search. A title-bar menu item opens the user's team list, and btnSure opens team creation
 * only when the "status" extra is nonzero.
 */
package cn.callerio.school.ui.usercenter.team

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.onChange
import cn.callerio.league.model.TeamModel
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_search_team.*
import rx.functions.Action1

class SearchTeamActivity : BaseActivity() {

    var team: TeamModel? = null

    private fun search() {
        val inputView: EditText = findViewById(R.id.et_input)
        // Trimming keeps spaces around the typed number out of the request.
        val keyword: String = inputView.text.toString().trim()
        RestApi.getApiLeagueService().searchTeam(keyword)
                .compose(RxSchedulers.io_main())
                .subscribe(Action1<BaseResponseModel<TeamModel>> {
                    if (it.success) {
                        // The response's items holds one TeamModel, and only its id is passed on
                        // to the join screen.
                        JoinTeamActivity.start(this, it.items.id)
                    } else {
                        showMessage(it.message)
                    }
                }, Action1<Throwable> {
                    // Network and parse failures are printed and reported to the user.
                    it.printStackTrace()
                    showMessage("搜索失败，请检查网络后重试")
                })

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_team)
        setTitleBarTitle("搜索加团")
        titleBar.addMenuTextWithColor(0, R.string.my_team, R.color.green, View.OnClickListener {
            startNewActivity(MyTeamListActivity::class.java)
        })
        // A missing "status" extra gives 0, which the create button below treats as still under
        // review.
        val status = intent.getIntExtra("status", 0)
        et_input.apply {
            hint = "请输入团队编号"
            inputType = InputType.TYPE_CLASS_NUMBER
            onChange {
                Logger.d(it)
                // Typing "12" shows the row with the text "搜索: 12". Clearing the field hides the
                // row again with GONE.
                if (it.isNotEmpty()) {
                    tv_search.visibility = View.VISIBLE
                    tv_search.text = "搜索: ${it}"
                } else {
                    tv_search.visibility = View.GONE
                }
            }
        }
        tvSure.setOnClickListener {
            search()
        }
        tv_search.setOnClickListener {
            search()
        }
        btnSure.setOnClickListener {
            // Creating a team is only allowed once the user's identity has been approved
            if (status == 0) {
                showMessage("您当前身份正在审核中，请审核通过后再创建团队。")
            } else {
                startNewActivity(TeamCreateActivity::class.java)
            }

        }

        // First-visit guide pages
        NewbieGuide.with(this)
                .setLabel("psearch")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.activity_search_team_1))
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.activity_search_team_2))
                .show()

    }

}
