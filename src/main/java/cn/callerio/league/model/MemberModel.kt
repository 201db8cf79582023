/*
 * Nullable member fields (ids, uid, username and an Int score), all starting null.
 */
package cn.callerio.league.model

class MemberModel {
    var id: String? = null
    var join_id: String? = null
    var score: Int? = null
    var uid: String? = null
    var username: String? = null
}
