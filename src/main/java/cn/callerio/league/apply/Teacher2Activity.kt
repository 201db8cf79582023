/*
 * Lets a teacher confirm their application by choosing a school and faculty and typing a
 * department and business, then submits these to the league service. onCreate loads the existing
 * record into user and the LineInput rows. Tapping the school or faculty row opens
 * CommonListActivity. The pick comes back in onActivityResult, which stores the id in user and the
 * name in the row. The submit button reads the two text rows and sends them with the stored ids. A
 * successful submit finishes with RESULT_OK after the user acknowledges the prompt.
 */
package cn.callerio.league.apply

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.ClickListener
import cn.callerio.league.common.Constants
import cn.callerio.league.common.LineInput
import cn.callerio.league.model.ApplyModel
import cn.callerio.league.model.CateModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import cn.callerio.school.ui.usercenter.team.CommonListActivity

class Teacher2Activity : BaseActivity(), ClickListener {

    lateinit var user : ApplyModel

    /**
     * The ClickListener callback only shows the index as a toast.
     */
    override fun onClick(index: Int) {
        showToast(index.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            // A RESULT_OK must carry a CateModel under "data" and an Int under "type"; if either
            // is missing, the !! or the casts throw.
            val item = data!!.extras?.get("data") as CateModel
            val type = data.extras?.get("type") as Int
            if (type == Constants.typeSchool) {
                // A faculty belongs to a school, so switching schools clears the faculty. For
                // example, school_id "3" changed to "5" empties faculty_id, while choosing "3"
                // again keeps it.
                if (user.school_id != item.id) {
                    user.faculty_id = ""
                    findViewById<LineInput>(R.id.liFaculty).etValue = ""
                }
                user.school_id = item.id
                val liSchool = findViewById<LineInput>(R.id.liSchool)
                liSchool.etValue = item.name
            } else if (type == Constants.typeFaculty) {
                user.faculty_id = item.id
                val liFaculty = findViewById<LineInput>(R.id.liFaculty)
                liFaculty.etValue = item.name
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.apply_teacher_sure)
        setTitleBarTitle("完善信息")
        user = ApplyModel()

        showProgressDialog()
        RestApi.getApiLeagueService().getApply().compose(RxSchedulers.io_main()).subscribe({
            dismissProgressDialog()
            val item = it.items
            if (it.success && item != null) {
                // Replacing user brings in the stored school_id and faculty_id, so a submit
                // without new picks resends them.
                user = item
                findViewById<LineInput>(R.id.liSchool).setEtValue(user.school)

                findViewById<LineInput>(R.id.liFaculty).setEtValue(user.faculty)

                findViewById<LineInput>(R.id.liDepartment).setEtValue(user.department)

                findViewById<LineInput>(R.id.liBusiness).setEtValue(user.business)
            } else {
                showToast(it.message!!)
            }

        }, {
            dismissProgressDialog()
            it.printStackTrace()

        })


        findViewById<Button>(R.id.btnSure).setOnClickListener {
            // Only department and business are read from the screen at submit time; school and
            // faculty are sent as the ids kept in user.
            user.department = findViewById<LineInput>(R.id.liDepartment).etValue
            user.business = findViewById<LineInput>(R.id.liBusiness).etValue
            RestApi.getApiLeagueService().applyTeacher(user.school_id, user.faculty_id, user.department, user.business)
                    .compose(RxSchedulers.io_main()).subscribe({
                        if (it.success) {
                            // The result is set and the screen finished only after the prompt's
                            // action runs.
                            showPromptWithAction(it.message) {
                                setResult(RESULT_OK)
                                finish()
                            }
                        } else {
                            showPromptText(it.message)
                        }
                    }, {
                        it.printStackTrace()
                        showToast(it.message ?: "提交失败")
                    })
        }


        findViewById<LineInput>(R.id.liSchool).setOnClickListener {
            CommonListActivity.start(this@Teacher2Activity, Constants.typeSchool, 0)
        }

        findViewById<LineInput>(R.id.liFaculty).setOnClickListener {
            // A school must be chosen first because its id filters the faculty list.
            if(user.school_id.isNullOrEmpty()){
                showToast("请先选择学校")
                return@setOnClickListener
            }
            // school_id must be numeric here; any other value makes toInt throw.
            CommonListActivity.start(this@Teacher2Activity, Constants.typeFaculty, user.school_id.toInt())
        }
    }

}
