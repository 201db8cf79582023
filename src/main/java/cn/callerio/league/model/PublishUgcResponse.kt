/*
 * Mutable pair of a nullable id and url, both starting null.
 */
package cn.callerio.league.model

class PublishUgcResponse {
    var id: String? = null
    var url: String? = null
}
