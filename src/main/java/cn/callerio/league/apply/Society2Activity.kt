package cn.callerio.league.apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.callerio.league.common.BaseActivity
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
                // An OK result under request code 100 closes this screen without setting a result
                // of its own.
                finish()

            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_society_2)
        setTitle3("完善信息")
        var b = ApplyModel()
        // Boy starts checked with sex "1", so a submit made before the load still sends a sex.
        b.sex = "1"
        radioGroup.check(R.id.rb_boy)
        showProgressDialog()
        RestApi.getApiLeagueService().apply().compose(RxSchedulers.io_main()).subscribe({

            dismissProgressDialog()
            if (it.success) {
                if (it.items != null) {
                    // The click listeners read b when they run, so this swap makes them edit the
                    // loaded model.
                    b = it.items!!
                    liUsername.setEtValue(b.username)
                    liUsername.setEtValue(b.username)
                    liIdcard.setEtValue(b.idcard)
                    liEmail.setEtValue(b.email)
                    liMobile.setEtValue(b.mobile)
                    liDepartment.setEtValue(b.department)
                    liBusiness.setEtValue(b.business)
                    // A "0" from the server is shown as boy.
                    if (b.sex == "0") {
                        b.sex = "1"
                    }
                    // The radio is set from the server only when a username exists, and a null
                    // username throws here.
                    if (b.username!!.isNotEmpty()) {
                        if (b.sex == "1") {
                            radioGroup.check(R.id.rb_boy)
                        } else {
                            radioGroup.check(R.id.rb_gril)
                        }
                    } else {
                        // Otherwise the model takes the sex the radio shows.
                        b.sex = if (radioGroup.checkedRadioButtonId == R.id.rb_gril) "2" else "1"
                    }

                }

            }


        }, {
            dismissProgressDialog()
            it.printStackTrace()
        })



        radioGroup.setOnCheckedChangeListener({ radioGroup, i ->
            if (R.id.rb_boy == i) {
                b.sex = "1"
            }
            if (R.id.rb_gril == i) {
                // Boy maps to "1" and girl to "2".
                b.sex = "2"

            }
        })

        btnSure.setOnClickListener(View.OnClickListener {
            b.identity = 3
            b.username = liUsername.getEtValue()
            b.idcard = liIdcard.getEtValue()
            b.email = liEmail.getEtValue()
            b.mobile = liMobile.getEtValue()
            b.department = liDepartment.getEtValue()
            b.business = liBusiness.getEtValue()

            RestApi.getApiLeagueService().applySociety2(b.identity!!, b.username!!, b.idcard!!, b.email!!, b.mobile!!, b.department!!, b.business!!, b.sex!!).compose(RxSchedulers.io_main()).subscribe({

                if (it.success) {

                    showPromptWithAction(it.message) {
                        // The OK result is set only after the prompt is acknowledged, and
                        // Society1Activity then closes as well.
                        setResult(Activity.RESULT_OK)
                        finish()

                    }

                } else {
                    showPromptText(it.message!!)

                }

            }, {
                it.printStackTrace()

            })


        })


    }


}
