/*
 * Row model for the special-event list, and name must be set before the row is bound.
 */
package cn.callerio.news.ui.task

import androidx.databinding.BaseObservable

class SpecialEventModel : BaseObservable() {

    lateinit var name: String
}
