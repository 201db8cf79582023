/*
 * Shows one application to join a team as read-only fields and lets the viewer adopt or reject it.
 * The identity extra (1 or 2) hides the fields that do not apply before loading. joinDetail then
 * fills every field from the returned authority record, hides again by the identity it reports,
 * and stores the detail item whose id both buttons need. Adopting calls joinAdop and finishes with
 * RESULT_OK after the success prompt. Rejecting opens RejectActivity and finishes with RESULT_OK
 * when that returns OK, so the applying list can reload.
 */
package cn.callerio.league.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.LineInput
import cn.callerio.league.common.hide
import cn.callerio.league.manager.RejectActivity
import cn.callerio.league.model.TeamApplyItem
import cn.callerio.league.model.TeamModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension
import com.quavanor.wxkd.R

class TeamApplyDetailActivity : BaseActivity() {

    lateinit var items: TeamModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_apply_detail)
        val joinId = intent.getIntExtra(EXTRA_JOIN_ID, 0)
        // This local is captured by the response and click lambdas. It stays null until joinDetail
        // succeeds, so taps before then do nothing.
        var applyItem: TeamApplyItem? = null
        initTitle(DEFAULT_TEXT)
        showLoading()
        // The value is -1 when the extra is missing, which matches neither branch and leaves all
        // fields visible until the response arrives.
        when (intent.getIntExtra(EXTRA_IDENTITY, -1)) {
            1 -> {
                (findViewById<LineInput>(R.id.liPerson)) .setEtValue("")
                hide(findViewById<LineInput>(R.id.liFaculty))
            }
            2 -> {
                (findViewById<LineInput>(R.id.liPerson)) .setEtValue("")
                hide(findViewById<LineInput>(R.id.liAddress))
                hide(findViewById<LineInput>(R.id.liDepartment))
                hide(findViewById<LineInput>(R.id.liBusiness))
            }
        }
        RestApi
                .getApiLeagueService()
                .joinDetail(joinId)
                .compose(RxSchedulers.io_main())
                .subscribe({ result ->
                    hideLoading()
                    if (result.success) {
                        applyItem = result.items.detail
                        val authority = result.items.authority
                        (findViewById<LineInput>(R.id.liName)).setEtValue(authority.username)
                        (findViewById<LineInput>(R.id.liSchool)).setEtValue(authority.school)
                        (findViewById<LineInput>(R.id.liFaculty)).setEtValue(authority.faculty)
                        (findViewById<LineInput>(R.id.liQQ)).setEtValue(authority.qq)
                        (findViewById<LineInput>(R.id.liMobile)).setEtValue(authority.mobile)
                        (findViewById<LineInput>(R.id.liDepartment)).setEtValue(authority.department)
                        (findViewById<LineInput>(R.id.liBusiness)).setEtValue(authority.business)
                        (findViewById<LineInput>(R.id.liAddress)).setEtValue("${authority.province} ${authority.city} ${authority.area}")
                        // Hiding is repeated here using the identity in the response, independent
                        // of the extra read above; fields hidden earlier are never shown again.
                        when (authority.identity) {
                            1 -> hide(findViewById<LineInput>(R.id.liFaculty))
                            2 -> {
                                hide(findViewById<LineInput>(R.id.liAddress))
                                hide(findViewById<LineInput>(R.id.liDepartment))
                                hide(findViewById<LineInput>(R.id.liBusiness))
                            }
                        }
                    } else {
                        showError(result.message!!)
                    }
                }) { e ->
                    hideLoading()
                    ThrowableExtension.printStackTrace(e)
                    // Falls back to the exception's string form when it has no message.
                    showToast(e.message ?: e.toString())
                }

        // Every row in this array is made non-editable. This runs right after the request is
        // subscribed, not when the data arrives.
        val etViews = arrayOf(
                findViewById<LineInput>(R.id.liName),
                findViewById<LineInput>(R.id.liSchool),
                findViewById<LineInput>(R.id.liFaculty),
                findViewById<LineInput>(R.id.liPerson),
                findViewById<LineInput>(R.id.liQQ),
                findViewById<LineInput>(R.id.liMobile),
                findViewById<LineInput>(R.id.liDepartment),
                findViewById<LineInput>(R.id.liBusiness))
        setInputsEnabled(false, *etViews)

        findViewById<Button>(R.id.btnSure).setOnClickListener {
            // The Elvis return ignores the tap while the detail item has not loaded.
            val id = applyItem?.id ?: return@setOnClickListener
            RestApi.getApiLeagueService().joinAdop(id.toString()).compose(RxSchedulers.io_main()).subscribe({ response ->
                if (response.success) {
                    // RESULT_OK is set only when the success prompt's runnable runs, so the list
                    // screen reloads once this screen closes.
                    showSuccess(DEFAULT_TEXT, Runnable {
                        setResult(Activity.RESULT_OK)
                        finish()
                    })
                } else {
                    showToast(response.message)
                }
            }, { throwable -> ThrowableExtension.printStackTrace(throwable); showToast(throwable.message ?: throwable.toString()) })
        }
        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            val id = applyItem?.id ?: return@setOnClickListener
            // Request code 100 is used, but onActivityResult below checks only the result code.
            startActivityForResult(RejectActivity.newIntent(this, id.toString(),""),100)
        }
    }

    /**
     * An OK result from the reject screen is passed straight back, and this screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        private val EXTRA_JOIN_ID = "ja.TYPE"
        private val EXTRA_IDENTITY = "ja.IDENTITY"

        private const val DEFAULT_TEXT = ""

        /**
         * The context is cast to Activity for startActivityForResult; identity decides which
         * fields onCreate hides before loading.
         */
        fun start(context: Context, joinId: Int, identity: Int) {
            val intent = Intent(context, TeamApplyDetailActivity::class.java)
            intent.putExtra(EXTRA_JOIN_ID, joinId)
            intent.putExtra(EXTRA_IDENTITY, identity)
            (context as Activity).startActivityForResult(intent, 100)
        }
    }
}
