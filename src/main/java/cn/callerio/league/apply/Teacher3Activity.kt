/*
 * Shows a teacher's league application record. onCreate first sets an empty ApplyModel. It then
 * requests the record for the optional sid extra and, on success, copies each field into its row.
 * A rejected status reveals the audit note. A non-empty sid hides btnSure and skips the status
 * styling on the name row. Pages are opened through start, which needs an Activity context.
 */
package cn.callerio.league.apply

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.callerio.league.LeagueSingleton
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.L
import cn.callerio.league.common.hideView
import cn.callerio.league.common.showView
import cn.callerio.league.model.ApplyModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import cn.callerio.school.ui.usercenter.team.CommonListActivity
import kotlinx.android.synthetic.main.apply_teacher_result.*

class Teacher3Activity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.apply_teacher_result)
        setTitleBarTitle("完善信息")
        user = ApplyModel()
        val sid = intent.getStringExtra(EXTRA_SID)
        // With a sid given, btnSure and its route to Apply1Activity are hidden; they stay
        // available only when no sid is passed.
        if (! sid.isNullOrEmpty()) hideView(btnSure)
        showProgressDialog()
     // A null or empty sid is sent as an empty string, so apply always gets a non-null argument.
     RestApi.getApiLeagueService().apply(if (sid.isNullOrEmpty()) "" else sid)
               .compose(RxSchedulers.io_main())
                .subscribe({ apiResp ->
                  dismissProgressDialog()
                    if (apiResp.success && apiResp.items != null) {
                        user = apiResp.items!!
                        liName.setEtValue(user.username)
                        // Province and city are joined with no separator: province "A" with city
                        // null gives "A", null with "B" gives "B", and "A" with "B" gives "AB".
                        if (user.province == null && user.city == null) {
                            liAddress.setEtValue("")
                        } else if (user.province != null && user.city == null) {
                            liAddress.setEtValue("" + user.province)
                        } else {
                            liAddress.setEtValue((user.province ?: "") + user.city)
                        }
                        liSchool.setEtValue(user.school)
                        liFaculty.setEtValue(user.faculty)
                        liQQ.setEtValue(user.qq)
                        liMobile.setEtValue(user.mobile)
                        liDepartment.setEtValue(user.department)
                        liBusiness.setEtValue(user.business)
                        // Any sex value other than "1", null included, is shown as 女.
                        liSex.setEtValue(if ("1" == user.sex) "男" else "女")

                        if (user.status == L.STATUS_REJECTED) {
                            tvError.text = user.audit_intro
                            showView(tvError)
                        } else {
                            hideView(tvError)
                        }
                        // Status styling on liName is applied only when no sid was passed.
                        if (sid.isNullOrEmpty()){
                            applyAuditStatusStyle(user.status,liName)
                        }

                    } else {
                        // When the call fails or returns no items, the server message is shown and
                        // user keeps the empty model.
                        showToast(apiResp.message!!)
                    }
                }, { e ->
                    dismissProgressDialog()
                    e.printStackTrace()
                })

        toggleEditMode(btnSure, liName, liAddress, liSchool, liFaculty, liSex, liQQ, liMobile, liDepartment, liBusiness)
        liAddress.setOnClickListener {
            CommonListActivity.start(this, Constants.typeProvince, 0)
        }

        btnSure.setOnClickListener {
            startNewActivity(Apply1Activity::class.java, true)
        }
        btnSure1.setOnClickListener {
            LeagueSingleton.pickIdentity(mContext, LeagueSingleton.current)
        }
    }

    // Set at the start of onCreate, before the request, so reads before the response see an empty
    // model.
    lateinit var user: ApplyModel

    companion object {

        private val EXTRA_SID = "ja.SID"

        /**
         * 启动本页面，sid 作为 SID 传入
         */
        fun start(context: Context, sid: String) {
            var intent = Intent(context, Teacher3Activity::class.java)
            intent.putExtra(EXTRA_SID, sid)
            // A non-Activity context makes this cast throw; the result is requested with code 100.
            val activity = context as Activity
            activity.startActivityForResult(intent, 100)
        }
    }

}
