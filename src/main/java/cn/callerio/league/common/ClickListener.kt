/*
 * Callback interface that receives an integer index when a click happens.
 */
package cn.callerio.league.common

interface ClickListener {
    fun onClick(index: Int)

}
