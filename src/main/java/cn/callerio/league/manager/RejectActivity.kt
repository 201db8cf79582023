/*
 * Collects a rejection reason of at most 30 characters and sends it to one of three service calls,
 * picked by the string type extra. Type "1" audits a team, type "2" audits a plan and type "3"
 * refuses a join request. On success a prompt is shown, and its action sets RESULT_OK and closes
 * the screen. For type "2", the id is also put into the result intent so the caller can tell which
 * plan was handled. Failures show the server message or the exception message.
 */
package cn.callerio.league.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.callerio.league.common.BaseActivity
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import com.lordenor.wxrd.util.ToastUtils
import kotlinx.android.synthetic.main.activity_reject.*
import rx.functions.Action1

class RejectActivity : BaseActivity() {
    companion object {
        private const val EXTRA_ID = "id"
        private const val EXTRA_TYPE = "type"
        fun createIntent(context: Context, id: String, type: String): Intent {
            val intent = Intent(context, RejectActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_TYPE, type)
            return intent
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reject)

        setTitleBarTitle("拒绝原因")
        val id = intent.getStringExtra(EXTRA_ID)!!
        val type = intent.getStringExtra(EXTRA_TYPE)!!
        btn_submit.setOnClickListener {
            // A reason of 31 or more characters is refused before any progress dialog or request,
            // so nothing is sent.
            if (edit.text.toString().length > 30) {
                ToastUtils.showCustomToast("拒绝理由不能多于30个字")
                return@setOnClickListener
            }
            showProgressDialog()
            if (type == "1") {//团队审核
                // The same status value "5" is passed to both the team and plan audit calls,
                // followed by the reason text.
                RestApi.getApiLeagueService().auditTeam(id, "5", edit.text.toString())
                        .compose(RxSchedulers.io_main())
                        .subscribe(Action1 {
                            dismissProgressDialog()
                            if (!it.success) {
                                showPromptText(it.message)
                                return@Action1
                            }
                            // Finishing is deferred to the prompt's action, so the caller only
                            // gets RESULT_OK after the user acknowledges the success message.
                            showPromptWithAction("提交成功", Runnable {
                                setResult(Activity.RESULT_OK)
                                finish()
                            })
                        }, Action1 { e ->
                            dismissProgressDialog()
                            ToastUtils.showCustomToast(e.message)
                        })
            } else if (type == "2") {//审核计划
                RestApi.getApiLeagueService().auditPlan(id, "5", edit.text.toString())
                        .compose(RxSchedulers.io_main())
                        .subscribe(Action1 {
                            dismissProgressDialog()
                            if (!it.success) {
                                showPromptText(it.message)
                                return@Action1
                            }
                            showPromptWithAction("提交成功", Runnable {
                                val intent = Intent()
                                // Unlike the other two branches, the plan branch returns the
                                // audited id to the caller in the result intent.
                                intent.putExtra(EXTRA_ID, id)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            })
                        }, Action1 {
                            dismissProgressDialog()
                            ToastUtils.showCustomToast(it.message)
                        })
            } else if (type == "3") {//拒绝加入
                // The join refusal call takes only the id and the reason, without the status
                // argument used by the two audit calls.
                RestApi.getApiLeagueService().joinRefuse(id, edit.text.toString())
                        .compose(RxSchedulers.io_main())
                        .subscribe(Action1 {
                            if (it.success) {
                                showPromptWithAction("提交成功", Runnable {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                })
                            } else {
                                dismissProgressDialog()
                                showPromptText(it.message)
                            }
                        }, Action1 {
                            it.printStackTrace()
                            dismissProgressDialog()
                            ToastUtils.showCustomToast(it.message)
                        })
            }

        }
    }
}
