/*
 * Immutable value pairing a grade with a name, compared and copied by both fields.
 */
package cn.callerio.school.model

data class Year(val grade : String,val name : String)
