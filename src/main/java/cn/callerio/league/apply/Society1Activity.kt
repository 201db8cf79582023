/*
 * Runs the first step of a society-member application: it loads any saved application, lets the
 * user pick a province, city and area through a chained list picker, and submits the name with the
 * three ids. The address field opens the province list. Each picker reply comes back through
 * onActivityResult and opens the next level's list. The confirm button sends step one and, on
 * success, opens Society2Activity for result. When that screen returns OK, this screen passes OK
 * to its own caller and closes.
 */
package cn.callerio.league.apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.L
import cn.callerio.league.model.ApplyModel
import cn.callerio.league.model.CateModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import cn.callerio.school.ui.usercenter.team.CommonListActivity
import kotlinx.android.synthetic.main.activity_society_1.*

class Society1Activity : BaseActivity() {
    // Ids of the chosen province, city and area. 0 means nothing is chosen; they are sent as
    // strings when the form is submitted.
    var provinceId: Int = 0
    var cityId: Int = 0
    var areaId: Int = 0

    // Names of the chosen places, joined with single spaces into the address text, so empty parts
    // leave extra spaces (a province alone shows its name followed by two spaces).
    var provinceName: String = ""
    var cityName: String = ""
    var areaName: String = ""


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == android.app.Activity.RESULT_OK) {
            //说明成功
            if (requestCode == 200) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // Any other OK result is read as a picker reply carrying the chosen CateModel
                // under "data" and its level under "type"; a missing extra throws.
                val model = data!!.extras!!["data"] as CateModel
                val type = data.extras!!["type"] as Int

                model.toString()
                type.toString()

                // Province, city and area are picked one after another
                if (type == Constants.typeProvince) {
                    provinceId = model.provid!!.toInt()
                    provinceName = model.name!!
                    // A new province clears the lower levels, so ids from another province are not
                    // submitted with it.
                    cityId = 0
                    areaId = 0
                    cityName = ""
                    areaName = ""
                    liAddress.setEtValue("$provinceName $cityName $areaName")
                    // Each pick opens the next level's list with the parent id. An area reply
                    // opens nothing, which ends the chain.
                    CommonListActivity.start(this, Constants.typeCity, provinceId)
                } else if (type == Constants.typeCity) {
                    cityId = model.provid!!.toInt()
                    cityName = model.name!!
                    liAddress.setEtValue("$provinceName $cityName $areaName")

                    CommonListActivity.start(this, Constants.typeArea, cityId)
                } else if (type == Constants.typeArea) {
                    areaId = model.provid!!.toInt()
                    areaName = model.name!!

                    liAddress.setEtValue("$provinceName $cityName $areaName")

                }

            }


        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_society_1)
        setTitleBarTitle("完善信息")
        var applyModel = ApplyModel()
        dismissProgressDialog()
        RestApi.getApiLeagueService().apply().compose(RxSchedulers.io_main()).subscribe({
            dismissProgressDialog()
            if (it.success) {
                if (it.items != null) {
                    applyModel = it.items!!
                    // Ids loaded from the server replace the defaults; a missing or empty id is 0.
                    provinceId = applyModel.province_id?.toIntOrNull() ?: 0
                    cityId = applyModel.city_id?.toIntOrNull() ?: 0
                    areaId = applyModel.area_id?.toIntOrNull() ?: 0
                    liName.setEtValue(applyModel.name)
                    liAddress.setEtValue("${applyModel.province ?: ""} ${applyModel.city ?: ""} ${applyModel.area ?: ""}")
                }
            }
        }, {
            it.printStackTrace()
            dismissProgressDialog()
        })


        btnSure.setOnClickListener(View.OnClickListener {
            // The click reads the applyModel variable when it runs, so it uses the server-loaded
            // model if the load has returned by then.
            applyModel.identity = L.IDENTITY_SOCIETY
            applyModel.username = liName.getEtValue().toString().trim()

            RestApi.getApiLeagueService().applySociety1(applyModel.identity!!, applyModel.username!!, provinceId.toString(), cityId.toString(), areaId.toString()).compose(RxSchedulers.io_main()).subscribe({

                if (it.success) {
                    // Step two is started for result with code 200, which onActivityResult above
                    // handles.
                    startPageForResultWithCode(Society2Activity::class.java, 200)
                } else {
                    showToast(it.message!!)

                }

            }, {
                it.printStackTrace()
                showToast("网络错误，请稍后重试")
            })


        })
        liAddress.setOnClickListener {
            // Starting at the province level with parent 0 restarts the pick of all three levels.
            CommonListActivity.start(this, Constants.typeProvince, 0)
        }

    }
}
