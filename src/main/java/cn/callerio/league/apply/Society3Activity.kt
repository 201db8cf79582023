/*
 * Loads the user's application record from the league service and shows it in a form of labelled
 * fields, with the audit outcome driving what else is visible. A rejected record shows its audit
 * note, and a passed record reveals the publish button and relabels the confirm button. The
 * confirm button opens Society1Activity with request code 100, and an OK result for that code
 * closes this screen as well. The publish button leaves for the activity-management page, and
 * btnSure1 hands the current identity to LeagueSingleton.pickIdentity.
 */
package cn.callerio.league.apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import cn.callerio.league.LeagueSingleton
import cn.callerio.league.MagicIndicatorActivity
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.L
import cn.callerio.league.common.hideView
import cn.callerio.league.common.showView
import cn.callerio.league.model.ApplyModel
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import kotlinx.android.synthetic.main.activity_society_3.*
import rx.functions.Action1

class Society3Activity : BaseActivity() {

    /**
     * Only an OK result for request code 100, the Society1Activity opened by btnSure, closes this
     * screen; other codes or results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK->when(requestCode){
                100 -> finish()
                else->{
                }
            }
            else->{
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_society_3)
        setTitleBarTitle("完善信息")
        // Starts as an empty model and is replaced by the server's items only when the request
        // succeeds.
        var applyModel = ApplyModel()
        // Both the success and error callbacks dismiss this dialog, so it closes whatever the
        // outcome.
        showProgressDialog()

        RestApi.getApiLeagueService()
                .apply()
                .compose(RxSchedulers.io_main())
                .subscribe(object : Action1<BaseResponseModel<ApplyModel>> {
                    override fun call(model: BaseResponseModel<ApplyModel>) {
                        dismissProgressDialog()
                        // The form is filled only when success is true and items is non-null; any
                        // other response leaves the fields empty with no message shown.
                        if (model.success && model.items != null) {
                            applyModel = model.items
                            liName.etValue = applyModel.name
                            liUsername.etValue = applyModel.username
                            liUsername.etValue = applyModel.username
                            liIdcard.etValue = applyModel.idcard
                            liEmail.etValue = applyModel.email
                            liMobile.etValue = applyModel.mobile
                            liDepartment.etValue = applyModel.department
                            liBusiness.etValue = applyModel.business
                            // Joins the three address parts with single spaces, so empty parts
                            // leave extra spaces.
                            liAddress.etValue = "${applyModel.province} ${applyModel.city} ${applyModel.area}"
                            // Only the value "1" maps to 男; any other value, including an empty
                            // one, shows 女.
                            liSex.etValue = if (applyModel.sex == "1") "男" else "女"

                            // A rejected record shows audit_intro in tvError; any other status
                            // hides the view.
                            if (applyModel.status == L.STATUS_REJECTED) {
                                tvError.text = applyModel.audit_intro
                                tvError.showView()

                            } else {
                                tvError.hideView()

                            }
                            // Caps the name input at 10 characters, applied only after a
                            // successful load.
                            val filters = arrayOfNulls<InputFilter>(1)
                            filters[0] = InputFilter.LengthFilter(10)
                            liName.etInput.filters = filters
                            applyAuditStatusStyle(applyModel.status, liName)

                            // Only a passed status changes these buttons; nothing here hides
                            // btnPublish for other statuses.
                            if (applyModel.status == L.STATUS_PASSED) {
                                btnPublish.showView()
                                btnSure.text = "个人信息修改"


                            }
                        }
                    }

                }, object : Action1<Throwable> {
                    // Errors are only logged, so the user sees an empty form and no message.
                    override fun call(throwable: Throwable) {
                        dismissProgressDialog()
                        throwable.printStackTrace()
                    }

                })

        // Runs right after subscribing, before the response has filled the fields.
        toggleEditMode(btnSure, liName, liUsername, liAddress, liIdcard, liEmail, liMobile, liDepartment, liBusiness)

        btnSure1.setOnClickListener { LeagueSingleton.pickIdentity(mContext, LeagueSingleton.current) }
        btnSure.setOnClickListener { startPageForResultWithCode(Society1Activity::class.java,100) }
        btnPublish.setOnClickListener {
            // Publishing opens the pageActivityManage page and closes this one.
            MagicIndicatorActivity.startActivity(this, Constants.pageActivityManage)
            finish()
        }
    }
}
