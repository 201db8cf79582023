/*
 * Observable model of info, hint and value text, an enable flag and a list of strings.
 */
package cn.callerio.league.model

import androidx.databinding.BaseObservable

class LineInputModel(
    var info: String,
    var hint: String,
    var value: String,
    var enable: Boolean,
    var more: List<String>
) : BaseObservable()
