/*
 * Groups the key id, key secret, expiration and security token of one credential set.
 */
package cn.callerio.school.model

data class AliYunToken(
    val AccessKeySecret:String,
    val AccessKeyId:String,
    val Expiration:String,
    val SecurityToken:String
)
