/*
 * Holds six required String fields, status among them, plus the uid inherited from BaseModel.
 */
package cn.callerio.league.model

class JoinModel(
    var id: String,
    var desc: String,
    var nickname: String,
    var is_join: String,
    var status: String,
    var times: String
) : BaseModel()
