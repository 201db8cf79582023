/*
 * Wraps a single non-null first_read string as an immutable value.
 */
package cn.callerio.school.model

data class DayFirst(
        val first_read: String,
)
