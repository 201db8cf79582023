/*
 * Carries wap_url, an integer vote_num and a nullable str_desc.
 */
package cn.callerio.school.model

class VoteResult(
    val wap_url: String,
    val vote_num: Int,
    val str_desc: String?
)
