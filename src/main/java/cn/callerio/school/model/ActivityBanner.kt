/*
 * Describes one banner that is both a Room table row and a Gson-parsed object; the serialized
 * names map jump_url, img_url and scroll_time onto url, imageUrl and duration.
 */
package cn.callerio.school.model

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.lordenor.wxrd.bean.Article

/**
 * The fields marked Ignore, articledata, activitysData and bg_color, are left out of the table, so
 * only the remaining columns persist.
 */
@Entity
data class ActivityBanner(
    @PrimaryKey @NonNull var id: String,
    var title: String?,
    @SerializedName("jump_url") var url: String?,
    @SerializedName("img_url") var imageUrl: String?,
    @SerializedName("scroll_time")var duration: Int,

    @Ignore var articledata:Article?,
    @Ignore var activitysData: SxxActivity?,
    var jump_type:Int,
    var share_title:String?,
    var share_desc:String?,
    var share_img:String?,
    @Ignore
    var bg_color: String) {
    /**
     * This no-argument constructor uses placeholder values: id "0", empty strings, zero numbers
     * and null article and activity data.
     */
    constructor(): this("0", "", "", "", 0,null,null,0,"","","","") {
    }
}
