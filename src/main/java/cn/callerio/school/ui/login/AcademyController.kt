/*
 * Epoxy controller that builds one bound row per academy, keyed by the academy id, in list order.
 * Tapping any row opens YearActivity from the activity given to the constructor.
 */
package cn.callerio.school.ui.login

import android.app.Activity
import android.content.Intent
import cn.callerio.school.ItemAcademyBindingModel_
import cn.callerio.school.model.Academy
import com.airbnb.epoxy.TypedEpoxyController

class AcademyController  (val activity : Activity): TypedEpoxyController<List<Academy>>() {

    override fun buildModels(academyList: List<Academy>) {
        for (academy in academyList){
            ItemAcademyBindingModel_()
                    .id(academy.id)
                    .setAcademy(academy)
                    .setOnClickListener { _, _, _, _->
                        val intent = Intent(activity, YearActivity::class.java)
                        activity.startActivity(intent)
                    }
                    .addTo(this)
        }
    }
}
