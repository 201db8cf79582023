/*
 * Holds an academy's identifier and display name as an immutable value.
 */
package cn.callerio.school.model

data class Academy(val id: String, val name: String)
