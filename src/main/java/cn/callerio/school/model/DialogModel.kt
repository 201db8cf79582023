/*
 * Holds what one dialog shows: the check-in streak, coin reward and check-in state, a jump target,
 * text and image fields, and an article.
 */
package cn.callerio.school.model

import android.os.Parcelable
import com.lordenor.wxrd.bean.Article
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so the whole model can travel in a Bundle. isSign is
 * true only when is_sign equals exactly "1", and day wraps day_num, so "3" gives "第3天".
 */
@Parcelize
data class DialogModel(
        //连续打卡天数
        val day_num: String,
        //奖励金币数
        val coin_num: String,
        //是否已打卡（已打卡：1）
        val is_sign: String,




        val jump_type: Int,
        val  jump_url: String,


        val title: String,
        val desc: String,
        val img_url: String,
        val number : String,
        val score : String,
        val score3 : String,
        val articledata : Article,
        var isNeedLogin : Boolean
): Parcelable {
    /**
     *打卡第几天

     */
    val day: String
        get() = "第${day_num}天"

    /** * 是否已打卡
     */
    val isSign: Boolean
        get() = is_sign == "1"


}
