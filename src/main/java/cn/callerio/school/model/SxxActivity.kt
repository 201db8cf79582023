package cn.callerio.school.model

import android.os.Parcelable
import com.quavanor.wxkd.moudle.db.UgcArticleModel
import kotlinx.android.parcel.Parcelize

/**
 * A campus activity from the Activitysp lists (getNavList, myList, getJoinStatus, ...). button_type
 * is 0 while sign-up is open, 2 once the activity has ended and anything else when already joined.
 * isOld marks an entry that stands for the list of past activities, not for one activity.
 */
@Parcelize
data class SxxActivity(
        var id: Int = 0,
        var ac_id: Int = 0,
        var title: String? = null,
        var name: String? = null,
        var url: String? = null,
        var cover_img: String? = null,
        var address: String? = null,
        var ac_type: String? = null,
        var cate_name: String? = null,
        var type: Int = 0,
        var status: Int = 0,
        var status_desc: String? = null,
        var start_time_desc: String? = null,
        var end_time_desc: String? = null,
        var check_message: String? = null,
        var button_type: Int = 0,
        var is_collect: Int = 0,
        @get:JvmName("getOld") var isOld: Boolean? = null
) : Parcelable {

    /** The label of the sign-up button, the same rule as UgcArticleModel.getButtonText. */
    fun getButtonText(): String = when (button_type) {
        0 -> "立即报名"
        2 -> "活动结束"
        else -> "已经报名"
    }

    companion object {
        /** The fields the league web page reads (share and collect) copied into a UgcArticleModel. */
        fun convertToUgcArticleModel(activity: SxxActivity): UgcArticleModel {
            val model = UgcArticleModel()
            model.id = activity.id
            model.ac_id = activity.ac_id.toString()
            model.title = activity.title
            model.name = activity.name
            model.url = activity.url
            model.cover_img = activity.cover_img
            model.address = activity.address
            model.ac_type = activity.ac_type
            model.cate_name = activity.cate_name
            model.status = activity.status
            model.status_desc = activity.status_desc
            model.start_time_desc = activity.start_time_desc
            model.end_time_desc = activity.end_time_desc
            model.check_message = activity.check_message
            model.button_type = activity.button_type.toString()
            model.is_collect = activity.is_collect
            return model
        }
    }
}
