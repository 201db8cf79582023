/*
 * Adapter for a list that mixes prompt rows and content rows. It draws prompt rows itself from the
 * model's name and hands each content item to a ConvertInterface.
 */
package cn.callerio.league.common

import cn.callerio.league.ConvertInterface
import cn.callerio.league.model.MultipleModel
import cn.callerio.school.R

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BaseMultipleAdapter<T>(data: List<MultipleModel<T>>?) : BaseMultiItemQuickAdapter<MultipleModel<T>, BaseViewHolder>(data) {

     var converter: ConvertInterface<T>? = null


    /**
     * Only this constructor registers the two view types; the primary constructor registers none.
     */
    constructor(data: List<MultipleModel<T>>, layoutItem: Int, variable: ConvertInterface<T>?) : this(data) {
        converter= variable
        // 1 为内容条目，0 为提示条目
        addItemType(1, layoutItem)
        addItemType(0, R.layout.item_prompt)
    }

    override fun convert(helper: BaseViewHolder, multipleModel: MultipleModel<T>) {
        when (helper.itemViewType) {
            0 -> {
                helper.setText(R.id.tv_item_prompt, multipleModel.name)
            }
            1 -> {
                val item = multipleModel.item
                if (item != null) {
                    // Throws if converter is still null when a content row with an item is bound,
                    // while a null item leaves the row unbound.
                    converter!!.convert(helper, item)
                }
            }
        }
    }
}
