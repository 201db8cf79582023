/*
 * Carries one menu entry parsed by Gson, where the JSON keys name and image fill title and
 * imageUrl.
 */
package cn.callerio.school.model

import com.google.gson.annotations.SerializedName

data class ActivityMenu(
    @SerializedName("name")
    var title: String,
    @SerializedName("image")
    var imageUrl: String,
    var action: String,
    var url: String,
    var subTitle: String
)
