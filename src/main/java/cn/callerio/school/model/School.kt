package cn.callerio.school.model

/**
 * Identifies a school by id, sid and name, and equality compares all three.
 */
data class School(val id: String, val sid: String, val name: String)
