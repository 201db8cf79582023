/*
 * Lets a student complete the school, faculty, grade and major parts of an application and submit
 * them. The existing record is loaded into user, and the school, faculty and grade are chosen
 * through CommonListActivity, which returns a type code and a CateModel. Choosing a school clears
 * the faculty and opens the faculty list for that school at once. Submitting needs all four
 * values, and a successful submission returns RESULT_OK to the caller.
 */
package cn.callerio.league.apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View.OnClickListener
import cn.callerio.league.MagicIndicatorActivity
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.ClickListener
import cn.callerio.league.common.Constants
import cn.callerio.league.model.ApplyModel
import cn.callerio.league.model.CateModel
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import cn.callerio.school.ui.usercenter.team.CommonListActivity
import kotlinx.android.synthetic.main.apply_student_sure.*
import rx.functions.Action1

class Student2Activity : BaseActivity(), ClickListener {
    /**
     * Assigned in onCreate before any listener can fire, then replaced by the loaded record.
     */
    lateinit var user: ApplyModel
    /**
     * Zero means no school has been picked in this session, so the faculty picker falls back to
     * user.school_id.
     */
    var schoolId = 0
    override fun onClick(index: Int) {
        showToast(index.toString() + "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            Activity.RESULT_OK -> {
                // Assumes the picker's result carries a CateModel under "data" and an Int under
                // "type"; if either is missing, the casts or !! throw.
                val model = data!!.extras!!["data"] as CateModel
                val type = data.extras!!["type"] as Int
                // The faculty belongs to the chosen school, so it is cleared in both the model and
                // the field before the faculty list is reopened with the school's sid.
                if (type == Constants.typeSchool) {
                    user.school_id=model.id
                    li_school.etValue = model.name
                    user.faculty_id=""
                    li_faculty.etValue = ""
                    schoolId=model.sid.toInt()
                    showToast("请选择院系")
                    CommonListActivity.start(this@Student2Activity, Constants.typeFaculty,schoolId)
                } else if(type == Constants.typeFaculty) {
                    user.faculty_id=model.id
                    li_faculty.etValue = model.name
                }else if(type == Constants.typeGrade) {
                    user.grade=model.name
                    li_grade.etValue = model.name
                }

            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.apply_student_sure)
        setTitleBarTitle("完善信息")
        // Until the load completes, the ids are empty and submitting fails the completeness check.
        user = ApplyModel()
        showProgressDialog()
        RestApi.getApiLeagueService()
                .apply()
                .compose(RxSchedulers.io_main())
                .subscribe(object : Action1<BaseResponseModel<ApplyModel>> {
                    override fun call(model: BaseResponseModel<ApplyModel>) {
                        dismissProgressDialog()
                        if (model.success && model.items != null) {
                            // Replaces the whole model, so ids and grade come from the server
                            // record.
                            user=model.items
                            li_school.etValue = user.school
                            li_faculty.etValue = user.faculty
                            li_grade.etValue =  if(user.grade.isEmpty())"" else ("${user.grade}年")
                            li_Major.etValue = user.major

                        } else {
                            showToast(model.message)
                        }
                    }

                }, object : Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        throwable.printStackTrace()
                        dismissProgressDialog()
                    }

                })

        btn_sure.setOnClickListener(OnClickListener {
            // Only the major is read from its field at click time; the other three values already
            // sit in user.
            user.major=li_Major.etValue.toString().trim()

            // All four are required; for example, a new school clears faculty_id and blocks
            // submission until a faculty is picked.
            if (user.school_id.isEmpty() || user.grade.isEmpty() || user.faculty_id.isEmpty()||
                    user.major.isEmpty()) {
                showToast("信息不全")
                return@OnClickListener
            }
            RestApi.getApiLeagueService()
                    .applyStudent2(user.school_id, user.grade, user.faculty_id, user.major)
                    .compose(RxSchedulers.io_main())
                    .subscribe(object : Action1<BaseResponseModel<String>> {
                        override fun call(model: BaseResponseModel<String>) {
                            if (model.success) {
                                val message = model.message
                                // Both branches set RESULT_OK and finish, so isGuideShown does not
                                // change the outcome.
                                val action = Runnable {
                                    if (MagicIndicatorActivity.isGuideShown) {
                                        setResult(Activity.RESULT_OK)
                                        finish()
                                    } else {
                                        setResult(Activity.RESULT_OK)
                                        finish()
                                    }
                                }
                                // The closing action is handed to showPromptWithAction together
                                // with the server's message.
                                showPromptWithAction(message, action)
                            } else {
                                // A rejected submission shows the server's message and keeps the
                                // screen open.
                                showPromptText(model.message)
                            }
                        }


                    }, object : Action1<Throwable> {
                        // Network errors are logged and the user is told the submission failed.
                        override fun call(throwable: Throwable) {
                            throwable.printStackTrace()
                            showToast("提交失败")
                        }

                    })
        })
        li_school.setOnClickListener {
           CommonListActivity.start(this@Student2Activity,Constants.typeSchool,0)
        }
        li_faculty.setOnClickListener {
            // A faculty list needs a school id, so a school must be chosen first.
            if(user.school_id.isEmpty()){
                showToast("请先选择学校")
                return@setOnClickListener
            }
            // Without a pick in this session, schoolId is parsed from user.school_id, and toInt
            // throws if it is not numeric; after a pick, the CateModel's sid is used instead.
            if (schoolId == 0) schoolId=user.school_id.toInt()
            CommonListActivity.start(this@Student2Activity,Constants.typeFaculty,schoolId)
        }
        li_grade.setOnClickListener {
            // The grade list is opened with 0 as its third argument.
            CommonListActivity.start(this@Student2Activity,Constants.typeGrade,0)
        }
    }
}
