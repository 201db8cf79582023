/*
 * Shows an applicant's submitted profile, either the one named by the sid extra or, when that
 * extra is absent or empty, the current user's own record. onCreate fetches the record through
 * RestApi on the io_main schedulers, then fills read-only LineInput rows and shows or hides the
 * rejection remark. Edits go through Apply1Activity, launched with request code 200. Any RESULT_OK
 * that comes back is passed up to whoever started this screen, which then closes.
 */
package cn.callerio.league.apply

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.flyco.roundview.RoundTextView
import cn.callerio.league.LeagueSingleton
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.L
import cn.callerio.league.common.LineInput
import cn.callerio.league.common.hideView
import cn.callerio.league.common.showView
import cn.callerio.league.model.ApplyModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R

class Student3Activity : BaseActivity() {
    lateinit var user: ApplyModel


    /**
     * Every request code is handled the same way: a RESULT_OK from the Apply1Activity step is
     * forwarded with setResult before finish, so the caller of start() sees success.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.apply_student_result)
        setTitleBarTitle("完善信息")
        user = ApplyModel()
        // An empty sid means the user is viewing their own record; a missing extra is treated the
        // same as an empty one.
        val sid = intent.getStringExtra(EXTRA_SID) ?: ""

        if (sid.isNotEmpty()) {

            // The edit button is hidden when viewing someone else's record.
            findViewById<Button>(R.id.btnSure).hideView()
        }
        // At this point user is the freshly constructed ApplyModel, not the fetched record, so the
        // comparison uses its default id.
        if (sid != user.id) {
            findViewById<Button>(R.id.btnSure1).hideView()
        }

        showProgressDialog()
        RestApi.getApiLeagueService().apply(sid).compose(RxSchedulers.io_main())
                .subscribe({
                    dismissProgressDialog()
                    val item = it.items
                    if (it.success && item != null) {
                        // The fetched model replaces the placeholder, and the click handlers below
                        // read it from here on.
                        user = item

                        val li_address = findViewById<LineInput>(R.id.etAddress)
                        // Province and city are joined with no separator, and a missing half
                        // becomes "". For example, province "A" with city null gives "A".
                        if (user.province == null && user.city == null) {
                            li_address.setEtValue("")
                        } else {
                            li_address.setEtValue((user.province ?: "") + (user.city ?: ""))
                        }


                        findViewById<LineInput>(R.id.etPhone).setEtValue(user.mobile)
                        findViewById<LineInput>(R.id.etName).setEtValue(user.username)
                        findViewById<LineInput>(R.id.etQQ).setEtValue(user.qq)
                        findViewById<LineInput>(R.id.li_school).setEtValue(user.school)
                        findViewById<LineInput>(R.id.li_grade).setEtValue(user.grade)
                        findViewById<LineInput>(R.id.li_faculty).setEtValue(user.faculty)
                        findViewById<LineInput>(R.id.liMajor).setEtValue(user.major)
                        // Only "1" maps to 男; any other value, including null, is shown as 女.
                        findViewById<LineInput>(R.id.liSex).setEtValue(if (user.sex == "1") "男" else "女")
                        // status 2 shows the audit remark as an error
                        if (user.status == L.STATUS_REJECTED) {
                            findViewById<RoundTextView>(R.id.tvError).apply {
                                text = user.audit_intro
                                showView()
                            }
                        } else {
                            findViewById<RoundTextView>(R.id.tvError).hideView()
                        }

                        // The audit-status styling is applied only to the user's own record.
                        if (sid.isEmpty()) {
                            applyAuditStatusStyle(user.status, findViewById<LineInput>(R.id.etName))
                        }

                    } else {
                        // Any unsuccessful response, or a response with no items, leaves the
                        // fields unfilled and only shows the server message.
                        showToast(it.message)
                    }
                }, {
                    it.printStackTrace()
                    dismissProgressDialog()
                })

        toggleEditMode(findViewById(R.id.btnSure),
                findViewById(R.id.etPhone),
                findViewById(R.id.etName),
                findViewById(R.id.etQQ),
                findViewById(R.id.liSex),
                findViewById(R.id.li_school),
                findViewById(R.id.li_grade),
                findViewById(R.id.li_faculty),
                findViewById(R.id.liMajor)
        )

        findViewById<Button>(R.id.btnSure).setOnClickListener {
            // Request code 200 is not checked in onActivityResult, which reacts only to the result
            // code.
            startPageForResultWithCode(Apply1Activity::class.java, 200)
        }

        findViewById<Button>(R.id.btnSure1).setOnClickListener {
            LeagueSingleton.pickIdentity(mContext, LeagueSingleton.current)
        }

    }

    companion object {
        /**
         * The key under which start() stores the sid and onCreate reads it back.
         */
        private const val EXTRA_SID = "ja.SID"
        /**
         * `context` must be an Activity, or the cast throws. The `sid` argument is stored as the
         * sid extra.
         */
        fun start(context: Context, sid: String) {
            // Request code 100 is passed to the calling Activity, which gets RESULT_OK once this
            // screen forwards a successful edit.
            val intent = Intent(context, Student3Activity::class.java)
            intent.putExtra(EXTRA_SID, sid)
            (context as Activity).startActivityForResult(intent, 100)
        }

    }


}
