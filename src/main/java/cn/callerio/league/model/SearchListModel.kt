/*
 * A search list row whose type chooses its layout in a multi-item adapter: PROMPT for a hint row,
 * ITEM for a selectable option.
 */
package cn.callerio.league.model

import androidx.databinding.BaseObservable
import com.chad.library.adapter.base.entity.MultiItemEntity

class SearchListModel(
        var type: Int,
        var name: String,
        var id: Int
) : BaseObservable(), MultiItemEntity {

    companion object {
        const val PROMPT = 0//提示
        const val ITEM = 1//选项
    }

    override fun getItemType(): Int {
        return type
    }
}
