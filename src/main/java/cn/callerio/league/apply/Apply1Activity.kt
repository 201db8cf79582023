/*
 * Runs an application form that gathers name, phone, SMS code, QQ, sex and a province/city
 * address, prefilled from a server fetch started in onCreate. The fetched ApplyModel replaces
 * applyModel wholesale, and every handler later reads and writes that shared object. The code
 * button checks the phone, requests an SMS through RxHttp and locks itself for one minute. Address
 * picks come back through onActivityResult, where choosing a province opens the city list. Submit
 * validates the fields, posts them, then opens a next page with request code 200, and a RESULT_OK
 * from that page closes this screen with RESULT_OK.
 */
package cn.callerio.league.apply

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.L
import cn.callerio.league.model.ApplyModel
import cn.callerio.league.model.CateModel
import cn.callerio.league.model.ReportAddress
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.App
import cn.callerio.school.R
import cn.callerio.school.ui.usercenter.team.CommonListActivity
import com.lordenor.wxrd.ActivityManager
import com.lordenor.wxrd.rxhttp.HttpAction
import com.lordenor.wxrd.rxhttp.RxHttp
import kotlinx.android.synthetic.main.activity_apply1.*
import rx.functions.Action1

class Apply1Activity : BaseActivity() {

    /**
     * Holds the form state; the server response in onCreate replaces it, so defaults set earlier,
     * such as sex "1" and identity, last only if no items come back.
     */
    var applyModel = ApplyModel()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Collects the names and ids chosen in the pickers, kept apart from applyModel.province and
     * applyModel.city, which come from the server.
     */
    private var reportAddress = ReportAddress(true)

