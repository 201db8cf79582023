/*
 * Turns each Year into a clickable row, and a tap on any row opens BindPhoneActivity from the host
 * activity. The intent carries no extras, so every row starts the same screen.
 */
package cn.callerio.school.ui.login

import android.app.Activity
import android.content.Intent
import cn.callerio.school.ItemYearBindingModel_
import cn.callerio.school.model.Year
import com.lordenor.wxrd.activity.BindPhoneActivity
import com.airbnb.epoxy.TypedEpoxyController

class YearController constructor(val activity: Activity) : TypedEpoxyController<List<Year>>() {
    override fun buildModels(yearList: List<Year>) {
        // Rows are keyed by year.name, so each name must be unique within the list for Epoxy to
        // tell the rows apart.
        yearList.forEach { year ->
            ItemYearBindingModel_()
                .id(year.name)
                .year(year)
                .onClick { _, _, _, _ ->
                    val intent = Intent(activity, BindPhoneActivity::class.java)
                    activity.startActivity(intent)
                }
                .addTo(this@YearController)

        }
    }
}
