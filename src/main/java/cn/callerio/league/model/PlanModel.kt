/*
 * Plan record with sixteen non-null fields: an Int status starting at 0 and fifteen strings
 * starting empty, the counts included.
 */
package cn.callerio.league.model

class PlanModel {
    var status: Int = 0
    var id: String = ""
    var uid: String = ""
    var join_id: String = ""
    /**
     * These four counts are strings, so they must be parsed before any arithmetic.
     */
    var read_num: String = ""
    var collection_num: String = ""
    var comment_num: String = ""
    var share_num: String = ""
    var title: String = ""
    var cover_img: String = ""
    var ac_title: String = ""
    var st_name: String = ""
    var check_message: String = ""
    var status_desc: String = ""
    var time_desc: String = ""
    var url: String = ""
}
