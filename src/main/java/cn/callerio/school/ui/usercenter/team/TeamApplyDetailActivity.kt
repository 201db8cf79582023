/*
 * Shows one team join application read-only and lets the reviewer approve or reject it. The caller
 * passes the join id and the applicant's identity. The identity first picks which fields to hide;
 * the detail fetched from the league service then fills the fields and hides them again by the
 * identity the server reports. Both buttons act on the fetched detail's id. Approval calls the
 * service directly, rejection goes through RejectActivity, and either success ends this screen
 * with RESULT_OK for the caller.
 */
package cn.callerio.school.ui.usercenter.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.LineInput
import cn.callerio.league.common.hideView
import cn.callerio.league.manager.RejectActivity
import cn.callerio.league.model.TeamApplyItem
import cn.callerio.league.model.TeamModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R

class TeamApplyDetailActivity : BaseActivity() {


    companion object {
        private val typeExtraKey = "ja.TYPE"
        private val sidExtraKey = "ja.SID"
        private val identityExtraKey = "ja.IDENTITY"


        /**
         * Needs an Activity context, since it is cast to start for request code 100. The join id
         * goes under typeExtraKey and is read back as joinId in onCreate.
         */
        fun start(context: Context, joinId: Int, identity: Int) {
            val intent = Intent(context, TeamApplyDetailActivity::class.java)
            intent.putExtra(typeExtraKey, joinId)
            intent.putExtra(identityExtraKey, identity)
            (context as Activity).startActivityForResult(intent, 100)
        }
    }

    lateinit var items: TeamModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_apply_detail)
        // A missing join id gives 0. A missing identity gives -1, which matches neither branch
        // below, so no field is hidden and liPerson is not set.
        val joinId = intent.getIntExtra(typeExtraKey, 0)
        var detail: TeamApplyItem? = null
        setTitleBarTitle("资料")

        // Dismissed in both the success and the error callback.
        showProgressDialog()
        val identity = intent.getIntExtra(identityExtraKey, -1)
        // identity 1: instructor, 2: team member
        when (identity.toString()) {
            "1" -> {
                findViewById<LineInput>(R.id.liPerson).setEtValue("指导老师")
                hideView(findViewById<LineInput>(R.id.liFaculty))

            }
            "2" -> {
                findViewById<LineInput>(R.id.liPerson).setEtValue("队员")
                hideView(findViewById<LineInput>(R.id.liAddress))
                hideView(findViewById<LineInput>(R.id.liDepartment))
                hideView(findViewById<LineInput>(R.id.liBusiness))
            }

        }

        // Work runs on the IO scheduler and results come back on the main thread, so the callbacks
        // can touch views directly.
        RestApi.getApiLeagueService().joinDetail(joinId)
                .compose(RxSchedulers.io_main())
                .subscribe({
                    dismissProgressDialog()
                    if (it.success) {
                        // detail is set only here, on a successful response. Until then the
                        // buttons below do nothing.
                        detail = it.items.detail
                        val person = it.items.authority
                        findViewById<LineInput>(R.id.liName).setEtValue(person.username)
                        findViewById<LineInput>(R.id.liSchool).setEtValue(person.school)
                        findViewById<LineInput>(R.id.liFaculty).setEtValue(person.faculty)
                        findViewById<LineInput>(R.id.liQQ).setEtValue(person.qq)
                        findViewById<LineInput>(R.id.liMobile).setEtValue(person.mobile)
                        findViewById<LineInput>(R.id.liDepartment).setEtValue(person.department)
                        findViewById<LineInput>(R.id.liBusiness).setEtValue(person.business)
                        // The three parts are joined with single spaces; for example, province
                        // "Zhejiang", city "Hangzhou" and area "Xihu" give "Zhejiang Hangzhou
                        // Xihu".
                        findViewById<LineInput>(R.id.liAddress).setEtValue("${person.province} ${person.city} ${person.area}")
                        // The fields are hidden again by the server's identity. If it differs from
                        // the intent extra, the fields of both cases can end up hidden, while
                        // liPerson keeps the label chosen from the extra.
                        when (person.identity.toString()) {
                            "1" -> {
                                hideView(findViewById<LineInput>(R.id.liFaculty))

                            }
                            "2" -> {
                                hideView(findViewById<LineInput>(R.id.liAddress))
                                hideView(findViewById<LineInput>(R.id.liDepartment))
                                hideView(findViewById<LineInput>(R.id.liBusiness))
                            }

                        }
                    } else {
                        // The message is asserted non-null, so a failed response without a message
                        // throws inside this callback.
                        showToast(it.message!!)
                    }
                }, {
                    dismissProgressDialog()
                    it.printStackTrace()
                    showToast(it.message ?: it.toString())
                })

        val inputs = arrayOf(findViewById<LineInput>(R.id.liName), findViewById<LineInput>(R.id.liSchool),
                findViewById<LineInput>(R.id.liFaculty), findViewById<LineInput>(R.id.liPerson),
                findViewById<LineInput>(R.id.liQQ), findViewById<LineInput>(R.id.liMobile),
                findViewById<LineInput>(R.id.liDepartment), findViewById<LineInput>(R.id.liBusiness))
        setInputsEnabled(false, *inputs)
        findViewById<Button>(R.id.btnSure).setOnClickListener {
            val id = detail?.id ?: return@setOnClickListener
            // On success, RESULT_OK is set and the screen finishes only after the user confirms
            // the prompt. On failure the screen stays open with the server's message.
            RestApi.getApiLeagueService().joinAdop(id.toString())
                    .compose(RxSchedulers.io_main())
                    .subscribe({
                        if (it.success) {
                            showPromptWithAction("通过成功") {
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        } else {
                            showPromptText(it.message)
                        }

                    }, {
                        it.printStackTrace()
                        showToast(it.message ?: it.toString())
                    })
        }

        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            val id = detail?.id ?: return@setOnClickListener
            startActivityForResult(RejectActivity.createIntent(this, id.toString(), "3"), 100)
        }

    }

    /**
     * Any request code is accepted. A RESULT_OK from RejectActivity is passed on to this screen's
     * caller and the screen closes; any other result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


}
