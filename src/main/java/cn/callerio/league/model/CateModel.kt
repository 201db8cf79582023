/*
 * Serializable data class whose generated equality, hashing and copy use its nine constructor
 * fields but not the inherited uid.
 */
package cn.callerio.league.model

import java.io.Serializable

data class CateModel(
    var id: String,
    var sid: String,
    var name: String,
    var title: String,
    var grade: String,
    var type: Int,
    var stype: Int,
    var provid: String,
    var select: Boolean
) : BaseModel(), Serializable
