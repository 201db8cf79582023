/*
 * Mutable holder of a nullable id and title, both starting null.
 */
package cn.callerio.league.model

class ActivityAction {
    var id: String? = null
    var title: String? = null
}
