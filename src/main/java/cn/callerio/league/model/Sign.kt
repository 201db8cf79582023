package cn.callerio.league.model

/**
 * All fields are read-only and default to empty strings. The counts are kept as strings too.
 */
class Sign (){
    // 当前签到的id
    val join_id:String? = ""
    // 签到的时间
    val time_desc:String? = ""
    // 已经签到的
    val sign_num:String? = ""
    // 没有签到的
    val nosign_num:String? = ""
    // 签到的二级id
    val cate2:String? = ""
    // 签到的34级id
    val cate34:String?=""
}
