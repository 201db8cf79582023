/*
 * Holds a nullable Int is_operator starting at 0 and non-null audit_info text.
 */
package cn.callerio.league.model

class OperatorInfo {
    var is_operator: Int? = 0
    var audit_info: String = ""
}
