/*
 * Binds each list row by passing its holder and item to a pluggable converter, so one generic
 * adapter can serve any row layout.
 */
package cn.callerio.league.common

import cn.callerio.league.ConvertInterface

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BaseAdapter<T> : BaseQuickAdapter<T, BaseViewHolder> {

    var converter: ConvertInterface<in T>? = null

    constructor(layoutResId: Int) : this(layoutResId, null)

     constructor(layoutResId: Int, variable: ConvertInterface<in T>?) : this(layoutResId, ArrayList<T>(), variable)

    constructor(layoutResId: Int, data: List<T>, variable: ConvertInterface<in T>?) : super(layoutResId, data) {
        converter = variable
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        // converter must be set before rows bind; the one-argument constructor leaves it null, and
        // !! then throws.
        converter!!.convert(helper,item)
    }

}
