/*
 * Holds a user record that Room stores, with most counters and flags kept as strings. Two members
 * turn stored fields into display text.
 */
package cn.callerio.school.model

import androidx.room.Entity

/**
 * Only uid is in primaryKeys, so each stored row is identified by that string alone.
 */
@Entity(primaryKeys = ["uid"])
data class User(
    val uid: String,
    val is_blocked: String,
    val is_invited: String,
    val is_newred: String,
    val is_newtask: String,
    val is_newapprenred: String,
    val invite_code: String,
    val score: String,
    val mobile: String,
    val gender: String,
    val nickname: String,
    val avatar: String,
    val active_days: String,
    val user_status: String,
    val new_user_guide: String,
    val is_operator: String?,
    val qq_status: String,
    val sina_status: String,
    val wx_status: String,
    val phone_status: String,
    val invite_word: Double,
    val today_read_num: String,
    val money: String,//金额
    val level: String,//等级
    val unread_reply: Int = 0,
    val unread_message: Int = 0, //通知未读数 ，通知消息
    val unread_notice: Int = 0, //消息未读数 ，其他消息
    val read_article_second: Int = 0, //阅读时长   文章+视频  单位  秒
    val today_score: String, //今日金币收益
    val sign_status: Int = 0, //签到状态 1:已签到,0:未签到
    val sign_str: String, //签到描述
) {
    /**
     * Integer division truncates, so 150 seconds gives "2" and 59 gives "0".
     */
    fun getReadTimes(): String {
        return (read_article_second / 60).toString()
    }

    /**
     * Splits sign_str after 2 characters when sign_status is 0, otherwise after 3, and wraps the
     * rest in a yellow font tag. For example, "abcdef" with status 0 becomes "ab<font
     * color='#FFFF00'>cdef</font>". A shorter sign_str makes subSequence throw.
     */
    val signStr: String
        get() = if (sign_status == 0) {
            "${sign_str.subSequence(0, 2)}<font color='#FFFF00'>${sign_str.subSequence(
                2,
                sign_str.length
            )}</font>"
        } else {
            "${sign_str.subSequence(0, 3)}<font color='#FFFF00'>${sign_str.subSequence(
                3,
                sign_str.length
            )}</font>"
        }
}