    companion object {

        private val typeExtraKey = "ja.TYPE"
        private val sidExtraKey = "ja.SID"


        /** Opens the form for the given identity; the caller stays open. */
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, Apply1Activity::class.java).putExtra(typeExtraKey, type))
        }

        // The context must be an Activity or the cast throws; the caller is finished right after
        // the launch with request code 100.
        fun startForResult(context: Context, type: Int) {
            val intent = Intent(context, Apply1Activity::class.java)
            intent.putExtra(typeExtraKey, type)
            val activity = context as Activity
            activity.startActivityForResult(intent, 100)
            activity.finish()
        }
    }

    /**
     * Request code 200 is the return from the next page, and any other code with RESULT_OK is
     * handled as a picker result carrying "data" and "type" extras.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                val model = data?.extras?.get("data") as CateModel
                val type = data?.extras?.get("type") as Int
                when (type) {
                    // Choosing a province clears the city and opens the city list for that
                    // province id under the same request code, so the city pick also comes back
                    // here.
                    Constants.typeProvince -> {
                        reportAddress.provinceName = model.name
                        reportAddress.province = model.provid.toInt()
                        applyModel.province_id = model.provid
                        reportAddress.cityName = null
                        applyModel.city_id = ""
                        CommonListActivity.startForResult(this, Constants.typeCity, model.provid.toInt(), requestCode)

                    }
                    Constants.typeCity -> {
                        reportAddress.cityName = model.name
                        reportAddress.city = model.provid.toInt()
                        applyModel.city_id = model.provid
                    }
                }

                //省地址
                if (reportAddress.provinceName != null && reportAddress.cityName == null) {
                    etAddress.etValue = reportAddress.provinceName + ""
                } else {
                    etAddress.etValue = reportAddress.provinceName + reportAddress.cityName
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply1)
        setTitleBarTitle("完善信息")
        ActivityManager.getInstance().addActivity(this)

        // With no extra, identity falls back to IDENTITY_STUDENT, which later routes to
        // Student2Activity.
        applyModel.identity = intent.getIntExtra(typeExtraKey, L.IDENTITY_STUDENT)

        // Maps the two radio buttons to sex codes "1" and "2".
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (R.id.rb_boy == checkedId) {
                applyModel.sex ="1"
            }
            if (R.id.rb_gril == checkedId) {
                applyModel.sex ="2"
            }
        }
        // Default before the fetch; calling check also fires the listener above, which sets "1"
        // again.
        applyModel.sex ="1"
        radioGroup.check(R.id.rb_boy)


        // The progress dialog is dismissed in both the success and the error callback.
        showProgressDialog()
        RestApi.getApiLeagueService()
                .apply()
                .compose(RxSchedulers.io_main())
                .subscribe(Action1 { response ->
                    dismissProgressDialog()
                    if (response.success) {
                        if (response.items != null) {
                            applyModel = response.items
                            // When status is not -1 and a mobile is on file, the phone is locked
                            // and the code row hidden, which also lets submit skip the code check.
                            if (applyModel.status != -1&&!TextUtils.isEmpty(applyModel.mobile)){
                                etPhone.setEnable(false)
                                etPhone.etInput.setTextColor(resources.getColor(R.color.second_font_color))
                                rl_code.visibility= View.GONE
                            }
                            etName.etValue = applyModel.username
                            etPhone.etValue = applyModel.mobile
                            etCode.etValue = applyModel.code
                            etQQ.etValue = applyModel.qq

                            // Builds the address text from the server names: empty when both are
                            // null, the province when only it is set, otherwise the province (or
                            // "") followed by the city.
                            if (applyModel.province == null && applyModel.city == null) {
                                etAddress.etValue = ""
                            } else if (applyModel.province != null && applyModel.city == null) {
                                etAddress.etValue = applyModel.province + ""
                            } else {
                                etAddress.etValue = (applyModel.province ?: "") + applyModel.city
                            }

                            // "0" is treated as "1", and any value other than "1" checks the
                            // second button.
                            if(applyModel.sex=="0"){
                                applyModel.sex="1"
                            }
                            if(applyModel.sex=="1"){
                                radioGroup.check(R.id.rb_boy)
                            }else{
                                radioGroup.check(R.id.rb_gril)
                            }

                        }
                    }
                }, Action1 {
                    dismissProgressDialog()
                    it.printStackTrace()
                })

        // Runs 60,000 ms with a tick each 1,000 ms, so the label counts down in seconds, e.g.
        // 59,000 ms left shows 59.
        countDownTimer = object : CountDownTimer(1 * 60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvCode.text = getString(R.string.resend_code, millisUntilFinished / 1000)
            }

            // Restores the green background and the prompt text and re-enables the button for
            // another request.
            override fun onFinish() {
                tvCode.delegate.setBackgroundColor(App.getAppColor(R.color.green))
                tvCode.setText(R.string.get_check_code)
                tvCode.isEnabled = true
            }
        }

        // Opens the list with Constants.typeProvince and parent id 0.
        etAddress.setOnClickListener { CommonListActivity.start(this, Constants.typeProvince, 0) }
        tvCode.setOnClickListener {
            val phone = etPhone.etValue.toString().trim()
            if (phone.isEmpty()) {
                showToast("请输入手机号")
            } else if (!phone.matches(Regex("1\\d{10}"))) {
                showToastRes(R.string.phone_number_error)
            } else {
                showProgressDialog()
                // The button is only disabled and the timer only started when the server reports
                // success; a failure leaves it usable.
                RxHttp.call(this,
                    "sms_check_code_2",
                    Action1 {
                        dismissProgressDialog()
                        if (it.success) {
                            showToast("发送成功")
                            tvCode.delegate.setBackgroundColor(App.getAppColor(R.color.dark_gray))
                            tvCode.isEnabled = false
                            (countDownTimer as CountDownTimer).start()
                        } else {
                            showToast(it.message)
                        }
                    }, HttpAction { flag, error ->
                        error.printStackTrace()
                        dismissProgressDialog()
                        showHttpError(error)
                    }, phone, "apply", "sms")
            }
        }
        btnSure.setOnClickListener {
            applyModel.username = etName.etValue
            applyModel.mobile = etPhone.etValue
            applyModel.code = etCode.etValue
            applyModel.qq = etQQ.etValue
            // province receives the shown address text, so the emptiness check below fails only
            // when no address has been chosen or loaded.
            applyModel.province = etAddress.etValue
            applyModel.identity = intent.getIntExtra(typeExtraKey,
                L.IDENTITY_STUDENT)
            // Checks run in order, and only the first failing field shows a toast; the code is
            // required only while its row is visible.
            if (applyModel.username.isEmpty()) {
                showToast("请填写姓名")
            } else if (applyModel.mobile.isEmpty()) {
                showToast("请输入手机号")
            } else if (applyModel.code.isEmpty() && rl_code.visibility == View.VISIBLE) {
                showToast("请输入验证码")
                return@setOnClickListener
            } else if (applyModel.qq.isEmpty()) {
                showToast("请输入qq")
            } else if (applyModel.sex.isEmpty()) {
                showToast("请选择性别")
                return@setOnClickListener
            } else if (applyModel.province.isEmpty()) {
                showToast("请选择籍贯")
                return@setOnClickListener
            } else {
                // Sends province_id and city_id rather than the shown text; these hold the picker
                // ids or whatever the fetched model carried.
                RestApi.getApiLeagueService()
                        .apply1(applyModel.identity, applyModel.mobile, applyModel.username, applyModel.qq, applyModel.code,
                            applyModel.sex, applyModel.province_id, applyModel.city_id)
                        .compose(RxSchedulers.io_main())
                        .subscribe(Action1 {
                            if (it.success) {
                                // Only IDENTITY_STUDENT and IDENTITY_TEACHER lead to a next
                                // page. Any other identity stays on this screen after success.
                                if (applyModel.identity == L.IDENTITY_STUDENT) {
                                    // Request code 200 matches the branch in onActivityResult that
                                    // passes RESULT_OK back and finishes this screen.
                                    startPageForResultWithCode(Student2Activity::class.java, 200)
                                } else if (applyModel.identity == L.IDENTITY_TEACHER) {
                                    startPageForResultWithCode(Teacher2Activity::class.java, 200)
                                }
                            } else {
                                showPromptText(it.message)
                            }
                        }, Action1 {
                            it.printStackTrace()
                            // Falls back to toString when the throwable has no message, so the
                            // toast always has text.
                            val message = it.message ?: it.toString()
                            showToast(message)
                        })
            }
        }
    }


    /**
     * Cancelling the timer stops onTick and onFinish from touching views after destroy, and the
     * screen is removed from the ActivityManager it joined in onCreate.
     */
    override fun onDestroy() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        ActivityManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

}
