/*
 * Shows a RecyclerView in a vertical LinearLayoutManager, filled by BaseAdapter with 100
 * SpecialEventModel rows built in onCreate.
 */
package cn.callerio.news.ui.task

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavanor.wxkd.R
import kotlinx.android.synthetic.main.activity_special_event.*

class SpecialEventActivity : Activity() {

    lateinit var baseAdapter: BaseAdapter<SpecialEventModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_special_event)

        // The adapter starts with an empty list, which setNewData replaces below.
        baseAdapter = BaseAdapter<SpecialEventModel>(R.layout.fragment_special_event_item, ArrayList())

        val datas = ArrayList<SpecialEventModel>()
        // The inclusive range 1..100 gives 100 rows named "hello1" to "hello100".
        for (i in 1..100) {
            val model = SpecialEventModel()
            model.name = "hello" + i
            datas.add(model)
        }
        baseAdapter.setNewData(datas)

        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = baseAdapter
    }
}
