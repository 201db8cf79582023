/*
 * Holds one article record as an immutable value with no logic of its own. Every property is
 * non-null and has no default, so each must be supplied to build an instance.
 */
package cn.callerio.school.model

/**
 * Counts such as read_num stay strings and need parsing before arithmetic; only status, vote_num
 * and update_time are numeric.
 */
data class Article(
  val id: String,
  val article_id: String,
  val uid: String,
  val is_operator: String,
  val cate_id: String,
  val status: Int,
  val is_drop: String,
  val join_id: String,
  val ac_id: String,
  val team_id: String,
  val read_num: String,
  val collection_num: String,
  val comment_num: String,
  val share_num: String,
  val praise_num: String,
  val title: String,
  val abstrace: String,
  val content: String,
  val cover_img: String,
  val cover_img_num: String,
  val app_version_type: String,
  val check_message: String,
  val status_desc: String,
  val time_desc: String,
  val cate_name: String,
  val author: String,
  val url: String,
  val vote_num: Int,
  val update_time: Long,
  val acp_id: String,
  val nickname: String,
  val avatar: String,
  val time_str: String,
  val numbering: String
)
