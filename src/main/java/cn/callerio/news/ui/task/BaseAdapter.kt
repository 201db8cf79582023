/*
 * A generic BaseQuickAdapter that binds each row through Android data binding. getItemView
 * inflates the row with DataBindingUtil and stores the binding as a view tag. createBaseViewHolder
 * wraps each row in the inner ViewHolder, whose binding property reads that tag back. convert
 * casts to this holder and calls bind, which sets variable id 2 to the item.
 */
package cn.callerio.news.ui.task

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.wxkd.R

open class BaseAdapter<T>(layoutResId: Int, data: List<T>) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: T) {
        // The adapter creates its holders as the inner ViewHolder (createBaseViewHolder below).
        bind(helper as BaseAdapter<T>.ViewHolder, item)
    }

    override fun createBaseViewHolder(view: View): BaseViewHolder = ViewHolder(view)

    protected open fun bind(holder: ViewHolder?, item: T?) {
        val binding = holder!!.binding
        binding.setVariable(2, item)
        // Runs the binding at once, so the row shows the new item during this bind pass and not on
        // the next frame.
        binding.executePendingBindings()
    }

    override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)
        // DataBindingUtil.inflate returns null for a layout without data binding, and then the row
        // is inflated the normal way.
        if (binding == null) {
            return super.getItemView(layoutResId, parent)
        }
        val view = binding.root
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
        return view
    }

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ViewDataBinding
            get() {
                val tag = itemView.getTag(R.id.BaseQuickAdapter_databinding_support)
                return tag as ViewDataBinding
            }
    }
}
