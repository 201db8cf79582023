/*
 * Binds one item of type T into a list row held by a BaseViewHolder.
 */
package cn.callerio.league

import com.chad.library.adapter.base.BaseViewHolder

interface ConvertInterface<T> {

    fun convert(helper: BaseViewHolder, item: T)
}
