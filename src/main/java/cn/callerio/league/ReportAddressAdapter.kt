/*
 * Binds each ReportAddress to a row that shows its joined region names and an editable street
 * address. Clicks and typing look up the row's current adapter position at event time, so they act
 * on the matching list item even after rows move. The result of the picker is handled by the
 * activity, and typing updates the list in place.
 */
package cn.callerio.league

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.callerio.league.common.Constants
import cn.callerio.league.model.ReportAddress
import cn.callerio.school.R
import cn.callerio.school.ui.usercenter.team.CommonListActivity

/**
 * Rows of ReportActivity's address list: the picked province/city/area names and a street
 * address. Tapping the area of an editable row opens the province picker with the row index as
 * request code (ReportActivity then chains city and area); typing writes the address back.
 */
class ReportAddressAdapter(private val activity: Activity, private val list: ArrayList<ReportAddress>) :
        RecyclerView.Adapter<ReportAddressAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvArea: TextView = view.findViewById(R.id.tv_area)!!
        val etAddress: EditText = view.findViewById(R.id.et_address)!!
        var watcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(activity).inflate(R.layout.item_report_address, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        // Missing parts are skipped. Example: province "A", no city and area "C" show "A C". With
        // all three null, the placeholder text is shown instead.
        val names = listOfNotNull(item.provinceName, item.cityName, item.areaName).joinToString(" ")
        holder.tvArea.text = if (names.isEmpty()) "选择地区" else names
        // The old watcher is removed before setText so that a recycled row does not stack
        // watchers, and so the programmatic text is not fired back into the list.
        holder.watcher?.let { holder.etAddress.removeTextChangedListener(it) }
        holder.etAddress.setText(item.address ?: "")
        holder.etAddress.isEnabled = item.editable
        holder.tvArea.isEnabled = item.editable
        holder.tvArea.setOnClickListener {
            // The position is read at click time rather than captured at bind, so the request code
            // names the row's current index.
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION && list[index].editable) {
                CommonListActivity.startForResult(activity, Constants.typeProvince, 0, index)
            }
        }
        holder.watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val index = holder.adapterPosition
                // Writes into the shared list item in place. A null Editable stores null as the
                // address.
                if (index != RecyclerView.NO_POSITION) list[index].address = s?.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        }
        holder.etAddress.addTextChangedListener(holder.watcher)
    }
}
