/*
 * Observable data-binding base that gives subclasses a uid string, empty by default.
 */
package cn.callerio.league.model

import androidx.databinding.BaseObservable

open class BaseModel : BaseObservable() {
    var uid = ""
}
