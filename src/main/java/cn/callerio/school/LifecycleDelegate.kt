/*
 * Declares a start and stop pair for lifecycle-driven objects.
 */
package cn.callerio.school

interface LifecycleDelegate {
    fun stop()
    fun start()
}
