/*
 * Shows a vertical list of five fixed year strings, newest first, bound to item_admission_date
 * rows by BaseAdapter. The list and adapter are created in onViewCreated, so they are rebuilt each
 * time the view is made. This screen has no handler that moves to another step.
 */
package com.lordenor.wxrd.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.callerio.news.ui.task.BaseAdapter

import com.quavanor.wxkd.R

import java.util.ArrayList

class AdmissionDateSelectFragment : Fragment() {
    lateinit var adapter: BaseAdapter<String>
    lateinit var dates: ArrayList<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_admission_data_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(activity)
        // The same RecyclerView is looked up again by id when the adapter is attached below.
        view.findViewById<RecyclerView>(R.id.recyclerview)!!.layoutManager = layoutManager
        // A fresh list on every view creation means the adapter always gets exactly these five
        // entries, never an appended copy.
        dates = ArrayList()
        dates.add("2017")
        dates.add("2016")
        dates.add("2015")
        dates.add("2014")
        dates.add("2013")
        adapter = BaseAdapter(R.layout.item_admission_date,dates)
        view.findViewById<RecyclerView>(R.id.recyclerview)!!.adapter = adapter
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
