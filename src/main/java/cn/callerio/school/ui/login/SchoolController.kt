/*
 * Builds an Epoxy list of schools in two sections, nearby and then popular, each under its own
 * header row, and ends with an optional loading-more row. The three values passed to setData reach
 * buildModels as the nearby list, the popular list and the load-more flag. In the code shown, only
 * the popular rows get a click handler, which opens AcademyActivity.
 */
package cn.callerio.school.ui.login

import android.app.Activity
import android.content.Intent
import cn.callerio.school.ItemLoadingMoreBindingModel_
import cn.callerio.school.ItemSchoolBindingModel_
import cn.callerio.school.ItemSchoolCategoryBindingModel_
import cn.callerio.school.model.School
import com.airbnb.epoxy.Typed3EpoxyController

class SchoolController constructor(val activity: Activity) : Typed3EpoxyController<List<School>, List<School>, Boolean>() {
    override fun buildModels(nearbySchoolList: List<School>, schoolList: List<School>, isLoadMore: Boolean) {
        // The header's id is its label text, so the two headers have different ids that stay the
        // same between rebuilds.
        ItemSchoolCategoryBindingModel_()
            .id("附近的学校")
            .setName("附近的学校")
            .addTo(this@SchoolController)
        // Rows are keyed by school.id, so Epoxy's diffing can match each school to its row across
        // rebuilds.
        nearbySchoolList.forEach { school ->
            ItemSchoolBindingModel_()
                .id(school.id)
                .setSchool(school)
                .addTo(this@SchoolController)
        }

        ItemSchoolCategoryBindingModel_()
            .id("热门的学校")
            .setName("热门的学校")
            .addTo(this@SchoolController)
        schoolList.forEach { school ->
            ItemSchoolBindingModel_()
                .id(school.id)
                .setSchool(school)
                .onClick { _, _, _, _ ->
                    val intent = Intent(activity, AcademyActivity::class.java)
                    // The receiving activity reads the school's sid as an Int extra under the key
                    // "id".
                    intent.putExtra("id", school.sid.toInt())
                    activity.startActivity(intent)
                }
                .addTo(this@SchoolController)

        }
        // The row is added only while isLoadMore is true; with false, the list ends at the last
        // popular school.
        ItemLoadingMoreBindingModel_()
            .id("loadMore")
            .addIf(isLoadMore,this)
    }
}
