/*
 * Runs the second step of the society application: it loads the saved application, fills the
 * personal fields and sets the sex radio, and submits all fields plus sex. A local applyModel is
 * shared by the load callback, the radio listener and the submit button. The load swaps in the
 * server model, the listener keeps its sex in step with the radio, and the button copies the
 * inputs into it before sending. After the user acknowledges a success prompt, it returns
 * RESULT_OK so the first step also closes.
 */
package cn.callerio.league.apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.L
import cn.callerio.league.model.ApplyModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import kotlinx.android.synthetic.main.activity_society_2.*

class Society2Activity : BaseActivity() {


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == android.app.Activity.RESULT_OK) {
            //说明成功
            if (requestCode == 100) {
                finish()

            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_society_2)
        setTitleBarTitle("完善信息")
        var applyModel = ApplyModel()
        // Before the load, sex defaults to "1" to match the preselected boy radio. This check runs
        // before the listener below is attached, so it does not fire it.
        applyModel.sex = "1"
        radioGroup.check(R.id.rb_boy)
        showProgressDialog()
        RestApi.getApiLeagueService().apply().compose(RxSchedulers.io_main()).subscribe({

            dismissProgressDialog()
            if (it.success) {
                if (it.items != null) {
                    // The click listeners read applyModel when they run, so this swap makes them
                    // edit the loaded model.
                    applyModel = it.items!!
                    liUsername.setEtValue(applyModel.username)
                    liUsername.setEtValue(applyModel.username)
                    liIdcard.setEtValue(applyModel.idcard)
                    liEmail.setEtValue(applyModel.email)
                    liMobile.setEtValue(applyModel.mobile)
                    liDepartment.setEtValue(applyModel.department)
                    liBusiness.setEtValue(applyModel.business)
                    // A stored "0" is treated as "1", so the radio and the submitted value use
                    // only "1" or "2".
                    if (applyModel.sex == "0") {
                        applyModel.sex = "1"
                    }
                    // When the loaded username is nonempty, the radio shows the stored sex: "1"
                    // selects boy and any other value selects girl.
                    if (applyModel.username!!.isNotEmpty()) {
                        if (applyModel.sex == "1") {
                            radioGroup.check(R.id.rb_boy)
                        } else {
                            radioGroup.check(R.id.rb_gril)
                        }
                    } else {
                        // Otherwise the model takes the sex the radio shows.
                        applyModel.sex = if (radioGroup.checkedRadioButtonId == R.id.rb_gril) "2" else "1"
                    }

                }

            }


        }, {
            dismissProgressDialog()
            it.printStackTrace()
        })



        // Keeps applyModel.sex in step with the radio: boy gives "1" and girl gives "2". Any other
        // id leaves it unchanged.
        radioGroup.setOnCheckedChangeListener({ _, checkedId ->
            if (R.id.rb_boy == checkedId) {
                applyModel.sex = "1"
            }
            if (R.id.rb_gril == checkedId) {
                applyModel.sex = "2"

            }
        })

        btnSure.setOnClickListener(View.OnClickListener {
            applyModel.identity = L.IDENTITY_SOCIETY
            // Every field is read back from the inputs at click time, overwriting the loaded
            // values. Sex comes from the model as kept by the radio listener.
            applyModel.username = liUsername.getEtValue()
            applyModel.idcard = liIdcard.getEtValue()
            applyModel.email = liEmail.getEtValue()
            applyModel.mobile = liMobile.getEtValue()
            applyModel.department = liDepartment.getEtValue()
            applyModel.business = liBusiness.getEtValue()

            RestApi.getApiLeagueService().applySociety2(applyModel.identity!!, applyModel.username!!, applyModel.idcard!!, applyModel.email!!, applyModel.mobile!!, applyModel.department!!, applyModel.business!!, applyModel.sex!!).compose(RxSchedulers.io_main()).subscribe({

                if (it.success) {

                    // RESULT_OK is returned only after the user acts on the success prompt.
                    // Society1Activity's request code 200 check then closes step one as well.
                    showPromptWithAction(it.message) {
                        setResult(Activity.RESULT_OK)
                        finish()

                    }

                } else {
                    // On failure the server message is shown and the screen stays open for edits.
                    showPromptText(it.message!!)

                }

            }, {
                // A network error is only logged; the user sees no message.
                it.printStackTrace()

            })


        })


    }


}
