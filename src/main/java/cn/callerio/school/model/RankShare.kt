/*
 * Groups the title, link, image and description used to share a rank.
 */
package cn.callerio.school.model

data class RankShare(
    val title: String,
    val url: String,
    val image: String,
    val desc: String
)
