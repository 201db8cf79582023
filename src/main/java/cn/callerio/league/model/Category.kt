/*
 * Mutable holder of a nullable id and name, both starting null.
 */
package cn.callerio.league.model

class Category {
    var id: String? = null
    var name: String? = null
}
