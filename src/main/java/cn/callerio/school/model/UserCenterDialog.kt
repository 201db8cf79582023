/*
 * Pairs the born_time_interval string with its DialogModel in born_time_interval_pop_info.
 */
package cn.callerio.school.model

class UserCenterDialog(
    val born_time_interval: String,
    val born_time_interval_pop_info: DialogModel
)
